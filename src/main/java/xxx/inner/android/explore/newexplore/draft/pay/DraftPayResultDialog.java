/*
 * Shows the outcome of a draft fee payment as a full-screen dialog with no title bar. Callers
 * configure it through the chained setters setPayResult, setPayTitle and setFinishListener, which
 * only store fields. onCreateView reads those fields when the view is built, so they must be set
 * before the dialog is shown to take effect. The success flag picks the icon, the result label,
 * the text colors and the button label. The bottom button reports that flag to the listener and
 * then dismisses the dialog.
 */
package xxx.inner.android.explore.newexplore.draft.pay;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.inner.android.R;

import java.util.HashMap;

public final class DraftPayResultDialog extends DialogFragment {
    /**
     * Defaults to false, so a dialog shown without calling setPayResult renders the failure state.
     */
    private boolean success;
    /**
     * May stay null; a button click then only dismisses the dialog.
     */
    private xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog.ResultPopFinishListener listener;
    private HashMap cache;
    private String money = "";
    /**
     * Default heading, replaced by setPayTitle.
     */
    private String payTitle = "\u7a3f\u8d39\u652f\u4ed8";
    
    /**
     * Static accessors let the anonymous click listener read the private fields of the enclosing
     * instance.
     */
    public static final xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog.ResultPopFinishListener getListener(DraftPayResultDialog $this) {
        return $this.listener;
    }
    
    public static final boolean isSuccess(DraftPayResultDialog $this) {
        return $this.success;
    }
    
    @Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
            // content is attached, which is why this runs before inflation.
            dialog.requestWindowFeature(1);
        }
        // Full-screen dialog without padding and with a transparent background
        Dialog dialog1 = getDialog();
        WindowManager.LayoutParams params = null;
        Window window;
        if (dialog1 != null) {
            window = dialog1.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            // -1 is MATCH_PARENT for both width and height. The edited params take effect only
            // once they are passed back through setAttributes below.
            params.width = -1;
        }
        if (params != null) {
            params.height = -1;
        }
        if (window != null) {
            window.setAttributes(params);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window1 = dialog2.getWindow();
            if (window1 != null) {
                // Color 0 is fully transparent ARGB, so only the inflated layout's own background
                // shows.
                window1.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        View parentView = inflater.inflate(R.layout.explore_dialog_draft_pay_result, container, false);
        AppCompatTextView payTitleView = (AppCompatTextView) parentView.findViewById(R.id.tv_pay_title);
        // payTitle is read at inflation time, so calling setPayTitle after the view exists does
        // not change this text.
        payTitleView.setText(payTitle);
        // Currency sign gets its own text appearance
        SpannableString moneyText = new SpannableString(money);
        // Styles only the first character, which setPayResult makes the currency sign. Flag 17 is
        // SPAN_EXCLUSIVE_INCLUSIVE. If money is still the empty default, no span is applied.
        if (moneyText.length() > 0) {
            moneyText.setSpan(new TextAppearanceSpan(parentView.getContext(), android.R.style.TextAppearance_DeviceDefault_Medium),
                    0, 1, 17);
        }
        AppCompatTextView payMoneyView = (AppCompatTextView) parentView.findViewById(R.id.tv_pay_money);
        payMoneyView.setText(moneyText);
        // Both branches style the same views. Success uses normal_text_color for the result, title
        // and amount. Failure uses ds_brand_minor_dark for the result label and select_text_gray
        // for the title and amount.
        if (success) {
            ((AppCompatImageView) parentView.findViewById(R.id.iv_pay_result))
                    .setImageResource(R.drawable.explore_ic_draft_pay_success);
            ((AppCompatTextView) parentView.findViewById(R.id.tv_pay_result))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.normal_text_color));
            AppCompatTextView payResultView = (AppCompatTextView) parentView.findViewById(R.id.tv_pay_result);
            payResultView.setText("\u652f\u4ed8\u6210\u529f");
            ((AppCompatTextView) parentView.findViewById(R.id.tv_pay_title))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.normal_text_color));
            ((AppCompatTextView) parentView.findViewById(R.id.tv_pay_money))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.normal_text_color));
            // Only the finish button's label differs between the branches; its click handler is
            // the same in both.
            TextView payFinishView = (TextView) parentView.findViewById(R.id.tv_pay_finish);
            payFinishView.setText("\u5b8c\u6210");
        } else {
            ((AppCompatImageView) parentView.findViewById(R.id.iv_pay_result))
                    .setImageResource(R.drawable.explore_ic_draft_pay_fail);
            ((AppCompatTextView) parentView.findViewById(R.id.tv_pay_result))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.ds_brand_minor_dark));
            AppCompatTextView payResultView = (AppCompatTextView) parentView.findViewById(R.id.tv_pay_result);
            payResultView.setText("\u652f\u4ed8\u5931\u8d25");
            ((AppCompatTextView) parentView.findViewById(R.id.tv_pay_title))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.select_text_gray));
            ((AppCompatTextView) parentView.findViewById(R.id.tv_pay_money))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.select_text_gray));
            TextView payFinishView = (TextView) parentView.findViewById(R.id.tv_pay_finish);
            payFinishView.setText("\u8fd4\u56de");
        }
        ((TextView) parentView.findViewById(R.id.tv_pay_finish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so one set after the view is built is still
                // called. It receives the same flag that chose the layout.
                ResultPopFinishListener finishListener = getListener(DraftPayResultDialog.this);
                if (finishListener != null) {
                    finishListener.finish(isSuccess(DraftPayResultDialog.this));
                }
                // Dismisses whether or not a listener was set, after the callback has returned.
                DraftPayResultDialog.this.dismiss();
            }
        });
        return parentView;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog setPayResult(boolean success, @org.jetbrains.annotations.NotNull()
    java.lang.String money) {
        // Returns this so calls can chain, e.g. new DraftPayResultDialog().setPayResult(true,
        // "12.00").setFinishListener(l).
        this.success = success;
        // The amount is stored behind a two-character prefix, a sign and a space. For example,
        // "12.00" becomes a 7-character string whose first character is the one the span styles.
        // The amount itself is not checked, so an empty argument leaves only the prefix.
        this.money = "\u00a5 " + money;
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog setFinishListener(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog.ResultPopFinishListener listener) {
        this.listener = listener;
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog setPayTitle(@org.jetbrains.annotations.NotNull()
    java.lang.String payTitle) {
        this.payTitle = payTitle;
        return this;
    }
    
    /**
     * Empties the cache map if one exists; onDestroyView calls it.
     */
    public void clearCache() {
        HashMap map = cache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
    
    public DraftPayResultDialog() {
        super();
    }
    
    /**
     * Callback for the finish button. success carries the value given to setPayResult, or false if
     * that was never called.
     */
    public static abstract interface ResultPopFinishListener {
        
        public abstract void finish(boolean success);
    }
}
