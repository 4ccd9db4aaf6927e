/*
 * Shows a screen with a back button and two swipeable tabs, each backed by its own fragment.
 * onCreate inflates the layout through data binding, sets the pager adapter, keeps every page
 * alive off screen, and limits which swipes turn pages. It then attaches TabLayoutMediator last,
 * because the mediator reads the pages from the adapter already on the pager.
 */
package xxx.inner.android.personal

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import xxx.inner.android.EmptyFragment
import app.inner.android.R
import xxx.inner.android.databinding.PersonalActivityMyExploreTalkAndReplyBinding
import xxx.inner.android.homeless.enforceSingleScrollDirection
import xxx.inner.android.homeless.recyclerView

//我的说说回复
class MyExploreTalkAndReplyActivity : BaseActivity() {

    private lateinit var binding: PersonalActivityMyExploreTalkAndReplyBinding
    /**
     * Both titles are fixed strings. Tab 0 uses postTabTitle and tab 1 uses replyTabTitle, the
     * same order as the fragments in TabPagerAdapter.
     */
    private val replyTabTitle by lazy { "我的回复" }
    private val postTabTitle by lazy { "我的说说" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.personal_activity_my_explore_talk_and_reply)

        // 返回按钮
        binding.topBarUpBackAcIb.clicks()
          .throttleFirst(1_000L, TimeUnit.MILLISECONDS)
          .subscribe {
              // throttleFirst drops clicks within one second of an accepted click, so a double tap
              // calls finish only once. The subscription is added to compositeDisposable.
              finish()
          }
          .addTo(compositeDisposable)

        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, lifecycle)
        // With getItemCount at 2, both fragments stay created off screen, so switching tabs does
        // not rebuild them. The fallback of 2 is used only when the adapter is null.
        binding.viewPager.offscreenPageLimit = binding.viewPager.adapter?.itemCount ?: 2
        binding.viewPager.recyclerView?.apply {
            // The pager's inner RecyclerView turns pages only when the move is three times more
            // horizontal than vertical, so vertical scrolls inside a page do not flip tabs.
            enforceSingleScrollDirection(3F)
        }
        TabLayoutMediator(binding.topBarTabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = postTabTitle
                1 -> tab.text = replyTabTitle
            }
        }.attach()
    }

    inner class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Positions other than 0 and 1 get an EmptyFragment. Because the count is fixed at 2, the
         * pager asks only for 0 and 1.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MyTalkFragment()
                1 -> MyReplyFragment()
                else -> EmptyFragment()
            }

        }
    }

}
