package xxx.inner.android.moment;

import android.content.Context;
import android.util.AttributeSet;

/** A work's comment action (icon and count) in the moment lists. */
public class WorkCommentActionLayout extends android.widget.LinearLayout {
    public WorkCommentActionLayout(Context context) {
        super(context);
    }

    public WorkCommentActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
