/*
 * Shows a paged, pull-to-refresh list of users for one NFT, whose code and name arrive as intent
 * extras set by launch. onCreate stores the code in the view model, sets the title, wires the
 * RecyclerView and refresh layout, then starts observing. The view model's list data fills the
 * adapter and toggles the empty image, and its load state ends the refresh layout's animations.
 * The view model's current page decides whether a result replaces or extends the rows. Refresh
 * resets the page to 1 before calling bind again, while load-more calls bind without touching the
 * page.
 */
package xxx.inner.android.nft.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import xxx.inner.android.R
import xxx.inner.android.R.id as ViewIds
import xxx.inner.android.common.adapter.BaseListAdapter
import xxx.inner.android.explore2.ExploreLoadFooter as LoadMoreFooter
import app.inner.android.observeNonNull
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.concurrent.TimeUnit

class NftAlreadyBuyUserActivity : BaseActivity() {

    private val viewModel: NftAlreadyBuyUserViewModel by viewModels()

    /**
     * Assigned in setupRecyclerView; while it is null, the list observer's safe calls do nothing,
     * so onCreate sets it up before observing.
     */
    private var adapter: NftAlreadyBuyUserAdapter? = null

    companion object Launcher {
        /**
         * The extra keys must match the ones onCreate reads back.
         */
        fun launch(context: Context, nftName: String, nftCode: String) {
            context.startActivity(Intent(context, NftAlreadyBuyUserActivity::class.java).apply {
                putExtra("init_nft_code", nftCode)
                putExtra("init_nft_name", nftName)
            })
        }

    }

    private fun observeViewModel() {
        viewModel.bind(this)
        viewModel.listData().observeNonNull(this) {
            // The empty image appears only when page 1 comes back empty; an empty later page keeps
            // the existing rows visible.
            if (it.isEmpty() && viewModel.currentPage() == 1) {
                findViewById<RecyclerView>(ViewIds.user_list_rv).visibility = View.GONE
                findViewById<ImageView>(ViewIds.empty_iv).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(ViewIds.user_list_rv).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.empty_iv).visibility = View.GONE
            }
            // The first page replaces the list, later pages are appended
            if (viewModel.currentPage() == 1) {
                adapter?.updateList(it)
            } else {
                adapter?.appendList(it.toMutableList(), this)
            }
        }
        viewModel.loadState().observeNonNull(this) {
            when (it) {
                // FAILED and SUCCESS both stop the running animation, and isRefreshing tells a
                // pull-to-refresh apart from a load-more.
                BaseListAdapter.LoadResult.FAILED, BaseListAdapter.LoadResult.SUCCESS -> {
                    findViewById<SmartRefreshLayout>(ViewIds.refresh_layout)
                        .apply {
                            if (isRefreshing) {
                                finishRefresh()
                            } else {
                                finishLoadMore()
                            }
                        }
                }
                // Puts the footer into its no-more-data state instead of just ending the
                // load-more.
                BaseListAdapter.LoadResult.NO_MORE -> {
                    findViewById<SmartRefreshLayout>(ViewIds.refresh_layout).finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(ViewIds.user_list_rv).apply {
            layoutManager = LinearLayoutManager(this@NftAlreadyBuyUserActivity)
            // Starts with no rows and shares the activity's compositeDisposable; the same instance
            // is kept in the field for the observers.
            adapter = NftAlreadyBuyUserAdapter(emptyList(), compositeDisposable).also {
                this@NftAlreadyBuyUserActivity.adapter = it
            }
        }
    }

    private fun setupRefreshLayout() {
        findViewById<SmartRefreshLayout>(ViewIds.refresh_layout).apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setRefreshHeader(ClassicsHeader(context).apply {
                setPrimaryColorId(R.color.ds_brand_main_dark).setAccentColorId(R.color.ds_brand_minor_dark)
            })
            setRefreshFooter(LoadMoreFooter(context))
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Pull to refresh: restart from the first page
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Page 1 also makes the list observer replace the rows rather than append
                    // them.
                    viewModel.setPage(1)
                    viewModel.bind(this@NftAlreadyBuyUserActivity)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.bind(this@NftAlreadyBuyUserActivity)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nft_activity_already_buy_user)
        // Missing extras fall back to empty strings.
        viewModel.setNftCode(intent.getStringExtra("init_nft_code") ?: "")
        findViewById<TextView>(ViewIds.title_tv)
            .text = "《${intent.getStringExtra("init_nft_name") ?: ""}》的拥有者"

        setupRecyclerView()
        setupRefreshLayout()
        // Runs last because it calls bind for the first load and its list observer needs the
        // adapter.
        observeViewModel()

        // throttleFirst ignores back clicks for one second after an accepted one, and the
        // subscription is disposed with compositeDisposable.
        findViewById<ImageButton>(ViewIds.up_back_ibn).clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { finish() }.addTo(compositeDisposable)
    }

}
