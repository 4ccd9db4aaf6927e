package xxx.inner.android.explore.activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\n\b\0\u0010\u0002\u0018\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"<anonymous>", "Landroidx/lifecycle/ViewModelProvider$Factory;", "VM", "Landroidx/lifecycle/ViewModel;", "invoke", "androidx/fragment/app/FragmentViewModelLazyKt$activityViewModels$2"})
public final class ActivityViewModelFactoryLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.fragment.app.Fragment fragment;
    
    public ActivityViewModelFactoryLookup(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        FragmentActivity activity = fragment.requireActivity();
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
    
    @java.lang.Override()
    public Object invoke() {
        return getDefaultViewModelProviderFactory();
    }
}
