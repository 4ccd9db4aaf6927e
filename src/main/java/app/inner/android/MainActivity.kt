package app.inner.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

/** The launcher: hosts the main tabs, one fragment each. */
class MainActivity : BaseActivity(), IActivityLifecyclePatch {

    private val tabs: List<Pair<Int, () -> Fragment>> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
