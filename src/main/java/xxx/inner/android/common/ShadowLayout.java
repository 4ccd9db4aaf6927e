package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** Frame container of the shadowed cards and buttons. */
public class ShadowLayout extends android.widget.FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
