/*
 * Runs a creator search screen. Typed text, debounced or submitted from the keyboard, goes into
 * the view model's toSearchContent, whose observer cancels any running request and starts a fresh
 * search. Pull-to-refresh and the adapter's load-more callback also call
 * requestSearchCreatorResults, and each call replaces the Disposable kept in dispose. Results from
 * userSearchResults replace the adapter's list, and loadMoreState is passed on to the adapter.
 * Choosing a creator through the invite callback ends the screen with that creator as its result.
 */
package xxx.inner.android.explore.newexplore.draft.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.entity.UiOrigin
import app.inner.android.nonNull

class SearchCreatorActivity : BaseActivity() {
  private var mAdapter: SearchCreatorAdapter? = null

  private val viewModel: SearchCreatorViewModel by viewModels()
  /**
   * Subscription of the latest creator request; every path that starts a request disposes this one
   * first if it is still running.
   */
  private var dispose: Disposable? = null
  /**
   * True while a search started by a query change is running; load-more requests are skipped while
   * it is set.
   */
  private var isSearch = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    R.layout.explore_activity_draft_search_creator.let { layoutResId ->
      setContentView(layoutResId)
    }
    R.id.explore_search_results_srl.let { viewId ->
      findViewById<CommonSwipeRefreshLayout>(viewId)!!
    }.setOnRefreshListener {
      // Refresh restarts at page 1 and passes no completion callback, so isSearch is cleared here
      // instead of when the request ends.
      viewModel.page = 1
      if (null != dispose && !dispose!!.isDisposed) dispose!!.dispose()
      isSearch = false
      dispose = viewModel.requestSearchCreatorResults(this, null)
    }
    val recycle = R.id.explore_search_results_rv.let { recyclerViewId ->
      findViewById<RecyclerView>(recyclerViewId)!!
    }
    recycle.layoutManager = BxLinearLayoutManager(this)
    // Invite returns that UiOrigin to the caller under "draftGetCreator" with RESULT_OK and closes
    // this screen; a row tap opens the creator's profile (the adapter starts it).
    mAdapter = SearchCreatorAdapter(emptyList(), this,
        { ui: UiOrigin ->
          val intent = Intent()
          intent.putExtra("draftGetCreator", ui)
          setResult(Activity.RESULT_OK, intent)
          finish()
        },
        null,
        compositeDisposable
    )
    mAdapter!!.setOnLoadingMoreListener {
      // Load more leaves viewModel.page untouched, so the view model decides which page is
      // fetched. It is dropped during a running search so that a next-page request cannot cancel
      // the new query's results.
      if (!isSearch) {
        if (null != dispose && !dispose!!.isDisposed) dispose!!.dispose()
        dispose = viewModel.requestSearchCreatorResults(this, null)
      }
    }
    recycle.adapter = mAdapter

    R.id.search_input_title.let { viewId ->
      findViewById<AppCompatEditText>(viewId)!!
    }.requestFocus()

    R.id.search_cancel_action_tv.let { viewId ->
      findViewById<TextView>(viewId)!!
    }.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe {
          // The throttleFirst above ignores repeat taps within one second, so the keyboard hide
          // and the finish run once per burst of taps.
          KeyboardHelper.hide(this)
          ActivityCompat.finishAfterTransition(this)
        }.addTo(compositeDisposable)

