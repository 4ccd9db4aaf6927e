package app.inner.android.tag;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import xxx.inner.android.tag.TagGridWorkViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Landroidx/lifecycle/ViewModelProvider$NewInstanceFactory;", "invoke"})
final class NewInstanceFactoryProvider extends Lambda<ViewModelProvider.NewInstanceFactory> implements Function0<ViewModelProvider.NewInstanceFactory> {
    public static final NewInstanceFactoryProvider INSTANCE = new NewInstanceFactoryProvider();

    @Override
    public final ViewModelProvider.NewInstanceFactory invoke() {
        return TagGridWorkViewModel.factory(1);
    }

    NewInstanceFactoryProvider() {
        super(0);
    }
}
