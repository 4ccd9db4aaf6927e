package app.inner.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.security.NoSuchAlgorithmException;
import xxx.inner.android.ActivityResultInfo;

@Metadata(mv = {1, 1, 16}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\r\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0010\u0010\n\u001a\u00020\t2\u0006\u0010\u0005\u001a\u00020\u0006H\u0002J \u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000f2\u0006\u0010\u0011\u001a\u00020\u00122\n\b\u0002\u0010\u0013\u001a\u0004\u0018\u00010\u0014R\u001b\u0010\b\u001a\u00020\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0016", d2 = {"Lxxx/inner/android/RxForResultActivityLauncher;", "", "fragment", "Landroidx/fragment/app/Fragment;", "(Landroidx/fragment/app/Fragment;)V", "activity", "Landroidx/fragment/app/FragmentActivity;", "(Landroidx/fragment/app/FragmentActivity;)V", "avoidOnResultEmptyFragment", "Lxxx/inner/android/AvoidOnResultEmptyFragment;", "getAvoidOnResultEmptyFragment", "()Lxxx/inner/android/AvoidOnResultEmptyFragment;", "avoidOnResultEmptyFragment$delegate", "Lkotlin/Lazy;", "startForResult", "Lio/reactivex/Observable;", "Lxxx/inner/android/ActivityResultInfo;", "intent", "Landroid/content/Intent;", "options", "Landroid/os/Bundle;", "Companion", "app_qh360Release"})
public final class RxForResultActivityLauncher {
    private final Lazy avoidOnResultEmptyFragment$delegate;
    public static final Companion Companion = new Companion(null);
    private static final String FRAGMENT_TAG = "I'm just a fucking empty fragment";

    private final AvoidOnResultEmptyFragment obtainFragment(FragmentActivity fragmentActivity) {
        Fragment existingFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (existingFragment != null && (existingFragment instanceof AvoidOnResultEmptyFragment)) {
            return (AvoidOnResultEmptyFragment) existingFragment;
        }
        AvoidOnResultEmptyFragment emptyFragment = new AvoidOnResultEmptyFragment();
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        Fragment fragmentToAdd = emptyFragment;
        transaction.add(fragmentToAdd, FRAGMENT_TAG).commitNow();
        return emptyFragment;
    }

    public final Observable<ActivityResultInfo> startForResult(Intent intent, Bundle bundle) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return getAvoidOnResultEmptyFragment().startForResult(intent, bundle);
    }

    private final AvoidOnResultEmptyFragment getAvoidOnResultEmptyFragment() {
        return (AvoidOnResultEmptyFragment) this.avoidOnResultEmptyFragment$delegate.getValue();
    }

    public RxForResultActivityLauncher(final FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        @Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lxxx/inner/android/AvoidOnResultEmptyFragment;", "invoke"})
        final class AvoidOnResultEmptyFragmentProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return createFragment();
            }

            public final AvoidOnResultEmptyFragment createFragment() {
                return RxForResultActivityLauncher.access$obtainFragment(RxForResultActivityLauncher.this, fragmentActivity);
            }

            AvoidOnResultEmptyFragmentProvider() {
                super(0);
            }
        }
        this.avoidOnResultEmptyFragment$delegate = LazyKt.lazy((Function0) new AvoidOnResultEmptyFragmentProvider());
    }

    public static final AvoidOnResultEmptyFragment access$obtainFragment(RxForResultActivityLauncher launcher, FragmentActivity fragmentActivity) {
        return launcher.obtainFragment(fragmentActivity);
    }

    public RxForResultActivityLauncher(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public static Observable startForResult$default(RxForResultActivityLauncher rxForResultActivityLauncher, Intent intent, Bundle bundle, int i, Object obj) throws NoSuchAlgorithmException {
        if ((i & 2) != 0) {
            bundle = (Bundle) null;
        }
        return rxForResultActivityLauncher.startForResult(intent, bundle);
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/RxForResultActivityLauncher$Companion;", "", "()V", "FRAGMENT_TAG", "", "app_qh360Release"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
