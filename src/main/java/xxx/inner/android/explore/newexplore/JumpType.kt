package xxx.inner.android.explore.newexplore

/** What a JumpObject's jump_target names (its jump_type); JumpKt.jump opens the matching screen. */
enum class JumpType(val value: Int) {
    USER_DETAIL(1), TAG_DETAIL(2), WORK_DETAIL(3), ALBUM_DETAIL(4), H5(5), ACTIVITY_DETAIL(6),
    EXPLORE_USER(7), EXPLORE_WORK(8), EXPLORE_TAG_USER(9), EXPLORE_TAG_WORK(10), ALBUM_LIST(11)
}
