package app.inner.android

import android.app.Activity

/**
 * The object the app's own web pages reach as `Android` (WebViewActivity). The app's code calls nothing on it and the
 * pages' scripts are not part of the app, so it offers them no methods.
 */
class AndroidJsBridge(private val activity: Activity)
