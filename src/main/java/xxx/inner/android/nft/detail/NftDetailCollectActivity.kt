/*
 * Shows the detail screen of one owned collectible, identified by a code taken from the launch
 * intent or a deep-link query parameter. onCreate stores that code in the shared
 * NftDetailViewModel, starts a load and wires the fixed controls. It also observes the view
 * model's detail through a non-null mediator. Every delivered NftDetailBean goes to bindDetail,
 * which fills the views, rebuilds the owner avatar row and attaches click handlers that open
 * dialogs, profiles or other screens. Pull-to-refresh calls the same view-model refresh, and
 * bindDetail ends the refresh spinner, so the initial load and later refreshes share one path.
 */
package xxx.inner.android.nft.detail

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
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
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.inner.android.BaseActivity
import app.inner.android.NonNullMediatorLiveData as CombinedLiveData
import xxx.inner.android.R
import app.inner.android.LiveDataObserver as SourceObserver
import xxx.inner.android.AvatarLoader
import xxx.inner.android.R.id as ViewIds
import xxx.inner.android.common.NftImageShowLayout
import app.inner.android.com.database.UserSession
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.media.image.SimpleImageView
import xxx.inner.android.share.nft.NftShareActivity
import xxx.inner.android.user.UserBrowseActivity

/**
 * 已购藏品详情
 */
@Suppress("DEPRECATION")
class NftDetailCollectActivity : BaseActivity() {
    /**
     * Activity-scoped view model from the viewModels() delegate; it keeps the init code and the
     * latest detail across configuration changes, and the click handlers read
     * viewModel.detail.value from it.
     */
    private val viewModel: NftDetailViewModel by viewModels()

