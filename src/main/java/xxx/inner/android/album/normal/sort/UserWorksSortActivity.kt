/*
 * Shows an album's works in a three-column grid, loads further pages from a load-more footer and
 * sends the resulting order back through the view model. onCreate gives WorksSortViewModel the
 * album id and starts the first fetch before the list is laid out. Once the RecyclerView has a
 * width, it builds the WorksAdapter from that width and attaches an ItemTouchHelper whose callback
 * receives the same view model. Works and load states reach the screen through two mediator
 * LiveData observers tied to the activity lifecycle. Submitting calls submitSort and finishes the
 * activity from its completion callback.
 */
package xxx.inner.android.album.normal.sort

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import app.inner.android.BaseActivity
import app.inner.android.LiveDataObserver
import app.inner.android.NonNullMediatorLiveData
import app.inner.android.R
import app.inner.android.R.id as ViewIds
import xxx.inner.android.common.BxGridLayoutManager
import xxx.inner.android.common.adapter.BaseListAdapter
import xxx.inner.android.common.adapter.ListAdapter
import xxx.inner.android.entity.MediaType
import xxx.inner.android.explore2.ExploreLoadFooter
import xxx.inner.android.work.WorkMediaView
import xxx.inner.android.work.article.ArticleIntroTextView

class UserWorksSortActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Puts the album id under the "albumId" extra, which is the first key onCreate reads back.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, UserWorksSortActivity::class.java)
            intent.putExtra("albumId", id)
            context.startActivity(intent)
        }
    }

    private val viewModel: WorksSortViewModel by viewModels()
    private var adapter: WorksAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_activity_work_sort)

        findViewById<AppCompatTextView>(ViewIds.top_bar_title)!!.text = "排序"

        findViewById<AppCompatImageButton>(ViewIds.top_bar_up_back_ac_ib)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(::onBackClicked)
                .addTo(compositeDisposable)

        // The id comes from the "albumId" extra first, then from the "jc" query parameter of the
        // intent's data URI, and falls back to an empty string when neither is present.
        viewModel.setAlbumId(intent?.getStringExtra("albumId") ?: intent.data?.getQueryParameter("jc") ?: "")
        // Loading starts before the adapter exists: results that arrive before the first layout
        // are handed to the adapter when it is built.
        loadWorks()
        val recyclerView = findViewById<RecyclerView>(ViewIds.works_rv)!!
        // The item width depends on the list width, so wait for the first layout if needed.
        if (recyclerView.isLaidOut) {
            // A 2dp total horizontal margin per cell, in pixels from the system density: at
            // density 3 this rounds to 6px.
            val itemHorizontalMargin = (2 * Resources.getSystem().displayMetrics.density).roundToInt()
            // Three cells share the inner width after removing each cell's 1dp-per-side margin;
            // for example, (1080 - 0 - 0 - 6 * 3) / 3 = 354px at density 3 with no padding.
            val itemWidth = (recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd - itemHorizontalMargin * 3) / 3
            // Starts empty here; the works observer registered later in onCreate fills it.
            adapter = WorksAdapter(listOf(), itemWidth)
            recyclerView.layoutManager = BxGridLayoutManager(this, 3)
            recyclerView.adapter = adapter
            ItemTouchHelper(SortItemTouchCallback(viewModel, false)).attachToRecyclerView(recyclerView)
            // With a zero change duration, items updated in place are redrawn without the default
            // change cross-fade.
            recyclerView.itemAnimator?.changeDuration = 0L
        } else {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so the adapter and touch helper are built
                    // once, not on every later layout pass.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val itemHorizontalMargin = (2 * Resources.getSystem().displayMetrics.density).roundToInt()
                    val itemWidth = (recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd - itemHorizontalMargin * 3) / 3
                    // Works that arrived before this layout found a null adapter in the observer,
                    // so the adapter is seeded with the LiveData's current value.
                    adapter = WorksAdapter(viewModel.worksData().value ?: listOf(), itemWidth)
                    recyclerView.layoutManager = BxGridLayoutManager(this@UserWorksSortActivity, 3)
                    recyclerView.adapter = adapter
                    ItemTouchHelper(SortItemTouchCallback(viewModel, false)).attachToRecyclerView(recyclerView)
                    recyclerView.itemAnimator?.changeDuration = 0L
                }
            })
        }

        val refreshLayout = findViewById<SmartRefreshLayout>(ViewIds.refresh_layout)!!
        val refreshHeader = com.scwang.smart.refresh.header.ClassicsHeader(this)
        refreshHeader.setPrimaryColors(getColor(R.color.ds_brand_main_dark), getColor(R.color.ds_brand_minor_dark))
        refreshLayout.setRefreshHeader(refreshHeader)
        refreshLayout.setRefreshFooter(ExploreLoadFooter(this))
        // Pull-to-refresh is disabled below, so the footer's load-more is the only trigger for
        // fetching further pages.
        refreshLayout.setOnLoadMoreListener(::onRefreshRequested)
        refreshLayout.setEnableRefresh(false)

        findViewById<AppCompatTextView>(ViewIds.top_bar_submit)!!
                .clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(::onSubmitClicked)
                .addTo(compositeDisposable)

        val works = NonNullMediatorLiveData<List<SingleAlbumBlog>>()
        works.addSource(viewModel.worksData(), LiveDataObserver(works))
        works.observe(this, Observer {
            if (it != null) {
                // Page 1 replaces the whole list; later pages go through the diff path, with the
                // activity passed as the CoroutineScope for that work.
                if (viewModel.currentPage() == 1) {
                    adapter?.submitWorks(it)
                } else {
                    adapter?.submitWorks(it, this@UserWorksSortActivity)
                }
            }
        })
        val loadState = NonNullMediatorLiveData<BaseListAdapter.LoadResult>()
        loadState.addSource(viewModel.loadStateData(), LiveDataObserver(loadState))
        loadState.observe(this, Observer {
            if (it != null) {
                val refreshLayout = findViewById<SmartRefreshLayout>(ViewIds.refresh_layout)!!
                // A header refresh re-enables load-more when it ends; otherwise the footer stops
                // and load-more is switched off once the result is NO_MORE.
                if (refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                    refreshLayout.setEnableLoadMore(true)
                } else {
                    refreshLayout.finishLoadMore()
                    if (it == BaseListAdapter.LoadResult.NO_MORE) {
                        refreshLayout.setEnableLoadMore(false)
                    }
                }
            }
        })
    }

    private fun onBackClicked(click: Unit) {
        finish()
    }

    private fun loadWorks() {
        // The returned subscription is added to compositeDisposable, so it is disposed together
        // with the activity's other subscriptions.
        viewModel.fetchWorks(this).addTo(compositeDisposable)
    }

    private fun onRefreshRequested(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadMore()
    }

    private fun loadMore() {
        viewModel.fetchMoreWorks(this).addTo(compositeDisposable)
    }

    private fun onSubmitClicked(click: Unit) {
        // finish runs only from the callback handed to submitSort, not directly after the call
        // returns.
        viewModel.submitSort(this) {
            finish()
        }
    }

    /**
     * Grid adapter with two cell layouts, chosen by the work's media type, all sized from the
     * width computed in onCreate.
     */
    inner class WorksAdapter(works: List<SingleAlbumBlog>, private val itemWidth: Int) : ListAdapter<SingleAlbumBlog>(works) {

        /**
         * Equals itemWidth rounded, so cells are square: a 354px width gives a 354px height.
         */
        private val spacing by lazy {
            (itemWidth * 1f).roundToInt()
        }
        /**
         * Each nextViewType call returns its own id, and onCreateViewHolder tells the two layouts
         * apart by these values.
         */
        private val graphicViewType = nextViewType()
        private val articleViewType = nextViewType()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAdapter.ItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                articleViewType -> {
                    ArticleViewHolder(layoutInflater.inflate(R.layout.work_sort_grid_thumbnail_item_article, parent, false))
                }
                else -> {
                    GraphicViewHolder(layoutInflater.inflate(R.layout.work_sort_grid_thumbnail_item_graphic, parent, false))
                }
            }.apply {
                // The cast requires the RecyclerView's layout manager to produce
                // GridLayoutManager.LayoutParams; other params would throw ClassCastException.
                itemView.layoutParams.apply {
                    width = itemWidth
                    height = spacing
                    // 1dp on each side gives a 2dp gap between neighbours, matching the 2dp per
                    // cell subtracted when itemWidth was computed.
                    val margin = (Resources.getSystem().displayMetrics.density * 1).roundToInt()
                    (this as GridLayoutManager.LayoutParams).setMargins(margin, margin, margin, margin)
                }
            }
        }

        /**
         * Without a scope the list is replaced outright; with one, the new works are added using
         * WorkDiffCallback inside that scope.
         */
        fun submitWorks(newWorks: List<SingleAlbumBlog>, commit: CoroutineScope? = null) {
            if (commit != null) {
                addItems(newWorks, WorkDiffCallback(), commit)
            } else {
                replaceItems(newWorks)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // getOrNull makes an out-of-range position or any non-article type use the graphic
            // layout.
            return when (currentItems().getOrNull(position)?.type) {
                MediaType.ARTICLE.v -> articleViewType
                else -> graphicViewType
            }
        }

        override fun onBindViewHolder(holder: ListAdapter.ItemViewHolder.ItemHolder, position: Int) {
            val blogDetail = currentItems().getOrNull(position)
            if (blogDetail != null) {
                when (holder) {
                    is GraphicViewHolder -> {
                        holder.bind(blogDetail, position)
                    }
                    is ArticleViewHolder -> {
                        holder.bind(blogDetail, position)
                    }
                }
            }
        }

        override fun getItemId(position: Int): Long {
            // The id is the item's hashCode, so two works that hash equally report the same id.
            return currentItems()[position].hashCode().toLong()
        }

        inner class GraphicViewHolder(itemView: View) : ListAdapter.ItemViewHolder.ItemHolder(itemView) {
            fun bind(blog: SingleAlbumBlog, pos: Int) {
                val media = blog.cover.toUiMedia()
                // The media is bound at itemWidth by spacing, the same square size set on the
                // cell.
                itemView.findViewById<WorkMediaView>(ViewIds.work_media_view)!!.bindMedia(media, itemWidth, spacing)
                val typeView = itemView.findViewById<AppCompatImageView>(ViewIds.media_type_iv)!!
                // The badge is hidden again for non-video works because recycled holders keep the
                // previous item's visibility.
                if (blog.type == MediaType.VIDEO.v) {
                    typeView.visibility = View.VISIBLE
                    typeView.setImageResource(R.drawable.moment_ic_media_type_video)
                } else {
                    typeView.visibility = View.GONE
                }
            }
        }

        inner class ArticleViewHolder(itemView: View) : ListAdapter.ItemViewHolder.ItemHolder(itemView) {
            fun bind(blog: SingleAlbumBlog, pos: Int) {
                itemView.findViewById<AppCompatTextView>(ViewIds.article_title_tv)!!.text = blog.title
                itemView.findViewById<ArticleIntroTextView>(ViewIds.article_intro_tv)!!.text = blog.intro
            }
        }

        /**
         * Items are identified by blogCode, while only the title and the two cover URLs decide
         * whether a cell is rebound; changes to other fields cause no rebind.
         */
        open inner class WorkDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<SingleAlbumBlog>() {
            override fun areContentsTheSame(oldItem: SingleAlbumBlog, newItem: SingleAlbumBlog): Boolean {
                return oldItem.title == newItem.title
                        && oldItem.cover.url == newItem.cover.url
                        && oldItem.cover.coverUrl == newItem.cover.coverUrl
            }

            override fun areItemsTheSame(oldItem: SingleAlbumBlog, newItem: SingleAlbumBlog): Boolean {
                return oldItem.blogCode == newItem.blogCode
            }
        }
    }
}
