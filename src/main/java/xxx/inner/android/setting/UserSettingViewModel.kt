package xxx.inner.android.setting

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.inner.android.ErrorConsumer
import app.inner.android.ObservableViewModel
import app.inner.android.com.database.UserSession
import app.inner.android.regexNickname
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.sign.LoginRegisterActivity

/**
 * State of the settings screens: the signed-in user's profile as the edit screens show it, the bound phone, and
 * the SMS countdown of the phone check, phone binding and account cancelling. Property ids: 3 avatar, 28 nickname,
 * 5 birthday, 19 signature, 36 countdown.
 */
class UserSettingViewModel : ObservableViewModel() {
    var currentAvatar = ""
        set(value) { field = value; notifyPropertyChanged(3) }
    var currentNickName = ""
        set(value) { field = value; notifyPropertyChanged(28) }
    var currentBirthday = ""
        set(value) { field = value; notifyPropertyChanged(5) }
    var currentSignature = ""
        set(value) { field = value; notifyPropertyChanged(19) }
    var callingCode = ""
    var hiddenMobNum = ""
    var countDown = -1
        set(value) { field = value; notifyPropertyChanged(36) }

    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            countDown = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {
            countDown = -1
        }
    }

    /** Loads the signed-in user's profile and bound phone. */
    fun initData() {
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.viewUser(UserSession.getUserId()), null)
            .subscribe(Consumer { wrap ->
                val user = wrap.apiUser ?: return@Consumer
                currentAvatar = user.avatar?.url.orEmpty()
                currentNickName = user.originName.orEmpty()
                currentBirthday = user.birthday.orEmpty()
                currentSignature = user.introduction.orEmpty()
                callingCode = user.callingCode.orEmpty()
                hiddenMobNum = user.hiddenMobNum.orEmpty()
                notifyChange()
            }, ErrorConsumer()))
    }

    fun isValidNickName(nickName: String) = regexNickname.matches(nickName)

    fun isValidIntro(intro: String) = intro.length <= 60

    fun saveNickName(nickName: String) {
        currentNickName = nickName
    }

    fun saveIntroduction(intro: String) {
        currentSignature = intro
    }

    /** Saves one profile field on the server (key as the API names it), then runs onSaved. */
    fun updateUserInfo(key: String, value: String, activity: Activity?, onSaved: () -> Unit) {
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.updateUserInfo(key, value), activity)
            .subscribe(Consumer { onSaved() }, ErrorConsumer()))
    }

    /** Sends a code to the bound phone, to check it before binding another. */
    fun smsCodeSend(activity: Activity?) {
        if (countDown > -1) return
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.sendUnbindSms(), activity)
            .subscribe(Consumer { countDownTimer.start() }, ErrorConsumer()))
    }

    /** Sends a code to the phone that is to be bound. */
    fun requestSmsCode(callingCode: String, phoneNumber: String, activity: Activity?) {
        if (countDown > -1) return
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.sendBindSms(callingCode, phoneNumber), activity)
            .subscribe(Consumer { countDownTimer.start() }, ErrorConsumer()))
    }

    fun resetSmsState() {
        countDownTimer.cancel()
        countDown = -1
    }

    /** Sends the code that confirms cancelling the account. */
    fun cancelAccount(activity: Activity?) {
        if (countDown > -1) return
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.sendDisableSms(), activity)
            .subscribe(Consumer { countDownTimer.start() }, ErrorConsumer()))
    }

    /** Cancels the account with the code sent to its phone; the local accounts go and the sign screens open. */
    fun verifyMobile(activity: Activity?, smsCode: String) {
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.disableBySms(smsCode), activity)
            .subscribe(Consumer {
                UserSession.database.clearAllTables()
                activity?.startActivity(Intent(activity, LoginRegisterActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }, ErrorConsumer()))
    }

    fun notifyUserChanged() = notifyChange()

    override fun onCleared() {
        countDownTimer.cancel()
        super.onCleared()
    }
}
