/*
 * Shows the first subscription service of the creator named by the userId extra, and pays for it
 * from the in-app wallet. onCreate hides the other pay ways, checks the wallet option and disables
 * the pay button, then loads the service list. The first entry supplies serviceId, the price and
 * the price name for the texts. pay() sends that serviceId, so the button is enabled only once a
 * non-empty id is known, and it is disabled again while each payment request runs.
 */
package xxx.inner.android.subser

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.binding.PayWayBinding
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * Support / upgrade a creator's subscription (extra `userId`): the creator and their service from
 * subscribe/servicelist, paid from the in-app wallet (subscribe/innerpay, the only subscription
 * payment the API declares). A completed payment finishes with RESULT_OK, so the profile reloads;
 * the backend stand-in answers every payment unpaid unless a test marked it paid.
 */
class SubServiceUpgradeActivity : BaseActivity() {

    private lateinit var binding: PayWayBinding
    /**
     * Empty until the service list loads; pay() sends whatever it holds then.
     */
    private var serviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sub_service_upgrade_activity)
        binding.topBarTitleTv.setText(R.string.sub_service_upgrade_title)
        binding.upBackBtn.setOnClickListener { finish() }
        binding.cbExploreAlipay.visibility = View.GONE
        binding.cbExploreWechat.visibility = View.GONE
        binding.cbExploreInnerPacketMoney.isChecked = true
        binding.goToPayBtn.isEnabled = false
        binding.goToPayBtn.setOnClickListener { pay() }
        val userId = intent.getStringExtra("userId").orEmpty()
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listSubscribeServices(userId), this)
            .subscribe({ wrap ->
                val service = wrap.serviceList?.firstOrNull() ?: return@subscribe
                // The fields are read from a raw JsonObject; a missing key becomes "" through
                // orEmpty. For example, an entry without target_service_id leaves serviceId "" and
                // the button disabled.
                serviceId = service.get("target_service_id")?.asString.orEmpty()
                val price = service.get("service_price")?.asString.orEmpty()
                val priceName = service.get("service_price_name")?.asString.orEmpty()
                binding.serviceItemTv.text = getString(R.string.sub_service_item_format, priceName, price)
                // PayItem's fields are reused for other data: serviceName carries the author's
                // avatar URL, bgText the author's name, and shortDrawable the same formatted price
                // line as serviceItemTv.
                binding.setPayItem(PayItem(serviceName = wrap.author?.avatar?.url, bgText = wrap.author?.originName,
                    shortDrawable = getString(R.string.sub_service_item_format, priceName, price)))
                binding.goToPayBtn.isEnabled = serviceId.isNotEmpty()
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    private fun pay() {
        // The button is disabled so repeated taps cannot send a second payment. doOnError turns it
        // back on so the user can retry after a failure; success finishes the screen instead.
        binding.goToPayBtn.isEnabled = false
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.paySubscribeInner(serviceId, ""), this)
            .doOnError { binding.goToPayBtn.isEnabled = true }
            .subscribe({
                setResult(RESULT_OK)
                finish()
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }
}
