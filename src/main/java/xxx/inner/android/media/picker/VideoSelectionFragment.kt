/*
 * Shows the device's videos as a grid of square cells, using a generic gallery selection base
 * class for the shared behaviour. The view model loads videos after a permission check, and the
 * adapter draws the items of the current bucket. Tapping a cell opens a browse screen for that
 * video, while tapping its check mark toggles selection. The done button, the up button and the
 * back event all dismiss the selection first. Then they report the chosen videos or a cancellation
 * to the receiver, and if no receiver is set, nothing is reported.
 */
package xxx.inner.android.media.picker

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.inner.android.R
import xxx.inner.android.media.image.SimpleImageView
import xxx.inner.android.media.video.VideoBrowseActivity

class VideoSelectionFragment : GallerySelectionFragment<LocalVideo, GalleryVideo, VideoBucket>() {
    interface Receiver {
        fun onVideoSelectionDone(localVideos: List<LocalVideo>)
        /**
         * This has an empty default body, so implementers only have to handle completion.
         */
        fun onVideoSelectionCanceled() { }
    }
    companion object {
        /**
         * The limit goes into the fragment arguments under the key "maxSelectableCount", so it
         * survives fragment recreation.
         */
        fun newInstance(maxSelectableCount: Int) : VideoSelectionFragment {
            return VideoSelectionFragment().apply {
                arguments = Bundle().apply {
                    putInt("maxSelectableCount", maxSelectableCount)
                }
            }
        }
    }

    inner class GalleryVideoAdapter(
        galleryVideos: List<GalleryVideo>,
        itemSquareSizeInPx: Int
    ) : GalleryItemAdapter<LocalVideo, GalleryVideo> (
        R.layout.media_picker_grid_item_video,
        galleryVideos,
        itemSquareSizeInPx) {
        inner class VideoViewHolder(view: View) : ItemViewHolder(view) {
            override fun bind(galleryItem: GalleryVideo) {
                containerView.findViewById<AppCompatTextView>(R.id.video_duration_ac_tv)!!.text = galleryItem.durationShow
                containerView.findViewById<SimpleImageView>(R.id.video_cover_siv)!!.loadImage(
                    galleryItem.visibleMedia.uri,
                    itemSquareSizeInPx)
                // The state of the mark depends on the selection limit, and the mark's own click
                // listener toggles selection instead of opening the browse screen.
                bindSelectionMark(
                    containerView.findViewById<AppCompatCheckedTextView>(R.id.selection_marks_ctv)!!,
                    galleryItem,
                    viewModel.maxSelectableCount)
                containerView.findViewById<AppCompatCheckedTextView>(R.id.selection_marks_ctv)!!.setOnClickListener {
                    toggleSelection(galleryItem)
                }
                // The cast requires the item layout's root to be a FrameLayout.
                bindSelectionMask(containerView as FrameLayout, galleryItem)
                containerView.setOnClickListener {
                    onVideoItemClicked(galleryItem.visibleMedia)
                }
            }
        }
        /**
         * This reuses the base class's inflation and wraps the resulting root view, so the
         * video-specific bind runs for each cell.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder {
            val itemViewHolderRoot = super.onCreateViewHolder(parent, viewType).containerView
            return VideoViewHolder(itemViewHolderRoot)
        }
    }
    override val viewModel: VideoSelectionViewModel by viewModels()
    override fun prepareDataForViewModel() {
        viewModel.initializeVideosAfterPermissionCheck()
    }
    override fun onCreateItemAdapter(size: Int): GalleryVideoAdapter {
        // If no bucket is loaded yet, the grid starts empty.
        val bucket = viewModel.currentBucket.value
        val videos = bucket?.items ?: listOf()
        return GalleryVideoAdapter(videos, size)
    }

    override fun convertBucketList(buckets: List<VideoBucket>): Array<VideoBucket> {
        return buckets.toTypedArray()
    }

    /**
     * Returning true marks the back event as consumed, and the up button goes through this same
     * path.
     */
    override fun onBackPressedEvent() : Boolean {
        dismissSelection()
        receiver?.onVideoSelectionCanceled()
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.text = getString(R.string.media_picker_select_video)
        view.findViewById<AppCompatImageButton>(R.id.top_bar_up_ac_ib)!!.setOnClickListener {
            onBackPressedEvent()
        }
        view.findViewById<AppCompatButton>(R.id.done_ac_btn)!!.setOnClickListener {
            dismissSelection()
            receiver?.let {
                // Each selected gallery entry is reduced to its LocalVideo, and an empty or
                // missing selection still calls the receiver with an empty list.
                val localVideos = viewModel.selectedItems.value?.map { it.visibleMedia } ?: listOf()
                it.onVideoSelectionDone(localVideos)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    var receiver: Receiver? = null
    private fun onVideoItemClicked(localVideo: LocalVideo) {
        val browseIntent = Intent(context, VideoBrowseActivity::class.java)
        // The intent carries only the URI string, so the browse screen receives no selection
        // state.
        browseIntent.putExtra("videoURIStr", localVideo.uri.toString())
        startActivity(browseIntent)
    }
}
