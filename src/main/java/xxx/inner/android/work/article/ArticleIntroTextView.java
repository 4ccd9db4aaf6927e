/*
 * A plain text view that only passes its context and XML attributes to the AppCompat base class,
 * so the layout can inflate it by name.
 */
package xxx.inner.android.work.article;

import android.content.Context;
import android.util.AttributeSet;

/** Text view of an article's introduction. */
public class ArticleIntroTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ArticleIntroTextView(Context context) {
        super(context);
    }

    public ArticleIntroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
