/*
 * Lets the user pick one of three loading states for an album article and reports the choice. The
 * initial code comes from the fragment arguments and pre-checks the matching radio button. On
 * save, the radio group's checked id is mapped back to a code and passed to the Communicator. The
 * back button pops the activity's back stack without reporting anything.
 */
package xxx.inner.android.album.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Loading state codes: 1 = loading, 2 = finished, 3 = failed, 0 = nothing selected.
class AlbumCreateNewTypeLoadingStateFragment : BaseFragment() {

    /**
     * Receives the chosen state code each time the save text is clicked.
     */
    interface Communicator {
        fun checkState(type: Int)
    }

    companion object {
        private const val INIT_DEFAULT_LOADING_STATE = "init_default_loading_state"

        /**
         * A type of 0 is stored as 1, so an unselected state opens with loading pre-checked; other
         * values, such as 5, are stored unchanged and then match no button in onViewCreated.
         */
        fun newInstance(type: Int = 1): AlbumCreateNewTypeLoadingStateFragment {
            return AlbumCreateNewTypeLoadingStateFragment().apply {
                arguments = Bundle().also { b ->
                    b.putInt(
                        INIT_DEFAULT_LOADING_STATE,
                        if (type == 0) 1 else type
                    )
                }
            }
        }
    }

    // A parent fragment, when present, is the only candidate; otherwise the host activity.
    private val communicator: Communicator? by lazy {
        // Resolved on the first save click. If a parent fragment exists but doesn't implement
        // Communicator, the result is null and the activity is not tried.
        if (parentFragment != null) {
            parentFragment as? Communicator
        } else {
            activity as? Communicator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.album_fragment_album_create_article_loading_state,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
            .tfClick()
            .onEach {
                // Leaves the screen without calling checkState, so the previous state is kept.
                activity?.supportFragmentManager?.popBackStack()
            }
            .launchIn(this@AlbumCreateNewTypeLoadingStateFragment)

        // Missing arguments yield null, and a missing key yields 1; any value outside 1 to 3
        // leaves the buttons as the layout defines them.
        when (arguments?.getInt(INIT_DEFAULT_LOADING_STATE, 1)) {
            1 -> {
                view.findViewById<RadioButton>(R.id.rb_state_album_article_loading)!!.isChecked = true
            }
            2 -> {
                view.findViewById<RadioButton>(R.id.rb_state_album_article_finish)!!.isChecked = true
            }
            3 -> {
                view.findViewById<RadioButton>(R.id.rb_state_album_article_fail)!!.isChecked = true
            }
        }
        view.findViewById<TextView>(R.id.editing_save_tv)!!
            .tfClick()
            .onEach {
                // The checked id is read at click time, so the report follows the user's latest
                // choice; with no button checked the code is 0, and with no communicator the click
                // does nothing.
                communicator?.checkState(
                    when (view.findViewById<RadioGroup>(R.id.rg_album_article_loading_state)!!.checkedRadioButtonId) {
                        R.id.rb_state_album_article_loading -> 1
                        R.id.rb_state_album_article_finish -> 2
                        R.id.rb_state_album_article_fail -> 3
                        else -> 0
                    }
                )
            }
            .launchIn(this@AlbumCreateNewTypeLoadingStateFragment)
    }
}
