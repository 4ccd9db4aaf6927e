/*
 * Builds an OkHttp client whose interceptor adds a user agent and identity headers to every
 * request, and rewrites GET queries and POST bodies into sorted form parameters with an MD5
 * signature appended. initialize must run first. It keeps the Application for the cache directory,
 * loads or creates a stored device id, and starts a background collector. That collector keeps the
 * token and signing key in the shared Factors in step with the first stored account row.
 * createClient adds the signing interceptor before the body logger, so the logger sees the request
 * after signing.
 */
package xxx.inner.android.com.network

import android.app.Application
import android.content.SharedPreferences
import android.os.Build

import androidx.annotation.Keep

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.ByteString
import timber.log.Timber

import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

import app.inner.android.com.database.AcDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object ApiRequest {
    private var application: Application?   = null
    /**
     * Created once. initialize and its IO collector write to it, and the interceptor reads it on
     * whatever thread OkHttp uses for the call.
     */
    private val factors by lazy { Factors() }
    private var initJob: Job?               = null

    private fun logDebug(message: String) = Timber.d(message)

    /**
     * Rebuilt on every request. Uses the http.agent system property when it is set and not blank;
     * otherwise it builds a string from the OkHttp version and Build fields, collapsing each
     * whitespace run to one space.
     */
    private fun userAgent(): String {
        var defaultAgent = ""
        try {
            val property = System.getProperty("http.agent")
            if (property != null && property.isNotBlank()) defaultAgent = property
        } catch (e: Exception) { Timber.e(e) }
        if (defaultAgent.isBlank()) {
            try {
                defaultAgent = """${okhttp3.internal.Version.userAgent()} (
          V_SDK_INT/${Build.VERSION.SDK_INT};
          V_RELEASE/${Build.VERSION.RELEASE};
          brand/${Build.BRAND};
          board/${Build.BOARD};
          bootloader/${Build.BOOTLOADER};
          device/${Build.DEVICE};
          display/${Build.DISPLAY};
          fingerprint/${Build.FINGERPRINT};
          hardware/${Build.HARDWARE};
          manufacturer/${Build.MANUFACTURER};
          model/${Build.MODEL};
          product/${Build.PRODUCT};
          language/${Locale.getDefault().language} )
        """.trimIndent().replace(Regex("\\s+"), " ")
            } catch (e: Exception) { Timber.e(e) }
        }
        // Escape control and non-ASCII characters (tab excepted)
        val sb = StringBuffer()
        for (c in defaultAgent) {
            if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", c.toInt()))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Version and platform stay at their defaults; with ANDROID the platform header is "1". The
     * other three fields are filled in by initialize.
     */
    @Keep
    data class Factors(
            val aVersionCode: String    = Constants.DEFAULT_CODE.toString(),
            val platformType: String    = Platform.ANDROID.value.toString(),
            var userDeviceId: String    = "",
            var accountToken: String    = "",
            var signatureKey: String    = ""
    ) { enum class Platform(val value: Int) { ANDROID(1), IOS(2) } }

    /**
     * Serialises the body into a buffer and reads it as UTF-8. A null body gives "", and an
     * IOException is logged and also gives "".
     */
    private fun bodyToString(body: RequestBody?) = try {
        val buffer: Buffer = Buffer().also { body?.writeTo(it) }
        buffer.readUtf8()
    } catch (e: IOException) { Timber.e(e); "" }

    /**
     * 16 * 1024 * 1024 = 16777216 bytes under "http" in cacheDir. A path built from the package
     * name is used only when no cacheDir is available.
     */
    private fun createCache() = application?.cacheDir
            ?.let { Cache(File(it, "http"), 16 * 1024L * 1024L) }
            ?: Cache(
                    File("/data/data/${application?.packageName}/cache", "http"),
                    16 * 1024L * 1024L
            )

    // Sorts the non-empty key=value pairs and appends a signature over the decoded pairs plus the key
    private fun sign(params: String, signKey: String): String {
        // TreeMap orders the keys, and a repeated key keeps its last value. A pair that does not
        // split into exactly two non-empty parts is dropped. For example, "b=2&a=1&c=" becomes
        // "a=1&b=2".
        val paramMap = TreeMap<String, String>()
        params.split(Regex("&"))
            .filter { it.isNotEmpty() }
            .forEach { paramStr ->
                paramStr.split(Regex("=")).filter { it.isNotEmpty() }.let {
                    if (it.size == 2)
                        paramMap[it[0]] = it[1]
                }
            }

        var splitSign           = ""
        val paramBuilder        = StringBuilder("")
        paramMap.forEach { entry ->
            paramBuilder.append(splitSign)
                    .append(entry.key)
                    .append("=")
                    .append(entry.value)
            splitSign = "&"
        }
        // The hash covers the decoded text, while the returned string keeps the encoded values.
        // For example, "q=a%20b" is hashed as "q=a b" followed by the key.
        val decodedParamString  = URLDecoder.decode(paramBuilder.toString(), Charsets.UTF_8.name())

        val md5Secret = decodedParamString + signKey

        val signText = ByteString.encodeUtf8(md5Secret).md5().hex()

        // With no usable pairs the result is only "signature=<hex>".
        if (paramBuilder.isNotEmpty()) {
            paramBuilder.append("&")
        }
        paramBuilder.append("signature").append("=").append(signText)

        return paramBuilder.toString()
    }

    /**
     * Only POST and GET are re-signed; other methods get just the headers. header() replaces any
     * existing User-Agent, while addHeader() appends.
     */
    private fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token   = request.newBuilder()
        val header  = token
                .header("User-Agent", userAgent())
                .addHeader("version", factors.aVersionCode)
                .addHeader("platform", factors.platformType)
                .addHeader("udid", factors.userDeviceId)
                .addHeader("ssid", factors.accountToken)

        when(request.method()) {
            "POST" -> {
                val stringBody  = bodyToString(request.body())
                val signature   = sign(stringBody, factors.signatureKey)

                // The whole body is replaced by the signed string and sent as form-urlencoded,
                // whatever its original content type.
                header.post(RequestBody
                        .create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), signature))
            }
            "GET" -> {
                val httpUrlBuilder  = request.url()
                val params          = httpUrlBuilder.encodedQuery()    ?: ""
                val signature       = sign(params, factors.signatureKey)

                // encodedQuery keeps the percent-encoding already in the signed string, so it is
                // not encoded twice.
                header.url(httpUrlBuilder.newBuilder().encodedQuery(signature).build())
            }
        }

        return chain.proceed(header.build())
    }

    /**
     * The finally block runs even when the read throws. A failed or blank read therefore produces
     * a new id, the MD5 hex of a random UUID, which apply() saves asynchronously.
     */
    private fun SharedPreferences.getOrAssignUdid(): String {
        var udid = ""
        val key = "udid"
        try {
            udid = this.getString(key, "") ?: ""
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            if (udid.isBlank()) {
                val randomString = UUID.randomUUID().toString()
                udid = ByteString.encodeUtf8(randomString).md5().hex()
                val editor = this.edit()
                editor.putString(key, udid).apply()
                Timber.d("initialized udid to: \"%s\"", udid)
            }
        }
        return udid
    }

    private fun createInterceptor(): Interceptor = Interceptor { chain -> intercept(chain) }

    fun initialize(application: Application) {
        ApiRequest.application = application
        with(factors) {
            // Factors is shared, so the stored id is read only while the field is still blank.
            if (this.userDeviceId.isBlank()) {
                val preferences =
                        application.getSharedPreferences("dangerous_to_open", 0)
                this.userDeviceId = preferences.run { getOrAssignUdid() }
            }
        }
        // A new collector starts only when none is running, so repeated calls don't stack
        // collectors.
        if (initJob == null || initJob?.isActive == false) initJob = GlobalScope.launch(
                Dispatchers.IO
        ) {
            AcDatabase.getInstance(application)
                .accountDao()
                .flowTokens()
                .collect {
                    // Only the first row is used. An empty table clears both values, so later
                    // requests send an empty ssid and are signed with an empty key.
                    if (it.isNotEmpty()) {
                        it[0].run {
                            factors.accountToken = this.token
                            factors.signatureKey = this.signKey
                        }
                    } else {
                        factors.accountToken = ""
                        factors.signatureKey = ""
                    }
                }
        }
    }

    fun createClient(): OkHttpClient {
        // Logs full headers and bodies at debug level through Timber.
        val interceptor = HttpLoggingInterceptor { logDebug(it) }.apply { level = HttpLoggingInterceptor.Level.BODY }
        return OkHttpClient.Builder()
                .addInterceptor(createInterceptor())
                .addInterceptor(interceptor)
                .cache(createCache())
                .build()
    }

}
