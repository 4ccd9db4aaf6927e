/*
 * Uploads local images and videos to Alibaba Cloud OSS under random object keys, and builds the
 * metadata or URLs the app needs for them. `initialize` must run before any upload. It builds the
 * client configuration, the token provider and the shared `OSSClient` that every upload reads
 * through `getOssClient`. When the SDK needs credentials, `FederationTokenProvider` fetches STS
 * credentials from the app API and mirrors them into this object's credential fields. An image
 * upload puts the file first, then decodes a downsampled copy on a single-thread executor to get a
 * dominant color, and reads the file bounds for the size.
 */
package xxx.inner.android.mediaupload

import android.app.Application
import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.ApiMedia
import app.inner.android.globalImageUploadUrl
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.media.picker.LocalVideo
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.Credential
import xxx.inner.android.network.CredentialWrap
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Until `initialize` has run, `ossClient` and `credentialProvider` are unassigned lateinit fields,
 * so reading either one throws.
 */
object MediaUploader {

    private lateinit var ossClient: OSSClient
    private lateinit var credentialProvider: FederationTokenProvider

    /**
     * The last STS values, written by the token provider and by `CredentialTokenConsumer`. They
     * stay empty until a fetch returns those fields.
     */
    private var accessKeyId: String = ""
    private var accessKeySecret: String = ""
    private var securityToken: String = ""
    private var expiration: String = ""


    fun initialize(
        application: Application,
        socketTimeout: Int,
        connectionTimeout: Int,
        maxConcurrentRequest: Int,
        isPathStyleAccessEnable: Boolean,
        retryTimes: Int
    ) {
        val configuration = ClientConfiguration().apply {
            setHttpDnsEnable(true)
            setSocketTimeout(socketTimeout)
            setConnectionTimeout(connectionTimeout)
            setMaxConcurrentRequest(maxConcurrentRequest)
            setMaxErrorRetry(retryTimes)
            setPathStyleAccessEnable(isPathStyleAccessEnable)
        }
        // The provider is created first because the `OSSClient` constructor takes it.
        credentialProvider = FederationTokenProvider()

        val ossClientInitializer = OssClientInitializer(application, credentialProvider, configuration)
        // `createClient` assigns the outer object's `ossClient`. `invoke` does the same, so the
        // initializer can also be passed where a `() -> Unit` is expected.
        ossClientInitializer.createClient()
    }


    private class OssClientInitializer(
        private val application: Application,
        private val credentialProvider: FederationTokenProvider,
        private val clientConfiguration: ClientConfiguration
    ) : () -> Unit {

        override fun invoke() {
            createClient()
        }

        fun createClient() {
            val endpoint = ApiHost.resolve("https://oss-accelerate.aliyuncs.com")
            ossClient = OSSClient(application, endpoint, credentialProvider, clientConfiguration)
        }
    }

    private fun getOssClient() = ossClient

    private fun getTokenProvider() = credentialProvider

    private fun setAccessKeyId(keyId: String) {
        this.accessKeyId = keyId
    }

    private fun setAccessKeySecret(accessKeySecret: String) {
        this.accessKeySecret = accessKeySecret
    }

    private fun setSecurityToken(securityToken: String) {
        this.securityToken = securityToken
    }

    private fun setExpiration(expiration: String) {
        this.expiration = expiration
    }


    /**
     * The OSS SDK calls `getFederationToken` when it needs credentials. The API call uses a
     * synchronous `execute()`, so it blocks whichever thread the SDK calls it on.
     */
    class FederationTokenProvider() : OSSFederationCredentialProvider() {
        override fun getFederationToken(): OSSFederationToken? {
            var stsCredential: Credential? = null
            try {
                val data = ApiNetServer.request.getStsCredential().execute().body()
                stsCredential = data?.data?.credential
            } catch (e: Exception) {
                // a failed request falls back to an empty token
            }
            // Only non-null fields are copied, so a missing field keeps its earlier stored value.
            // The returned token uses "" for that same field.
            stsCredential?.run {
                tempAKId?.let { setAccessKeyId(it) }
                tempAKSecret?.let { setAccessKeySecret(it) }
                securityToken?.let { setSecurityToken(it) }
                expiration?.let { setExpiration(it) }
            }
            return OSSFederationToken(
                stsCredential?.tempAKId ?: "",
                stsCredential?.tempAKSecret ?: "", stsCredential?.securityToken ?: "",
                stsCredential?.expiration ?: ""
            )
        }

    }

