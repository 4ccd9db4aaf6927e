package xxx.inner.android.media.picker

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.NewBaseFragment
import app.inner.android.R
import kotlinx.coroutines.launch
import xxx.inner.android.media.VisibleMedia

/**
 * The gallery picker screen shared by images and videos: a grid of the current bucket, a bucket chooser, selection
 * through the view model's rules, and the done button; the subclasses add the title, the cells and the result.
 */
abstract class GallerySelectionFragment<VM : VisibleMedia, GI : GalleryItem<VM>, GB : GalleryBucket<VM, GI>> :
    NewBaseFragment() {

    abstract val viewModel: GallerySelectionViewModel<VM, GI, GB>

    abstract fun convertBucketList(buckets: List<GB>): Array<GB>

    abstract fun onCreateItemAdapter(size: Int): GalleryItemAdapter<VM, GI>

    /** Loads the gallery into the view model; called once storage may be read. */
    abstract fun prepareDataForViewModel()

    private val spanCount = 4

    private val itemSquareSizeInPx by lazy { resources.displayMetrics.widthPixels / spanCount }

    private var grid: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.media_picker_frag_gallery_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker covers the screen it is added over and takes its taps.
        view.isClickable = true
        grid = view.findViewById<RecyclerView>(R.id.gallery_items_rv)!!.apply {
            layoutManager = GridLayoutManager(context, spanCount)
        }
        val bucketName = view.findViewById<AppCompatTextView>(R.id.gallery_bucket_ac_tv)!!
        bucketName.setOnClickListener { chooseBucket() }
        viewModel.currentBucket.observe(viewLifecycleOwner, Observer {
            bucketName.text = it.name
            grid?.adapter = onCreateItemAdapter(itemSquareSizeInPx)
        })
        val done = view.findViewById<AppCompatButton>(R.id.done_ac_btn)!!
        viewModel.selectedItems.observe(viewLifecycleOwner, Observer {
            done.isEnabled = it.isNotEmpty()
            done.text = if (it.isEmpty() || viewModel.maxSelectableCount <= 1) getString(R.string.media_picker_done)
            else getString(R.string.media_picker_done_count, it.size, viewModel.maxSelectableCount)
        })
        viewModel.userHelpTip.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
        if (viewModel.buckets.value == null) GalleryPermissionKt.prepareDataForViewModelWithPermissionCheck(this)
    }

    private fun chooseBucket() {
        val buckets = convertBucketList(viewModel.buckets.value.orEmpty())
        if (buckets.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(buckets.map { "${it.name} (${it.items.size})" }.toTypedArray()) { _, which ->
                viewModel.setCurrentBucketBy(which)
            }
            .show()
    }

    /** Selects or unselects the item under the view model's rules and redraws the cells that changed. */
    fun toggleSelection(galleryItem: GI) {
        launch {
            val changed = viewModel.selectOrUnSelectItem(galleryItem) ?: return@launch
            val adapter = grid?.adapter ?: return@launch
            if (changed.isEmpty()) adapter.notifyDataSetChanged() else changed.forEach { adapter.notifyItemChanged(it) }
        }
    }

    /** Closes the picker. */
    fun dismissSelection() = finish()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        GalleryPermissionKt.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onDestroyView() {
        grid = null
        super.onDestroyView()
    }
}
