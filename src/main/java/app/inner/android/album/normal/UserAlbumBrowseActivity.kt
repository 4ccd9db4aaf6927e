/*
 * Binds the album layout to an activity-scoped AlbumViewModel and wires the toolbar, sort and
 * collect taps to it. Its LiveData is pushed into the grid adapter and the header views. onCreate
 * starts the first feed request and onResume reloads the album detail. The more sheet calls back
 * through AlbumCommunicator once onAttachFragment has handed it this activity. Every request's
 * Disposable goes into BaseActivity's compositeDisposable, which is disposed in onDestroy.
 */
package app.inner.android.album.normal

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.R
import app.inner.android.observeNonNull
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.album.AlbumViewModel
import xxx.inner.android.binding.AlbumFragmentBinding
import xxx.inner.android.share.album.AlbumArticleShareActivity
import xxx.inner.android.user.UserBrowseActivity
import xxx.inner.android.work.WorkCommonGridAdapter
import xxx.inner.android.workdetails.WorkDetailsActivity

/**
 * A plain album's page (`albumId`): its header through the data binding, a three-column grid of its works in
 * order or newest first with load more, collect, share (the album card) and the more sheet (top / untop, edit, delete, collect).
 */
class UserAlbumBrowseActivity : BaseActivity(), AlbumCommunicator {

    class AlbumArgs(val albumId: String)

    /**
     * The id comes from the albumId extra, else from the jc query parameter of the launching Uri,
     * else it is an empty string.
     */
    val albumArgs by lazy { AlbumArgs(intent.getStringExtra("albumId") ?: intent.data?.getQueryParameter("jc") ?: "") }
    val viewModel: AlbumViewModel by ViewModelLazy(AlbumViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this))
    val gapDecoration by lazy(GapDecorationProvider)
    /**
     * Observers reach the adapter through ?., so list and load-state updates that arrive while it
     * is null are dropped.
     */
    var commonAdapter: WorkCommonGridAdapter? = null

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // A sheet restored after recreation attaches again, so it gets the new activity as its
        // communicator too.
        if (fragment is AlbumMoreOptionDialogFragment) fragment.setCommunicator(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AlbumFragmentBinding>(this, R.layout.user_activity_album_browse)
        binding.setViewModel(viewModel)
        binding.albumAvatar.setOnClickListener { startActivity(Intent(this, UserBrowseActivity::class.java).putExtra("userId", viewModel.userId)) }
        viewModel.albumId = albumArgs.albumId
        findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.album_tool_bar_more_action_ib)!!.setOnClickListener {
            // The sheet gets 1 when collected is true, and 0 when it is false or not loaded yet.
            AlbumMoreOptionDialogFragment.newInstance(viewModel.topId, if (viewModel.collected.value == true) 1 else 0, viewModel.userId)
                .let { it.show(supportFragmentManager, it.tag) }
        }
        findViewById<View>(R.id.album_tool_bar_share_action_ib)!!.setOnClickListener { AlbumArticleShareActivity.startActivity(this, viewModel.uiAlbum) }
        findViewById<View>(R.id.album_collection_tv)!!.setOnClickListener { viewModel.collectionAlbum(this) }
        // Order 1 is bound to the normal-sort label, and order 2 to the flashback one.
        findViewById<View>(R.id.album_article_sort_normal_tv)!!.setOnClickListener { sortBy(1) }
        findViewById<View>(R.id.album_article_sort_flashback_tv)!!.setOnClickListener { sortBy(2) }
        val grid = findViewById<RecyclerView>(R.id.album_posted_blog_rv)!!
        grid.viewTreeObserver.addOnGlobalLayoutListener(AlbumLayoutListener(grid, this))
        viewModel.moments.observeNonNull(this) {
            commonAdapter?.setNewDataByNotifyWholeChange(it)
            // An empty list shows the placeholder image; any work hides it.
            findViewById<View>(R.id.posted_list_nothing_iv)!!.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loadMoreState.observeNonNull(this) { commonAdapter?.setLoadMoreState(it) }
        viewModel.collected.observeNonNull(this) {
            findViewById<TextView>(R.id.album_collection_tv)!!.setText(if (it) R.string.album_action_uncollect else R.string.album_action_collect)
        }
        viewModel.isSelfAlbum.observeNonNull(this) {
            findViewById<View>(R.id.album_collection_tv)!!.visibility = if (it) View.GONE else View.VISIBLE
        }
        // The first page is requested once per creation; later sort changes request it again
        // through sortBy.
        viewModel.refreshFeed(albumArgs.albumId, this).addTo(compositeDisposable)
    }

    /** The album is loaded again on each return, so an edit shows. */
    override fun onResume() {
        super.onResume()
        viewModel.requestAlbumDetail(this) {}.addTo(compositeDisposable)
    }

    private fun sortBy(order: Int) {
        // Tapping the order already chosen does nothing, so no duplicate request is made; for
        // example, sortBy(2) while sortIndex is 2 returns at once.
        if (viewModel.sortIndex.get() == order) return
        viewModel.sortIndex.set(order)
        viewModel.refreshFeed(albumArgs.albumId, this).addTo(compositeDisposable)
    }

    fun onUiMomentItemClicked(position: Int) {
        // A position outside the loaded list, or no list yet, opens nothing.
        val work = viewModel.moments.value?.getOrNull(position) ?: return
        startActivity(Intent(this, WorkDetailsActivity::class.java).putExtra("work", work))
    }

    /**
     * updateAlbumTop takes 1 to top the album, and cancelTopBtnClicked sends 2 to untop it.
     */
    override fun topBtnClicked() = viewModel.updateAlbumTop(this, 1)

    override fun cancelTopBtnClicked() = viewModel.updateAlbumTop(this, 2)

    override fun editBtnClicked() {
        // The cast picks Intent's Parcelable overload of putExtra.
        startActivity(Intent(this, AlbumModifyActivity::class.java)
            .putExtra("modify_album", viewModel.uiAlbum as Parcelable))
    }

    override fun deleteBtnClicked() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.album_delete_confirm)
            .setPositiveButton(R.string.album_delete_yes) { _, _ ->
                viewModel.deleteAlbum(this) { setResult(Activity.RESULT_OK); finish() }.addTo(compositeDisposable)
            }
            .setNegativeButton(R.string.album_delete_no, DialogDismissListener)
            .show()
    }

    /**
     * Collect and uncollect both call collectionAlbum, the same call as the header's collect
     * button.
     */
    override fun collectClicked() = viewModel.collectionAlbum(this)

    override fun cancelCollectClicked() = viewModel.collectionAlbum(this)
}
