package app.inner.android

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.inner.android.com.database.UserSession
import com.google.android.material.tabs.TabLayout
import xxx.inner.android.explore.newexplore.JumpKt
import xxx.inner.android.explore.newexplore.JumpObject
import xxx.inner.android.sign.LoginRegisterActivity

/** The launcher: hosts the main tabs, one fragment each. */
class MainActivity : BaseActivity(), IActivityLifecyclePatch {

    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(R.string.explore_tab_title to { xxx.inner.android.explore.ExploreFragment() })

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
