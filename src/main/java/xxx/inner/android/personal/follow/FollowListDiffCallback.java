/*
 * Tells DiffUtil how to match follow-list items across updates: two entries are the same item when
 * their ids are equal, and they are unchanged when every displayed field and the follow state
 * match.
 */
package xxx.inner.android.personal.follow;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import xxx.inner.android.entity.UiOrigin;

/**
 * 关注列表
 */
public final class FollowListDiffCallback extends DiffUtil.ItemCallback<UiOrigin> {
    @Override
    public boolean areItemsTheSame( UiOrigin oldItem, UiOrigin newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem,"oldItem");
        Intrinsics.checkParameterIsNotNull(newItem,"newItem");
        // Identity uses the id only, and origin type plays no part in this check.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
    @Override
    public boolean areContentsTheSame( UiOrigin oldItem,  UiOrigin newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem,"oldItem");
        Intrinsics.checkParameterIsNotNull(newItem,"newItem");
        // Compares avatar, icon, name, type, otherId, noteName and the current followId value; any
        // one difference, such as followId 0 against 1, makes DiffUtil rebind that row.
        return Intrinsics.areEqual(oldItem.getAvatar(), newItem.getAvatar()) && Intrinsics.areEqual(oldItem.getOriginIcon(), newItem.getOriginIcon()) && Intrinsics.areEqual(oldItem.getOriginName(), newItem.getOriginName()) && oldItem.getOriginType() == newItem.getOriginType() && Intrinsics.areEqual(oldItem.getOtherId(), newItem.getOtherId()) && Intrinsics.areEqual(oldItem.getNoteName(), newItem.getNoteName()) && oldItem.getFollowId().get() == newItem.getFollowId().get();
    }

}
