/*
 * Shows a payment choice dialog for a price and reports the chosen payment way to a listener. The
 * dialog includes a packet-balance option that is enabled only when the balance covers the price.
 * Callers set the pay info and the listener through the chaining setters before the view is
 * created, since onCreateView reads the info once to build the texts and the enabled state. The
 * confirm button picks a listener callback from the checked radio button, and both buttons close
 * the dialog.
 */
package xxx.inner.android.explore.newexplore;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.inner.android.BaseDialogFragment;
import app.inner.android.R;
import kotlin.math.MathKt;
import xxx.inner.android.explore.newexplore.draft.ExplorePayInfo;

import java.text.DecimalFormat;
import java.util.HashMap;

public final class ExploreDraftPayWatchDialog extends BaseDialogFragment {
    /**
     * When null, the balance and price checks use 0 and the trade password status counts as 0.
     */
    private ExplorePayInfo info;
    private ExploreDraftPayWatchDialog.OnSureClickListener listener;
    private HashMap _$_findViewCache;
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.explore_dialog_draft_pay_watch, container, false);
        ExplorePayInfo payInfo = info;
        // The price follows a currency sign and a space, so the amount starts at index 2, where
        // the large text span begins.
        SpannableString moneyText = new SpannableString("\u00a5 " + (payInfo != null ? payInfo.getPrice() : null));
        Context context = view.getContext();
        // Enlarge the amount that follows the currency sign
        moneyText.setSpan(new TextAppearanceSpan(context, android.R.style.TextAppearance_DeviceDefault_Large), 2,
                moneyText.length(), 17);
        AppCompatTextView moneyView = (AppCompatTextView) view.findViewById(R.id.tv_explore_pay_watch_money);
        moneyView.setText(moneyText);
        AppCompatRadioButton packetButton = (AppCompatRadioButton) view.findViewById(R.id.cb_explore_inner_packet_money);
        String template = view.getContext().getString(R.string.explore_pay_packet_use);
        DecimalFormat format = new DecimalFormat("0.00");
        Double packetMoney = payInfo != null ? payInfo.getPacketMoney() : null;
        // The balance is shown with two decimals inside the localized template, so 5 becomes 5.00.
        // A missing balance shows 0.00.
        packetButton.setText(String.format(template, format.format(packetMoney != null ? packetMoney : 0)));
        double balance = packetMoney != null ? packetMoney : 0.0;
        String money = payInfo != null ? payInfo.getPrice() : null;
        if (money == null) {
            money = "0.0";
        }
        // The packet option is only usable when its balance covers the price
        if (balance < Double.parseDouble(money)) {
            packetButton.setEnabled(false);
            packetButton.setChecked(false);
            packetButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_c1));
        } else {
            packetButton.setEnabled(true);
            packetButton.setChecked(true);
        }
        ((AppCompatTextView) view.findViewById(R.id.tv_explore_pay_watch_cancel))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        ((AppCompatTextView) view.findViewById(R.id.tv_explore_pay_watch_sure))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                RadioGroup payWayGroup = (RadioGroup) view.findViewById(R.id.rg_pay_way_check);
                // With nothing checked, control falls to default, so no callback runs but the
                // dialog still closes.
                switch (payWayGroup.getCheckedRadioButtonId()) {
                    case R.id.cb_explore_alipay: {
                        OnSureClickListener sureListener = listener;
                        if (sureListener != null) {
                            sureListener.payAli();
                        }
                        break;
                    }
                    case R.id.cb_explore_inner_packet_money: {
                        ExplorePayInfo currentInfo = info;
                        Integer pwStatus;
                        int status;
                        // A trade password status of 1 goes straight to paying by packet. Null or
                        // any other value asks the listener to set a password first.
                        if (currentInfo != null && (pwStatus = currentInfo.getAlreadySetTradePw()) != null) {
                            status = pwStatus;
                        } else {
                            status = 0;
                        }
                        OnSureClickListener sureListener = listener;
                        if (status == 1) {
                            if (sureListener != null) {
                                sureListener.payPacket();
                            }
                            break;
                        }
                        if (sureListener != null) {
                            sureListener.setPw();
                        }
                        break;
                    }
                    case R.id.cb_explore_wechat: {
                        OnSureClickListener sureListener = listener;
                        if (sureListener != null) {
                            sureListener.payWeChat();
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Every branch reaches this line, so the dialog closes after the listener call
                // returns.
                dismiss();
            }
        });
        return view;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.explore.newexplore.ExploreDraftPayWatchDialog setMoneyInfo(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.explore.newexplore.draft.ExplorePayInfo info) {
        this.info = info;
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.explore.newexplore.ExploreDraftPayWatchDialog setOnSureClickListener(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.explore.newexplore.ExploreDraftPayWatchDialog.OnSureClickListener listener) {
        this.listener = listener;
        return this;
    }
    
    @java.lang.Override()
    public int onGetDialogWidthInDp() {
        Resources resources = getResources();
        // Returns 80% of the screen width in dp, rounded, so 360 dp gives 288.
        return MathKt.roundToInt(resources.getConfiguration().screenWidthDp * 0.8);
    }
    
    public ExploreDraftPayWatchDialog() {
        super();
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class tears the view down, so lookups for a recreated view start
        // from an empty cache.
        clearViewCache();
    }
    
    /**
     * Confirm callbacks: three payment ways, plus a request to set a trade password when packet
     * payment is chosen without one.
     */
    public static abstract interface OnSureClickListener {
        
        public abstract void payPacket();
        
        public abstract void payWeChat();
        
        public abstract void payAli();
        
        public abstract void setPw();
    }
}
