/*
 * Shows a paged, pull-to-refresh list of drafts and lets the user pay for one with a wallet
 * password, Alipay or WeChat Pay. The view model is taken from the activity's store and holds the
 * paging state. It also holds shareCode and payPosition, which the password and WeChat paths set
 * before paying and reset to "" and -1 after success. Alipay finishes inside one Rx chain. The
 * WeChat result comes back as a local broadcast to the receiver registered in onCreate, and the
 * password result is handled by PaySuccessConsumer.
 */
package xxx.inner.android.explore.newexplore

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.createViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import app.inner.android.BaseFragment
import app.inner.android.ErrorConsumer as DefaultErrorConsumer
import app.inner.android.TopScrollable
import app.inner.android.nonNull
import app.inner.android.observeNonNull
import app.inner.android.quickScrollToPosition

import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import xxx.inner.android.explore.newexplore.ExploreDraftAdapter
import xxx.inner.android.explore.newexplore.ExploreDraftViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import util.log.Logger

import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor.apiResponseCommonProcessing as bindActivity

import xxx.inner.android.explore.newexplore.draft.pay.PayDialogFragment as PayPasswordDialog

import xxx.inner.android.setting.wallet.TradePasswordFragment as SetTradePasswordFragment

import xxx.inner.android.explore2.ExploreLoadFooter as LoadMoreFooter

import xxx.inner.android.R
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.explore.newexplore.draft.create.DraftCreateActivity
import xxx.inner.android.explore.newexplore.draft.detail.DraftShareDetailActivity
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer

class ExploreDraftFragment : BaseFragment(), PayPasswordDialog.Callback, TopScrollable {

    /**
     * Built from the activity's ViewModelStore and default factory, so the instance is scoped to
     * the activity and outlives this fragment's view; PaySuccessConsumer reads and writes it
     * through this field.
     */
    internal val viewModel: ExploreDraftViewModel by createViewModelLazy(
        ExploreDraftViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Created in onCreateView and null before that; each call on it goes through ?. for that
     * reason.
     */
    internal var adapter: ExploreDraftAdapter? = null

    /**
     * Sent as the WeChat request's extData and compared with the pay-from extra of received
     * broadcasts, so this receiver only acts on payments whose extra carries this name.
     */
    private val className = ExploreDraftFragment::class.java.name

    /**
     * Created on the first WeChat payment and reused for later ones.
     */
    private var wxApi: IWXAPI? = null

    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var localReceiver: BroadcastReceiver

    /**
     * Listens for the "broadcast_wechat_pay_action" local broadcast, the route by which a WeChat
     * payment result reaches this fragment.
     */
    private fun registerPayReceiver() {

        localReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                val result: Boolean = intent?.getBooleanExtra("broadcast_wechat_pay_success", false) ?: false

                val payFrom: String = intent?.getStringExtra("broadcast_wechat_pay_from") ?: ""

                // A missing pay-from extra becomes "" and never equals the class name, so such
                // broadcasts are ignored.
                if (className == payFrom) {

                    if (result == true) {
                        // Taken now, while the fragment is attached: the user may leave the page
                        // within the delay below.
                        val appContext = requireContext().applicationContext
                        // After 500 ms, opens the share detail for viewModel.shareCode and marks
                        // viewModel.payPosition as paid, then resets both to "" and -1.
                        Handler(Looper.getMainLooper()).postDelayed({

                            val intent = Intent(appContext, DraftShareDetailActivity::class.java)

                            intent.putExtra("initShareCode", viewModel.shareCode)
                            // Needed because the activity is started from the application context,
                            // which is not an activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                            appContext.startActivity(intent)

                            adapter?.onPaySuccess(viewModel.payPosition)

                            viewModel.shareCode = ""
                            viewModel.payPosition = -1
                        }, 500)
                    }
                }
            }
        }

        // Called from onCreate, while the fragment is attached, so both lateinit fields are set
        // for onDestroy.
        context?.let {
            localBroadcastManager = LocalBroadcastManager.getInstance(it)
            localBroadcastManager.registerReceiver(localReceiver, IntentFilter("broadcast_wechat_pay_action"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPayReceiver()
    }

    /**
     * Pairs with the registration in onCreate, so the receiver lives as long as the fragment, not
     * just its view.
     */
    override fun onDestroy() {
        super.onDestroy()

        localBroadcastManager.unregisterReceiver(localReceiver)
    }

    @SuppressLint("BxUnregisteredActivity")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.explore_frag_page_draft,
            container,
            false
        )
        val rv = view.findViewById<RecyclerView>(R.id.explore_draft_rv)!!

        // The adapter starts empty; rows arrive through the drafts observer set up in
        // onViewCreated.
        val data = emptyList<Nothing>()
        adapter = ExploreDraftAdapter(data, requireActivity(), compositeDisposable, ItemClickHandler())
        rv.adapter = adapter
        val layoutManager = BxLinearLayoutManager(rv.context)

        rv.layoutManager = layoutManager

        val smartSrf = view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl)!!

