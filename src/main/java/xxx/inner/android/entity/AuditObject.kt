package xxx.inner.android.entity

/** A work's review state as the grids label it: [type] (see [AuditType]) and its short description. */
data class AuditObject(val type: Int? = null, val sDesc: String? = null)

/** The review states a grid cell labels. */
enum class AuditType(val v: Int) {
    IN_REVIEW(1), SHIELDING(2)
}
