/*
 * Handles push SDK callbacks. Each pass-through payload is read as UTF-8 JSON into a Transmission,
 * announced inside the app by an action broadcast picked from its type, and then shown as a
 * notification that opens MainActivity with the message's jump fields. When the SDK supplies a
 * client id, an IO coroutine sends it to the server through the lazily built Retrofit service.
 * Only a response with code 10000 stores it in preferences, so an accepted id is not sent again.
 * The remaining callbacks either only log or do nothing.
 */
package xxx.inner.android.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import xxx.inner.android.R
import xxx.inner.android.com.network.ApiClientHolder
import xxx.inner.android.com.network.ApiRequest

class AppPushIntentService : GTIntentService() {

  /**
   * Built on first use from the shared base URL and the client from ApiRequest. ApiServiceProvider
   * supplies reportClientId.
   */
  private val apiService by lazy {
    Retrofit.Builder()
      .baseUrl(ApiClientHolder.API_BASE_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(ApiRequest.createClient())
      .build()
      .create(ApiServiceProvider::class.java)
  }

  override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
  }

  //接收透传消息
  override fun onReceiveMessageData(context: Context, msgTra: GTTransmitMessage) {
    Timber.d(("onReceiveMessageData(context, msgTra) {\n" +
        "      |  msgTra.payload=${String(msgTra.payload, Charsets.UTF_8)}\n" +
        "      |  msgTra.payloadId=${msgTra.payloadId}\n" +
        "      |  msgTra.messageId=${msgTra.messageId}\n" +
        "      |  msgTra.taskId=${msgTra.taskId}\n" +
        "      |  msgTra.pkgName=${msgTra.pkgName}\n" +
        "      |  msgTra.appid=${msgTra.appid}\n" +
        "      |}").trimMargin())
    // Gson returns null for an empty payload and throws on malformed JSON; both cases drop the
    // message here.
    val transmission = try {
      Gson().fromJson(String(msgTra.payload, Charsets.UTF_8), Transmission::class.java)
    } catch (e: Exception) { null } ?: return

    // 处理评论、追评、推荐
    val isNoticeTransmission = transmission.type in listOf(
      Transmission.Type.COMMENT.code,
      Transmission.Type.SUBSCRIBE.code,
      Transmission.Type.LIKE.code,
      Transmission.Type.MENTION.code,
      Transmission.Type.RECOMMEND.code
    )

    // COMMENT, SUBSCRIBE, LIKE, MENTION and RECOMMEND share the notice broadcast. FOLLOW has its
    // own broadcast. CHAT sends its own broadcast with momentId as singleNoticeMomentId, then the
    // notice broadcast as well.
    if (isNoticeTransmission) {
      sendNoticeBroadcast()
    } else if (transmission.type == Transmission.Type.FOLLOW.code) {
      // 处理关注
      sendFollowBroadcast()
    } else if (transmission.type == Transmission.Type.CHAT.code) {
      // 处理私信
      sendChatBroadcast(transmission.momentId)
      sendNoticeBroadcast()
    }

    // Runs for every payload that parsed, including types that match none of the branches above.
    showNotification(transmission)
  }

  /**
   * Each sender builds an implicit Intent that holds only an action string, plus one extra for
   * chat. Only receivers registered for that exact action get it.
   */
  private fun sendNoticeBroadcast() {
    val intent = Intent()
    intent.action = "action.GeTuiIntentService.notice"
    applicationContext.sendBroadcast(intent)
  }

  private fun sendFollowBroadcast() {
    val intent = Intent()
    intent.action = "action.GeTuiIntentService.follow"
    applicationContext.sendBroadcast(intent)
  }

  private fun sendChatBroadcast(momentId: String?) {
    val intent = Intent()
    intent.putExtra("singleNoticeMomentId", momentId)
    intent.action = "action.GeTuiIntentService.chat"
    applicationContext.sendBroadcast(intent)
  }

  override fun onReceiveOnlineState(context: Context, online: Boolean) {
  }

  override fun onReceiveServicePid(context: Context, pid: Int) {
  }

  override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
  }

  override fun onNotificationMessageArrived(context: Context, msgNot: GTNotificationMessage) {
    Timber.d(("onNotificationMessageArrived(context, msgNot) {\n" +
        "      |  msgNot.title=${msgNot.title}\n" +
        "      |  msgNot.content=${msgNot.content}\n" +
        "      |  msgNot.messageId=${msgNot.messageId}\n" +
        "      |  msgNot.taskId=${msgNot.taskId}\n" +
        "      |  msgNot.pkgName=${msgNot.pkgName}\n" +
        "      |  msgNot.appid=${msgNot.appid}\n" +
        "      |}").trimMargin())
  }

  override fun onReceiveClientId(context: Context, clientId: String) {
    Timber.d("onReceiveClientId(context, clientId) { clientId=$clientId }")
    // Mode 0 is MODE_PRIVATE. The stored value is the last client id the server accepted.
    val preferences: SharedPreferences = application.getSharedPreferences("dangerous_to_open", 0)
    val remoteSavedClientId = preferences.getString("remoteSavedClientId", "")

    // Blank ids are skipped. An id equal to the stored one was already accepted, so it is not
    // reported again.
    if (clientId.isNotBlank() && clientId != remoteSavedClientId) {
      try {
        // The outer try only covers launching the coroutine; a failure inside execute() is caught
        // within it.
        CoroutineScope(Dispatchers.IO).launch {
          val response = try {
            apiService.reportClientId(clientId).execute()
          } catch (e: Exception) { return@launch }
          // The id is saved only on an HTTP success whose body code is 10000. Any other result, or
          // an exception, leaves the preference unchanged, so a later call with the same id
          // reports it again.
          if (response.isSuccessful && response.body()?.code == 10000) {
            preferences.edit {
              putString("remoteSavedClientId", clientId)
            }
          }
        }
      } catch (e: Exception) { }
    }
  }

  private fun showNotification(transmission: Transmission) {
    val intent = Intent()
    // Names MainActivity by string. The extras carry the transmission's jump fields and mark that
    // the launch came from a notification.
    intent.setClassName(applicationContext, "xxx.inner.android.MainActivity")
    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
    intent.putExtra("jump_type", transmission.jumpType)
    intent.putExtra("jump_target", transmission.jumpTarget)
    intent.putExtra("jump_sub_type", transmission.jumpSubType)
    intent.putExtra("clickByNotification", true)

    // The request code is the current millis modulo 1,000,000; for example, 1234567890123 gives
    // 890123. Notifications built at different moments therefore usually get distinct
    // PendingIntents, and FLAG_UPDATE_CURRENT does not replace an earlier one's extras.
    val pi = PendingIntent.getActivity(this,
      (System.currentTimeMillis()%1000000).toInt(),
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT
    )

    // 构造NotificationCompat.Builder实例
    val builder = NotificationCompat
      .Builder(this, "inner.nc.id.common")
      .setContentTitle("inner")
      .setSmallIcon(R.drawable.push_small)
      .setContentText(transmission.content) // 设置通知内容
      .setPriority(0)
      .setContentIntent(pi)
      .setAutoCancel(true) // 设置点击通知之后，通知自动取消
      .setTicker(transmission.content)

    // Grouping is applied only on Android N (API 24) and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      builder.setGroup("inner_notification_group")
    }

    // The id is the low 32 bits of the current time, so each notification under this tag usually
    // gets a new id instead of replacing the previous one.
    NotificationManagerCompat.from(this)
      .notify("inner_release", System.currentTimeMillis().toInt(), builder.build())
  }
}
