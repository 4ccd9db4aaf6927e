package xxx.inner.android.setting.wallet;

import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.inner.android.R;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\u001a\u0018\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0007\u001a\u0018\u0010\u0006\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0007\u001a\u0018\u0010\u0007\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0007\u00a8\u0006\u000b",
   d2 = {"setAccountInfoVisibility", "", "view", "Landroid/view/View;", "account", "", "setAddAccountActionVisibility", "setCashCount", "Landroid/widget/TextView;", "cashCount", "", "app_qh360Release"})
public final class WalletViewBindingsKt {
   public static final void setCashCount(TextView view, float cashCount) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      view.setText(view.getContext().getString(R.string.setting_wallet_money_count_format, new Object[]{cashCount}));
   }

   public static final void setAddAccountActionVisibility(View view, String account) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(account, "account");
      if (StringsKt.isBlank((CharSequence)account)) {
         view.setVisibility(View.VISIBLE);
      } else {
         view.setVisibility(View.GONE);
      }

   }

   public static final void setAccountInfoVisibility(View view, String account) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(account, "account");
      if (StringsKt.isBlank((CharSequence)account)) {
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
      }

   }
}
