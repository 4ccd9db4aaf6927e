/*
 * Shows the collected-albums list as a paged, pull-to-refresh RecyclerView backed by the
 * activity-scoped UserBrowseViewModel. initView builds the adapter and connects refresh and
 * load-more to view-model requests. initData then observes albums and loadState and fires the
 * first request. Each incoming list either replaces the adapter data or updates only a range,
 * depending on the view model's page counter. Each row kind opens its own detail screen on click,
 * and every Rx subscription goes into the fragment's compositeDisposable.
 */
package xxx.inner.android.personal.collectandlove

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.nonNull
import xxx.inner.android.album.article.AlbumArticleDetailActivity
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity
import app.inner.android.album.normal.UserAlbumBrowseActivity
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.AlbumContentType
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.personal.UserBrowseViewModel

class SelfCollectAlbumFragment : BaseFragment() {
    private val viewModel: UserBrowseViewModel by activityViewModels()
    override fun getScreenPageName(): String = "收藏的专辑"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView must run before initData, because the observers and the first request in
        // initData use mAdapter, which initView assigns.
        return inflater.inflate(R.layout.personal_frag_user_self_album_list, container, false).also {
            initView(it)
            initData(it)
        }
    }

    private fun initView(view: View) {
        //recyclerview
        view.findViewById<RecyclerView>(R.id.self_album_list_rv)!!.run {
            // Inside run, this is the RecyclerView, so the host activity is fetched through the
            // fragment; the adapter needs it as a BaseActivity to start detail screens.
            val activity = this@SelfCollectAlbumFragment.activity
            if (activity is BaseActivity) {
                mAdapter = SelfAlbumAdapter(
                    emptyList(),
                    contentWidth = width - paddingStart - paddingEnd,
                    activity = activity
                ).apply {
                    // Reaching the list end asks the view model for the next page; the result
                    // arrives through the albums observer, not here.
                    setOnLoadingMoreListener {
                        viewModel.selfUserMoreCollectAlbumList(this@SelfCollectAlbumFragment.activity).addTo(compositeDisposable)
                    }
                }

                adapter = mAdapter
            }
        }

        //swipe refresh layout
        view.findViewById<SmartSwipeRefreshLayout>(R.id.self_album_list_srl)!!.run {
            // Pull-to-refresh re-requests the list from the start, using the same call as the
            // first load in initData.
            setOnRefreshListener {
                viewModel.selfUserCollectAlbumList(this@SelfCollectAlbumFragment.activity).addTo(compositeDisposable)
            }
        }
    }

    private fun initData(view: View) {
        // listen data
        viewModel.albums.nonNull().observe(viewLifecycleOwner, Observer { list ->
            list ?: return@Observer
            view.findViewById<SmartSwipeRefreshLayout>(R.id.self_album_list_srl)!!.run {
                // Any delivered list ends a pull-to-refresh, so the spinner stops even when the
                // list is empty.
                if (isRefreshing) {
                    isRefreshing = false
                }
            }
            // A counter above 2 takes the range-only update; at 2 or below the whole list is
            // replaced and fully notified. For example, a counter of 3 updates only a range, while
            // 2 redraws everything.
            if (viewModel.postedListNextPage > 2) {
                mAdapter.submitNewWorks(list)
            } else {
                mAdapter.setNewDataByNotifyWholeChange(list)
            }

            // Decorations are recomputed 200 ms later so that item spacing is measured after the
            // adapter change has been laid out.
            view.findViewById<RecyclerView>(R.id.self_album_list_rv)!!.postDelayed(
                {
                    view.findViewById<RecyclerView>(R.id.self_album_list_rv)!!.invalidateItemDecorations()
                },
                200
            )
            // The placeholder image is visible only when the delivered list is empty.
            view.findViewById<ImageView>(R.id.user_album_list_nothing_iv)!!.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        })

        // The load state drives the adapter's load-more footer; null states are skipped.
        viewModel.loadState.nonNull().observe(viewLifecycleOwner, Observer { state ->
            mAdapter.setLoadMoreState(state ?: return@Observer)
        })

        // The first load happens on every view creation, so returning from the back stack
        // refetches the list.
        viewModel.selfUserCollectAlbumList(activity).addTo(compositeDisposable)
    }

    override fun onResume() {
        super.onResume()
        val c = context
        // Tab index 1 gets the view model's collected-album count, but only when the hosting
        // context implements CollectAndLoveListener.
        if (c is CollectAndLoveListener) c.updateTabCount(1, viewModel.selfAlbumCollectNum)

    }

    /**
     * Assigned in initView only when the host is a BaseActivity; initData reads it
     * unconditionally.
     */
    private lateinit var mAdapter: SelfAlbumAdapter

    inner class SelfAlbumAdapter(
        albumList: List<UiAlbum>,
        private val contentWidth: Int,
        private val activity: BaseActivity
    ) : LoadMoreAdapter<UiAlbum>(albumList) {
        /**
         * The three type ids are taken from the base adapter in declaration order, so they are
         * distinct from its header and footer types.
         */
        private val album = nextDataItemViewTypeId()
        private val article = nextDataItemViewTypeId()
        private val cartoon = nextDataItemViewTypeId()


        fun itemClicked(album: UiAlbum) {
            // Items with a blank id are not clickable into the browse screen.
            if (album.id.isBlank()) return
            activity.startActivity(Intent(activity, UserAlbumBrowseActivity::class.java).apply {
                putExtra("albumId", album.id)
            })
        }

        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder {
            // Article and cartoon rows share one layout and differ only in the screen their click
            // opens.
            return if (viewType == article) {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater, R.layout.user_list_item_article, parent, false
                )
                ArticleViewHolder(binding)
            } else if (viewType == cartoon) {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater, R.layout.user_list_item_article, parent, false
                )
                CartoonViewHolder(binding)
            } else {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.user_list_item_album, parent, false
                )
                AlbumViewHolder(binding)
            }
        }

        override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, position: Int) {
            // getOrNull skips binding when the position is past the current data, instead of
            // throwing.
            data.getOrNull(position)?.also { uiAlbum ->
                if (holder is AlbumViewHolder) {
                    holder.bindItemData(uiAlbum)
                    // Only album rows look up their item at click time; article and cartoon rows
                    // capture the item when bound.
                    holder.bindItemClickListener()
                } else if (holder is CartoonViewHolder) {
                    holder.bindItemData(uiAlbum)
                } else if (holder is ArticleViewHolder) {
                    holder.bindItemData(uiAlbum)
                }

            }

        }

        override fun getDataItemViewType(position: Int): Int {
            // Any albumType other than the article or cartoon value falls back to the plain album
            // row.
            return when (data[position].albumType) {
                AlbumContentType.ARTICLE.v -> {
                    article
                }
                AlbumContentType.CARTOON.v -> {
                    cartoon
                }
                else -> {
                    album
                }
            }
        }

        /**
         * The fragment calls this without a scope, so the data is set with range-only
         * notification; passing a scope switches to a diff computed with ItemDiffCallback.
         */
        fun submitNewWorks(newWorks: List<UiAlbum>, coroutineScope: CoroutineScope? = null) {
            if (coroutineScope != null) {
                submitNewDataByDiffCalc(newWorks, ItemDiffCallback(), coroutineScope)
            } else {
                setNewDataByNotifyDataRangeOnly(newWorks)
            }
        }

        inner class AlbumViewHolder(private val binding: ViewDataBinding) : BaseHeadFootAdapter.ViewHolder.DataViewHolder(binding.root) {
            fun bindItemClickListener() {
                // throttleFirst drops any further taps within 1000 ms of an accepted tap, which
                // blocks double-opening the screen.
                itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    data.getOrNull(adapterPosition)?.also { uiAlbum ->
                        itemClicked(uiAlbum)
                    }
                }.addTo(compositeDisposable)
            }

            fun bindItemData(uiAlbum: UiAlbum) {
                binding.setVariable(1, uiAlbum)
                binding.executePendingBindings()
            }
        }

        inner class ArticleViewHolder(private val binding: ViewDataBinding) : BaseHeadFootAdapter.ViewHolder.DataViewHolder(binding.root) {
            fun bindItemData(uiAlbum: UiAlbum) {
                binding.setVariable(1, uiAlbum)
                binding.executePendingBindings()
                // 事件
                itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    AlbumArticleDetailActivity.start(activity, uiAlbum.id)
                }.addTo(compositeDisposable)
            }
        }

        inner class CartoonViewHolder(private val binding: ViewDataBinding) : BaseHeadFootAdapter.ViewHolder.DataViewHolder(binding.root) {
            fun bindItemData(uiAlbum: UiAlbum) {
                binding.setVariable(1, uiAlbum)
                binding.executePendingBindings()
                // 事件
                itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    AlbumCartoonDetailActivity.start(activity, uiAlbum.id)
                }.addTo(compositeDisposable)
            }
        }

        inner class ItemDiffCallback : DiffUtil.ItemCallback<UiAlbum>() {
            override fun areItemsTheSame(oldItem: UiAlbum, newItem: UiAlbum): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Contents are compared by id alone, so an item whose id is unchanged counts as
             * unchanged even if its other fields differ, and it is not rebound.
             */
            override fun areContentsTheSame(oldItem: UiAlbum, newItem: UiAlbum): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
