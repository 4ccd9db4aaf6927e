/*
 * Holds the NFT detail data that Gson fills from JSON through the SerializedName keys, and lets
 * the object be passed between Android components as a Parcelable. writeToParcel writes the fields
 * in constructor order, and CREATOR.createFromParcel reads them back in that same order, passing
 * each value positionally to the constructor. Nullable Ints and the owner list carry a 0/1
 * presence flag before their value. Any field that is added, removed or moved must be changed in
 * both methods in the same position.
 */
package xxx.inner.android.nft.detail

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.entity.ApiOrigin

/**
 * 数据bean
 */
@Keep
data class NftDetailBean(

    @SerializedName("collection_code")
    var nftCode: String? = "", // NFT编码

    @SerializedName("owner_code")
    var ownerCode: String? = "", // NFT持有者用户编码

    @SerializedName("collection_name")
    var nftName: String? = "", // NFT名称

    @SerializedName("issue_count")
    var issueCount: Int? = 0, // NFT发行数量(此处只关注发行数量)

    @SerializedName("number")
    var number: Int? = 0, // 期号

    @SerializedName("inventory_count")
    var inventoryCount: Int? = 0, // 库存数量

    @SerializedName("unit_price")
    var price: String? = "", // 当前售卖价格

    @SerializedName("work_type_name")
    var workTypeName: String? = "", // 作品分类名称

    @SerializedName("source_userinfo")
    var sourceUserInfo: ApiOrigin? = null, // 发行用户信息

    @SerializedName("owner_userinfo")
    var ownerUserInfo: ApiOrigin? = null, // 当前持有者的信息

    @SerializedName("onchain_time_f")
    var onChainTime: String? = "", // 上链时间

    @SerializedName("verified_time_f")
    var verifiedTime: String? = "", // 发行存证时间

    @SerializedName("blockchain_contract_id")
    var blockchainContractId: String? = "", // 存证合约地址

    @SerializedName("blockchain_trade_hash")
    var blockchainTradeHash: String? = "", // 存证交易哈希

    @SerializedName("owner_count")
    var ownerCount: Int? = 0, // 当前nft持有者数量

    // nft持有者头像列表
    @SerializedName("owner_avatar_list")
    var ownerUserList: List<ApiOrigin?>? = emptyList(),


    /**
     * 此次字段特别注意，nft的封面图使用 [ApiMedia]封装的
     */
    @SerializedName("preview_image")
    var preViewImage: ApiMedia? = null, // NFT封面图预览图

    @SerializedName("original_file")
    var realImage: ApiMedia? = null, // 原图

    @SerializedName("c_nick_name")
    var authorName: String? = "", // 作家名

    @SerializedName("c_intro")
    var authorIntro: String? = "", // 作家简介

    @SerializedName("c_story")
    var authorStory: String? = "", // 作家故事

    @SerializedName("inn_about_intro")
    var innAboutIntro: ApiMedia? = null, // 图片或者视频 的url封装类

    // 是否已经购买
    @SerializedName("is_buy")
    var mIsBuy: Int? = 0, // 0 : 未购买, 1: 已购买

    // 是否已验证（1表示已验证，0未验证）
    @SerializedName("is_verified")
    var misVerified: Int? = 0,

    @SerializedName("state")
    var state: Int? = 0,  // NFT状态: 0: 开启, 1: 售空, 2: 关闭

    // 是否可以下载， 0: 禁止 , 1: 可以下载
    @SerializedName("can_download")
    var mCanDownload: Int? = 0,

    ) : Parcelable {

    // Strings and Parcelables go out directly because Parcel records their null itself. Int? has
    // no null encoding in writeInt, so each one gets an explicit flag first.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nftCode)
        parcel.writeString(ownerCode)
        parcel.writeString(nftName)
        // Flag 0 means null and nothing follows; 1 means the value follows. For example,
        // issueCount = 5 writes 1 then 5, while null writes only 0, so the reader must read the
        // flag before deciding whether to read a value.
        if (issueCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because issueCount is a var property, and Kotlin does not
            // smart-cast a mutable property after the null check.
            parcel.writeInt(issueCount!!)
        }
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(number!!)
        }
        if (inventoryCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inventoryCount!!)
        }
        parcel.writeString(price)
        parcel.writeString(workTypeName)
        // writeParcelable also records the object's class name. This is why the reader supplies a
        // class loader to rebuild ApiOrigin.
        parcel.writeParcelable(sourceUserInfo, flags)
        parcel.writeParcelable(ownerUserInfo, flags)
        parcel.writeString(onChainTime)
        parcel.writeString(verifiedTime)
        parcel.writeString(blockchainContractId)
        parcel.writeString(blockchainTradeHash)
        if (ownerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ownerCount!!)
        }

        // The list is encoded as a flag, then its size, then each element, and elements may
        // themselves be null. A two-item list writes 1, 2, item, item. An empty list writes 1, 0,
        // so it reads back as empty rather than null.
        if (ownerUserList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ownerUserList!!.size)
            ownerUserList!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }


        parcel.writeParcelable(preViewImage, flags)
        parcel.writeParcelable(realImage, flags)
        parcel.writeString(authorName)
        parcel.writeString(authorIntro)
        parcel.writeString(authorStory)
        parcel.writeParcelable(innAboutIntro, flags)
        // These four status ints use the same flag scheme and must stay the last four entries in
        // both methods.
        if (mIsBuy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mIsBuy!!)
        }
        if (misVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(misVerified!!)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state!!)
        }
        if (mCanDownload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mCanDownload!!)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin expose it as a static CREATOR field on the class,
    // which is where Android looks for the Parcelable factory.
    companion object CREATOR : Parcelable.Creator<NftDetailBean> {
        override fun createFromParcel(parcel: Parcel): NftDetailBean {
            // Each argument consumes the parcel in the exact order writeToParcel produced. In an
            // expression like if (parcel.readInt() == 0) null else parcel.readInt(), the first
            // read is the flag and the second is the value.
            return NftDetailBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(NftDetailBean::class.java.classLoader),
                parcel.readParcelable(NftDetailBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // After the presence flag comes the element count. MutableList then runs the
                    // lambda once per index in ascending order, and each run reads one element in
                    // the order it was written.
                    val size = parcel.readInt()
                    MutableList(size) {
                        // This uses NftDetailBean's class loader to resolve the ApiOrigin class
                        // name stored in the parcel. An element written as null reads back as
                        // null.
                        parcel.readParcelable<ApiOrigin>(NftDetailBean::class.java.classLoader)

                    }
                },
                parcel.readParcelable(NftDetailBean::class.java.classLoader),
                parcel.readParcelable(NftDetailBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(NftDetailBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Android uses newArray when it unparcels an array of these objects, so it returns an
         * array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<NftDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
