/*
 * Builds the signed-in user's profile tab: a header bound to a UserBrowseViewModel, a three-page
 * pager kept in step with the tabs, and throttled buttons. The buttons open the settings sheet,
 * the public profile, the share card, and the follow and fan lists. The three view models come
 * from the store and factory that ActivityViewModelStoreGetter1 and ActivityFactoryGetter1 supply.
 * The header is fetched on each resume, on each back stack change while resumed, and on
 * pull-to-refresh, which also reloads the posts, recommendations and album. Each fetch's callback
 * stops the spinner and sets the follow count, the identity badge and the fan-notice flag.
 */
package xxx.inner.android.personal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.album.normal.UserAlbumFragment
import app.inner.android.com.database.UserSession
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import xxx.inner.android.binding.PersonalHomeBaseBinding
import xxx.inner.android.message.MessageViewsKt
import xxx.inner.android.personal.follow.FansFragment
import xxx.inner.android.personal.follow.FollowFragment
import xxx.inner.android.personal.production.UserPostedGridViewModel
import xxx.inner.android.personal.recommend.RecommendMomentViewModel
import xxx.inner.android.personal.recommend.UserRecommendGridFragment
import xxx.inner.android.personal.userposted.UserPostedGridFragment
import xxx.inner.android.share.card.CardShareActivity
import xxx.inner.android.user.UserBrowseActivity

/**
 * The personal tab: the signed-in user's header (user/view), the posted / album / recommended grids the profile uses (they
 * read the user from the host's UserBrowseViewModel), the follow and fan lists from the header counts, and the personal
 * sheet from the settings button.
 */
class PersonalPage : BaseFragment() {
    private val userViewModel: UserBrowseViewModel by createViewModelLazy(UserBrowseViewModel::class,
        ActivityViewModelStoreGetter1(this), ActivityFactoryGetter1(this))
    private val momentViewModel: UserPostedGridViewModel by createViewModelLazy(UserPostedGridViewModel::class,
        ActivityViewModelStoreGetter1(this), ActivityFactoryGetter1(this))
    private val recommendViewModel: RecommendMomentViewModel by createViewModelLazy(RecommendMomentViewModel::class,
        ActivityViewModelStoreGetter1(this), ActivityFactoryGetter1(this))
    private lateinit var binding: PersonalHomeBaseBinding
    /** A list opened over the tab (follows, fans, works) stays above it without pausing it: its return refreshes the header. */
    private val onReturn = FragmentManager.OnBackStackChangedListener { if (isResumed) requestUserInfo() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.app_main_tab_fragment_personal, container, false)
        // userId is set before binding, so the header and every later request use the signed-in
        // user.
        userViewModel.userId = UserSession.getUserId()
        binding.setUserInfo(userViewModel)
        // A limit of 2 keeps two pages alive on each side of the current one, so all three pages
        // stay created.
        binding.contentPager.offscreenPageLimit = 2
        binding.contentPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> UserPostedGridFragment()
                1 -> UserAlbumFragment()
                else -> UserRecommendGridFragment()
            }
        }
        // Together with the page callback below, this keeps tab and page in step in both
        // directions. The loop ends because selecting the already-selected tab goes to
        // onTabReselected, which does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.contentPager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
        })
        binding.appBarLayout.addOnOffsetChangedListener(ToolbarTitleOffsetListener(binding.root))
        binding.refreshLayout.setOnRefreshListener { refresh() }
        // The sheet shows the new-draft marker only when showDraftNew is 1.
        onClick(binding.settingButton) {
            SettingDialogFragment { }   // the creator service has no screen in the first commit
                .needShowNewDraft(userViewModel.showDraftNew == 1).show(childFragmentManager, SettingDialogFragment::class.java.simpleName)
        }
        onClick(binding.eyeButton) {
            startActivity(Intent(requireContext(), UserBrowseActivity::class.java).putExtra(UserBrowseActivity.KEY_NAME_USER_ID, userViewModel.userId))
        }
        onClick(binding.shareLayout) {
            CardShareActivity.startUserCard(requireActivity(), userViewModel.userId, userViewModel.avatarUrl, 1)
        }
        // Both lists cover the activity's content and go onto the back stack, so Back closes them
        // and fires onReturn.
        onClick(binding.root.findViewById(R.id.personal_follow_tv)!!) { showOver(FollowFragment()) }
        onClick(binding.messageCountTv) { showOver(FansFragment()) }
        // Registered for each new view and removed in onDestroyView, so the listener does not
        // outlive the binding it uses.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(onReturn)
        return binding.root
    }

    override fun onDestroyView() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(onReturn)
        super.onDestroyView()
    }

    private fun onClick(view: View, action: () -> Unit) {
        // Accepts the first click and drops the rest for one second; the subscription is held in
        // the fragment's compositeDisposable.
        view.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { action() }.addTo(compositeDisposable)
    }

    private fun showOver(fragment: Fragment) {
        // add rather than replace leaves this tab's view in place under the opened list.
        requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /** The header again on every return to the screen, so a follow, a new work or an edit made elsewhere shows. */
    override fun onResume() {
        super.onResume()
        requestUserInfo()
    }

    private fun requestUserInfo() {
        userViewModel.requestUserInfo(userViewModel.userId, activity) {
            binding.refreshLayout.isRefreshing = false
            MessageViewsKt.setUserFollowNum(binding.root.findViewById<TextView>(R.id.personal_follow_tv)!!, userViewModel.followCount)
            binding.identityTv.text = userViewModel.certifyName
            binding.identityTv.visibility = if (userViewModel.certifyName.isBlank()) View.GONE else View.VISIBLE
            // A fanUnreadNum of 0 or below clears hasFanUnreadNotices.
            userViewModel.hasFanUnreadNotices = userViewModel.fanUnreadNum > 0
        }.addTo(compositeDisposable)
    }

    /**
     * Reloads the header and the data behind all three pages; only requestUserInfo's callback
     * stops the refresh spinner.
     */
    private fun refresh() {
        requestUserInfo()
        momentViewModel.refreshMoments(userViewModel.userId, activity)
        recommendViewModel.requestRecommendMomentList(activity).addTo(compositeDisposable)
        userViewModel.getUserAlbum(activity).addTo(compositeDisposable)
    }

    /** The page's sections, as `PersonalTypeSwitchMap` (a compiler switch map nothing reads) names them. */
    enum class Section { MOMENT, FAVOUR, ALBUM, RECOMMEND }
}
