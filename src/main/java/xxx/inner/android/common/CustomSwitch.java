/*
 * A SwitchCompat with the two standard constructors, so it can be built in code or inflated from
 * XML with attributes.
 */
package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** The settings screens' switch. */
public class CustomSwitch extends androidx.appcompat.widget.SwitchCompat {
    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
