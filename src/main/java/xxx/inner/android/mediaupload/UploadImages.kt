package xxx.inner.android.mediaupload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import androidx.annotation.WorkerThread
import app.inner.android.ApplicationContext
import okio.ByteString
import xxx.inner.android.media.picker.LocalImage
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What the uploader needs of a picked image: its object key, pixels, main colour and size. */
private val decoder = Executors.newSingleThreadExecutor()

internal fun buildObjectKey(source: String): String =
    "image/" + ByteString.encodeUtf8(source + UUID.randomUUID()).md5().hex() + ".jpg"

internal fun loadBitmapAsync(image: LocalImage): Future<Bitmap?> = decoder.submit(Callable {
    ApplicationContext.INSTANCE.happyGet.invoke().contentResolver.openInputStream(image.uri)?.use { BitmapFactory.decodeStream(it) }
})

@WorkerThread
internal fun getDominantColor(bitmap: Bitmap): String {
    val pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0)
    return String.format("0x%06X", pixel and 0xFFFFFF)
}

internal fun getImageSize(image: LocalImage): Size {
    if (image.width > 0 && image.height > 0) return Size(image.width, image.height)
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    ApplicationContext.INSTANCE.happyGet.invoke().contentResolver.openInputStream(image.uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    return Size(options.outWidth, options.outHeight)
}
