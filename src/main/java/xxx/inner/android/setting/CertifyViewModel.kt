/*
 * Runs real-name certification in three steps. observeCertify loads the account's state into a
 * private LiveData. verifyCertify sends the SDK's meta info with the typed name and ID number to
 * the backend, takes its certify_id and starts the identity SDK's verify. Only a CERTIFIED answer
 * leads to saveRealName, and only a successful save calls onCertified. Failed requests are logged
 * with Timber, and every subscription goes into compositeDisposable.
 */
package xxx.inner.android.setting

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.aliyun.identity.platform.api.IdentityPlatform
import com.aliyun.identity.platform.api.IdentityResponse
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import app.inner.android.R
import app.inner.android.observeNonNull
import xxx.inner.android.BaseViewModel
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor.apiResponseCommonProcessing

/**
 * Real-name certification: the account's state, and a verification opened by the backend for the typed name and ID
 * number (verifiedinit) and run by the identity SDK; only a certified answer saves the name and ID number.
 */
class CertifyViewModel : BaseViewModel() {

    /**
     * Written only by the getRealName answer and read only through observeCertify.
     */
    private val certify = MutableLiveData<UserCertify>()

    fun observeCertify(owner: AppCompatActivity, onCertify: (UserCertify) -> Unit) {
        // The observer is attached before the request starts, so the answer reaches onCertify.
        certify.observeNonNull(owner, onCertify)
        apiResponseCommonProcessing(ApiNetServer.rxRequests.getRealName(), owner)
            .subscribe(certify::setValue, Timber::e)
            .addTo(compositeDisposable)
    }

    fun verifyCertify(activity: Activity, name: String, idNumber: String, onCertified: () -> Unit) {
        // A certify_id that is missing or JSON null becomes an empty string and is still passed to
        // verify.
        apiResponseCommonProcessing(ApiNetServer.rxRequests.initVerifiedUser(IdentityPlatform.getMetaInfo(activity), name, idNumber), activity)
            .subscribe({ init ->
                val certifyId = init.get("certify_id")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                IdentityPlatform.getInstance().verify(certifyId, mapOf()) { response ->
                    activity.runOnUiThread {
                        if (response.code == IdentityResponse.CERTIFIED) saveRealName(activity, name, idNumber, onCertified)
                        else Toast.makeText(activity, activity.getString(R.string.user_certify_failed, response.message), Toast.LENGTH_SHORT).show()
                    }
                    true
                }
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    /**
     * A failed save is only logged, and onCertified is not called.
     */
    private fun saveRealName(activity: Activity, name: String, idNumber: String, onCertified: () -> Unit) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.saveRealName(name, idNumber), activity)
            .subscribe({ onCertified() }, Timber::e)
            .addTo(compositeDisposable)
    }
}
