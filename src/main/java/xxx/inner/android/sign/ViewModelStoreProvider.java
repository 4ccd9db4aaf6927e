package xxx.inner.android.sign;

import androidx.lifecycle.af;

import c.m_2;

@m_2(
        a = {1, 1, 16},
        b = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\n\b\0\u0010\u0002\u0018\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005",
        c = {"<anonymous>", "Landroidx/lifecycle/ViewModelStore;", "VM", "Landroidx/lifecycle/ViewModel;", "invoke", "androidx/activity/ActivityViewModelLazyKt$viewModels$1"}
)
public final class ViewModelStoreProvider extends c.g.b.m implements c.g.a.a_2 {
    final androidx.activity.b_2 $this_viewModels;

    public final af provideViewModelStore() {
        af store = this.$this_viewModels.getViewModelStore();
        c.g.b.l.a(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(androidx.activity.b_2 activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public Object a() {
        return this.provideViewModelStore();
    }
}
