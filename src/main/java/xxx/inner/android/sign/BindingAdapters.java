package xxx.inner.android.sign;

import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.inner.android.R;

@Metadata(
        mv = {1, 1, 16},
        d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J$\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0007J$\u0010\n\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\b2\b\u0010\f\u001a\u0004\u0018\u00010\bH\u0007\u00a8\u0006\r",
        d2 = {"Lxxx/inner/android/sign/BindingAdapters;",
                "", "()V", "showSignPhoneNum", "", "view", "Landroid/widget/TextView;", "phoneNum", "", "callCode",
                "showSignPhoneValidate", "validatePhoneNum", "validateCallingCode", "app_qh360Release"}
)
public final class BindingAdapters {
    public static final BindingAdapters INSTANCE;

    public static final void showSignPhoneNum(TextView view, String phoneNum, String callCode) {
        Intrinsics.checkNotNullParameter(view, "view");
        if ((callCode != null && !StringsKt.isBlank((CharSequence) callCode)) && (phoneNum != null && !StringsKt.isBlank((CharSequence) phoneNum))) {
            String prefixedCode = "+" + callCode;
            String fullNumber = prefixedCode + phoneNum;
            view.setText((CharSequence) view.getContext().getString(R.string.user_sign_invalid_phone_tip_format, new Object[]{fullNumber}));
        }

    }

    public static final void showSignPhoneValidate(TextView view, String validatePhoneNum, String validateCallingCode) {
        Intrinsics.checkNotNullParameter(view, "view");
        if ((validatePhoneNum != null && !StringsKt.isBlank((CharSequence) validatePhoneNum)) && (validateCallingCode != null && !StringsKt.isBlank((CharSequence) validateCallingCode))) {
            String prefixedCode = "+" + validateCallingCode;
            String fullNumber = prefixedCode + validatePhoneNum;
            view.setText((CharSequence) view.getContext().getString(R.string.user_sign_phone_tip_format, new Object[]{fullNumber}));
        }

    }

    private BindingAdapters() {
    }

    static {
        BindingAdapters adapters = new BindingAdapters();
        INSTANCE = adapters;
    }
}
