/*
 * A view model for the image editor that builds on the common graphic editor view model and keeps
 * a downloadable flag in the SavedStateHandle under "downloadableId". setDownloadable stores the
 * flag as 1 or 0, and getDownloadableId reads it back. initDownloadable records, once, whether the
 * stored value was positive when first read.
 */
package xxx.inner.android.work.graphic.picture;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import xxx.inner.android.entity.MediaType;
import xxx.inner.android.work.graphic.GWorkCommonEditorViewModel;

public final class PictureEditorViewModel extends GWorkCommonEditorViewModel {
    private final Lazy initDownloadable;
    public static final PictureEditorViewModel.Companion Companion = new PictureEditorViewModel.Companion((DefaultConstructorMarker) null);

    public final void setDownloadable(boolean downloadable) {
        // true is stored as 1 and false as 0, so getDownloadableId only returns values the caller
        // set or whatever the saved state held before.
        this.getSavedStateHandle().set("downloadableId", (Object) Integer.valueOf((int) (downloadable ? 1 : 0)));
    }

    public final int getDownloadableId() {
        Integer downloadableId = (Integer) this.getSavedStateHandle().get("downloadableId");
        // A missing key reads as 0, the same as not downloadable.
        return downloadableId != null ? downloadableId : 0;
    }

    public final boolean getInitDownloadable() {
        return (Boolean) this.initDownloadable.getValue();
    }

    public PictureEditorViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Fixes the album type to the image media type value as soon as the model is built.
        this.setAlbumType(MediaType.IMAGE.getV());
        // True when the saved state already held a positive downloadable id at creation time.
        this.initDownloadable = LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                Integer downloadableId = (Integer) savedStateHandle.get("downloadableId");
                Integer value;
                if (downloadableId != null) {
                    value = downloadableId;
                } else {
                    value = 0;
                }

                // The lazy block runs on first access only, so later setDownloadable calls never
                // change its result. For example, a stored 1 gives true, while 0 or no entry gives
                // false.
                return Intrinsics.compare((int) value, 0) > 0;
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
