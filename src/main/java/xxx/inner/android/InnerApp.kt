package xxx.inner.android

import android.app.Application
import android.content.Context
import app.inner.android.AliPayEnv
import app.inner.android.AppOSSLog
import app.inner.android.ApplicationContext
import xxx.inner.android.com.push.AppPushComponent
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
        app = this
        ApplicationContext.INSTANCE.setHappyGet { this }
        ApiNetServer.INSTANCE.initialize(this)
        ApiRequest.initialize(this)
        MediaUploader.initialize(this, 15_000, 15_000, 5, false, 2)
        AppPushComponent.INSTANCE.initialize(this, false)
        AliPayEnv.INSTANCE.setupByBuildType()
        AppOSSLog.INSTANCE.plantTree()
        AppImageComponent.INSTANCE.initialize(this)
        AppVideoComponent.instance.initialize(this)
        ThemeManager.INSTANCE.applyNightMode(this)
    }

    companion object {
        private lateinit var app: InnerApp

        @JvmStatic
        fun getApp(): InnerApp = app
    }
}
