/*
 * Fetches the first page of a user's owned NFT copies and shows them in a two-column grid, with an
 * empty note when none come back. The copies live in one list that the request fills and the
 * inline adapter reads. Subclasses can swap the request and the tap action by overriding request
 * and open. Subscriptions are cleared when the view goes, and each new view sends a new request.
 */
package xxx.inner.android.nft.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import xxx.inner.android.R
import xxx.inner.android.common.NftImageShowLayout
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor.apiResponseCommonProcessing
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.nft.NftDataBean
import xxx.inner.android.nft.NftDataListWrap
import xxx.inner.android.nft.detail.NftDetailCollectActivity

/** A user's owned NFT copies, two a row; a copy opens its owned-copy detail. */
open class NftUserCollectFragment : Fragment() {

    companion object {
        fun newInstance(userCode: String) = NftUserCollectFragment().apply {
            arguments = Bundle().apply { putString("nft_key_user_code", userCode) }
        }
    }

    /**
     * Cleared, not disposed, in onDestroyView, so it still takes subscriptions when the view is
     * created again.
     */
    protected val compositeDisposable = CompositeDisposable()
    private val items = mutableListOf<NftDataBean>()

    /**
     * Only page 1 is ever asked for here.
     */
    protected open fun request(userCode: String, page: Int): Single<ApiResBody<NftDataListWrap>> =
        ApiNetServer.rxRequests.listCollectionsOwned(userCode, page)

    /**
     * A copy without an ownCode opens with an empty code.
     */
    protected open fun open(item: NftDataBean) = NftDetailCollectActivity.start(context, item.ownCode ?: "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nft_fragment_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.nft_list_rv)!!
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.nft_item_user_list, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                // Half the screen width to match the two columns; a 1080-pixel screen gives 540.
                val width = resources.displayMetrics.widthPixels / 2
                holder.itemView.findViewById<NftImageShowLayout>(R.id.nft_cover_show)!!.run {
                    // Missing preview fields fall back to an empty url and sizes of 0, and a
                    // missing state falls back to 0.
                    showImage(item.previewImg?.url ?: "", width, item.previewImg?.width ?: 0, item.previewImg?.height ?: 0)
                    setState(item.state ?: 0)
                }
                holder.itemView.findViewById<TextView>(R.id.nft_name_tv)!!.text = item.name ?: ""
                // Fills the count string with the copy's number and the total count, each 0 when
                // missing.
                holder.itemView.findViewById<TextView>(R.id.nft_number_tv)!!.text =
                    getString(R.string.nft_work_count, item.number ?: 0, item.count ?: 0)
                holder.itemView.setOnClickListener { open(item) }
            }
        }
        val userCode = arguments?.getString("nft_key_user_code") ?: ""
        // Errors are only logged, and the list and the empty note stay as they were.
        apiResponseCommonProcessing(request(userCode, 1), activity)
            .subscribe({
                // The answer replaces the list rather than adding to it, so a repeated request
                // does not duplicate copies.
                items.clear()
                items.addAll(it.dataList ?: emptyList())
                list.adapter?.notifyDataSetChanged()
                // An empty or missing dataList shows the empty note.
                view.findViewById<TextView>(R.id.nft_empty_tv)!!.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
