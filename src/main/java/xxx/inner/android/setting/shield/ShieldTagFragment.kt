/*
 * Lists the blocked tags. requestBlackList loads them, fills the adapter and toggles the empty
 * image, and it runs at view creation, on pull to refresh and after each removal. confirmRemove
 * asks first and on yes removes by id, then reloads the whole list. openTag opens
 * TagBrowseActivity for the tapped tag.
 */
package xxx.inner.android.setting.shield

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseFragment
import app.inner.android.ErrorConsumer
import app.inner.android.R
import app.inner.android.tag.TagBrowseActivity
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** Block settings: the blocked tags; a tap opens the tag page, the row's action removes the block after a confirm. */
class ShieldTagFragment : BaseFragment() {
    /**
     * Built once per fragment with method references to this fragment, so it is reused when the
     * view is rebuilt.
     */
    private val adapter = BlackListAdapter(emptyList(), ::confirmRemove, ::openTag)

    override fun getScreenPageName() = "屏蔽-标签"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.user_frag_setting_black_list, container, false)
        view.findViewById<TextView>(R.id.top_bar_title_tv)!!.setText(R.string.user_setting_blocked_tags)
        view.findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { parentFragmentManager.popBackStack() }.addTo(compositeDisposable)
        view.findViewById<RecyclerView>(R.id.black_list_rv)!!.let {
            it.layoutManager = BxLinearLayoutManager(context)
            it.adapter = adapter
        }
        // Pull to refresh runs the same full request.
        view.findViewById<CommonSwipeRefreshLayout>(R.id.black_list_srl)!!.setOnRefreshListener { requestBlackList(view) }
        requestBlackList(view)
        return view
    }

    private fun requestBlackList(view: View) {
        // doFinally stops the spinner whether the request succeeds or fails.
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.getTagBlacklist(), activity)
            .doFinally { view.findViewById<CommonSwipeRefreshLayout>(R.id.black_list_srl)!!.isRefreshing = false }
            .subscribe(Consumer {
                // A null list counts as empty, which shows the empty image.
                val list = it.blackList.orEmpty()
                adapter.setItems(list)
                view.findViewById<View>(R.id.black_list_nothing_iv)!!.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }, ErrorConsumer()).addTo(compositeDisposable)
    }

    private fun confirmRemove(tag: BlackList) {
        AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setMessage("是否将 ${tag.userName} 移出屏蔽列表")
            .setPositiveButton("是") { _, _ ->
                ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeTagFromBlacklist(tag.id), activity)
                    .subscribe(Consumer { requireView().let(::requestBlackList) }, ErrorConsumer()).addTo(compositeDisposable)
            }
            .setNegativeButton("否", DismissClickListener.INSTANCE)
            .show()
    }

    private fun openTag(tag: BlackList) {
        // The tag's id is passed under the "tagId" extra.
        startActivity(Intent(requireActivity(), TagBrowseActivity::class.java).putExtra("tagId", tag.id))
    }
}
