package app.inner.android

/** The window's size in pixels and in dp. */
data class WindowSize @JvmOverloads constructor(val w: Int = 0, val h: Int = 0, val wdp: Int = 0, val hdp: Int = 0)
