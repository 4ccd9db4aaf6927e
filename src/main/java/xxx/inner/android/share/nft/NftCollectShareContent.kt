package xxx.inner.android.share.nft

import android.os.Bundle
import xxx.inner.android.R
import xxx.inner.android.network.ApiRxRequests
import xxx.inner.android.nft.detail.NftDetailBean

/** The share card of an owned NFT copy: its number instead of the price, and the owned copy's link. */
class NftCollectShareContent : NftSellShareContent() {

    companion object {
        fun newInstance(bean: NftDetailBean) = NftCollectShareContent().apply {
            arguments = Bundle().apply { putParcelable("nft_detail_Bean", bean) }
        }
    }

    override fun detailLine(bean: NftDetailBean) = getString(R.string.nft_work_count, bean.number ?: 0, bean.issueCount ?: 0)

    override fun shareLink(config: ApiRxRequests.AppConfig, bean: NftDetailBean) =
        (config.collectionOwnerShareUrl ?: "") + "?jc=" + (bean.ownerCode ?: "")
}
