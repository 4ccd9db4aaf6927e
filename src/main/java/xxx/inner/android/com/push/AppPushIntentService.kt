/*
 * Handles callbacks from the igexin push SDK. When a client id arrives, it reports the id to the
 * backend and stores the last id the backend accepted in private shared preferences, so the same
 * id is not sent twice. Incoming transmitted payloads are parsed into a Transmission. Depending on
 * its type, the code sends broadcasts inside the app, then always posts a system notification
 * whose tap reopens the main activity with the jump extras. The remaining SDK callbacks are empty
 * or only log.
 */
package xxx.inner.android.com.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import timber.log.Timber
import app.inner.android.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost

class AppPushIntentService : GTIntentService() {
    override fun onReceiveServicePid(context: Context, pid: Int) {
    }

    override fun onReceiveClientId(context: Context, clientId: String) {
        Timber.d("onReceiveClientId(context, clientId) { clientId=$clientId }")

        // This preferences file holds the one key "remoteSavedClientId", which is the last client
        // id the backend confirmed.
        val sharedPreferences = application.getSharedPreferences(
            "dangerous_to_open",
            Context.MODE_PRIVATE
        )

        // 已上报过的clientId不再重复请求
        val remoteSavedClientId = sharedPreferences.getString("remoteSavedClientId", "")

        // Blank ids and ids equal to the stored one are skipped. The stored id changes only after
        // an HTTP success whose body code is 10000. If an upload fails, nothing is stored, so the
        // same id is reported again the next time the SDK delivers it.
        if (clientId.isNotBlank() && clientId != remoteSavedClientId) {
            // execute() is synchronous and runs on the thread that delivered this callback. Any
            // exception, including network errors, is caught and leaves the stored id unchanged.
            try {
                val response = pushApiRequest.syncClientInfo(clientId).execute()
                if (response.isSuccessful) {
                    if (response.body()?.code == 10000) {
                        sharedPreferences.edit {
                            this.putString("remoteSavedClientId", clientId)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * This Retrofit client is built once, on the first upload. It uses the base URL resolved
     * through ApiHost, Gson conversion for the response body, and the HTTP client created by
     * ApiRequest.
     */
    private val pushApiRequest: PushApiRequest by lazy {
        val retrofit =
            Retrofit.Builder().baseUrl(ApiHost.resolve("https://api.backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiRequest.createClient())
                .build()
        retrofit.create(PushApiRequest::class.java)
    }

    override fun onReceiveMessageData(context: Context, msgTra: GTTransmitMessage) {
        // The String constructor decodes the raw payload bytes with the platform default charset.
        val payload = String(msgTra.payload)
        Timber.d(
            """onReceiveMessageData(context, msgTra) {
      |  msgTra.payload=$payload
      |  msgTra.payloadId=${msgTra.payloadId}
      |  msgTra.messageId=${msgTra.messageId}
      |  msgTra.taskId=${msgTra.taskId}
      |  msgTra.pkgName=${msgTra.pkgName}
      |  msgTra.appid=${msgTra.appid}
      |}""".trimMargin()
        )

        // The payload is parsed as JSON. Gson returns null for an empty payload and throws on
        // malformed text; both drop the message here.
        val transmission: Transmission = runCatching { Gson().fromJson(payload, Transmission::class.java) }.getOrNull() ?: return
        val type = transmission.type

        // COMMENT, SUBSCRIBE, LIKE, MENTION and RECOMMEND send only the notice broadcast. CHAT
        // sends both the chat broadcast and the notice broadcast. A type that matches none of
        // these sends no broadcast but still reaches the notification below.
        when (type) {
            Transmission.TransmissionType.COMMENT.value,
            Transmission.TransmissionType.SUBSCRIBE.value,
            Transmission.TransmissionType.LIKE.value,
            Transmission.TransmissionType.MENTION.value,
            Transmission.TransmissionType.RECOMMEND.value -> {
                sendBroadcastFromNoticeTransmission()
            }
            Transmission.TransmissionType.FOLLOW.value -> {
                sendBroadcastFromFollowTransmission()
            }
            Transmission.TransmissionType.CHAT.value -> {
                sendBroadcastFromChatTransmission(transmission.sourceUserId)
                sendBroadcastFromNoticeTransmission()
            }
        }
        // A notification is posted for every payload that parsed, whatever its type.
        addNotification(transmission)
    }

    override fun onNotificationMessageArrived(
        context: Context,
        msgNot: GTNotificationMessage
    ) {
        Timber.d(
            """onNotificationMessageArrived(context, msgNot) {
      |  msgNot.title=${msgNot.title}
      |  msgNot.content=${msgNot.content}
      |  msgNot.messageId=${msgNot.messageId}
      |  msgNot.taskId=${msgNot.taskId}
      |  msgNot.pkgName=${msgNot.pkgName}
      |  msgNot.appid=${msgNot.appid}
      |}""".trimMargin()
        )
    }

    override fun onNotificationMessageClicked(
        context: Context,
        msg: GTNotificationMessage
    ) {
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
    }

    override fun onReceiveCommandResult(
        context: Context,
        cmdMessage: GTCmdMessage
    ) {
    }

    private fun addNotification(transmission: Transmission) {
        val resultIntent = Intent()
        resultIntent.setClassName(
            applicationContext,
            "app.inner.android.MainActivity"
        )
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        resultIntent.putExtra("jump_type", transmission.jumpType)
        resultIntent.putExtra("jump_target", transmission.jumpTarget)
        resultIntent.putExtra("jump_sub_type", transmission.jumpSubType)
        resultIntent.putExtra("clickByNotification", true)
        // The request code is the current milliseconds modulo 1,000,000; for example,
        // 1234567890123 gives 890123. Because FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent with the same request code, distinct codes keep each
        // notification's jump extras separate.
        val pendingIntent1: PendingIntent =
            PendingIntent.getActivity(
                this,
                (System.currentTimeMillis() % 1000000).toInt(),
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The milliseconds value is truncated to Int for notify(). Together with the fixed tag,
        // this gives each notification its own id, so new ones stack instead of replacing earlier
        // ones unless two land in the same millisecond.
        val notifyId = System.currentTimeMillis()
        val tag = "inner_release"
        // On API 26 and above, a channel must be created before a notification can be shown.
        // createNotificationChannel leaves an existing channel's importance unchanged.
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //进行8.0的适配
            val channel = NotificationChannel(
                "inner.nc.id.common_push",
                "inner",
                NotificationManager.IMPORTANCE_HIGH
            )
            // 注册通道，注册后除非卸载再安装否则不改变
            mNotificationManager.createNotificationChannel(channel)
            Notification.Builder(
                this,
                "inner.nc.id.common"
            )
                .setSmallIcon(R.mipmap.icon_symbol)
                .setContentTitle("inner")
                .setContentText(transmission.content)
                .setContentIntent(pendingIntent1)
                .setAutoCancel(true)
                .setTicker(transmission.content)
                .setGroup("inner_notification_group")
                .build()
        } else {
            // Below API 26 the channel id is ignored, and default vibration is requested directly
            // on the notification.
            NotificationCompat.Builder(
                this,
                "inner.nc.id.common_push"
            )
                .setSmallIcon(R.mipmap.icon_symbol)
                .setContentTitle("inner")
                .setContentText(transmission.content)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent1)
                .setAutoCancel(true)
                .setTicker(transmission.content)
                .setGroup("inner_notification_group")
                .build()
        }
        mNotificationManager.notify(tag, notifyId.toInt(), notification)
    }

    /**
     * Broadcasts here carry only an action and are sent through the application context, so any
     * receiver registered for that action gets them.
     */
    private fun sendBroadcastFromNoticeTransmission() {
        Intent().apply {
            this.action = "action.GeTuiIntentService.notice"
        }.also {
            applicationContext.sendBroadcast(it)
        }
    }

    private fun sendBroadcastFromFollowTransmission() {
        Intent().apply {
            this.action = "action.GeTuiIntentService.follow"
        }.also {
            applicationContext.sendBroadcast(it)
        }
    }

    /**
     * The source user id, which may be null, is put under the extra key "singleNoticeMomentId".
     */
    private fun sendBroadcastFromChatTransmission(sourceUserId: String?) {
        Intent().apply {
            this.putExtra("singleNoticeMomentId", sourceUserId)
            this.action = "action.GeTuiIntentService.chat"
        }.also {
            applicationContext.sendBroadcast(it)
        }
    }
}
