package xxx.inner.android.entity

/** A user as the profile screen keeps it: the subscription level the viewer holds. */
data class UiUser(var subscribedLevel: Int = 0)
