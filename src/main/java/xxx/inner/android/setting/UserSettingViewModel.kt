package xxx.inner.android.setting

import app.inner.android.ObservableViewModel

/** State of the settings screens: the profile being edited and the SMS countdown. */
class UserSettingViewModel : ObservableViewModel() {
    var code = ""
    var name = ""
    var countDown = 0
    var currentAvatar = ""
    var currentNickName = ""
    var currentSignature = ""
    var currentBirthday = ""
}
