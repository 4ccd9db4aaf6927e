/*
 * Builds a settings screen with two entries and a back button. Clicking the tag entry or the user
 * entry puts ShieldTagFragment or ShieldUserFragment over the activity's content view and records
 * that as a back-stack entry. The back button pops the activity's fragment back stack. Each click
 * stream lets one click through per second, and its subscription is added to the base class's
 * composite disposable.
 */
package xxx.inner.android.setting.shield;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import app.inner.android.BaseFragment;
import app.inner.android.R;

/**
 * 屏蔽设置——Fragment
 */
public final class ShieldSettingFragment extends BaseFragment {

    /**
     * The fixed label the base class reads through getScreenPageName.
     */
    private final String screenPageName = "屏蔽设置";

    @Override
    protected String getScreenPageName() {
        return screenPageName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.user_frag_setting_shield_setting, viewGroup, false);
        // The listeners are bound to the view that was just inflated, so each new view made by
        // onCreateView gets its own subscriptions.
        bindClickListeners(view);
        return view;
    }

    private void bindClickListeners(View view) {
        TextView from1 = (TextView) view.findViewById(R.id.shield_setting_tag_tv);
        Observable clicks1 = RxView
                .clicks(from1)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable tagDisposable = clicks1.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity requireActivity = ShieldSettingFragment.this.requireActivity();
                FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // add, not replace, leaves this fragment under the new one in
                // android.R.id.content. addToBackStack(null) records an unnamed entry that the
                // back button or popBackStack can undo.
                FragmentTransaction addToBackStack = beginTransaction.add(android.R.id.content, (Fragment) new ShieldTagFragment()).addToBackStack(null);
                // commitAllowingStateLoss does not throw after the activity has saved its state,
                // as commit() would. The transaction may then be missing when the state is
                // restored.
                addToBackStack.commitAllowingStateLoss();
            }
        });
        DisposableKt.addTo(tagDisposable, getCompositeDisposable());

        TextView from2 = (TextView) view.findViewById(R.id.shield_setting_user_tv);
        Observable clicks2 = RxView
                .clicks(from2)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable userDisposable = clicks2.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity requireActivity = ShieldSettingFragment.this.requireActivity();
                FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // Works the same way as the tag entry, but adds ShieldUserFragment.
                FragmentTransaction addToBackStack = beginTransaction.add(android.R.id.content, (Fragment) new ShieldUserFragment()).addToBackStack(null);
                addToBackStack.commitAllowingStateLoss();
            }
        });
        DisposableKt.addTo(userDisposable, getCompositeDisposable());

        ImageButton from3 = (ImageButton) view.findViewById(R.id.up_back_ibn);
        Observable clicks3 = RxView
                .clicks(from3)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks3.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity requireActivity = ShieldSettingFragment.this.requireActivity();
                FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                // popBackStack is queued and runs asynchronously. It reverses only the latest
                // back-stack entry, whichever fragment that is, and does nothing when the stack is
                // empty.
                supportFragmentManager.popBackStack();
            }
        });
        DisposableKt.addTo(disposable, getCompositeDisposable());
    }
}
