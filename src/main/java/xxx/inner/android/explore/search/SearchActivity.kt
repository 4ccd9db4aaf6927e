/*
 * Runs a search screen in which a text field drives two areas: a suggestion list (rv_search_tag)
 * and a three-page tabbed pager (ll_search_content) whose fragments share SearchViewModel. Typing
 * shows the suggestion list and sends the trimmed text through a 200 ms debounce, which asks the
 * view model for completions. Submitting from the keyboard, tapping a suggestion, clearing the
 * field, or opening with an initial string instead sets toSearchContent and requests three typed
 * result sets. The mIsFromOutside flag is shared by the text watcher, the debounce subscriber and
 * the result observer to skip the round of completions that follows text set by code. initView
 * must run before initData so the watchers already exist when initData fills the field.
 */
package xxx.inner.android.explore.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment
import app.inner.android.BaseActivity
import app.inner.android.R

import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity() {
    companion object {
        private const val INIT_SEARCH_STR = "INIT_SEARCH_STR"
        private const val INIT_SEARCH_NEED_SAVE = "INIT_SEARCH_NEED_SAVE"

        /**
         * A null activity returns without starting anything. A null searchStr opens with an empty
         * field, and needSave decides whether initData records the string in search history.
         */
        fun startActivity(activity: FragmentActivity?, searchStr: String? = null, needSave: Boolean = true) {
            if (activity == null) return
            val intent = Intent(activity, SearchActivity::class.java).apply {
                putExtra(INIT_SEARCH_STR, searchStr)
                putExtra(INIT_SEARCH_NEED_SAVE, needSave)
            }
            activity.startActivity(intent)
        }
    }


    /**
     * Shared with the pager fragments' flow through toSearchContent and the search index, and the
     * source of searchResultList for the suggestion adapter.
     */
    private val viewModel by viewModels<SearchViewModel>()

    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null

    // Set when the search text was applied programmatically; the next debounced input is then skipped
    private var mIsFromOutside = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTransition()
        setContentView(R.layout.explore_acti_search_main)

        initView()
        initData()
    }


    /**
     * Fades in over 666 ms and out over 400 ms; called before setContentView in onCreate.
     */
    private fun initTransition() {
        window.enterTransition = Fade().setDuration(666L)
        window.exitTransition = Fade().setDuration(400L)
    }


    /**
     * Stays null until the suggestion list has been laid out, so every mAdapter?. call before then
     * does nothing.
     */
    private var mAdapter: SearchResultAdapter? = null


    private fun initView() {
        findViewById<AppCompatEditText>(R.id.et_search_edit)!!.requestFocus()
        // 取消按钮 点击事件
        findViewById<TextView>(R.id.search_cancel_action_tv)!!
            .clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                // throttleFirst drops further taps within one second, so the keyboard is hidden
                // and finishAfterTransition runs once per burst.
                KeyboardHelper.hide(this)
                ActivityCompat.finishAfterTransition(this)
            }.addTo(compositeDisposable)

        val listView = findViewById<RecyclerView>(R.id.rv_search_tag)!!
        // If the list is not laid out yet, the adapter is created on the first global layout. The
        // listener removes itself, so the adapter is built once.
        if (listView.isLaidOut) {
            mAdapter = SearchResultAdapter {
                // setText fires the text watcher, which clears mIsFromOutside and emits the word.
                // Setting the flag afterwards makes the debounce subscriber drop that emission
                // instead of fetching completions for the chosen word.
                findViewById<AppCompatEditText>(R.id.et_search_edit)!!.setText(it)
                viewModel.toSearchContent.value = it
                findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.VISIBLE
                mIsFromOutside = true

                viewModel.addSearchHistory(this@SearchActivity, it)
                requestSearchList()
            }
            listView.adapter = mAdapter
        } else {
            listView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mAdapter = SearchResultAdapter {
                        findViewById<AppCompatEditText>(R.id.et_search_edit)!!.setText(it)
                        viewModel.toSearchContent.value = it
                        findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.VISIBLE
                        mIsFromOutside = true

                        viewModel.addSearchHistory(this@SearchActivity, it)
                        requestSearchList()
                    }
                    listView.adapter = mAdapter
                }
            })
        }

        // Create an adapter that knows which fragment should be shown on each page
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        // Two listeners keep tabs and pages in step: the page-change listener moves the tab on a
        // swipe, and the tab-selected listener added below moves the pager on a tab tap.
        val tabLayout = findViewById<TabLayout>(R.id.search_tab_layout)!!
        val tabViewPagerListener = TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        var viewPager = findViewById<ViewPager>(R.id.search_view_pager)!!
        val tabLayoutPagerListener = TabLayout.ViewPagerOnTabSelectedListener(viewPager)

        viewPager = findViewById<ViewPager>(R.id.search_view_pager)!!.apply {
            adapter = mSectionsPagerAdapter
            addOnPageChangeListener(tabViewPagerListener)
        }

        findViewById<TabLayout>(R.id.search_tab_layout)!!.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The view model's index is one-based: tab 0 gives 1 and tab 2 gives 3. A null tab
                // counts as position 0.
                viewModel.setSearchIndex((tab?.position ?: 0) + 1)
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                /*nothing*/
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                /*nothing*/
            }

        })


