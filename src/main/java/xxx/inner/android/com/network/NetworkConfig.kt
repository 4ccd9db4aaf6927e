package xxx.inner.android.com.network

import xxx.inner.android.network.ApiHost

/** Where the app's API is: the backend host (the `inner.api.base` setting replaces it, see ApiHost). */
object NetworkConfig {
    @JvmStatic
    val BASE_URL: String
        get() = ApiHost.resolve("https://api.backend.example/")

    /** The same origin under the name the explore activity's service provider reads. */
    val apiOrigin: String get() = BASE_URL
}