    /**
     * With a null context, start does nothing; otherwise the code goes into the "nft_init_code"
     * extra that onCreate reads back.
     */
    companion object Launcher{
        fun start(context: Context?, code: String) {
            context?.let {
                val intent = Intent(context, NftDetailCollectActivity::class.java).apply {
                    putExtra("nft_init_code", code)
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * Called for each non-null detail emission; widthPixels is the screen width captured once in
     * onCreate.
     */
    private fun bindDetail(widthPixels: Int, bean: NftDetailBean) {
        // Stops the pull-to-refresh animation, because both the first load and a user refresh
        // finish by arriving here.
        findViewById<SmartRefreshLayout>(ViewIds.refresh_layout).finishRefresh()

        findViewById<TextView>(ViewIds.product_name_tv).text = bean.nftName

        bean.preViewImage?.let { info ->
            findViewById<NftImageShowLayout>(ViewIds.display_show_iv).apply {
                // Sets the preview container's height to the screen width, so it is laid out as a
                // square before the image is drawn into it.
                val lp = this.layoutParams as ConstraintLayout.LayoutParams
                lp.height = widthPixels
                this.layoutParams = lp
                // Missing url or size fields are passed as "" and 0 instead of null.
                showImage(
                    info.url ?: "",
                    widthPixels,
                    info.width ?: 0,
                    info.height ?: 0
                )
            }
        }

        // The download button shows only when mCanDownload equals 1; a null flag counts as 0 and
        // hides it.
        if ((bean.mCanDownload ?: 0) == 1) {
            findViewById<Button>(ViewIds.download_btn).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ViewIds.download_btn).visibility = View.GONE
        }

        // Share and send-to-other are offered only when the owner's id equals the id of the
        // signed-in session user.
        if (bean.ownerUserInfo?.id == UserSession.getUserId()) {
            findViewById<ImageView>(ViewIds.iv_share).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tv_send_other).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(ViewIds.iv_share).visibility = View.GONE
            findViewById<TextView>(ViewIds.tv_send_other).visibility = View.GONE
        }

        AvatarLoader.load(
            findViewById<AvatarDraweeView>(ViewIds.owner_avatar_adv),
            bean.ownerUserInfo?.avatar?.url ?: "",
            bean.ownerUserInfo?.originIcon
        )
        findViewById<TextView>(ViewIds.owner_name_tv).text = bean.ownerUserInfo?.originName

        AvatarLoader.load(
            findViewById<AvatarDraweeView>(ViewIds.creator_avatar_adv),
            bean.sourceUserInfo?.avatar?.url ?: "",
            bean.sourceUserInfo?.originIcon
        )
        findViewById<TextView>(ViewIds.creator_name_tv).text = bean.sourceUserInfo?.originName ?: ""

        // Fills the two placeholders of nft_work_count in order, e.g. number 5 and issueCount 100;
        // a missing value becomes 0.
        findViewById<TextView>(ViewIds.work_count_tv).text =
            String.format(getString(R.string.nft_work_count), bean.number ?: 0, bean.issueCount ?: 0)

        findViewById<TextView>(ViewIds.product_hash_tv).text = bean.blockchainContractId ?: ""

        findViewById<TextView>(ViewIds.transaction_hash_tv).text = bean.blockchainTradeHash ?: ""

        findViewById<TextView>(ViewIds.verified_time_tv).text = bean.verifiedTime ?: ""

        // Only the first str.length characters are coloured, e.g. ownerCount 12 gives "12人", and
        // those 3 characters take the brand colour while the rest keeps the default.
        val str: String = bean.ownerCount.toString() + "人"
        val span = SpannableString("$str 已拥有")
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.ds_brand_main_dark)),
            0,
            str.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(ViewIds.owned_user_count_tv).text = span

        // Clears the row first, because bindDetail runs again on every refresh and would otherwise
        // add the avatars twice.
        findViewById<LinearLayout>(ViewIds.owned_users_ll).removeAllViews()
        bean.ownerUserList?.filterNotNull()?.forEach { item ->
            val inflater = LayoutInflater.from(this)
            val root = findViewById<LinearLayout>(ViewIds.owned_users_ll)
            val view = inflater.inflate(R.layout.comment_item_user_head, root, false)
            // Converts 36dp to pixels with the system density, e.g. density 2.75 gives 99px
            // square, and 1dp margins give 3px after rounding.
            val lp = LinearLayout.LayoutParams(
                (36 * Resources.getSystem().displayMetrics.density).roundToInt(),
                (36 * Resources.getSystem().displayMetrics.density).roundToInt()
            )
            lp.setMargins(
                (1 * Resources.getSystem().displayMetrics.density).roundToInt(),
                0,
                (1 * Resources.getSystem().displayMetrics.density).roundToInt(),
                0
            )
            view.layoutParams = lp

            AvatarLoader.load(
                view.findViewById<AvatarDraweeView>(ViewIds.adv_user_round_head)!!,
                item.avatar?.url ?: "",
                item.originIcon
            )
            findViewById<LinearLayout>(ViewIds.owned_users_ll).addView(view)
        }
        findViewById<TextView>(ViewIds.author_name_tv).text = bean.authorName ?: ""
        findViewById<TextView>(ViewIds.author_intro_tv).text = bean.authorIntro ?: ""
        findViewById<TextView>(ViewIds.author_story_tv).text = bean.authorStory ?: ""

        // The bottom image spans the screen width minus 32dp, and its height keeps the source
        // aspect ratio.
        bean.innAboutIntro?.let { aboutIntro ->
            val imageView = findViewById<SimpleImageView>(ViewIds.bottom_last_img)
            val lp = imageView.layoutParams
            lp.width = widthPixels - (32 * Resources.getSystem().displayMetrics.density).roundToInt()
            // Example: widthPixels 1080 at density 3 gives width 984, and a 750x1500 source gives
            // 984*1500/750 = 1968 with integer division; a zero or missing source width keeps the
            // current height.
            lp.height = if ((aboutIntro.width ?: 0) > 0) lp.width * (aboutIntro.height ?: 0) / (aboutIntro.width ?: 0) else lp.height
            imageView.layoutParams = lp
            findViewById<SimpleImageView>(ViewIds.bottom_last_img).loadImage(aboutIntro.url ?: "")
        }

        // Each handler lets through only the first click in any 1000 ms window, and its
        // subscription is added to the compositeDisposable that BaseActivity supplies.
        findViewById<TextView>(ViewIds.product_hash_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The hash text views may show only part of the value, so a click shows the full
                // value in a dialog.
                showContractIdDialog(bean, it)
            }.addTo(compositeDisposable)

        findViewById<TextView>(ViewIds.transaction_hash_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                showTradeHashDialog(bean, it)
            }.addTo(compositeDisposable)

        // Avatar and name both lead to the same profile: owner views use ownerUserInfo, creator
        // views use sourceUserInfo.
        findViewById<AvatarDraweeView>(ViewIds.owner_avatar_adv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openOwnerProfileByAvatar(bean, it)
            }.addTo(compositeDisposable)

        findViewById<TextView>(ViewIds.owner_name_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openOwnerProfileByName(bean, it)
            }.addTo(compositeDisposable)

        findViewById<AvatarDraweeView>(ViewIds.creator_avatar_adv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openSourceProfileByAvatar(bean, it)
            }.addTo(compositeDisposable)

        findViewById<TextView>(ViewIds.creator_name_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openSourceProfileByName(bean, it)
            }.addTo(compositeDisposable)
    }

    private fun openSourceProfileByName(bean: NftDetailBean, it: Unit) {
        openUserBrowse(bean.sourceUserInfo?.id)
    }

    private fun showContractIdDialog(bean: NftDetailBean, it: Unit) {
        // Shows the full contract id with a single button that only dismisses the dialog.
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setTitle("作品Hash")
            .setMessage(bean.blockchainContractId ?: "")
            .setNegativeButton(
                "确认"
            ) { dialog, _ ->
                dialog.dismiss()
            }
        builder.show()
    }

