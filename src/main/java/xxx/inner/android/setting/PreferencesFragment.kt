/*
 * Builds a privacy-preferences screen. A back button pops the fragment back stack, and a row opens
 * the system permission screen. A coroutine fetches the user's privacy options from the server and
 * inflates one group view per option type, with one switch row per option inside it. Toggling an
 * editable switch posts its new value back through the same Retrofit interface. Click and
 * checked-change subscriptions are collected into compositeDisposable, and network calls run on
 * Dispatchers.IO inside coroutines started with launch.
 */
package xxx.inner.android.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import java.util.concurrent.TimeUnit

class PreferencesFragment : BaseFragment() {
    override fun getScreenPageName() = "偏好设置"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.user_frag_setting_preferences, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // 开头
        val ibBack = view.findViewById<ImageButton>(R.id.up_back_ibn)!!
        // throttleFirst drops repeated taps within one second, so a quick double tap pops the back
        // stack only once.
        ibBack.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The safe cast yields null when the fragment has no activity, and then the tap
                // does nothing.
                val act: FragmentActivity? = activity as? FragmentActivity
                act?.supportFragmentManager?.popBackStack()
            }
            .addTo(compositeDisposable)

        // 隐私许可
        createPrivacyAgreement(view)
        // 我的数据
        launch {
            // getPrivacySettingList returns null on any exception or missing data, so a failed
            // fetch leaves the list empty with nothing shown.
            val d = getPrivacySettingList()
            d?.privacyList?.forEach {
                // Every group is appended to this same container, in the order the server returns
                // them.
                val vg = view.findViewById<LinearLayoutCompat>(R.id.privacy_warp_list_llc)!!
                createPrivacyWarpItemView(vg, it)
            }
        }
    }


    private fun createPrivacyAgreement(view: View) {
        val vPermission = view.findViewById<View>(R.id.layout_system_permission)!!
        vPermission.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(
                    Intent(
                        context,
                        SystemPermissionManagerActivity::class.java
                    )
                )
            }.addTo(compositeDisposable)
    }

    private fun createPrivacyWarpItemView(parent: ViewGroup, privacyWarp: PrivacyWrap) {
        val vItem = layoutInflater.inflate(R.layout.setting_layout_item_privacy_warp, parent, false)
        // 标题
        vItem.findViewById<TextView>(R.id.privacy_title_tv)!!.text = privacyWarp.typeName
        // 内容
        privacyWarp.objectList?.forEach {
            // Option rows go into the inflated group root itself, so that layout's root must be a
            // ViewGroup or this cast throws.
            createAndAddPrivacyItemView(parent = vItem as ViewGroup, privacy = it)
        }
        parent.addView(vItem)
    }

    private fun createAndAddPrivacyItemView(parent: ViewGroup, privacy: PrivacyObject) {
        val vItem =
            layoutInflater.inflate(R.layout.setting_layout_preferences_item_privacy, parent, false)
        // 标题
        vItem.findViewById<SwitchCompat>(R.id.set_privacy_hide_switcher)!!.apply {
            text = privacy.name
            // A value of "-1" marks a locked option: the thumb is removed, the switch is disabled
            // and no listener is attached. Any other value is editable, and only "1" shows as
            // checked, so "0" shows as off.
            if (privacy.value == "-1") {
                // 不能修改
                thumbDrawable = null
                isEnabled = false
            } else {
                // 能修改
                isChecked = privacy.value == "1"
                // 监听修改
                checkedChanges()
                    .skipInitialValue()
                    .subscribe {
                        // skipInitialValue keeps the isChecked assignment above from sending an
                        // update. Each user toggle then maps true to "1" and false to "0".
                        val value = if (it) "1" else "0"
                        // Each toggle launches its own request, and the returned body is not read.
                        launch {
                            updatePrivacySetting(privacy, value)
                        }
                    }
                    .addTo(compositeDisposable)
            }
        }
        // 描述
        vItem.findViewById<TextView>(R.id.set_privacy_hide_desc_tv)!!.apply {
            // The description is shown only when desc has non-blank text. Otherwise the view is
            // GONE, so it takes no space.
            privacy.desc.takeIf { !it.isNullOrBlank() }?.let {
                visibility = View.VISIBLE
                text = privacy.desc
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
        parent.addView(vItem)
    }


    /**
     * A fresh Retrofit instance is built for each call. Any Exception thrown by the request or the
     * parsing is turned into null here.
     */
    private suspend fun getPrivacySettingList(): PrivacyObjectListWrap? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.server.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiClient.client)
                    .build()
                    .create(Request::class.java)
                    .getUserPrivacyList().data
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Exceptions here are not caught and pass to the coroutine started in the switch listener. A
     * null type is sent as 1.
     */
    private suspend fun updatePrivacySetting(privacy: PrivacyObject, newContent: String) {
        withContext(Dispatchers.IO) {
            Retrofit.Builder()
                .baseUrl(ApiHost.resolve("https://api.server.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiClient.client)
                .build()
                .create(Request::class.java)
                .setUserPrivacy(
                    type = privacy.type ?: 1,
                    key = privacy.key ?: "",
                    value = newContent
                )
        }
    }

    /**
     * setUserPrivacy is form-encoded and sends the fields set_type, set_key and set_value.
     * getUserPrivacyList posts with no fields.
     */
    private interface Request {
        /** 获取用户隐私选项列表 */
        @POST("user/getuserprivacys")
        suspend fun getUserPrivacyList(): ApiResBody<PrivacyObjectListWrap>

        /** 更新用户隐私选项 */
        @POST("user/setuserprivacy")
        @FormUrlEncoded
        suspend fun setUserPrivacy(
            @Field("set_type") type: Int,
            @Field("set_key") key: String,
            @Field("set_value") value: String?
        ): ApiResBody<UpdateContent>
    }
}
