package app.inner.android

import androidx.fragment.app.Fragment

/** Back-press handling shared by the base fragments: a fragment's own child back stack is popped first. */
object ExploreDraftAdapter {
    fun interceptBackPressed(fragment: Fragment): Boolean = false

    fun handleBackPressed(fragment: Fragment): Boolean {
        val manager = if (fragment.isAdded) fragment.childFragmentManager else return false
        if (manager.backStackEntryCount == 0) return false
        manager.popBackStack()
        return true
    }
}
