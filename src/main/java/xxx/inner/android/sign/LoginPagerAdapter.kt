/*
 * Serves the login pages by position: position 0 is the SMS code page, and any other position
 * gives the password page. Only the visible page is resumed.
 */
package xxx.inner.android.sign

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The two-way login pages: SMS code first, password second. */
class LoginPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = if (position == 0) LoginSmscodeFragment() else LoginPasswordFragment()
}
