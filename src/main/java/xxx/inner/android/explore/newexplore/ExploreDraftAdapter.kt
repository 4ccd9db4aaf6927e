/*
 * Flattens two sections into one list of rows: a title and one row per creator, then a title and
 * one row per shared commission. Every change to creators or items rebuilds rows through update()
 * and redraws the whole list, and a section without entries loses its title as well. Click
 * subscriptions go into the shared CompositeDisposable. Opening a share either starts its detail
 * screen or fetches its price and shows the pay dialog, whose choice goes to onPayChosen together
 * with the share's code and row position.
 */
package xxx.inner.android.explore.newexplore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem
import xxx.inner.android.explore.newexplore.draft.ExploreDraftUserBean
import xxx.inner.android.explore.newexplore.draft.detail.DraftShareDetailActivity
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * The commission page's list (ExploreDraftFragment): a title and the creators, then a title and the shared commissions.
 * A share opens its detail; one to pay for first shows its price in ExploreDraftPayWatchDialog, whose choice goes to
 * [onPayChosen] (0 wallet, 1 Alipay, 2 set a trade password, 3 WeChat Pay) with the share's code and row.
 */
class ExploreDraftAdapter(
    data: List<ExploreDraftItem>,
    private val activity: FragmentActivity,
    private val compositeDisposable: CompositeDisposable,
    private val onPayChosen: (Int, String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Lets code outside the adapter reach the activity it was built with.
         */
        fun getActivity(adapter: ExploreDraftAdapter): FragmentActivity = adapter.activity
    }

    /**
     * Creators, shares and the flattened rows are kept apart, and rows is the only list the
     * RecyclerView reads.
     */
    private var creators: List<ExploreDraftUserBean> = emptyList()
    /**
     * Copied into a mutable list so that setItems and appendItems can change it in place.
     */
    private val items = data.toMutableList()
    private var rows: List<ExploreDraftRow> = emptyList()

    /**
     * Replaces the creators; an empty list removes the creator section together with its title.
     */
    fun setHeaderDrafts(list: List<ExploreDraftUserBean>) {
        creators = list
        update()
    }

    fun setItems(list: List<ExploreDraftItem>) {
        // Clears before adding, so setItems replaces the shares instead of appending to them.
        items.clear()
        items.addAll(list)
        update()
    }

    fun appendItems(list: List<ExploreDraftItem>, @Suppress("UNUSED_PARAMETER") fragment: Fragment) {
        // Adds after the existing shares; the fragment argument is not used.
        items.addAll(list)
        update()
    }

    /** A share paid for at [position] opens at once from now on. */
    fun onPaySuccess(position: Int) {
        (rows.getOrNull(position)?.data as? ExploreDraftItem)?.bean()?.needPayToWatch = 0
        // Only this row redraws, so its pay label hides and later clicks open the detail directly;
        // a position out of range or a row that isn't a share leaves every flag as it was.
        notifyItemChanged(position)
    }

    private fun update() {
        // Example: 2 creators and 3 shares give 7 rows (a title, 2 creator rows, a title, 3 share
        // rows); with no creators it is 4 rows starting with the shares title.
        rows = section(ExploreDraftRowType.TITLE_FOR_CREATE, ExploreDraftRowType.USER, creators) +
            section(ExploreDraftRowType.TITLE_FOR_NORMAL, ExploreDraftRowType.NONE, items)
        // The whole list redraws, since rows shift whenever a section appears or grows.
        notifyDataSetChanged()
    }

    /**
     * The title row carries no data, while each entry row keeps its object for onBindViewHolder to
     * cast.
     */
    private fun section(title: ExploreDraftRowType, type: ExploreDraftRowType, list: List<Any>) =
        if (list.isEmpty()) emptyList() else listOf(ExploreDraftRow(title.type, null)) + list.map { ExploreDraftRow(type.type, it) }

    override fun getItemCount() = rows.size

    /**
     * The row's type number also serves as the view type that picks the holder.
     */
    override fun getItemViewType(position: Int) = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ExploreDraftRowType.USER.type ->
                DraftCreatorMessageViewHolder(inflater.inflate(R.layout.explore_item_draft_creator, parent, false), compositeDisposable)
            // Share rows get the adapter so their clicks can call open and use its disposables.
            ExploreDraftRowType.NONE.type -> DraftNormalItemViewHolder(inflater.inflate(R.layout.explore_item_draft_share, parent, false), this)
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.explore_item_draft_title, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Holders are matched by class, so title rows fall to the else branch and get the creators
        // or shares label from their title type.
        when (holder) {
            is DraftCreatorMessageViewHolder -> holder.bind(row.data as ExploreDraftUserBean)
            is DraftNormalItemViewHolder -> holder.bind(row.data as ExploreDraftItem)
            else -> (holder.itemView as TextView).setText(
                if (row.type == ExploreDraftRowType.TITLE_FOR_CREATE.type) R.string.draft_page_creators else R.string.draft_page_shares
            )
        }
    }

    /** Opens a share, or for one to pay for, its price and the ways to pay. */
    private fun open(item: ExploreDraftItem, position: Int) {
        // A share without a code does nothing when clicked.
        val code = item.bean().code ?: return
        // Any needPayToWatch value other than 1 opens the detail at once.
        if (item.bean().needPayToWatch != 1) return DraftShareDetailActivity.start(activity, code)
        // Asks the server for the price; a reply without payInfo shows no dialog, and errors go to
        // ErrorConsumer.
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.viewDraftSharePayInfo(code), activity)
            .subscribe({ wrap ->
                val info = wrap.payInfo ?: return@subscribe
                // Each dialog choice calls onPayChosen with its own number from 0 to 3, plus this
                // share's code and row.
                ExploreDraftPayWatchDialog().setMoneyInfo(info).setOnSureClickListener(object : ExploreDraftPayWatchDialog.OnSureClickListener {
                    override fun payPacket() = onPayChosen(0, code, position)
                    override fun payAli() = onPayChosen(1, code, position)
                    override fun setPw() = onPayChosen(2, code, position)
                    override fun payWeChat() = onPayChosen(3, code, position)
                }).show(activity.supportFragmentManager, ExploreDraftPayWatchDialog::class.java.simpleName)
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    class DraftCreatorMessageViewHolder(view: View, private val compositeDisposable: CompositeDisposable) : RecyclerView.ViewHolder(view) {
        fun bind(creator: ExploreDraftUserBean) {
            // The avatar comes from the creator's head media URL, which may be null, and the kind
            // icon is passed along with it.
            CommonExploreLoadImageUtils.INSTANCE.loadAvatarImageAndKindIcon(
                itemView.findViewById<AvatarDraweeView>(R.id.adv_creator_head)!!, creator.creatorHead?.url, creator.creatorIcon
            )
            itemView.text(R.id.tv_creator_name).text = creator.creatorName
            itemView.text(R.id.tv_creator_content).text = creator.creatorDesc
            itemView.text(R.id.tv_draft_creator_obey_num).text =
                itemView.context.getString(R.string.draft_creator_obey_num, creator.creatorFinishTime)
            // The invite label is hidden on every creator row in this list.
            itemView.text(R.id.tv_draft_invite_creator).visibility = View.GONE
            // Every bind adds another click subscription, which lives as long as the shared
            // CompositeDisposable.
            itemView.clicks().subscribe(DraftCreatorClickHandler(creator, this, itemView)).addTo(compositeDisposable)
        }
    }

    class DraftNormalItemViewHolder(view: View, val adapter: ExploreDraftAdapter) : RecyclerView.ViewHolder(view) {
        fun bind(item: ExploreDraftItem) {
            val bean = item.bean()
            // A null origin or name leaves the text blank.
            itemView.text(R.id.tv_share_user).text = item.origin?.originName
            itemView.text(R.id.tv_draft_title).text = bean.detail?.userDemand
            itemView.text(R.id.tv_share_content).text = bean.finishComment
            // The creator line is filled only when the share has a creator name; otherwise it is
            // set to null.
            itemView.text(R.id.tv_draft_creator).text =
                bean.creatorInfo?.originName?.let { itemView.context.getString(R.string.draft_page_creator, it) }
            // The pay label shows only for needPayToWatch 1, the same test that open uses.
            itemView.text(R.id.tv_draft_pay_watch).visibility = if (bean.needPayToWatch == 1) View.VISIBLE else View.GONE
            itemView.text(R.id.tv_share_user).clicks().subscribe(DraftItemOriginClickHandler(item, this)).addTo(adapter.compositeDisposable)
            itemView.text(R.id.tv_draft_creator).clicks().subscribe(DraftItemBeanCreatorClickHandler(item, this))
                .addTo(adapter.compositeDisposable)
            // adapterPosition is read when the click happens, so open gets the row where the item
            // sits at that moment.
            itemView.clicks().subscribe { adapter.open(item, adapterPosition) }.addTo(adapter.compositeDisposable)
        }
    }
}

/**
 * Looks up a TextView by id and throws at once if the view has none.
 */
private fun View.text(id: Int): TextView = findViewById(id)!!
