/*
 * Shows one event with its title and three tabs: newest works, hot works and participants. The
 * event id from the intent is stored on the activity-scoped view model, which the tab fragments
 * can get from the same activity. The title text follows that view model's LiveData.
 */
package xxx.inner.android.explore.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.inner.android.BaseActivity
import app.inner.android.R
import com.google.android.material.tabs.TabLayout

/**
 * An activity (event) of the explore page, opened by JumpKt with `activity_id`: its newest works, hot works and
 * participants in three tabs, over the ActivityDetailViewModel its fragments share.
 */
class ActivityDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_activity_detail)
        val viewModel = ViewModelProvider(this).get(ActivityDetailViewModel::class.java)
        // Set before the pager adapter exists, so fragments created afterwards find the id in
        // place; a missing extra becomes empty.
        viewModel.activityId = intent.getStringExtra("activity_id") ?: ""
        viewModel.title.observe(this, Observer { findViewById<TextView>(R.id.activity_detail_title_tv)!!.text = it })
        val tabs = listOf(R.string.explore_activity_tab_newest, R.string.explore_activity_tab_hot, R.string.explore_activity_tab_users)
        val pager = findViewById<ViewPager>(R.id.activity_detail_vp)!!
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches the resumed
        // state; the others stop at started.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            // Positions follow the order of tabs: 0 is newest, 1 is hot, and any other position is
            // the participants tab.
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> ActivityNewestFragment()
                1 -> ActivityHotFragment()
                else -> ActivityUsersFragment()
            }
            override fun getPageTitle(position: Int): CharSequence = getString(tabs[position])
        }
        // The TabLayout takes its labels from getPageTitle and switches pages together with the
        // pager.
        findViewById<TabLayout>(R.id.activity_detail_tl)!!.setupWithViewPager(pager)
    }
}
