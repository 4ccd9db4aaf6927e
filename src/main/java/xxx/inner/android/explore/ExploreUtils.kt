package xxx.inner.android.explore

/** Maps the server's recommended-user lists to their UI forms. */
fun List<ApiRecommendUser>.toUiRecommendUserList(): List<UiRecommendUser> = map { it.toUiRecommendUser() }

fun List<ApiExploreUser>.toUiExploreUserList(): List<UiExploreUser> = map { it.toUiExploreUser() }


/** Binding of a recommended user's or tag's subscribe action: state 1 shows it subscribed. */
fun setExploreSubscribeState(view: android.widget.TextView, state: Int) {
    view.setText(if (state == 1) app.inner.android.R.string.explore_subscribed else app.inner.android.R.string.explore_subscribe)
}
