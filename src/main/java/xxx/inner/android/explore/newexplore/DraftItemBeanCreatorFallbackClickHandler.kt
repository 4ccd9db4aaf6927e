/*
 * Opens the user browse screen for a normal draft item's creator on each click event, using the
 * activity resolved from the holder's adapter and sending the creator id as "userId".
 */
package xxx.inner.android.explore.newexplore

import android.content.Intent
import io.reactivex.functions.Consumer
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem
import xxx.inner.android.user.UserBrowseActivity

class DraftItemBeanCreatorFallbackClickHandler(
    private val item: ExploreDraftItem,
    private val holder: ExploreDraftAdapter.DraftNormalItemViewHolder
): Consumer<Unit> {
    override fun accept(t: Unit?) {
        val activity = ExploreDraftAdapter.getActivity(holder.adapter)
        // A null bean, creatorInfo or id becomes an empty string rather than skipping the launch.
        val uid = item.bean()?.creatorInfo?.id ?: ""
        val i = Intent(activity, UserBrowseActivity::class.java)
        i.putExtra("userId", uid)
        activity.startActivity(i)
    }
}
