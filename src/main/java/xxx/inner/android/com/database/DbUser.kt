/*
 * Holds one user's profile text, school details, follow flag and activity counts in mutable
 * properties. Calling the primary constructor with no arguments gives zero counts, while the
 * explicit no-argument constructor gives -1, so the two empty forms differ.
 */
package xxx.inner.android.com.database

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so any code that
 * finds the properties by name still sees them.
 */
@Keep
data class DbUser(
    var code: String = "",
    var avatar: String = "",
    var sexStr: String = "",
    var realName: String = "",
    var nickName: String = "",
    var showName: String = "",
    var birthDate: String = "",
    var livingCity: String = "",
    var graduatedFrom: String = "",
    var graduatedId: Long = -1,
    var enrolledYear: Int = -1,
    var kindId: Int = 0,
    var kindIcon: String = "",
    var introduce: String = "",
    var bgColorLt: String = "",

    var bgColorRb: String = "",
    var isFollow: Int = 0,
    var followCount: Int = 0,
    var fansCount: Int = 0,
    var postedCount: Int = 0,
    var likedCount: Int = 0,
    var spreadCount: Int = 0,
    var sharedCount: Int = 0,
    var commentedCount: Int = 0,

    var hiddenMobNum: String = "",
    var sexCanUpdate: Int = 0,
    var callingCode: String = ""
) {
    // The no-argument form marks the follow and count fields as unset with -1
    constructor() : this(
        "", "", "", "", "", "", "", "", "", -1L, -1, 0, "", "", "", "",
        -1, -1, -1, -1, -1, -1, -1, -1, "", 0, ""
    )
}
