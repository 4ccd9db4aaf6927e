package xxx.inner.android.message

/** Kind of a chat's other side. */
enum class TargetKind(val value: Int) { USER(1), TAG(2) }
