/*
 * Shows nations grouped under title rows so the user can pick a calling code, then hands the
 * chosen code to a weakly held listener and closes. The view model's load starts in onCreate.
 * onViewCreated wraps the nations LiveData in a CombinedLiveData, and each non-empty list it emits
 * gets a sticky-header decoration and an adapter. The adapter turns TableItem types into two view
 * types: nation rows inflated from a layout, and title rows built in code as styled TextViews.
 * Tapping a nation row reads its Nation.Ui content and reports its calling code.
 */
package xxx.inner.android.common

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import xxx.inner.android.BaseFragment
import xxx.inner.android.CombinedLiveData
import xxx.inner.android.R
import xxx.inner.android.SourceObserver
import xxx.inner.android.ViewIds
import xxx.inner.android.entity.Nation

class PickCallingCodeFragment() :
        BaseFragment() {

    /**
     * Only this constructor sets a receiver. When the framework restores the fragment it uses the
     * no-argument constructor, so listenerRef keeps its empty default.
     */
    constructor(receiver: CallingCodeListener) : this() {
        listenerRef = WeakReference(receiver)
    }

    /**
     * Held weakly so the fragment does not keep the receiver alive; if it has been collected, or
     * the fragment was re-created without it, a tap only closes the picker.
     */
    private var listenerRef: WeakReference<CallingCodeListener> = WeakReference(null)

    /**
     * Called for every nation tap. The picker closes whether or not a receiver is still reachable.
     */
    private fun notifyListener(callingCode: String) {
        listenerRef.get()?.onSelected(callingCode)
        close()
    }

    private val viewModel: CallingCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it happens once per fragment instance and not again each time the
        // view is rebuilt.
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pick_calling_code_fragment, container, false)
    }

    private fun onClose(view: View) {
        close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatImageButton>(ViewIds.closeButton).setOnClickListener { onClose(it) }
        val liveData = viewModel.nations()
        val multiSource = CombinedLiveData<List<TableItem>>()
        multiSource.addSource(liveData, SourceObserver(multiSource))
        // A null or empty emission is ignored. Each non-empty emission builds a new decoration and
        // a new adapter over that list.
        multiSource.observe(this, Observer { numbers: List<TableItem>? ->
            if (numbers != null && numbers.isNotEmpty()) {
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.nationList)
                // A position counts as a header when the item there is TITLE. Through getOrNull, a
                // position past the end of the list is never a header.
                val headerDecor = StickyHeaderDecoration(recyclerView) { position ->
                    numbers.getOrNull(position)?.type == TableItem.ItemType.TITLE
                }
                recyclerView.addItemDecoration(headerDecor)
                val adapter = TableAdapter(numbers)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * For TITLE rows the content is a String, and for NATION rows it is a Nation.Ui, which is what
     * onBindViewHolder checks for. With the defaults, an instance is an empty title.
     */
    @Keep
    data class TableItem(val type: ItemType = ItemType.TITLE, val content: Any = "") {

        /**
         * The numeric code doubles as the RecyclerView view type, which ties getItemViewType to
         * onCreateViewHolder.
         */
        enum class ItemType(private val int: Int) {
            TITLE(1), NATION(2);

            fun code() = int
        }
    }

    inner class TableAdapter(private val items: List<TableItem>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class NationViewHolder(val view: View) : RecyclerView.ViewHolder(view)
        inner class TitleViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        // Full width, 36dp converted to pixels
        private val layoutParams by lazy {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (36 * Resources.getSystem().displayMetrics.density).roundToInt()
            )
        }

        /**
         * This is 16dp converted with the system display density. For example, a density of 2.0
         * gives 32 px on each side.
         */
        private val horizontalPadding by lazy {
            (16 * Resources.getSystem().displayMetrics.density).roundToInt()
        }

        /**
         * Lazy because requireContext needs an attached fragment. The color is resolved once, when
         * the first title row is styled.
         */
        private val backgroundColor by lazy {
            ContextCompat.getColor(requireContext(), R.color.light_gray_fa)
        }

        private val textColor by lazy {
            ContextCompat.getColor(requireContext(), R.color.normal_text_color)
        }

        private fun style(view: TextView) {
            // Every title view gets the same LayoutParams instance, so all title rows share that
            // full-width, 36dp-high size.
            view.layoutParams = layoutParams
            view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            view.gravity = Gravity.CENTER_VERTICAL
            view.setBackgroundColor(backgroundColor)
            view.setTextColor(textColor)
            view.textSize = 16F
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any view type other than NATION's code becomes a title row.
            return when (viewType) {
                TableItem.ItemType.NATION.code() -> NationViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.nation_calling_code_list_item,
                        parent,
                        false
                    )
                )
                else -> {
                    val context = parent.context
                    val view = TextView(context)
                    style(view)
                    TitleViewHolder(view)
                }
            }
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int {
            // Every type that is not TITLE maps to the NATION view type.
            return when (items[position].type) {
                TableItem.ItemType.TITLE -> TableItem.ItemType.TITLE.code()
                else -> TableItem.ItemType.NATION.code()
            }
        }

        private fun onNationClick(view: View, item: TableItem) {
            // The unchecked cast is reached only through the click listener, and onBindViewHolder
            // sets that listener only after confirming the content is a Nation.Ui.
            val nation = item.content as Nation.Ui
            notifyListener(nation.callingCode)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position outside the list binds nothing.
            val item = items.getOrNull(position) ?: return
            when (holder) {
                is NationViewHolder -> {
                    // The row is bound, and its click listener attached, only when both the item
                    // type and the content class match this holder.
                    if (item.type == TableItem.ItemType.NATION) {
                        if (item.content is Nation.Ui) {
                            holder.view.findViewById<AppCompatTextView>(ViewIds.countryNameText).text =
                                item.content.countryName
                            holder.view.findViewById<AppCompatTextView>(ViewIds.callingCodeText).text =
                                holder.view.context.getString(
                                    R.string.common_plus_number_format2,
                                    item.content.callingCode
                                )
                            holder.view.setOnClickListener {
                                onNationClick(it, item)
                            }
                        }
                    }
                }
                is TitleViewHolder -> {
                    if (item.type == TableItem.ItemType.TITLE) {
                        if (item.content is String) {
                            holder.textView.text = item.content
                        }
                    }
                }
            }

        }
    }

    /**
     * Implemented by whoever opens the picker. It receives the callingCode string of the tapped
     * nation.
     */
    interface CallingCodeListener {
        fun onSelected(callingCode: String)
    }
}
