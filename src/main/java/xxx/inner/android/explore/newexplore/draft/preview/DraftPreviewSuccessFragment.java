/*
 * Confirmation page shown after a draft preview upload. Its one button, throttled against repeat
 * taps, runs the same handler as back. That handler removes the fragment's own back-stack entry,
 * marks the host activity's result as OK and finishes the activity. A small id-keyed view cache is
 * filled lazily and emptied when the view is destroyed.
 */
package xxx.inner.android.explore.newexplore.draft.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.inner.android.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class DraftPreviewSuccessFragment extends app.inner.android.BaseFragment {
    private HashMap cache;
    
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.explore_fragment_draft_preview_success, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatTextView previewKnowView = (AppCompatTextView) view.findViewById(R.id.tv_preview_know);
        // throttleFirst lets the first click in each 1000 ms window through and drops the rest.
        // Taps at 0 ms and 400 ms run the handler once; a tap at 1200 ms would run it again.
        Observable<Unit> clicks = RxView.clicks(previewKnowView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                DraftPreviewSuccessFragment.this.onBackPressedEvent();
            }
        });
        // The subscription is added to the base class's composite disposable rather than held
        // here.
        DisposableKt.addTo(disposable, getCompositeDisposable());
    }
    
    @java.lang.Override()
    protected boolean onBackPressedEvent() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, which removes the entry this fragment was
                // added under and anything above it.
                supportFragmentManager.popBackStack(DraftPreviewSuccessFragment.class.getSimpleName(), 1);
            }
        }
        FragmentActivity activity1 = getActivity();
        if (activity1 != null) {
            // -1 is Activity.RESULT_OK. It is set before finish so the caller that used
            // startActivityForResult receives it.
            activity1.setResult(-1);
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
        // Returns true on every path, even when the fragment is detached and all three steps are
        // skipped.
        return true;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = cache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public View findViewCached(int i) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        View view = (View) cache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            cache.put(i, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    public DraftPreviewSuccessFragment() {
        super();
    }
}
