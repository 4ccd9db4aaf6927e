/*
 * Shows one NFT's sale detail screen and runs its purchase flow. The code comes from the launch
 * intent and goes into NftDetailViewModel. Each nftDetail update is rendered by bindNftDetail,
 * which also sets which action buttons are visible. Buying goes through real-name verification,
 * then pay info, then PayOptionsDialog, and then one of direct, wallet, external or
 * broadcast-triggered payment, each ending in PaymentDialog. The payInfo field links these steps:
 * it is set when pay info is fetched and read later by the wallet and broadcast paths to show the
 * price.
 */
package xxx.inner.android.nft.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import app.inner.android.NonNullMediatorLiveData as CombinedLiveData
import app.inner.android.LiveDataObserver as SourceObserver
import xxx.inner.android.R
import xxx.inner.android.R.id as ViewIds
import app.inner.android.com.database.UserSession
import xxx.inner.android.common.NftImageShowLayout
import xxx.inner.android.explore.newexplore.PayOptionsDialog
import xxx.inner.android.explore.newexplore.draft.ExplorePayInfo
import xxx.inner.android.explore.newexplore.draft.pay.PayDialogFragment
import xxx.inner.android.explore.newexplore.draft.pay.PaymentDialog
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.media.image.SimpleImageView
import xxx.inner.android.nft.collect.NftUserActivity
import xxx.inner.android.setting.UserCertifyActivity
import xxx.inner.android.setting.wallet.TradePasswordFragment
import xxx.inner.android.share.nft.NftShareActivity
import xxx.inner.android.user.UserBrowseActivity
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

//nft详情-售卖
class NftDetailSellActivity : BaseActivity(), PayDialogFragment.Callback {

