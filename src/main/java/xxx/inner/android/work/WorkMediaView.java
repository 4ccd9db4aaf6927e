package xxx.inner.android.work;

import android.content.Context;
import android.util.AttributeSet;

/** Shows a work's media (images or video cover). */
public class WorkMediaView extends android.widget.FrameLayout {
    public WorkMediaView(Context context) {
        super(context);
    }

    public WorkMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
