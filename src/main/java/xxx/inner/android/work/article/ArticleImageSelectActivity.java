package xxx.inner.android.work.article;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseActivity;
import app.inner.android.NewBaseFragment;
import app.inner.android.R;
import xxx.inner.android.media.picker.ImageSelectionFragment;
import xxx.inner.android.media.picker.LocalImage;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \r2\u00020\u00012\u00020\u0002:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0014J\b\u0010\b\u001a\u00020\u0005H\u0016J\u0016\u0010\t\u001a\u00020\u00052\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bH\u0016\u00a8\u0006\u000e", d2 = {"Lxxx/inner/android/work/article/ArticleImageSelectActivity;", "Lxxx/inner/android/BaseActivity;", "Lxxx/inner/android/media/picker/ImageSelectionFragment$Receiver;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onImageSelectionCanceled", "onImageSelectionDone", "localImages", "", "Lxxx/inner/android/media/picker/LocalImage;", "Companion", "app_qh360Release"})
public final class ArticleImageSelectActivity extends BaseActivity implements ImageSelectionFragment.Receiver {
    public static final ArticleImageSelectActivity.Companion COMPANION = new ArticleImageSelectActivity.Companion(null);
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.setEnterTransition(new Fade().setDuration(666L));
        window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.setExitTransition(new Fade().setDuration(400L));
        this.setContentView(R.layout.publish_activity_select_image);
        ImageSelectionFragment imageSelectionFragment = ImageSelectionFragment.Companion.newInstance(1, true, true);
        imageSelectionFragment.setReceiver((ImageSelectionFragment.Receiver) this);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        NewBaseFragment.addBy$default(imageSelectionFragment, supportFragmentManager, R.id.article_child_container_fcv, false, false, 12, null);
    }

    @Override
    public void onImageSelectionDone(List<LocalImage> localImages) {
        Intrinsics.checkNotNullParameter(localImages, "localImages");
        // Images larger than 20 MB are rejected
        double sizeInMb = (double) localImages.get(0).getSize() / (double) 1024 / (double) 1024;
        if (sizeInMb > (double) 20) {
            CharSequence message = "图片最大不能超过20MB";
            Toast toast = Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Intent resultIntent = (new Intent()).putParcelableArrayListExtra("articleImageListTag", new ArrayList<>(localImages));
            this.setResult(9990, resultIntent);
            this.finish();
        }

    }

    @Override
    public void onImageSelectionCanceled() {
        this.finish();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lxxx/inner/android/work/article/ArticleImageSelectActivity$Companion;", "", "()V", "ARTICLE_IMAGE_LIST_TAG", "", "IMAGE_SELECT_FINISH", "", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
