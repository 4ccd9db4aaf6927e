package xxx.inner.android.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.inner.android.R

/** The loading overlay of the share screens; it takes the touches under it. */
class ShareLoadingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.share_frag_loading, container, false).apply { isClickable = true }
}