//防抖
        val mSubject = PublishSubject.create<String>()
//搜索词条输入
        findViewById<TabLayout>(R.id.search_tab_layout)!!.addOnTabSelectedListener(tabLayoutPagerListener)
        // Only IME_ACTION_SEARCH starts a search; an empty trimmed string still searches but is
        // not added to history. The keyboard is hidden for any action, and returning false leaves
        // the event to the default handling.
        findViewById<AppCompatEditText>(R.id.et_search_edit)!!.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchStr = v.text.toString().trim()
                viewModel.toSearchContent.value = searchStr
                if (searchStr.isNotEmpty()) {
                    viewModel.addSearchHistory(this, searchStr)
                }
                findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.VISIBLE
                requestSearchList()

                // Empties the suggestion list so stale completions are not shown behind the result
                // pager.
                mAdapter?.setNewDataByNotifyWholeChange(mutableListOf())
                mIsFromOutside = true

            }
            KeyboardHelper.hide(this)
            false
        }
//清空词条
        findViewById<ImageView>(R.id.iv_search_edit_clear)!!
            .clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Setting an empty string runs the watcher's blank branch as well, which also
                // updates toSearchContent and requests results.
                findViewById<AppCompatEditText>(R.id.et_search_edit)!!.setText("")
                viewModel.toSearchContent.value = ""
                requestSearchList()
                findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_search_edit_clear)!!.visibility = View.INVISIBLE
                mAdapter?.setNewDataByNotifyWholeChange(mutableListOf())
            }.addTo(compositeDisposable)

//自动补全
        findViewById<AppCompatEditText>(R.id.et_search_edit)!!.addTextChangedListener(object : TextWatcher {
            // Each change first shows the suggestion list over the results. Blank text switches
            // back to the results, searches for the empty string and sets mIsFromOutside.
            // Non-blank text shows the clear icon and is handed to the debounce.
            override fun afterTextChanged(s: Editable?) {
                val searchStr = s.toString().trim()
                findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.INVISIBLE
                if (searchStr.isBlank()) {
                    findViewById<ImageView>(R.id.iv_search_edit_clear)!!.visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.VISIBLE
                    viewModel.toSearchContent.value = searchStr
                    // Stays true until the next text change, so the observer in initData ignores
                    // completions while the field is blank.
                    mIsFromOutside = true
                    requestSearchList()
                } else {
                    findViewById<ImageView>(R.id.iv_search_edit_clear)!!.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_search_tag)!!.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.INVISIBLE
                    mSubject.onNext(searchStr)
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                //nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs before afterTextChanged for every edit, typed or set by code, so any flag
                // set earlier is cleared before the new text is emitted.
                mIsFromOutside = false
            }
        })

