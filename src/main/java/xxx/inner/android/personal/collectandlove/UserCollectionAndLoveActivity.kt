/*
 * Hosts two pages, collected albums and liked works, in a pager. A TabLayoutMediator titles its
 * tabs from a count array that starts at zero. The pages report their counts through
 * updateTabCount, which stores the count and retitles the matching tab.
 */
package xxx.inner.android.personal.collectandlove

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.inner.android.BaseActivity
import app.inner.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import xxx.inner.android.personal.like.LikedMomentsFragment

/** Collect & like: the signed-in user's collected albums and liked works, each tab titled with the count its list reports. */
class UserCollectionAndLoveActivity : BaseActivity(), CollectAndLoveListener {
    /**
     * Indexed by pager position: 0 for albums, 1 for likes.
     */
    private val counts = intArrayOf(0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_collect_and_love)
        findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener { finish() }
        val pager = findViewById<ViewPager2>(R.id.collect_and_love_vp)!!
        // A limit of 1 keeps the page next to the current one created, so with two pages both can
        // exist at once.
        pager.offscreenPageLimit = 1
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) SelfCollectAlbumFragment() else LikedMomentsFragment()
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.collect_and_love_tabs)!!, pager) { tab, position -> tab.text = tabTitle(position) }.attach()
    }

    private fun tabTitle(position: Int): String =
        getString(if (position == 0) R.string.collect_and_love_tab_albums else R.string.collect_and_love_tab_likes, counts[position])

    /** The lists number their tabs from 1: 1 the collected albums, 2 the liked works. */
    override fun updateTabCount(tabIndex: Int, count: Int) {
        // tabIndex 1 or 2 maps to position 0 or 1; any other value throws from the array access.
        counts[tabIndex - 1] = count
        // The tab is looked up on every call, and a null result from getTabAt skips the retitle;
        // the count is already stored for when the mediator titles the tab again.
        findViewById<TabLayout>(R.id.collect_and_love_tabs)!!.getTabAt(tabIndex - 1)?.text = tabTitle(tabIndex - 1)
    }
}
