/*
 * Downloads an image over HTTP with OkHttp on the IO dispatcher and returns the response body as
 * an InputStream, optionally reporting download progress as a percentage. fetch derives a client
 * from the lazily built shared one and, when a progress LiveData is given, adds a network
 * interceptor that wraps successful bodies in ProgressResponseBody. Its forwarding source counts
 * bytes as the returned stream is consumed, so progress moves while the caller reads, not during
 * fetch itself. Failed responses and missing bodies raise ImageNetworkException.
 */
package xxx.inner.android.media.image

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException
import java.io.InputStream

class RemoteImageNetworkOkhttpImpl(
    override val downloadProgress: MutableLiveData<Int>?
) : RemoteImageNetwork {

    companion object {
        // Shared base client; each fetch derives its own client with a progress interceptor
        val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder().build()
        }
    }

    /**
     * Passes content type and length through unchanged and only wraps the source, so the byte
     * count is compared against the declared length.
     */
    class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val downloadProgress: MutableLiveData<Int>
    ) : ResponseBody() {
        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            return Okio.buffer(wrapSource(responseBody.source()))
        }

        private fun wrapSource(source: Source): ForwardingSource {
            return object : ForwardingSource(source) {
                private var totalBytesRead = 0L
                /**
                 * Starting at -1 lets the first read post a value even when it is still 0%.
                 */
                private var lastProgress = -1L
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // A length of zero or less means the size is unknown, so no progress is posted
                    // rather than dividing by it.
                    if (bytesRead > -1L && contentLength() > 0L) {
                        // calculate progress
                        val progress = 100 * totalBytesRead / contentLength()
                        // Posts only when the percentage rises, so many small reads within one
                        // percent post once.
                        if (progress > lastProgress) {
                            lastProgress = progress
                            // The body is read where the returned stream is read (the storage's
                            // IO thread), so progress is posted to the main thread.
                            downloadProgress.postValue(progress.toInt())
                        }
                    }
                    return bytesRead
                }
            }
        }
    }

    override suspend fun fetch(url: String): InputStream {
        return withContext(Dispatchers.IO) {

            val httpClient = RemoteImageNetworkOkhttpImpl.httpClient.newBuilder().run {
                networkInterceptors().clear()
                downloadProgress?.also { downloadProgress ->
                    addNetworkInterceptor { chain ->
                        val oResponse = chain.proceed(chain.request())
                        // Unsuccessful responses pass through unwrapped; fetch throws for them
                        // anyway.
                        if (!oResponse.isSuccessful) return@addNetworkInterceptor oResponse
                        oResponse.newBuilder()
                            .body(oResponse.body()?.let { ProgressResponseBody(it, downloadProgress) })
                            .build()
                    }
                }
                build()
            }

            val response = httpClient.newCall(Request.Builder().url(url).build()).execute()

            if (!response.isSuccessful) {
                throw RemoteImageNetwork.ImageNetworkException(response.toString())
            }

            val body = response.body()
                ?: throw RemoteImageNetwork.ImageNetworkException("response body is null")
            // The caller owns this stream and must close it to release the response.
            body.byteStream()

        }
    }

}
