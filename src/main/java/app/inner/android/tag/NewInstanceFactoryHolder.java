/*
 * Supplies, each time it is invoked with no arguments, a new-instance view model factory built by
 * TagGridWorkViewModel.factory(4); the shared INSTANCE serves as the factory supplier for the grid
 * fragment's view model.
 */
package app.inner.android.tag;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import xxx.inner.android.tag.TagGridWorkViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\000\b\n\000\n\002\030\002\n\000\020\000\032\0020\001H\n¢\006\002\b\002"}, d2 = {"<anonymous>", "Landroidx/lifecycle/ViewModelProvider$NewInstanceFactory;", "invoke"})
final class NewInstanceFactoryHolder extends Lambda implements Function0{
    public static final NewInstanceFactoryHolder INSTANCE = new NewInstanceFactoryHolder();

    @Override
    public Object invoke() {
        // The untyped Function0 entry point forwards to the typed method below.
        return this.createNewInstance();
    }

    // Supplies the factory used for the image grid view model: 4 is the kind of works it lists.
    public final ViewModelProvider.NewInstanceFactory createNewInstance() {
        return TagGridWorkViewModel.factory(4);
    }

    NewInstanceFactoryHolder() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
