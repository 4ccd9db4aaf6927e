/*
 * Opens a share screen for an NFT with one share card chosen by a type string. start packs the
 * type and the detail bean into the intent and launches with a scene transition. onCreate, after
 * the base setup, reads them back and adds a sell or collect card.
 */
package xxx.inner.android.share.nft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import xxx.inner.android.share.BaseShareActivity
import xxx.inner.android.nft.detail.NftDetailBean

class NftShareActivity: BaseShareActivity() {

    companion object Launcher {

        /**
         * 静态启动Activity
         */
        fun start(activity: Activity, type: String, nftBean: NftDetailBean) {
            val intent = Intent(activity, NftShareActivity::class.java)
            intent.putExtra("nft_jump_to_share", type)
            // The bean sits in a nested Bundle under the same key, so onCreate must read it with
            // getBundleExtra before getParcelable.
            val arg = Bundle()
            arg.putParcelable("nft_detail_Bean", nftBean)
            intent.putExtra("nft_detail_Bean", arg)
            ContextCompat.startActivity(
                activity,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val jumpType = intent.getStringExtra("nft_jump_to_share") ?:""
        val argument = intent.getBundleExtra("nft_detail_Bean")
        var nft = argument?.getParcelable<NftDetailBean>("nft_detail_Bean")
        if (nft == null) {
            nft = NftDetailBean()
        }
        // Any other type, including the empty default for a missing extra, adds no card; a missing
        // bean was already replaced by an empty one above.
        if (jumpType == "sell"){
            this.addShareContentCard(NftSellShareContent.newInstance(nft))
        }else if (jumpType == "collect"){
            this.addShareContentCard(NftCollectShareContent.newInstance(nft))
        }
    }
}
