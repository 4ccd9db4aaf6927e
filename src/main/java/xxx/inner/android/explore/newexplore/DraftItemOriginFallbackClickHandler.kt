/*
 * Opens the user browse screen for a normal draft item's origin on each click event, launched from
 * the activity that the holder's adapter resolves to.
 */
package xxx.inner.android.explore.newexplore

import android.content.Intent
import io.reactivex.functions.Consumer
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem
import xxx.inner.android.user.UserBrowseActivity

class DraftItemOriginFallbackClickHandler(
    private val item: ExploreDraftItem,
    private val holder: ExploreDraftAdapter.DraftNormalItemViewHolder
): Consumer<Unit> {
    override fun accept(t: Unit?) {
        val activity = ExploreDraftAdapter.getActivity(holder.adapter)
        // If origin() or its id is null, the launch still happens, with an empty "userId".
        val uid = item.origin()?.id ?: ""
        val i = Intent(activity, UserBrowseActivity::class.java)
        i.putExtra("userId", uid)
        activity.startActivity(i)
    }
}
