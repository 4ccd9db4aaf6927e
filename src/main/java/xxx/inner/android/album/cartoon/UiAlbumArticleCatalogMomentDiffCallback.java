/*
 * DiffUtil callback for article catalog moments that compares the moment each item wraps. Two
 * items are the same row when their moment ids match. Their contents are equal when the id, title
 * and comment count also match.
 */
package xxx.inner.android.album.cartoon;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UiAlbumArticleCatalogMomentDiffCallback extends DiffUtil.ItemCallback<AlbumArticleCatalogMoment> {

    @Override
    public boolean areItemsTheSame(@NotNull AlbumArticleCatalogMoment oldItem, @NotNull AlbumArticleCatalogMoment newItem) {
        return Intrinsics.areEqual(oldItem.getMoment().getId(), newItem.getMoment().getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull AlbumArticleCatalogMoment oldItem, @NotNull AlbumArticleCatalogMoment newItem) {
        // Fields outside these three are not compared, so a change only there doesn't rebind the
        // row.
        return Intrinsics.areEqual(oldItem.getMoment().getId(), newItem.getMoment().getId())
                && Intrinsics.areEqual(oldItem.getMoment().getTitle(), newItem.getMoment().getTitle())
                && Intrinsics.areEqual(oldItem.getMoment().getCommentCount(), newItem.getMoment().getCommentCount());
    }
}
