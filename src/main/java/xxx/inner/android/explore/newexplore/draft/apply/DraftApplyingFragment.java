package xxx.inner.android.explore.newexplore.draft.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxkotlin.DisposableKt;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.inner.android.BaseFragment;
import app.inner.android.R;

@Metadata(mv = {1, 1, 16}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00102\u00020\u0001:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u001a\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lxxx/inner/android/explore/newexplore/draft/apply/DraftApplyingFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "draftDetailCode", "", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "", "view", "Companion", "app_qh360Release"})
public final class DraftApplyingFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    // Views already looked up by id
    private HashMap viewCache;
    private String draftDetailCode = "";

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(app.inner.android.R.layout.explore_fragment_draft_applying, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = this.getArguments();
        String code;
        if (args == null || (code = args.getString("initDraftCode")) == null) {
            code = "";
        }

        this.draftDetailCode = code;
        AppCompatImageButton backButton = (AppCompatImageButton) view.findViewById(R.id.top_bar_up_back_ac_ib);
        Observable<Unit> backClicks = RxView.clicks(backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable backDisposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                FragmentActivity activity = DraftApplyingFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }

                }
            }
        });
        DisposableKt.addTo(backDisposable, this.getCompositeDisposable());
        ConstraintLayout applyAllLayout = (ConstraintLayout) view.findViewById(R.id.cl_apply_all);
        Observable<Unit> applyAllClicks = RxView.clicks(applyAllLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable applyAllDisposable = applyAllClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                FragmentActivity activity = DraftApplyingFragment.this.getActivity();
                if (activity != null) {
                    DraftApplyingActivity.Companion launcher = DraftApplyingActivity.Companion;
                    launcher.startActivity(activity, DraftApplyingFragment.this.draftDetailCode, 2);
                }

            }
        });
        DisposableKt.addTo(applyAllDisposable, this.getCompositeDisposable());
        ConstraintLayout applyRestLayout = (ConstraintLayout) view.findViewById(R.id.cl_apply_rest);
        Observable<Unit> applyRestClicks = RxView.clicks(applyRestLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable applyRestDisposable = applyRestClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                FragmentActivity activity = DraftApplyingFragment.this.getActivity();
                if (activity != null) {
                    DraftApplyingActivity.Companion launcher = DraftApplyingActivity.Companion;
                    launcher.startActivity(activity, DraftApplyingFragment.this.draftDetailCode, 3);
                }

            }
        });
        DisposableKt.addTo(applyRestDisposable, this.getCompositeDisposable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lxxx/inner/android/explore/newexplore/draft/apply/DraftApplyingFragment$Companion;", "", "()V", "INIT_DRAFT_CODE", "", "newInstance", "Lxxx/inner/android/explore/newexplore/draft/apply/DraftApplyingFragment;", "code", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DraftApplyingFragment newInstance(String code) {
            DraftApplyingFragment fragment = new DraftApplyingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("initDraftCode", code);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
