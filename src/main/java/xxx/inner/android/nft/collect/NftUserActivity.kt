/*
 * Shows a user's NFT lists in a ViewPager2. Every user gets a collection page, and a user flagged
 * as a creator also gets a creation page with tabs. start passes the user code and creator flag as
 * extras. onCreate reads them before building the adapter, because PageAdapter reads both fields
 * to choose the page count and fragments. In creator mode TabLayoutMediator links the tab bar to
 * the pager; otherwise a plain title shows the collect label.
 */
package xxx.inner.android.nft.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import xxx.inner.android.EmptyFragment as PlaceholderFragment
import xxx.inner.android.R
import xxx.inner.android.R.id as ViewIds
import xxx.inner.android.common.TopBarTabLayout
import xxx.inner.android.homeless.ViewPagerUtils

/**
 * 藏品列表页面，包含拥有藏品列表和创作藏品列表
 */
class NftUserActivity : BaseActivity() {


    companion object {
        /**
         * Does nothing when context is null; the extra keys must match the ones read in onCreate.
         */
        fun start(context: Context?, userCode: String, isCreator: Boolean) {
            if (context == null) {
                return
            }
            Intent(context, NftUserActivity::class.java).apply {
                putExtra("nft_key_user_code", userCode)
                putExtra("nft_key_is_creator", isCreator)
                context.startActivity(this)
            }
        }

    }

    /**
     * 用户关联的身份码，标识获取的是哪个用户
     */
    private var userCode: String = "";
    /**
     * 是否是带创建藏品的作者用户，如果为true就显示作者相关的tab
     */
    private var isCreator: Boolean = false;

    private val collectTitle: String by lazy { getString(R.string.nft_tab_user_collect) }
    private val createTitle: String by lazy { getString(R.string.nft_tab_user_create) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nft_activity_user_collecion)
        intent.apply {
            // Missing extras fall back to a non-creator with an empty user code.
            isCreator = getBooleanExtra("nft_key_is_creator", false)
            userCode = getStringExtra("nft_key_user_code") ?: ""
        }
        val viewPager = findViewById<ViewPager2>(ViewIds.NftCollectPager).also {
            it.adapter = PageAdapter(supportFragmentManager, lifecycle)
            it.isUserInputEnabled = true
            // Keeps every page alive offscreen: 2 pages for a creator, 1 otherwise; the fallback
            // of 2 applies only if no adapter is set.
            it.offscreenPageLimit = it.adapter?.itemCount ?: 2
        }
        // Applies a scroll factor of 3 through the pager's inner RecyclerView, only when one is
        // found.
        ViewPagerUtils.getRecyclerView(viewPager)?.let { it1 -> ViewPagerUtils.applyScrollFactor(it1, 3f) }
        if (isCreator) {
            findViewById<TextView>(ViewIds.NftTitleText).visibility = View.GONE
            //作者博主，可以打开Tab
            findViewById<TopBarTabLayout>(ViewIds.NftTopBarTab).visibility = View.VISIBLE
            // Position 0 gets the collect title and position 1 the create title, matching the
            // fragments createFragment returns for those positions.
            TabLayoutMediator(
                findViewById<TopBarTabLayout>(ViewIds.NftTopBarTab),
                viewPager
            ) { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    0 -> {
                        tab.text = collectTitle
                    }
                    1 -> {
                        tab.text = createTitle
                    }
                }
            }.attach()

        } else {
            findViewById<TextView>(ViewIds.NftTitleText).visibility = View.VISIBLE
            findViewById<TopBarTabLayout>(ViewIds.NftTopBarTab).visibility = View.GONE
            findViewById<TextView>(ViewIds.NftTitleText).text = collectTitle
        }

        // throttleFirst drops further back taps within 1000 ms of the first one, and the
        // subscription is added to compositeDisposable.
        findViewById<ImageButton>(ViewIds.NftBackButton)
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }.addTo(compositeDisposable)

    }


    /**
     * Maps page positions to fragments for the current user; FragmentStateAdapter calls
     * createFragment whenever it needs a page.
     */
    private inner class PageAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = when {
            isCreator -> 2
            else -> 1
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Both list fragments receive the same userCode. Positions beyond 1 fall back to a
                // placeholder fragment, which the item count of at most 2 never reaches.
                0 -> NftUserCollectFragment.newInstance(userCode)
                1 -> NftUserCreateFragment.newInstance(userCode)
                else -> PlaceholderFragment()
            }
        }

    }
}
