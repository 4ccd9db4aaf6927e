/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment on every call,
 * so it can act as the owner producer for OwnerViewModelStoreProvider.
 */
package xxx.inner.android.message;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public final Fragment getFragment() {
        return this.fragment;
    }

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.getFragment();
    }
}
