/*
 * Writes each part of a UiUserCard into the views of the given layout and skips any view the
 * layout lacks. The count and info rows are rebuilt from scratch each time. The QR code encodes
 * the stored user-detail base URL together with the card's id.
 */
package xxx.inner.android.share.card

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R
import xxx.inner.android.explore.newexplore.JumpType
import xxx.inner.android.share.createQRcodeImage

/** Fills the user card layout (share_frag_user_card) with a card. */
class CardShareLoader {

    fun userCardLoad(mainLayout: View, card: UiUserCard) {
        // A blank background URL falls back to the default image.
        val bg = card.bgImage.url.ifBlank { card.defaultImage.url }
        mainLayout.findViewById<SimpleDraweeView>(R.id.card_bg_sdv)?.setImageURI(bg)
        mainLayout.findViewById<TextView>(R.id.card_nick_name_tv)?.text = card.nickName
        mainLayout.findViewById<TextView>(R.id.card_certify_name_tv)?.apply {
            text = card.certifyName
            visibility = if (card.certifyName.isBlank()) View.GONE else View.VISIBLE
        }
        mainLayout.findViewById<LinearLayout>(R.id.card_count_ll)?.apply {
            // Cleared first so that loading again does not add the rows twice.
            removeAllViews()
            card.cardCountList.forEach { addView(countView(context, it)) }
        }
        mainLayout.findViewById<LinearLayout>(R.id.card_info_ll)?.apply {
            removeAllViews()
            // Entries with a null or blank value are left out, and each one kept reads "name:
            // value".
            card.cardInfoList.forEach { group ->
                group.domainList.filter { !it.descValue.isNullOrBlank() }.forEach {
                    addView(TextView(context).apply { text = "${it.descName}: ${it.descValue}" })
                }
            }
        }
        mainLayout.findViewById<ImageView>(R.id.card_qr_code_iv)?.apply {
            val base = context.getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
                .getString("open_user_detail_url", "").orEmpty()
            setImageBitmap(createQRcodeImage("$base?jt=${JumpType.USER_DETAIL.value}&jc=${card.id}", 300, 300, 0F))
        }
    }

    private fun countView(context: Context, count: CardCountBean) = TextView(context).apply {
        gravity = Gravity.CENTER
        text = "${count.countValue}\n${count.countName}"
        // Zero width with weight 1 splits the row evenly: three counts take a third each.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }
}
