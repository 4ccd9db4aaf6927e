package xxx.inner.android

import xxx.inner.android.media.image.AvatarDraweeView

/** Loads a user's avatar with the kind icon of their account into an avatar view. */
object AvatarLoader {
    fun load(view: AvatarDraweeView, avatarUrl: String, kindIconUrl: String?) = view.loadAvatarAndKindIcon(avatarUrl, kindIconUrl)
}