//debounce编辑事件，200ms以内用户没有进行输入操作就认为输入结束
        mSubject
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A true flag consumes exactly one debounced value. For example, a suggestion tap
                // emits the word, the flag is set, and 200 ms later the flag is reset with no
                // request made.
                if (mIsFromOutside) {
                    mIsFromOutside = false
                } else {
                    viewModel.toSearchContent.value = it
                    viewModel.searchResult(this)
                }
            }.addTo(compositeDisposable)
    }


    /**
     * Asks the view model for result types 0, 2 and 1 in that order, all for the current
     * toSearchContent.
     */
    private fun requestSearchList() {
        viewModel.requestSearchResultsByType(0, this)
        viewModel.requestSearchResultsByType(2, this)
        viewModel.requestSearchResultsByType(1, this)

    }

    /**
     * Calling setText fires the watcher, which emits the string and clears the flag. Setting
     * mIsFromOutside last means the debounce skips that string and the observer does not fill the
     * suggestion list.
     */
    private fun initData() {
        val extraStr = intent.getStringExtra(INIT_SEARCH_STR)
        if (!extraStr.isNullOrEmpty()) {
            findViewById<AppCompatEditText>(R.id.et_search_edit)!!.setText(extraStr)
            // If the extra is absent, the default of true saves the string to history.
            if (intent.getBooleanExtra(INIT_SEARCH_NEED_SAVE, true)) {
                viewModel.addSearchHistory(this@SearchActivity, extraStr)
            }

            findViewById<ImageView>(R.id.iv_search_edit_clear)!!.visibility = View.VISIBLE
            viewModel.toSearchContent.value = extraStr
            findViewById<LinearLayout>(R.id.ll_search_content)!!.visibility = View.VISIBLE
            mIsFromOutside = true
        }

        // Completions reach the adapter only while mIsFromOutside is false, that is, while the
        // user is typing. A full-change notify replaces the whole list.
        viewModel.searchResultList.observe(this, Observer {
            if (mIsFromOutside.not()) {
                mAdapter?.setNewDataByNotifyWholeChange(it)
            }
        })

        // Runs whether or not an initial string was given, so the pages load with an empty query
        // as well.
        requestSearchList()

    }


    /**
     * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Gives history on page 0, results on page 1 and suggestions on page 2.
         * FragmentStatePagerAdapter may destroy pages and create them again through this method.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> SearchHistoryFragment()
                1 -> SearchResultFragment()
                2 -> SearchSuggestFragment()
                else -> AlbumCreateNewTypeLoadingStateFragment()
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }


    /**
     * Shows completion strings and passes the tapped string to itemClick, which is the activity's
     * search handler.
     */
    inner class SearchResultAdapter(
        data: List<String> = ArrayList(),
        private val itemClick: (String) -> Unit
    ) : BaseHeadFootAdapter<String>(data) {
        inner class ResultViewHolder constructor(view: View) : ViewHolder.DataViewHolder(view) {
            fun bindData(s: String) {
                itemView.findViewById<TextView>(R.id.tv_explore_search_result)!!.text = s
                // Taps within one second after the first are dropped. The subscription is added to
                // the activity's compositeDisposable and is released with the activity, not with
                // the holder.
                itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    itemClick.invoke(s)
                }.addTo(compositeDisposable)
            }
        }

        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.explore_item_search_result, parent, false)
            return ResultViewHolder(view)
        }

        override fun onBindDataViewHolder(holder: ViewHolder.DataViewHolder, indexInData: Int) {
            // getOrNull turns an index outside data into no binding instead of an exception, and
            // only ResultViewHolder instances are bound.
            data.getOrNull(indexInData)?.let {
                when (holder) {
                    is ResultViewHolder -> {
                        holder.bindData(it)
                    }
                }
            }
        }
    }
}
