package xxx.inner.android

import android.app.Application
import android.content.Context
import app.inner.android.ApplicationContext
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
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, null, null, false)
    }

    companion object {
        private lateinit var app: InnerApp

        @JvmStatic
        fun getApp(): InnerApp = app
    }
}
