package xxx.inner.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import app.inner.android.WebViewActivity;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class AboutUsFragment extends BaseFragment {
  private final String screenPageName = "关于我们";
  
  @Override protected String getScreenPageName() {
    return screenPageName;
  }
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    
    // Throws at once if the inflater is null, before any view is created.
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Defines the xml file for the fragment
    View view = inflater.inflate(R.layout.user_frag_setting_about_us, container, false);
    
    // Runs before the view is returned and attached, while getView() is still null, so initView
    // finds its children on the passed view.
    initView(view);
    
    return view;
  }
  
  private void initView(final View view){
    //版本号
    TextView aboutVersionTv = view.findViewById(R.id.about_version_tv);
    Context context = getContext();
    // When the fragment has no context the label gets null text; otherwise "2.3.00" is the single
    // argument of the format string.
    aboutVersionTv.setText(context != null ? context.getString(R.string.build_version_code_format, "2.3.00") : null);
  
    final String companyInfo ="客服电话：000-00000000\n" +
        "客服QQ：10000000\n\n" +
        "Copyright©2018-"+ Calendar.getInstance().get(Calendar.YEAR)+"归示例科技company.example版权所有";
    TextView userAboutCompanyTv = view.findViewById(R.id.user_about_company);
    userAboutCompanyTv.setText(companyInfo);
  
    //返回
    ImageButton backBtn = view.findViewById(R.id.up_back_ibn);
    // throttleFirst lets the first click through and drops further clicks for the next 1000 ms, so
    // a fast double tap pops only one entry.
    Disposable disposable = RxView.clicks(backBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
      @Override public void accept(Unit unit) {
        FragmentActivity activity = getActivity();
        // After detach the activity is null and the click does nothing.
        if (activity != null) {
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          if (fragmentManager != null) {
            fragmentManager.popBackStack();
          }
        }
      }
    });
    DisposableKt.addTo(disposable, getCompositeDisposable());
  
    //用户协议
    TextView userAboutUserAgreementTv = view.findViewById(R.id.user_about_user_agreement_tv);
    // The same 1000 ms throttle keeps a double tap from starting two web activities.
    Disposable userAboutUserAgreementTvDisposable = RxView.clicks(userAboutUserAgreementTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
      @Override public void accept(Unit unit) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          Intent intent = new Intent(activity,
              WebViewActivity.class);
          // The page address travels under the "web_url" key, which is the only input
          // WebViewActivity gets from this screen.
          intent.putExtra("web_url", "http://www.company.example/web/xx01x01x0/yhxy.html");
          startActivity(intent);
        }
      }
    });
    DisposableKt.addTo(userAboutUserAgreementTvDisposable, getCompositeDisposable());
  
    //隐私政策
    TextView userAboutPrivacyPolicyTv = view.findViewById(R.id.user_about_privacy_policy_tv);
    Disposable userAboutPrivacyPolicyTvDisposable = RxView.clicks(userAboutPrivacyPolicyTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
      @Override public void accept(Unit unit) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          Intent intent = new Intent(activity,
              WebViewActivity.class);
          // Same launch path as the agreement link; only the page address differs.
          intent.putExtra("web_url", "http://www.company.example/web/xx01x01x0/yszq.html");
          startActivity(intent);
        }
      }
    });
    DisposableKt.addTo(userAboutPrivacyPolicyTvDisposable, getCompositeDisposable());
  }

  // Caches looked-up views by id until the view is destroyed.
  private HashMap viewCache;

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    // A null map means nothing was ever cached, so there is nothing to clear.
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public View findViewCached(int id) {
    // The map is created lazily on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    HashMap cache = this.viewCache;
    // The int id is autoboxed to an Integer key.
    View cachedView = (View)cache.get(id);
    // A stored null counts as a miss, so an id with no matching view is searched again on every
    // call.
    if (cachedView == null) {
      View rootView = this.getView();
      // With no root view there is nothing to search, and nothing is stored.
      if (rootView == null) {
        return null;
      }

      cachedView = rootView.findViewById(id);
      cache = this.viewCache;
      // The result is stored even when findViewById returned null.
      cache.put(id, cachedView);
    }

    return cachedView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after the superclass call so views from the destroyed hierarchy are not handed out
    // once a new view is created.
    this.clearViewCache();
  }

}
