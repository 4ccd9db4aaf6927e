/*
 * Shows a bottom-sheet menu of album actions and forwards the tapped action to a registered
 * communicator. The factory packs the pin id, collect state and author id into the arguments,
 * which are read lazily when the view is built. The view step hides or shows each entry depending
 * on whether the current user is the author, whether the album is pinned and its collect state.
 * Each entry's click flow is launched in this fragment, calls one communicator method and then
 * dismisses the sheet.
 */
package app.inner.android.album.normal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AlbumMoreOptionDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_TOP_ID = "top_id"
        private const val ARG_COLLECT = "collect"
        private const val ARG_AUTHOR_ID = "user_id"

        /**
         * A followId of 0 later reads as "not pinned", and a collect of -1 hides both collect
         * entries.
         */
        fun newInstance(followId: Int, collect: Int, authorId: String) = AlbumMoreOptionDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TOP_ID, followId)
                putInt(ARG_COLLECT, collect)
                putString(ARG_AUTHOR_ID, authorId)
            }
        }
    }

    /**
     * Set only through setCommunicator and never stored in the arguments, so while it is null
     * every entry only dismisses the sheet.
     */
    private var communicator: AlbumCommunicator? = null
    fun setCommunicator(communicator: AlbumCommunicator) { this.communicator = communicator }
    /**
     * These fall back to defaults when arguments are missing: topId 0 shows "set top" for the
     * author, and collect -1 hides both collect entries.
     */
    private val topId by lazy { arguments?.getInt(ARG_TOP_ID) ?: 0 }
    private val collect by lazy { arguments?.getInt(ARG_COLLECT) ?: -1 }
    private val authorId by lazy { arguments?.getString(ARG_AUTHOR_ID) ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.album_dialog_more_action, container, false)

        /*固定项*/
        if (authorId==UserSession.getUserId()) {
            // Any non-zero topId, for example 5, counts as pinned and offers only the cancel
            // entry.
            if(topId == 0){
                view.findViewById<TextView>(R.id.action_set_top)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.action_cancel_top)!!.visibility = View.GONE
            }else{
                view.findViewById<TextView>(R.id.action_set_top)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.action_cancel_top)!!.visibility = View.VISIBLE
            }
        }else{
            //不是作者本人，不能置顶、取消置顶，也不能编辑和删除
            view.findViewById<TextView>(R.id.action_set_top)!!.visibility = View.GONE
            view.findViewById<TextView>(R.id.action_cancel_top)!!.visibility = View.GONE
            // The author branch leaves edit and delete untouched, so for the author they keep
            // whatever visibility the layout gives them.
            view.findViewById<TextView>(R.id.action_edit)!!.visibility = View.GONE
            view.findViewById<TextView>(R.id.action_delete)!!.visibility = View.GONE
        }

        // Values other than 0, 1 or -1 match no branch, leaving both collect entries as the layout
        // defines them.
        when (collect) {
            0 -> {
                view.findViewById<TextView>(R.id.action_cancel_collect)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.action_collect)!!.visibility = View.VISIBLE
            }
            1 -> {
                view.findViewById<TextView>(R.id.action_cancel_collect)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.action_collect)!!.visibility = View.GONE
            }
            -1 -> {
                view.findViewById<TextView>(R.id.action_cancel_collect)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.action_collect)!!.visibility = View.GONE
            }
        }

        /*条目点击回调*/
        view.findViewById<TextView>(R.id.action_set_top)!!.tfClick()
                .onEach {
                    // The callback runs before dismiss so the action is handed over while the
                    // sheet still exists; launchIn(this) requires this fragment to be a
                    // CoroutineScope.
                    communicator?.topBtnClicked()
                    dismiss()
                }
                .launchIn(this)
        view.findViewById<TextView>(R.id.action_cancel_top)!!.tfClick()
                .onEach {
                    communicator?.cancelTopBtnClicked()
                    dismiss()
                }
                .launchIn(this)
        view.findViewById<TextView>(R.id.action_edit)!!.tfClick()
                .onEach {
                    communicator?.editBtnClicked()
                    dismiss()
                }
                .launchIn(this)
        view.findViewById<TextView>(R.id.action_delete)!!.tfClick()
                .onEach {
                    communicator?.deleteBtnClicked()
                    dismiss()
                }
                .launchIn(this)

        view.findViewById<TextView>(R.id.action_collect)!!.tfClick()
                .onEach {
                    communicator?.collectClicked()
                    dismiss()
                }
                .launchIn(this)
        view.findViewById<TextView>(R.id.action_cancel_collect)!!.tfClick()
                .onEach {
                    communicator?.cancelCollectClicked()
                    dismiss()
                }
                .launchIn(this)
        // Hidden entries still have click handlers attached, but a GONE view cannot be tapped.
        return view
    }
}
