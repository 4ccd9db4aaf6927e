/*
 * Shows one video from the intent's URI string in a VideoView, looping, with an up button that
 * finishes the activity.
 */
package xxx.inner.android.media.video

import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.VideoView
import app.inner.android.BaseActivity
import app.inner.android.R

/** Plays a local video full screen before it is picked ("videoURIStr"). */
class VideoBrowseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_video_browse_acti)
        findViewById<ImageButton>(R.id.up_back_ibtn)!!.setOnClickListener { finish() }
        findViewById<VideoView>(R.id.video_browse_vv)!!.apply {
            // A missing extra parses as an empty Uri.
            setVideoURI(Uri.parse(intent.getStringExtra("videoURIStr").orEmpty()))
            // Looping is set on the MediaPlayer once it is prepared, before which there is no
            // player to set it on.
            setOnPreparedListener { it.isLooping = true }
            start()
        }
    }
}
