/*
 * Adapts a list of data items to a RecyclerView and places a block of optional head rows before
 * them and a block of optional foot rows after them. View type ids are split into three fixed
 * ranges, so onCreateViewHolder can tell a head, a foot or a data row from the id alone. A
 * subclass registers head and foot layouts to get ids, then inserts or removes those ids, and each
 * change notifies the adapter at the matching position. Adapter positions are turned into head,
 * data or foot indexes before the binding hooks are called. New data can be applied by a full
 * refresh, by range notifications, or by a DiffUtil pass run in a coroutine.
 */
package xxx.inner.android.common.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
适用情况:
1.recyclerView在数据加载时是footer加载(底部有个loading转圈)
2.recyclerView需要在顶部等一个位置设置header head

功能:
1.支持setNewDataByNotifyWholeChange, 也可以setNewDataByNotifyDataRangeOnly, 也支持使用特殊的DiffUtil根据前/后两个data计算一个payload Any?作为参数.
2.支持在顶部/头部加载若干个(默认5个)inflated view(可能是0个)和在底部/尾部加载若干个inflated view(默认5个)
3.支持多种不同layout id的data的LayoutManager的layout显示
 */
abstract class BaseHeadFootAdapter<T>(data: List<T>) : RecyclerView.Adapter<BaseHeadFootAdapter.ViewHolder>() {

    /**
     * Only the getter and the setters below read or replace this list. The adapter counts rows
     * from its current size.
     */
    protected var data: List<T> = data
    // head部分生成的各个类型的itemTypeId | T泛型的data部分根据itemTypeId生成的各个类型的itemTypeId(因为data的view type会有多种不同layout) | footer部分生成的各个类型的itemTypeId
    private val headTypeId2LayoutResIdMap = mutableMapOf<Int, Int?>()
    /**
     * Registered ids are never taken out of these maps, so the map size is the number of ids
     * handed out so far. A null layout id makes the create hooks use an empty View.
     */
    private val footTypeId2LayoutResIdMap = mutableMapOf<Int, Int?>()

    /**
     * Head ids now shown, in adapter order. Its size is the head count, and index i is at adapter
     * position i.
     */
    private val headTypeIdList = mutableListOf<Int>()
    /**
     * Foot ids now shown, kept in descending order. Index i is at adapter position itemCount - 1 -
     * i, so id 999 is always the bottom row when it is shown.
     */
    private val footTypeIdList = mutableListOf<Int>()

    /**
     * Number of data view type ids handed out by nextDataItemViewTypeId, counted from the start of
     * the data range.
     */
    private var generatedDataTypeIdCount = 0

     //use a function to ensure the start is the first head and the end is the last foot
    private fun getHeadItemPositionRange(): IntRange? {
        // With 2 heads the range is 0 until 2, which covers positions 0 and 1.
        val headItemCount = getHeadItemCount()
        return if (headItemCount > 0) 0 until headItemCount else null
    }
    private fun getFootItemPositionRange(): IntRange? {
        val footItemCount = getFootItemCount()
        // With 2 heads, 5 data rows and 1 foot, the range is 7 until 8.
        return if (footItemCount > 0) getHeadItemCount() + getDataItemCount() until getItemCount() else null
    }

    /**
     * Applies only the last HeadFootVisibility found in the payloads. For [Gone, Visible] the view
     * becomes VISIBLE. Payloads of other types are ignored, and this version does not call the
     * two-argument overload.
     */
    open fun onBindFootViewHolder(holder: ViewHolder.FootViewHolder, indexInFoot: Int, payloads: MutableList<Any>) {
        // to support manually hide/show the foot
        payloads.filterIsInstance<HeadFootVisibility>()
                .takeIf { it.isNotEmpty() }
                ?.apply {
                    holder.itemView.visibility = when (last()) {
                        is HeadFootVisibility.Visible -> View.VISIBLE
                        is HeadFootVisibility.Invisible -> View.INVISIBLE
                        is HeadFootVisibility.Gone -> View.GONE
                    }
                }
    }

    open fun onBindFootViewHolder(holder: ViewHolder.FootViewHolder, indexInFoot: Int) {

    }

    /**
     * Head payloads are not read here. The head is simply rebound through the plain overload.
     */
    open fun onBindHeadViewHolder(holder: ViewHolder.HeadViewHolder, indexInHead: Int, payloads: MutableList<Any>) {
        onBindHeadViewHolder(holder, indexInHead)
    }

