package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

/** A draft-commission answer object (its members are added where the draft screens read them). */
@Keep
class DraftDetailBean
