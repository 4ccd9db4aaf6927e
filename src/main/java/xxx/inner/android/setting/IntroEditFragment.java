/*
 * Lets the user edit their profile introduction and submit it through the shared user view model.
 * The layout is bound to that view model. initView wires two click streams, each throttled to one
 * click per second. Back hides the keyboard and asks the presenter for the previous scene. Submit
 * checks the text with isValidIntro and either shows an error on the field or calls updateUserInfo
 * with the key "introduction", the text and a callback. That callback stores the text, hides the
 * keyboard and navigates back. A lazily filled map caches findViewById results per id until the
 * view is destroyed.
 */
package xxx.inner.android.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.inner.android.R;
import xxx.inner.android.common.KeyboardHelper;
import xxx.inner.android.binding.AbstractEditingNameBinding;

public final class IntroEditFragment extends UserSettingFragment {
    /**
     * Returned as-is by getScreenPageName.
     */
    private final String screenPageName = "个人资料-签名";
    /**
     * Assigned in onCreateView before initView runs, so the click handlers always see a bound
     * layout.
     */
    private AbstractEditingNameBinding binding;
    private HashMap viewCache;

    @Override
    protected String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.user_frag_setting_intro_change, container, false);
        this.binding = (AbstractEditingNameBinding) inflated;
        // Binding the view model as the item lets the layout's expressions read its current
        // values.
        this.binding.setItem(this.getMUserViewModel());
        View view = this.binding.getRoot();
        this.initView(view);
        return this.binding.getRoot();
    }

    private final void initView(View view) {
        Observable<Unit> clicks = RxView.clicks((View) (ImageButton) view.findViewById(R.id.up_back_ibn)).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable subscribe = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                KeyboardHelper.INSTANCE.hide(requireActivity());
                UserInfoEditPresenter pageNavigator = IntroEditFragment.this.getUserSettingPresenter();
                // getUserSettingPresenter may return null. In that case only the keyboard is
                // hidden and the screen stays put.
                if (pageNavigator != null) {
                    pageNavigator.backToPreviousScene();
                }

            }
        });
        DisposableKt.addTo(subscribe, this.getCompositeDisposable());
        clicks = RxView.clicks((View) (TextView) view.findViewById(R.id.editing_submit_tv)).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        subscribe = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                ((AppCompatEditText) view.findViewById(R.id.info_editing_et)).setError((CharSequence) null);
                AppCompatEditText introEt = (AppCompatEditText) view.findViewById(R.id.info_editing_et);
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                final String content = String.valueOf(introEt.getText());
                if (IntroEditFragment.this.getMUserViewModel().isValidIntro(content)) {
                    // The local save and the navigation back are not run here; they are handed to
                    // updateUserInfo as this callback.
                    Function0 saveIntroCallback = new Function0() {
                        public final void saveIntro() {
                            IntroEditFragment.this.getMUserViewModel().saveIntroduction(content);
                            KeyboardHelper.INSTANCE.hide(requireActivity());
                            UserInfoEditPresenter pageNavigator = IntroEditFragment.this.getUserSettingPresenter();
                            if (pageNavigator != null) {
                                pageNavigator.backToPreviousScene();
                            }

                        }

                        @Override
                        public Object invoke() {
                            this.saveIntro();
                            return Unit.INSTANCE;
                        }
                    };
                    // The activity may be null if the fragment has detached by the time the click
                    // is handled.
                    IntroEditFragment.this.getMUserViewModel().updateUserInfo("introduction", content, (Activity) IntroEditFragment.this.getActivity(), saveIntroCallback);
                } else {
                    ((AppCompatEditText) view.findViewById(R.id.info_editing_et)).setError((CharSequence) IntroEditFragment.this.getString(R.string.error_invalid_intro));
                }

            }
        });
        DisposableKt.addTo(subscribe, this.getCompositeDisposable());
    }

    @Override
    public View findViewCached(int id) {
        // The map is created on first lookup, so a fragment that never calls findViewCached never
        // allocates it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        // On a miss, the id is looked up in the fragment's root view and the result is stored.
        // With no root view (before onCreateView or after destruction) it returns null and caches
        // nothing. A null lookup result is stored but misses again on the next call.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that cached views from the old hierarchy are not returned for a new
        // one.
        this.clearViewCache();
    }
}
