package app.inner.android

import androidx.fragment.app.Fragment

/** The loading overlay of the album editors while a request runs; it takes the touches under it. */
class LoadingFragment : Fragment(R.layout.album_frag_loading)
