package xxx.inner.android.com.network

import android.app.Application
import android.content.SharedPreferences
import android.os.Build

import androidx.annotation.Keep

import g.a0
import g.b0
import g.d0
import g.h0
import g.i0
import g.n0.b_2

import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

import xxx.inner.android.com.database.AcDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object ApiRequest {
    private var application: Application?   = null
    private val factors by lazy { Factors() }
    private var initJob: Job?               = null

    private fun logDebug(message: String) = l.a.a.a(message)

    private fun userAgent(): String {
        var defaultAgent = ""
        try {
            val property = System.getProperty("http.agent")
            if (property != null && property.isNotBlank()) defaultAgent = property
        } catch (e: Exception) { l.a.a.c(e) }
        if (defaultAgent.isBlank()) {
            try {
                defaultAgent = """${g.m0.f_2.a()} (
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
            } catch (e: Exception) { l.a.a.c(e) }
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

    @Keep
    data class Factors(
            val aVersionCode: String    = AppVersion.CODE.toString(),
            val platformType: String    = Platform.ANDROID.value.toString(),
            var userDeviceId: String    = "",
            var accountToken: String    = "",
            var signatureKey: String    = ""
    ) { enum class Platform(val value: Int) { ANDROID(1), IOS(2) } }

    private fun bodyToString(body: h0?) = try {
        val buffer: h.f_2 = h.f_2().also { body?.writeTo(it) }
        buffer.p0()
    } catch (e: IOException) { l.a.a.c(e); "" }

    private fun createCache() = application?.cacheDir
            ?.let { g.h_2(File(it, "http"), 16 * 1024L * 1024L) }
            ?: g.h_2(
                    File("/data/data/${application?.packageName}/cache", "http"),
                    16 * 1024L * 1024L
            )

    // Sorts the non-empty key=value pairs and appends a signature over the decoded pairs plus the key
    private fun sign(params: String, signKey: String): String {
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
        val decodedParamString  = URLDecoder.decode(paramBuilder.toString(), Charsets.UTF_8.name())

        val md5Secret = decodedParamString + signKey

        val signText = h.i_2.b.e(md5Secret).u().l()

        if (paramBuilder.isNotEmpty()) {
            paramBuilder.append("&")
        }
        paramBuilder.append("signature").append("=").append(signText)

        return paramBuilder.toString()
    }

    private fun intercept(chain: a0.a): i0 {
        val request = chain.request()
        val token   = request.h()
        val header  = token
                .h("User-Agent", userAgent())
                .a("version", factors.aVersionCode)
                .a("platform", factors.platformType)
                .a("udid", factors.userDeviceId)
                .a("ssid", factors.accountToken)

        when(request.g()) {
            "POST" -> {
                val stringBody  = bodyToString(request.a())
                val signature   = sign(stringBody, factors.signatureKey)

                header.k(h0
                        .create(b0.d("application/x-www-form-urlencoded;charset=UTF-8"), signature))
            }
            "GET" -> {
                val httpUrlBuilder  = request.j()
                val params          = httpUrlBuilder.z()    ?: ""
                val signature       = sign(params, factors.signatureKey)

                header.q(httpUrlBuilder.p().q(signature).c())
            }
        }

        return chain.c(header.b())
    }

    private fun SharedPreferences.getOrAssignUdid(): String {
        var udid = ""
        val key = "udid"
        try {
            udid = this.getString(key, "") ?: ""
        } catch (e: Exception) {
            l.a.a.c(e)
        } finally {
            if (udid.isBlank()) {
                val randomString = UUID.randomUUID().toString()
                udid = h.i_2.b.e(randomString).u().l()
                val editor = this.edit()
                editor.putString(key, udid).apply()
                l.a.a.a("initialized udid to: \"%s\"", udid)
            }
        }
        return udid
    }

    private fun createInterceptor(): a0 = a0 { chain -> intercept(chain) }

    fun initialize(application: Application) {
        ApiRequest.application = application
        with(factors) {
            if (this.userDeviceId.isBlank()) {
                val preferences =
                        application.getSharedPreferences("dangerous_to_open", 0)
                this.userDeviceId = preferences.run { getOrAssignUdid() }
            }
        }
        if (initJob == null || initJob?.isActive == false) initJob = GlobalScope.launch(
                Dispatchers.IO
        ) {
            AcDatabase.getInstance(application)
                .assetDao()
                .getApiFactors()
                .collect {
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

    fun createClient(): d0 {
        val interceptor = b_2 { logDebug(it) }.apply { d(b_2.a.BODY) }
        return d0.b_2()
                .a(createInterceptor())
                .a(interceptor)
                .e(createCache())
                .d()
    }

}
