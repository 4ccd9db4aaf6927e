package xxx.inner.android.network

import java.net.URI

/** The one setting for the API hosts: system property `inner.api.base` (scheme://host:port) replaces the code's host. */
object ApiHost {
    @JvmStatic
    fun resolve(codeUrl: String): String {
        val base = System.getProperty("inner.api.base")?.trimEnd('/')
        if (base.isNullOrBlank()) return codeUrl
        val uri = URI(codeUrl)
        return base + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