    open fun onBindHeadViewHolder(holder: ViewHolder.HeadViewHolder, indexInHead: Int) {

    }

    abstract fun onBindDataViewHolder(holder: ViewHolder.DataViewHolder, indexInData: Int)
    /**
     * By default the payloads are ignored and the row is fully rebound.
     */
    open fun onBindDataViewHolder(holder: ViewHolder.DataViewHolder, indexInData: Int, payloads: MutableList<Any>) {
        onBindDataViewHolder(holder, indexInData)
    }

    /**
     * The default type 994 lies in the data range, so onCreateViewHolder sends it to
     * onCreateDataViewHolder.
     */
    open fun getDataItemViewType(indexInData: Int): Int {
        return BaseHeadFootAdapter.DataViewTypeIdRange.last
    }

    /**
     * Heads are checked first, then feet, and any other position is treated as data. The index
     * checks guard against the lists and the counts disagreeing.
     */
    final override fun getItemViewType(position: Int): Int {
        getHeadItemPositionRange()?.apply {
            val indexInHead = mapToIndexInHead(position)
            if (position in this && headTypeIdList.size > indexInHead && indexInHead >= 0) {
                return headTypeIdList[indexInHead]
            }
        }
        getFootItemPositionRange()?.apply {
            val indexInFoot = mapToIndexInFoot(position)
            if (position in this && footTypeIdList.size > indexInFoot && indexInFoot >= 0) {
                return footTypeIdList[indexInFoot]
            }
        }
        // If the position maps to no data index, getDataItemViewType receives -1.
        return getDataItemViewType(mapToIndexInData(position))
    }
    /**
     * Inflates the layout registered for this foot id without attaching it to the parent. An
     * unregistered id or a null layout gives an empty View.
     */
    open fun onCreateFootView(parent: ViewGroup, viewType: Int): View {
        return footTypeId2LayoutResIdMap[viewType]?.let { layoutId ->
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        } ?: View(parent.context)
    }
    open fun onCreateFootViewHolder(parent: ViewGroup, viewType: Int): ViewHolder.FootViewHolder {
        return ViewHolder.FootViewHolder(onCreateFootView(parent, viewType))
    }
    open fun onCreateHeadView(parent: ViewGroup, viewType: Int): View {
        return headTypeId2LayoutResIdMap[viewType]?.let { layoutId ->
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        } ?: View(parent.context)
    }
    open fun onCreateHeadViewHolder(parent: ViewGroup, viewType: Int): ViewHolder.HeadViewHolder {
        return ViewHolder.HeadViewHolder(onCreateHeadView(parent, viewType))
    }
    /**
     * Receives every view type outside the head and foot ranges, including any id a subclass
     * returns from getDataItemViewType.
     */
    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    /**
     * Routing depends only on the id ranges in the companion object, so head and foot ids must
     * never be returned for data rows.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            in HeadViewTypeIdRange -> onCreateHeadViewHolder(parent, viewType)
            in FootViewTypeIdRange -> onCreateFootViewHolder(parent, viewType)
            else -> onCreateDataViewHolder(parent, viewType)
        }
    }

    /**
     * Counts registrations, not visible heads. The count does not go down when a head is removed.
     */
    fun getRegisteredHeadCount() : Int {
        return headTypeId2LayoutResIdMap.count()
    }

    fun getRegisteredFootCount() : Int {
        return footTypeId2LayoutResIdMap.count()
    }

    fun getHeadItemCount() : Int {
        return headTypeIdList.count()
    }

    fun getDataItemCount(): Int {
        return data.count()
    }

    fun getFootItemCount(): Int {
        return footTypeIdList.count()
    }

    /**
     * The heads come first, then the data, then the feet.
     */
    final override fun getItemCount(): Int {
        return getDataItemCount() + getHeadItemCount() + getFootItemCount()
    }

    // foot indexes count backwards from the last adapter position
    protected fun mapToIndexInFoot(adapterPosition: Int): Int {
        val footTotalCount = getFootItemCount()
        // Example with itemCount 10 and 2 feet: position 9 gives 0, position 8 gives 1, and
        // position 7 gives 7 - 9... that is, 2, which is not below 2, so the result is -1.
        return when {
            footTotalCount <= 0 -> -1
            else -> (this.itemCount - 1 - adapterPosition).takeIf { footTotalCount > it && it >= 0 }?: -1
        }
    }

