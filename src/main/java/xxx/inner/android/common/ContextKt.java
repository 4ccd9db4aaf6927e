package xxx.inner.android.common;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\u0011\u0010\0\u001a\u0004\u0018\u00010\u0001*\u0004\u0018\u00010\u0002H\u0086\u0010\u00a8\u0006\u0003"}, d2 = {"activity", "Landroidx/fragment/app/FragmentActivity;", "Landroid/content/Context;", "app_qh360Release"})
public final class ContextKt {
    // Unwraps ContextWrapper base contexts until a FragmentActivity is found
    public static final FragmentActivity activity(Context context) {
        Context clt = context;
        while (!(clt instanceof FragmentActivity)) {
            ContextWrapper wrapper = clt instanceof ContextWrapper ? (ContextWrapper) clt : null;
            if (wrapper == null) {
                return null;
            }
            Context baseContext = wrapper.getBaseContext();
            clt = baseContext;
            if (baseContext == null) {
                return null;
            }
        }
        return (FragmentActivity) clt;
    }
}
