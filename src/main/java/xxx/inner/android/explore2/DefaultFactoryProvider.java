/*
 * Wraps a ComponentActivity as a zero-argument Kotlin function whose invoke returns that
 * activity's default ViewModelProvider.Factory, looked up again on every call rather than stored.
 */
package xxx.inner.android.explore2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's default ViewModel factory to the lazy view model.
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return getFactory();
    }
}
