/*
 * Lets the user reorder, delete and add images in a four-column grid, then returns the result
 * through Receiver. The grid is built only once the RecyclerView has a real width, because each
 * square item's size is derived from it. The adapter observes the view model's media list and
 * picks its notify call from the view model's changedReason, changedPosition and changedExtent. A
 * long press starts an ItemTouchHelper drag whose callback is the view model. Images chosen in the
 * child ImageSelectionFragment come back through onImageSelectionDone and are added as FreshMedia.
 */
package xxx.inner.android.work.graphic.picture

import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.work_picture_fragment_image_adjust.*
import kotlinx.android.synthetic.main.work_picture_image_adjust_item.view.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.NewBaseFragment
import app.inner.android.R
import xxx.inner.android.common.BxGridLayoutManager
import xxx.inner.android.common.GridItemOnlyGapDecoration
import xxx.inner.android.media.image.SimpleImageView
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.MediaUploader
import app.inner.android.observeNotNull
import app.inner.android.tfClick
import xxx.inner.android.work.graphic.FreshMedia
import xxx.inner.android.work.graphic.picture.ImageAdjustViewModel.ChangedReason

/**
 * sorting and remove the selected images
 * at most 16 images.
 */
class ImageAdjustFragment : NewBaseFragment(), ImageSelectionFragment.Receiver, OnStartDragListener {

  /**
   * Optional listener; if it is null, done and cancel still close the fragment but report nothing.
   */
  var receiver: Receiver? = null
  private val viewModel by viewModels<ImageAdjustViewModel>()

  /**
   * 最小化拖动移除
   */
  private val itemTouchHelper by lazy {
    // Built lazily on the first onStartDrag, which is when it attaches to the grid; the view model
    // must implement ItemTouchHelperMiniCallback or this cast throws.
    ItemTouchHelper(
      ItemTouchHelperCallback(viewModel as ItemTouchHelperMiniCallback)
    ).also { it.attachToRecyclerView(image_adjust_grid_rv) }
  }

