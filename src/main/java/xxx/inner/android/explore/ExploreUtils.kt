package xxx.inner.android.explore

import app.inner.android.R

/** Maps the server's recommended-user lists to their UI forms. */
fun List<ApiRecommendUser>.toUiRecommendUserList(): List<UiRecommendUser> = map { it.toUiRecommendUser() }

fun List<ApiExploreUser>.toUiExploreUserList(): List<UiExploreUser> = map { it.toUiExploreUser() }

/** Binding of a recommended user's or tag's subscribe badge: 1 subscribed, else the action. */
fun setExploreSubscribeState(view: android.widget.TextView, state: Int) {
    view.setText(if (state == 1) R.string.explore_subscribed else R.string.explore_subscribe)
}
