package xxx.inner.android.sign;

import androidx.lifecycle.ViewModelStore;


@kotlin.Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\n\b\0\u0010\u0002\u0018\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"<anonymous>", "Landroidx/lifecycle/ViewModelStore;", "VM", "Landroidx/lifecycle/ViewModel;", "invoke", "androidx/activity/ActivityViewModelLazyKt$viewModels$1"}
)
public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.activity.ComponentActivity $this_viewModels;

    public final ViewModelStore provideViewModelStore() {
        ViewModelStore store = this.$this_viewModels.getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(androidx.activity.ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public Object invoke() {
        return this.provideViewModelStore();
    }
}
