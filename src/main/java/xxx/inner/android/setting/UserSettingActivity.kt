/*
 * Runs the user settings screen. Each menu row either starts another activity or swaps a fragment
 * over the whole content view, and the toggle switches the app's theme model across every activity
 * held in ActivityStack. Logout sends a request, wipes the local database and restarts at the
 * login screen. Cache cleanup first measures the cache directory in a coroutine, then asks for
 * confirmation. Click subscriptions are collected in compositeDisposable, and the fragment scenes
 * requested through UserSettingScenePresenter all go through switchScene.
 */
package xxx.inner.android.setting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.util.CacheCleaner
import xxx.inner.android.common2.ActivityStack
import xxx.inner.android.common2.ThemeManager
import app.inner.android.com.database.UserSession
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.entity.ApiAccount
import xxx.inner.android.personal.DarkModelMaskSwitchActivity
import xxx.inner.android.setting.shield.ShieldSettingFragment
import xxx.inner.android.sign.LoginRegisterActivity

class UserSettingActivity : BaseActivity(),UserSettingScenePresenter {
    //用户账号设置页面
    private val mUserViewModel by viewModels<UserSettingViewModel>()
    private var levelId = 1//级别数目选项
    private var firstCreate = true//标记是否第一次进行创建
    /**
     * The view model's initData runs before the layout is inflated and before initView wires the
     * click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        setContentView(R.layout.user_acti_setting_main)
        initView()
    }

    private fun initData() {
        mUserViewModel.initData()
    }

    private fun initView() {
        // Every row is throttled with throttleFirst over one second, so a double tap opens only
        // one screen. The subscriptions are added to compositeDisposable.
        findViewById<AppCompatTextView>(R.id.user_setting_notify_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            startActivity(Intent(this@UserSettingActivity, NotifySettingActivity::class.java))
        }.addTo(compositeDisposable)
        findViewById<AppCompatTextView>(R.id.user_setting_info_editing_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val intent = Intent(this@UserSettingActivity, UserInfoEditActivity::class.java)
            startActivity(intent)
        }.addTo(compositeDisposable)
        findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            finish()
        }.addTo(compositeDisposable)
        findViewById<TextView>(R.id.cache_clean_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            cacheClean()
        }.addTo(compositeDisposable)
        findViewById<TextView>(R.id.logout_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            logout()
        }.addTo(compositeDisposable)
        //意见建议提交
        findViewById<AppCompatTextView>(R.id.user_setting_account_feedback_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val intent = Intent(this@UserSettingActivity, SuggestionSubmitActivity::class.java)
            startActivity(intent)
        }.addTo(compositeDisposable)
        //关于我们
        findViewById<AppCompatTextView>(R.id.user_setting_account_about_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Replacing android.R.id.content puts the fragment over the whole activity layout, and
            // the back stack entry lets Back return to the settings list.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AboutUsFragment())
                    .addToBackStack(null).commit()
        }.addTo(compositeDisposable)
        //偏好设置
        findViewById<AppCompatTextView>(R.id.user_setting_preferences_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PreferencesFragment())
                    .addToBackStack(null).commit()
        }.addTo(compositeDisposable)
        //屏蔽界面跳转
        findViewById<AppCompatTextView>(R.id.user_setting_black_list_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            switchSceneToBlackList()
        }.addTo(compositeDisposable)
        //账号管理
        findViewById<AppCompatTextView>(R.id.user_setting_account_manage_tv)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            switchSceneToAccountManage()
        }.addTo(compositeDisposable)
        //深色世界
        findViewById<SwitchCompat>(R.id.user_setting_dark_model_sw)!!.apply {
            // The switch is checked only when the saved model is SYSTEM, meaning the app follows
            // the system setting.
            isChecked = ThemeManager.INSTANCE.getModel(this@UserSettingActivity) == ThemeManager.ThemeModel.SYSTEM
        }.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // This branch covers the case where the app's current dark state already matches
                // the system's, so following the system changes nothing on this screen. The model
                // is saved, and the other activities switch with no delay or callback.
                if (ThemeManager.INSTANCE.isSystemDark(this@UserSettingActivity) && ThemeManager.INSTANCE.isDarkMode(this@UserSettingActivity)
                        || !ThemeManager.INSTANCE.isSystemDark(this@UserSettingActivity) && !ThemeManager.INSTANCE.isDarkMode(this@UserSettingActivity)) {
                    //保存model
                    ThemeManager.INSTANCE.saveModel(this@UserSettingActivity, ThemeManager.ThemeModel.SYSTEM)
                    //处理activity
                    for (activity: AppCompatActivity in ActivityStack.getInstance().activities) {
                        if (activity != this@UserSettingActivity) ThemeManager.INSTANCE.switchModel(ThemeManager.ThemeModel.SYSTEM, activity, 0) {
                        }
                    }
                } else {
                    //动画和模式
                    for (activity: AppCompatActivity in ActivityStack.getInstance().activities) {
                        // Here the look changes. This activity switches after a 400 ms delay and
                        // then starts DarkModelMaskSwitchActivity with "setting", while every
                        // other activity switches at once.
                        if (activity == this@UserSettingActivity) {
                            ThemeManager.INSTANCE.switchModel(ThemeManager.ThemeModel.SYSTEM, this@UserSettingActivity, 400L) {
                                DarkModelMaskSwitchActivity.start(this@UserSettingActivity, "setting")
                            }
                        } else {
                            ThemeManager.INSTANCE.switchModel(ThemeManager.ThemeModel.SYSTEM, activity, 0) {
                            }
                        }
                    }
                }
            } else {
                // Turning the switch off pins the current system look: a dark system saves DARK
                // and a light one saves LIGHT. The visible theme stays the same, and this activity
                // itself is skipped in the loop.
                if (ThemeManager.INSTANCE.isSystemDark(this@UserSettingActivity)) {
                    //保存模式
                    ThemeManager.INSTANCE.saveModel(this@UserSettingActivity, ThemeManager.ThemeModel.DARK)
                    //处理activity
                    for (activity: AppCompatActivity in ActivityStack.getInstance().activities) {
                        if (activity != this@UserSettingActivity) ThemeManager.INSTANCE.switchModel(ThemeManager.ThemeModel.DARK, activity, 0) {
                            DarkModelMaskSwitchActivity.start(this@UserSettingActivity, "setting")

                        }
                    }
                } else {
                    //保存模式
                    ThemeManager.INSTANCE.saveModel(this@UserSettingActivity, ThemeManager.ThemeModel.LIGHT)
                    //处理activity
                    for (activity: AppCompatActivity in ActivityStack.getInstance().activities) {
                        if (activity != this@UserSettingActivity) ThemeManager.INSTANCE.switchModel(ThemeManager.ThemeModel.LIGHT, activity, 0) {
                            DarkModelMaskSwitchActivity.start(this@UserSettingActivity, "setting")

                        }
                    }
                }
            }
        }

    }

    //退出登录
    private fun logout() {
        // Only the positive button goes on to apiLogout; the negative button just dismisses the
        // dialog.
        AlertDialog.Builder(this@UserSettingActivity, R.style.AppCompatAlertDialogStyle).setMessage("是否退出当前账号").setPositiveButton("是") { _, _ ->
            apiLogout()
        }.setNegativeButton("否") { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    //执行退出操作
    private fun apiLogout() {
        // The server logout result is ignored and errors go to ErrorConsumer. The local cleanup
        // below runs whatever the response.
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.logout(), this@UserSettingActivity)
                .subscribe(Consumer {}, ErrorConsumer())
        val apiAccount = ApiAccount()
        apiAccount.id = UserSession.getUserId()
        // Deleting the account rows happens on a plain background thread; nothing waits for it to finish.
        thread {
            UserSession.database.clearAllTables()
        }
        //启动登陆界面
        Handler().postDelayed({
            val intent = Intent(this@UserSettingActivity, LoginRegisterActivity::class.java)
            // NEW_TASK combined with CLEAR_TASK drops every activity in the task, so Back from the
            // login screen cannot return to the settings.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }, 500)
    }

    //获取文件夹大小
    private fun calculateDirectoryRealSize(file: File): Long {

        // Sums file lengths recursively through subdirectories. For example, two files of 100 and
        // 200 bytes plus a subfolder holding 50 bytes give 350.
        val fileList = file.listFiles()
        var realSize: Long = 0
        for (fi in fileList) {
            realSize += if (fi.isDirectory) {
                calculateDirectoryRealSize(fi)
            } else {
                fi.length()
            }
        }
        return realSize
    }

    private suspend fun getCacheSizeString(): String {
        return withContext(Dispatchers.Default, {
            val files = cacheDir.listFiles()
            // An empty cache directory short-circuits to 0 without walking the tree.
            val cacheSize = if (files != null && files.isEmpty()) 0L
            else calculateDirectoryRealSize(cacheDir)
            // The size is split into whole GB, MB and KB parts only to choose the largest nonzero
            // unit. For 3,500,000 bytes: gb is 0, mb is 3 (3,145,728 bytes), and kb is 345, so the
            // MB branch is taken.
            val gbSize = cacheSize / (1024 * 1024 * 1024)
            val mbSize = (cacheSize - gbSize * 1024 * 1024 * 1024) / (1024 * 1024)
            val kbSize = (cacheSize - gbSize * 1024 * 1024 * 1024 - mbSize * 1024 * 1024) / 1024
            // The shown value is the full size in the chosen unit to two decimals, so 3,500,000
            // bytes reads "3.34MB". Anything under 1 KB prints as raw bytes.
            if (gbSize > 0) String.format("%.2fGB", cacheSize.toFloat() / (1024 * 1024 * 1024))
            else if (mbSize > 0) String.format("%.2fMB", cacheSize.toFloat() / (1024 * 1024))
            else if (kbSize > 0) String.format("%.2fKB", cacheSize.toFloat() / 1024)
            else "${cacheSize}B"
        })
    }

    /**
     * A spinner dialog shows while the size is measured, then a confirmation naming that size
     * appears. Only a positive answer deletes anything.
     */
    private fun cacheClean() {
        val confirmDialogBuilder = AlertDialog.Builder(this@UserSettingActivity, R.style.AppCompatAlertDialogStyle).setPositiveButton("是") { _, _ ->
            launch(Dispatchers.IO) {
                //执行清理操作
                CacheCleaner.clearDirectory(cacheDir)
                // Fresco's image pipeline memory and disk caches are cleared along with the
                // cacheDir wipe, on the IO dispatcher.
                Fresco.getImagePipeline().clearCaches()
            }
        }.setNegativeButton("否") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = AlertDialog.Builder(this@UserSettingActivity, R.style.AppCompatAlertDialogStyle).setView(
                ProgressBar(this@UserSettingActivity, null, android.R.attr.progressBarStyleSmall).apply {
                    isIndeterminate = true
                }
        ).show()
        // The coroutine suspends while getCacheSizeString measures on Dispatchers.Default, then
        // resumes to show the confirmation and dismiss the spinner.
        launch {
            confirmDialogBuilder.setMessage("当前缓存大小为 ${getCacheSizeString()}，是否清除？").show()
            alertDialog.dismiss()
        }
    }

    //修改密码
    override fun switchSceneToPasswordChange() {
        // The three overrides fulfil UserSettingScenePresenter, each showing its fragment through
        // switchScene.
        switchScene(PasswordChangeFragment())
    }

    //账号绑定
    override fun switchSceneToPhoneBinding() {
        switchScene(PhoneBindingFragment())
    }

    //电话验证
    override fun switchSceneToPhoneVerification() {
        switchScene(PhoneVerificationFragment())
    }

    //账号管理
    fun switchSceneToAccountManage() {
        // Called from the account manage row; unlike the overrides it is public but not part of
        // the presenter interface.
        switchScene(AccountManageFragment())
    }

    //黑名单界面
    fun switchSceneToBlackList() {
        switchScene(ShieldSettingFragment())
    }

    //界面切换
    private fun switchScene(fragment: Fragment, tag: String? = null) {
        // Used by every scene switch in this activity. The fragment replaces the whole content
        // view under an optional tag and goes on the back stack, so Back pops it off and shows the
        // settings list again.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).addToBackStack(null).commit()
    }

    companion object

}
