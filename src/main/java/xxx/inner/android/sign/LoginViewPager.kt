package xxx.inner.android.sign

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The two-way login pager: swiping between the pages can be switched off. */
class LoginViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var allowSlide = true

    fun setAllowSlide(allow: Boolean) {
        allowSlide = allow
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = allowSlide && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = allowSlide && super.onTouchEvent(ev)
}
