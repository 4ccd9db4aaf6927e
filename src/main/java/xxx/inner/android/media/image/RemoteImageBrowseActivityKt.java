/*
 * Gates the original-image save job behind both external storage permissions. The first method
 * runs the job at once if both are already granted, and otherwise requests them with code 2. The
 * activity must forward its permission results to the second method, which runs the job on grant
 * or reports a denial.
 */
package xxx.inner.android.media.image;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class RemoteImageBrowseActivityKt {
    /**
     * Both permissions must be granted before the job runs.
     */
    private static final String[] PERMISSION_LAUNCHORIGINIMAGESAVEJOB = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final void launchOriginImageSaveJobWithPermissionCheck(RemoteImageBrowseActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LAUNCHORIGINIMAGESAVEJOB)) {
            activity.launchOriginImageSaveJob();
        } else {
            // The answer comes back asynchronously with request code 2.
            ActivityCompat.requestPermissions(activity, PERMISSION_LAUNCHORIGINIMAGESAVEJOB, 2);
        }
    }

    public static final void onRequestPermissionsResult(RemoteImageBrowseActivity activity, int requestCode,
            int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.launchOriginImageSaveJob();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                    PERMISSION_LAUNCHORIGINIMAGESAVEJOB)) {
                // A denial with no rationale to show means the user chose not to be asked again.
                activity.externalStoragePermissionIsNeverAskAgain();
            } else {
                // A plain denial, so a later request can still prompt the user.
                activity.externalStoragePermissionIsDenied();
            }
        }
    }
}
