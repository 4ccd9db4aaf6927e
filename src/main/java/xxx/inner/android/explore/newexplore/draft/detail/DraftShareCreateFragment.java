/*
 * A screen where the user writes the text for sharing a draft and sets a switch for whether the
 * share needs payment. It has two throttled top-bar buttons. Back pops the host activity's
 * fragment back stack and hides the keyboard. Submit hides the keyboard, rejects blank text with a
 * Snackbar, and otherwise passes the text and a free flag to the Communicator registered through
 * setCommunicator. The companion's factory builds instances with a code in their arguments, and
 * view lookups can go through an id-keyed cache that is emptied when the view is destroyed.
 */
package xxx.inner.android.explore.newexplore.draft.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import xxx.inner.android.common.CommonNavigation;

public final class DraftShareCreateFragment extends BaseFragment {
    /**
     * Null until setCommunicator is called. While it is null, submit still validates the text and
     * hides the keyboard, but it delivers nothing.
     */
    private Communicator communicator;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Created lazily by findViewCached and emptied by clearViewCache.
     */
    private HashMap viewCache;

    public final void setCommunicator(Communicator communicator) {
        this.communicator = communicator;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The code is stored in the arguments Bundle under "initDraftCode", so it is kept when the
         * framework recreates the fragment.
         */
        public final DraftShareCreateFragment getNewInstance(String code) {
            DraftShareCreateFragment draftShareCreateFragment = new DraftShareCreateFragment();
            Bundle bundle = new Bundle();
            bundle.putString("initDraftCode", code);
            draftShareCreateFragment.setArguments(bundle);
            return draftShareCreateFragment;
        }
    }

    /**
     * Called at most once per accepted submit click, and only with non-blank text.
     */
    public interface Communicator {
        void afterContentFinish(String content, boolean free);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.explore_fragment_draft_share_create, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs on a throttled back tap. When the fragment is detached and getActivity() is null,
        // only the keyboard is hidden.
        Consumer<Unit> backConsumer = new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity activity = DraftShareCreateFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
                CommonNavigation commonNavigation = CommonNavigation.INSTANCE;
                AppCompatEditText appCompatEditText = (AppCompatEditText) view.findViewById(R.id.et_share_content);
                commonNavigation.hideKeyboard(appCompatEditText);
            }
        };
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.top_bar_up_back_ac_ib);
        // throttleFirst keeps the first tap and drops any more taps in the next 1000 ms. For
        // example, taps at 0, 400 and 1200 ms handle the first and the third.
        Observable<Unit> backClicks = RxView.clicks(appCompatTextView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable backDisposable = backClicks.subscribe(backConsumer);
        // The subscription goes into the composite disposable from BaseFragment instead of being
        // held in a field.
        DisposableKt.addTo(backDisposable, getCompositeDisposable());
        Consumer<Unit> submitConsumer = new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                CommonNavigation commonNavigation = CommonNavigation.INSTANCE;
                AppCompatEditText appCompatEditText = (AppCompatEditText) view.findViewById(R.id.et_share_content);
                // The keyboard is hidden before the text is checked, so it also closes when the
                // blank-text Snackbar is shown.
                commonNavigation.hideKeyboard(appCompatEditText);
                FragmentActivity activity = DraftShareCreateFragment.this.getActivity();
                if (activity != null) {
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) view.findViewById(R.id.et_share_content);
                    // The text is passed on as typed, without trimming. For example, "  hi "
                    // reaches afterContentFinish with its spaces.
                    String valueOf = String.valueOf(appCompatEditText2.getText());
                    // isBlank is true for empty or whitespace-only text, such as "   ". The method
                    // then shows a message and returns without calling the communicator.
                    if (StringsKt.isBlank(valueOf)) {
                        Window window = activity.getWindow();
                        View decorView = window.getDecorView();
                        // -1 is Snackbar.LENGTH_SHORT. The Snackbar is anchored to the window's
                        // root view instead of this fragment's view.
                        Snackbar.make(decorView.getRootView(), "请输入分享内容", -1).show();
                        return;
                    }
                    Communicator communicator = DraftShareCreateFragment.this.getCommunicator();
                    if (communicator != null) {
                        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.sw_need_pay);
                        // The share is free unless the pay switch is on
                        communicator.afterContentFinish(valueOf, !switchCompat.isChecked());
                    }
                }
            }
        };
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.top_bar_do_more_ac_tv);
        Observable<Unit> submitClicks = RxView.clicks(appCompatTextView2).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable submitDisposable = submitClicks.subscribe(submitConsumer);
        DisposableKt.addTo(submitDisposable, getCompositeDisposable());
    }

    public final Communicator getCommunicator() {
        return this.communicator;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up views by id and remembers them
    @Override
    public View findViewCached(int i) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Views that were found are reused. A null result is stored too, but it reads back as a
        // miss, so that id is looked up again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Before the view exists or after it is destroyed, this returns null and caches nothing.
        View contentView = getView();
        if (contentView == null) {
            return null;
        }
        View findViewById = contentView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops later lookups from returning views
        // from the old hierarchy.
        clearViewCache();
    }
}
