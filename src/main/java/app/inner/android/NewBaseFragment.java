package app.inner.android;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0007\b\u0016\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J.\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020 2\b\b\u0003\u0010!\u001a\u00020\u00102\b\b\u0002\u0010\"\u001a\u00020#2\b\b\u0002\u0010$\u001a\u00020#H\u0016J\b\u0010%\u001a\u00020\u001eH\u0016J\u0006\u0010&\u001a\u00020#J\b\u0010'\u001a\u00020#H\u0014J\b\u0010(\u001a\u00020\u001eH\u0016J.\u0010)\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020 2\b\b\u0003\u0010!\u001a\u00020\u00102\b\b\u0002\u0010\"\u001a\u00020#2\b\b\u0002\u0010$\u001a\u00020#H\u0016R\u001b\u0010\u0005\u001a\u00020\u00068DX\u0084\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0012\u0010\u000b\u001a\u00020\fX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u001b\u0010\u0015\u001a\u00020\u00068DX\u0084\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0017\u0010\n\u001a\u0004\b\u0016\u0010\bR\u001b\u0010\u0018\u001a\u00020\u00198DX\u0084\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001c\u0010\n\u001a\u0004\b\u001a\u0010\u001b\u00a8\u0006*", d2 = {"Lxxx/inner/android/NewBaseFragment;", "Landroidx/fragment/app/Fragment;", "Lxxx/inner/android/FragmentMissingCallback;", "Lkotlinx/coroutines/CoroutineScope;", "()V", "backStackStateName", "", "getBackStackStateName", "()Ljava/lang/String;", "backStackStateName$delegate", "Lkotlin/Lazy;", "coroutineContext", "Lkotlin/coroutines/CoroutineContext;", "getCoroutineContext", "()Lkotlin/coroutines/CoroutineContext;", "stateIdReturnedByTransaction", "", "getStateIdReturnedByTransaction", "()I", "setStateIdReturnedByTransaction", "(I)V", "transactionTagName", "getTransactionTagName", "transactionTagName$delegate", "windowSize", "Lxxx/inner/android/WindowSize;", "getWindowSize", "()Lxxx/inner/android/WindowSize;", "windowSize$delegate", "addBy", "", "hostFragmentManager", "Landroidx/fragment/app/FragmentManager;", "containerViewId", "addToBackStack", "", "allowingStateLoss", "finish", "onBackPressed", "onBackPressedEvent", "onDestroyView", "replaceBy", "app_qh360Release"})
public class NewBaseFragment extends Fragment implements CoroutineScope, FragmentMissingCallback {
    private HashMap viewCache;
    private final Lazy backStackStateNameLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return "BSS-N-" + NewBaseFragment.this.getClass().getSimpleName();
        }
    });
    private CoroutineScope scope = CoroutineScopeKt.MainScope();
    private int stateIdReturnedByTransaction = -1;
    private final Lazy transactionTagNameLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return "TC-TN-" + NewBaseFragment.this.getClass().getName();
        }
    });
    // Screen size in pixels and dp; all zero when no window manager is reachable
    private final Lazy windowSizeLazy = LazyKt.lazy(new Function0<WindowSize>() {
        @Override
        public WindowSize invoke() {
            Context context = NewBaseFragment.this.getContext();
            Object systemService = context != null ? context.getSystemService("window") : null;
            WindowManager manager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
            if (manager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                int widthDp = MathKt.roundToInt(widthPixels / system.getDisplayMetrics().density);
                Resources system1 = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system1, "Resources.getSystem()");
                int heightDp = MathKt.roundToInt(heightPixels / system1.getDisplayMetrics().density);
                return new WindowSize(widthPixels, heightPixels, widthDp, heightDp);
            }
            return new WindowSize();
        }
    });

    public NewBaseFragment() {
    }

    protected final WindowSize getWindowSize() {
        return (WindowSize) this.windowSizeLazy.getValue();
    }

    protected final String getTransactionTagName() {
        return (String) this.transactionTagNameLazy.getValue();
    }

    protected final String getBackStackStateName() {
        return (String) this.backStackStateNameLazy.getValue();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    // Default-argument bridge for addBy
    public static void addBy$default(NewBaseFragment newBaseFragment, FragmentManager fragmentManager, int i, boolean z, boolean z2, int i2, Object obj) {
        if (obj == null) {
            if ((i2 & 2) != 0) {
                i = 16908290;
            }
            if ((i2 & 4) != 0) {
                z = true;
            }
            if ((i2 & 8) != 0) {
                z2 = true;
            }
            newBaseFragment.addBy(fragmentManager, i, z, z2);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBy");
    }

    public void addBy(FragmentManager hostFragmentManager, int containerViewId, boolean addToBackStack, boolean allowingStateLoss) {
        Intrinsics.checkParameterIsNotNull(hostFragmentManager, "hostFragmentManager");
        FragmentTransaction transaction = hostFragmentManager.beginTransaction().add(containerViewId, (Fragment) this, getTransactionTagName());
        Intrinsics.checkExpressionValueIsNotNull(transaction, "hostFragmentManager.begi\u2026this, transactionTagName)");
        if (addToBackStack) {
            transaction.addToBackStack(getBackStackStateName());
        }
        this.stateIdReturnedByTransaction = allowingStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public void finish() {
        if (this.stateIdReturnedByTransaction < 0) {
            getParentFragmentManager().beginTransaction().remove((Fragment) this).commit();
        } else {
            getParentFragmentManager().popBackStack(this.stateIdReturnedByTransaction, 1);
        }
    }

    @Override
    public final boolean onBackPressed() {
        boolean handled = ExploreDraftAdapter.INSTANCE.interceptBackPressed(this);
        if (handled) {
            return handled;
        }
        return onBackPressedEvent();
    }

    protected boolean onBackPressedEvent() {
        return ExploreDraftAdapter.INSTANCE.handleBackPressed(this);
    }

    @Override
    public void onDestroyView() {
        CoroutineScopeKt.cancel(this, null);
        this.scope = CoroutineScopeKt.MainScope();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView != null) {
            return cachedView;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        View findViewById = view.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
