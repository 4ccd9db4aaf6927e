/*
 * Runs a two-step avatar pick and hands the result back to the caller that started the activity
 * for a result. A selection fragment limited to one image comes first; choosing an image stacks a
 * crop fragment on top, and finishing the crop returns the image as the "avatar_pick_result" extra
 * with RESULT_OK. Canceling selection ends with RESULT_CANCELED, while canceling the crop adds a
 * fresh selection fragment. The activity receives both fragments' callbacks through their Receiver
 * interfaces.
 */
package xxx.inner.android.user.avatar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseActivity;
import app.inner.android.NewBaseFragment;
import xxx.inner.android.media.picker.ImageSelectionFragment;
import xxx.inner.android.media.picker.LocalImage;

public final class AvatarPickerActivity extends BaseActivity implements ImageSelectionFragment.Receiver, AvatarCropFragment.Receiver {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Lazily created view cache from id to View, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap _$_findViewCache = this._$_findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null also reads back as null, so an id with no view is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void doneImageCrop(LocalImage localImage) {
        Intent intent = new Intent();
        // The image is stored as a Parcelable under "avatar_pick_result", and the caller must read
        // it back under that same key.
        intent.putExtra("avatar_pick_result", (Parcelable) localImage);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Sets the receiver on every selection fragment that attaches, including one the system
        // restores after recreation, which onCreate never adds itself.
        if (fragment instanceof ImageSelectionFragment) {
            ((ImageSelectionFragment) fragment).setReceiver(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker's defaults: one image, no GIFs, closing on done.
        ImageSelectionFragment fragment = ImageSelectionFragment.Companion.newInstance(1, false, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // By the Kotlin default-argument convention, mask 14 marks the three arguments after
            // the fragment manager as defaulted, so the 0 and the two false values are not used.
            NewBaseFragment.addBy$default(fragment, supportFragmentManager, 0, false, false, 14, (Object) null);
        }
    }

    @Override
    public void onImageSelectionCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    // Cropping was canceled: go back to image selection.
    @Override
    public void cancelImageCrop() {
        ImageSelectionFragment fragment = ImageSelectionFragment.Companion.newInstance(1, false, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        NewBaseFragment.addBy$default(fragment, supportFragmentManager, 0, false, false, 14, (Object) null);
    }

    @Override
    public void onImageSelectionDone(List<LocalImage> localImages) {
        // Only the first image is cropped, which matches the selection limit of 1; an empty list
        // would throw here. The back stack entry lets back navigation pop the crop fragment.
        getSupportFragmentManager().beginTransaction().add(16908290, (Fragment) new AvatarCropFragment(this, localImages.get(0))).addToBackStack(AvatarCropFragment.class.getSimpleName()).commit();
    }
}
