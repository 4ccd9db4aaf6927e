package xxx.inner.android.explore

import android.view.View

/** Binding of an explore grid cell's type badge: shown for items that are not plain works. */
fun showExploreType(view: View, type: Int?) {
    view.visibility = if (type == null || type == ExploreObjectType.MOMENT.value) View.GONE else View.VISIBLE
}

/** Binding of a user cell's background: the colour of its media ("0xRRGGBB"), grey when it has none. */
fun setBackground(view: View, rgbStr: String?) {
    view.setBackgroundColor(rgbStr?.replace("0x", "FF", true)?.toLongOrNull(16)?.toInt() ?: 0xFFEAEAEA.toInt())
}
