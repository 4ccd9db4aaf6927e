/*
 * Shows two draft history pages in a ViewPager, with a TabLayout whose tabs use a custom view
 * holding a title and a dot. onCreate fills fmList before initTab sets the adapter, because the
 * adapter reads its page count and pages straight from that list. Tab selection changes only make
 * the title bold or plain. The pages report back through dotDateChange, which shows or hides each
 * tab's dot.
 */
package xxx.inner.android.explore.newexplore.draft.history

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.explore.newexplore.draft.DraftDetailListWrap

class DraftHistoryActivity : BaseActivity(), DraftHistoryFragment.DotStateObservableReceiver {
    /**
     * Pages in tab order, where index 0 is tab 0; the adapter reads this list directly.
     */
    private val fmList = mutableListOf<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_draft_history)
        // throttleFirst lets the first tap through and ignores taps in the next 1000 ms, so a
        // double tap calls finish once.
        findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }.addTo(compositeDisposable)
        fmList.add(DraftHistoryFragment.Companion(null).newInstance(1, 0))
        fmList.add(DraftHistoryFragment.Companion(null).newInstance(2, 0))
        initTab()
    }

    private fun initTab() {
        findViewById<TabLayout>(R.id.tl_draft_history)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                setTabSetting(p0, false)
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                setTabSetting(p0, true)
            }
        })
        findViewById<ViewPager>(R.id.vp_draft_fm)!!.apply {
            adapter = DraftHistoryPagerAdapter(supportFragmentManager)
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are
            // applied after this call rather than before.
            this@DraftHistoryActivity.findViewById<TabLayout>(R.id.tl_draft_history)!!.setupWithViewPager(this, true)
        }
        // Gives both tabs their custom view up front and shows tab 0 bold and tab 1 plain.
        setTabSetting(findViewById<TabLayout>(R.id.tl_draft_history)!!.getTabAt(0), true)
        setTabSetting(findViewById<TabLayout>(R.id.tl_draft_history)!!.getTabAt(1), false)
    }

    private fun setTabSetting(tab: TabLayout.Tab?, mIsSelect: Boolean) {
        if (tab != null) {
            // The view is inflated only once per tab and reused afterwards, so the dot's
            // visibility survives selection changes.
            if (tab.customView == null) {
                tab.setCustomView(R.layout.explore_view_draft_history_tab_item)
            }
            val tabTextView = tab.customView!!.findViewById<TextView>(R.id.tv_draft_tab_title)!!
            // The title comes from the tab position; any position past 1 gets empty text.
            tabTextView.text = when (tab.position) {
                0 -> "收到约稿"
                1 -> "发起约稿"
                else -> ""
            }
            val paint = tabTextView.paint
            paint.isFakeBoldText = mIsSelect
        }
    }

    /**
     * Declared inner so it can read the activity's fmList.
     */
    inner class DraftHistoryPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return getFragmentAt(position)
        }

        override fun getCount(): Int {
            return fmList.size
        }

        fun getFragmentAt(position: Int): BaseFragment {
            return fmList[position]
        }
    }

    /**
     * A flag equal to 1 shows the dot, and any other value hides it as INVISIBLE. For example,
     * receiveTopHasNew = 1 and sendTopHasNew = 0 show a dot on tab 0 only. A missing tab or custom
     * view is skipped.
     */
    override fun dotDateChange(data: DraftDetailListWrap) {
        findViewById<TabLayout>(R.id.tl_draft_history)!!.getTabAt(0)?.customView?.findViewById<View>(R.id.view_draft_tab_dot)?.apply {
            visibility = if (data.receiveTopHasNew == 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        findViewById<TabLayout>(R.id.tl_draft_history)!!.getTabAt(1)?.customView?.findViewById<View>(R.id.view_draft_tab_dot)?.apply {
            visibility = if (data.sendTopHasNew == 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        // Each page (DraftHistoryFragment) loads and shows its own list; only the dots come here.
    }
}
