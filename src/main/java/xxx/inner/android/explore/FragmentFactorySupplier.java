package xxx.inner.android.explore;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\n\b\0\u0010\u0002\u0018\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005"}, d2 = {"<anonymous>", "Landroidx/lifecycle/ViewModelProvider$Factory;", "VM", "Landroidx/lifecycle/ViewModel;", "invoke", "androidx/fragment/app/FragmentViewModelLazyKt$activityViewModels$2"})
public final class FragmentFactorySupplier extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    final androidx.fragment.app.Fragment $this_activityViewModels;
    
    @java.lang.Override()
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        androidx.fragment.app.FragmentActivity activity = $this_activityViewModels.requireActivity();
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
    
    public FragmentFactorySupplier(androidx.fragment.app.Fragment fragment) {
        super(0);
        $this_activityViewModels = fragment;
    }
}
