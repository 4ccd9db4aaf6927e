package xxx.inner.android.subser

/** A payment way on the subscription upgrade screen: two icon URLs, a title and a subtitle. */
data class PayItem(
    val serviceName: String? = null,
    val iconResId: String? = null,
    val bgText: String? = null,
    val shortDrawable: String? = null
)
