package xxx.inner.android.sign;

import androidx.lifecycle.ae;

import c.m_2;

@m_2(
        a = {1, 1, 16},
        b = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\n\b\0\u0010\u0002\u0018\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005",
        c = {"<anonymous>", "Landroidx/lifecycle/ViewModelProvider$Factory;", "VM", "Landroidx/lifecycle/ViewModel;", "invoke", "androidx/activity/ActivityViewModelLazyKt$viewModels$factoryPromise$1"}
)
public final class ViewModelFactoryProvider extends c.g.b.m implements c.g.a.a_2 {
    final androidx.activity.b_2 $this_viewModels;

    public final ae.b_2 createViewModelFactory() {
        ae.b_2 factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        c.g.b.l.a(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(androidx.activity.b_2 activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public Object a() {
        return this.createViewModelFactory();
    }
}
