/*
 * Builds a horizontal row in code: a fixed calling-code label and a phone-type field that takes
 * the remaining width. Callers read the trimmed number and the code without its plus sign, or
 * reach the field itself to add listeners.
 */
package xxx.inner.android.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Phone number entry: the calling code beside the number field. */
public class MobileNumberInputEditor extends LinearLayout {
    private final TextView callingCodeView;
    private final EditText editTextView;

    public MobileNumberInputEditor(Context context) {
        this(context, null);
    }

    public MobileNumberInputEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        callingCodeView = new TextView(context);
        callingCodeView.setText("+86");
        editTextView = new EditText(context);
        editTextView.setInputType(InputType.TYPE_CLASS_PHONE);
        editTextView.setHint(app.inner.android.R.string.words_phone);
        addView(callingCodeView);
        // A width of 0 with weight 1 gives the field all the width left after the label.
        addView(editTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getEditTextView() {
        return editTextView;
    }

    public String getPhoneNumber() {
        return editTextView.getText().toString().trim();
    }

    public String getCallingCode() {
        // The plus sign is stripped, so the default label gives "86".
        return callingCodeView.getText().toString().replace("+", "");
    }
}
