/*
 * Gets the dialog's text changes and sets the action button's enabled state from each one. It
 * finds the button in the root view it was given at construction.
 */
package xxx.inner.android.setting.cashout;

import android.view.View;
import android.widget.Button;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import app.inner.android.R;

/**
 * Enables the confirm button only while the entered text is not blank.
 */
final class ConfirmButtonEnabler<T> implements Consumer<CharSequence> {
    final View $view;

    ConfirmButtonEnabler(View view) {
        this.$view = view;
    }

    @Override
    public final void accept(CharSequence charSequence) {
        Button button = (Button) this.$view.findViewById(R.id.msg_action_btn);
        String text = charSequence.toString();
        boolean enabled = false;
        // isBlank treats whitespace-only text such as "   " as blank, so typing only spaces keeps
        // the button off.
        if (!StringsKt.isBlank(text)) {
            enabled = true;
        }
        button.setEnabled(enabled);
    }
}
