/*
 * Shows a picture or video work's media in a horizontal pager inside the head that
 * WorkMomentFragment builds, with an index label kept in step with the page. The page index lives
 * in the activity-scoped view model, so a rebuilt head starts on the page last shown. Tapping a
 * page of an image work opens RemoteImageBrowseActivity over all the work's media, starting at
 * that page.
 */
package xxx.inner.android.workdetails

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.UiMedia
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.media.image.ImageInfo
import xxx.inner.android.media.image.RemoteImage
import xxx.inner.android.media.image.RemoteImageBrowseActivity

/** Work details of a picture or video work: its pictures (or the video's cover) to swipe through, above the comments. */
class MediaMomentFragment : WorkMomentFragment() {

    /** Told when the work has been paid for on this screen. */
    interface AfterPayStateListener {
        fun successPay()
    }

    private var afterPayStateListener: AfterPayStateListener? = null

    fun setAfterPayStateListener(listener: AfterPayStateListener) {
        afterPayStateListener = listener
    }

    override fun bindWork(head: View, work: UiMoment) {
        head.findViewById<View>(R.id.work_media_layout)!!.visibility = View.VISIBLE
        val index = head.findViewById<TextView>(R.id.work_media_index_tv)!!
        // A work with no media still gets one page, its cover, so medias is never empty and the
        // clamps below to 0..size-1 always have an upper bound of zero or more.
        val medias = work.uiMedias.ifEmpty { listOf(work.cover) }
        fun showIndex(position: Int) {
            // The position is zero-based: page 0 of three media shows as 1 and 3, plus the video
            // label when that page is a video.
            index.text = getString(R.string.work_details_media_index, position + 1, medias.size,
                if (medias[position].type == MediaType.VIDEO) getString(R.string.work_details_video) else "")
        }
        head.findViewById<ViewPager2>(R.id.work_media_vp)!!.apply {
            // Only image works open the browser, and for other works a tap does nothing; each
            // browse entry takes the media url as the original and coverUrl, or url when coverUrl
            // is blank, as the thumbnail.
            adapter = MediaAdapter(medias) { position ->
                if (work.mediaType == MediaType.IMAGE) startActivity(Intent(requireContext(), RemoteImageBrowseActivity::class.java)
                    .putParcelableArrayListExtra("mixedImages", ArrayList(medias.map { RemoteImage(ImageInfo(it.url), ImageInfo(it.coverUrl.ifBlank { it.url }), it.downloadable) }))
                    .putExtra("startIndex", position))
            }
            // A saved index from a work with more pages is clamped, so index 5 with three media
            // lands on page 2, without a slide animation.
            setCurrentItem(viewModel.currentImageIndex.coerceIn(0, medias.size - 1), false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.currentImageIndex = position
                    showIndex(position)
                }
            })
        }
        // The callback is registered after setCurrentItem, so it does not fire for the first page;
        // the label is set here for it.
        showIndex(viewModel.currentImageIndex.coerceIn(0, medias.size - 1))
    }

    private class MediaAdapter(private val medias: List<UiMedia>, private val onTap: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(SimpleDraweeView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val media = medias[position]
            // The cover comes first, then the url; when both are blank the view gets a null URI
            // and shows no image.
            val url = media.coverUrl.ifBlank { media.url }
            (holder.itemView as SimpleDraweeView).setImageURI(if (url.isBlank()) null else Uri.parse(url))
            // The position is read when the tap happens, not captured when the row is bound.
            holder.itemView.setOnClickListener { onTap(holder.adapterPosition) }
        }

        override fun getItemCount() = medias.size
    }
}
