/*
 * Reuses the paged collection list of NftUserCollectFragment for the NFTs a user created. It
 * changes only two things: the request, which lists created collections by user code and page, and
 * the row action, which opens the sale detail.
 */
package xxx.inner.android.nft.collect

import android.os.Bundle
import xxx.inner.android.nft.NftDataBean
import xxx.inner.android.nft.detail.NftDetailSellActivity

/** The NFTs a creator issued; one opens its detail on sale. */
class NftUserCreateFragment : NftUserCollectFragment() {

    companion object {
        fun newInstance(userCode: String) = NftUserCreateFragment().apply {
            arguments = Bundle().apply { putString("nft_key_user_code", userCode) }
        }
    }

    override fun request(userCode: String, page: Int) = xxx.inner.android.mediaupload.ApiNetServer.rxRequests.listCollectionsCreated(userCode, page)

    /**
     * A null collection code is passed on as an empty string; the detail still opens.
     */
    override fun open(item: NftDataBean) = NftDetailSellActivity.startFromFragment(this, item.collectionCode ?: "")
}
