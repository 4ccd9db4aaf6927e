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
import app.inner.android.AccountExistenceErrorHandler
import app.inner.android.ObservableViewModel
import app.inner.android.PasswordLoginErrorHandler
import app.inner.android.PasswordResetErrorHandler
import app.inner.android.RegisterStepTwoErrorHandler
import app.inner.android.SmsCodeLoginErrorHandler
import app.inner.android.SmsCodeObtainErrorHandler
import app.inner.android.UploadAvatarErrorHandler
import app.inner.android.com.database.UserSession
import xxx.inner.android.common2.DigestHash
import xxx.inner.android.entity.Account
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiRxRequests
import xxx.inner.android.network.SmsUsage
import xxx.inner.android.network.apiResponseCommonProcessing
import app.inner.android.regexNickname

class SigningViewModel : ObservableViewModel() {
  @Bindable var callingCode: String = ""
  @Bindable var mobileNumber: String = ""
    set(value) {
      if (field != value) {
        field = value
        notifyPropertyChanged(25)
      }
    }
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

  private var mPreviousNumberToGetSmscode: String? = null
  private var mPreviousUsageToGetSmscode: SmsUsage? = null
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
    smscode = Regex("").replace(smscode, "")
    return smscode.length == 6
  }

  fun isPasswordValid(): Boolean {
    return password.length in 6..18
  }

  fun isNickNameValid(): Boolean {
    nickName = Regex("").replace(nickName.trim(), "")
    return regexNickname.matches(nickName)
  }

  private fun onCommonSuccess(integer: Int?) {
    if (accountState.value?.v == integer) return
    when (integer) {
      Account.State.LOGIN_SUCCESS.v -> accountState.value = Account.State.LOGIN_SUCCESS
      Account.State.NEED_REGISTER.v -> accountState.value = Account.State.NEED_REGISTER
      Account.State.UN_FINISH_TWO.v -> accountState.value = Account.State.UN_FINISH_TWO
      Account.State.UN_FINISH_THREE.v -> accountState.value = Account.State.UN_FINISH_THREE
    }
  }

  private fun loginMapper(dataWrap: ApiRxRequests.AccountWrap): Int? {
    val account = dataWrap.account
    thread {
      val dbAccount = Account.convert(account)
      dbAccount.login = true
      if (dbAccount.isFirstLogin) {
        dbAccount.needSync = true
        dbAccount.lastLoginTime = Date()
      }
      UserSession.database.accountDao().saveAccount(dbAccount)
    }
    return account?.regState ?: -1
  }

  fun accountExistence(activity: Activity): Disposable {
    return ApiNetServer.rxRequests.checkAccountExistence(callingCode, mobileNumber)
        .apiResponseCommonProcessing(activity)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer<JsonObject> { jsonObject ->
          val value = jsonObject.get("is_register")?.asInt

          when(value) {
            0 -> accountState.value = Account.State.NEED_REGISTER
            1 -> accountState.value = Account.State.CAN_TRY_LOGIN
          }
        }, AccountExistenceErrorHandler())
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
        if (smsUsage == previousUsageToGetSmscode && smsCountDown > -1) {
          return null
        }
      }
      resetSmsCountDown()
    }
    mPreviousNumberToGetSmscode = mobileNumber
    mPreviousUsageToGetSmscode = smsUsage
    return ApiNetServer.rxRequests.requestSmsCode(callingCode, mobileNumber, smsUsage.value)
        .apiResponseCommonProcessing(activity)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(
            Consumer { mCountDownTimer.start() },
            SmsCodeObtainErrorHandler()
        )
  }

  fun smscodeLogin(activity: Activity): Disposable {
    return ApiNetServer.rxRequests.loginWithSmsCode(callingCode, mobileNumber, smscode)
        .apiResponseCommonProcessing(activity)
        .map(::loginMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), SmsCodeLoginErrorHandler())
  }

  fun passwordLogin(activity: Activity): Disposable {
    return ApiNetServer.rxRequests.loginWithPassword(callingCode, mobileNumber, DigestHash.sha1(password))
        .apiResponseCommonProcessing(activity)
        .map(::loginMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), PasswordLoginErrorHandler())
  }

  fun registerStepOne(activity: Activity): Disposable {
    return ApiNetServer.rxRequests.registerStepTwo(
        callingCode,
        mobileNumber,
        smscode,
        DigestHash.sha1(password)
    )
        .apiResponseCommonProcessing(activity)
        .map(::loginMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), RegisterStepTwoErrorHandler())
  }

  fun passwordReset(activity: Activity): Disposable {
    return ApiNetServer.rxRequests.resetPassword(
        callingCode,
        mobileNumber,
        smscode,
        DigestHash.sha1(password)
    )
        .apiResponseCommonProcessing(activity)
        .map(RegStateMapper)
        .doFinally { isRequesting.value = false }
        .doOnSubscribe { isRequesting.value = true }
        .subscribe(Consumer(this::onCommonSuccess), PasswordResetErrorHandler())
  }

  fun registerStepTwo(activity: Activity, apiMedia: ApiMedia?): Disposable {
    val avatarJson = if(apiMedia == null) "" else Gson().toJson(apiMedia)
    return ApiNetServer.rxRequests.updateProfile(nickName, avatarJson)
        .apiResponseCommonProcessing(activity)
        .map(LoginResultMapper)
        .doFinally { isRequesting.value = false }
        .subscribe(Consumer(this::onCommonSuccess), UploadAvatarErrorHandler())
  }
}
