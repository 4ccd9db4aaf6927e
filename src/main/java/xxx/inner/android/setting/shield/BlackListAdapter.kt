/*
 * Shows the block list items in a bound row layout. setItems replaces the list wholesale and
 * redraws all rows. Each bind sets BR.item, runs the binding at once and sets fresh tap and remove
 * listeners capturing that row's item.
 */
package xxx.inner.android.setting.shield

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BR
import app.inner.android.R

/** Rows of a block list (users or tags): a tap opens the item, the row's action asks to remove it. */
class BlackListAdapter(
    private var items: List<BlackList>,
    private val onRemove: (BlackList) -> Unit,
    private val onClick: (BlackList) -> Unit
) : RecyclerView.Adapter<BlackListAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<BlackList>) {
        items = list
        /**
         * Full refresh with no diff, so every visible row is rebound.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.user_item_black_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(BR.item, item)
        // Binding runs now, not at the next frame, so a recycled row shows the new item at once.
        holder.binding.executePendingBindings()
        // Listeners are set on every bind, so a recycled row reports its current item, not the one
        // it showed before.
        holder.binding.root.setOnClickListener { onClick(item) }
        holder.binding.root.findViewById<View>(R.id.black_user_cancel_action_tv)!!.setOnClickListener { onRemove(item) }
    }
}