    private class CredentialTokenConsumer<T> : Consumer<T> {
        override fun accept(t: T) {
            // The cast checks only the `ApiResBody` class at runtime, not the type argument. A `T`
            // of another class throws `ClassCastException`.
            val data = t as ApiResBody<CredentialWrap>
            data.run {
                val stsCredential = this.data?.credential
                stsCredential?.run {
                    tempAKId?.let { setAccessKeyId(it) }
                    tempAKSecret?.let { setAccessKeySecret(it) }
                    securityToken?.let { setSecurityToken(it) }
                    expiration?.let { setExpiration(it) }
                }
            }
        }

    }


    suspend fun uploadImage(
        localImage: LocalImage,
        context: Context,
        response: (url: String) -> Unit,
        finish: () -> Unit,
        onFail: () -> Unit
    ): PutObjectResult = withContext(Dispatchers.IO) {

        val objectKey = buildObjectKey(localImage.uri.toString())
        val request = PutObjectRequest("your-bucket-name", objectKey, localImage.uri.path)

        // The callbacks run on an SDK thread. `response` and `finish` get the URL from there, not
        // on the caller's dispatcher.
        val task = getOssClient().asyncPutObject(request, object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The base URL comes from the global value, then from the `open_save_img_url`
                // preference, then from a fixed default. The result is stored in the global, so
                // later uploads skip the preference read.
                if (globalImageUploadUrl.isNullOrBlank()) {
                    val so = context.getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
                    globalImageUploadUrl = so?.getString("open_save_img_url", "") ?: ""
                    if (globalImageUploadUrl.isNullOrBlank()) {
                        globalImageUploadUrl = "https://media.example/"
                    }
                }
                val url = "$globalImageUploadUrl$objectKey"
                response(url)
                finish()
            }


            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                onFail()
                // `finish` runs after `onFail` as well, so callers can use it for cleanup on both
                // paths.
                finish()
            }
        })

        // Waiting on the task holds this IO coroutine until the upload completes.
        task.result
    }


    suspend fun uploadImage(localImage: LocalImage): ApiMedia = withContext(Dispatchers.IO) {
        val objectKey = buildObjectKey(localImage.uri.toString())

        val request = PutObjectRequest("your-bucket-name", objectKey, localImage.uri.path)
        // `putObject` is synchronous. If it throws, no bitmap is decoded and no `ApiMedia` is
        // returned.
        getOssClient().putObject(request)
        // `get()` blocks until the single decoder thread finishes, so decodes from concurrent
        // uploads run one at a time.
        val bitmap = loadBitmapAsync(localImage).get()

        // A null bitmap, meaning the decode failed, falls back to "0xEAEAEA". A decoded bitmap is
        // recycled once its color is read.
        val dominantColor = bitmap?.let {
            val dc = getDominantColor(it)
            if (!it.isRecycled) {
                it.recycle()
            }
            dc
        } ?: "0xEAEAEA"
        val imageSize = getImageSize(localImage)
        ApiMedia(
            objectKey, localImage.mimeType,
            imageSize.width, imageSize.height, dominantColor
        )
    }

    /** An uploaded image's url, resized by the storage to the view's width in px (kept when the image is narrower). */
    fun buildImageUrl(url: String, viewWidth: Int, width: Int, height: Int): String =
        if (viewWidth <= 0 || width in 1..viewWidth) url else "$url?x-oss-process=image/resize,w_$viewWidth"

    suspend fun uploadImages(mediaList: List<LocalImage>): List<ApiMedia> =
        coroutineScope {
            // Every upload starts before any is awaited, and awaiting in list order keeps the
            // results in input order. If one fails, `coroutineScope` cancels the others and
            // rethrows.
            mediaList.map {
                async { uploadImage(it) }
            }.map { deferred ->
                deferred.await()
            }
        }

    suspend fun upload(localVideo: LocalVideo): String = withContext(Dispatchers.IO) {
        val objectKey = buildObjectKey(localVideo.uri.toString())
        // Only the object key is returned, not a URL.
        getOssClient().putObject(PutObjectRequest("your-bucket-name", objectKey, localVideo.uri.path))
        objectKey
    }

    private fun buildObjectKey(uriStr: String): String =
        "media/" + UUID.randomUUID().toString().replace("-", "") + "." + uriStr.substringAfterLast('/').substringAfterLast('.', "jpg")

    private val decoder = Executors.newSingleThreadExecutor()

    private fun loadBitmapAsync(localImage: LocalImage): Future<Bitmap?> =
        decoder.submit(Callable { BitmapFactory.decodeFile(localImage.uri.path, BitmapFactory.Options().apply { inSampleSize = 8 }) })

    private fun getDominantColor(bitmap: Bitmap): String =
        "0x%06X".format(Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0) and 0xFFFFFF)

    private fun getImageSize(localImage: LocalImage): Size {
        // Only the bounds are decoded, with no pixel allocation. An unreadable file leaves the
        // width and height at -1.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(localImage.uri.path, options)
        return Size(options.outWidth, options.outHeight)
    }
}
