/*
 * Lets the user pick an album cover in one of two ways: ticking one image in a grid of local
 * images, or choosing an image through ImageSelectionFragment and cropping it. Either way, the
 * activity finishes with RESULT_OK and a LocalImage plus a source code: 1 for the grid, 2 for the
 * crop. The grid is built only once the RecyclerView has a width, because tile size is derived
 * from it. The view model's image list feeds the adapter, and each change triggers a full refresh.
 * The crop fragment reports back through cancelImageCrop or doneImageCrop.
 */
package xxx.inner.android.album.create

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.album_activity_create_article_cover.*
import kotlinx.android.synthetic.main.album_item_picker_grid_image.view.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.BaseActivity
import app.inner.android.NonNullMediatorLiveData
import app.inner.android.R
import xxx.inner.android.album.AlbumViewModel
import xxx.inner.android.common.BxGridLayoutManager
import xxx.inner.android.common.GridItemOnlyGapDecoration
import xxx.inner.android.media.image.browse.ImageBrowseActivity
import xxx.inner.android.media.picker.GalleryImage
import xxx.inner.android.media.picker.GalleryItemAdapter
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import com.jakewharton.rxbinding3.view.clicks
import app.inner.android.tfClick

open class AlbumCreateNewTypeCoverActivity : BaseActivity(), ImageSelectionFragment.Receiver,
        AlbumCoverCropFragment.Communicator {

    /**
     * Extra keys for the result Intent; RESULT_SELECT_FROM tells the caller which path produced
     * the image.
     */
    companion object {
        const val RESULT_SELECT_MEDIA = "result_select_media"
        const val RESULT_SELECT_FROM = "result_select_from"
    }

    private val viewModel: AlbumViewModel by viewModels()

    /**
     * Null until setUpMediaGrid runs, so before layout the done button sees no selection and list
     * changes refresh nothing.
     */
    private var mAdapter: GalleryImageNetAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_create_article_cover)

        top_bar_up_back_ac_ib.tfClick().onEach { finish() }.launchIn(this)
        // Without a ticked grid image this only shows a Snackbar; otherwise it returns the image
        // with source code 1.
        done_to_create_ac_ib.tfClick().onEach {
            val selectItem = mAdapter?.getSelectItem()
            if (selectItem == null) {
                Snackbar.make(done_to_create_ac_ib, "请选择您的封面", Snackbar.LENGTH_SHORT).show()
            } else {
                val intent = Intent().apply {
                    putExtra(RESULT_SELECT_MEDIA, selectItem)
                    putExtra(RESULT_SELECT_FROM, 1)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }.launchIn(this)
        val mediaGrid = media_grid_rv
        // Tile size depends on the measured width, so setup runs immediately only if layout has
        // already happened.
        if (mediaGrid.isLaidOut) {
            setUpMediaGrid(mediaGrid)
        } else {
            // 等待首次布局完成后再初始化网格
            mediaGrid.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(mediaGrid, this))
        }
        // Only non-null lists are forwarded; the observer then asks the adapter to redraw.
        NonNullMediatorLiveData<List<GalleryImage>>().also { mediator ->
            mediator.addSource(viewModel.localMediaHotImage) { images ->
                images?.let { mediator.value = it }
            }
            mediator.observe(this, ActivityObserver(this))
        }

        // Starts loading local images, which arrive through localMediaHotImage.
        viewModel.loadLocalImages(this)
    }

    /**
     * Computes square tile size as (content width minus three gaps) / 3, truncated; e.g. 1080px of
     * content with a space of 3 gives (1080 - 9) / 3 = 357.
     */
    private fun setUpMediaGrid(mediaGrid: RecyclerView) {
        // 网格间距
        val itemDecoration = GridItemOnlyGapDecoration(3f, 3)
        // Grid布局器列数
        val spanCount = 3
        // Item Size 取整
        val itemSquareSizeInPx = ((
                mediaGrid.run { width - paddingStart - paddingEnd } -
                (itemDecoration.space * spanCount)
            ) / spanCount).toInt()
        mediaGrid.run {
            layoutManager = BxGridLayoutManager(context, spanCount)
            addItemDecoration(itemDecoration)
            // Uses whatever list the view model holds now, or an empty list if nothing has loaded
            // yet, and keeps the adapter for the done button and observer.
            adapter = GalleryImageNetAdapter(
                viewModel.localMediaHotImage.value ?: arrayListOf(),
                itemSquareSizeInPx
            ).also { this@AlbumCreateNewTypeCoverActivity.mAdapter = it }
            setHasFixedSize(true)
        }
    }

    /**
     * Waits for the first pass in which the grid is laid out, then builds it.
     */
    private class LayoutListener(
        private val view: RecyclerView,
        private val activity: AlbumCreateNewTypeCoverActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.isLaidOut) {
                // Removed before setup so later layout passes never add a second decoration or
                // adapter.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                activity.setUpMediaGrid(view)
            }
        }
    }

    /**
     * Ignores the delivered list and just asks the current adapter, if any, to rebind all items.
     */
    private class ActivityObserver
    (private val activity: AlbumCreateNewTypeCoverActivity) : Observer<List<GalleryImage>> {
        override fun onChanged(images: List<GalleryImage>?) {
            activity.mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Routes each attached ImageSelectionFragment's result to onImageSelectionDone.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? ImageSelectionFragment)?.receiver = this
    }

    override fun onImageSelectionDone(localImages: List<LocalImage>) {
        // An empty selection does nothing; only the first image is cropped, with "H,3:4" passed to
        // the crop fragment and the transaction put on the back stack so it can be popped.
        localImages.getOrNull(0)?.let { first ->
            // 显示封面裁剪
            this.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumCoverCropFragment(first.uri, "H,3:4"))
                    .addToBackStack(AlbumCoverCropFragment::class.java.simpleName)
                    .commit()
        }
    }

    /**
     * Pops the crop fragment, then reopens the picker so the user can choose again.
     */
    override fun cancelImageCrop() {
        this.supportFragmentManager.popBackStack()
        ImageSelectionFragment.newInstance().addBy(supportFragmentManager, android.R.id.content, true, true)

        // 页面统计
        MobclickAgent.onPageStart(screenPageName)
    }

    /**
     * Crop result is returned with source code 2, as opposed to 1 for a ticked grid image.
     */
    override fun doneImageCrop(localImage: LocalImage) {
        val intent = Intent().apply {
            putExtra(RESULT_SELECT_MEDIA, localImage)
            putExtra(RESULT_SELECT_FROM, 2)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Grid adapter that allows at most one ticked image and shows a tile for picking an image
     * locally.
     */
    inner class GalleryImageNetAdapter(
        galleryImages: List<GalleryImage>,
        itemSquareSizeInPx: Int
    ) : GalleryItemAdapter<LocalImage, GalleryImage>(
        R.layout.album_item_picker_grid_image, galleryImages,
        itemSquareSizeInPx
    ) {
        // 选择封面的位置
        private var selectItemPosition = RecyclerView.NO_POSITION
        // 本地选图入口的viewType
        private var localChooseViewType = 100001

        /**
         * One square LayoutParams built on first use from the tile size fixed at construction.
         */
        private val itemLayoutParams by lazy {
            ViewGroup.LayoutParams(itemSquareSizeInPx, itemSquareSizeInPx)
        }

        /**
         * Both tile kinds get the same square size; the view type decides the layout and holder.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GalleryItemAdapter<LocalImage, GalleryImage>.ItemViewHolder {
            val itemView: View
            val inflater = LayoutInflater.from(parent.context)
            itemView = if (viewType == localChooseViewType) {
                inflater.inflate(R.layout.album_item_picker_grid_local, parent, false)
            } else {
                inflater.inflate(R.layout.album_item_picker_grid_image, parent, false)
            }
            itemView.layoutParams = itemLayoutParams
            return if (viewType == localChooseViewType) {
                ImagePickLocalViewHolder(itemView)
            } else {
                ImageViewHolder(itemView)
            }
        }

        /**
         * Toggles the single selection. With none selected, clicking 4 gives item 4 order 1 and
         * makes all others unselectable; clicking 4 again resets every item to order 0,
         * selectable, and clears the position.
         */
        private fun onSelectionMarkClicked(position: Int) {
            galleryItems.also { items ->
                val n = items.size
                for (i in 0 until n) {
                    val item = items[i]
                    if (selectItemPosition == RecyclerView.NO_POSITION) {
                        if (position == i) {
                            item.selectOrder = 1
                            item.isSelectable = true

                        } else {
                            item.selectOrder = 0
                            item.isSelectable = false
                        }

                    } else {
                        item.selectOrder = 0
                        item.isSelectable = true
                    }
                }
                // Flips between no selection and the clicked position, regardless of which
                // position was clicked while selected.
                selectItemPosition =
                    if (selectItemPosition != RecyclerView.NO_POSITION) RecyclerView.NO_POSITION
                    else position
                notifyDataSetChanged()
            }

        }

        /**
         * An item whose image has Uri.EMPTY is the local-pick tile rather than a real image.
         */
        override fun getItemViewType(position: Int): Int {
            val galleryItem = galleryItems[position]
            val localImage = galleryItem.visibleMedia
            return if (localImage.uri == Uri.EMPTY) {
                localChooseViewType
            } else super.getItemViewType(position)
        }

        /**
         * Returns null when nothing is ticked, which the done button turns into a Snackbar.
         */
        fun getSelectItem(): LocalImage? {
            return if (selectItemPosition == RecyclerView.NO_POSITION) null
            else galleryItems[selectItemPosition].visibleMedia
        }

        /**
         * Tile for a real image: GIF badge, thumbnail, selection mark and tap-to-preview.
         */
        inner class ImageViewHolder(view: View)
            : GalleryItemAdapter<LocalImage, GalleryImage>.ItemViewHolder(view) {

            override fun bind(galleryItem: GalleryImage) {
                val localImage = galleryItem.visibleMedia
                this.containerView.gif_image_tip_ac_tv.visibility =
                    if (localImage.mimeType == "image/gif") View.VISIBLE else View.GONE
                this.containerView.image_siv.loadImage(localImage.uri, itemSquareSizeInPx)
                this.containerView.selection_marks_ctv
                    .also {
                        bindSelectionMark(it, galleryItem, 1)
                        it.setOnClickListener { v ->
                            if (selectItemPosition != RecyclerView.NO_POSITION
                                    && selectItemPosition != adapterPosition) {
                                Snackbar.make(v, v.context.getString(R.string.media_picker_can_not_select_more), Snackbar.LENGTH_SHORT).show()
                            } else {
                                onSelectionMarkClicked(adapterPosition)
                            }
                        }
                    }
                bindSelectionMask(this.containerView as FrameLayout, galleryItem)
                // Tapping the tile body opens a full-screen preview of just this image.
                this.containerView.setOnClickListener {
                    this@AlbumCreateNewTypeCoverActivity.startActivity(
                        Intent(this@AlbumCreateNewTypeCoverActivity, ImageBrowseActivity::class.java)
                            .putExtra("img_zoomable_paths", arrayListOf(localImage.uri.toString()))
                    )
                }
            }
        }

        /**
         * Tile that opens the picker instead of holding an image.
         */
        inner class ImagePickLocalViewHolder(view: View)
            : GalleryItemAdapter<LocalImage, GalleryImage>.ItemViewHolder(view) {

            override fun bind(galleryItem: GalleryImage) {
                // Every bind subscribes to clicks and adds the subscription to
                // compositeDisposable.
                itemView.clicks()
                    .subscribe {
                        ImageSelectionFragment.newInstance().addBy(supportFragmentManager, android.R.id.content, true, true)
                    }
                    .addTo(compositeDisposable)
            }
        }

    }
}
