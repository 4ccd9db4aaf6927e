package xxx.inner.android.moment;

import android.content.Context;
import android.util.AttributeSet;

/** A work's recommend action (icon and count) in the moment lists. */
public class WorkRecommendActionLayout extends android.widget.LinearLayout {
    public WorkRecommendActionLayout(Context context) {
        super(context);
    }

    public WorkRecommendActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
