/*
 * Runs a share screen: six click targets each pick a share mode, and a loading overlay fragment
 * follows the view model's loading LiveData. The five platform targets call ShareManager with a
 * lambda that raises cardImageRequest; the save target raises it directly. Card fragments added
 * here get this activity as their ShareCommunicator on attach, then call back to share, save or
 * cancel. Loading is cleared on restart, on any activity result with data, and after a save. On
 * destroy the decor view is taken out of the transition manager's running-transition map by
 * reflection, and the share manager is released.
 */
package xxx.inner.android.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import app.inner.android.BaseActivity
import app.inner.android.NewBaseFragment
import app.inner.android.R
import app.inner.android.observeNonNull
import xxx.inner.android.share.ShareManager.Companion.ShareContentType
import app.inner.android.tfClick
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference
import java.lang.reflect.Field

open class BaseShareActivity : BaseActivity(), ShareCommunicator {

    /**
     * Built on first access, which may be a click, a result, a callback or onDestroy; onDestroy
     * builds one if nothing else has touched it.
     */
    protected val shareManager by lazy {
        ShareManager
            .newInstance(null)
            .apply { setNewContext(this@BaseShareActivity) }
    }

    /**
     * Open, so a subclass can supply its own view model; every observer and click handler here
     * reads this property.
     */
    open val shareViewModel: NewShareViewModel by viewModels()

    /**
     * Null by default; when a subclass sets it, it runs on the main thread just before shareImage.
     */
    open val shareApiRequest: (() -> Unit)? = null

    /**
     * The same tag is used to add the overlay and to find it again for removal.
     */
    private val fragTagOfLoading = "shareLoadingFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_acti_common_container)

        // Drops every fragment already attached, such as ones restored after recreation, so the
        // screen starts empty; each removal commits its own transaction.
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        // share to qq
        findViewById<LinearLayout>(R.id.moment_share_qq_tv)!!
            .tfClick()
            .onEach {
                // The mode is set before the share call, so whatever reacts to cardImageRequest
                // sees CARD_SHARE; the lambda only raises the request when ShareManager invokes
                // it.
                shareViewModel.setShareMode(NewShareViewModel.ShareMode.CARD_SHARE)
                shareManager.shareToQQ(ShareContentType.MOMENT) {
                    shareViewModel.cardImageRequest.value = true
                }
            }.launchIn(this)

        // share to wechat session
        findViewById<LinearLayout>(R.id.moment_share_wechat_tv)!!
            .tfClick()
            .onEach {
                shareViewModel.setShareMode(NewShareViewModel.ShareMode.CARD_SHARE)
                shareManager.shareToWeChatSession(ShareContentType.MOMENT) {
                    shareViewModel.cardImageRequest.value = true
                }
            }.launchIn(this)

        // share to sina
        findViewById<LinearLayout>(R.id.moment_share_sina_tv)!!
            .tfClick()
            .onEach {
                shareViewModel.setShareMode(NewShareViewModel.ShareMode.CARD_SHARE)
                shareManager.shareToSina(ShareContentType.MOMENT) {
                    shareViewModel.cardImageRequest.value = true
                }
            }.launchIn(this)

        // share to wechat timeline
        findViewById<LinearLayout>(R.id.moment_share_wechat_line_tv)!!
            .tfClick()
            .onEach {
                shareViewModel.setShareMode(NewShareViewModel.ShareMode.CARD_SHARE)
                shareManager.shareToWeChatTimeLine(ShareContentType.MOMENT) {
                    shareViewModel.cardImageRequest.value = true
                }
            }.launchIn(this)

        // share to qzone
        findViewById<LinearLayout>(R.id.moment_share_qzone_tv)!!
            .tfClick()
            .onEach {
                shareViewModel.setShareMode(NewShareViewModel.ShareMode.CARD_SHARE)
                shareManager.shareToQZone(ShareContentType.MOMENT) {
                    shareViewModel.cardImageRequest.value = true
                }
            }.launchIn(this)

