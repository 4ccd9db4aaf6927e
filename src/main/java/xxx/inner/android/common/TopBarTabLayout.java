/*
 * A material TabLayout subclass that adds no behaviour: both constructors pass straight through,
 * so layouts can name it.
 */
package xxx.inner.android.common;

import android.content.Context;
import android.util.AttributeSet;

/** Tab strip of the screens' top bars. */
public class TopBarTabLayout extends com.google.android.material.tabs.TabLayout {
    public TopBarTabLayout(Context context) {
        super(context);
    }

    public TopBarTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
