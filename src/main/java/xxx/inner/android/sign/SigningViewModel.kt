/*
 * Holds the sign-in and sign-up form fields bound to views, validates them, and sends them to the
 * account endpoints through ApiResponseProcessor. Login, registration and password-reset results
 * are stored locally by a mapper, which also turns them into a state code. onCommonSuccess then
 * publishes that code to accountState. Every request except registerStepTwo sets isRequesting on
 * subscribe, and all of them clear it on finish. A 60-second countdown stops repeated SMS requests
 * for the same number and purpose.
 */
package xxx.inner.android.sign

import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date
import kotlin.concurrent.thread
import app.inner.android.ApiErrorConsumer
import app.inner.android.ObservableViewModel
import app.inner.android.com.database.UserSession
import xxx.inner.android.common2.Sha1Utils
import xxx.inner.android.entity.Account
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.network.ApiRxRequests
import xxx.inner.android.network.SmsUsage
import app.inner.android.regexNickname

class SigningViewModel : ObservableViewModel() {
  @Bindable var callingCode: String = ""
  @Bindable var mobileNumber: String = ""
    set(value) {
      // Setting an equal value does nothing, so bound views are not notified again.
      if (field != value) {
        field = value
        notifyPropertyChanged(25)
      }
    }
  /**
   * -1 means no SMS countdown is running; otherwise it holds the whole seconds left.
   */
  @Bindable var smsCountDown: Int = -1
    set(value) {
      if (field != value) {
        field = value
        notifyPropertyChanged(36)
      }
    }
  @Bindable var smscode: String = ""
    set(value) {
      if (field != value) {
        field = value
        notifyPropertyChanged(37)
      }
    }
  @Bindable var password: String = ""
    set(value) {
      if (field != value) {
        field = value
        notifyPropertyChanged(29)
      }
    }

  @Bindable var nickName: String = ""
    set(value) {
      if (field != value) {
        field = value
        notifyPropertyChanged(28)
      }
    }

  private var sexId: Int = 2
  var sex: String = ""

  val avatar = MutableLiveData<LocalImage>()

