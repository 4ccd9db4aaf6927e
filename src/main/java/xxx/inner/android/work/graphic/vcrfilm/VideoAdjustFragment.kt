/*
 * Shows the first of the passed videos and lets the user delete it or replace it through the video
 * picker child screen. The working list lives in freshMedias, which is restored from saved state
 * before arguments, so an edit survives recreation. Done hands a copy of the list to the receiver;
 * after a delete that list is empty. Back reports a cancel instead. The changeable argument hides
 * the select and delete buttons.
 */
package xxx.inner.android.work.graphic.vcrfilm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.NewBaseFragment
import app.inner.android.R
import app.inner.android.addBy
import app.inner.android.tfClick
import xxx.inner.android.media.image.SimpleImageView
import xxx.inner.android.media.picker.LocalVideo
import xxx.inner.android.media.picker.VideoSelectionFragment
import xxx.inner.android.work.graphic.FreshMedia

/**
 * The video of a video work (argument "issueVideos", one at most): delete it or choose another from the gallery.
 * A modify screen passes changeable = false (its diff never sends the video), so it only shows it.
 */
class VideoAdjustFragment : NewBaseFragment(), VideoSelectionFragment.Receiver {

    interface Receiver {
        fun onVideoAdjustmentDone(freshMedias: ArrayList<FreshMedia>)
        fun onVideoAdjustmentCanceled() {}
    }

    /**
     * This is not kept across recreation, so the host must set it again. Otherwise done and back
     * report to nobody.
     */
    private var receiver: Receiver? = null

    fun setReceiver(receiver: Receiver) {
        this.receiver = receiver
    }

    private lateinit var freshMedias: ArrayList<FreshMedia>

    /**
     * Setting the receiver on each attach makes a picker restored after recreation report here as
     * well.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is VideoSelectionFragment) {
            childFragment.receiver = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read before arguments, so a delete or replacement made before recreation
        // is kept. A missing list becomes empty.
        freshMedias = ArrayList((savedInstanceState ?: requireArguments()).getParcelableArrayList<FreshMedia>("issueVideos") ?: arrayListOf())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("issueVideos", freshMedias)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.work_vcr_film_fragment_video_adjust, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default is true when the argument is absent.
        val changeable = requireArguments().getBoolean("changeable", true)
        view.findViewById<View>(R.id.select_video_btn)!!.visibility = if (changeable) View.VISIBLE else View.GONE
        showVideo()
        view.findViewById<View>(R.id.top_bar_up_back_ac_ib)!!.tfClick().onEach { onBackPressedEvent() }.launchIn(this)
        view.findViewById<View>(R.id.done_adjustment_ac_ib)!!.tfClick().onEach {
            finish()
            // The copy means later changes to this fragment's list do not reach the receiver's
            // list.
            receiver?.onVideoAdjustmentDone(ArrayList(freshMedias))
        }.launchIn(this)
        view.findViewById<View>(R.id.delete_icon_ac_iv)!!.tfClick().onEach {
            // After clearing, showVideo hides the cover frame, and done then reports an empty
            // list.
            freshMedias.clear()
            showVideo()
        }.launchIn(this)
        view.findViewById<View>(R.id.select_video_btn)!!.tfClick().onEach {
            // The picker is asked for one video.
            VideoSelectionFragment.newInstance(1).addBy(childFragmentManager, R.id.va_child_container_fcv)
        }.launchIn(this)
    }

    private fun showVideo() {
        val video = freshMedias.firstOrNull()
        val changeable = requireArguments().getBoolean("changeable", true)
        // The frame is hidden when no video is left. The delete icon below still follows only the
        // changeable flag.
        requireView().findViewById<View>(R.id.video_cover_frame)!!.visibility = if (video == null) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.delete_icon_ac_iv)!!.visibility = if (changeable) View.VISIBLE else View.GONE
        val cover = requireView().findViewById<SimpleImageView>(R.id.video_cover_siv)!!
        // A stored cover string is loaded directly. Otherwise the video's own uri is loaded at the
        // screen's width in pixels.
        when {
            video == null -> {}
            video.coverUriStr != null -> cover.load(video.coverUriStr!!)
            else -> cover.loadImage(video.uri, resources.displayMetrics.widthPixels)
        }
    }

    /** The chosen video replaces the one shown. */
    override fun onVideoSelectionDone(localVideos: List<LocalVideo>) {
        // An empty selection keeps the current video. Otherwise the first chosen video replaces
        // the whole list.
        if (localVideos.isNotEmpty()) {
            freshMedias = arrayListOf(FreshMedia.TRANSFORMER(null).transformFrom(localVideos[0]))
            showVideo()
        }
    }

    /**
     * Back never hands over the edited list; the receiver only learns that the screen was
     * cancelled.
     */
    override fun onBackPressedEvent(): Boolean {
        finish()
        receiver?.onVideoAdjustmentCanceled()
        return true
    }

    companion object {
        fun newInstance(freshMedias: ArrayList<FreshMedia>, changeable: Boolean = true) = VideoAdjustFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("issueVideos", freshMedias)
                putBoolean("changeable", changeable)
            }
        }
    }
}
