/*
 * Builds the share card of an NFT for sale from the NftDetailBean in its arguments, and turns the
 * card into a bitmap when asked. onViewCreated fills the texts at once. It then fetches the app
 * config on the IO dispatcher and draws the QR code when the config arrives. It also watches the
 * shared view model's cardImageRequest to capture the card and pass it to the permission-checked
 * save step. Subclasses change only the second line and the link, through the two open hooks, so
 * the layout and capture steps stay here.
 */
package xxx.inner.android.share.nft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import app.inner.android.observeNonNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xxx.inner.android.R
import xxx.inner.android.common.NftWrapImageShareLayout
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.network.ApiRxRequests
import xxx.inner.android.nft.detail.NftDetailBean
import xxx.inner.android.share.BaseShareFragment
import xxx.inner.android.share.createQRcodeImage
import xxx.inner.android.share.saveBitmapAsFileAndOperateWithPermissionCheck

/** The share card of an NFT on sale: its image, name, price, creator and a QR code of its share link. */
open class NftSellShareContent : BaseShareFragment() {

    companion object {
        /**
         * The bean goes under "nft_detail_Bean", the key onViewCreated reads back. A subclass
         * factory has to use the same key.
         */
        fun newInstance(bean: NftDetailBean) = NftSellShareContent().apply {
            arguments = Bundle().apply { putParcelable("nft_detail_Bean", bean) }
        }
    }

    /** The card's second line. */
    protected open fun detailLine(bean: NftDetailBean) = getString(R.string.nft_pay_money, bean.price ?: "")

    /** The share link: the app control's base URL for this kind with the code the detail screen reads (jc). */
    protected open fun shareLink(config: ApiRxRequests.AppConfig, bean: NftDetailBean) =
        (config.collectionShareUrl ?: "") + "?jc=" + (bean.nftCode ?: "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nft_share_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to an empty bean. Every field below then shows an empty
        // string or 0 instead of failing.
        val bean = arguments?.getParcelable<NftDetailBean>("nft_detail_Bean") ?: NftDetailBean()
        view.findViewById<NftWrapImageShareLayout>(R.id.nft_share_image)!!.showImage(
            bean.preViewImage?.url ?: "", bean.preViewImage?.width ?: 0, bean.preViewImage?.height ?: 0)
        view.findViewById<TextView>(R.id.nft_share_name_tv)!!.text = bean.nftName ?: ""
        view.findViewById<TextView>(R.id.nft_share_detail_tv)!!.text = detailLine(bean)
        view.findViewById<TextView>(R.id.nft_share_creator_tv)!!.text = bean.sourceUserInfo?.originName ?: ""
        launch {
            // blockingGet is allowed because this runs on the IO dispatcher. Any failure is turned
            // into null by runCatching/getOrNull, and then the QR image is simply left unset.
            val config = withContext(Dispatchers.IO) { runCatching { ApiNetServer.rxRequests.getAppConfig().blockingGet().data }.getOrNull() }
            // The QR bitmap is 300 by 300 and encodes shareLink, so a subclass's link is what gets
            // scanned.
            if (config != null) view.findViewById<ImageView>(R.id.qr_code_iv)!!
                .setImageBitmap(createQRcodeImage(shareLink(config, bean), 300, 300, 0f))
        }
        // Only a true emission captures the card. The capture happens at request time, so it draws
        // the card as it is laid out then, with the QR code if it has arrived. shareBitmap is set
        // before the save step runs with this fragment.
        shareViewModel.cardImageRequest.observeNonNull(viewLifecycleOwner) { enable ->
            if (enable) {
                shareBitmap = view.findViewById<View>(R.id.nft_share_card)!!.drawToBitmap()
                saveBitmapAsFileAndOperateWithPermissionCheck(this)
            }
        }
    }
}