    private fun showTradeHashDialog(bean: NftDetailBean, it: Unit) {
        // Same dialog as the contract id one, showing the trade hash instead.
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setTitle("交易Hash")
            .setMessage(bean.blockchainTradeHash ?: "")
            .setNegativeButton(
                "确认"
            ) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun openOwnerProfileByAvatar(bean: NftDetailBean, it: Unit) {
        openUserBrowse(bean.ownerUserInfo?.id)
    }

    private fun openOwnerProfileByName(bean: NftDetailBean, it: Unit) {
        openUserBrowse(bean.ownerUserInfo?.id)
    }

    private fun openSourceProfileByAvatar(bean: NftDetailBean, it: Unit) {
        openUserBrowse(bean.sourceUserInfo?.id)
    }

    private fun openUserBrowse(userId: String?) {
        // The id may be null when the bean lacks that user; it is passed under "userId" as is.
        val intent = Intent(this, UserBrowseActivity::class.java).apply {
            putExtra("userId", userId)
        }
        startActivity(intent)
    }

    private fun refreshData(it: RefreshLayout) {
        // The RefreshLayout argument is unused; completion is signalled later by finishRefresh in
        // bindDetail.
        viewModel.refresh(this)
    }

    private fun closeActivity(it: Unit) {
        finish()
    }

    private fun copyContractIdToClipboard(it: Unit) {
        // Copying waits for the view model to supply the contract id; the clipboard is written and
        // the toast shown only inside that callback.
        viewModel.loadContractId(this) { contractId ->
            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", contractId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openOwnedUserCount(it: Unit) {
        // Both the owner-count text and the avatar row open this buyer list, passing name and code
        // from the latest detail, or empty strings before any detail has loaded.
        NftAlreadyBuyUserActivity.Launcher.launch(
            this,
            viewModel.detail.value?.nftName ?: "", viewModel.detail.value?.nftCode ?: ""
        )
    }

    private fun openOwnedUserList(it: Unit) {
        NftAlreadyBuyUserActivity.Launcher.launch(
            this,
            viewModel.detail.value?.nftName ?: "", viewModel.detail.value?.nftCode ?: ""
        )
    }

    private fun shareNft(it: Unit) {
        // Opens sharing in "collect" mode; a default NftDetailBean stands in when no detail has
        // loaded yet.
        NftShareActivity.Launcher.start(this, "collect", viewModel.detail.value ?: NftDetailBean())
    }

    private fun showTransferToast(it: Unit) {
        // Shows a fixed notice toast; no transfer is performed here.
        Toast.makeText(applicationContext, "转赠功能将于近期开放", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.nft_activity_detail_collection)

        // Prefers the explicit extra, then the "jc" query parameter of a deep-link URI, then "",
        // e.g. a link carrying jc=abc loads code "abc".
        viewModel.initCode = intent?.getStringExtra("nft_init_code") ?: intent.data?.getQueryParameter("jc") ?: ""

        // The load starts before the observer is registered; LiveData hands the latest value to a
        // new observer, so a result that arrives early still reaches bindDetail.
        viewModel.refresh(this)
        //获取手机的宽度
        val metric = DisplayMetrics()
        // Reads the physical width in pixels once; rotation recreates the activity and so reads it
        // again.
        windowManager?.defaultDisplay?.getMetrics(metric)
        val widthPixels: Int = metric.widthPixels

        // Only non-null detail values are forwarded to the observer
        val nonNullDetail = CombinedLiveData<NftDetailBean>()
        nonNullDetail.addSource(viewModel.detail, SourceObserver(nonNullDetail))
        // Each emission rebinds the whole screen through bindDetail.
        nonNullDetail.observe(this, Observer { bean -> bindDetail(widthPixels, bean) })

        findViewById<SmartRefreshLayout>(ViewIds.refresh_layout).run {
            // Only pull-down refresh is enabled, since the screen holds a single item and nothing
            // pages in.
            setEnableLoadMore(false)
            setEnableRefresh(true)
            setRefreshHeader(ClassicsHeader(context).apply {
                setPrimaryColorId(R.color.ds_brand_main_dark).setAccentColorId(R.color.ds_brand_minor_dark)
            })
            setOnRefreshListener {
                refreshData(it)
            }
        }

        // These controls exist in the layout from the start, so their clicks are wired once here
        // rather than in bindDetail.
        findViewById<ImageButton>(ViewIds.up_back_ibn).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                closeActivity(it)
            }.addTo(compositeDisposable)

        findViewById<Button>(ViewIds.download_btn).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                copyContractIdToClipboard(it)
            }.addTo(compositeDisposable)

        findViewById<TextView>(ViewIds.owned_user_count_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openOwnedUserCount(it)
            }.addTo(compositeDisposable)

        findViewById<LinearLayout>(ViewIds.owned_users_ll).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                openOwnedUserList(it)
            }.addTo(compositeDisposable)

        findViewById<ImageView>(ViewIds.iv_share).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                shareNft(it)
            }.addTo(compositeDisposable)

        findViewById<TextView>(ViewIds.tv_send_other).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                showTransferToast(it)
            }.addTo(compositeDisposable)
    }
}
