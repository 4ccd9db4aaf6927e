package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh container of the collapsing-header screens. */
public class SmartSwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SmartSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SmartSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
