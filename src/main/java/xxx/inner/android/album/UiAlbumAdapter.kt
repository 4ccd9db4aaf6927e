/*
 * Shows a list of UiAlbum items in a RecyclerView, choosing an article, cartoon or generic album
 * row layout from each item's albumType, and opens a matching detail screen when a row is tapped.
 * getItemViewType maps the type to a view-type code, onCreateViewHolder inflates the layout for
 * that code, and onBindViewHolder pushes the item into the holder's data binding. All three
 * holders read the shared albumList at click time, so replacing the list through setNewAlbumList
 * or setNewDataByNotifyWholeChange also changes what a later click opens.
 */
package xxx.inner.android.album

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.album.article.AlbumArticleDetailActivity
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity
import app.inner.android.album.normal.UserAlbumBrowseActivity
import xxx.inner.android.entity.AlbumContentType
import xxx.inner.android.entity.UiAlbum
import app.inner.android.tfClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class UiAlbumAdapter(albumList: List<UiAlbum>, var activity: BaseActivity) :
    RecyclerView.Adapter<ViewHolder>() {

        /**
         * Open so subclasses can change the tap action; the default routes by the album's id and
         * type.
         */
        protected open fun itemClicked(album: UiAlbum) {
            albumBrowseById(album.id, album.albumType)
        }


        /**
         * A blank id opens nothing; an article or cartoon type opens its own detail screen, and
         * every other type, video included, goes to UserAlbumBrowseActivity with the id under the
         * "albumId" extra.
         */
        private fun albumBrowseById(albumId: String, albumType: Int) {
            if (albumId.isBlank()) {
                return
            }
            if (albumType == AlbumContentType.ARTICLE.v) {
                AlbumArticleDetailActivity.start(activity, albumId)
                return
            }
            if (albumType == AlbumContentType.CARTOON.v) {
                AlbumCartoonDetailActivity.start(activity, albumId)
                return
            }
            val intent = Intent(activity, UserAlbumBrowseActivity::class.java)
            intent.putExtra("albumId", albumId)
            activity.startActivity(intent)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The codes must match getItemViewType; any code other than 100003 or 100004, such as
            // 100005 for video or 100002, falls to else and gets the generic album layout.
            when (viewType) {
                // article item view type
                100003 -> {
                    val articleItemBinding =
                        DataBindingUtil.inflate<ViewDataBinding>(
                            inflater,
                            R.layout.user_list_item_article,
                            parent,
                            false
                        )
                    return ArticleViewHolder(articleItemBinding)
                }

                // cartoon item view type
                100004 -> {
                    val cartoonItemBinding =
                        DataBindingUtil.inflate<ViewDataBinding>(
                            inflater,
                            R.layout.user_list_item_cartoon,
                            parent,
                            false
                        )
                    return CartoonViewHolder(cartoonItemBinding)
                }

                else -> {
                    val albumItemBinding =
                        DataBindingUtil.inflate<ViewDataBinding>(
                            inflater,
                            R.layout.user_list_item_album,
                            parent,
                            false
                        )
                    return AlbumViewHolder(albumItemBinding)
                }
            }
        }

        /**
         * The three branches do the same work; they differ only in the holder class.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is AlbumViewHolder) {
                val uiAlbum = albumList[position]
                holder.bindItemData(uiAlbum)
                holder.bindItemClickListener()
            } else if (holder is ArticleViewHolder) {
                val uiArticle = albumList[position]
                holder.bindItemData(uiArticle)
                holder.bindItemClickListener()
            } else if (holder is CartoonViewHolder) {
                val uiArticle = albumList[position]
                holder.bindItemData(uiArticle)
                holder.bindItemClickListener()
            }
        }

        override fun getItemCount(): Int {
            return albumList.size
        }

        var albumList: List<UiAlbum> = albumList
            private set


        /**
         * The diff is computed between the old and new lists with move detection on. The field is
         * swapped before dispatching, so the binds that the dispatched updates trigger read the
         * new list.
         */
        fun setNewAlbumList(albumList: List<UiAlbum>) {
            val oldList = this.albumList
            val newList: List<UiAlbum> = albumList
            val diffResult =
                DiffUtil.calculateDiff(AlbumDiffCallback(oldList, newList), true)
            this.albumList = albumList
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Skips diffing, so every visible row is rebound without item animations; suited to
         * replacing the list wholesale.
         */
        fun setNewDataByNotifyWholeChange(albumList: List<UiAlbum>) {
            this.albumList = albumList
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // Example: an item whose albumType equals AlbumContentType.CARTOON.v returns 100004,
            // which onCreateViewHolder turns into a CartoonViewHolder.
            val uiAlbum = albumList[position]
            val albumType = uiAlbum.albumType
            // view types: 100003 article, 100004 cartoon, 100005 video, 100002 plain album
            return if (albumType == AlbumContentType.ARTICLE.v)
                100003
            else if (albumType == AlbumContentType.CARTOON.v)
                100004
            else if (albumType == AlbumContentType.VIDEO.v)
                100005
            else
                100002
        }

        inner class AlbumViewHolder(private var binding: ViewDataBinding) : ViewHolder(binding.root) {
            /**
             * Holds the collection of this row's click flow; it lives in the activity's coroutine
             * scope rather than the holder's.
             */
            private var clickJob: Job? = null
            fun bindItemClickListener() {
                // Recycled holders are bound many times; while the earlier collection is still
                // active, no second one is started, so one tap fires once.
                if (clickJob?.isActive == true) return
                clickJob = this.itemView.tfClick()
                    .onEach {
                        // The position is read at tap time, not bind time, so a rebound holder
                        // opens its current item. When the holder has no position (-1), getOrNull
                        // yields null and the tap is ignored.
                        val album = albumList.getOrNull(adapterPosition)
                        if (album != null) {
                            itemClicked(album)
                        }
                    }
                    .launchIn(activity)
            }
            fun bindItemData(uiAlbum: UiAlbum) {
                // data binding variable id
                binding.setVariable(1, uiAlbum)
                // Applies the binding now, so a recycled row does not briefly show its previous
                // item.
                binding.executePendingBindings()
            }
        }

        inner class ArticleViewHolder(private var binding: ViewDataBinding) : ViewHolder(binding.root) {
            private var clickJob: Job? = null
            fun bindItemClickListener() {
                // Same single-subscription guard as AlbumViewHolder; the flow is collected in the
                // activity's scope.
                if (clickJob?.isActive == true) return
                clickJob = this.itemView.tfClick()
                    .onEach {
                        // The item is looked up at tap time, and a missing position is ignored.
                        val album = albumList.getOrNull(adapterPosition)
                        if (album != null) {
                            itemClicked(album)
                        }
                    }
                    .launchIn(activity)
            }
            fun bindItemData(uiAlbum: UiAlbum) {
                // data binding variable id
                binding.setVariable(1, uiAlbum)
                binding.executePendingBindings()
            }
        }

        inner class CartoonViewHolder(private var binding: ViewDataBinding) : ViewHolder(binding.root) {
            private var clickJob: Job? = null
            fun bindItemClickListener() {
                // Same guard as the other holders: one active click collection per holder.
                if (clickJob?.isActive == true) return
                clickJob = this.itemView.tfClick()
                    .onEach {
                        // Looked up at tap time, so list replacements are reflected; a missing
                        // position is ignored.
                        val album = albumList.getOrNull(adapterPosition)
                        if (album != null) {
                            itemClicked(album)
                        }
                    }
                    .launchIn(activity)
            }
            fun bindItemData(uiAlbum: UiAlbum) {
                // data binding variable id
                binding.setVariable(1, uiAlbum)
                // Forces the binding to run immediately, as in the other holders.
                binding.executePendingBindings()
            }
        }

        companion object {
        }
    }