        // save to local
        findViewById<LinearLayout>(R.id.card_share_save_tv)!!
            .tfClick()
            .onEach {
                // Saving skips ShareManager and asks for the card image at once in CARD_SAVE mode.
                shareViewModel.setShareMode(NewShareViewModel.ShareMode.CARD_SAVE)
                shareViewModel.cardImageRequest.value = true
            }.launchIn(this)

        loadStateObserve()
    }

    private fun loadStateObserve() {
        // Every delivered loading value is passed on, so the overlay follows the LiveData one
        // change at a time.
        shareViewModel.loadingLiveData.observeNonNull(this) {
            addOrRemoveLoadingSceneUpon(it)
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Coming back from another app hides the overlay even if no result with data came back.
        shareViewModel.loadingLiveData.value = false
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        // This link is the only way card fragments reach doneCardImageShare, doneCardImageSave and
        // cancelCardImageShare.
        if (fragment is BaseShareFragment) fragment.communicator = this
    }

    protected fun addShareContentCard(fragment: NewBaseFragment) {
        fragment.addBy(supportFragmentManager, R.id.share_child_container_layout, false, false)
    }

    /**
     * True adds a new overlay over android.R.id.content; false or null removes the tagged overlay
     * if one is found, else does nothing.
     */
    private fun addOrRemoveLoadingSceneUpon(isLoading: Boolean?) {
        when (isLoading) {
            true -> supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, ShareLoadingFragment(), fragTagOfLoading)
                .commit()
            else -> supportFragmentManager
                .findFragmentByTag(fragTagOfLoading)
                ?.apply {
                    supportFragmentManager
                        .beginTransaction()
                        .remove(this)
                        .commit()
                }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Must run on the main thread, as here, because the map lives in a ThreadLocal and only
        // this thread's copy is read.
        removeActivityFromTransitionManager(this@BaseShareActivity)
        shareManager.releaseResource()
    }

    private fun removeActivityFromTransitionManager(activity: Activity) {
        val transitionManagerClass = TransitionManager::class.java
        try {
            //获取字段
            val runningTransitionsField: Field = transitionManagerClass.getDeclaredField("sRunningTransitions")
            //设置访问权限
            runningTransitionsField.setAccessible(true)
            // The field is static, so the object argument to get is ignored.
            val runningTransitions = runningTransitionsField.get(transitionManagerClass)

            //判断runningTransitions类型是否为ThreadLocal
            if (runningTransitions is ThreadLocal<*>) {
                // Each step checks for null and stops quietly, so a missing map or view leaves
                // nothing to undo; only the two reflection exceptions are caught and printed.
                val weakRefBean = runningTransitions.get() as WeakReference<*>?
                if (null != weakRefBean) {
                    //获取sRunningTransitions存储的数据对象
                    val arrayMap = weakRefBean.get() as ArrayMap<*, *>?

                    if (arrayMap != null) {
                        val window: Window = activity.window
                        val view: View = window.decorView
                        if (arrayMap.containsKey(view)) {
                            //移除当前view
                            arrayMap.remove(view)
                        }
                    }
                }
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without data returns early: ShareManager is not told and loading stays on until
        // onRestart.
        data ?: return
        shareManager.onShareResult(requestCode, resultCode, data)
        shareViewModel.loadingLiveData.value = false
    }

    override fun doneCardImageShare(url: String) {
        // The activity is the coroutine scope here, as with launchIn above, so this work is tied
        // to its lifetime.
        launch {
            sendShareCardMessage(url)
        }
    }

    private suspend fun sendShareCardMessage(url: String) {
        // Switching to Main makes both calls run on the main thread whatever dispatcher the scope
        // uses.
        withContext(Dispatchers.Main) {
            shareApiRequest?.invoke()
            shareManager.shareImage(url)
        }
    }

    override fun cancelCardImageShare() {
        // Cancelling closes the whole activity, playing its exit transition where one is set.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun doneCardImageSave(localUrl: String) {
        launch {
            // The overlay is cleared before the Snackbar shows the saved path on the decor view.
            shareViewModel.loadingLiveData.value = false
            Snackbar.make(window.decorView, "图片已保存至$localUrl", Snackbar.LENGTH_SHORT)
                .show()
        }
    }

}