  // 在Fragment中使用 getChildFragmentManager() 获取的是 该 Fragment 的子 fragmentManager。
  // 在 onAttachFragment 中为子 fragment 设置回调
  override fun onAttachFragment(childFragment: Fragment) {
    super.onAttachFragment(childFragment)
    // Any ImageSelectionFragment attached as a child, including one the child manager recreates,
    // gets this fragment as its receiver, so its selections reach onImageSelectionDone.
    if (childFragment is ImageSelectionFragment) {
      childFragment.receiver = this
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(
      R.layout.work_picture_fragment_image_adjust,
      container,
      false
    )
  }

  /**
   * setup grid image view and observer
   */
  private fun setupAdjustGridRecyclerViewAndObserver() {
    val gridItemOnlyGapDecoration = GridItemOnlyGapDecoration(3f, ITEM_GRID_SPAN_COUNT)
    // 水平间隔之和
    val horizontalGapTotal = gridItemOnlyGapDecoration.space.toDouble() * (ITEM_GRID_SPAN_COUNT - 1)
    // 这里需要注意, 要减去 RecyclerView 的水平 padding, 否则会导致绘制的时候item总长大于一行
    val recyclerView = image_adjust_grid_rv
    // The row width minus padding and the three inner gaps is split into four; e.g. a width of
    // 1080, no padding and a space of 3 give (1080 - 9) / 4 = 267 after truncation.
    val itemSquareSizeInPx =
      ((recyclerView.width - recyclerView.paddingStart -
        recyclerView.paddingEnd - horizontalGapTotal) / ITEM_GRID_SPAN_COUNT).toInt()
    val freshMediaAdapter: FreshMediaAdapter
    recyclerView.apply { // set layoutManager
      setHasFixedSize(true)
      addItemDecoration(gridItemOnlyGapDecoration)
      layoutManager = BxGridLayoutManager(context, ITEM_GRID_SPAN_COUNT)
      freshMediaAdapter = FreshMediaAdapter(itemSquareSizeInPx, this@ImageAdjustFragment)
      adapter = freshMediaAdapter
    }
    // VM和view回调绑定
    viewModel.getFreshMedias().observeNotNull(viewLifecycleOwner) {
      // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even though
      // setup may run later from a layout callback.
      freshMediaAdapter.setNewFreshMedias(it)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    image_adjust_grid_rv.run {
      // Before layout the width is 0 and the item size would be wrong; the listener removes itself
      // first so setup runs only once.
      if (isLaidOut) {
        setupAdjustGridRecyclerViewAndObserver()
      } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            setupAdjustGridRecyclerViewAndObserver()
          }
        })
      }
    }
    top_bar_up_back_ac_ib.tfClick()
      .onEach {
        onBackPressedEvent()
      }.launchIn(this)
    done_adjustment_ac_ib.tfClick()
      .onEach {
        // The fragment is finished before the receiver gets the list from getFreshMediasForReturn.
        finish()
        receiver?.onImageAdjustmentDone(viewModel.getFreshMediasForReturn())
      }.launchIn(this)
    select_more_images_btn.tfClick()
      .onEach {
        // The picker is limited to the slots left under the 16-image cap, e.g. 16 - 5 = 11 when
        // five images are in the grid.
        val canSelectedItemCount = 16 -
          viewModel.getFreshMediasCurrentSize()
        // add by activity or fragment
        ImageSelectionFragment.newInstance(
          canSelectedItemCount, true
        ).addBy(
          childFragmentManager,
          R.id.ia_child_container_fcv, true, true
        )
      }.launchIn(this)
  }

  override fun onBackPressedEvent(): Boolean {
    finish()
    receiver?.onImageAdjustmentCanceled()
    // Returning true marks the back press as handled after the receiver is told of the cancel.
    return true
  }

  override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
    itemTouchHelper.startDrag(viewHolder)
  }

  inner class FreshMediaAdapter(
    /** un spaced item width and height */
    private val itemSquareSizeInPx: Int,
    private val dragStartListener: OnStartDragListener,
  ) : RecyclerView.Adapter<FreshMediaAdapter.ItemViewHolder>() {

    /**
     * Replaced wholesale by setNewFreshMedias.
     */
    private var freshMedia: ArrayList<FreshMedia> = arrayListOf()
    /**
     * Lazy, so one params object of the fixed square size is shared by every inflated item.
     */
    private val itemLayoutParams: ViewGroup.LayoutParams by lazy {
      ViewGroup.LayoutParams(itemSquareSizeInPx, itemSquareSizeInPx)
    }

    private val commonSize by lazy {
      Size(itemSquareSizeInPx, itemSquareSizeInPx)
    }

    override fun getItemCount(): Int = freshMedia.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
      LayoutInflater.from(parent.context).inflate(
        R.layout.work_picture_image_adjust_item,
        parent,
        false
      ).apply { // 宫格布局,所以我们可以直接将宽和高放置这里
        layoutParams = itemLayoutParams
        return ItemViewHolder(this)
      }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
      // getOrNull skips loading when the position is past the current list.
      freshMedia.getOrNull(position)?.run {
        // load
        loadLocalOrRemoteImage(holder, this)
        holder.itemView.tfClick().onEach {
          loadLocalOrRemoteImage(holder, this@run)
        }.launchIn(this@ImageAdjustFragment)
      }
      // delete
      holder.deleteIcon.tfClick().onEach {
        // adapterPosition is read at click time, not the bound position, so deletion hits the
        // item's current index after moves.
        viewModel.onItemDismiss(holder.adapterPosition)
      }.launchIn(this@ImageAdjustFragment)
      // drag
      holder.itemView.setOnLongClickListener {
        dragStartListener.onStartDrag(holder)
        true
      }
    }

    private fun loadLocalOrRemoteImage(holder: ItemViewHolder, freshMedia: FreshMedia) {
      /**
       * 如果是远程图片, 需要按条目尺寸进行压缩.
       */
      if (freshMedia.uri.scheme == "http") {
        // Only the "http" scheme is treated as remote; its URL is rebuilt from the item size and
        // the media's width and height so a smaller image is fetched.
        val queryUrlStr = MediaUploader.buildImageUrl(
          freshMedia.uri.toString(), itemSquareSizeInPx, freshMedia.width, freshMedia.height
        )
        holder.imageThumb.load(queryUrlStr)
      } else {
        holder.imageThumb.loadImage(freshMedia.uri, itemSquareSizeInPx)
      }
    }

    fun setNewFreshMedias(freshMedia: ArrayList<FreshMedia>) {
      // The new list is stored before notifying so item counts read by RecyclerView match the
      // change.
      this.freshMedia = freshMedia
      when (viewModel.changedReason) {
        ChangedReason.ADD -> notifyItemRangeInserted(viewModel.changedPosition, viewModel.changedExtent)
        ChangedReason.DELETE -> notifyItemRemoved(viewModel.changedPosition)
        // For a move, changedExtent is used as the destination position rather than a count.
        ChangedReason.MOVE -> notifyItemMoved(viewModel.changedPosition, viewModel.changedExtent)
        else -> {
        }
      }
    }

    /**
     * Drag selection and clearing have no visual effect on the item.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemTouchHelperViewHolder {
      val imageThumb: SimpleImageView = view.image_thumbnail_siv
      val deleteIcon: AppCompatImageView = view.delete_icon_ac_iv
      override fun onItemSelected() {}
      override fun onItemClear() {}
    }
  }

  override fun onImageSelectionDone(localImages: List<LocalImage>) {
    // An empty selection leaves the list and view model untouched.
    if (localImages.isNotEmpty()) {
      viewModel.onItemsAdd(
        freshMedia = localImages.map { FreshMedia.TRANSFORMER(null).transformFrom(it) }
      )
    }
  }

  interface Receiver {
    fun onImageAdjustmentDone(freshMedias: ArrayList<FreshMedia>)
    /**
     * Has an empty default body, so receivers only need onImageAdjustmentDone.
     */
    fun onImageAdjustmentCanceled() {}
  }

  companion object {
    /**
     * Used for both the layout manager's spans and the gap decoration, so both agree on the column
     * count.
     */
    const val ITEM_GRID_SPAN_COUNT = 4
    fun newInstance(
      freshMedia: ArrayList<FreshMedia>,
    ) = ImageAdjustFragment().apply {
      Bundle().apply {
        // The incoming list is placed in the arguments under the key "issueImages".
        putParcelableArrayList("issueImages", freshMedia)
      }.also { this.arguments = it }
    }
  }
}
