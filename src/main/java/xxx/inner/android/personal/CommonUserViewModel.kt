package xxx.inner.android.personal

import app.inner.android.ObservableViewModel
import xxx.inner.android.com.database.DbUser

/** A user's profile fields as the personal screens bind them, filled from the stored user row. */
open class CommonUserViewModel : ObservableViewModel() {
    var userId = ""
    var nickName = ""
    var avatarUrl = ""
    var bio = ""
    var followCount = 0
    var fanCount = 0
    var browseCount = 0
    var tagNum = 0
    var subscribedLevel = 0
    var certifyName = ""

    open fun mapFromDbUser(dbUser: DbUser) {
        userId = dbUser.code
        nickName = dbUser.nickName
        avatarUrl = dbUser.avatar
        bio = dbUser.introduce
        followCount = dbUser.followCount
        fanCount = dbUser.fansCount
        notifyChange()
    }
}
