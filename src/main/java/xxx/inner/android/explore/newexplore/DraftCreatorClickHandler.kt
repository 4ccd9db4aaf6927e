/*
 * Opens the user browse screen for a draft's creator each time this RxJava Consumer receives a
 * click event, passing the creator's id as the "userId" extra.
 */
package xxx.inner.android.explore.newexplore

import android.content.Intent
import android.view.View
import io.reactivex.functions.Consumer
import xxx.inner.android.explore.newexplore.draft.ExploreDraftUserBean as CreatorMessageDraft
import xxx.inner.android.user.UserBrowseActivity

class DraftCreatorClickHandler(
    private val draft: CreatorMessageDraft,
    private val holder: ExploreDraftAdapter.DraftCreatorMessageViewHolder,
    private val view: View
): Consumer<Unit> {
    override fun accept(t: Unit?) {
        // The screen is launched from the clicked view's own context, and the Unit event value is
        // ignored.
        val i = Intent(view.context, UserBrowseActivity::class.java)
        i.putExtra("userId", draft.userId())
        view.context.startActivity(i)
    }
}
