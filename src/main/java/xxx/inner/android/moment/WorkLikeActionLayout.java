package xxx.inner.android.moment;

import android.content.Context;
import android.util.AttributeSet;

/** A work's like action (icon and count) in the moment lists. */
public class WorkLikeActionLayout extends android.widget.LinearLayout {
    public WorkLikeActionLayout(Context context) {
        super(context);
    }

    public WorkLikeActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
