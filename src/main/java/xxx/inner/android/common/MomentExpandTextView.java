/*
 * An AppCompatTextView with only the code and XML constructors; it adds no behaviour of its own.
 */
package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** Text view of a moment's expandable text. */
public class MomentExpandTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MomentExpandTextView(Context context) {
        super(context);
    }

    public MomentExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
