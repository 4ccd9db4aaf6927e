package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** The app's pull-to-refresh container. */
public class CommonSwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public CommonSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
