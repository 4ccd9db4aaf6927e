/*
 * Holds the five views of a chat-list row (title, unread count, time, avatar and origin name) plus
 * the UiChat they show. The constructor takes the views in that order, so a subclass casts its
 * mapped slots to match. The subclass also implements setMoment, which in MomentBinding stores the
 * chat in mMoment and schedules a rebind.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.message.UiChat;

public abstract class MomentBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final AvatarDraweeView avatarView;
    @NonNull
    public final TextView originView;
    protected UiChat mMoment;

    protected MomentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView countView
        , TextView timeView
        , AvatarDraweeView avatarView
        , TextView originView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.countView = countView;
        this.timeView = timeView;
        this.avatarView = avatarView;
        this.originView = originView;
    }

    public abstract void setMoment(@Nullable UiChat Moment);

}
