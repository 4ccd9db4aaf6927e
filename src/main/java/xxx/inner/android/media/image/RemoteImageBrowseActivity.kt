/*
 * Shows a full-screen, swipeable viewer for the remote images passed in the intent, and can save
 * the current page's original image to external storage. The intent's list and start index feed
 * both the view model and a ViewPager2 whose pages are fragments built from a position index. Page
 * callbacks show or hide the save button and switch its clickability. A gesture detector sees
 * every touch and closes the viewer on a single tap outside that button. The throttled save button
 * goes through a runtime storage-permission check, then copies the cached original into a public
 * folder and asks the media scanner to index it.
 */
package xxx.inner.android.media.image

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.media.Image
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.media_image_browse_activity.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.Okio
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

@RuntimePermissions
class RemoteImageBrowseActivity : BaseActivity() {

    /**
     * Read from the "mixedImages" extra on first use; a missing extra becomes an empty list, which
     * makes onCreate finish the activity at once.
     */
    private val remoteImages by lazy {
        intent.getParcelableArrayListExtra<RemoteImage>("mixedImages") ?: emptyList()
    }
    /**
     * The factory builds the view model from remoteImages, so the intent is read on first access;
     * the first access is the init call in onCreate.
     */
    private val viewModel by viewModels<RemoteImageBrowseViewModel>(
        factoryProducer = {
            // no params factory that return remoteImages.
            RemoteImageBrowseViewModel.FACTORY.create(remoteImages)
        }
    )

    override val screenPageName: String = "大图查看页"

    private val startIndex by lazy {
        intent.getIntExtra("startIndex", 0)
    }

