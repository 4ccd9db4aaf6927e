@file:JvmName("BitmapUtils")

package xxx.inner.android.share

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** A black-on-white QR code of [content], [width] x [height] px; [margin] is the quiet zone in modules. */
fun createQRcodeImage(content: String, width: Int, height: Int, margin: Float): Bitmap {
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to margin.toInt())
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
    val pixels = IntArray(width * height) { i -> if (matrix[i % width, i / width]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
