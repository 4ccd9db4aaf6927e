package xxx.inner.android

import androidx.fragment.app.Fragment

/** A page with nothing on it, for a pager position that has no page of its own. */
class EmptyFragment : Fragment()
