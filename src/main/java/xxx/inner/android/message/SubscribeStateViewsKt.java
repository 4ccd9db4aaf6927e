package xxx.inner.android.message;

import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0016\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u001f\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007", d2 = {"setSubscribeState", "", "view", "Landroid/widget/TextView;", "state", "", "(Landroid/widget/TextView;Ljava/lang/Integer;)V", "app_qh360Release"})
public final class SubscribeStateViewsKt {
    public static final void setSubscribeState(TextView view, Integer state) {
        if ((state != null ? state.intValue() : 0) == 3) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
