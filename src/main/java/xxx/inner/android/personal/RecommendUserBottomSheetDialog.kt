/*
 * Builds a bottom sheet from a subscribe answer. The public constructor stores the answer as JSON
 * in the arguments, and the lazy property parses it back on first use. onCreateView shows its
 * title and maps each recommended user to the rows ExploreUserAdapter draws, with the answer's
 * description as the tip header.
 */
package xxx.inner.android.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.R
import xxx.inner.android.explore.ApiExploreUser
import xxx.inner.android.explore.ExploreUserAdapter
import xxx.inner.android.explore.Production
import xxx.inner.android.explore.UiRecommendUser
import xxx.inner.android.network.ApiRxRequests

/**
 * Shown after subscribing to a user: the users the subscribe answer recommends, as the explore
 * tab's recommended-user rows (subscribe, open the profile).
 */
class RecommendUserBottomSheetDialog() : BaseBottomSheetDialogFragment() {

    /**
     * The no-argument constructor stays for the framework; this one only adds the arguments.
     */
    constructor(wrap: ApiRxRequests.ExploreUserWrap) : this() {
        arguments = bundleOf("wrap" to Gson().toJson(wrap))
    }

    /** The subscribe answer, kept as its JSON in the arguments, so a sheet the framework re-creates shows it again. */
    private val wrap: ApiRxRequests.ExploreUserWrap by lazy {
        Gson().fromJson(requireArguments().getString("wrap"), ApiRxRequests.ExploreUserWrap::class.java)
    }

    val transactionTagName: String = javaClass.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.personal_dialog_recommend_user, container, false).apply {
            findViewById<TextView>(R.id.recommend_user_title_tv)!!.text = wrap.title
            // A missing user list gives an empty list rather than an error.
            val users = wrap.userList.orEmpty().map { it.toUiRecommendUser() }
            findViewById<RecyclerView>(R.id.recommend_user_list_rv)!!.adapter =
                ExploreUserAdapter(users, requireActivity(), true).apply { setupTipHeader(wrap.desc.orEmpty()) }
        }

    private fun ApiExploreUser.toUiRecommendUser(): UiRecommendUser {
        // Each blog image becomes a one-media work carrying the user's id; only the first three
        // become production1 to production3, and any further images are dropped.
        val works = blogImages.orEmpty().map { Production(id = id, apiMedia = listOf(it)) }
        // Missing fields become empty strings or 0, so the row model holds no nulls; the follow
        // state goes into an ObservableInt so bound views follow its changes.
        return UiRecommendUser(id = id.orEmpty(), avatar = avatar?.url.orEmpty(), avatarRgb = avatar?.rgbStr.orEmpty(),
            originName = originName.orEmpty(), originType = originType ?: 0, originIcon = originIcon.orEmpty(),
            state = ObservableInt(isFollowId() ?: 0), desc = otherName.orEmpty(),
            production1 = works.getOrNull(0), production2 = works.getOrNull(1), production3 = works.getOrNull(2))
    }
}
