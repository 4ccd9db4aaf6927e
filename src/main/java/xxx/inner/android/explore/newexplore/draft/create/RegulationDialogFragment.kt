package xxx.inner.android.explore.newexplore.draft.create

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inner.android.BaseDialogFragment
import app.inner.android.R

/**
 * The commission rules, shown when a commission screen opens until the user confirms them once: the
 * confirmation is stored as "draftFirstToOpen" in the "dangerous_to_open" preferences the screens read.
 */
class RegulationDialogFragment : BaseDialogFragment() {
    override fun onGetDialogWidthInDp(): Int = 300

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.explore_dialog_draft_regulation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.draft_regulation_ok_tv)!!.setOnClickListener {
            requireActivity().application.getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
                .edit().putInt("draftFirstToOpen", 1).apply()
            dismiss()
        }
    }
}
