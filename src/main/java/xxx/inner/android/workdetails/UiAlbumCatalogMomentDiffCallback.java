package xxx.inner.android.workdetails;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t", d2 = {"Lxxx/inner/android/workdetails/UiAlbumCatalogMomentDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/workdetails/AlbumCatalogMoment;", "()V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"})
public final class UiAlbumCatalogMomentDiffCallback extends DiffUtil.ItemCallback<AlbumCatalogMoment> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(AlbumCatalogMoment albumCatalogMoment, AlbumCatalogMoment albumCatalogMoment2) {
        Intrinsics.checkParameterIsNotNull(albumCatalogMoment, "oldItem");
        Intrinsics.checkParameterIsNotNull(albumCatalogMoment2, "newItem");
        return Intrinsics.areEqual(albumCatalogMoment.getMoment().getId(), albumCatalogMoment2.getMoment().getId());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(AlbumCatalogMoment albumCatalogMoment, AlbumCatalogMoment albumCatalogMoment2) {
        Intrinsics.checkParameterIsNotNull(albumCatalogMoment, "oldItem");
        Intrinsics.checkParameterIsNotNull(albumCatalogMoment2, "newItem");
        return Intrinsics.areEqual(albumCatalogMoment.getMoment().getThumbnail(), albumCatalogMoment2.getMoment().getThumbnail()) && albumCatalogMoment.getMoment().isFree() == albumCatalogMoment2.getMoment().isFree() && albumCatalogMoment.getMoment().isNeedPay() == albumCatalogMoment2.getMoment().isNeedPay() && Intrinsics.areEqual(albumCatalogMoment.getMoment().getCreateTime(), albumCatalogMoment2.getMoment().getCreateTime()) && Intrinsics.areEqual(albumCatalogMoment.getMoment().getArticleTitle(), albumCatalogMoment2.getMoment().getArticleTitle()) && Intrinsics.areEqual(albumCatalogMoment.getMoment().getArticleDesc(), albumCatalogMoment2.getMoment().getArticleDesc()) && Intrinsics.areEqual(albumCatalogMoment.getMoment().getArticleDesc(), albumCatalogMoment2.getMoment().getArticleDesc()) && albumCatalogMoment.isSelected() == albumCatalogMoment2.isSelected();
    }
}
