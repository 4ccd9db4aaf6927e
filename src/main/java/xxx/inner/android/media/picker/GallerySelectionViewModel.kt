/*
 * Keeps a media picker's bucket list, the bucket on display and an ordered selection of items, and
 * enforces a selection limit. A subclass loads media and calls setupInternalDataSource, which
 * builds the buckets and restores the chosen bucket from saved state. The UI then calls
 * setCurrentBucketBy and selectOrUnSelectItem. Selection writes select orders into the items, and
 * the returned positions name rows of the current bucket to redraw. Values are set directly on
 * MutableLiveData, so these calls must run on the main thread.
 */
package xxx.inner.android.media.picker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.inner.android.R
import xxx.inner.android.media.VisibleMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class GallerySelectionViewModel<
        VM : VisibleMedia,
        GI : GalleryItem<VM>,
        GB : GalleryBucket<VM, GI>>(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    protected val app: Application by lazy {
        getApplication<Application>()
    }

    private val _buckets = MutableLiveData<List<GB>>()
    private val _currentBucket = MutableLiveData<GB>()
    val currentBucketIndex: LiveData<Int> =
        savedStateHandle.getLiveData("currentBucketIndex", 0)

    /**
     * Read once from saved state. A missing key gives 1, which allows a single selection.
     */
    val maxSelectableCount: Int by lazy {
        savedStateHandle.get<Int>(SSH_KEY_MAX_SELECTABLE_COUNT) ?: 1
    }

    private val canNotSelectMoreTip: String by lazy {
        app.getString(R.string.media_picker_can_not_select_more)
    }

    private val _selectedItems = MutableLiveData<List<GI>>(emptyList())
    private val _userHelpTip = MutableLiveData<String>()

    /**
     * setLeftItemsSelectable walks only the bucket at index 0 of the returned list.
     */
    abstract suspend fun buildBuckets(fromRepo: List<VM>): List<GB>

    val buckets: LiveData<List<GB>> get() = _buckets
    val currentBucket: LiveData<GB> get() = _currentBucket
    val selectedItems: LiveData<List<GI>> get() = _selectedItems
    val userHelpTip: LiveData<String> = _userHelpTip

    protected suspend fun setupInternalDataSource(fromRepo: List<VM>) {
        _buckets.value = buildBuckets(fromRepo)
        // The saved index lets the chosen bucket survive process death. A saved index beyond
        // the rebuilt bucket list falls back to the first bucket.
        _currentBucket.value =
            _buckets.value?.run { getOrNull(currentBucketIndex.value ?: 0) ?: firstOrNull() }
    }

    /**
     * Out-of-range indexes and the bucket already shown are ignored. Only a real change is saved,
     * so setupInternalDataSource can restore it later.
     */
    fun setCurrentBucketBy(index: Int) {
        val bucket = _buckets.value?.getOrNull(index)
        if (bucket != null && bucket != _currentBucket.value) {
            _currentBucket.value = bucket
            savedStateHandle["currentBucketIndex"] = index
        }
    }

    // A non-positive max count means there is no limit.
    private fun isUpToSelectCountLimit(): Boolean =
        maxSelectableCount in 1..(_selectedItems.value?.size ?: 0)

    /**
     * Selected items (selectOrder above 0) and items with an unSelectableReason are skipped, so
     * they keep their own state.
     */
    private suspend fun setLeftItemsSelectable(isSelectable: Boolean) {
        withContext(Dispatchers.Default) {
            _buckets.value?.getOrNull(0)?.items?.forEach {
                if (it.selectOrder <= 0
                    && it.isSelectable != isSelectable
                    && it.unSelectableReason.isNullOrEmpty()
                ) {
                    it.setSelectable(isSelectable)
                }
            }
        }
    }

    /**
     * Returns null when the selection is refused, posting a tip instead. Example: with a limit of
     * 3 and two items picked, the new item gets order 3. The limit is then reached, so the
     * remaining first-bucket items are disabled and an empty list is returned. Otherwise the list
     * holds the item's position in the current bucket.
     */
    private suspend fun tryMakeItemSelected(galleryItem: GI): List<Int>? {
        if (isUpToSelectCountLimit()) {
            _userHelpTip.value = canNotSelectMoreTip
            return null
        } else if (!galleryItem.unSelectableReason.isNullOrBlank()
            && !galleryItem.isSelectable
        ) {
            _userHelpTip.value = galleryItem.unSelectableReason
            return null
        }

        val selected = _selectedItems.value ?: emptyList<GI>()
        galleryItem.setSelectOrder(selected.size + 1)
        _selectedItems.value =
            ArrayList(selected).apply {
                add(galleryItem)
            }

        return mutableListOf<Int>().apply {
            if (isUpToSelectCountLimit()) {
                setLeftItemsSelectable(false)
            } else {
                _currentBucket.value?.items?.indexOf(galleryItem)
                    ?.takeIf { index -> index > -1 }
                    ?.let(::add)
            }
        }
    }

    /**
     * Example: selection A, B, C with orders 1, 2, 3. Unselecting B collects the positions of B
     * and C, moves C to order 2 and resets B to 0.
     */
    private suspend fun tryMakeItemUnSelect(galleryItem: GI): List<Int> {
        val refreshPosList = mutableListOf<Int>()
        val selected = _selectedItems.value ?: emptyList<GI>()
        val startAdjustIndex = selected.indexOf(galleryItem)
        if (startAdjustIndex < 0) return refreshPosList
        // Items selected after the removed one move up by one in the order.
        (startAdjustIndex until selected.size).forEach {
            val item = selected[it]
            _currentBucket.value?.items?.indexOf(item)
                ?.takeIf { index -> index > -1 }
                ?.let(refreshPosList::add)

            if (it != startAdjustIndex) item.setSelectOrder(item.selectOrder - 1)
        }

        _selectedItems.value = ArrayList(selected).also { it.remove(galleryItem) }
        galleryItem.setSelectOrder(0)

        // This is true only when the count drops from the limit to one below it. The items
        // disabled by tryMakeItemSelected are enabled again, and the position list is cleared. A
        // limit of 0 compares against -1, so it never matches.
        if ((_selectedItems.value?.size ?: 0) == maxSelectableCount - 1) {
            setLeftItemsSelectable(true)
            refreshPosList.clear()
        }
        return refreshPosList
    }

    /**
     * A positive selectOrder marks the item as already selected, so tapping it again unselects it.
     */
    suspend fun selectOrUnSelectItem(galleryItem: GI): List<Int>? =
        if (galleryItem.selectOrder > 0) {
            tryMakeItemUnSelect(galleryItem)
        } else {
            tryMakeItemSelected(galleryItem)
        }

    companion object {
        const val SSH_KEY_MAX_SELECTABLE_COUNT = "maxSelectableCount"
    }
}
