package xxx.inner.android.explore.newexplore

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.com.network.ApiClient

class ExploreTalkViewModel() {
    private val exploreRepository by lazy { Repository() }

    class Repository {
        private val talkNetwork by lazy { Network() }

        class Network {
            private val talkRequest by lazy {
                Retrofit.Builder()
                    .baseUrl("https://api.sample.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiClient.okHttpClient())
                    .build()
                    .create(Request::class.java)
            }
        }
    }
}
