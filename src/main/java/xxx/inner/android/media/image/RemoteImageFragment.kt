/*
 * Shows one image of a browse pager by its index into the activity's RemoteImageBrowseViewModel.
 * The thumbnail URI is set at once. Two LiveData streams for that index then drive the page: the
 * download percentage toggles a progress label, and the cached original file, when it arrives,
 * replaces the thumbnail.
 */
package xxx.inner.android.media.image

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.inner.android.R
import com.facebook.drawee.view.SimpleDraweeView

/** One page of RemoteImageBrowseActivity: the thumbnail, the original's download progress, then the original. */
class RemoteImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.media_image_remote_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The index comes only from the arguments newInstance wrote, so a fragment built without
        // newInstance throws here.
        val index = requireArguments().getInt(KEY_INDEX)
        // The activity made the view model (with its images) before its fragments are created.
        val viewModel = ViewModelProvider(requireActivity()).get(RemoteImageBrowseViewModel::class.java)
        val image = view.findViewById<SimpleDraweeView>(R.id.remote_image_sdv)!!
        val progress = view.findViewById<TextView>(R.id.remote_image_progress_tv)!!
        image.setImageURI(viewModel.getThumbnailUri(index), null)
        // The safe call means an index without a progress stream simply shows no label; observing
        // through viewLifecycleOwner drops the observer with the view.
        viewModel.getProgressLiveData(index)?.observe(viewLifecycleOwner, Observer {
            // Only 0 to 99 shows the label, so 42 shows it and 100 (done) or a negative value
            // hides it; the text is still updated either way.
            progress.visibility = if (it in 0..99) View.VISIBLE else View.GONE
            progress.text = getString(R.string.media_remote_image_progress, it)
        })
        // Null files are ignored, so the thumbnail stays until a real file is cached.
        viewModel.getOriginCacheLiveData(index)?.observe(viewLifecycleOwner, Observer { file ->
            if (file != null) {
                progress.visibility = View.GONE
                image.setImageURI(Uri.fromFile(file), null)
            }
        })
    }

    companion object {
        private const val KEY_INDEX = "index"

        /**
         * Kept in the arguments bundle, the index is restored along with the fragment when the
         * framework recreates it.
         */
        fun newInstance(index: Int) = RemoteImageFragment().apply { arguments = bundleOf(KEY_INDEX to index) }
    }
}
