/*
 * Shows a bottom sheet offering three kinds of work to create (picture, article or video film) and
 * opens the matching creation activity for whichever entry is tapped. Each entry's click flow is
 * collected in the fragment's own main-thread coroutine scope. The collectors are set up in
 * onViewCreated, once the layout from onCreateView exists, and the scope is cancelled in
 * onDestroyView.
 */
package xxx.inner.android.work

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.inner.android.R
import app.inner.android.tfClick
import xxx.inner.android.work.article.ArticleCreateActivity
import xxx.inner.android.work.graphic.picture.PictureCreateActivity
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmCreateActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChooseCreateTypeFragment : BottomSheetDialogFragment(), CoroutineScope by MainScope() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.publish_fragment_choose_work_type,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() succeeds here because onCreateView has already returned the inflated
        // layout. The !! turns a missing id into an immediate crash instead of a silently dead
        // entry.
        val imageWorkTypeTv = requireView().findViewById<AppCompatTextView>(R.id.image_work_type_ac_tv)!!
        imageWorkTypeTv.tfClick().onEach {
            startActivity(
                Intent(context, PictureCreateActivity::class.java)
            )
            // The activity is started before dismissing, so the sheet closes only after the launch
            // request has been made. All three handlers keep this same order.
            dismiss()
        }.launchIn(this)
        val articleWorkTypeTv = requireView().findViewById<AppCompatTextView>(R.id.article_work_type_ac_tv)!!
        articleWorkTypeTv.tfClick().onEach {
            startActivity(
                Intent(context, ArticleCreateActivity::class.java)
            )
            dismiss()
        }.launchIn(this)
        val videoWorkTypeTv = requireView().findViewById<AppCompatTextView>(R.id.video_work_type_ac_tv)!!
        videoWorkTypeTv.tfClick().onEach {
            startActivity(
                Intent(context, VcrFilmCreateActivity::class.java)
            )
            dismiss()
        }.launchIn(this)
    }

    override fun onDestroyView() {
        // Cancelling the scope stops all three click collectors before the view is torn down, so a
        // late click cannot start an activity from a fragment with no view.
        cancel()
        super.onDestroyView()
    }
}
