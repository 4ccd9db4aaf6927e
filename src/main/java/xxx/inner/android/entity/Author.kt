@file:JvmName("AuthorKt")

package xxx.inner.android.entity

/** Maps the API's authors and tags to their screen form. */
fun List<ApiOrigin>.toUiOriginList(): List<UiOrigin> = map { it.toUiOrigin() }
