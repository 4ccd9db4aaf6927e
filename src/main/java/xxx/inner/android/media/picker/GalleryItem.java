package xxx.inner.android.media.picker;

import androidx.recyclerview.widget.DiffUtil;

import xxx.inner.android.media.VisibleMedia;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata(mv = {1, 1, 16},
        d1 = {"\0(\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0007\bf\u0018\0 \u0016*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003:\u0001\u0016R\u0018\u0010\u0004\u001a\u00020\u0005X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0004\u0010\u0006\"\u0004\b\u0007\u0010\bR\u0018\u0010\t\u001a\u00020\nX\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0014\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0011\u0010\u0012R\u0012\u0010\u0013\u001a\u00028\0X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006\u0017"},
        d2 = {"Lxxx/inner/android/media/picker/GalleryItem;", "VM", "Lxxx/inner/android/media/VisibleMedia;", "", "isSelectable", "", "()Z", "setSelectable", "(Z)V", "selectOrder", "", "getSelectOrder", "()I", "setSelectOrder", "(I)V", "unSelectableReason", "", "getUnSelectableReason", "()Ljava/lang/String;", "visibleMedia", "getVisibleMedia", "()Lxxx/inner/android/media/VisibleMedia;", "Companion", "app_qh360Release"})
public interface GalleryItem<VM extends VisibleMedia> {
    
    @org.jetbrains.annotations.NotNull()
    public abstract VM getVisibleMedia();
    
    public abstract boolean isSelectable();
    
    public abstract void setSelectable(boolean selectable);
    
    public abstract int getSelectOrder();
    
    public abstract void setSelectOrder(int selectOrder);
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.String getUnSelectableReason();
    
    Companion Companion = new Companion();
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J8\u0010\u0003\u001a\u00020\u0004\"\b\b\u0001\u0010\u0005*\u00020\u00062\u0012\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00050\t0\b2\u0012\u0010\n\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00050\t0\b\u00a8\u0006\u000b"}, d2 = {"Lxxx/inner/android/media/picker/GalleryItem$Companion;", "", "()V", "diffCallback", "Landroidx/recyclerview/widget/DiffUtil$Callback;", "T", "Lxxx/inner/android/media/VisibleMedia;", "old", "", "Lxxx/inner/android/media/picker/GalleryItem;", "new", "app_qh360Release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @org.jetbrains.annotations.NotNull()
        public final <T extends VisibleMedia> DiffUtil.Callback diffCallback(@org.jetbrains.annotations.NotNull()
        List<? extends GalleryItem<T>> old, @org.jetbrains.annotations.NotNull()
        List<? extends GalleryItem<T>> newList) {
            return new DiffUtil.Callback() {
                @java.lang.Override()
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    GalleryItem<T> oldItem = old.get(oldItemPosition);
                    GalleryItem<T> newItem = newList.get(newItemPosition);
                    return Intrinsics.areEqual(oldItem.getVisibleMedia(), newItem.getVisibleMedia());
                }
                
                @java.lang.Override()
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    GalleryItem<T> oldItem = old.get(oldItemPosition);
                    GalleryItem<T> newItem = newList.get(newItemPosition);
                    return oldItem.isSelectable() == newItem.isSelectable()
                            && oldItem.getSelectOrder() == newItem.getSelectOrder()
                            && Intrinsics.areEqual(oldItem.getUnSelectableReason(), newItem.getUnSelectableReason());
                }
                
                @java.lang.Override()
                public int getOldListSize() {
                    return old.size();
                }
                
                @java.lang.Override()
                public int getNewListSize() {
                    return newList.size();
                }
            };
        }
    }
}
