/*
 * Shows one user's fans and paid fans in one RecyclerView, with two adapters swapped by showPaid.
 * The user id comes from the activity-scoped UserBrowseViewModel and goes into the fragment-scoped
 * FollowListViewModel before the first request. Each list's LiveData and load state feed only its
 * own adapter, and each adapter's load-more listener calls the matching request. Back leaves the
 * paid list first and pops the fragment only from the fans list. Every request's Disposable is
 * added to compositeDisposable.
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
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.binding.FanItemBinding
import xxx.inner.android.personal.UserBrowseViewModel

/**
 * The fans of the host's user (UserBrowseViewModel.userId), the signed-in user's own fans when it
 * is theirs, page by page; the header opens the paid fans.
 */
class FansFragment : BaseFragment() {
    private val userViewModel: UserBrowseViewModel by activityViewModels()
    private val viewModel: FollowListViewModel by viewModels()
    /**
     * Which adapter is attached; the back button reads it to choose between returning to fans and
     * popping the fragment.
     */
    private var paidShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.personal_frag_follow_list, container, false)
        val header = DataBindingUtil.inflate<FanItemBinding>(inflater, R.layout.personal_item_fan_header,
            view.findViewById<FrameLayout>(R.id.follow_list_header_fl), true)
        header.setFanItem(viewModel)
        val fans = FollowAuthorAdapter(activity, emptyList())
        val paidFans = FollowAuthorAdapter(activity, emptyList())
        val list = view.findViewById<RecyclerView>(R.id.follow_list_rv)!!
        val title = view.findViewById<TextView>(R.id.top_bar_title_tv)!!
        // Chooses the self-fan requests over the general ones, for both the first page and every
        // later page.
        val self = userViewModel.userId == UserSession.getUserId()
        // Set before any request in this method is issued.
        viewModel.setCurrentUserId(userViewModel.userId)

        // Both adapters' observers stay active while either is shown, so a paid page that arrives
        // fills paidFans even after the user went back to fans.
        viewModel.fanList.observe(viewLifecycleOwner) { fans.setNewUiOrigin(it, this) }
        viewModel.fanLoadState.observe(viewLifecycleOwner) { fans.loadMoreState = it }
        fans.setOnLoadingMoreListener {
            (if (self) viewModel.requestMoreSelfFanList(activity) else viewModel.requestMoreFanList(activity)).addTo(compositeDisposable)
        }
        viewModel.paidFanList.observe(viewLifecycleOwner) { paidFans.setNewUiOrigin(it, this) }
        viewModel.pFanLoadState.observe(viewLifecycleOwner) { paidFans.loadMoreState = it }
        paidFans.setOnLoadingMoreListener { viewModel.requestMorePaidFanList(activity).addTo(compositeDisposable) }

        // Swaps adapter, title and header together; the header is hidden on the paid list because
        // the header is what opens it.
        fun showPaid(paid: Boolean) {
            paidShown = paid
            list.adapter = if (paid) paidFans else fans
            title.setText(if (paid) R.string.fans_list_paid else R.string.fans_list_title)
            view.findViewById<View>(R.id.follow_list_header_fl)!!.visibility = if (paid) View.GONE else View.VISIBLE
        }
        // Each tap switches first and then asks for the latest paid page again, so reopening the
        // paid list always reloads it.
        header.paidContainer.setOnClickListener {
            showPaid(true)
            viewModel.requestPaidFanListByLatest(activity).addTo(compositeDisposable)
        }
        view.findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener {
            if (paidShown) showPaid(false) else parentFragmentManager.popBackStack()
        }
        // Starts on the fans list, header shown.
        showPaid(false)
        (if (self) viewModel.requestSelfFanListByLatest(activity) else viewModel.requestFanListByLatest(activity)).addTo(compositeDisposable)
        return view
    }
}
