package xxx.inner.android.sign;

import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.Calendar;

import app.inner.android.R;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0018\n\0\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u001f\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\u0001H\u0007\u00a2\u0006\u0002\u0010\r\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u0011\u0010\u0003\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0004\u0010\u0005\"\u0011\u0010\u0006\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\u0005\u00a8\u0006\u000e"}, d2 = {"COUNT_DOWN_INTERVAL", "", "COUNT_DOWN_START_AT", "maxYearForSelect", "getMaxYearForSelect", "()I", "minYearForSelect", "getMinYearForSelect", "setSmsTimerHint", "", "view", "Landroid/widget/TextView;", "smsCountDown", "(Landroid/widget/TextView;Ljava/lang/Integer;)V", "app_qh360Release"})
public final class SmsTimerKt {
    private static final int maxYearForSelect = Calendar.getInstance().get(1);
    private static final int minYearForSelect;

    // While 0..60 seconds remain the button shows the countdown and is locked; otherwise it asks for a code.
    public static final void setSmsTimerHint(final TextView view, Integer smsCountDown) {
        String string;
        Intrinsics.checkNotNullParameter(view, "view");
        boolean inRange = false;
        if (smsCountDown != null) {
            IntRange it = new IntRange(0, 60);
            if (it.contains(smsCountDown.intValue())) {
                inRange = true;
            }
        }
        if (inRange) {
            string = view.getContext().getString(R.string.user_sign_sms_count_down_format, smsCountDown);
            if (view.isClickable()) {
                view.setClickable(false);
            }
            if (view.isFocusable()) {
                view.setFocusable(false);
            }
            if (view.isEnabled()) {
                view.setEnabled(false);
            }
        } else {
            string = view.getContext().getString(R.string.user_sign_get_smscode);
            if (!view.isEnabled()) {
                view.setEnabled(true);
            }
            if (!view.isFocusable()) {
                view.setFocusable(true);
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
        }
        view.setText((CharSequence) string);
    }

    static {
        int i = maxYearForSelect;
        minYearForSelect = i - 80;
    }
}
