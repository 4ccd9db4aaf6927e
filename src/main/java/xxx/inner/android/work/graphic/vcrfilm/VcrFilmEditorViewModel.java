package xxx.inner.android.work.graphic.vcrfilm;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Metadata;

import xxx.inner.android.entity.MediaType;
import xxx.inner.android.work.graphic.GWorkCommonEditorViewModel;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditorViewModel;", "Lxxx/inner/android/work/graphic/GWorkCommonEditorViewModel;", "savedStateHandle", "Landroidx/lifecycle/SavedStateHandle;", "(Landroidx/lifecycle/SavedStateHandle;)V", "app_qh360Release"})
public final class VcrFilmEditorViewModel extends GWorkCommonEditorViewModel {
    public VcrFilmEditorViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        setAlbumType(MediaType.VIDEO.getV());
    }
}
