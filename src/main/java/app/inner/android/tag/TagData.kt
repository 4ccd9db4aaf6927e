package app.inner.android.tag

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList

/** Tag-search form state bound by TagSearchFormBinding: the tags picked so far. */
class TagData : BaseObservable() {
    val historyTags = ObservableArrayList<String>()
}
