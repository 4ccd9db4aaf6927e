/*
 * Holds the image list for the adjust screen as a copy of the saved-state list, and applies adds,
 * swipe removals and drag moves to it in place. Each change goes through publish, which sets the
 * three change fields before it assigns the LiveData. An observer therefore reads the fields that
 * match the list it receives.
 */
package xxx.inner.android.work.graphic.picture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import xxx.inner.android.work.graphic.FreshMedia

/**
 * The images being adjusted (argument "issueImages"): each change records its reason, position and extent
 * (for a move: the target position) before the list is published, so the grid animates just that change.
 */
class ImageAdjustViewModel(savedStateHandle: SavedStateHandle) : ViewModel(), ItemTouchHelperMiniCallback {

    enum class ChangedReason { NONE, ADD, DELETE, MOVE }

    var changedReason = ChangedReason.NONE
        private set
    var changedPosition = 0
        private set
    var changedExtent = 0
        private set

    /**
     * The copy keeps edits here from changing the list the saved-state handle holds.
     */
    private val freshMedias = MutableLiveData<ArrayList<FreshMedia>>(
        ArrayList(savedStateHandle.get<ArrayList<FreshMedia>>("issueImages") ?: arrayListOf())
    )

    fun getFreshMedias(): LiveData<ArrayList<FreshMedia>> = freshMedias

    /**
     * Returns a copy, so the caller's list is not changed by later edits here.
     */
    fun getFreshMediasForReturn(): ArrayList<FreshMedia> = ArrayList(current())

    fun getFreshMediasCurrentSize(): Int = current().size

    /**
     * Edits mutate this same instance and then reassign it, so observers are notified even though
     * the reference does not change.
     */
    private fun current(): ArrayList<FreshMedia> = freshMedias.value ?: arrayListOf()

    private fun publish(list: ArrayList<FreshMedia>, reason: ChangedReason, position: Int, extent: Int) {
        changedReason = reason
        changedPosition = position
        changedExtent = extent
        freshMedias.value = list
    }

    fun onItemsAdd(freshMedia: List<FreshMedia>) {
        val list = current()
        val start = list.size
        list.addAll(freshMedia)
        // Example: with 3 images and 2 added, the published position is 3 and the extent is 2.
        publish(list, ChangedReason.ADD, start, freshMedia.size)
    }

    override fun onItemDismiss(position: Int) {
        val list = current()
        if (position !in list.indices) return
        list.removeAt(position)
        publish(list, ChangedReason.DELETE, position, 1)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val list = current()
        // An out-of-range index refuses the move with false and publishes nothing.
        if (fromPosition !in list.indices || toPosition !in list.indices) return false
        list.add(toPosition, list.removeAt(fromPosition))
        // Example: dragging item 0 to index 2 publishes position 0 and extent 2.
        publish(list, ChangedReason.MOVE, fromPosition, toPosition)
        return true
    }
}
