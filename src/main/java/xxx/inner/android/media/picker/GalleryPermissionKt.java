package xxx.inner.android.media.picker;

import android.content.Context;

import kotlin.Metadata;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

@Metadata(mv = {1, 1, 16},
        d1 = {"\0:\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0015\n\u0002\b\u0002\u001a\\\u0010\u0006\u001a\u00020\u0007\"\b\b\0\u0010\b*\u00020\t\"\u000e\b\u0001\u0010\n*\b\u0012\u0004\u0012\u0002H\b0\u000b\"\u0014\b\u0002\u0010\f*\u000e\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n0\r*\u0014\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n\u0012\u0004\u0012\u0002H\f0\u000e2\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011\u001aL\u0010\u0012\u001a\u00020\u0007\"\b\b\0\u0010\b*\u00020\t\"\u000e\b\u0001\u0010\n*\b\u0012\u0004\u0012\u0002H\b0\u000b\"\u0014\b\u0002\u0010\f*\u000e\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n0\r*\u0014\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n\u0012\u0004\u0012\u0002H\f0\u000e\"\u0016\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0003\"\u000e\u0010\u0004\u001a\u00020\u0005X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"}, d2 = {"PERMISSION_PREPAREDATAFORVIEWMODEL", "", "", "[Ljava/lang/String;", "REQUEST_PREPAREDATAFORVIEWMODEL", "", "onRequestPermissionsResult", "", "VM", "Lxxx/inner/android/media/VisibleMedia;", "GI", "Lxxx/inner/android/media/picker/GalleryItem;", "GB", "Lxxx/inner/android/media/picker/GalleryBucket;", "Lxxx/inner/android/media/picker/GallerySelectionFragment;", "requestCode", "grantResults", "", "prepareDataForViewModelWithPermissionCheck", "app_qh360Release"})
public final class GalleryPermissionKt {
    private static final int REQUEST_PREPAREDATAFORVIEWMODEL = 1;
    private static final java.lang.String[] PERMISSION_PREPAREDATAFORVIEWMODEL = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    
    public static final <VM extends xxx.inner.android.media.VisibleMedia, GI extends xxx.inner.android.media.picker.GalleryItem<VM>, GB extends xxx.inner.android.media.picker.GalleryBucket<VM, GI>>void prepareDataForViewModelWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.media.picker.GallerySelectionFragment<VM, GI, GB> $this$prepareDataForViewModelWithPermissionCheck) {
        Context context = $this$prepareDataForViewModelWithPermissionCheck.requireContext();
        if (PermissionUtils.hasSelfPermissions(context, Arrays.copyOf(PERMISSION_PREPAREDATAFORVIEWMODEL, PERMISSION_PREPAREDATAFORVIEWMODEL.length))) {
            $this$prepareDataForViewModelWithPermissionCheck.prepareDataForViewModel();
        } else {
            $this$prepareDataForViewModelWithPermissionCheck.requestPermissions(PERMISSION_PREPAREDATAFORVIEWMODEL, REQUEST_PREPAREDATAFORVIEWMODEL);
        }
    }
    
    public static final <VM extends xxx.inner.android.media.VisibleMedia, GI extends xxx.inner.android.media.picker.GalleryItem<VM>, GB extends xxx.inner.android.media.picker.GalleryBucket<VM, GI>>void onRequestPermissionsResult(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.media.picker.GallerySelectionFragment<VM, GI, GB> $this$onRequestPermissionsResult, int requestCode, @org.jetbrains.annotations.NotNull()
    int[] grantResults) {
        if (requestCode == REQUEST_PREPAREDATAFORVIEWMODEL && PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            $this$onRequestPermissionsResult.prepareDataForViewModel();
        }
    }
}
