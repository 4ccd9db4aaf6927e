/*
 * Runs the card save at once when the write-storage permission is already held; otherwise it
 * requests the permission under code 10. The fragment's permission results must be passed to
 * onRequestPermissionsResult, which then either saves or reports the denial.
 */
@file:JvmName("BaseShareFragmentPermissionsDispatcher")

package xxx.inner.android.share

import android.Manifest
import permissions.dispatcher.PermissionUtils

// What PermissionsDispatcher's processor makes for BaseShareFragment.saveBitmapAsFileAndOperate
// (a storage permission); its handlers are the fragment's onExternalStoragePermission* methods.

private const val REQUEST_SAVEBITMAPASFILEANDOPERATE = 10
private val PERMISSION_SAVEBITMAPASFILEANDOPERATE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun saveBitmapAsFileAndOperateWithPermissionCheck(target: BaseShareFragment) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), *PERMISSION_SAVEBITMAPASFILEANDOPERATE)) {
        target.saveBitmapAsFileAndOperate()
    } else {
        target.requestPermissions(PERMISSION_SAVEBITMAPASFILEANDOPERATE, REQUEST_SAVEBITMAPASFILEANDOPERATE)
    }
}

fun onRequestPermissionsResult(target: BaseShareFragment, requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    if (requestCode != REQUEST_SAVEBITMAPASFILEANDOPERATE) return
    when {
        PermissionUtils.verifyPermissions(*grantResults) -> target.saveBitmapAsFileAndOperate()
        // A denial with no rationale to show is treated as never ask again.
        !PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_SAVEBITMAPASFILEANDOPERATE) ->
            target.onExternalStoragePermissionNeverAskAgain()
        else -> target.onExternalStoragePermissionDenied()
    }
}
