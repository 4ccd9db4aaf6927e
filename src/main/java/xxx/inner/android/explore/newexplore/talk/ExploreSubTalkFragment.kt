/*
 * Shows one page of talk items in a RecyclerView for the talk type passed to newInstance, with
 * data held by an ExploreTalkViewModel. The adapter is created once the RecyclerView has been laid
 * out, and its load-more callback asks the view model for the next page. onViewCreated observes
 * the list and load-more state and pushes each change into the adapter. The first refresh runs on
 * the first onResume, and refreshTalk lets a caller refresh again and be told when it ends.
 */
package xxx.inner.android.explore.newexplore.talk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.CommonKt
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.explore.newexplore.ExploreTalkDiffCallback
import xxx.inner.android.explore.newexplore.ExploreTalkFragment
import xxx.inner.android.explore.newexplore.ExploreTalkViewModel
import xxx.inner.android.explore.newexplore.TalkItemBean
import xxx.inner.android.media.image.SimpleImageView
import app.inner.android.nonNull

class ExploreSubTalkFragment : BaseFragment() {

    companion object {
        /**
         * The argument key must match the one read in onViewCreated, or talkType does not get the
         * requested type.
         */
        fun newInstance(type: Int): ExploreSubTalkFragment {
            return ExploreSubTalkFragment().apply {
                arguments = Bundle().apply {
                    putInt("init_talk_type", type)
                }
            }
        }
    }

