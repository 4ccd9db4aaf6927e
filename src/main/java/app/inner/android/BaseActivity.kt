package app.inner.android

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** The base of the app's activities: disposables and a coroutine scope that end with it, a view cache, page analytics. */
open class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope(), ScreenAnalytics {
    val compositeDisposable = CompositeDisposable()
    open val screenPageName: String = javaClass.name
    private var viewCache: HashMap<Int, View>? = null

    open fun `_$_findCachedViewById`(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id)?.also { cache[id] = it }
    }

    /** The screens' Kotlin code reads its own layout's views as present (their first-commit form). */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T

    open fun `_$_clearFindViewByIdCache`() {
        viewCache?.clear()
    }

    private var pageRecordEnded = true

    private fun isPageRecordEnabled() = screenPageName != javaClass.name

    override fun onResume() {
        super.onResume()
        if (isPageRecordEnabled() && pageRecordEnded) {
            pageRecordEnded = false
            MobclickAgent.onPageStart(screenPageName)
        }
    }

    override fun onPause() {
        tryEndRecordScreenPage()
        super.onPause()
    }

    override fun tryEndRecordScreenPage() {
        if (isPageRecordEnabled() && !pageRecordEnded) {
            pageRecordEnded = true
            MobclickAgent.onPageEnd(screenPageName)
        }
    }

    /** Back goes to the top shown fragment first (FragmentMissingCallback); when it doesn't take it, onBackPressedEvent. */
    override fun onBackPressed() {
        val top = supportFragmentManager.fragments.lastOrNull { it.isVisible }
        if (top is FragmentMissingCallback && top.onBackPressed()) return
        onBackPressedEvent()
    }

    protected open fun onBackPressedEvent() = super.onBackPressed()

    override fun onDestroy() {
        compositeDisposable.dispose()
        cancel()
        super.onDestroy()
    }
}
