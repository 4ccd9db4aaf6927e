package app.inner.android

/** The image host uploaded images are shown from (the app config's image_host). */
var globalImageUploadUrl: String? = null
