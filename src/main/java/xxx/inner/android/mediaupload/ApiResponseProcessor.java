/*
 * Turns a Single of wrapped API responses into a Single of their payload. Upstream work runs on
 * the io scheduler and the mapping runs on the main thread. Any server message is shown as a
 * toast. The re-login code clears stored data and restarts at the login screen. Any code other
 * than success fails the Single with the code as its error message.
 */
package xxx.inner.android.mediaupload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.concurrent.ThreadsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

import xxx.inner.android.network.ApiResBody;
import xxx.inner.android.sign.LoginRegisterActivity;

public final class ApiResponseProcessor {

    public static final <T> Single<T> apiResponseCommonProcessing(Single<ApiResBody<T>> apiResBodyQ, final Activity activity) {
        // Because observeOn comes before map, apply runs on the main thread, which the toast and
        // startActivity calls need.
        Single<T> single = apiResBodyQ.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<ApiResBody<T>, T>() {
            @Override
            public T apply(ApiResBody<T> apiResBody) throws Exception {
                ApiResBody<T> response = apiResBody;
                if (!StringsKt.isBlank((CharSequence) String.valueOf(response.getMsg()))) {
                    Activity currentActivity = activity;
                    if (currentActivity != null) {
                        Toast.makeText(currentActivity.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Timber.d("response message can not be toasted: " + response.getMsg());
                    }
                }
                // A re-login response still reaches the throw below unless its code equals the
                // success code, so the subscriber also receives an error.
                if (response.getCode() != null && response.getCode() == ApiResponseCode.R_LOGIN.getCode()) {
                    // Clear the stored data on a background thread, then send the user to log in again
                    ThreadsKt.thread(true, false, null, null, -1, ClearCacheLambda.INSTANCE);
                    Activity launchingActivity = activity;
                    if (launchingActivity != null) {
                        Intent intent = new Intent((Context) launchingActivity, LoginRegisterActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        intent.setFlags(268468224);
                        launchingActivity.startActivity(intent);
                    }
                }
                if (response.getCode() != null && response.getCode() == ApiResponseCode.SUCCESS.getCode()) {
                    return response.getData();
                }
                // A non-success or null code fails the Single, and the exception message is the
                // code as text, for example "null" when no code was sent.
                throw new Exception(String.valueOf(response.getCode()));
            }
        });
        return single;
    }
}
