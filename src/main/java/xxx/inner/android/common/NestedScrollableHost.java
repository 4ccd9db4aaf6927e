package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** Wraps a horizontally scrolling child nested in a ViewPager2. */
public class NestedScrollableHost extends android.widget.FrameLayout {
    public NestedScrollableHost(Context context) {
        super(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
