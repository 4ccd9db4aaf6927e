package xxx.inner.android.entity

/** A work as the lists show it: its id, its title (or text) and its first media. */
data class UiMoment(val id: String = "", val text: String = "", val cover: UiMedia = UiMedia())
