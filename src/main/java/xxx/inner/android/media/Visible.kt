package xxx.inner.android.media

/** A media item that has something to show on screen (a picture, a video's frames). */
interface Visible
