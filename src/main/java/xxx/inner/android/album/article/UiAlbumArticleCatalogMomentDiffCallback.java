package xxx.inner.android.album.article;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t", d2 = {"Lxxx/inner/android/album/article/UiAlbumArticleCatalogMomentDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/album/article/AlbumArticleCatalogMoment;", "()V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"})
public final class UiAlbumArticleCatalogMomentDiffCallback extends DiffUtil.ItemCallback<AlbumArticleCatalogMoment> {
    // Same item when the ids match.
    @Override
    public boolean areItemsTheSame(AlbumArticleCatalogMoment oldItem, AlbumArticleCatalogMoment newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem.getMoment().getId(), (Object) newItem.getMoment().getId());
    }

    // Same contents when all displayed fields match.
    @Override
    public boolean areContentsTheSame(AlbumArticleCatalogMoment oldItem, AlbumArticleCatalogMoment newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem.getMoment().getId(), (Object) newItem.getMoment().getId()) && Intrinsics.areEqual((Object) oldItem.getMoment().getCreateTime(), (Object) newItem.getMoment().getCreateTime()) && Intrinsics.areEqual((Object) oldItem.getMoment().getTitle(), (Object) newItem.getMoment().getTitle()) && Intrinsics.areEqual((Object) oldItem.getMoment().getIntro(), (Object) newItem.getMoment().getIntro()) && Intrinsics.areEqual(oldItem.getMoment().getCommentCount(), newItem.getMoment().getCommentCount());
    }
}
