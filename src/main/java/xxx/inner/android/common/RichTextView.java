package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** Shows an article's rich text. */
public class RichTextView extends android.widget.TextView {
    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
