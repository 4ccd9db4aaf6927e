package app.inner.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The hidden input behind VerifyCodeView's digit boxes. */
public class VerifyEditText extends AppCompatEditText {
    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
