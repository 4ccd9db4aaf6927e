/*
 * A share takes two steps. A shareTo call records the channel and calls back only if that
 * channel's app is present; the caller then passes the saved image to shareImage, which sends it
 * to the recorded channel. setNewContext must come first, since it holds the activity weakly and
 * builds the WeChat API; without it every channel counts as missing and no message is shown. Apps
 * reached by intent answer through onShareResult, and releaseResource drops both the activity and
 * the API.
 */
package xxx.inner.android.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.widget.Toast
import app.inner.android.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.lang.ref.WeakReference

/**
 * Shares a card image to one channel: WeChat (session, timeline) through the WeChat open SDK,
 * QQ / QZone / Sina through their apps. A channel whose app is missing fails with a message.
 */
class ShareManager private constructor(private val weChatAppId: String) {

    companion object {
        enum class ShareContentType { MOMENT }

        /**
         * These channel numbers also serve as request codes for startActivityForResult.
         */
        const val CHANNEL_QQ = 1
        const val CHANNEL_WECHAT = 2
        const val CHANNEL_SINA = 3
        const val CHANNEL_WECHAT_TIMELINE = 4
        const val CHANNEL_QZONE = 5

        private const val QQ_PACKAGE = "com.tencent.mobileqq"
        private const val SINA_PACKAGE = "com.sina.weibo"

        fun newInstance(weChatAppId: String?) = ShareManager(weChatAppId ?: "YOUR_WECHAT_APP_ID")
    }

    /**
     * Held weakly, so once the activity is gone, sharing and the missing-app message stop without
     * error.
     */
    private var contextRef: WeakReference<Activity>? = null
    private var weChatApi: IWXAPI? = null
    private var contentType = ShareContentType.MOMENT

    /** The channel of the latest share request, 0 before any. */
    var shareChannel = 0
        private set

    fun setNewContext(activity: Activity) {
        contextRef = WeakReference(activity)
        weChatApi = WXAPIFactory.createWXAPI(activity, weChatAppId, true)
    }

    fun shareToQQ(type: ShareContentType, onReady: () -> Unit) = prepare(CHANNEL_QQ, type, onReady)

    fun shareToWeChatSession(type: ShareContentType, onReady: () -> Unit) = prepare(CHANNEL_WECHAT, type, onReady)

    fun shareToSina(type: ShareContentType, onReady: () -> Unit) = prepare(CHANNEL_SINA, type, onReady)

    fun shareToWeChatTimeLine(type: ShareContentType, onReady: () -> Unit) =
        prepare(CHANNEL_WECHAT_TIMELINE, type, onReady)

    fun shareToQZone(type: ShareContentType, onReady: () -> Unit) = prepare(CHANNEL_QZONE, type, onReady)

    /** Asks for the card image ([onReady]) only when the channel's app can take it. */
    private fun prepare(channel: Int, type: ShareContentType, onReady: () -> Unit) {
        shareChannel = channel
        contentType = type
        // The channel is recorded even when its app is missing.
        if (channelAvailable(channel)) onReady() else fail(channel)
    }

    /**
     * Sina and any other number fall through to the Sina package check.
     */
    private fun channelAvailable(channel: Int): Boolean = when (channel) {
        CHANNEL_WECHAT, CHANNEL_WECHAT_TIMELINE -> weChatApi?.isWXAppInstalled == true
        CHANNEL_QQ, CHANNEL_QZONE -> installed(QQ_PACKAGE)
        else -> installed(SINA_PACKAGE)
    }

    private fun installed(pkg: String): Boolean = try {
        // getPackageInfo throws for a missing package, which is caught below. With no activity the
        // chain gives null, so the result is also false.
        contextRef?.get()?.packageManager?.getPackageInfo(pkg, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun fail(channel: Int) {
        val activity = contextRef?.get() ?: return
        // QQ, QZone and any other channel all name QQ in the message.
        val app = activity.getString(
            when (channel) {
                CHANNEL_WECHAT, CHANNEL_WECHAT_TIMELINE -> R.string.share_app_wechat
                CHANNEL_SINA -> R.string.share_app_sina
                else -> R.string.share_app_qq
            }
        )
        Toast.makeText(activity, activity.getString(R.string.share_app_missing, app), Toast.LENGTH_SHORT).show()
    }

    /** Sends the saved card image at [path] to the channel chosen last. */
    fun shareImage(path: String) {
        val activity = contextRef?.get() ?: return
        // With channel 0, meaning no request yet or a result already received, no branch matches
        // and nothing is sent.
        when (shareChannel) {
            CHANNEL_WECHAT, CHANNEL_WECHAT_TIMELINE -> {
                val message = WXMediaMessage(WXImageObject().apply { imagePath = path })
                // The thumbnail is set only when the file decodes.
                BitmapFactory.decodeFile(path)?.let { message.setThumbImage(it) }
                val request = SendMessageToWX.Req().apply {
                    transaction = "img" + System.currentTimeMillis()
                    this.message = message
                    scene = if (shareChannel == CHANNEL_WECHAT) SendMessageToWX.Req.WXSceneSession
                    else SendMessageToWX.Req.WXSceneTimeline
                }
                // A refused send, or no WeChat API at all, shows the missing-app message.
                if (weChatApi?.sendReq(request) != true) fail(shareChannel)
            }
            CHANNEL_QQ, CHANNEL_QZONE, CHANNEL_SINA -> {
                val pkg = if (shareChannel == CHANNEL_SINA) SINA_PACKAGE else QQ_PACKAGE
                val intent = Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(pkg)
                    .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(File(path)))
                if (intent.resolveActivity(activity.packageManager) != null)
                    // The channel is used as the request code, which is what onShareResult
                    // matches.
                    activity.startActivityForResult(intent, shareChannel)
                else fail(shareChannel)
            }
        }
    }

    /** A channel's app came back: nothing is kept of its answer. */
    fun onShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code and data are ignored, and the channel is cleared only for its own
        // request code.
        if (requestCode == shareChannel) shareChannel = 0
    }

    fun releaseResource() {
        // After this, calls behave as they did before setNewContext.
        weChatApi?.detach()
        weChatApi = null
        contextRef = null
    }
}
