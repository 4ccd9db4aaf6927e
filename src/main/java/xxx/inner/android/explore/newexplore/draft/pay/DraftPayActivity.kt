/*
 * Loads the pay info of a draft and lets the user pay its price from the in-app wallet, with
 * Alipay or with WeChat, then shows the result. onCreate fetches the info into draftPayBean, which
 * every later step reads, and the pay button picks a path from the checked radio button. The
 * wallet path goes through a trade-password dialog whose callbacks, onPasswordEntered and
 * finishSetPassword, come back to this activity. Alipay finishes inside its own Rx chain, while a
 * WeChat success arrives later as a local broadcast. Every success path ends in showResultPop,
 * which sets RESULT_OK for the caller of startActivity once the user confirms.
 */
package xxx.inner.android.explore.newexplore.draft.pay

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.view.clicks
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.ApiErrorConsumer
import app.inner.android.R
import xxx.inner.android.explore.newexplore.CommonExploreLoadImageUtils
import xxx.inner.android.explore.newexplore.draft.DraftPayBean
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import xxx.inner.android.setting.wallet.TradePasswordFragment

class DraftPayActivity : BaseActivity(), PayDialogFragment.Callback, TradePasswordFragment.Communicator {

    /**
     * Stays null until the pay-info request succeeds; the pay button, the receiver and the
     * password callbacks all read it, so they do nothing or fall back to defaults before then.
     */
    private var draftPayBean: DraftPayBean? = null
    /**
     * Created on the first WeChat payment and reused for later ones.
     */
    private var weChatApi: IWXAPI? = null
    /**
     * Put into PayReq.extData by weCheatPay and compared with the "from" extra of incoming
     * broadcasts, so that only broadcasts carrying this class name trigger the result dialog.
     */
    private val RECEIVER_TAG = DraftPayActivity::class.java.name.toString()
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var localReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_draft_pay)
        // A missing extra becomes an empty code, which is still sent to the pay-info and order
        // requests.
        val draftCode = intent.getStringExtra("intentDraftCode") ?: ""
        // 后退按钮
        findViewById<AppCompatImageButton>(R.id.up_back_ac_ib).clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { finish() }
                .addTo(compositeDisposable)
        // Until pay info arrives, the wallet option shows a zero balance and stays disabled and
        // unchecked.
        findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money)
                .apply {
                    text = String.format(getString(R.string.explore_pay_packet_use), DecimalFormat("0.00").format(0))
                    isEnabled = false
                    isChecked = false
                }

        findViewById<AppCompatTextView>(R.id.service_item_ac_ctv)
                .apply {
                    this.paint.isFakeBoldText = true
                    text = String.format(getString(R.string.draft_pay_money), DecimalFormat("0.00").format(0.00))
                }
        ApiNetServer.rxRequests
                .viewDraftPayInfo(draftCode)
                .apiResponseCommonProcessing(this)
                .subscribe({
                    it.data?.let { bean ->
                        draftPayBean = bean
                        findViewById<AvatarDraweeView>(R.id.creator_avatar_sdv)
                                .also { imageView -> CommonExploreLoadImageUtils.INSTANCE.loadAvatarImageAndKindIcon(imageView, bean.creatorUserInfo?.avatar?.url ?: "", bean.creatorUserInfo?.originIcon ?: "") }
                        findViewById<AppCompatTextView>(R.id.creator_nickname_ac_tv).text = bean.creatorUserInfo?.originName ?: ""
                        findViewById<AppCompatTextView>(R.id.service_item_ac_ctv).text = String.format(getString(R.string.draft_pay_money), bean.remuneration)

                        findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money).text = String.format(getString(R.string.explore_pay_packet_use), DecimalFormat("0.00").format(bean.canUsePacketMoney))
                        // The wallet can be used only if its balance covers the whole price. For
                        // example, a balance of 5.0 against a remuneration of "8.00" disables and
                        // greys out the wallet option and checks Alipay instead, while a balance
                        // of 10.0 checks the wallet.
                        if (bean.canUsePacketMoney < bean.remuneration.toDouble()) {
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money).isEnabled = false
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money).isChecked = false
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money).setTextColor(ContextCompat.getColor(this, R.color.light_gray_c1))
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_alipay).isChecked = true
                        } else {
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money).isEnabled = true
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_inner_packet_money).isChecked = true
                            findViewById<AppCompatRadioButton>(R.id.cb_explore_alipay).isChecked = false
                        }
                        // The button is enabled only after a bean has arrived, and clicks are
                        // ignored anyway while draftPayBean is null.
                        findViewById<AppCompatButton>(R.id.go_to_pay_ac_btn).isEnabled = true

                    }
                }, ({ ApiErrorConsumer().accept(it) }))

        findViewById<AppCompatButton>(R.id.go_to_pay_ac_btn).clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    draftPayBean?.let { bean ->
                        when (findViewById<RadioGroup>(R.id.rg_pay_way_check).checkedRadioButtonId) {
                            R.id.cb_explore_alipay -> {
                                aliPay(draftCode, bean.remuneration)
                            }
                            R.id.cb_explore_inner_packet_money -> {
                                packetPay()
                            }
                            R.id.cb_explore_wechat -> {
                                weCheatPay(draftCode)
                            }
                        }
                    }
                }
                .addTo(compositeDisposable)
        initReceiver()
    }

    companion object {
        /**
         * Starts the activity with request code 0. The caller gets RESULT_OK only after the user
         * confirms the result dialog.
         */
        fun startActivity(activity: Activity, code: String) {
            val artIntent = Intent(activity, DraftPayActivity::class.java)
            artIntent.putExtra("intentDraftCode", code)
            activity.startActivityForResult(artIntent, 0)
        }
    }

    private fun initReceiver() {
        localReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Both extras default to values that fail the check below, so a broadcast without
                // them is ignored.
                val isSuc = intent?.getBooleanExtra("broadcast_wechat_pay_success", false) ?: false
                val from = intent?.getStringExtra("broadcast_wechat_pay_from") ?: ""
                if (RECEIVER_TAG == from && isSuc) {
                    showResultPop(draftPayBean?.remuneration ?: "")
                }
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Registered in onCreate and unregistered in onDestroy; the lateinit fields must be set
        // here before onDestroy can run.
        localBroadcastManager.registerReceiver(localReceiver, IntentFilter("broadcast_wechat_pay_action"))
    }

    private fun showTradePasswordDialog() {
        PayDialogFragment().also {
            // Pops any earlier PayDialogFragment entry, including the named entry itself, so that
            // repeated clicks do not stack up several password dialogs.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack(PayDialogFragment::class.java.simpleName, 1)
            }
            supportFragmentManager.beginTransaction().apply {
                addToBackStack(PayDialogFragment::class.java.simpleName)
            }.let { transaction ->
                it.show(transaction, PayDialogFragment::class.java.simpleName)
            }
        }
    }


    private fun packetPay() {
        draftPayBean?.let {
            // Any value other than 1 means no trade password has been set yet. The "设置" button
            // opens TradePasswordFragment, and finishSetPassword flips the flag when it is done,
            // so the next click goes straight to the password dialog.
            if (it.alreadySetTradePw != 1) {
                AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setTitle("尚未设置交易密码")
                        .setMessage("请先前往设置交易密码，再使用inner钱包支付！")
                        .setPositiveButton("设置", DialogInterface.OnClickListener { _, _ ->
                            supportFragmentManager.beginTransaction().add(android.R.id.content, TradePasswordFragment(), TradePasswordFragment::class.java.simpleName).addToBackStack(null).commit()
                        })
                        .setNegativeButton("放弃", negativeClickListener)
                        .show()
            } else {
                showTradePasswordDialog()
            }
        }
    }

    private fun aliPay(code: String, money: String) {
        // The order request blocks inside the callable on the io scheduler. A failed HTTP response
        // is thrown inside flatMap and arrives at the error handler as a toast.
        Single.fromCallable(aliPayOrderCallable(code))
                .flatMap {
                    if (!it.isSuccessful) {
                        throw Exception("Api请求失败")
                    }

                    // A body without data or without order_string yields an empty order string,
                    // which is still passed to PayTask.
                    val data = it.body()?.data as JsonObject?
                    val orderString = data?.get("order_string")?.asString
                            ?: ""
                    Timber.d(Thread.currentThread().name)
                    Timber.d("isSandBox=${EnvUtils.isSandBox()}")

                    // This inner Single is subscribed from within flatMap on the io thread, so the
                    // blocking payV2 call also stays off the main thread.
                    Single.fromCallable {
                        PayTask(this@DraftPayActivity).payV2(orderString, true)
                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a resultStatus of "9000" counts as success. Any other status only shows
                    // the returned memo and leaves the activity open.
                    if (it["resultStatus"] == "9000") {
                        val toast = Toast.makeText(applicationContext, "支付成功", Toast.LENGTH_SHORT)
                        toast.show()
                        showResultPop(money)
                    } else {
                        val toast = Toast.makeText(applicationContext, it["memo"] ?: "", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }, {
                    it.printStackTrace()
                    it.message?.also { message ->
                        val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                })
                .addTo(compositeDisposable)
    }


    private fun weCheatPay(draftCode: String) {
        // Follows the same blocking order request and io scheduling as aliPay, but it only
        // launches WeChat; the actual outcome comes back through localReceiver.
        Single.fromCallable(weChatOrderCallable(draftCode))
                .flatMap {
                    if (!it.isSuccessful) {
                        throw Exception("Api请求失败")
                    }

                    // A missing payinfo object or a missing field throws here. The error handler
                    // then shows the exception message, and shows nothing if the message is null.
                    val payInfo = (it.body()?.data as JsonObject?)?.get("payinfo") as JsonObject

                    val payReq = PayReq()
                    payReq.appId = payInfo.get("app_id").asString
                    payReq.partnerId = payInfo.get("partner_id").asString
                    payReq.prepayId = payInfo.get("prepay_id").asString
                    // The server's package value is sent with "Sign=" put in front of it.
                    payReq.packageValue = "Sign=" + payInfo.get("package").asString
                    payReq.nonceStr = payInfo.get("nonce_str").asString
                    payReq.timeStamp = payInfo.get("timestamp").asString
                    payReq.sign = payInfo.get("sign").asString
                    payReq.extData = RECEIVER_TAG


                    Timber.d(Thread.currentThread().name)
                    if (weChatApi == null) {
                        weChatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                    }
                    Single.fromCallable {
                        weChatApi?.sendReq(payReq)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A false or null result from sendReq means WeChat could not be started, so
                    // the user is asked to try again.
                    if (it != true) {
                        val toast = Toast.makeText(applicationContext, "启动微信失败，请重新尝试", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }, {
                    it.message?.also { message ->
                        val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                })
                .addTo(compositeDisposable)
    }

    /**
     * The dialog always reports success with the given amount; only a confirmed close sets
     * RESULT_OK and finishes the activity.
     */
    private fun showResultPop(money: String) {
        val pop = DraftPayResultDialog()
                .setPayResult(true, money)
                .setFinishListener(object : DraftPayResultDialog.ResultPopFinishListener {
                    override fun finish(confirm: Boolean) {
                        if (confirm) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                })
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(pop, DraftPayResultDialog::class.java.simpleName)
        // It may be reached from a broadcast or an async callback after the state has been saved,
        // and commitAllowingStateLoss does not throw in that case.
        transaction.commitAllowingStateLoss()
    }

    override fun finishSetPassword() {
        // Called by TradePasswordFragment; updating the cached bean changes packetPay's next
        // branch without fetching the pay info again.
        draftPayBean?.alreadySetTradePw = 1
    }

    override fun onPasswordEntered(psw: String) {
        // Pays with the draft code from the loaded bean and the entered password. On success it
        // closes the password dialog and shows the result with the cached price.
        ApiNetServer.rxRequests
                .payDraftInner(draftPayBean?.draftCode ?: "", psw)
                .apiResponseCommonProcessing(this)
                .subscribe({
                    supportFragmentManager.popBackStack(PayDialogFragment::class.java.simpleName, 1)
                    showResultPop(draftPayBean?.remuneration ?: "0.00")
                }, ApiErrorConsumer())
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(localReceiver)
    }
}

/**
 * Wraps the Alipay order request so that it blocks on whatever thread subscribes, which is the io
 * scheduler in aliPay.
 */
private fun aliPayOrderCallable(draftCode: String) = Callable {
    ApiNetServer.rxRequests
            .getAliPayDraftOrder(draftCode)
            .blockingGet()
}

private fun weChatOrderCallable(draftCode: String) = Callable {
    ApiNetServer.rxRequests
            .getWechatDraftOrder(draftCode)
            .blockingGet()
}

/**
 * Passed as the "放弃" button's listener; it does nothing, and the dialog closes when the button is
 * tapped.
 */
private val negativeClickListener = DialogInterface.OnClickListener { _, _ -> }
