package app.inner.android.tag;

import androidx.lifecycle.ae;

import c.m_2;

@m_2(a = {1, 1, 16}, b = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\n\b\0\u0010\u0002\u0018\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005", c = {"<anonymous>",
        "Landroidx/lifecycle/ViewModelProvider$Factory;", "VM", "Landroidx/lifecycle/ViewModel;", "invoke",
        "androidx/fragment/app/FragmentViewModelLazyKt$activityViewModels$2"})
public final class ViewModelFactoryLazy extends c.g.b.m implements c.g.a.a_2 {
    final androidx.fragment.app.d_2 fragment;

    public ViewModelFactoryLazy(androidx.fragment.app.d_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ae.b_2 getFactory() {
        androidx.fragment.app.e_2 requireActivity = this.fragment.t();
        c.g.b.l.a(requireActivity, "requireActivity()");
        ae.b_2 defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        c.g.b.l.a(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    @Override
    public Object a() {
        return getFactory();
    }

}
