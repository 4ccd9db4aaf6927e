package xxx.inner.android.explore.newexplore

/** A row of the commission page's list: its [type] (an [ExploreDraftRowType]) and what it shows. */
class ExploreDraftRow(val type: Int, val data: Any?)

enum class ExploreDraftRowType(val type: Int) {
    TITLE_FOR_CREATE(0), USER(1), TITLE_FOR_NORMAL(2), NONE(3)
}
