/*
 * Shows followed users, followed tags or paid subscriptions through one adapter and RecyclerView,
 * one list at a time. Each list is a LiveData of the fragment-scoped FollowListViewModel, and
 * show() moves the single observer to the chosen one, sets the title, toggles the header and
 * starts that list's request. The header appears only with the followed-users list, whose tag and
 * paid rows open the other two. Back returns to followed users from the other lists and pops the
 * fragment from the users list.
 */
package xxx.inner.android.personal.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.binding.UserItemBinding
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.personal.UserBrowseViewModel

/**
 * The users the host's user (UserBrowseViewModel.userId) follows, the signed-in user's own list
 * when it is theirs; the header opens the followed tags and the paid subscriptions.
 */
class FollowFragment : BaseFragment() {
    private val userViewModel: UserBrowseViewModel by activityViewModels()
    private val viewModel: FollowListViewModel by viewModels()
    /**
     * The LiveData now feeding the adapter, null until showUsers first runs; compared by identity
     * to place the header and decide what back does.
     */
    private var shown: LiveData<List<UiOrigin>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.personal_frag_follow_list, container, false)
        val header = DataBindingUtil.inflate<UserItemBinding>(inflater, R.layout.personal_item_follow_header,
            view.findViewById<FrameLayout>(R.id.follow_list_header_fl), true)
        header.setUserItem(viewModel)
        val adapter = FollowAuthorAdapter(activity, emptyList())
        // No paging here: each list shows whatever its one request delivers.
        adapter.setLoadMoreEnabled(false)
        view.findViewById<RecyclerView>(R.id.follow_list_rv)!!.adapter = adapter
        val title = view.findViewById<TextView>(R.id.top_bar_title_tv)!!
        val userId = userViewModel.userId
        val self = userId == UserSession.getUserId()
        viewModel.setCurrentUserId(userId)

        fun show(list: LiveData<List<UiOrigin>>, titleId: Int, load: () -> Disposable) {
            // Without removing the old list's observer, it would keep calling setNewUiOrigin and
            // overwrite the list now shown.
            shown?.removeObservers(viewLifecycleOwner)
            shown = list
            title.setText(titleId)
            view.findViewById<View>(R.id.follow_list_header_fl)!!.visibility =
                if (list === viewModel.followUserList) View.VISIBLE else View.GONE
            list.observe(viewLifecycleOwner) { adapter.setNewUiOrigin(it, this) }
            // Every switch issues a new request, including a return to a list that was shown
            // before.
            load().addTo(compositeDisposable)
        }

        val showUsers = {
            show(viewModel.followUserList, R.string.follow_list_title) {
                if (self) viewModel.requestSelfFollowUserList(activity) else viewModel.requestFollowUserList(activity)
            }
        }
        header.followedTagContainer.setOnClickListener {
            show(viewModel.followTagList, R.string.follow_list_tags) { viewModel.requestFollowTagList(activity) }
        }
        header.paidContainer.setOnClickListener {
            show(viewModel.paidFollowUserList, R.string.follow_list_paid) { viewModel.requestPaidFollowUserListByLatest(activity) }
        }
        view.findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener {
            // For example, with tags shown back shows users again; with users shown it pops the
            // fragment.
            if (shown === viewModel.followUserList) parentFragmentManager.popBackStack() else showUsers()
        }
        showUsers()
        return view
    }
}
