package xxx.inner.android.media.picker;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0013\n\u0002\u0010\0\n\u0002\b\u0003\b\u0086\b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B-\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u0012\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0002\u0010\nJ\t\u0010\u0016\u001a\u00020\u0002H\u00c6\u0003J\t\u0010\u0017\u001a\u00020\u0005H\u00c6\u0003J\t\u0010\u0018\u001a\u00020\u0007H\u00c6\u0003J\u000b\u0010\u0019\u001a\u0004\u0018\u00010\tH\u00c6\u0003J3\u0010\u001a\u001a\u00020\u00002\b\b\u0002\u0010\u0003\u001a\u00020\u00022\b\b\u0002\u0010\u0004\u001a\u00020\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u00072\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\tH\u00c6\u0001J\u0013\u0010\u001b\u001a\u00020\u00072\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u00d6\u0003J\t\u0010\u001e\u001a\u00020\u0005H\u00d6\u0001J\t\u0010\u001f\u001a\u00020\tH\u00d6\u0001R\u001a\u0010\u0006\u001a\u00020\u0007X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u000b\"\u0004\b\f\u0010\rR\u001a\u0010\u0004\u001a\u00020\u0005X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0016\u0010\b\u001a\u0004\u0018\u00010\tX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0014\u0010\u0003\u001a\u00020\u0002X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006 ",
   d2 = {"Lxxx/inner/android/media/picker/GalleryImage;", "Lxxx/inner/android/media/picker/GalleryItem;", "Lxxx/inner/android/media/picker/LocalImage;", "visibleMedia", "selectOrder", "", "isSelectable", "", "unSelectableReason", "", "(Lxxx/inner/android/media/picker/LocalImage;IZLjava/lang/String;)V", "()Z", "setSelectable", "(Z)V", "getSelectOrder", "()I", "setSelectOrder", "(I)V", "getUnSelectableReason", "()Ljava/lang/String;", "getVisibleMedia", "()Lxxx/inner/android/media/picker/LocalImage;", "component1", "component2", "component3", "component4", "copy", "equals", "other", "", "hashCode", "toString", "app_qh360Release"}
)
public final class GalleryImage implements GalleryItem<LocalImage> {
   private final LocalImage visibleMedia;
   private int selectOrder;
   private boolean isSelectable;
   private final String unSelectableReason;

   @Override
   public LocalImage getVisibleMedia() {
      return this.visibleMedia;
   }

   public GalleryImage(LocalImage visibleMedia, int selectOrder, boolean isSelectable, String unSelectableReason) {
      Intrinsics.checkNotNullParameter(visibleMedia, "visibleMedia");
      this.visibleMedia = visibleMedia;
      this.selectOrder = selectOrder;
      this.isSelectable = isSelectable;
      this.unSelectableReason = unSelectableReason;
   }

   @Override
   public int getSelectOrder() {
      return this.selectOrder;
   }

   @Override
   public void setSelectOrder(int selectOrder) {
      this.selectOrder = selectOrder;
   }

   @Override
   public boolean isSelectable() {
      return this.isSelectable;
   }

   @Override
   public void setSelectable(boolean isSelectable) {
      this.isSelectable = isSelectable;
   }

   // Default-arguments constructor: bits set in mask replace the matching argument with its default.
   public GalleryImage(LocalImage visibleMedia, int selectOrder, boolean isSelectable, String unSelectableReason, int mask, DefaultConstructorMarker marker) {
      this(visibleMedia, (mask & 2) != 0 ? 0 : selectOrder, (mask & 4) != 0 ? true : isSelectable, (mask & 8) != 0 ? (String)null : unSelectableReason);
   }

   @Override
   public String getUnSelectableReason() {
      return this.unSelectableReason;
   }

   @Override
   public String toString() {
      return "GalleryImage(visibleMedia=" + this.getVisibleMedia() + ", selectOrder=" + this.getSelectOrder() + ", isSelectable=" + this.isSelectable() + ", unSelectableReason=" + this.getUnSelectableReason() + ")";
   }

   @Override
   public int hashCode() {
      LocalImage media = this.getVisibleMedia();
      int result = ((media != null ? media.hashCode() : 0) * 31 + this.getSelectOrder()) * 31;
      int selectable = this.isSelectable() ? 1 : 0;
      if (selectable != 0) {
         selectable = 1;
      }

      result = (result + selectable) * 31;
      String reason = this.getUnSelectableReason();
      return result + (reason != null ? reason.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof GalleryImage) {
            GalleryImage that = (GalleryImage)other;
            if (Intrinsics.areEqual(this.getVisibleMedia(), that.getVisibleMedia()) && this.getSelectOrder() == that.getSelectOrder() && this.isSelectable() == that.isSelectable() && Intrinsics.areEqual((Object)this.getUnSelectableReason(), (Object)that.getUnSelectableReason())) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
