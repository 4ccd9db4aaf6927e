package xxx.inner.android.moment;

import android.view.View;
import android.widget.TextView;

/** Binding adapters of the moment list items: texts and names that hide when empty. */
public final class MomentBindingAdapters {
    private MomentBindingAdapters() {
    }

    public static void setMomentText(TextView view, String text) {
        view.setText(text);
    }

    public static void setOtherName(TextView view, String otherName) {
        boolean blank = otherName == null || otherName.trim().isEmpty();
        view.setText(blank ? "" : otherName);
        view.setVisibility(blank ? View.GONE : View.VISIBLE);
    }

    public static void setArticleIntro(TextView view, String intro) {
        setOtherName(view, intro);
    }
}