    /**
     * Heads start at adapter position 0, so the head index equals the position when it is inside
     * the head count, and -1 otherwise.
     */
    protected fun mapToIndexInHead(adapterPosition: Int): Int {
        val headTotalCount = getHeadItemCount()
        return when {
            headTotalCount <= 0 -> -1
            else -> adapterPosition.takeIf { headTotalCount > it && it >= 0 }?: -1
        }
    }

    /**
     * Subtracts the head count. With 2 heads and 5 items, position 2 gives 0 and position 7 gives
     * -1.
     */
    protected fun mapToIndexInData(adapterPosition: Int): Int {
        val dataTotalCount = getDataItemCount()
        return when {
            dataTotalCount <= 0 -> -1
            else -> {
                (adapterPosition - getHeadItemCount()).takeIf { dataTotalCount > it && it >= 0 }?: -1
            }
        }
    }

    /**
     * The holder's class, set when it was created, chooses the hook. Each hook gets an index
     * within its own block.
     */
    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.HeadViewHolder -> onBindHeadViewHolder(holder, mapToIndexInHead(position))
            is ViewHolder.FootViewHolder -> onBindFootViewHolder(holder, mapToIndexInFoot(position))
            is ViewHolder.DataViewHolder -> onBindDataViewHolder(holder, mapToIndexInData(position))
        }
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, RecyclerView's base version calls the two-argument
            // onBindViewHolder, so this leads to a full rebind.
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        when (holder) {
            is ViewHolder.HeadViewHolder -> onBindHeadViewHolder(holder, mapToIndexInHead(position), payloads)
            is ViewHolder.FootViewHolder -> onBindFootViewHolder(holder, mapToIndexInFoot(position), payloads)
            is ViewHolder.DataViewHolder -> onBindDataViewHolder(holder, mapToIndexInData(position), payloads)
        }
    }

    /**
     * Payload values sent with notifyItemChanged to show or hide a foot row without removing it.
     */
    sealed class HeadFootVisibility {
        object Visible : HeadFootVisibility()
        object Invisible : HeadFootVisibility()
        object Gone : HeadFootVisibility()
    }

    /**
     * Sealed, so the when blocks above cover every holder kind without needing an else branch.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open class HeadViewHolder(view: View) : ViewHolder(view)
        open class DataViewHolder(view: View) : ViewHolder(view)
        open class FootViewHolder(view: View) : ViewHolder(view)
    }


    /*                                   methods for use in child class                                   */

    companion object {
        /**
         * 5 head ids, 890 data ids and 5 foot ids. The three ranges must not overlap, because
         * onCreateViewHolder relies on this.
         */
        private val HeadViewTypeIdRange = 100..104
        // 890 ids for data view types
        private val DataViewTypeIdRange = 105..994
        private val FootViewTypeIdRange = 995..999
    }

    //param addingNow if it's false, must use insertHeadView to insert layout
    @Throws(IllegalStateException::class)
    protected fun registerHeadViewLayout(layoutResId: Int? = null, addingNow: Boolean = true): Int {
        // Ids are handed out from 100 upward in order of registration. The sixth call throws.
        val registeredHeadCount = this.getRegisteredHeadCount()
        if (registeredHeadCount < HeadViewTypeIdRange.count()) {
            val itemViewTypeId = HeadViewTypeIdRange.first + registeredHeadCount
            headTypeId2LayoutResIdMap[itemViewTypeId] = layoutResId
            // When addingNow is true the id is added to the list without any notify call, so
            // RecyclerView learns of it only at its next refresh.
            if (addingNow) {
                headTypeIdList.add(itemViewTypeId)
            }
            return itemViewTypeId
        } else {
            throw IllegalStateException("Only supports up to ${HeadViewTypeIdRange.count()} head views registered in HeadFootAdapter")
        }
    }

    /**
     * Only ids that were registered but are not shown are inserted. Unknown ids are ignored
     * without any error.
     */
    protected fun insertHeadView(headTypeId: Int) {
        if (headTypeIdList.indexOf(headTypeId) >= 0) {
            // head type id alreay inserted, head type id is unique, no need insert again
            return
        }

        if (headTypeId2LayoutResIdMap.keys.contains(headTypeId)) {
            headTypeIdList.add(headTypeId)
            // Sorting ascending restores registration order. If 100 and 102 are shown and 101 is
            // inserted, the list becomes [100, 101, 102] and position 1 is notified.
            headTypeIdList.sort()
            val insertItemPosition = headTypeIdList.indexOf(headTypeId)
            this.notifyItemInserted(insertItemPosition)
        }
    }

    /**
     * Because heads start at position 0, the list index is also the adapter position that is
     * refreshed.
     */
    protected fun updateHeadView(headTypeId: Int) {
        if (headTypeIdList.indexOf(headTypeId) < 0) {
            return
        }

        val updatePosition = headTypeIdList.indexOf(headTypeId)
        notifyItemChanged(updatePosition)
    }

    protected fun removeHeadView(headTypeId: Int) {
        if (headTypeIdList.indexOf(headTypeId) < 0) {
            return
        }

        // The position is taken before the removal, because RecyclerView still holds the row
        // there.
        val removePosition = headTypeIdList.indexOf(headTypeId)
        if (headTypeIdList.remove(headTypeId)) {
            notifyItemRemoved(removePosition)
        }
    }

    /**
     * True only while the id is in the shown list. Being registered alone is not enough.
     */
    protected fun isHeadViewInserted(headTypeId: Int): Boolean {
        return headTypeIdList.contains(headTypeId)
    }

    //param addingNow if it's false, must use insertFootView to insert layout
    @Throws(IllegalStateException::class)
    protected fun registerFootViewLayout(layoutResId: Int? = null, addingNow: Boolean = true): Int {
        // Throws once all 5 foot ids have been handed out.
        val registeredFootCount = this.getRegisteredFootCount()
        if (registeredFootCount < FootViewTypeIdRange.count()) {
            // Foot ids are handed out downward from 999: the first registration gets 999, the next
            // gets 998, and so on. Adding at the end keeps footTypeIdList in descending order, the
            // same order insertFootView sorts into.
            val itemViewTypeId = FootViewTypeIdRange.last - registeredFootCount
            footTypeId2LayoutResIdMap[itemViewTypeId] = layoutResId
            if (addingNow) {
                footTypeIdList.add(itemViewTypeId)
            }
            return itemViewTypeId
        } else {
            throw IllegalStateException("Only supports up to ${FootViewTypeIdRange.count()} foot views registered in HeadFootAdapter")
        }
    }

    /**
     * As with heads, unregistered ids are ignored and ids already shown are skipped.
     */
    protected fun insertFootView(footTypeId: Int) {
        if (footTypeIdList.indexOf(footTypeId) >= 0) {
            // foot type id alreay inserted, no need insert again
            return
        }

        if (footTypeId2LayoutResIdMap.keys.contains(footTypeId)) {
            footTypeIdList.add(footTypeId)
            footTypeIdList.sortDescending()
            // list like 995 -> 996 -> 997 -> 998 -> 999
            // desc these numbers
            val insertFootPosition = footTypeIdList.indexOf(footTypeId)
            // Foot indexes count backwards from the last position, taken from the count with the
            // new foot in it.
            notifyItemInserted(itemCount - 1 - insertFootPosition)
        }
    }

    /**
     * Ids not shown are ignored. The registration stays, so insertFootView can bring the foot back
     * later.
     */
    protected fun removeFootView(footTypeId: Int) {
        if (footTypeIdList.indexOf(footTypeId) < 0) {
            return
        }

        // Foot indexes count backwards from the last position; it is taken before removal, because
        // that is the position RecyclerView still holds.
        val removePosition = itemCount - 1 - footTypeIdList.indexOf(footTypeId)
        if (footTypeIdList.remove(footTypeId)) {
            notifyItemRemoved(removePosition)
        }
    }

    /**
     * Hiding removes the row entirely. To keep its space instead, send a HeadFootVisibility
     * payload.
     */
    protected fun hideFootView(footTypeId: Int) {
        this.removeFootView(footTypeId)
    }

    /**
     * Showing is the same as insertFootView, so the id must have been registered.
     */
    protected fun showFootView(footTypeId: Int) {
        this.insertFootView(footTypeId)
    }

    @Throws(IllegalStateException::class)
    protected fun nextDataItemViewTypeId(): Int {
        if (generatedDataTypeIdCount < DataViewTypeIdRange.count()) {
            // also returns the count before it is incremented, so the first call gives 105, the
            // next 106, and so on.
            return DataViewTypeIdRange.first + generatedDataTypeIdCount.also { generatedDataTypeIdCount += 1 }
        } else {
            throw IllegalStateException("Only supports up to ${DataViewTypeIdRange.count()} data view types in BaseAdapter for RecyclerView")
        }
    }

    /**
     * Rebinds every row, heads and feet included.
     */
    open fun setNewDataByNotifyWholeChange(newData: List<T>) {
        data = newData
        notifyDataSetChanged()
    }
    fun setNewDataByNotifyDataRangeOnly(newData: List<T>) {
        val oldSize = data.size
        data = newData
        // The range starts after the heads and covers the rows both lists have and the feet after
        // them. If the new list is longer or shorter than the old one, the difference is reported as
        // inserted or removed at the end, so the first rows stay where they were.
        notifyItemRangeChanged(getHeadItemCount(), minOf(oldSize, newData.size) + getFootItemCount())
        if (newData.size > oldSize) notifyItemRangeInserted(getHeadItemCount() + oldSize + getFootItemCount(), newData.size - oldSize)
        if (newData.size < oldSize) notifyItemRangeRemoved(getHeadItemCount() + newData.size + getFootItemCount(), oldSize - newData.size)
    }

    /**
     * The diff runs on Dispatchers.Default. The data is then replaced and the updates are
     * dispatched back on Main, so the list changes on the same thread that binds rows.
     */
    fun submitNewDataByDiffCalc(newData: List<T>, dataIcb: DiffUtil.ItemCallback<T>, coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val oldData: List<T> = this@BaseHeadFootAdapter.data
                val diffCallback = DataDiffCallback(oldData, newData, dataIcb)
                // detectMoves is true, so reordered items can be reported as moves instead of
                // removal plus insertion.
                val diffResult = withContext(Dispatchers.Default) {
                    DiffUtil.calculateDiff(diffCallback, true)
                }
                // The data is replaced before the dispatch, so rows bound during the dispatch read
                // the new list.
                data = newData
                diffResult.dispatchUpdatesTo(this@BaseHeadFootAdapter)
            } catch (e: Exception) {
                // Any exception from the diff or the dispatch falls back to range notifications
                // with the new list.
                this@BaseHeadFootAdapter.setNewDataByNotifyDataRangeOnly(newData)
            }
        }
    }

    /**
     * The old and new lists both begin with the current heads, so diff positions match adapter
     * positions. Feet are in neither list, so the dispatched updates never refer to foot rows.
     */
    open inner class DataDiffCallback<T>(private val oldData: List<T>, private val newData: List<T>, private val dataIcb: DiffUtil.ItemCallback<T>) :
            DiffUtil.Callback() {
        /**
         * Read once, on first use inside calculateDiff, and kept for the whole calculation.
         */
        private val headCount: Int by lazy {
            this@BaseHeadFootAdapter.getHeadItemCount()
        }
        private val lastHeadPosition: Int by lazy {
            headCount - 1
        }

        override fun getOldListSize(): Int {
            return oldData.size + headCount
        }

        override fun getNewListSize(): Int {
            return newData.size + headCount
        }

        /**
         * A head matches only the head at the same index. A head never matches a data row. Data
         * rows are compared by the given item callback.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when {
                oldItemPosition <= lastHeadPosition && newItemPosition <= lastHeadPosition -> oldItemPosition == newItemPosition
                oldItemPosition > lastHeadPosition && newItemPosition > lastHeadPosition -> {
                    val oldDataPosition  = oldItemPosition - headCount
                    val newDataPosition  = newItemPosition - headCount
                    dataIcb.areItemsTheSame(oldData[oldDataPosition]!!, newData[newDataPosition]!!)
                }
                else -> false
            }
        }

        /**
         * Heads always count as unchanged, so a diff never rebinds them.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when {
                oldItemPosition <= lastHeadPosition && newItemPosition <= lastHeadPosition -> true
                oldItemPosition > lastHeadPosition && newItemPosition > lastHeadPosition -> {
                    val oldDataPosition  = oldItemPosition - headCount
                    val newDataPosition  = newItemPosition - headCount
                    dataIcb.areContentsTheSame(oldData[oldDataPosition]!!, newData[newDataPosition]!!)
                }
                else -> false
            }
        }

        /**
         * DiffUtil calls this only for pairs that are the same item but whose contents differ.
         * Heads always have equal contents, so only data positions arrive here.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldDataPosition  = oldItemPosition - headCount
            val newDataPosition  = newItemPosition - headCount
            return dataIcb.getChangePayload(oldData[oldDataPosition]!!, newData[newDataPosition]!!)
        }
    }


}
