package xxx.inner.android.entity

/** Kind of an origin (author or tag), with its API code. */
enum class OriginType(val v: Int) { USER(1), TAG(2) }
