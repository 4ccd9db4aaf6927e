/*
 * Keeps its own mutable copy of the owner list, so later changes never touch the caller's list.
 * updateList replaces the whole list and redraws everything, while appendList adds a page at the
 * end and announces only the inserted range. Each bind wires the row's click to the owner's
 * profile and fills in the avatar, the name and the copy-number text, showing missing values as
 * empty text or zero.
 */
package xxx.inner.android.nft.detail

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import xxx.inner.android.R
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.nft.NftOwnerUserBean
import xxx.inner.android.user.UserBrowseActivity

/** The rows of an NFT's owners: avatar, name and the number of the copy each holds. */
class NftAlreadyBuyUserAdapter(
    list: List<NftOwnerUserBean>,
    private val compositeDisposable: CompositeDisposable
) : RecyclerView.Adapter<NftAlreadyBuyUserAdapter.Holder>() {

    private val items = list.toMutableList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun updateList(list: List<NftOwnerUserBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The context is not used. With 10 rows shown and a page of 5 appended, rows 10 to 14 are
     * announced as inserted.
     */
    fun appendList(list: MutableList<NftOwnerUserBean>, @Suppress("UNUSED_PARAMETER") context: Context) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.nft_item_already_buy_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = items[position]
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens the profile once; each subscription is added to the caller's
        // CompositeDisposable.
        holder.itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            holder.itemView.context.startActivity(Intent(holder.itemView.context, UserBrowseActivity::class.java).putExtra("userId", user.authorCode))
        }.addTo(compositeDisposable)
        holder.itemView.findViewById<AvatarDraweeView>(R.id.owner_avatar_adv)!!
            .loadAvatarAndKindIcon(user.authorAvatar?.url ?: "", user.authorIcon ?: "")
        holder.itemView.findViewById<TextView>(R.id.owner_name_tv)!!.text = user.authorName ?: ""
        // nft_work_count receives the copy number first and the total count second, each 0 when
        // missing.
        holder.itemView.findViewById<TextView>(R.id.owner_number_tv)!!.text =
            holder.itemView.context.getString(R.string.nft_work_count, user.number ?: 0, user.count ?: 0)
    }
}
