/*
 * Both touch handlers return false, so the pager never intercepts a child's gesture and never
 * handles one itself; drags still reach the pages.
 */
package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager the user cannot swipe: pages change only in code. */
public class NoSrcollViewPager extends ViewPager {
    public NoSrcollViewPager(Context context) {
        super(context);
    }

    public NoSrcollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
