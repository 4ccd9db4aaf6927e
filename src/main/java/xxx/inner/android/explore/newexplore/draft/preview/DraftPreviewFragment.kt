/*
 * Fetches one commission's preview by the code stored in its arguments once the view exists, and
 * renders the returned HTML in the rich text view. newInstance and onViewCreated must use the same
 * argument key.
 */
package xxx.inner.android.explore.newexplore.draft.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inner.android.ApiErrorConsumer
import app.inner.android.BaseFragment
import app.inner.android.R
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.common.RichTextView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing

/** A commission's uploaded preview (DraftPreviewActivity with intentDraftHasPreview). */
class DraftPreviewFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.explore_fragment_draft_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument sends an empty code; a response without a bean or content renders an
        // empty string.
        ApiNetServer.rxRequests.viewDraftPreview(arguments?.getString("draftCode").orEmpty())
            .apiResponseCommonProcessing(activity)
            .subscribe({ (view.findViewById<View>(R.id.rtv_draft_preview) as RichTextView).setRichTextHtmlStr(it.draftDemandAndPreviewBean?.content.orEmpty()) },
                ApiErrorConsumer())
            .addTo(compositeDisposable)
    }

    companion object {
        /**
         * Putting the code in arguments keeps it across recreation of the fragment, unlike a
         * field.
         */
        fun newInstance(code: String) = DraftPreviewFragment().apply { arguments = Bundle().apply { putString("draftCode", code) } }
    }
}
