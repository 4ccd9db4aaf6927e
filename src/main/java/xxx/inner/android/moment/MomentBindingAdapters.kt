@file:JvmName("MomentBindingAdapters")

package xxx.inner.android.moment

import android.view.View
import android.widget.TextView

/** Binding adapters of the moment rows: a note name or article intro shows only when it has text. */
fun setOtherName(view: TextView, otherName: String?) {
    view.text = otherName
    view.visibility = if (otherName.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun setArticleIntro(view: TextView, intro: String?) = setOtherName(view, intro)