        smartSrf.setEnableLoadMore(true)
        smartSrf.setEnableRefresh(true)
        smartSrf.setEnableAutoLoadMore(true)

        val header = ClassicsHeader(smartSrf.context).apply {
            setPrimaryColorId(
                R.color.ds_brand_main_dark).setAccentColorId(
                R.color.ds_brand_minor_dark
            )
        }
        smartSrf.setRefreshHeader(header)
        smartSrf.setRefreshFooter(LoadMoreFooter(smartSrf.context))
        // A refresh sets page to 1 before loading, and the drafts observer uses that to replace
        // rather than append items; load-more leaves page as it is here.
        smartSrf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.page = 1
                viewModel.loadDrafts(activity)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadDrafts(activity)
            }

        })

        val fabtn = view.findViewById<AppCompatImageView>(R.id.explore_draft_start_iv)!!

        // throttleFirst passes the first tap and drops further taps for 1000 ms, so a quick double
        // tap opens DraftCreateActivity once.
        val fabtnSubscription = fabtn.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { v ->
                startActivity(Intent(activity, DraftCreateActivity::class.java))
            }

        fabtnSubscription.addTo(compositeDisposable)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first page load; the observers below are bound to viewLifecycleOwner, so they
        // stop with the view while the view model keeps its data.
        viewModel.loadDrafts(activity)

        viewModel.headerDrafts.nonNull().observeNonNull(viewLifecycleOwner) {
            adapter?.setHeaderDrafts(it)
        }

        viewModel.drafts.nonNull().observeNonNull(viewLifecycleOwner) {
            // Example: after a pull-to-refresh page is 1 and the list is replaced; for any other
            // page value the new items are appended.
            if (viewModel.page == 1) {
                adapter?.setItems(it)
            } else {
                adapter?.appendItems(it, this)
            }
        }

        // RefreshStateObserver ends the refresh or load-more animation on the layout inside this
        // view.
        viewModel.loadState.nonNull().observe(viewLifecycleOwner, RefreshStateObserver(view))
    }

    /**
     * Does nothing before the view exists or after it is destroyed, since view is null then.
     */
    override fun scrollToTop() {

        val scv = view?.findViewById<RecyclerView>(R.id.explore_draft_rv)

        scv?.let {
            quickScrollToPosition(scv, 0, 5)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Receives row actions from the adapter as (action, draft code, row position); action values
     * outside 0 to 3 are ignored. The password and WeChat paths store code and position in the
     * view model because their result arrives later in another callback, while Alipay passes them
     * straight into its own chain.
     */
    private inner class ItemClickHandler : (Int, String, Int) -> Unit {

        override fun invoke(action: Int, code: String, position: Int) {
            when (action) {
                0 -> { // 输入交易密码支付

                    viewModel.shareCode = code
                    viewModel.payPosition = position

                    showShareDialog()
                }

                1 -> { // 支付宝

                    startAlipayPayment(code, position)
                }

                2 -> { // 设置交易密码

                    showSetPasswordDialog()
                }

                3 -> { // 微信支付

                    viewModel.payPosition = position
                    viewModel.shareCode = code
                    startWechatPayment(code)
                }
            }
        }


    }

    /**
     * Pops any earlier PayPasswordDialog entry, inclusive because flag 1 is
     * POP_BACK_STACK_INCLUSIVE, then shows a new dialog in a back-stack transaction under the same
     * name, which PaySuccessConsumer later pops to close it.
     */
    private fun showShareDialog() {

        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack(PayPasswordDialog::class.java.simpleName, 1)
        }

        val transaction = childFragmentManager.beginTransaction()

        transaction.addToBackStack(PayPasswordDialog::class.java.simpleName)

        PayPasswordDialog().show(transaction, PayPasswordDialog::class.java.simpleName)
    }

    /**
     * The positive button adds SetTradePasswordFragment over the activity's content view and puts
     * it on the back stack, so Back returns to this page.
     */
    private fun showSetPasswordDialog() {

        val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
        builder.setTitle("尚未设置交易密码")
            .setMessage("请先前往设置交易密码，再使用Lumo钱包支付！")
            .setPositiveButton("设置") { dialog, which ->

                activity?.supportFragmentManager?.beginTransaction()?.add(
                    android.R.id.content,
                    SetTradePasswordFragment(),
                    SetTradePasswordFragment::class.java.simpleName
                )?.addToBackStack(null)?.commit()

            }
            .setNegativeButton("放弃") { dialog, which ->
                dialog.dismiss()
            }
        builder.show()

    }

    /**
     * Creates the order on an io thread, and PayTask.payV2 runs on that same thread because the
     * inner Single has no scheduler of its own; only the result map is handled on the main thread.
     */
    private fun startAlipayPayment(code: String, position: Int) {

        activity?.let { fragmentActivity ->

            Single.fromCallable {
                ApiNetServer.request.createAlipayOrder(code).execute()
            }
                .flatMap {

                    if (it.isSuccessful) {
                        // A missing data object or order_string gives an empty order string, which
                        // is still passed to payV2.
                        val resData = (it.body() as ApiResBody<JsonObject>?)?.toSafer()?.data as JsonObject?
                        val orderString = resData?.get("order_string")?.asString ?: ""

                        Logger.debug(Thread.currentThread().name)
                        Logger.debug("isSandBox=${EnvUtils.isSandBox()}")

                        Single.fromCallable {

                            val alipay = PayTask(fragmentActivity)
                            alipay.payV2(orderString, true)
                        }
                    } else {
                        // An exception thrown inside flatMap becomes onError, so the error
                        // callback shows this message as a toast.
                        throw Exception("Api请求失败")
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                        val resultStatus = it["resultStatus"]

                        // Only resultStatus "9000" takes the branch that opens the detail; any
                        // other status shows the returned memo, or an empty text when memo is
                        // absent.
                        if (resultStatus == "9000") {

                            Toast.makeText(
                                requireActivity().applicationContext,
                                "支付成功",
                                Toast.LENGTH_SHORT
                            ).show()

                            // Taken now, while the fragment is attached: the user may leave the
                            // page within the delay below.
                            val appContext = requireContext().applicationContext
                            // Handler() binds to the current looper, the main one here because of
                            // observeOn. After 500 ms it opens the share detail and marks the row
                            // as paid, using the code and position captured by this call rather
                            // than the view model.
                            Handler().postDelayed({

                                val intent =
                                    Intent(
                                        appContext,
                                        DraftShareDetailActivity::class.java
                                    )

                                intent.putExtra("initShareCode", code)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                appContext.startActivity(intent)

                                adapter?.onPaySuccess(position)

                            }, 500)
                        } else {

                            val resultMemo = it["memo"] ?: ""

                            Toast.makeText(
                                requireActivity().applicationContext,
                                resultMemo,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    {
                        it.printStackTrace()
                        it.message?.let {
                            Toast.makeText(
                                requireActivity().applicationContext,
                                it,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ).let {
                    it.addTo(compositeDisposable)
                }

        }
    }

    /**
     * Called by PayPasswordDialog with the entered password. It pays for viewModel.shareCode, so
     * ItemClickHandler must set shareCode before the dialog is shown. Success goes to
     * PaySuccessConsumer and errors go to the default error consumer.
     */
    override fun onPasswordEntered(psw: String) {

        activity?.let {

            bindActivity(
                ApiNetServer.rxRequests.payDraftShareInner(
                    viewModel.shareCode, psw
                ),
                it
            )
                .subscribe(PaySuccessConsumer(it, this), DefaultErrorConsumer())
        }
    }

    /**
     * Fetches a WeChat prepay order on an io thread, fills a PayReq from its payinfo object and
     * hands it to the WeChat API; the payment result itself comes back through the local
     * broadcast, not through this chain.
     */
    private fun startWechatPayment(draftCode: String) {
        activity?.let { fragmentActivity ->

            Single.fromCallable {
                ApiNetServer.request.createWechatOrder(draftCode).execute()
            }
                .flatMap {

                    if (it.isSuccessful) {

                        val safer = (it.body() as ApiResBody<JsonObject>?)?.toSafer()
                        val code = safer?.code ?: 0
                        // Only API code 10000 goes on to build the request; a missing body gives 0
                        // and throws with the server message or a fallback text.
                        if (code == 10000) {
                            val resData = (it.body() as ApiResBody<JsonObject>?)?.toSafer()?.data as JsonObject?
                            val payinfo = resData?.get("payinfo") as JsonObject
                            val req: PayReq
                            req = PayReq()

                            req.appId = payinfo.get("app_id").asString

                            req.partnerId = payinfo.get("partner_id").asString

                            req.prepayId = payinfo.get("prepay_id").asString
                            // Built as "Sign=" followed by the server's package value.
                            req.packageValue = "Sign" + "=" + payinfo.get("package").asString
                            req.nonceStr = payinfo.get("nonce_str").asString
                            req.timeStamp = payinfo.get("timestamp").asString
                            req.sign = payinfo.get("sign").asString

                            // Lets the broadcast receiver recognise payments started by this
                            // fragment.
                            req.extData = className

                            Logger.debug(Thread.currentThread().name)

                            if (wxApi == null) {

                                wxApi = WXAPIFactory.createWXAPI(
                                    fragmentActivity,
                                    "YOUR_WECHAT_APP_ID",
                                    true
                                )
                            }
                            // sendReq reports whether the request was handed to WeChat; a false
                            // result leads to the retry toast below.
                            Single.fromCallable {
                                wxApi?.sendReq(req)
                            }
                        } else {
                            throw Exception(
                                safer?.msg ?: "未知错误"
                            )
                        }
                    } else {
                        throw Exception("Api请求失败")
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {


                        if(it != true){
                            Toast.makeText(
                                requireActivity().applicationContext,
                                "启动微信失败，请重新尝试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    {
                        it.message?.let {
                            Toast.makeText(
                                requireActivity().applicationContext,
                                it,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ).let {
                    it.addTo(compositeDisposable)
                }

        }
    }

}
