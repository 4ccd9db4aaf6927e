/*
 * Builds a notification settings screen with a back button, an optional banner that opens the
 * system's app details page when notifications are off, and a list of toggles supplied by the
 * server. On creation it fetches groups of options on the IO dispatcher. It then inflates one
 * section per group and one switch row per option, and posts each user change back to the server.
 * Whether the banner shows depends on the system notification state and on a saved flag that the
 * close icon clears. Clicks and switch changes are Rx subscriptions added to compositeDisposable,
 * and the coroutines run in the activity's own scope.
 */
package xxx.inner.android.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.message.NoticeSettingTipKt
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer
import app.inner.android.tfClick
import java.util.concurrent.TimeUnit

class NotifySettingActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_acti_setting_notify)
        // throttleFirst drops taps for one second after the first, so a double tap calls finish
        // only once.
        findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }.addTo(compositeDisposable)
        findViewById<ConstraintLayout>(R.id.notice_setting_open_tip_cl)!!.tfClick().onEach {
            //open the app's details page in system settings
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(intent)
        }.launchIn(this)

        findViewById<AppCompatImageView>(R.id.notice_tip_close_ac_iv)!!.tfClick().onEach {
            NoticeSettingTipKt.setKeepShowingNoticeSettingTip(false)
            findViewById<ConstraintLayout>(R.id.notice_setting_open_tip_cl)!!.isVisible = false
        }.launchIn(this)
        // The banner is made visible only when notifications are disabled and the flag is still
        // set; otherwise it keeps the visibility set by the layout.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            if(NoticeSettingTipKt.isKeepShowingNoticeSettingTip()){
                findViewById<ConstraintLayout>(R.id.notice_setting_open_tip_cl)!!.isVisible = true
            }
        }
        // Rows are added only after the fetch returns; a null result or a null list adds nothing.
        launch {
            getPrivacySettingList()?.let { res ->
                res.privacyList?.forEach { wrap ->
                    createPrivacyWarpItemView(findViewById<LinearLayoutCompat>(R.id.notify_warp_list_llc)!!,wrap)
                }
            }
        }
    }

    // returns null when the request fails
    private suspend fun getPrivacySettingList():NoticesObjectListWrap? {
        // Any exception from the request or from toSafer becomes null, so a failed fetch just
        // leaves the list empty.
        return withContext(Dispatchers.IO) {
            try {
                ApiClient.service(Request::class.java)
                    .getUserPrivacyList().toSafer().data
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun createPrivacyWarpItemView(parent: ViewGroup, warp: PrivacyWrap) {
        val wrapLayout = layoutInflater.inflate(R.layout.setting_layout_item_privacy_warp, parent, false)
        val label = wrapLayout.findViewById<TextView>(R.id.privacy_title_tv)!!
        label.text = warp.typeName
        warp.objectList?.forEach {
            // Rows go straight into the inflated root, so the section layout's root must be a
            // ViewGroup or this cast throws.
            createAndAddPrivacyItemView(wrapLayout as ViewGroup,it)
        }
        parent.addView(wrapLayout)
    }

    private fun createAndAddPrivacyItemView(parent: ViewGroup, data: PrivacyObject) {
        val view = layoutInflater.inflate(R.layout.setting_layout_preferences_item_privacy, parent, false)
        view.findViewById<TextView>(R.id.set_privacy_hide_desc_tv)!!.apply {
            // A null or blank description hides the description text.
            isVisible = !data.desc.isNullOrBlank()
            if(isVisible){
                findViewById<TextView>(R.id.set_privacy_hide_desc_tv)!!.text = data.desc
            }
        }
        view.findViewById<SwitchCompat>(R.id.set_privacy_hide_switcher)!!.let {
            it.text = data.name
            // "-1": the option cannot be changed by the user
            if (data.value == "-1"){
                it.thumbDrawable = null
                it.isEnabled = false
            }else {
                // Any value other than "1", such as "0" or null, starts the switch unchecked.
                it.isChecked = data.value == "1"
                // isChecked is set before subscribing and skipInitialValue drops the current
                // state, so only real user toggles send updates.
                it.checkedChanges().skipInitialValue().subscribe { checked ->
                    val newValue = if (checked) "1" else "0"
                    // Each toggle starts its own request, and the response is not read, so the
                    // switch keeps the user's choice.
                    launch {
                        updatePrivacySetting(data, newValue)
                    }
                }.addTo(compositeDisposable)
            }
        }
        parent.addView(view)
    }

    private suspend fun updatePrivacySetting(privacy:PrivacyObject,newValue: String) {
        withContext(Dispatchers.IO) {
            // A null type is sent as 1 and a null key as an empty string.
            ApiClient.service(Request::class.java).setUserPrivacy(
                privacy.type?:1, privacy.key?:"", newValue)
        }
    }

    interface Request {
        @POST("user/getusernotices")
        suspend fun getUserPrivacyList():ApiResBody<NoticesObjectListWrap>

        @FormUrlEncoded
        @POST("user/setusernotice")
        suspend fun setUserPrivacy(
            @Field("set_type") type:Int,
            @Field("set_key") key: String,
            @Field("set_value") value: String?
        ):ApiResBody<UpdateContent>
    }
}
