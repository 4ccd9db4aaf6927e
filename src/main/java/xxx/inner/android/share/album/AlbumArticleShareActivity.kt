/*
 * Reads the album from the intent and makes sure the album share base URL is stored. Only after
 * that does it add the album card.
 */
package xxx.inner.android.share.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.share.BaseShareActivity

/** Shares an album as an image card (AlbumArticleShareFragment), started by the album pages. */
class AlbumArticleShareActivity : BaseShareActivity() {

    override val shareViewModel: AlbumShareViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty UiAlbum rather than failing.
        val album = intent.getParcelableExtra<UiAlbum>("init_share_album") ?: UiAlbum()
        launch {
            // the card's QR code reads the album share base URL that the app control gives
            val pref = getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
            if (pref.getString("album_share_base_url", "").isNullOrBlank()) {
                val url = withContext(Dispatchers.IO) {
                    // Blocks on the IO dispatcher. Any failure yields null, which is stored as
                    // empty text, so the fetch is tried again on the next open.
                    runCatching { ApiNetServer.rxRequests.getAppConfig().blockingGet().data.albumShareUrl }.getOrNull()
                }
                pref.edit().putString("album_share_base_url", url.orEmpty()).apply()
            }
            // Runs whether or not the fetch worked.
            addShareContentCard(AlbumArticleShareFragment.newInstance(album))
        }
    }

    companion object {
        fun startActivity(activity: Activity, album: UiAlbum) {
            // This extra key must match the one read in onCreate.
            activity.startActivity(Intent(activity, AlbumArticleShareActivity::class.java).putExtra("init_share_album", album))
        }
    }
}
