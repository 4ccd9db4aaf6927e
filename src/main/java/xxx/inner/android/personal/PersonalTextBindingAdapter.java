/*
 * Static helpers that set text or visibility on a TextView, treating null input as empty text,
 * zero or hidden.
 */
package xxx.inner.android.personal;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

/** Binding adapters for the personal page's name, count and fan-notice texts. */
public final class PersonalTextBindingAdapter {
    public static void bindNameText(TextView view, String name) {
        view.setText(name == null ? "" : name);
    }

    public static void bindCountText(TextView view, Integer count) {
        // The ",###" pattern groups by thousands, so 12345 shows as 12,345, with the separator
        // taken from the default locale.
        view.setText(new DecimalFormat(",###").format(count == null ? 0 : count));
    }

    public static void bindFanUnreadNotices(TextView view, Boolean hasUnread) {
        view.setVisibility(Boolean.TRUE.equals(hasUnread) ? View.VISIBLE : View.GONE);
    }
}
