package xxx.inner.android.explore.newexplore.talk;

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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.inner.android.ComplainReportActivity;
import app.inner.android.R;
import app.inner.android.com.database.UserSession;
import xxx.inner.android.moment.BaseBottomSheetDialogFragment;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\u0014B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016J\u0016\u0010\u0011\u001a\u00020\u00002\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u0006J\u000e\u0010\u0012\u001a\u00020\u00002\u0006\u0010\u0003\u001a\u00020\u0004J\u0016\u0010\u0013\u001a\u00020\u00002\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u0006R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lxxx/inner/android/explore/newexplore/talk/TalkSettingDialog;", "Lxxx/inner/android/moment/BaseBottomSheetDialogFragment;", "()V", "listener", "Lxxx/inner/android/explore/newexplore/talk/TalkSettingDialog$TalkDeleteListener;", "talkCommentId", "", "talkId", "userId", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "setTalkCommentInfo", "setTalkDeleteListener", "setTalkId", "TalkDeleteListener", "app_qh360Release"})
public final class TalkSettingDialog extends BaseBottomSheetDialogFragment {
    private HashMap _$_findViewCache;
    private String talkId;
    private String talkCommentId;
    private String userId = "";
    private TalkDeleteListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        final View view = inflater.inflate(R.layout.explore_dialog_talk_more_action, container, false);
        // Other users' talks can only be reported; the owner can only delete.
        if (!Intrinsics.areEqual((Object) this.userId, (Object) UserSession.INSTANCE.getUserId())) {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_talk_delete);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tv_talk_delete");
            textView.setVisibility(View.GONE);
            View borderView = view.findViewById(R.id.border1);
            Intrinsics.checkExpressionValueIsNotNull(borderView, "view.border1");
            borderView.setVisibility(View.GONE);
            textView = (AppCompatTextView) view.findViewById(R.id.tv_talk_report);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tv_talk_report");
            textView.setVisibility(View.VISIBLE);
            borderView = view.findViewById(R.id.border);
            Intrinsics.checkExpressionValueIsNotNull(borderView, "view.border");
            borderView.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_talk_delete);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tv_talk_delete");
            textView.setVisibility(View.VISIBLE);
            View borderView = view.findViewById(R.id.border1);
            Intrinsics.checkExpressionValueIsNotNull(borderView, "view.border1");
            borderView.setVisibility(View.VISIBLE);
            textView = (AppCompatTextView) view.findViewById(R.id.tv_talk_report);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tv_talk_report");
            textView.setVisibility(View.GONE);
            borderView = view.findViewById(R.id.border);
            Intrinsics.checkExpressionValueIsNotNull(borderView, "view.border");
            borderView.setVisibility(View.GONE);
        }

        AppCompatTextView clickView = (AppCompatTextView) view.findViewById(R.id.tv_talk_report);
        Intrinsics.checkExpressionValueIsNotNull(clickView, "view.tv_talk_report");
        Consumer deleteConsumer;
        Disposable disposable = RxView.clicks((View) clickView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                Intent intent = new Intent((Context) TalkSettingDialog.this.getActivity(), ComplainReportActivity.class);
                CharSequence text = (CharSequence) TalkSettingDialog.this.talkId;
                int emptyFlag = 0;
                if (text == null || text.length() == 0) {
                    emptyFlag = 1;
                }

                if (emptyFlag == 0) {
                    intent.putExtra("report_code", TalkSettingDialog.this.talkId);
                    intent.putExtra("report_type", 8);

                } else {
                    text = (CharSequence) TalkSettingDialog.this.talkCommentId;
                    emptyFlag = 0;
                    if (text == null || text.length() == 0) {
                        emptyFlag = 1;
                    }

                    if (emptyFlag == 0) {
                        intent.putExtra("report_code", TalkSettingDialog.this.talkCommentId);
                        intent.putExtra("report_type", 9);

                    }
                }

                FragmentActivity activity = TalkSettingDialog.this.getActivity();
                if (activity != null) {
                    activity.startActivity(intent);

                }

                TalkSettingDialog.this.dismiss();

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "view.tv_talk_report.rxCl…      dismiss()\n        }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        clickView = (AppCompatTextView) view.findViewById(R.id.tv_talk_delete);
        Intrinsics.checkExpressionValueIsNotNull(clickView, "view.tv_talk_delete");
        deleteConsumer = new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                TalkSettingDialog.this.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) TalkSettingDialog.this.getActivity(), R.style.AppCompatAlertDialogStyle);
                CharSequence text = (CharSequence) TalkSettingDialog.this.talkId;
                boolean isEmpty = false;
                String message;
                if (text == null || text.length() == 0) {
                    isEmpty = true;
                }

                if (isEmpty) {
                    message = "是否确认删除？";
                } else {
                    message = "将删除该条说说的所有内容包括回复，是否确认？";
                }

                builder.setMessage((CharSequence) message)
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            TalkSettingDialog.this.dismiss();

                        }
                    })
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            Intrinsics.checkParameterIsNotNull(dialog, "d");
                            TalkDeleteListener deleteListener = TalkSettingDialog.this.listener;
                            if (deleteListener != null) {
                                deleteListener.delete();

                            }

                            dialog.dismiss();

                        }
                    });

                builder.show();
            }
        };

        disposable = RxView.clicks((View) clickView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(deleteConsumer);
        Intrinsics.checkExpressionValueIsNotNull(disposable, "view.tv_talk_delete.rxCl… dialog.show()\n\n        }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        return view;
    }

    public final TalkSettingDialog setTalkId(String talkId, String userId) {
        Intrinsics.checkParameterIsNotNull(talkId, "talkId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.talkId = talkId;
        this.userId = userId;
        return this;
    }

    public final TalkSettingDialog setTalkCommentInfo(String talkCommentId, String userId) {
        Intrinsics.checkParameterIsNotNull(talkCommentId, "talkCommentId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.talkCommentId = talkCommentId;
        this.userId = userId;
        return this;
    }

    public final TalkSettingDialog setTalkDeleteListener(TalkDeleteListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        return this;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", d2 = {"Lxxx/inner/android/explore/newexplore/talk/TalkSettingDialog$TalkDeleteListener;", "", "delete", "", "app_qh360Release"})
    public interface TalkDeleteListener {
        void delete();
    }
}