    private val onPageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // getOrNull leaves the button unchanged for a position outside the list; otherwise
            // only images marked downloadable show it.
            remoteImages.getOrNull(position)?.let {
                if (it.downloadable) {
                    download_marked_image_btn.visibility = View.VISIBLE
                } else {
                    download_marked_image_btn.visibility = View.GONE
                }
            }
        }

        // SETTLING falls to the else branch, so a button disabled at the start of a drag stays
        // unclickable until scrolling reaches IDLE.
        override fun onPageScrollStateChanged(state: Int) {
            // to avoid the situation that while page-scrolling or dragging, the save button is just clicked...
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    download_marked_image_btn.isClickable = true
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    download_marked_image_btn.isClickable = false
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Both this storage and the network factory below are handed to the view model in onCreate.
     */
    private val imageStorage: RemoteImageStorage = RemoteImageStorageOkioImpl(this)

    /**
     * Each call returns a new OkHttp-based instance; progress may be null when no progress
     * reporting is wanted.
     */
    private val imgNetFactory: RemoteImageNetworkFactory = object : RemoteImageNetworkFactory {
        override fun newInstance(progress: MutableLiveData<Int>?): RemoteImageNetwork {
            return RemoteImageNetworkOkhttpImpl(
                progress
            )
        }
    }

    private val gestureDetector by lazy { GestureDetector(this, SingleTapListener()) }

    private inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * The button's bounds are inclusive ranges in rounded pixels. For example, a button at
         * x=100 with width 48 spans 100..148, so a tap at x=148.4 rounds to 148 and counts as
         * inside. A tap inside returns false and leaves the click to the button; any other
         * confirmed single tap closes the viewer.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (e != null) {
                val saveX = download_marked_image_btn.x.roundToInt()
                val saveWidth = download_marked_image_btn.width
                val saveY = download_marked_image_btn.y.roundToInt()
                val saveHeight = download_marked_image_btn.height
                val savePos = saveX..(saveWidth + saveX)
                val saveDim = saveY..(saveHeight + saveY)
                if (savePos.contains(e.x.roundToInt()) && saveDim.contains(e.y.roundToInt())) {
                    return false
                }
                finishAfterExitFullScreenAndTransition()
            }
            return true
        }
    }

    /**
     * The detector sees each event first, and an event it reports as handled is not dispatched to
     * the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // FLAG_SECURE keeps the images out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The feature request must come before setContentView, or the window raises an error.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // hide the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Initialised before super.onCreate, which may restore pager fragments that read this view
        // model.
        viewModel.init(imageStorage, imgNetFactory)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.media_image_browse_activity)

        if (remoteImages.isEmpty()) {
            Timber.e("Empty SourceImage List passed in!!!")
            finish()
            return
        }

        source_image_view_pager2.adapter = RemoteImagePagerAdapter(this)

        // One page on each side of the current page stays created.
        source_image_view_pager2.offscreenPageLimit = 1
        source_image_view_pager2.registerOnPageChangeCallback(onPageChangeCallBack)
        // Passing false jumps straight to the start page without a scroll animation.
        source_image_view_pager2.setCurrentItem(startIndex, false)

        // throttleFirst drops taps made within 1000 ms of an accepted one. The click goes through
        // the permission helper, not straight to the save job.
        compositeDisposable
            .add(download_marked_image_btn.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    RemoteImageBrowseActivityKt.launchOriginImageSaveJobWithPermissionCheck(this)
                })

        // The dot indicator is shown only when there is more than one image to page through.
        if (remoteImages.size > 1) {
            bottom_dot_indicator.setViewPager2(source_image_view_pager2)
        } else {
            bottom_dot_indicator.visibility = View.GONE
        }
    }

    /**
     * Reached only once the storage permission is granted. The target name depends on the origin's
     * hashCode, so saving the same image again finds the existing file, skips the copy and only
     * reports the path.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun launchOriginImageSaveJob() {
        launch {
            val curPage = source_image_view_pager2.currentItem
            val curImage = remoteImages[curPage].origin
            // When no MIME-based extension is found, a blank result falls back to "jpg".
            val postFix = Image.Supported.getMimeTypeFrom(curImage.url).run {
                if (isBlank()) "jpg" else this
            }
            val curImageSaveFile = File(
                "${Environment.getExternalStorageDirectory()}/inner",
                "inner_saved_${curImage.hashCode()}.$postFix"
            )
            // copy condition.
            if (!curImageSaveFile.exists()) {
                // A null cache file means the original has not finished downloading, so the user
                // is asked to wait and nothing is written.
                val curImageCacheFile = viewModel.getOriginCacheFile(curPage)
                if (curImageCacheFile == null) {
                    Snackbar.make(window.decorView, "正在下载中，请稍后...", Snackbar.LENGTH_SHORT).show()
                    return@launch
                }
                copyFileFromCacheToSave(curImageCacheFile, curImageSaveFile)
                // The broadcast asks the media scanner to index the new file so it appears in
                // galleries.
                sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                        data = Uri.fromFile(curImageSaveFile)
                    }
                )
            }

            Snackbar.make(window.decorView, "已保存至 ${curImageSaveFile.absolutePath}", Snackbar.LENGTH_SHORT).show()
        }
    }


    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun externalStoragePermissionIsDenied() {
        Snackbar.make(window.decorView, "保存失败：未授予存储权限...", Snackbar.LENGTH_SHORT).show()
    }


    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun externalStoragePermissionIsNeverAskAgain() {
        // After "never ask again" the app can no longer show the permission prompt, so it opens
        // the system settings instead.
        Toast.makeText(applicationContext, "请自行前往inner设置界面手动开启存储权限", Toast.LENGTH_LONG).show()
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper uses these results to run the save job or the denied or never-ask handler.
        RemoteImageBrowseActivityKt.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Runs on the IO dispatcher. mkdirs creates the missing folder, and use closes both streams
     * even if the copy throws.
     */
    private suspend fun copyFileFromCacheToSave(cache: File, save: File) {
        withContext(Dispatchers.IO) {
            save.parentFile.mkdirs()
            Okio.source(cache).use { source ->
                Okio.buffer(Okio.sink(save)).use { sink ->
                    sink.writeAll(source)
                    sink.flush()
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars are hidden again each time the window regains focus, for example after
        // returning from another screen.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (
                (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
                )
    }

    override fun onDestroy() {
        source_image_view_pager2.unregisterOnPageChangeCallback(onPageChangeCallBack)
        super.onDestroy()
    }

    override fun onBackPressedEvent() {
        finishAfterExitFullScreenAndTransition()
    }

    /**
     * FLAG_FORCE_NOT_FULLSCREEN brings the status bar back before the exit transition starts, and
     * the finish then runs after that transition.
     */
    private fun finishAfterExitFullScreenAndTransition() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        )
        supportFinishAfterTransition()
    }

    /**
     * The page count follows remoteImages, and each fragment receives only its position index.
     */
    private inner class RemoteImagePagerAdapter(fa: BaseActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = remoteImages.size
        override fun createFragment(position: Int): Fragment = RemoteImageFragment.newInstance(position)
    }
}