    R.id.search_input_title.let { viewId ->
      findViewById<AppCompatEditText>(viewId)!!
    }.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 3 is the IME search action
        if (actionId == 3) {
          // This path takes the text untrimmed, unlike the debounced path below, which trims it.
          viewModel.toSearchContent.value = v.text.toString()
        }
        // The keyboard is hidden for any editor action, and returning false leaves the event to
        // the editor's default handling.
        KeyboardHelper.hide(this@SearchCreatorActivity)
        return false
      }
    })

    R.id.search_input_title.let { viewId ->
      findViewById<AppCompatEditText>(viewId)!!
    }.textChanges().skipInitialValue().map { cs: CharSequence -> cs.trim().toString() }
        .debounce(600, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Only text that rests for 600 ms is searched, so typing "ab" quickly gives one search
          // for "ab". skipInitialValue avoids a search for the empty field on start. debounce
          // emits off the main thread, so observeOn returns to it before the LiveData value is
          // set.
          viewModel.toSearchContent.value = it
        }
        .addTo(compositeDisposable)

    R.id.explore_search_results_rv.let { viewId ->
      findViewById<RecyclerView>(viewId)!!
    }.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != 0 && KeyboardHelper.isSoftInputShowing(this@SearchCreatorActivity)) { // 非静止状态才，键盘才可能打开状态
          KeyboardHelper.hide(this@SearchCreatorActivity)
        }
      }
    })
    // Zero durations and no change animations let a replaced result list appear without animation;
    // the cast below requires the animator to be a SimpleItemAnimator.
    R.id.explore_search_results_rv.let { viewId ->
      findViewById<RecyclerView>(viewId)!!
    }.itemAnimator?.addDuration = 0L
    R.id.explore_search_results_rv.let { viewId ->
      findViewById<RecyclerView>(viewId)!!
    }.itemAnimator?.changeDuration = 0L
    R.id.explore_search_results_rv.let { viewId ->
      findViewById<RecyclerView>(viewId)!!
    }.itemAnimator?.moveDuration = 0L
    R.id.explore_search_results_rv.let { viewId ->
      findViewById<RecyclerView>(viewId)!!
    }.itemAnimator?.removeDuration = 0L
    (R.id.explore_search_results_rv.let { viewId ->
      findViewById<RecyclerView>(viewId)!!
    }.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    // 搜索结果观察
    viewModel.userSearchResults.nonNull()
        .observe(this, Observer { d ->
          if (null != d) {
            // Each emission replaces the whole adapter list and stops the refresh spinner.
            mAdapter?.setNewUiOrigin(d, null)
            findViewById<CommonSwipeRefreshLayout>(R.id.explore_search_results_srl)!!.isRefreshing = false
            // The empty image appears only for an empty first page. With page 1 and no results,
            // the list is hidden; with page 2 and an empty list, the list stays visible.
            if (d.isEmpty() && viewModel.page == 1) {
              R.id.explore_search_results_rv.let { viewId ->
                findViewById<RecyclerView>(viewId)!!
              }.let { b ->
                b.visibility = View.GONE
              }
              R.id.search_result_list_nothing_iv.let { viewId ->
                findViewById<ImageView>(viewId)!!
              }.let { b ->
                b.visibility = View.VISIBLE
              }
            } else {
              R.id.explore_search_results_rv.let { viewId ->
                findViewById<RecyclerView>(viewId)!!
              }.let { b ->
                b.visibility = View.VISIBLE
              }
              R.id.search_result_list_nothing_iv.let { viewId ->
                findViewById<ImageView>(viewId)!!
              }.let { b ->
                b.visibility = View.GONE
              }
            }
          }
        })


    // A new query always restarts from page 1. isSearch stays true until the request's completion
    // callback, or a pull-to-refresh that cancels the request, clears it; the adapter's retry is
    // ignored while it is true.
    viewModel.toSearchContent.nonNull()
        .observe(this, Observer { content ->
          if (null != content) {
            viewModel.page = 1
            if (null != dispose && !dispose!!.isDisposed) dispose!!.dispose()
            isSearch = true
            dispose = viewModel.requestSearchCreatorResults(this) {
              isSearch = false
            }
          }
        })
    viewModel.loadMoreState.nonNull().observe(this, Observer { state ->
      state ?: return@Observer
      // Null states are skipped; others are passed unchanged to the adapter.
      mAdapter?.setLoadMoreState(state)
    })
  }
}
