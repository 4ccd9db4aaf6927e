package app.inner.android

/** Host under which uploaded images are served; read from the app settings on first upload. */
var globalImageUploadUrl: String? = null
