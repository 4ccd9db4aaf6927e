/*
 * Shows a grid of local images for picking, built on the generic gallery selection fragment, and
 * reports the outcome to a receiver that the host sets. The view model loads the images and holds
 * the current bucket, the selected items and the limits. Each grid cell shows a GIF tag, a
 * thumbnail, a selection mark and a mask. Tapping the mark toggles selection, and tapping the cell
 * opens a full-screen browser for that one image. Done or back calls the receiver, and newInstance
 * packs the selection limit, GIF flag and finish flag into the fragment arguments.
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
import xxx.inner.android.media.image.browse.ImageBrowseActivity

class ImageSelectionFragment :
    GallerySelectionFragment<LocalImage, GalleryImage, ImageBucket>() {

    override val viewModel: ImageSelectionViewModel by viewModels()

    override fun convertBucketList(buckets: List<ImageBucket>): Array<ImageBucket> {
        return buckets.toTypedArray()
    }

    /**
     * The adapter takes the current bucket's items when it is created, and gets an empty list if
     * no bucket has been posted yet.
     */
    override fun onCreateItemAdapter(size: Int): GalleryImageAdapter =
        GalleryImageAdapter(
            viewModel.currentBucket.value?.items.orEmpty(), size
        )

    /**
     * Dismisses before notifying the receiver, and returns true so the back event counts as
     * handled.
     */
    override fun onBackPressedEvent(): Boolean {
        dismissSelection()
        receiver?.onImageSelectionCanceled()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.apply {
            text = getString(R.string.media_picker_select_image)
        }
        view.findViewById<AppCompatImageButton>(R.id.top_bar_up_ac_ib)!!.setOnClickListener {
            onBackPressedEvent()
        }
        // Dismissal depends on the view model's flag, but the receiver is called either way with
        // the visible media of each selected item, or an empty list when no selection value
        // exists.
        view.findViewById<AppCompatButton>(R.id.done_ac_btn)!!.setOnClickListener {
            if (viewModel.shouldFinishWhenDoneClicked) {
                dismissSelection()
            }
            receiver?.onImageSelectionDone(
                viewModel.selectedItems.value?.map { it.visibleMedia }.orEmpty()
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun prepareDataForViewModel() = viewModel.loadGalleryImages()

    inner class GalleryImageAdapter(galleryImages: List<GalleryImage>, itemSquareSizeInPx: Int) :
        GalleryItemAdapter<LocalImage, GalleryImage>(
            R.layout.media_picker_grid_item_image, galleryImages, itemSquareSizeInPx
        ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ImageViewHolder(super.onCreateViewHolder(parent, viewType).containerView)
        }

        inner class ImageViewHolder(view: View) : ItemViewHolder(view) {

            override fun bind(galleryItem: GalleryImage) {
                val image: LocalImage = galleryItem.visibleMedia

                // The tag shows only for the exact mime type "image/gif", so any other type string
                // hides it.
                containerView.findViewById<AppCompatTextView>(R.id.gif_image_tip_ac_tv)!!.visibility =
                    if (image.mimeType == "image/gif") View.VISIBLE else View.GONE
                containerView.findViewById<SimpleImageView>(R.id.gallery_image_siv)!!.loadImage(
                    image.uri, itemSquareSizeInPx
                )
                bindSelectionMark(
                    containerView.findViewById<AppCompatCheckedTextView>(R.id.selection_marks_ctv)!!,
                    galleryItem,
                    viewModel.maxSelectableCount
                )
                containerView.findViewById<AppCompatCheckedTextView>(R.id.selection_marks_ctv)!!
                    .setOnClickListener {
                        toggleSelection(galleryItem)
                    }

                // The item layout's root view must be a FrameLayout, or this cast throws.
                bindSelectionMask(containerView as FrameLayout, galleryItem)

                containerView.setOnClickListener {
                    onImageItemClicked(image)
                }
            }
        }
    }

    private fun onImageItemClicked(localImage: LocalImage) {
        val intent = Intent(requireActivity(), ImageBrowseActivity::class.java)
        // Passes a one-element list holding the image URI as a string, so the browser opens with
        // only this image.
        intent.putExtra("img_zoomable_paths", arrayListOf(localImage.uri.toString()))
        startActivity(intent)
    }

    interface Receiver {
        fun onImageSelectionDone(
            localImages: List<LocalImage>
        )

        /**
         * The empty default body lets a receiver ignore cancellation.
         */
        fun onImageSelectionCanceled() {

        }
    }

    /**
     * While this is null, the Done and cancel results are not delivered anywhere.
     */
    var receiver: Receiver? = null

    companion object {
        /**
         * With the defaults, one image can be picked, GIFs are off, and the picker finishes on
         * Done. The argument keys are plain strings and must match wherever the arguments are
         * read.
         */
        fun newInstance(
            maxSelectableCount: Int = 1,
            isGifEnabled: Boolean = false,
            needFinishOnDone: Boolean = true
        ) = ImageSelectionFragment().apply {
            arguments = Bundle().apply {
                putInt("maxSelectableCount", maxSelectableCount)
                putBoolean("isGifEnabled", isGifEnabled)
                putBoolean("needFinishOnDone", needFinishOnDone)
            }
        }
    }
}
