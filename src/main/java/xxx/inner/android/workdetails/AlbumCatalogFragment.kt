/*
 * Shows a bottom sheet listing the works of one album in a three-column grid, with the view
 * model's current work highlighted. When the view is created, it observes the activity-scoped view
 * model's catalog, load-more state and article count. It then loads the catalog in a coroutine and
 * builds the list and click handlers only after that load ends, whether or not it succeeded. The
 * two sort buttons switch between order 1 and order 2 and mark the next list emission for a full
 * refresh instead of a diff. Tapping an item reloads the catalog for that moment, tells the host
 * activity if it implements AlbumCatalogCommunicator, and dismisses the sheet.
 */
package xxx.inner.android.workdetails

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.inner.android.R
import app.inner.android.album.normal.UserAlbumBrowseActivity
import xxx.inner.android.common.BxGridLayoutManager
import xxx.inner.android.common.GridItemOnlyGapDecoration
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMoment
import app.inner.android.observeNotNull
import java.util.concurrent.TimeUnit

class AlbumCatalogFragment() : BottomSheetDialogFragment(),
    CoroutineScope by MainScope() {

    /**
     * Stores the moment in the arguments bundle, so a fragment recreated through the no-arg
     * constructor still finds it.
     */
    constructor(uiMoment: UiMoment) : this() {
        arguments = bundleOf("uiMoment" to uiMoment)
    }

    /**
     * Read from the arguments on every access; it throws if the fragment was created without a
     * "uiMoment" argument.
     */
    private val uiMoment: UiMoment get() = requireArguments().getParcelable("uiMoment")!!

    /**
     * Scoped to the host activity, so the catalog state is shared with it and outlives this sheet.
     */
    private val viewModel: AlbumCatalogViewModel by activityViewModels()

    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Stays null until initView runs after the first load, so earlier observer emissions reach it
     * through ?. and do nothing.
     */
    private var momentAdapter: UiAlbumCatalogAdapter? = null

    /**
     * Set by a sort button and consumed by the next applyMomentList call.
     */
    private var needRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.moment_frag_album_catalog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.catalogWorks.observeNotNull(
            this
        ) {
            // The emitted value is not used here; markSelectedMoment reads catalogWorks.value
            // again itself.
            applyMomentList()
        }

        viewModel.loadMoreState.observeNotNull(
            this
        ) {
            momentAdapter?.setLoadMoreState(it)
        }

        viewModel.articleAccount.observeNotNull(
            this
        ) {
            view.findViewById<TextView>(R.id.tv_article_count)!!.text =
                String.format(getString(R.string.moment_album_article_count_format), it)
        }

        // Draws the sort buttons for the current sortType before loading starts, so the default
        // order 1 shows as active.
        updateSortViews(view, sortType)

        // 初始化时拉取目录，结束后初始化视图
        launch {
            try {
                viewModel.loadAlbumCatalog(uiMoment, sortType)
            } catch (e: Exception) {
            } finally {
                // Runs in finally, so the spinner is hidden and the list is built even when
                // loading threw; the exception itself is dropped.
                initView(view)
            }
        }

    }

    private fun applyMomentList() {
        // viewModel.currentWork picks which entry is highlighted, not the moment this sheet was
        // created with.
        val list = markSelectedMoment(viewModel.currentWork)
        // After a sort switch the order changes completely, so the whole list is replaced and
        // scrolled to the top; otherwise only the differences are applied.
        if (needRefresh) {
            momentAdapter?.setNewDataByNotifyWholeChange(list)
            needRefresh = false
            view?.findViewById<RecyclerView>(R.id.album_catalog_list)?.scrollToPosition(0)
        } else {
            momentAdapter?.submitNewDataByDiffCalc(list, UiAlbumCatalogMomentDiffCallback(), this)
        }
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.album_catalog_loading_progress)!!.let {
             it.visibility = View.GONE
        }
        // Read once here, so the title click keeps opening the album of this moment even if
        // currentWork changes later.
        val moment = viewModel.currentWork

        // 初始化标题
        view.findViewById<TextView>(R.id.album_catalog_title)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openAlbumBrowse(moment.authorId, moment.albumId)
            }.addTo(compositeDisposable)

        view.findViewById<TextView>(R.id.album_catalog_title)!!.text = moment.albumName

        // 初始化列表
        val gap = 3f
        val columnCount = 3
        val decoration = GridItemOnlyGapDecoration(gap, columnCount)
        view.findViewById<RecyclerView>(R.id.album_catalog_list)!!.let {
            it.layoutManager = BxGridLayoutManager(activity, columnCount)
            it.addItemDecoration(decoration)
            // Seeded from the catalog already loaded, or with an empty list if none is present.
            momentAdapter = UiAlbumCatalogAdapter(markSelectedMoment(moment), decoration, ::onUiMomentItemClicked)
                .also { adapter ->
                    adapter.setOnLoadingMoreListener {
                        // Each load-more request launches in this fragment's MainScope with the
                        // sortType in effect at that moment.
                        launch {
                            viewModel.loadMoreCatalogWorks(sortType)
                        }
                    }
                }
            it.adapter = momentAdapter
        }

        view.findViewById<TextView>(R.id.tv_article_sort_positive)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            // Tapping the sort that is already active does nothing, and throttleFirst drops repeat
            // taps within one second.
            if (sortType != 1) {
                sortType = 1
                updateSortViews(view, 1)
                needRefresh = true
                // The callback passed here puts the adapter's load-more footer back to IDLE.
                viewModel.switchData(uiMoment.albumId, 1) {
                    momentAdapter?.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE)
                }
            }
        }.addTo(compositeDisposable)

        view.findViewById<TextView>(R.id.tv_article_sort_reverse)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            if (sortType != 2) {
                sortType = 2
                updateSortViews(view, 2)
                needRefresh = true
                viewModel.switchData(uiMoment.albumId, 2) {
                    momentAdapter?.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE)
                }
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Passed straight to the view model: 1 goes with the positive button and 2 with the reverse
     * button.
     */
    private var sortType: Int = 1

    private fun updateSortViews(view: View, sortType: Int) {
        view.findViewById<TextView>(R.id.tv_article_sort_positive)!!.run {
            // A stroke of 1 with FILL_AND_STROKE thickens the text of the active button;
            // invalidate is needed because the paint is changed directly.
            paint.strokeWidth = if (sortType == 1) 1f else 0f
            paint.style = Paint.Style.FILL_AND_STROKE
            invalidate()
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (sortType == 1) R.color.select_sort_color_deep else R.color.select_sort_color_normal
                )
            )
        }

        view.findViewById<TextView>(R.id.tv_article_sort_reverse)!!.run {
            paint.strokeWidth = if (sortType == 1) 0f else 1f
            paint.style = Paint.Style.FILL_AND_STROKE
            invalidate()
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (sortType == 1) R.color.select_sort_color_normal else R.color.select_sort_color_deep
                )
            )
        }
    }

    /**
     * Wraps every catalog entry as unselected and flags the first one whose id matches. For
     * example, ids [a, b, c] with moment b select only index 1; no match selects nothing, and a
     * null catalog gives an empty list.
     */
    private fun markSelectedMoment(moment: UiMoment): List<AlbumCatalogMoment> {
        val list = viewModel.catalogWorks.value
        return if (list != null) {
            val albumCatalogMomentList = toAlbumCatalogMomentList(list)
            val targetAlbumCatalogMoment = albumCatalogMomentList.firstOrNull { it.moment.id == moment.id }
            targetAlbumCatalogMoment?.isSelected = true
            albumCatalogMomentList
        } else {
            emptyList()
        }
    }

    /**
     * The communicator is told only when the load succeeds; if the load throws, the call after it
     * is skipped.
     */
    private fun onUiMomentItemClicked(moment: UiMoment) {
        launch {
            try {
                viewModel.loadAlbumCatalog(moment, sortType)
                (requireActivity() as? AlbumCatalogCommunicator)?.doneAlbumCatalogWorkSelected(moment)
            } catch (e: Exception) {
            } finally {
                // Runs in finally, so the list is refreshed and the sheet closes even when the
                // load failed.
                applyMomentList()
                dismiss()
            }
        }
    }

    private fun openAlbumBrowse(authorId: String, albumId: String) {
        // A blank album id means no navigation happens.
        if (albumId.isNotBlank()) {
            val intent = Intent(requireActivity(), UserAlbumBrowseActivity::class.java)
            intent.putExtra("albumId", albumId)
            requireActivity().startActivity(intent)
        }
    }

    private fun toAlbumCatalogMoment(moment: UiMoment): AlbumCatalogMoment {
        return AlbumCatalogMoment(false, moment)
    }

    private fun toAlbumCatalogMomentList(list: List<UiMoment>): List<AlbumCatalogMoment> {
        return list.map { toAlbumCatalogMoment(it) }.toList()
    }

    override fun onDestroyView() {
        // Clears the click subscriptions tied to this view so they stop when the view is
        // destroyed; the MainScope coroutines are cancelled here as well.
        compositeDisposable.clear()
        // Cancels only the running coroutines and keeps the scope usable, so a view created again
        // can still launch; cancelling the scope itself would make later launches fail.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
