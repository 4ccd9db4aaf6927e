package xxx.inner.android.album.article;

import androidx.recyclerview.widget.DiffUtil;

import c.Metadata;
import c.g.b.Intrinsics;

@Metadata(a = {1, 1, 16}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t", c = {"Lxxx/inner/android/album/article/UiAlbumArticleCatalogMomentDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/album/article/AlbumArticleCatalogMoment;", "()V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"})
public final class UiAlbumArticleCatalogMomentDiffCallback extends DiffUtil.ItemCallback<AlbumArticleCatalogMoment> {
    // Same item when the ids match.
    @Override
    public boolean a(AlbumArticleCatalogMoment oldItem, AlbumArticleCatalogMoment newItem) {
        Intrinsics.c(oldItem, "oldItem");
        Intrinsics.c(newItem, "newItem");
        return Intrinsics.a((Object) oldItem.getMoment().getId(), (Object) newItem.getMoment().getId());
    }

    // Same contents when all displayed fields match.
    @Override
    public boolean b(AlbumArticleCatalogMoment oldItem, AlbumArticleCatalogMoment newItem) {
        Intrinsics.c(oldItem, "oldItem");
        Intrinsics.c(newItem, "newItem");
        return Intrinsics.a((Object) oldItem.getMoment().getId(), (Object) newItem.getMoment().getId()) && Intrinsics.a((Object) oldItem.getMoment().getCover(), (Object) newItem.getMoment().getCover()) && Intrinsics.a((Object) oldItem.getMoment().getTitle(), (Object) newItem.getMoment().getTitle()) && Intrinsics.a((Object) oldItem.getMoment().getSummary(), (Object) newItem.getMoment().getSummary()) && Intrinsics.a(oldItem.getMoment().getType(), newItem.getMoment().getType());
    }
}
