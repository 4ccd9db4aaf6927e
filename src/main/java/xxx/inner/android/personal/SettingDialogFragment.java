package xxx.inner.android.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.g.b.l;
import c.z;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.explore.newexplore.draft.history.DraftHistoryActivity;
import xxx.inner.android.moment.BaseBottomSheetDialogFragment;
import xxx.inner.android.personal.collectandlove.UserCollectionAndLoveActivity;
import xxx.inner.android.setting.UserSettingActivity;
import xxx.inner.android.setting.wallet.WalletActivity;

/**
 * Bottom sheet with shortcut entries; each tap opens its destination and then dismisses the sheet.
 */
public final class SettingDialogFragment extends BaseBottomSheetDialogFragment {
   private boolean showNew;
   /**
    * Supplied by the caller so the creator entry runs external logic instead of starting an
    * activity here.
    */
   private final c.g.a.a_2<z> jumpToCreator;
   private HashMap findViewCache;

   @Override
   public void clearViewCache() {
      if (this.findViewCache != null) {
         this.findViewCache.clear();
      }

   }

   // Inflates the settings sheet layout.
   @Override
   public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      l.c(inflater, "inflater");
      return inflater.inflate(R.layout.personal_frag_setting, container, false);
   }

   // Binds the entries before handing over to the base class.
   @Override
   public void a(View view, Bundle savedInstanceState) {
      l.c(view, "view");
      this.initView(view);
      super.a(view, savedInstanceState);
   }

   private final void initView(View view) {
      AppCompatImageView draftNewIv = view.findViewById(ViewIds.id.user_setting_info_draft_new_iv);
      l.a(draftNewIv, "view.user_setting_info_draft_new_iv");
      // showNew is read only here, so needShowNewDraft has to be called before the view is created
      // to have any effect.
      draftNewIv.setVisibility(this.showNew ? View.VISIBLE : View.GONE);
      AppCompatTextView talkTv = view.findViewById(ViewIds.id.user_setting_info_talk_tv);
      l.a(talkTv, "view.user_setting_info_talk_tv");
      // Clicks are throttled to one per 1000 ms so a double tap cannot start the activity twice,
      // and the subscription goes into the composite disposable so the base class can release it
      // with the view.
      b.a.h.a_2.a(com.a.a.c.a_2.a(talkTv).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            // The activity is started first and the sheet dismissed after, so the intent is built
            // while the fragment is still attached.
            Intent intent = new Intent((Context) SettingDialogFragment.this.t(), MyExploreTalkActivity.class);
            SettingDialogFragment.this.a(intent);
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
      ConstraintLayout draftLl = view.findViewById(ViewIds.id.user_setting_info_draft_ll);
      l.a(draftLl, "view.user_setting_info_draft_ll");
      b.a.h.a_2.a(com.a.a.c.a_2.a((View)draftLl).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.t(), DraftHistoryActivity.class);
            SettingDialogFragment.this.a(intent);
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView creatorTv = view.findViewById(ViewIds.id.user_setting_info_creator_tv);
      l.a(creatorTv, "view.user_setting_info_creator_tv");
      b.a.h.a_2.a(com.a.a.c.a_2.a(creatorTv).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            // Goes through the static accessor rather than the field; the callback runs before the
            // sheet is dismissed.
            SettingDialogFragment.getJumpToCreator(SettingDialogFragment.this).a();
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView walletTv = view.findViewById(ViewIds.id.user_setting_info_wallet_tv);
      l.a(walletTv, "view.user_setting_info_wallet_tv");
      b.a.h.a_2.a(com.a.a.c.a_2.a(walletTv).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.t(), WalletActivity.class);
            SettingDialogFragment.this.a(intent);
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView collectAndLikeTv = view.findViewById(ViewIds.id.user_setting_collect_and_like_tv);
      l.a(collectAndLikeTv, "view.user_setting_collect_and_like_tv");
      b.a.h.a_2.a(com.a.a.c.a_2.a(collectAndLikeTv).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.t(), UserCollectionAndLoveActivity.class);
            SettingDialogFragment.this.a(intent);
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView historyTv = view.findViewById(ViewIds.id.user_setting_history);
      l.a(historyTv, "view.user_setting_history");
      b.a.h.a_2.a(com.a.a.c.a_2.a(historyTv).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            SettingDialogFragment.this.a(new Intent((Context) SettingDialogFragment.this.t(), UserHistoryActivity.class));
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView detailTv = view.findViewById(ViewIds.id.user_setting_detail_tv);
      l.a(detailTv, "view.user_setting_detail_tv");
      b.a.h.a_2.a(com.a.a.c.a_2.a(detailTv).b(1000L, TimeUnit.MILLISECONDS).b(new b.a.d.e_2<z>() {
         @Override
         public final void a(z it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.t(), UserSettingActivity.class);
            SettingDialogFragment.this.a(intent);
            SettingDialogFragment.this.a();
         }
      }), this.getCompositeDisposable());
   }

   /**
    * Returns this so it can be chained onto the constructor before showing.
    */
   public final SettingDialogFragment needShowNewDraft(boolean show) {
      this.showNew = show;
      return this;
   }

   @Override
   public void i() {
      // The base teardown runs first, then the cached views are dropped so they do not outlive the
      // view.
      super.i();
      this.clearViewCache();
   }

   public SettingDialogFragment(c.g.a.a_2<z> jumpToCreator) {
      super();
      // A null callback fails here rather than later on a creator tap.
      l.c(jumpToCreator, "jumpToCreator");
      this.jumpToCreator = jumpToCreator;
   }

   public static final c.g.a.a_2 getJumpToCreator(SettingDialogFragment $this) {
      return $this.jumpToCreator;
   }
}
