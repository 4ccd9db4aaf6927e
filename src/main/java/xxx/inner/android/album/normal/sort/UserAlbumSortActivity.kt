/*
 * Shows the user's albums in a list whose rows can be reordered by dragging, then submits the new
 * order. The ViewModel owns the album list and the request state. The activity asks it to load
 * albums, builds the adapter once the RecyclerView has been laid out, and pushes later album
 * updates into that adapter through a mediator LiveData. Drag gestures go to a touch callback that
 * is handed the same ViewModel. The submit button calls submitSort, and the screen closes only
 * when that call invokes its callback.
 */
package xxx.inner.android.album.normal.sort

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import androidx.core.content.ContextCompat
import app.inner.android.BaseActivity
import app.inner.android.LiveDataObserver
import app.inner.android.NonNullMediatorLiveData
import app.inner.android.R
import com.scwang.smart.refresh.header.ClassicsHeader
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.common.ColorDividerDecoration
import xxx.inner.android.common.adapter.ListAdapter
import xxx.inner.android.common.recycler.NetworkState
import xxx.inner.android.explore2.ExploreLoadFooter

class UserAlbumSortActivity : BaseActivity() {

    companion object {

        /**
         * Launches the screen with a plain intent that carries no extras, so all data comes from
         * the ViewModel's own request.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UserAlbumSortActivity::class.java)
            )
        }
    }

    /**
     * Stays null until the list setup runs. Observers use a safe call, so album updates that
     * arrive before the setup are not applied here; the adapter instead reads the latest value
     * when it is created.
     */
    private var adapter: AlbumAdapter? = null
    /**
     * The viewModels() delegate scopes the ViewModel to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel: UserAlbumSortViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_album_sort)
        findViewById<AppCompatTextView>(R.id.top_bar_title)!!.text = "专辑排序"
        val btnBack =
            findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
        // throttleFirst lets only the first click in each 1000 ms window through, so rapid taps
        // call finish once. The subscription is added to compositeDisposable.
        btnBack.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finishOnBackClick(it) }
            .addTo(compositeDisposable)
        // The request starts before the list exists. Its result reaches the screen either as the
        // adapter's initial items or through the albums observer below.
        viewModel.requestAlbums(this)
        val recyclerView = findViewById<RecyclerView>(R.id.album_sort_rv)!!
        // If layout has already happened, the list is set up at once; otherwise setup waits for
        // the first global layout pass.
        if (recyclerView.isLaidOut) {
            recyclerView.layoutManager = BxLinearLayoutManager(this)
            // Seeds the adapter with whatever albums are loaded at this moment, or an empty list
            // if none are.
            adapter = AlbumAdapter(viewModel.albums.value ?: listOf())
            recyclerView.adapter = adapter
            val itemDecoration = ColorDividerDecoration(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                R.color.light_gray_f0
            )
            recyclerView.addItemDecoration(itemDecoration)
            // Attaches drag handling to the rows. The callback receives the ViewModel, so
            // reordering acts on the ViewModel's data.
            ItemTouchHelper(AlbumSortItemTouchCallback(viewModel, true))
                .attachToRecyclerView(recyclerView)
            // A zero change duration drops the change animation when rows are updated.
            recyclerView.itemAnimator?.changeDuration = 0L
        } else {
            // Set up the list once the RecyclerView has been laid out
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A global layout listener fires on every layout pass. Removing it first keeps
                    // this setup to a single run, rather than adding another decoration and touch
                    // helper each time.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    recyclerView.layoutManager = BxLinearLayoutManager(this@UserAlbumSortActivity)
                    adapter = AlbumAdapter(viewModel.albums.value ?: listOf())
                    recyclerView.adapter = adapter
                    val itemDecoration = ColorDividerDecoration(
                        recyclerView.context,
                        LinearLayoutManager.VERTICAL,
                        R.color.light_gray_f0
                    )
                    recyclerView.addItemDecoration(itemDecoration)
                    ItemTouchHelper(AlbumSortItemTouchCallback(viewModel, true))
                        .attachToRecyclerView(recyclerView)
                    recyclerView.itemAnimator?.changeDuration = 0L
                }
            })
        }
        val refresh = findViewById<SmartRefreshLayout>(R.id.album_sort_refresh)!!
        val header = ClassicsHeader(this)
        header.setPrimaryColors(ContextCompat.getColor(this, R.color.ds_brand_main_dark), ContextCompat.getColor(this, R.color.ds_brand_minor_dark))
        refresh.setRefreshHeader(header)
        val footer = ExploreLoadFooter(this)
        refresh.setRefreshFooter(footer)
        // With both refresh and load-more disabled, the user cannot pull the list. The header and
        // footer are only configured.
        refresh.setEnableLoadMore(false)
        refresh.setEnableRefresh(false)
        val btnSubmit = findViewById<AppCompatTextView>(R.id.top_bar_submit)!!
        // Same 1000 ms throttle as the back button, so repeated taps within a second do not submit
        // the sort twice.
        btnSubmit.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finishOnSubmitClick(it) }
            .addTo(compositeDisposable)
        val albumsSource = viewModel.albums
        val albumsLiveData = NonNullMediatorLiveData<List<SingleAlbum>>()
        // The mediator mirrors viewModel.albums through LiveDataObserver. It is observed with this
        // activity as lifecycle owner, so updates stop once the activity is destroyed.
        albumsLiveData.addSource(albumsSource, LiveDataObserver(albumsLiveData))
        albumsLiveData.observe(this, Observer<List<SingleAlbum>> { albums ->
            if (albums != null) {
                // Replaces the whole list. When the adapter has not been created yet, this update
                // is skipped here.
                adapter?.replaceItems(albums)
            }
        })
        val stateSource = viewModel.requestState
        val stateLiveData = NonNullMediatorLiveData<NetworkState.Status>()
        stateLiveData.addSource(stateSource, LiveDataObserver(stateLiveData))
        stateLiveData.observe(this, Observer<NetworkState.Status> { state ->
            if (state != null && state == NetworkState.Status.SUCCESS) {
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.album_sort_refresh)!!
                refreshLayout.finishRefresh()
            }
        })
    }

    private fun finishOnBackClick(click: Unit) {
        finish()
    }

    private fun finishOnSubmitClick(click: Unit) {
        // finish runs only inside the callback handed to submitSort. If that callback is never
        // invoked, the activity stays open.
        viewModel.submitSort(this) {
            finish()
        }
    }

    /**
     * An inner class, so its holders are tied to this activity instance. The item list lives in
     * ListAdapter and is read back through currentItems().
     */
    inner class AlbumAdapter(
        albums: List<SingleAlbum>
    ) : ListAdapter<SingleAlbum>(albums) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAdapter.ItemViewHolder {
            return AlbumViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.album_item_album_sort, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ListAdapter.ItemViewHolder.ItemHolder, position: Int) {
            // Only AlbumViewHolder is bound; any other holder type is left as inflated.
            when (holder) {
                is AlbumViewHolder -> {
                    // The position indexes currentItems() directly, so the list the adapter
                    // reports must be the one used here.
                    val data = currentItems()[position]
                    holder.bind(data)
                }
            }
        }

        inner class AlbumViewHolder(
            view: View
        ) : ListAdapter.ItemViewHolder.ItemHolder(view) {
            fun bind(uiAlbum: SingleAlbum) {
                // Each row shows only the album name; the id is not displayed.
                itemView.findViewById<AppCompatTextView>(R.id.album_name_tv)!!.text = uiAlbum.name
            }
        }
    }
}
