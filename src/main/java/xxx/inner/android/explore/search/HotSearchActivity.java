package xxx.inner.android.explore.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.inner.android.BaseActivity;
import app.inner.android.R;
import xxx.inner.android.explore.newexplore.ExploreHotFragment2;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014\u00a8\u0006\b", d2 = {"Lxxx/inner/android/explore/search/HotSearchActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_qh360Release"})
public final class HotSearchActivity extends BaseActivity {
    public static final HotSearchActivity.Companion companion = new HotSearchActivity.Companion(null);
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.explore_activity_search_hot);
        TextView searchCancelView = (TextView) this._$_findCachedViewById(R.id.search_cancel_action_tv);
        Intrinsics.checkExpressionValueIsNotNull(searchCancelView, "search_cancel_action_tv");
        Consumer inputConsumer;
        Disposable cancelDisposable = RxView.clicks((View) searchCancelView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                ActivityCompat.finishAfterTransition((Activity) HotSearchActivity.this);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(cancelDisposable, "search_cancel_action_tv.…terTransition(this)\n    }");
        DisposableKt.addTo(cancelDisposable, this.getCompositeDisposable());
        AppCompatTextView searchInputView = (AppCompatTextView) this._$_findCachedViewById(R.id.search_input_tiet);
        Intrinsics.checkExpressionValueIsNotNull(searchInputView, "search_input_tiet");
        inputConsumer = new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                // Opens the search screen with the default arguments.
                SearchActivity.Companion.startActivity((FragmentActivity) HotSearchActivity.this, null, true);
            }
        };

        Disposable inputDisposable = RxView.clicks((View) searchInputView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(inputConsumer);
        Intrinsics.checkExpressionValueIsNotNull(inputDisposable, "search_input_tiet.rxClic…startActivity(this)\n    }");
        DisposableKt.addTo(inputDisposable, this.getCompositeDisposable());
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fm_explore_hot, (Fragment) (new ExploreHotFragment2())).addToBackStack((String) null).commit();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lxxx/inner/android/explore/search/HotSearchActivity$Companion;", "", "()V", "startActivity", "", "context", "Landroid/content/Context;", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void startActivity(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, HotSearchActivity.class));

        }
    }
}