    /**
     * Both launchers start the screen for a result with request code 0, so the caller gets the
     * RESULT_OK sent by onDeleteClicked. A null activity or fragment makes the call do nothing.
     */
    companion object {
        /**
         * Puts the code under "nft_init_code", the extra that onCreate reads first.
         */
        fun start(activity: Activity?, code: String) {
            if (activity != null) {
                val intent = Intent(activity, NftDetailSellActivity::class.java).apply {
                    putExtra("nft_init_code", code)
                }
                activity.startActivityForResult(intent, 0)
            }
        }

        /**
         * Same as start, but the intent is built from fragment.context and the result goes back to
         * the fragment.
         */
        fun startFromFragment(fragment: Fragment?, code: String) {
            if (fragment != null) {
                val intent = Intent(fragment.context, NftDetailSellActivity::class.java).apply {
                    putExtra("nft_init_code", code)
                }
                fragment.startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * Created and registered in registerPayReceiver, which onCreate calls; onDestroy unregisters
     * it. Touching either field before onCreate has run would throw, because they are lateinit.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var localReceiver: BroadcastReceiver

    private val viewModel: NftDetailViewModel by viewModels()
    /**
     * Set by onBuyClicked once pay info is fetched. The wallet and broadcast paths read its price
     * later, so if they run before it is set the payment dialog gets an empty price.
     */
    private var payInfo: ExplorePayInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nft_activity_detail_sell)
        // Takes the code from the "nft_init_code" extra, then from a deep-link "jc" query
        // parameter, and falls back to an empty string.
        viewModel.initNftCode(
            intent?.getStringExtra("nft_init_code")
                ?: intent.data?.getQueryParameter("jc") ?: ""
        )
        // The screen width in pixels, for example 1080, is captured once here and passed to every
        // bindNftDetail call to size the images.
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        val imageWidth = metrics.widthPixels
        // Wraps viewModel.nftDetail as the single source of the mediator, so each detail update
        // rebuilds the whole screen through bindNftDetail.
        CombinedLiveData<NftDetailBean>().apply {
            addSource(viewModel.nftDetail, SourceObserver(this))
        }.observe(this) { bean -> bindNftDetail(imageWidth, bean) }

        // Only pull-to-refresh is enabled. A pull calls fetchDetail again, and bindNftDetail ends
        // the refresh animation when the new data arrives.
        findViewById<SmartRefreshLayout>(ViewIds.smart_refresh_layout).apply {
            setEnableLoadMore(false)
            setEnableRefresh(true)
            val headerView = ClassicsHeader(context)
            headerView.setPrimaryColorId(R.color.ds_brand_main_dark).setAccentColorId(R.color.ds_brand_minor_dark)
            setRefreshHeader(headerView)
            setOnRefreshListener { refreshData(this@NftDetailSellActivity, it) }
        }
        /** action **/
        findViewById<ImageButton>(ViewIds.up_back_ibn).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finishActivity(this, it) }
            .addTo(compositeDisposable)
        // Each button uses throttleFirst(1000 ms), so only the first tap in any one-second window
        // is handled; this stops repeated taps from opening several dialogs. All subscriptions go
        // into compositeDisposable.
        findViewById<Button>(ViewIds.buy_btn).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onBuyClicked(this, it) }
            .addTo(compositeDisposable)
        findViewById<TextView>(ViewIds.owned_user_count_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onOwnerCountClicked(this, it) }
            .addTo(compositeDisposable)
        findViewById<LinearLayout>(ViewIds.owned_users_ll).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onOwnersLayoutClicked(this, it) }
            .addTo(compositeDisposable)
        findViewById<ImageView>(ViewIds.iv_share).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onShareClicked(this, it) }
            .addTo(compositeDisposable)
        findViewById<ImageView>(ViewIds.iv_delete).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onDeleteClicked(this, it) }
            .addTo(compositeDisposable)

        // The receiver is registered at creation and not at resume, so a payment broadcast sent
        // while another screen is in front still reaches this activity.
        registerPayReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Without it the local broadcast manager would keep
        // a reference to the destroyed activity.
        localBroadcastManager.unregisterReceiver(localReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Fetches the detail on every resume, so the screen shows fresh state after coming back
        // from certification, payment or sharing screens.
        viewModel.fetchDetail(this)
    }

    /** private **/
    // 注册广播 监听支付成功
    private fun registerPayReceiver() {
        // Handles the payment-success broadcast for the wallet flow in the external-pay path.
        localReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, mIntent: Intent?) {
                val paySuccess = mIntent?.getBooleanExtra("broadcast_wechat_pay_success", false) ?: false
                val payFrom = mIntent?.getStringExtra("broadcast_wechat_pay_from") ?: ""
                // Acts only when the sender tagged the broadcast with this class's simple name and
                // reported success. Broadcasts meant for other screens, or failed payments, are
                // ignored.
                if (NftDetailSellActivity::class.java.simpleName == payFrom && paySuccess) {
                    // Waits 500 ms on the main looper before opening PaymentDialog. The price
                    // comes from payInfo as it stands when the delayed task runs.
                    Handler(Looper.getMainLooper()).postDelayed({
                        launchPayment(this@NftDetailSellActivity, payInfo?.price ?: "")
                    }, 500)
                }
            }
        }
        // 注册广播，可以接受本地应用内部的消息
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(
            localReceiver,
            IntentFilter("broadcast_wechat_pay_action")
        )
    }

    /**
     * Opens the profile of the given user. A null id is still passed on as the "userId" extra.
     */
    private fun openUserBrowse(userId: String?) {
        val intent = Intent(this, UserBrowseActivity::class.java)
        intent.putExtra("userId", userId)
        startActivity(intent)
    }

    // 刷新
    private fun refreshData(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: RefreshLayout) {
        context.viewModel.fetchDetail(context)
    }

    // 返回
    private fun finishActivity(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: Unit) {
        context.finish()
    }

    /**
     * Does nothing while no detail has loaded yet. Otherwise it either starts the pay flow or asks
     * for real-name certification first.
     */
    private fun onBuyClicked(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: Unit) {

        val bean = context.viewModel.nftDetail.value
        if (bean != null) {
            // Any nonzero misVerified counts as verified. The pay info is stored before the
            // options dialog opens, so later callbacks can read payInfo.price.
            if (bean.misVerified != 0) {
                context.viewModel.fetchPayInfo(context) {
                    context.setPayInfo(it)
                    context.openPayOptions(it)
                }
            } else {
                // Shown when misVerified is 0. "是" opens certification and "否" only closes the
                // dialog.
                AlertDialog.Builder(
                    context,
                    R.style.AppCompatAlertDialogStyle
                ).apply {
                    setTitle("实名认证")
                    setMessage("该服务需要完成实名认证，请您完成实名认证")
                    setPositiveButton("是", this@NftDetailSellActivity::onCertifyConfirm)
                    setNegativeButton("否", this@NftDetailSellActivity::onCertifyCancel)
                    show()
                }
            }
        }
    }

    /**
     * After certification the user returns here, and onResume fetches fresh detail, which updates
     * misVerified.
     */
    private fun onCertifyConfirm(dialog: DialogInterface, which: Int) {
        startActivity(Intent(this, UserCertifyActivity::class.java))
        dialog.dismiss()
    }

    private fun onCertifyCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Has the same effect as tapping the avatar row. A missing detail sends an empty name but
     * still uses the view model's code.
     */
    private fun onOwnerCountClicked(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: Unit) {
        val bean = context.viewModel.nftDetail.value
        NftAlreadyBuyUserActivity
            .launch(context, bean?.nftName ?: "", context.viewModel.nftCode)
    }

    private fun onOwnersLayoutClicked(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: Unit) {
        val bean = context.viewModel.nftDetail.value
        NftAlreadyBuyUserActivity
            .launch(context, bean?.nftName ?: "", context.viewModel.nftCode)
    }

    private fun setPayInfo(it: ExplorePayInfo?) {
        payInfo = it
    }

    /**
     * Adds the options dialog through a plain fragment transaction. Its callbacks choose the
     * payment path using the fetched pay info it.
     */
    private fun openPayOptions(it: ExplorePayInfo) {
        val dialog = PayOptionsDialog()
            .setup("购买inn数字收藏", it)
            .setCallback(object : PayOptionsDialog.Callback {
                // A direct payment opens PaymentDialog with whatever string payDirectly passes
                // back.
                override fun onDirectPay() {
                    viewModel.payDirectly(
                        this@NftDetailSellActivity,
                        it.price ?: ""
                    ) {
                        launchPayment(this@NftDetailSellActivity, it)
                    }
                }

                // Before showing a new PayDialogFragment, pops any earlier one. Flag 1 is
                // POP_BACK_STACK_INCLUSIVE, so the entry with that name is removed as well. The
                // password entered there comes back through onPasswordEntered.
                override fun onWalletPay() {
                    supportFragmentManager.run {
                        if (backStackEntryCount > 0) {
                            popBackStack(PayDialogFragment::class.java.simpleName, 1)
                        }
                        beginTransaction()
                            .run {
                                addToBackStack(PayDialogFragment::class.java.simpleName)
                                PayDialogFragment().show(this, PayDialogFragment::class.java.simpleName)
                            }
                    }
                }

                // An external payment reports back through the local broadcast handled in
                // registerPayReceiver.
                override fun onExternalPay() {
                    viewModel.startExternalPay(this@NftDetailSellActivity)
                }

                // "设置" adds TradePasswordFragment over the content view on the back stack, so
                // pressing back returns to this screen. "放弃" only closes the alert.
                override fun onWalletPasswordMissing() {
                    AlertDialog.Builder(
                        this@NftDetailSellActivity,
                        R.style.AppCompatAlertDialogStyle
                    )
                        .setTitle("尚未设置交易密码")
                        .setMessage("请先前往设置交易密码，再使用inner钱包支付！")
                        .setPositiveButton("设置") { _, _ ->
                            supportFragmentManager.beginTransaction()
                                .add(
                                    android.R.id.content,
                                    TradePasswordFragment(),
                                    TradePasswordFragment::class.java.simpleName
                                )
                                .addToBackStack(null)
                                .commit()
                        }
                        .setNegativeButton("放弃") { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            })
        supportFragmentManager.beginTransaction()
            .apply {
                add(dialog, PayOptionsDialog::class.java.simpleName)
                commit()
            }
    }

    /**
     * This is the only path into PaymentDialog from the direct, wallet and broadcast flows.
     */
    private fun launchPayment(context: NftDetailSellActivity, it: String) {
        context.showPaymentDialog(it)
    }

    /**
     * Shows the payment result with the given price. On success it opens the current user's
     * collection screen and closes this one.
     */
    private fun showPaymentDialog(it: String) {
        PaymentDialog()
            .setPayResult(true, it)
            .setDialogTitle("购买inn数字收藏支付")
            .setCallback(object : PaymentDialog.Callback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        NftUserActivity
                            .start(this@NftDetailSellActivity, UserSession.getUserId(), false)
                        finish()
                    }
                }
            })
            .show(supportFragmentManager, PaymentDialog::class.java.simpleName)
    }

    /**
     * Callback from PayDialogFragment. Once the wallet payment completes, the price from payInfo
     * is shown, or an empty string if payInfo is not set.
     */
    override fun onPasswordEntered(psw: String) {
        viewModel.payWithWallet(this, psw) {
            launchPayment(this, payInfo?.price ?: "")
        }
    }

    /**
     * If no detail has loaded, an empty NftDetailBean is shared in its place.
     */
    private fun onShareClicked(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: Unit) {
        NftShareActivity.start(
            context,
            "sell",
            context.viewModel.nftDetail.value ?: NftDetailBean()
        )
    }

    /**
     * After the view model deletes the NFT, returns RESULT_OK with this NFT's code to the caller
     * that started the screen, then finishes.
     */
    private fun onDeleteClicked(context: NftDetailSellActivity, @Suppress("UNUSED_PARAMETER") it: Unit) {
        context.viewModel.deleteNft(context) {
            context.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("nft_init_code", context.viewModel.nftCode)
            })
            context.finish()
        }
    }

    /**
     * Rewrites every view from the bean, with a default for each null field. It runs again on
     * every detail update, so each visibility setting is given for both branches.
     */
    private fun bindNftDetail(imageWidth: Int, bean: NftDetailBean) {
        // Ends any refresh in progress, because every pull-to-refresh finishes by reaching this
        // method.
        findViewById<SmartRefreshLayout>(ViewIds.smart_refresh_layout).finishRefresh()
        findViewById<TextView>(ViewIds.up_title_tv).run { text = bean.nftName ?: "" }
        findViewById<TextView>(ViewIds.nft_price_tv).run {
            text = String.format(
                getString(R.string.nft_pay_money),
                bean.price ?: ""
            )
        }
        findViewById<TextView>(ViewIds.nft_name_tv).run { text = bean.nftName ?: "" }
        findViewById<TextView>(ViewIds.remain_count_tv).run {
            text =
                String.format(
                    getString(R.string.nft_pay_last_num),
                    bean.inventoryCount ?: ""
                )
        }
        findViewById<TextView>(ViewIds.work_type_tv).run { text = bean.workTypeName ?: "" }
        findViewById<TextView>(ViewIds.creator_name_tv).run {
            text = bean.sourceUserInfo?.originName ?: ""
        }
        findViewById<AvatarDraweeView>(ViewIds.creator_avatar_adv).loadAvatarAndKindIcon(
            bean.sourceUserInfo?.avatar?.url,
            bean.sourceUserInfo?.originIcon
        )
        findViewById<TextView>(ViewIds.issue_count_tv).run {
            text =
                String.format(
                    getString(R.string.nft_pay_count),
                    bean.issueCount ?: 0
                )
        }
        // The on-chain time row and the blockchain id row are hidden when their value is null or
        // blank.
        if (bean.onChainTime.isNullOrBlank()) {
            findViewById<Group>(ViewIds.on_chain_time_group).isVisible = false
        } else {
            findViewById<Group>(ViewIds.on_chain_time_group).isVisible = true
            findViewById<TextView>(ViewIds.on_chain_time_tv).run {
                text = bean.onChainTime ?: ""
            }
        }
        if (bean.blockchainContractId.isNullOrBlank()) {
            findViewById<Group>(ViewIds.bc_id_group).isVisible = false
        } else {
            findViewById<Group>(ViewIds.bc_id_group).isVisible = true
            findViewById<TextView>(ViewIds.bc_id_tv).run {
                text = bean.blockchainContractId ?: ""
            }
        }
        // A null ownerCount counts as 0 and hides the whole owner section.
        if ((bean.ownerCount ?: 0) == 0) findViewById<Group>(ViewIds.owned_users_group).isVisible = false
        else {
            findViewById<Group>(ViewIds.owned_users_group).isVisible = true
            // 已拥有人数
            val str = (bean.ownerCount ?: 0).toString() + "人"
            findViewById<TextView>(ViewIds.owned_user_count_tv).run {
                // Colors only the number and "人". For example, ownerCount 12 gives str "12人", and
                // the span covers characters 0 to 3 of "12人 已拥有".
                val spanString = SpannableString("$str 已拥有")
                spanString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@NftDetailSellActivity,
                            R.color.ds_brand_main_dark
                        )
                    ), 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spanString
            }
            // 已拥有用户头像
            findViewById<LinearLayout>(ViewIds.owned_users_ll).run {
                // Clears the avatars from the previous bind, so rebinding does not add them twice.
                removeAllViews()
            }
            // Null owners are skipped. Each avatar is 36 dp square with 1 dp side margins; at a
            // density of 2.75 that is 99 px and 3 px after rounding.
            bean.ownerUserList?.filterNotNull()?.forEach { origin ->
                val avatarView: View = LayoutInflater.from(this)
                    .inflate(
                        R.layout.comment_item_user_head,
                        findViewById<LinearLayout>(ViewIds.owned_users_ll), false
                    )
                // 设置头像宽高和边距
                val layoutParams =
                    LinearLayout.LayoutParams((36 * Resources.getSystem().displayMetrics.density).roundToInt()
                        , (36 * Resources.getSystem().displayMetrics.density).roundToInt())
                layoutParams.setMargins(
                    (1 * Resources.getSystem().displayMetrics.density).roundToInt(), 0, (1 * Resources.getSystem().displayMetrics.density).roundToInt(), 0
                )
                avatarView.layoutParams = layoutParams

                // The !! throws if the inflated layout has no adv_user_round_head view.
                val avatarAdv = avatarView.findViewById<AvatarDraweeView>(ViewIds.adv_user_round_head)!!
                avatarAdv.loadAvatarAndKindIcon(
                    origin.avatar?.url ?: "",
                    origin.originIcon ?: ""
                )
                findViewById<LinearLayout>(ViewIds.owned_users_ll).addView(avatarView)
            }

        }
        /** 封面图片大图 **/
        bean.preViewImage?.let { it ->
            findViewById<NftImageShowLayout>(ViewIds.display_show_iv).run {
                // The large preview is made square, with its height set to the screen width.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.height = imageWidth
                layoutParams = params
                showImage(
                    it.url ?: "",
                    imageWidth,
                    it.width ?: 0,
                    it.height ?: 0
                )
            }
            // 封面意图小图
            findViewById<SimpleImageView>(ViewIds.detail_img).run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // Keeps the image's aspect ratio at full width. For example, at 1080 px wide an
                // 800x600 image gets a height of 600*1080/800 = 810. A width of 0 leaves the
                // height unchanged, which avoids dividing by zero.
                if ((it.width ?: 0) != 0) params.height = (it.height ?: 0) * imageWidth / (it.width ?: 0)
                layoutParams = params
            }
            findViewById<SimpleImageView>(ViewIds.detail_img).displayImage(
                it.url ?: "", bean.preViewImage?.rgbStr ?: "",
                it.focusX ?: 0F, it.focusY ?: 0F
            )
        }
        // 作品参数
        findViewById<TextView>(ViewIds.param_name_tv).text = bean.nftName ?: ""
        findViewById<TextView>(ViewIds.param_type_tv).text = bean.workTypeName ?: ""
        findViewById<TextView>(ViewIds.param_size_tv).run {
            text =
                String.format(
                    getString(R.string.nft_work_size),
                    bean.realImage?.width ?: 0,
                    bean.realImage?.height ?: 0
                )
        }
        findViewById<TextView>(ViewIds.file_size_tv).text = bean.realImage?.size ?: ""
        findViewById<TextView>(ViewIds.file_format_tv).text = bean.realImage?.extension ?: ""
        // 作者信息
        findViewById<TextView>(ViewIds.author_name_tv).text = bean.authorName ?: ""
        findViewById<TextView>(ViewIds.author_intro_tv).text = bean.authorIntro ?: ""
        findViewById<TextView>(ViewIds.author_story_tv).text = bean.authorStory ?: ""
        // 底部介绍图
        bean.innAboutIntro?.let { intro ->
            findViewById<SimpleImageView>(ViewIds.bottom_last_img).run {
                val params = layoutParams
                // Width is the screen width minus 32 dp. At 1080 px and a density of 3 that is
                // 984. A 1000x500 intro image then gets a height of 984*500/1000 = 492.
                params.width = imageWidth - (32 * Resources.getSystem().displayMetrics.density).roundToInt()
                if ((intro.width ?: 0) != 0) params.height = params.width * (intro.height ?: 0) / (intro.width ?: 0)
                layoutParams = params
            }
            findViewById<SimpleImageView>(ViewIds.bottom_last_img).displayImage(bean.innAboutIntro?.url ?: "")
        }
        /** 底部**/
        val mIsBuy = bean.mIsBuy ?: 0
        val state = bean.state ?: 0
        // 出售状态
        if (mIsBuy == 0 && state == 2) {
            findViewById<Button>(ViewIds.buy_btn).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ViewIds.buy_btn).visibility = View.GONE
        }
        // 图片右边状态
        when (state) {
            1 -> findViewById<ImageView>(ViewIds.iv_share).visibility = View.GONE
            4 -> {
                findViewById<ImageView>(ViewIds.iv_share).visibility = View.GONE
                findViewById<ImageView>(ViewIds.iv_delete).visibility = View.VISIBLE
            }
            else -> {
                findViewById<ImageView>(ViewIds.iv_share).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.iv_delete).visibility = View.GONE
            }
        }
        // These taps open the creator's profile, taking the id from the bean given to this bind.
        // They are subscribed inside bindNftDetail, so each bind adds another subscription to
        // compositeDisposable.
        findViewById<AvatarDraweeView>(ViewIds.creator_avatar_adv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { openUserBrowse(bean.sourceUserInfo?.id) }
            .addTo(compositeDisposable)
        findViewById<TextView>(ViewIds.creator_name_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { openUserBrowse(bean.sourceUserInfo?.id) }
            .addTo(compositeDisposable)
        // Shows the full blockchain id in an alert, which is closed with the "确认" button.
        findViewById<TextView>(ViewIds.bc_id_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                AlertDialog.Builder(
                    this,
                    R.style.AppCompatAlertDialogStyle
                ).apply {
                    setTitle("区块链ID")
                    setMessage(bean.blockchainContractId ?: "")
                    setNegativeButton("确认") { dialog, which -> dialog.dismiss() }
                    show()
                }
            }
            .addTo(compositeDisposable)
    }

}
