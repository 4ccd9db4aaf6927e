/*
 * Builds the account management screen and wires four click handlers, each throttled to one click
 * per 1000 ms and added to the composite disposable from BaseFragment. The back button pops the
 * host activity's back stack. The phone and password rows ask the host activity to switch scenes,
 * and only do so when it implements UserSettingScenePresenter. The cancel-account row shows
 * CancelAccountFragment as a dialog. Views found through findViewCached are kept in a lazily
 * created map until onDestroyView clears it.
 */
package xxx.inner.android.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class AccountManageFragment extends BaseFragment {
    private final String screenPageName = "账号管理";
    
    @Override protected String getScreenPageName() {
      return screenPageName;
    }
    
  
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      
      // Throws at once on a null inflater, before anything is inflated.
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // Defines the xml file for the fragment
      View view = inflater.inflate(R.layout.user_acti_setting_account_manage, container, false);
      
      // getView() is still null at this point, so children are looked up on the freshly inflated
      // view passed in.
      initView(view);
      
      return view;
    }
  
    private void initView(final View view){
  
      ImageButton backBtn = view.findViewById(R.id.up_back_ibn);
      // throttleFirst forwards the first click and ignores the rest for 1000 ms, so a double tap
      // pops a single entry.
      Disposable disposable = RxView.clicks(backBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
        @Override public void accept(Unit unit) {
          FragmentActivity activity = getActivity();
          if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
              // Removes the top back-stack entry of the host activity's support manager.
              fragmentManager.popBackStack();
            }
          }
        }
      });
      DisposableKt.addTo(disposable, getCompositeDisposable());
   
      
 
      TextView phonePswChangeTv = view.findViewById(R.id.user_setting_phone_change_tv);
      Disposable phonePswChangeTvDisposable = RxView.clicks(phonePswChangeTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
        @Override public void accept(Unit unit) {
          FragmentActivity activity = getActivity();
          // The host activity serves as the router only if it implements
          // UserSettingScenePresenter; any other host, or no host after detach, turns the click
          // into a no-op.
          UserSettingScenePresenter pageRouter = activity instanceof UserSettingScenePresenter ? (UserSettingScenePresenter)activity : null;
          if (pageRouter != null) {
            // The scene change itself is performed by the activity, not by this fragment.
            pageRouter.switchSceneToPhoneVerification();
          }
        }
      });
      DisposableKt.addTo(phonePswChangeTvDisposable, getCompositeDisposable());
      

      TextView pswChangeTv = view.findViewById(R.id.user_setting_password_tv);
      Disposable pswChangeTvDisposable = RxView.clicks(pswChangeTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
        @Override public void accept(Unit unit) {
          FragmentActivity activity = getActivity();
          UserSettingScenePresenter pageRouter = activity instanceof UserSettingScenePresenter ? (UserSettingScenePresenter)activity : null;
          if (pageRouter != null) {
            // Same routing pattern as the phone row, asking for the password-change scene instead.
            pageRouter.switchSceneToPasswordChange();
          }

        }
      });
      DisposableKt.addTo(pswChangeTvDisposable, getCompositeDisposable());
  
      TextView cancelAccountTv = view.findViewById(R.id.user_setting_cancel_account_tv);
      Disposable cancelAccountTvDisposable = RxView.clicks(cancelAccountTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
        @Override public void accept(Unit unit) {
          // A new dialog instance is created on each accepted click; the 1000 ms throttle keeps a
          // quick double tap from stacking two of them.
          DialogFragment newFragment = new CancelAccountFragment();
          // Shown through the manager this fragment belongs to, tagged with the dialog class's
          // simple name.
          newFragment.show(getFragmentManager(), CancelAccountFragment.class.getSimpleName());
        }
      });
      DisposableKt.addTo(cancelAccountTvDisposable, getCompositeDisposable());

    }
  
    
    // Caches looked-up views by id until the view is destroyed.
    private HashMap viewCache;
    
    @Override
    public void clearViewCache() {
      HashMap cache = this.viewCache;
      // Null means no lookup ever happened, so there is nothing to clear.
      if (cache != null) {
        cache.clear();
      }
      
    }
    
    @Override
    public View findViewCached(int id) {
      // The map is built on first use only.
      if (this.viewCache == null) {
        this.viewCache = new HashMap();
      }
      
      HashMap cache = this.viewCache;
      View cachedView = (View)cache.get(id);
      // A cached null is a miss, so an id that matched nothing is searched again each time.
      if (cachedView == null) {
        View rootView = this.getView();
        // Without a root view, before creation or after destruction, the call returns null and
        // caches nothing.
        if (rootView == null) {
          return null;
        }
        
        cachedView = rootView.findViewById(id);
        cache = this.viewCache;
        // The lookup result is cached even when it is null.
        cache.put(id, cachedView);
      }
      
      return cachedView;
    }
    
    @Override
    public void onDestroyView() {
      super.onDestroyView();
      // Runs after the superclass so stale views from the destroyed hierarchy are not reused by a
      // later view.
      this.clearViewCache();
    }
    
}
