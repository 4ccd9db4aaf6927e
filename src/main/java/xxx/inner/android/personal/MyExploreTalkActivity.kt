/*
 * Shows the user's own talks in a list with pull-to-refresh and load-more paging, all backed by
 * ExploreTalkViewModel. onCreate wires the back button and attaches the adapter once the
 * RecyclerView has laid out. It then observes talkList and loadMoreState through
 * NonNullMediatorLiveData wrappers that forward each value to the adapter, and starts the first
 * refresh. Tapping a row records the row's index and opens TalkDetailListActivity. A later result
 * with code 999 hands that index to the view model's delete and resets it to -1.
 */
package xxx.inner.android.personal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.LiveDataObserver
import app.inner.android.NonNullMediatorLiveData
import app.inner.android.R
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.common.CommonKt
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.explore.newexplore.ExploreTalkDiffCallback
import xxx.inner.android.explore.newexplore.ExploreTalkViewModel
import xxx.inner.android.explore.newexplore.TalkItemBean
import xxx.inner.android.explore.newexplore.talk.TalkDetailListActivity
import xxx.inner.android.media.image.SimpleImageView

class MyExploreTalkActivity : BaseActivity() {
    private val viewModel: ExploreTalkViewModel by viewModels()
    /**
     * Stays null until the RecyclerView has laid out, so the observers below use ?. and skip any
     * value that arrives earlier; the adapter is then built from talkList's current value, so that
     * data still shows.
     */
    private var mAdapter : ExploreTalkAdapter? = null
    /**
     * -1 means no row is selected; an item click sets it and onActivityResult consumes it and
     * resets it.
     */
    private var selectedIntoDetailPosition : Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_my_explore_talk)
        // throttleFirst lets only the first tap in each 1000 ms window through, so quick repeated
        // taps call finish once; the subscription lives in compositeDisposable.
        findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!.clicks().throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe {
            finish()
        }.addTo(compositeDisposable)
        // NOTE: 此时RecyclerView 可能还未完成布局 所以需要等布局完成后再设置adapter
        findViewById<RecyclerView>(R.id.explore_task_rv)!!.run {
            if (this.isLaidOut) {
                mAdapter = ExploreTalkAdapter(viewModel.talkList.getValue() ?: emptyList())
                mAdapter?.setOnLoadingMoreListener {
                    viewModel.loadMoreMyTalk()
                }
                this.setAdapter(mAdapter)
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A global layout callback fires on every layout pass, so it removes
                        // itself first to make sure the adapter is created only once.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mAdapter = ExploreTalkAdapter(viewModel.talkList.getValue() ?: emptyList())
                        mAdapter?.setOnLoadingMoreListener {
                            viewModel.loadMoreMyTalk()
                        }
                        this@run.setAdapter(mAdapter)
                    }
                })
            }
        }

        NonNullMediatorLiveData<List<TalkItemBean>>().run {
            addSource(viewModel.talkList, LiveDataObserver(this))
            observe(this@MyExploreTalkActivity, Observer {
                if (it != null) {
                    // Page 1 means a fresh load, so the whole list is replaced; later pages are
                    // diffed against the old list so only changed rows are updated.
                    if (viewModel.getCurrentPage() == 1) {
                        mAdapter?.setNewDataByNotifyWholeChange(it)
                    } else {
                        mAdapter?.submitNewDataByDiffCalc(it,
                                ExploreTalkDiffCallback(), this@MyExploreTalkActivity)
                    }
                    // The empty-state image shows only for an empty list, for example after a
                    // refresh that returns no talks.
                    findViewById<ImageView>(R.id.iv_talk_empty)!!.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            })
        }


        NonNullMediatorLiveData<LoadMoreAdapter.LoadMoreState>().run {
            addSource(viewModel.loadMoreState, LiveDataObserver(this))
            observe(this@MyExploreTalkActivity, Observer {
                if (it != null) {
                    // Each load-more state is passed on to the adapter, or dropped while mAdapter
                    // is still null.
                    mAdapter?.setLoadMoreState(it)
                }
            })
        }

        findViewById<CommonSwipeRefreshLayout>(R.id.srl_explore_talk)!!.setOnRefreshListener {
            launch {
                // finally clears the spinner even when refreshMyTalk throws or the coroutine is
                // cancelled, so the refresh indicator never stays stuck.
                try {
                    viewModel.refreshMyTalk()
                } finally {
                    findViewById<CommonSwipeRefreshLayout>(R.id.srl_explore_talk)!!.isRefreshing = false
                }
            }
        }

        // First load when the screen opens; a refresh loads page 1, so the observer replaces the
        // whole list.
        launch {
            viewModel.refreshMyTalk()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 999 acts, whatever the requestCode is; resetting to -1 afterwards stops
        // a later result from deleting the same index again.
        when (resultCode) {
            999 -> {
                viewModel.deleteSuccessTalk(selectedIntoDetailPosition)
                selectedIntoDetailPosition =-1
            }
            else -> {
            }
        }
    }

    /**
     * An inner class, so its holders can write selectedIntoDetailPosition and call the activity's
     * getString.
     */
    inner class ExploreTalkAdapter(talkList: List<TalkItemBean>) : LoadMoreAdapter<TalkItemBean>(talkList) {
        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder.DataViewHolder {
            return ExploreTalkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.explore_list_item_talk, parent, false))
        }

        override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
            // getOrNull makes an out-of-range index bind nothing instead of throwing.
            val talkObject = data.getOrNull(indexInData)
            if (talkObject != null && holder is ExploreTalkViewHolder) {
                holder.bindTalkObject(talkObject, indexInData)
            }
        }

        inner class ExploreTalkViewHolder(view: View) : BaseHeadFootAdapter.ViewHolder.DataViewHolder(view) {
            fun bindTalkObject(data: TalkItemBean, position: Int) {
                itemView.findViewById<TextView>(R.id.tv_explore_talk_title)!!.text = data.talkTitle ?: ""
                itemView.findViewById<TextView>(R.id.tv_explore_talk_flag)!!.text = data.fieldBean?.fieldName ?: ""
                // When commentInfo is null, the content text is cleared and the image is hidden.
                itemView.findViewById<TextView>(R.id.tv_explore_talk_content)!!.text = ""
                // Holders are recycled, so the content and image are reset first; otherwise a row
                // without commentInfo would show the previous row's text and image.
                itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!.visibility = View.GONE
                data.commentInfo?.let {
                    itemView.findViewById<TextView>(R.id.tv_explore_talk_content)!!.text = it.contentS ?: ""
                    // A null, empty or whitespace-only cover keeps the image hidden; only a
                    // non-blank cover is loaded and shown.
                    if (it.contentCover.isNullOrBlank()) {
                        itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!.visibility = View.GONE
                    } else {
                        itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!.run {
                            visibility = View.VISIBLE
                            loadImage(it.contentCover ?: "")
                        }

                    }
                }
                // The format string takes the comment count and the formatted talk time, in that order.
                itemView.findViewById<TextView>(R.id.tv_explore_talk_count)!!.text = String.format(getString(R.string.talk_comment_and_date), data.talkCommentCount,
                        CommonKt.formatData(data.talkTime))
                itemView.setOnClickListener {
                    // The index is looked up when the row is clicked, not taken from the bind-time
                    // position, so it matches the current list after rows were inserted or
                    // removed; it is -1 if the item is no longer in the list.
                    selectedIntoDetailPosition = this@ExploreTalkAdapter.data.indexOf(data)
                    // A null talkId is passed as an empty string.
                    TalkDetailListActivity.startActivity(this@MyExploreTalkActivity,data.talkId ?: "")
                }
            }

        }

    }
}
