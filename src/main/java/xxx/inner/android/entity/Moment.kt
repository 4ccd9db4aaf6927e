@file:JvmName("MomentKt")

package xxx.inner.android.entity

/** Maps the API's works to their list form. */
fun List<ApiMoment>.toUiMomentList(): List<UiMoment> = map { it.toUiMoment() }
