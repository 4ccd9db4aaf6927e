/*
 * Sets the process up once at start. onCreate stores the instance for getApp, sets up the network
 * clients, then sends an asynchronous app-control request whose image host is written to
 * preferences. Then it initializes upload, push, logging, image, video and theme modules. It
 * registers lifecycle callbacks that mirror AppCompatActivity creation and destruction into
 * ActivityStack.
 */
package xxx.inner.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.inner.android.AliPayEnv
import app.inner.android.AppOSSLog
import app.inner.android.ApplicationContext
import xxx.inner.android.com.push.AppPushComponent
import xxx.inner.android.common2.ActivityStack
import xxx.inner.android.common2.ThemeManager
import xxx.inner.android.media.image.AppImageComponent
import xxx.inner.android.media.video.AppVideoComponent
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.mediaupload.ApiNetServer

/** The application: keeps itself where the code reads the app context and runs the modules' init hooks. */
class InnerApp : Application() {

    fun getContext(): Context = this

    override fun onCreate() {
        super.onCreate()
        // Set first so that getApp already works for code run by the init calls below; calling
        // getApp before this throws UninitializedPropertyAccessException.
        app = this
        ApplicationContext.INSTANCE.setHappyGet { this }
        // Both network clients must be set up before the getAppControl request below uses
        // rxRequests.
        ApiNetServer.INSTANCE.initialize(this)
        ApiRequest.initialize(this)
        // The backend names the image host; MediaUploader builds uploaded images' addresses on it.
        ApiNetServer.rxRequests.getAppControl().subscribeOn(Schedulers.io()).subscribe({ res ->
            getSharedPreferences("dangerous_to_open", MODE_PRIVATE).edit().putString("open_save_img_url", res.data.globalUploadImageHost).apply()
        }, Timber::e)
        MediaUploader.initialize(this, 15_000, 15_000, 5, false, 2)
        AppPushComponent.INSTANCE.initialize(this, false)
        AliPayEnv.INSTANCE.setupByBuildType()
        AppOSSLog.INSTANCE.plantTree()
        AppImageComponent.INSTANCE.initialize(this)
        AppVideoComponent.instance.initialize(this)
        ThemeManager.INSTANCE.applyNightMode(this)
        registerActivityLifecycleCallbacks(ActivityStackKeeper)
    }

    /** Keeps ActivityStack in step with the app's activities (the theme switch walks it). */
    private object ActivityStackKeeper : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only AppCompatActivity instances are pushed, and the same check guards removal, so
            // no other activity enters the stack.
            if (activity is AppCompatActivity) ActivityStack.getInstance().push(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is AppCompatActivity) ActivityStack.getInstance().remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        private lateinit var app: InnerApp

        @JvmStatic
        fun getApp(): InnerApp = app
    }
}
