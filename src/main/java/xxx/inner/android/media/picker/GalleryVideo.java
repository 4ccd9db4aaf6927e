package xxx.inner.android.media.picker;

import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16},
        d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0017\n\u0002\u0010\0\n\u0002\b\u0003\b\u0086\b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B-\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u0012\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0002\u0010\nJ\t\u0010\u001a\u001a\u00020\u0002H\u00c6\u0003J\t\u0010\u001b\u001a\u00020\u0005H\u00c6\u0003J\t\u0010\u001c\u001a\u00020\u0007H\u00c6\u0003J\u000b\u0010\u001d\u001a\u0004\u0018\u00010\tH\u00c6\u0003J3\u0010\u001e\u001a\u00020\u00002\b\b\u0002\u0010\u0003\u001a\u00020\u00022\b\b\u0002\u0010\u0004\u001a\u00020\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u00072\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\tH\u00c6\u0001J\u0013\u0010\u001f\u001a\u00020\u00072\b\u0010 \u001a\u0004\u0018\u00010!H\u00d6\u0003J\t\u0010\"\u001a\u00020\u0005H\u00d6\u0001J\t\u0010#\u001a\u00020\tH\u00d6\u0001R\u001b\u0010\u000b\u001a\u00020\t8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\f\u0010\rR\u001a\u0010\u0006\u001a\u00020\u0007X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001a\u0010\u0004\u001a\u00020\u0005X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u0016\u0010\b\u001a\u0004\u0018\u00010\tX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\rR\u0014\u0010\u0003\u001a\u00020\u0002X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019\u00a8\u0006$"},
        d2 = {"Lxxx/inner/android/media/picker/GalleryVideo;", "Lxxx/inner/android/media/picker/GalleryItem;", "Lxxx/inner/android/media/picker/LocalVideo;", "visibleMedia", "selectOrder", "", "isSelectable", "", "unSelectableReason", "", "(Lxxx/inner/android/media/picker/LocalVideo;IZLjava/lang/String;)V", "durationShow", "getDurationShow", "()Ljava/lang/String;", "durationShow$delegate", "Lkotlin/Lazy;", "()Z", "setSelectable", "(Z)V", "getSelectOrder", "()I", "setSelectOrder", "(I)V", "getUnSelectableReason", "getVisibleMedia", "()Lxxx/inner/android/media/picker/LocalVideo;", "component1", "component2", "component3", "component4", "copy", "equals", "other", "", "hashCode", "toString", "app_qh360Release"})
public final class GalleryVideo implements xxx.inner.android.media.picker.GalleryItem<xxx.inner.android.media.picker.LocalVideo> {
    @org.jetbrains.annotations.NotNull()
    private final xxx.inner.android.media.picker.LocalVideo visibleMedia;
    private int selectOrder;
    private boolean selectable;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String unSelectableReason;
    private final kotlin.Lazy durationShow$delegate;
    
    @java.lang.Override()
    public void setSelectOrder(int selectOrder) {
        this.selectOrder = selectOrder;
    }
    
    @java.lang.Override()
    public int getSelectOrder() {
        return selectOrder;
    }
    
    @java.lang.Override()
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    
    @java.lang.Override()
    public boolean isSelectable() {
        return selectable;
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public java.lang.String getUnSelectableReason() {
        return unSelectableReason;
    }
    
    /**
     * 00:12
     */
    public final java.lang.String getDurationShow() {
        return (java.lang.String) durationShow$delegate.getValue();
    }
    
    public GalleryVideo(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.media.picker.LocalVideo visibleMedia, int selectOrder, boolean selectable, @org.jetbrains.annotations.Nullable()
    java.lang.String unSelectableReason) {
        super();
        this.visibleMedia = visibleMedia;
        this.selectOrder = selectOrder;
        this.selectable = selectable;
        this.unSelectableReason = unSelectableReason;
        this.durationShow$delegate = LazyKt.lazy(() -> {
            // The duration is in milliseconds; shown as mm:ss
            long seconds = getVisibleMedia().getDuration() / 1000;
            return java.lang.String.format("%02d:%02d", seconds / 60, seconds % 60);
        });
    }
    
    // Kotlin default-argument constructor: mask bits 2, 4 and 8 select the defaults
    public GalleryVideo(xxx.inner.android.media.picker.LocalVideo visibleMedia, int selectOrder, boolean selectable,
            java.lang.String unSelectableReason, int mask, DefaultConstructorMarker marker) {
        this(visibleMedia, (mask & 2) != 0 ? 0 : selectOrder, (mask & 4) != 0 ? true : selectable,
                (mask & 8) != 0 ? null : unSelectableReason);
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public xxx.inner.android.media.picker.LocalVideo getVisibleMedia() {
        return visibleMedia;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GalleryVideo)) {
            return false;
        }
        GalleryVideo video = (GalleryVideo) other;
        return Intrinsics.areEqual(getVisibleMedia(), video.getVisibleMedia())
                && getSelectOrder() == video.getSelectOrder()
                && isSelectable() == video.isSelectable()
                && Intrinsics.areEqual(getUnSelectableReason(), video.getUnSelectableReason());
    }
    
    @java.lang.Override()
    public int hashCode() {
        xxx.inner.android.media.picker.LocalVideo media = getVisibleMedia();
        int result = (media != null ? media.hashCode() : 0) * 31 + getSelectOrder();
        result = (result * 31 + (isSelectable() ? 1 : 0)) * 31;
        java.lang.String reason = getUnSelectableReason();
        return result + (reason != null ? reason.hashCode() : 0);
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.String toString() {
        return "GalleryVideo(visibleMedia=" + getVisibleMedia() + ", selectOrder=" + getSelectOrder() + ", isSelectable="
                + isSelectable() + ", unSelectableReason=" + getUnSelectableReason() + ")";
    }
}
