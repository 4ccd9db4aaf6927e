/*
 * A bottom sheet of actions on a shared draft that shows either a delete action or a report
 * action. Chained setters configure it with the share code, the user type and a delete listener
 * before its view is built. onCreateView reads the user type once to set which actions are
 * visible, then subscribes throttled click handlers to both actions. Report closes the sheet and
 * opens ComplainReportActivity with the share code and report type 5. Delete closes the sheet and
 * opens a confirmation AlertDialog, and only the confirm button calls the listener's
 * onDraftDelete.
 */
package xxx.inner.android.explore.newexplore.draft.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.inner.android.ComplainReportActivity;
import app.inner.android.R;
import xxx.inner.android.moment.BaseBottomSheetDialogFragment;

public final class DraftShareTipsBottomSheetDialog extends BaseBottomSheetDialogFragment {
    /**
     * Read only in onCreateView. With the default of 0, null, or any value other than 1 or 2,
     * neither branch runs and the layout's own visibility stays.
     */
    private Integer userType = 0;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Sent as the "report_code" extra when the report action is chosen.
     */
    private String shareCode = "";
    /**
     * Optional. If it is null, confirming the deletion only closes the dialog.
     */
    private DraftShareTipsListener listener;
    /**
     * Only ever cleared. The clear is guarded because the map is null until something creates it.
     */
    private HashMap viewCache;

    /**
     * Called once for each confirmed deletion in the confirmation dialog.
     */
    public interface DraftShareTipsListener {
        void onDraftDelete();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.explore_dialog_draft_share_more_action, viewGroup, false);
        // The type is read only here, so calling setUserType after the view is built does not
        // change a sheet that is already shown.
        Integer num = this.userType;
        // Type 1 shows only the delete action, type 2 only the report action
        if (num != null && num.intValue() == 1) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tv_draft_delete);
            // The border views change together with their
            // action so no stray divider remains.
            appCompatTextView.setVisibility(View.VISIBLE);
            View findViewById = inflate.findViewById(R.id.border1);
            findViewById.setVisibility(View.GONE);
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) inflate.findViewById(R.id.tv_draft_report);
            appCompatTextView2.setVisibility(View.GONE);
            View findViewById2 = inflate.findViewById(R.id.border);
            findViewById2.setVisibility(View.GONE);
        } else if (num != null && num.intValue() == 2) {
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) inflate.findViewById(R.id.tv_draft_report);
            appCompatTextView3.setVisibility(View.VISIBLE);
            View findViewById3 = inflate.findViewById(R.id.border);
            findViewById3.setVisibility(View.VISIBLE);
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) inflate.findViewById(R.id.tv_draft_delete);
            appCompatTextView4.setVisibility(View.GONE);
            View findViewById4 = inflate.findViewById(R.id.border1);
            findViewById4.setVisibility(View.GONE);
        }
        // Closes the sheet before starting the report screen. If getActivity() is null, the intent
        // is built but not started.
        final Consumer<Unit> reportConsumer = new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                dismiss();
                Intent intent = new Intent((Context) DraftShareTipsBottomSheetDialog.this.getActivity(), ComplainReportActivity.class);
                intent.putExtra("report_code", DraftShareTipsBottomSheetDialog.this.shareCode);
                // The report type is fixed at 5 for every report started from this sheet.
                intent.putExtra("report_type", 5);
                FragmentActivity activity = DraftShareTipsBottomSheetDialog.this.getActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
        };
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) inflate.findViewById(R.id.tv_draft_report);
        // Repeat taps within 1000 ms of an accepted tap are dropped, so one quick double tap opens
        // a single report screen.
        Observable<Unit> reportClicks = RxView.clicks(appCompatTextView5).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable reportDisposable = reportClicks.subscribe(reportConsumer);
        DisposableKt.addTo(reportDisposable, getCompositeDisposable());
        // Closes the sheet and asks for confirmation in a dialog that uses the activity context
        // and the app's alert style.
        final Consumer<Unit> deleteConsumer = new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) DraftShareTipsBottomSheetDialog.this.getActivity(), R.style.AppCompatAlertDialogStyle);
                // The negative button confirms the deletion, the positive one cancels
                builder.setMessage("是否删除该分享？").setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The listener is read when confirm is clicked, not when the dialog was
                        // built.
                        DraftShareTipsListener deleteListener = DraftShareTipsBottomSheetDialog.this.listener;
                        if (deleteListener != null) {
                            deleteListener.onDraftDelete();
                        }
                        // The dialog is closed after the listener has been notified.
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        };
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) inflate.findViewById(R.id.tv_draft_delete);
        // Throttled the same way as report, so a double tap opens only one confirmation dialog.
        Observable<Unit> deleteClicks = RxView.clicks(appCompatTextView6).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable deleteDisposable = deleteClicks.subscribe(deleteConsumer);
        DisposableKt.addTo(deleteDisposable, getCompositeDisposable());
        return inflate;
    }

    /**
     * Returns this so the setters can be chained, as in
     * setShareCode(code).setUserType(1).setDraftListener(l). Call them before the view is created.
     */
    public final DraftShareTipsBottomSheetDialog setShareCode(String shareCode) {
        this.shareCode = shareCode;
        return this;
    }

    /**
     * 1 shows only delete and 2 shows only report. It takes effect only if set before
     * onCreateView.
     */
    public final DraftShareTipsBottomSheetDialog setUserType(int i) {
        this.userType = Integer.valueOf(i);
        return this;
    }

    /**
     * Replaces any earlier listener. Passing null turns off the delete callback.
     */
    public final DraftShareTipsBottomSheetDialog setDraftListener(DraftShareTipsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Safe to call before the cache exists, because a null map is skipped.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base view teardown, so no views from the destroyed layout
        // are kept.
        super.onDestroyView();
        clearViewCache();
    }
}
