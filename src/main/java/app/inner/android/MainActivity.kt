package app.inner.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.inner.android.com.database.UserSession
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.binding.MessageItemBinding2
import xxx.inner.android.binding.PersonalItemBinding
import xxx.inner.android.explore.newexplore.JumpKt
import xxx.inner.android.explore.newexplore.JumpObject
import xxx.inner.android.message.MessageViewModel
import xxx.inner.android.message.TalkAndChatFragment
import xxx.inner.android.personal.PersonalPage
import xxx.inner.android.personal.UserBrowseViewModel
import xxx.inner.android.sign.LoginRegisterActivity

/** The launcher: hosts the main tabs, one fragment each. */
class MainActivity : BaseActivity(), IActivityLifecyclePatch {

    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.explore_tab_title to { xxx.inner.android.explore.ExploreFragment() },
        R.string.message_tab_title to { TalkAndChatFragment() },
        R.string.personal_tab_title to { PersonalPage() },
    )

    private val messageViewModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserSession.getUserId().isEmpty()) {
            startActivity(Intent(this, LoginRegisterActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.app_main_activity)
        val tabBar = findViewById<TabLayout>(R.id.main_tab_bar)!!
        tabs.forEach { tabBar.addTab(tabBar.newTab().setText(it.first)) }
        tabBar.getTabAt(tabs.indexOfFirst { it.first == R.string.message_tab_title })?.customView = messageTabView()
        tabBar.getTabAt(tabs.indexOfFirst { it.first == R.string.personal_tab_title })?.customView = personalTabView()
        tabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                (supportFragmentManager.findFragmentByTag("tab${tab.position}") as? NavigationTabController)?.scrollContentToTop()
            }
        })
        if (savedInstanceState == null && tabs.isNotEmpty()) showTab(0)
        if (savedInstanceState == null) jumpFromNotification(intent)
    }

    /** The message tab's title shows whether there are unread notices (MessageItemBinding3 colours it by the total). */
    private fun messageTabView(): View {
        val title = DataBindingUtil.inflate<MessageItemBinding2>(layoutInflater, R.layout.home_item_message_notice_dot, null, false)
        title.setMessageItem(messageViewModel)
        return title.root
    }

    /** The personal tab's title shows a dot while the signed-in user has new fans (PersonalItemBinding binds it). */
    private fun personalTabView(): View {
        val title = DataBindingUtil.inflate<PersonalItemBinding>(layoutInflater, R.layout.home_item_personal_notice_dot, null, false)
        title.setItem(ViewModelProvider(this).get(UserBrowseViewModel::class.java))
        return title.root
    }

    override fun onResume() {
        super.onResume()
        if (!isFinishing) messageViewModel.tryGetOrRefreshNoticeData(this).addTo(compositeDisposable)
    }

    /** A tapped push notification carries where to go (jump_type / jump_target / jump_sub_type): open it. */
    private fun jumpFromNotification(intent: Intent) {
        if (!intent.getBooleanExtra("clickByNotification", false)) return
        val extras = intent.extras ?: return
        JumpKt.jump(JumpObject(extras.get("jump_type") as? Int, extras.getString("jump_target"), extras.get("jump_sub_type") as? Int), this)
    }

    private fun showTab(position: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.forEach { transaction.hide(it) }
        val tag = "tab$position"
        val shown = manager.findFragmentByTag(tag)
        if (shown == null) transaction.add(R.id.main_tab_content, tabs[position].second(), tag) else transaction.show(shown)
        transaction.commit()
    }

    override fun onDetachFragment(classSimpleName: String) {
    }
}
