/*
 * Opens the system's details page for this app, where its permissions are managed. Back finishes
 * the activity and the open button starts the settings action, each through a click stream
 * throttled to one accepted tap per second and disposed with the activity.
 */
package xxx.inner.android.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.R

/** Preferences: the system permissions the app asks for, managed in the system's page for the app. */
class SystemPermissionManagerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_acti_system_permission)
        findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { finish() }.addTo(compositeDisposable)
        findViewById<TextView>(R.id.system_permission_open_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // A "package" URI with this app's package name makes the settings page show this app's
            // details.
            startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null)))
        }.addTo(compositeDisposable)
    }
}
