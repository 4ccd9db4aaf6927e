package xxx.inner.android.explore

/** Maps the server's recommended-user lists to their UI forms. */
fun List<ApiRecommendUser>.toUiRecommendUserList(): List<UiRecommendUser> = map { it.toUiRecommendUser() }

fun List<ApiExploreUser>.toUiExploreUserList(): List<UiExploreUser> = map { it.toUiExploreUser() }

