package app.inner.android;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u0017\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u00032\u00020\u00042\u00020\u0005B\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u001f\u001a\u00020\u0012J\b\u0010 \u001a\u00020\u0012H\u0014J\u0012\u0010!\u001a\u00020\"2\b\u0010#\u001a\u0004\u0018\u00010$H\u0016J\b\u0010%\u001a\u00020\"H\u0016J\b\u0010&\u001a\u00020\"H\u0016J\b\u0010'\u001a\u00020\"H\u0016J\b\u0010(\u001a\u00020\"H\u0016J\b\u0010)\u001a\u00020\"H\u0016J\b\u0010*\u001a\u00020\"H\u0016J\b\u0010+\u001a\u00020\"H\u0016R\u001b\u0010\u0007\u001a\u00020\b8VX\u0096\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u0012\u0010\r\u001a\u00020\u000eX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u000f\u0010\u0010R\u001b\u0010\u0011\u001a\u00020\u00128BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0014\u0010\f\u001a\u0004\b\u0011\u0010\u0013R\u000e\u0010\u0015\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0016\u001a\u00020\u0017X\u0094\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019R\u001b\u0010\u001a\u001a\u00020\u001b8DX\u0084\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001e\u0010\f\u001a\u0004\b\u001c\u0010\u001d\u00a8\u0006,", d2 = {"Lxxx/inner/android/BaseFragment;", "Landroidx/fragment/app/Fragment;", "Lxxx/inner/android/FragmentMissingCallback;", "Lxxx/inner/android/RxBasedContract;", "Lxxx/inner/android/ScreenAnalytics;", "Lkotlinx/coroutines/CoroutineScope;", "()V", "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "getCompositeDisposable", "()Lio/reactivex/disposables/CompositeDisposable;", "compositeDisposable$delegate", "Lkotlin/Lazy;", "coroutineContext", "Lkotlin/coroutines/CoroutineContext;", "getCoroutineContext", "()Lkotlin/coroutines/CoroutineContext;", "isPageRecordEnabled", "", "()Z", "isPageRecordEnabled$delegate", "isPageRecordEndedOrNotStartedYet", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "windowSize", "Lxxx/inner/android/WindowSize;", "getWindowSize", "()Lxxx/inner/android/WindowSize;", "windowSize$delegate", "onBackPressed", "onBackPressedEvent", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onDestroyView", "onDetach", "onPause", "onResume", "tryEndRecordScreenPage", "tryStartRecordScreenPage", "app_qh360Release"})
public class BaseFragment extends Fragment implements CoroutineScope, ScreenAnalytics, FragmentMissingCallback {
    private HashMap viewCache;
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final Lazy compositeDisposable = LazyKt.lazy((Function0) CompositeDisposableProvider.INSTANCE);
    private final Lazy windowSize;
    private final String screenPageName;
    private final Lazy pageRecordEnabledDelegate;
    private boolean isPageRecordEndedOrNotStartedYet;

    public BaseFragment() {
        @Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lxxx/inner/android/WindowSize;", "invoke"})
        final class WindowSizeLambda extends Lambda implements Function0 {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return computeWindowSize();
            }

            public final WindowSize computeWindowSize() {
                Context context = BaseFragment.this.getContext();
                Object systemService = context != null ? context.getSystemService("window") : null;
                WindowManager windowManager = (WindowManager) (systemService instanceof WindowManager ? systemService : null);
                if (windowManager == null) {
                    return new WindowSize();
                }
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                Resources system = Resources.getSystem();
                int widthDp = MathKt.roundToInt(widthPixels / system.getDisplayMetrics().density);
                Resources system2 = Resources.getSystem();
                int heightDp = MathKt.roundToInt(heightPixels / system2.getDisplayMetrics().density);
                return new WindowSize(widthPixels, heightPixels, widthDp, heightDp);
            }

            WindowSizeLambda() {
                super(0);
            }
        }
        windowSize = LazyKt.lazy((Function0) new WindowSizeLambda());
        String name = getClass().getName();
        screenPageName = name;
        @Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u000b\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
        final class PageRecordEnabledLambda extends Lambda implements Function0 {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return computePageRecordEnabled();
            }

            // Page recording only runs when a subclass supplies its own page name.
            public final boolean computePageRecordEnabled() {
                return !Intrinsics.areEqual((Object) BaseFragment.this.getScreenPageName(), (Object) BaseFragment.this.getClass().getName());
            }

            PageRecordEnabledLambda() {
                super(0);
            }
        }
        pageRecordEnabledDelegate = LazyKt.lazy((Function0) new PageRecordEnabledLambda());
        isPageRecordEndedOrNotStartedYet = true;
    }

    protected String getScreenPageName() {
        return screenPageName;
    }

    public void tryStartRecordScreenPage() {
        if (isPageRecordEnabled() && isPageRecordEndedOrNotStartedYet) {
            isPageRecordEndedOrNotStartedYet = false;
            MobclickAgent.onPageStart(getScreenPageName());
        }
    }

    @Override // app.inner.android.ScreenAnalytics
    public void tryEndRecordScreenPage() {
        if (isPageRecordEnabled() && !isPageRecordEndedOrNotStartedYet) {
            isPageRecordEndedOrNotStartedYet = true;
            MobclickAgent.onPageEnd(getScreenPageName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        ScreenAnalytics screenAnalytics = (ScreenAnalytics) (!(activity instanceof ScreenAnalytics) ? null : activity);
        if (screenAnalytics != null) {
            screenAnalytics.tryEndRecordScreenPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryStartRecordScreenPage();
    }

    @Override
    public void onPause() {
        timber.log.Timber.d("ABCDEFG " + getClass().getSimpleName() + " isRemoving=" + isRemoving());
        tryEndRecordScreenPage();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        getCompositeDisposable().clear();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(this, null);
        getCompositeDisposable().dispose();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentActivity activity = getActivity();
        IActivityLifecyclePatch lifecyclePatch = (IActivityLifecyclePatch) (!(activity instanceof IActivityLifecyclePatch) ? null : activity);
        if (lifecyclePatch != null) {
            String simpleName = getClass().getSimpleName();
            lifecyclePatch.onDetachFragment(simpleName);
        }
    }

    @Override // app.inner.android.FragmentMissingCallback
    public final boolean onBackPressed() {
        boolean handled = ExploreDraftAdapter.INSTANCE.interceptBackPressed((Fragment) this);
        if (handled) {
            return handled;
        }
        return onBackPressedEvent();
    }

    protected boolean onBackPressedEvent() {
        return ExploreDraftAdapter.INSTANCE.handleBackPressed((Fragment) this);
    }

    private final boolean isPageRecordEnabled() {
        return (Boolean) pageRecordEnabledDelegate.getValue();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public CompositeDisposable getCompositeDisposable() {
        return (CompositeDisposable) this.compositeDisposable.getValue();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
