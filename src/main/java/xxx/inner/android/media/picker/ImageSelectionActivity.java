package xxx.inner.android.media.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseActivity;
import app.inner.android.NewBaseFragment;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00102\u00020\u00012\u00020\u0002:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0012\u0010\b\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0014J\b\u0010\u000b\u001a\u00020\u0005H\u0016J\u0016\u0010\f\u001a\u00020\u00052\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eH\u0016\u00a8\u0006\u0011",
   d2 = {"Lxxx/inner/android/media/picker/ImageSelectionActivity;", "Lxxx/inner/android/BaseActivity;", "Lxxx/inner/android/media/picker/ImageSelectionFragment$Receiver;", "()V", "onAttachFragment", "", "fragment", "Landroidx/fragment/app/Fragment;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onImageSelectionCanceled", "onImageSelectionDone", "localImages", "", "Lxxx/inner/android/media/picker/LocalImage;", "Companion", "app_qh360Release"}
)
public final class ImageSelectionActivity extends BaseActivity implements ImageSelectionFragment.Receiver {
   public static final ImageSelectionActivity.Companion Companion = new ImageSelectionActivity.Companion((DefaultConstructorMarker)null);
   private HashMap viewCache;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState == null) {
         ImageSelectionFragment fragment = ImageSelectionFragment.Companion.newInstance(1, true, true);
         FragmentManager supportFragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
         NewBaseFragment.addBy$default(fragment, supportFragmentManager, 0, false, false, 14, (Object)null);
      }
   }

   @Override
   public void onAttachFragment(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      super.onAttachFragment(fragment);
      if (fragment instanceof ImageSelectionFragment) {
         ((ImageSelectionFragment)fragment).setReceiver((ImageSelectionFragment.Receiver)this);
      }

   }

   @Override
   public void onImageSelectionCanceled() {
      this.setResult(0);
      this.finish();
   }

   @Override
   public void onImageSelectionDone(List<LocalImage> localImages) {
      Intrinsics.checkNotNullParameter(localImages, "localImages");
      Intent intent = new Intent();
      intent.putParcelableArrayListExtra("image_pick_result", new ArrayList((Collection)localImages));
      this.setResult(-1, intent);
      this.finish();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005",
      d2 = {"Lxxx/inner/android/media/picker/ImageSelectionActivity$Companion;", "", "()V", "CODE_RESULT_IMAGE_PICK", "", "app_qh360Release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
