/*
 * Lists a user's albums and opens a screen for whichever album is tapped. The list comes from the
 * albums LiveData of the activity-scoped UserBrowseViewModel. onCreateView runs initView before
 * initData, so the adapter exists before the observer delivers the first list. Taps go from the
 * adapter's itemClicked to albumBrowse.
 */
package app.inner.android.album.normal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.observeNonNull
import xxx.inner.android.album.article.AlbumArticleDetailActivity
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity
import xxx.inner.android.album.UiAlbumAdapter
import xxx.inner.android.entity.AlbumContentType
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.personal.UserBrowseViewModel

class UserAlbumFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment shares album data with the activity and any
     * sibling fragments.
     */
    private val viewModel: UserBrowseViewModel by activityViewModels()

    private var mAdapter: UserAlbumAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.user_frag_browse_album_list, container, false)
        initView(view)
        initData(view)
        return view
    }

    private fun initView(view: View) {
        val rcv = view.findViewById<RecyclerView>(R.id.user_browse_album_list_rv)!!
        // UserAlbumAdapter casts activity to BaseActivity, so it is only built here. With any
        // other host, mAdapter stays null and list updates are skipped.
        if (activity is BaseActivity) {
            mAdapter = UserAlbumAdapter(listOf(), this::albumBrowse)
            rcv.adapter = mAdapter
        }
    }

    private fun albumBrowse(album: UiAlbum) {
        // An album with a blank id opens nothing.
        if (album.id.isBlank()){
            return
        }
        activity?.let {
            // Albums that are neither ARTICLE nor CARTOON open UserAlbumBrowseActivity, with the
            // id passed as the "albumId" extra.
            if (album.albumType == AlbumContentType.ARTICLE.v){
                AlbumArticleDetailActivity.startActivity(it, album.id)
            }else if (album.albumType == AlbumContentType.CARTOON.v){
                AlbumCartoonDetailActivity.startActivity(it, album.id)
            }else{
                val intent = Intent(it, UserAlbumBrowseActivity::class.java)
                intent.putExtra("albumId", album.id)
                it.startActivity(intent)
            }
        }
    }

    private fun initData(view: View) {
        viewModel.albums.observeNonNull(viewLifecycleOwner) {
            mAdapter?.setNewAlbumList(it)
            val rcv = view.findViewById<RecyclerView>(R.id.user_browse_album_list_rv)!!
            // Every new list scrolls back to the top, posted 150 ms after the adapter is updated.
            rcv.postDelayed({ rcv.scrollToPosition(0) }, 150)

            val emptyView = view.findViewById<ImageView>(R.id.universal_empty_iv)!!
            // The empty-state image shows only for an empty list and is hidden otherwise.
            emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // The load request is made after the observer is registered.
        viewModel.getUserAlbum(activity)
    }


    inner class UserAlbumAdapter(
        albumList: List<UiAlbum>,
        private val itemRemoveListener: ((UiAlbum) -> Unit)? = null
    ) :
        UiAlbumAdapter(albumList, activity as BaseActivity) {
        /**
         * itemRemoveListener is the albumBrowse reference passed in by initView.
         */
        override fun itemClicked(album: UiAlbum) {
            itemRemoveListener?.invoke(album)
        }
    }
}
