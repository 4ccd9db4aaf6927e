/*
 * Wraps a ComponentActivity as a zero-argument Kotlin function whose invoke returns that
 * activity's ViewModelStore, read at call time rather than when the wrapper is built.
 */
package xxx.inner.android.explore2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's ViewModelStore to the lazy view model.
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    public final ViewModelStore getViewModelStore() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return getViewModelStore();
    }
}
