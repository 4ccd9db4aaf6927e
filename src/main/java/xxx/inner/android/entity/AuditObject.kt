package xxx.inner.android.entity

/** A work's review state as its grid cell shows it: type (AuditType.v) and the label text. */
data class AuditObject(val type: Int? = null, val sDesc: String = "")

/** Review states of a work: shown as is, in review (yellow label), shielded (red label). */
enum class AuditType(val v: Int) {
    NORMAL(1), IN_REVIEW(2), SHIELDING(3)
}
