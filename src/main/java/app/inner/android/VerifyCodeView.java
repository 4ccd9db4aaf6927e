/*
 * A six-box verification code input. One edit text with a hidden cursor takes the typing. A text
 * watcher copies each character into its own TextView box and blanks the boxes past the text's
 * end. After every change, the registered listener, if any, hears whether the text has reached
 * full length. getEditContent stays null until the first text change.
 */
package app.inner.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class VerifyCodeView  extends RelativeLayout {
    public static final Companion Companion = new Companion();
    private final int maxLength;
    private String editContent;
    private TextView[] textViews;
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;
    private static final int DEFAULT_LENGTH = 6;

    public static final class Companion {

        private Companion() {
        }
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The limit of six must equal the number of box views, because the watcher indexes
        // textViews from 0 up to maxLength minus one.
        this.maxLength = 6;
        View view = View.inflate(this.getContext(), R.layout.custom_view_verify_code, this);
        TextView[] textViewArray = new TextView[6];
        TextView textView = (TextView)view.findViewById(R.id.tv_0);
        textViewArray[0] = textView;
        textView = (TextView)view.findViewById(R.id.tv_1);
        textViewArray[1] = textView;
        textView = (TextView)view.findViewById(R.id.tv_2);
        textViewArray[2] = textView;
        textView = (TextView)view.findViewById(R.id.tv_3);
        textViewArray[3] = textView;
        textView = (TextView)view.findViewById(R.id.tv_4);
        textViewArray[4] = textView;
        textView = (TextView)view.findViewById(R.id.tv_5);
        textViewArray[5] = textView;
        this.textViews = textViewArray;
        // The layout's edit_text_view must be a VerifyEditText, or this cast throws
        // ClassCastException.
        VerifyEditText editText = (VerifyEditText)view.findViewById(R.id.edit_text_view);
        this.editText = editText;
        ((VerifyEditText)this.editText).setCursorVisible(false);
        // The watcher is added only after editText and textViews are set, because it reads both.
        this.setEditTextListener();
    }

    public final String getEditContent() {
        return this.editContent;
    }

    /**
     * Mirrors the typed characters into the single-character boxes and reports
     * whether the code has reached its full length.
     */
    private final void setEditTextListener() {
        this.editText.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is cached here before the listener and box loop run, so both work from
                // the same snapshot.
                VerifyCodeView.this.editContent = VerifyCodeView.this.editText.getText().toString();
                if (VerifyCodeView.this.inputCompleteListener != null) {
                    String content = VerifyCodeView.this.getEditContent();
                    // Runs on every edit, deletions included. Six or more characters calls
                    // inputComplete; four characters calls invalidContent.
                    if (content.length() >= VerifyCodeView.this.maxLength) {
                        VerifyCodeView.this.inputCompleteListener.inputComplete();
                    } else {
                        VerifyCodeView.this.inputCompleteListener.invalidContent();
                    }
                }
                int max = VerifyCodeView.this.maxLength;
                int i = 0;
                // With content "123", boxes 0 to 2 show 1, 2 and 3, and boxes 3 to 5 are cleared
                // to empty text.
                while (i < max) {
                    String content = VerifyCodeView.this.getEditContent();
                    if (i < content.length()) {
                        TextView textView = VerifyCodeView.this.textViews[i];
                        String currentContent = VerifyCodeView.this.getEditContent();
                        textView.setText(String.valueOf(currentContent.charAt(i)));
                    } else {
                        VerifyCodeView.this.textViews[i].setText("");
                    }
                    ++i;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Passing null stops the callbacks, but the boxes still mirror the text.
     */
    public final void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