    /**
     * Declared inner so its view holders can use the fragment's isAdded, getString and
     * compositeDisposable.
     */
    inner class ExploreTalkAdapter(talkList: List<TalkItemBean>)
        : LoadMoreAdapter<TalkItemBean>(talkList) {
        inner class ExploreTalkViewHolder(view: View) : BaseHeadFootAdapter.ViewHolder.DataViewHolder(view) {
            /**
             * Every view in the row is written on each bind, so a recycled row keeps none of its
             * earlier item's title, flag, content or image state.
             */
            fun bindTalkObject(data: TalkItemBean, position: Int) {
                itemView.findViewById<TextView>(R.id.tv_explore_talk_title)!!.text = data.talkTitle ?: ""
                itemView.findViewById<TextView>(R.id.tv_explore_talk_flag)!!.text = (data.fieldBean?.fieldName ?: "")
                val talkDetail = data.commentInfo
                // When content is null, the text is cleared and the image is hidden so a recycled
                // row's values are not shown.
                if (talkDetail != null) {
                    itemView.findViewById<TextView>(R.id.tv_explore_talk_content)!!.text = (talkDetail.contentS ?: "")

                    if (talkDetail.contentCover.isNullOrBlank()) {
                        itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!.apply {
                            visibility = View.GONE
                        }
                    } else {
                        itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!.apply {
                            visibility = View.VISIBLE
                        }
                        // 使用webp
                        itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!
                            .loadImage(formatImage(talkDetail.contentCover!!))
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_explore_talk_content)!!.text = ""
                    itemView.findViewById<SimpleImageView>(R.id.iv_explore_talk_img)!!.visibility = View.GONE
                }
                // getString needs the fragment to be attached, so the count line is only written
                // while isAdded is true. The resource's format slots are filled with the comment
                // count and the formatted talk time.
                if (isAdded) {
                    itemView.findViewById<TextView>(R.id.tv_explore_talk_count)!!.text =
                        getString(R.string.talk_comment_and_date).format(
                            data.talkCommentCount,
                            CommonKt.formatData(data.talkTime)
                        )
                }
                // throttleFirst keeps only the first click in each 1000 ms window. For example,
                // taps at 0, 300 and 1200 ms open the detail screen at 0 and at 1200 ms.
                itemView.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // A null talkId is passed on as an empty string.
                        TalkDetailListActivity.startActivityFromFragment(
                            this@ExploreSubTalkFragment, data.talkId ?: ""
                        )
                    }.addTo(compositeDisposable)
            }

            private fun formatImage(url: String): String {
                // Appends the image-processing query, so "a.jpg" becomes
                // "a.jpg?x-oss-process=image/format,webp".
                return "$url?x-oss-process=image/format,webp"
            }
        }

        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder.DataViewHolder {
            return ExploreTalkViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.explore_list_item_talk, parent, false
                )
            )
        }

        override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
            // getOrNull skips binding for an index outside the data, and the safe cast skips
            // holders that are not ExploreTalkViewHolder.
            data.getOrNull(indexInData)?.let {
                (holder as? ExploreTalkViewHolder)?.bindTalkObject(it, indexInData)
            }
        }
    }

    /**
     * Only the first onResume triggers a refresh. Later resumes keep the data already loaded.
     */
    private var firstLoad = true
    private var mAdapter: ExploreTalkAdapter? = null
    /**
     * The view model is built directly with the fragment instance, so its data lives and dies with
     * this fragment object.
     */
    private val viewModel = ExploreTalkViewModel()

    // 通过外部参数设置初始类型
    private var talkType = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.explore_frag_page_sub_talk, container, false)

        // 处理基于数据的View
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.rv_explore_sub_talk)!!
        // If layout has already happened, no global-layout pass may follow, so the adapter is
        // attached at once.
        if (mRecyclerView.isLaidOut) {
            // The adapter is seeded with whatever list the view model already holds, or an empty
            // list if it holds none yet.
            mAdapter = ExploreTalkAdapter(viewModel.talkList.value ?: emptyList())
            // The lambda reads talkType when load-more fires, so it uses the value set later in
            // onViewCreated.
            mAdapter?.setOnLoadingMoreListener { viewModel.loadMoreTalk(talkType) }
            mRecyclerView.adapter = mAdapter
        } else {
            // 布局完成后再设置适配器
            mRecyclerView
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Global layout fires on every layout pass. The listener is removed first
                        // so the adapter is built only once.
                        mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mAdapter = ExploreTalkAdapter(viewModel.talkList.value ?: emptyList())
                        mAdapter?.setOnLoadingMoreListener { viewModel.loadMoreTalk(talkType) }
                        mRecyclerView.adapter = mAdapter
                    }
                })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments is expected to be set by newInstance. The fallback of 1 applies only when
        // arguments is null.
        talkType = arguments?.getInt("init_talk_type") ?: 1

        // Livedata
        // 观察帖子列表数据
        viewModel.talkList.nonNull().observe(viewLifecycleOwner) {
            // Page 1 means a fresh load, so the whole list is replaced. Later pages are diffed
            // with ExploreTalkDiffCallback so only the changed rows are notified. If mAdapter is
            // still null, the update is skipped, and the adapter reads talkList.value when it is
            // created.
            if (viewModel.getCurrentPage() == 1) {
                mAdapter?.setNewDataByNotifyWholeChange(it)
            } else {
                mAdapter?.submitNewDataByDiffCalc(it, ExploreTalkDiffCallback(), this@ExploreSubTalkFragment)
            }
        }
        // 观察加载更多状态
        viewModel.loadMoreState.nonNull().observe(viewLifecycleOwner) {
            mAdapter?.setLoadMoreState(it)
        }
    }

    // 处理事件

    //// 刷新帖子
    fun refreshTalk(final: (() -> Unit)? = null) {
        // The finally block runs the callback whether the refresh returns or throws, so the caller
        // is always notified.
        launch {
            try {
                viewModel.refreshTalk(talkType)
            } finally {
                final?.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            launch {
                viewModel.refreshTalk(talkType)
            }
            // The flag is cleared as soon as the refresh is launched, not when it completes.
            firstLoad = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果码为999时（说说已删除），让父页面重新加载两个列表
        if (resultCode == 999) {
            launch {
                try {
                    val frag = parentFragment
                    // The parent is refreshed only if it is an ExploreTalkFragment that is still
                    // attached. Any exception thrown by refreshAll is caught and dropped.
                    if (frag != null && frag is ExploreTalkFragment && frag.isAdded) {
                        frag.refreshAll()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
