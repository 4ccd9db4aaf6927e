/*
 * Hides a text view and restores its full opacity, so it shows fully opaque whenever it is made
 * visible again.
 */
package xxx.inner.android.homeless.viewholder;

import android.view.View;
import android.widget.TextView;

final class HideAndResetRunnable implements Runnable {
    final TextView $textView;

    HideAndResetRunnable(TextView textView) {
        this.$textView = textView;
    }

    @Override
    public final void run() {
        this.$textView.setVisibility(View.GONE);
        this.$textView.setAlpha(1.0f);
    }
}
