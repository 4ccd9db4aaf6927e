/*
 * Shows a paged list of one module's albums. The module code comes from the intent and the view
 * model loads the pages. Three LiveData streams drive the title, the list contents and the
 * footer's load state.
 */
package xxx.inner.android.explore

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.R

/** The albums of an explore module, opened by JumpKt with `album_module_code`: a paged list over ExploreAlbumViewModel. */
class ExploreAlbumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_album_list)
        // The factory gets its AlbumNetwork here, so the view model is built over that network
        // source.
        val viewModel = ViewModelProvider(this, ExploreAlbumViewModel.FACTORY.create(AlbumNetwork()))
            .get(ExploreAlbumViewModel::class.java)
        // A missing extra becomes an empty module code rather than null.
        viewModel.currentModuleId = intent.getStringExtra("album_module_code") ?: ""
        val list = findViewById<RecyclerView>(R.id.explore_album_rv)!!
        // The adapter starts empty and is filled by the exploreObjectList observer; it gets the
        // screen width in pixels.
        val adapter = ExploreAlbumAdapter(emptyList(), resources.displayMetrics.widthPixels, this, compositeDisposable)
        adapter.setOnLoadingMoreListener { viewModel.loadMoreAlbumExplore() }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        viewModel.title.observe(this, Observer { findViewById<TextView>(R.id.explore_album_title_tv)!!.text = it })
        viewModel.exploreObjectList.observe(this, Observer { adapter.setAlbumList(it, this) })
        viewModel.loadMoreState.observe(this, Observer { adapter.loadMoreState = it })
        // The first load starts only after every observer is attached, so its results reach the
        // views.
        viewModel.refreshAlbumExplore()
    }
}
