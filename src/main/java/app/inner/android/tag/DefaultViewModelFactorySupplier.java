package app.inner.android.tag;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import xxx.inner.android.tag.TagGridWorkViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>",
        "Landroidx/lifecycle/ViewModelProvider$NewInstanceFactory;", "invoke"})
final class DefaultViewModelFactorySupplier extends Lambda implements Function0 {
    public static final DefaultViewModelFactorySupplier INSTANCE = new DefaultViewModelFactorySupplier();

    @Override
    public final ViewModelProvider.NewInstanceFactory invoke() {
        return TagGridWorkViewModel.factory(2);
    }

    DefaultViewModelFactorySupplier() {
        super(0);
    }
}
