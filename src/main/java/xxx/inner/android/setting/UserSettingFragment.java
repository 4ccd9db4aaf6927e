/*
 * Base for fragments that need the host activity both as a UserInfoEditPresenter and as the owner
 * of a shared UserSettingViewModel, plus an id-to-view cache. Both are computed lazily on first
 * access and then reused, so first access must happen while attached. The cache is emptied in
 * onDestroyView.
 */
package xxx.inner.android.setting;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.inner.android.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

/**
 * Base for user setting screens that share the activity's view model and presenter.
 */
public class UserSettingFragment
        extends BaseFragment {
    /**
     * Filled by findViewCached and emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Kotlin lazy keeps whatever the first call returns, including null, so a host that is not a
     * presenter yields null for this fragment's lifetime.
     */
    private final Lazy<UserInfoEditPresenter> userSettingPresenterDelegate = LazyKt.lazy(new PresenterProvider());
    /**
     * Scoped to the activity's store, so subclasses and the activity share one instance.
     */
    private final Lazy<UserSettingViewModel> mUserViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserSettingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * May return null; callers must check before use.
     */
    protected final UserInfoEditPresenter getUserSettingPresenter() {
        return (UserInfoEditPresenter) this.userSettingPresenterDelegate.getValue();
    }

    /**
     * The first call needs the fragment attached, since the providers call requireActivity.
     */
    protected final UserSettingViewModel getMUserViewModel() {
        return (UserSettingViewModel) this.mUserViewModelDelegate.getValue();
    }

    /**
     * A miss searches under getView and caches the result; returns null, uncached, when there is
     * no root view.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            // A null result is stored but reads as a miss next time, so the search repeats.
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    /**
     * Clears cached views so they are not reused after the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Supplies the host activity as presenter, or null when it is not one.
     */
    private final class PresenterProvider extends Lambda implements Function0 {

        /**
         * Arity zero for the Kotlin Lambda base.
         */
        PresenterProvider() {
            super(0);
        }

        /**
         * Returns null when the fragment is detached or the activity is not a
         * UserInfoEditPresenter.
         */
        public final UserInfoEditPresenter getPresenter() {
            FragmentActivity activity = UserSettingFragment.this.getActivity();
            return (UserInfoEditPresenter) (activity instanceof UserInfoEditPresenter ? activity : null);
        }

        @Override
        public Object invoke() {
            return getPresenter();
        }
    }

    /**
     * Provides the host activity's ViewModelStore to createViewModelLazy.
     */
    public static final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public final ViewModelStore getActivityViewModelStore() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
            return store;
        }

        public ActivityViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return getActivityViewModelStore();
        }
    }

    /**
     * Provides the activity's default factory for creating the view model when it is not yet
     * stored.
     */
    public static final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public final ViewModelProvider.Factory getActivityViewModelFactory() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }

        public ActivityViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return getActivityViewModelFactory();
        }
    }
}
