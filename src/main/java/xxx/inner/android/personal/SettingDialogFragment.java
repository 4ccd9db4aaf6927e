/*
 * Bottom sheet listing personal entries: talk, drafts, creator, wallet, collections and likes,
 * history and settings. Clicks on each entry are throttled to one per second, and handling a click
 * either starts an activity or runs the creator callback, then dismisses the sheet. The draft
 * badge is driven by a flag set through needShowNewDraft before the view is built, and all click
 * subscriptions are added to the base class's composite disposable.
 */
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

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import xxx.inner.android.explore.newexplore.draft.history.DraftHistoryActivity;
import xxx.inner.android.moment.BaseBottomSheetDialogFragment;
import xxx.inner.android.personal.collectandlove.UserCollectionAndLoveActivity;
import xxx.inner.android.setting.UserSettingActivity;
import xxx.inner.android.setting.wallet.WalletActivity;

public final class SettingDialogFragment extends BaseBottomSheetDialogFragment {
   /**
    * Read once in initView, so only views created after needShowNewDraft see a change.
    */
   private boolean showNew;
   /**
    * Supplied by the caller and invoked from the creator entry; the no-argument constructor makes
    * it a no-op.
    */
   private final Function0<Unit> jumpToCreator;
   /**
    * Cleared by clearViewCache when the view is destroyed; the null check there covers a map that
    * was never created.
    */
   private HashMap findViewCache;

   /**
    * Empties the cache but keeps the map, tolerating a null field.
    */
   public void clearViewCache() {
      if (this.findViewCache != null) {
         this.findViewCache.clear();
      }

   }

   // Inflates the settings sheet layout.
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.personal_frag_setting, container, false);
   }

   // Binds the entries before handing over to the base class.
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.initView(view);
      super.onViewCreated(view, savedInstanceState);
   }

   /**
    * Binds every entry of the sheet; each subscription is handed to getCompositeDisposable(), so
    * it ends whenever the base class disposes that container.
    */
   private final void initView(View view) {
      AppCompatImageView draftNewIv = view.findViewById(R.id.user_setting_info_draft_new_iv);
      Intrinsics.checkNotNullExpressionValue(draftNewIv, "view.user_setting_info_draft_new_iv");
      // Shows the badge only when showNew is true; otherwise it is GONE and takes no layout space.
      draftNewIv.setVisibility(this.showNew ? View.VISIBLE : View.GONE);
      AppCompatTextView talkTv = view.findViewById(R.id.user_setting_info_talk_tv);
      Intrinsics.checkNotNullExpressionValue(talkTv, "view.user_setting_info_talk_tv");
      // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
      // quick double tap starts only one activity; every entry below uses the same window.
      DisposableKt.addTo(RxView.clicks(talkTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.getContext(), MyExploreTalkActivity.class);
            SettingDialogFragment.this.startActivity(intent);
            // Each handler dismisses the sheet right after starting its activity.
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
      ConstraintLayout draftLl = view.findViewById(R.id.user_setting_info_draft_ll);
      Intrinsics.checkNotNullExpressionValue(draftLl, "view.user_setting_info_draft_ll");
      DisposableKt.addTo(RxView.clicks((View)draftLl).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            // requireContext throws IllegalStateException if the fragment is no longer attached,
            // whereas the other entries pass getContext, which may be null.
            Intent intent = new Intent((Context) SettingDialogFragment.this.requireContext(), DraftHistoryActivity.class);
            SettingDialogFragment.this.startActivity(intent);
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView creatorTv = view.findViewById(R.id.user_setting_info_creator_tv);
      Intrinsics.checkNotNullExpressionValue(creatorTv, "view.user_setting_info_creator_tv");
      DisposableKt.addTo(RxView.clicks(creatorTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            // Reaches the private field through the static accessor from the anonymous class and
            // runs the caller's callback, starting no activity here, then dismisses.
            SettingDialogFragment.getJumpToCreator(SettingDialogFragment.this).invoke();
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView walletTv = view.findViewById(R.id.user_setting_info_wallet_tv);
      Intrinsics.checkNotNullExpressionValue(walletTv, "view.user_setting_info_wallet_tv");
      DisposableKt.addTo(RxView.clicks(walletTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.getContext(), WalletActivity.class);
            SettingDialogFragment.this.startActivity(intent);
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView collectAndLikeTv = view.findViewById(R.id.user_setting_collect_and_like_tv);
      Intrinsics.checkNotNullExpressionValue(collectAndLikeTv, "view.user_setting_collect_and_like_tv");
      DisposableKt.addTo(RxView.clicks(collectAndLikeTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.getContext(), UserCollectionAndLoveActivity.class);
            SettingDialogFragment.this.startActivity(intent);
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView historyTv = view.findViewById(R.id.user_setting_history);
      Intrinsics.checkNotNullExpressionValue(historyTv, "view.user_setting_history");
      DisposableKt.addTo(RxView.clicks(historyTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            SettingDialogFragment.this.startActivity(new Intent((Context) SettingDialogFragment.this.getContext(), UserHistoryActivity.class));
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
      AppCompatTextView detailTv = view.findViewById(R.id.user_setting_detail_tv);
      Intrinsics.checkNotNullExpressionValue(detailTv, "view.user_setting_detail_tv");
      DisposableKt.addTo(RxView.clicks(detailTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            Intent intent = new Intent((Context) SettingDialogFragment.this.getContext(), UserSettingActivity.class);
            SettingDialogFragment.this.startActivity(intent);
            SettingDialogFragment.this.dismiss();
         }
      }), this.getCompositeDisposable());
   }

   /**
    * Sets the draft badge flag and returns this, so it can be chained onto the constructor before
    * the sheet is shown; calling it after the view exists does not update the badge.
    */
   public final SettingDialogFragment needShowNewDraft(boolean show) {
      this.showNew = show;
      return this;
   }

   @Override
   public void onDestroyView() {
      // Clears cached view lookups once the base class has destroyed the view.
      super.onDestroyView();
      this.clearViewCache();
   }

   // Used by the system when it re-creates the sheet; the caller's creator callback cannot be
   // restored, so the creator entry only dismisses the sheet in that case.
   public SettingDialogFragment() {
      super();
      this.jumpToCreator = () -> Unit.INSTANCE;
   }

   public SettingDialogFragment(Function0<Unit> jumpToCreator) {
      super();
      // Throws on a null callback before storing it.
      Intrinsics.checkNotNullParameter(jumpToCreator, "jumpToCreator");
      this.jumpToCreator = jumpToCreator;
   }

   /**
    * Static accessor letting the anonymous click handlers read the private callback.
    */
   public static final Function0<Unit> getJumpToCreator(SettingDialogFragment $this) {
      return $this.jumpToCreator;
   }
}
