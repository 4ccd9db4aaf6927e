/*
 * Shows a swipeable pager of images with a fade transition, a throttled back button and a page
 * counter. The image paths and the starting position come from the launching Intent. onCreate sets
 * the window transitions, inflates the layout, reads the extras and then wires the views.
 * onPageSelected keeps the counter in step as the user swipes.
 */
package xxx.inner.android.media.image.browse;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.inner.android.BaseActivity;
import app.inner.android.R;
import xxx.inner.android.media.image.browse.adapter.ImageBrowseAdapter;

/**
 * @notice 图片浏览
 */
public final class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final Companion Companion = new Companion();

    /**
     * Intent extra key for the ArrayList of image path strings.
     */
    public static final String IMG_ZOOMABLE_PATHS = "img_zoomable_paths";
    /**
     * Intent extra key for the zero-based start position, which defaults to 0 when absent.
     */
    public static final String IMG_ZOOMABLE_INDEX = "img_zoomable_index";

    /**
     * Set once in initData and then read by the adapter and the counter.
     */
    private ArrayList<String> mImagePaths;
    private int mIndex;

    private String downloadPictureUrl = "";

    public static final class Companion {
        private Companion() {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTransition();

        setContentView(R.layout.image_browse_acti);

        // Must run before initView, which reads mImagePaths and mIndex.
        initData();

        initView();

    }

    private void initTransition() {
        // Both the enter and exit fades last 300 ms.
        getWindow().setEnterTransition(new Fade().setDuration(300));
        getWindow().setExitTransition(new Fade().setDuration(300));
    }

    private void initData() {
        mImagePaths = getIntent().getStringArrayListExtra(IMG_ZOOMABLE_PATHS);
        mIndex = getIntent().getIntExtra(IMG_ZOOMABLE_INDEX, 0);
    }

    private void initView() {
        ViewPager imageBrowsePager = (ViewPager) _$_findCachedViewById(R.id.image_browse_pager);
        imageBrowsePager.setAdapter(new ImageBrowseAdapter(mImagePaths, null));
        ((ViewPager) _$_findCachedViewById(R.id.image_browse_pager)).addOnPageChangeListener(this);

        //按钮返回事件分发
        ImageButton upBackButton = (ImageButton) _$_findCachedViewById(R.id.up_back_ibtn);
        // throttleFirst drops any taps within 1000 ms of an accepted tap, so a quick double tap
        // finishes the activity only once. finishAfterTransition plays the exit fade.
        Disposable disposable = RxView.clicks(upBackButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(
                new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) {
                        ActivityCompat.finishAfterTransition(ImageBrowseActivity.this);
                    }
                }
        );
        // Ties the subscription to the activity's composite disposable.
        DisposableKt.addTo(disposable, getCompositeDisposable());

        // With a single image the counter is hidden, but its text is still set below.
        if (mImagePaths.size() == 1) {
            TextView zoomableIndex = (TextView) _$_findCachedViewById(R.id.image_browse_zoomable_index);
            zoomableIndex.setVisibility(View.GONE);
        }

        //初始化显示位置
        ((ViewPager) _$_findCachedViewById(R.id.image_browse_pager)).setCurrentItem(mIndex);
        TextView zoomableIndex = (TextView) _$_findCachedViewById(R.id.image_browse_zoomable_index);
        // The counter is one-based with a trailing P: mIndex 2 with 5 paths shows "3/5P".
        zoomableIndex.setText((mIndex + 1) + "/" + mImagePaths.size() + 'P');
    }

    /**
     * A no-op, present only to satisfy the listener interface.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView zoomableIndex = (TextView) _$_findCachedViewById(R.id.image_browse_zoomable_index);
        // Same format on every selection: position 0 of 4 shows "1/4P".
        zoomableIndex.setText((position + 1) + "/" + mImagePaths.size() + 'P');
    }

    /**
     * A no-op, like onPageScrolled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