  /**
   * The number and purpose of the last SMS request, which smscodeObtain compares to decide whether
   * to skip a new one.
   */
  private var mPreviousNumberToGetSmscode: String? = null
  private var mPreviousUsageToGetSmscode: SmsUsage? = null
  /**
   * Runs 60 s with 1 s ticks; for example, 59 500 ms left becomes 59 through integer division.
   */
  private val mCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
      smsCountDown = (millisUntilFinished / 1000).toInt()
    }

    override fun onFinish() {
      smsCountDown = -1
    }
  }

  val accountState = MutableLiveData<Account.State>()
  val isRequesting = MutableLiveData<Boolean>()

  fun isSmscodeValid(): Boolean {
    // Writes the stripped code back into the field, so "123 456" becomes "123456" and passes the
    // six-character check.
    smscode = Regex("\\s").replace(smscode, "")
    return smscode.length == 6
  }

  fun isPasswordValid(): Boolean {
    // Counts raw characters, including spaces, from 6 to 18 inclusive.
    return password.length in 6..18
  }

  fun isNickNameValid(): Boolean {
    // Trims and removes inner whitespace before matching, and stores the cleaned name back into
    // the field.
    nickName = Regex("\\s").replace(nickName.trim(), "")
    return regexNickname.matches(nickName)
  }

  private fun onCommonSuccess(integer: Int?) {
    // Skips a code equal to the current state so observers are not triggered twice. Codes not
    // listed below, such as -1 or null, leave the state unchanged.
    if (accountState.value?.v == integer) return
    when (integer) {
      Account.State.LOGIN_SUCCESS.v -> accountState.value = Account.State.LOGIN_SUCCESS
      Account.State.NEED_REGISTER.v -> accountState.value = Account.State.NEED_REGISTER
      Account.State.UN_FINISH_TWO.v -> accountState.value = Account.State.UN_FINISH_TWO
      Account.State.UN_FINISH_THREE.v -> accountState.value = Account.State.UN_FINISH_THREE
    }
  }

  /**
   * Works like RegStateMapper. It also marks an account with no lastLogin as valid and gives it
   * the current time.
   */
  private fun loginMapper(dataWrap: ApiRxRequests.AccountWrap): Int? {
    val account = dataWrap.apiAccount
    thread {
      val dbAccount = Account.convert(account)
      dbAccount.isLogin = true
      if (dbAccount.lastLogin == null) {
        dbAccount.isValid = true
        dbAccount.lastLogin = Date()
      }
      UserSession.database.accountDao().clearLogin()
      UserSession.database.accountDao().insert(dbAccount)
    }
    return account?.regState ?: -1
  }

  fun accountExistence(activity: Activity): Disposable {
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.checkRegister(callingCode, mobileNumber), activity)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer<JsonObject> { jsonObject ->
          val value = jsonObject.get("is_register")?.asInt

          // Any other or missing is_register value leaves accountState as it was.
          when(value) {
            0 -> accountState.value = Account.State.NEED_REGISTER
            1 -> accountState.value = Account.State.CAN_TRY_LOGIN
          }
        }, ApiErrorConsumer())
  }

  private fun resetSmsCountDown() {
    mCountDownTimer.cancel()
    smsCountDown = -1
  }

  fun smscodeObtain(smsUsage: SmsUsage, activity: Activity): Disposable? {
    val previousMobileNumber = mPreviousNumberToGetSmscode
    val previousUsageToGetSmscode = mPreviousUsageToGetSmscode
    if (previousMobileNumber != null && previousUsageToGetSmscode != null) {
      val mobile = mobileNumber
      if (mobile == previousMobileNumber) {
        // Returns null with no request while a countdown for the same number and purpose is still
        // running.
        if (smsUsage == previousUsageToGetSmscode && smsCountDown > -1) {
          return null
        }
      }
      // A different number or purpose cancels the running countdown, so the new request starts
      // from idle.
      resetSmsCountDown()
    }
    // Stored before the request, while the countdown starts only on success. After a failed send,
    // smsCountDown stays -1 and a retry goes through.
    mPreviousNumberToGetSmscode = mobileNumber
    mPreviousUsageToGetSmscode = smsUsage
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.sendSms(callingCode, mobileNumber, smsUsage.value), activity)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(
            Consumer { mCountDownTimer.start() },
            ApiErrorConsumer()
        )
  }

  fun smscodeLogin(activity: Activity): Disposable {
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.loginBySms(callingCode, mobileNumber, smscode), activity)
        .map(::loginMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), ApiErrorConsumer())
  }

  fun passwordLogin(activity: Activity): Disposable {
    // The password is sent as its SHA-1 digest, as in registration and reset.
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.loginByPassword(callingCode, mobileNumber, Sha1Utils.sha1(password)), activity)
        .map(::loginMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), ApiErrorConsumer())
  }

  fun registerStepOne(activity: Activity): Disposable {
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.registerFull(
        callingCode,
        mobileNumber,
        smscode,
        Sha1Utils.sha1(password)
    ), activity)
        .map(::loginMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), ApiErrorConsumer())
  }

  fun passwordReset(activity: Activity): Disposable {
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.recoverPassword(
        callingCode,
        mobileNumber,
        smscode,
        Sha1Utils.sha1(password)
    ), activity)
        .map(RegStateMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), ApiErrorConsumer())
  }

  fun registerStepTwo(activity: Activity, apiMedia: ApiMedia?, onSaved: () -> Unit): Disposable {
    // With no media, an empty string is sent as the avatar.
    val avatarJson = if(apiMedia == null) "" else Gson().toJson(apiMedia)
    return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.registerAccount(nickName, avatarJson), activity)
        .map(LoginResultMapper)
        .doFinally { isRequesting.value = false }
        .subscribe(Consumer { onCommonSuccess(it); onSaved() }, ApiErrorConsumer())
  }
}
