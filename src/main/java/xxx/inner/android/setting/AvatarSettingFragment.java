/*
 * Shows the current avatar full screen in a zoomable view and offers a text button that starts
 * choosing a new image. Navigation goes through the UserInfoEditPresenter returned by the
 * inherited getUserSettingPresenter. Back calls backToPreviousScene on it, and the submit text
 * calls goToPickImage on it. The image address comes from getMUserViewModel().getCurrentAvatar()
 * and is loaded by Fresco with a resize hint equal to the screen size. Both click subscriptions
 * are throttled to one click per 1000 ms and added to the composite disposable.
 */
package xxx.inner.android.setting;

import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.inner.android.R;
import xxx.inner.android.media.image.browse.zoomable.TapListener;
import xxx.inner.android.media.image.browse.zoomable.view.ZoomableDraweeView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class AvatarSettingFragment extends UserSettingFragment {
  private final String screenPageName ="个人资料-头像";
  
  @Override protected String getScreenPageName() {
    return screenPageName;
  }
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
  
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Defines the xml file for the fragment
    View view = inflater.inflate(R.layout.user_frag_setting_avatar_change, container, false);
  
    // initView works on the passed view because getView() is not yet set inside onCreateView.
    initView(view);
    
    return view;
  }

  private void initView(final View view){
    
  
    //返回
    ImageButton backBtn = view.findViewById(R.id.up_back_ibn);
    // Only the first click in any 1000 ms window reaches the presenter.
    Disposable disposable = RxView.clicks(backBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
      @Override public void accept(Unit unit) {
        UserInfoEditPresenter navigator = getUserSettingPresenter();
        // When no presenter is available the back click does nothing.
        if (navigator != null) {
          navigator.backToPreviousScene();
        }
      }
    });
    DisposableKt.addTo(disposable, getCompositeDisposable());

    //头像
    String imageUrl = getMUserViewModel().getCurrentAvatar();
    // ResizeOptions asks Fresco to decode the image no larger than about the screen's width and
    // height in pixels, which bounds decode memory for a large avatar.
    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(imageUrl))
        .setResizeOptions(new ResizeOptions(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
    ImageRequest imageRequest = imageRequestBuilder.build();


    ZoomableDraweeView avatarZdv = view.findViewById(R.id.bg_zdv);
    // Tap gestures on the zoomable view are routed to a TapListener bound to that same view.
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new TapListener(avatarZdv);
    avatarZdv.setTapListener(simpleOnGestureListener);
    // setOldController lets Fresco reuse the controller already on the view, and autoplay starts
    // animated images as soon as they load.
    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(avatarZdv.getController())
        .setAutoPlayAnimations(true)
        .build();
    avatarZdv.setController(draweeController);
  
    TextView submitTv = view.findViewById(R.id.editing_submit_tv);
    Disposable submitTvDisposable = RxView.clicks(submitTv).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
      // Consumer.accept may throw any Exception, so the checked exception declared by
      // goToPickImage can propagate out of this handler.
      @Override public void accept(Unit unit) throws NoSuchAlgorithmException {
        goToPickImage();
      }
    });
    DisposableKt.addTo(submitTvDisposable, getCompositeDisposable());

  }
  
  private void goToPickImage() throws NoSuchAlgorithmException {
    // Forwards to the presenter; when none is available the click is ignored.
    UserInfoEditPresenter pageNavigator = getUserSettingPresenter();
    if (pageNavigator != null) {
      pageNavigator.goToPickImage();
    }
  }

  // Caches looked-up views by id until the view is destroyed.
  private HashMap viewCache;

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    // A null map means no view was ever cached.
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
    View cachedView = (View)cache.get(id);
    // A stored null is treated as a miss and searched again.
    if (cachedView == null) {
      View rootView = this.getView();
      // With no root view the method returns null without caching anything.
      if (rootView == null) {
        return null;
      }

      cachedView = rootView.findViewById(id);
      cache = this.viewCache;
      // The result is stored even if findViewById found nothing.
      cache.put(id, cachedView);
    }

    return cachedView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cache is emptied after the superclass call so that views from the destroyed hierarchy
    // are not returned later.
    this.clearViewCache();
  }
}
