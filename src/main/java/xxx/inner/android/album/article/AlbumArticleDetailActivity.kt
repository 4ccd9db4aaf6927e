/*
 * Shows one album: its header details, tags, author follow state and a sortable, paged list of its
 * articles, backed by AlbumViewModel for album data and AlbumArticleViewModel for the article
 * list. onCreate binds the layout, then initData reads the album id, starts the first article load
 * and registers the LiveData observers, and initView wires clicks, the collapsing toolbar fade and
 * the list. Album details are fetched again on every onResume and on swipe-to-refresh. The options
 * dialog reports back through the AlbumCommunicator callbacks at the bottom, which it receives in
 * onAttachFragment.
 */
package xxx.inner.android.album.article

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.album.AlbumViewModel
import xxx.inner.android.album.create.AlbumModifyActivity
import app.inner.android.album.normal.AlbumCommunicator
import app.inner.android.album.normal.AlbumMoreOptionDialogFragment
import app.inner.android.com.database.UserSession
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.common.ShadowLayout
import xxx.inner.android.common2.ThemeManager
import xxx.inner.android.binding.AlbumBaseBinding2
import app.inner.android.observeNonNull
import xxx.inner.android.share.album.AlbumArticleShareActivity
import app.inner.android.tag.TagBrowseActivity
import xxx.inner.android.user.UserBrowseActivity

class AlbumArticleDetailActivity : BaseActivity(), AlbumCommunicator {

    /**
     * Assigned in onCreate from DataBindingUtil.setContentView, so it is only usable after
     * super.onCreate has run.
     */
    private lateinit var binding: AlbumBaseBinding2
    /**
     * Stays null until setupMomentList runs after the first layout pass, so the safe calls in the
     * initData observers skip the adapter until then.
     */
    private var momentAdapter: AlbumArticleSimpleAdapter? = null
    /**
     * Last alpha applied by setToolBarBackground, from 0 (transparent) to 1 (opaque);
     * setToolBarBackground returns early when the same value comes again, including the initial 0.
     */
    private var toolBarBgAlpha: Float = 0F

    private val viewModel: AlbumViewModel by viewModels()
    private val momentViewModel: AlbumArticleViewModel by viewModels()
    /**
     * 1 selects the normal order and 2 the flashback order; the same value goes to
     * refreshArticles, loadMoreArticles and updateSortTextStyles.
     */
    private var sortType = 1

    /**
     * Runs for every fragment this activity attaches, including one restored after recreation, so
     * the options dialog always gets this activity as its communicator.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is AlbumMoreOptionDialogFragment) {
            fragment.setCommunicator(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initData and initView, because both look up views in this
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.user_acti_self_album_article)
        binding.setAlbum(viewModel)
        // initData comes first so the article request and the observers are in place before the
        // views are wired.
        initData()
        initView()
    }

    private fun initView() {
        // Every click stream uses throttleFirst with a 1000 ms window, so a double tap acts once;
        // each subscription goes into compositeDisposable.
        this.findViewById<ImageButton>(R.id.up_back_ibn_d).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
            .addTo(compositeDisposable)

        this.findViewById<ImageView>(R.id.album_more_action_d_ib).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { showMoreActionPopWindow() }
            .addTo(compositeDisposable)

        // 分享
        this.findViewById<ImageView>(R.id.album_share_action_d_ib).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { AlbumArticleShareActivity.startActivity(this, viewModel.uiAlbum) }
            .addTo(compositeDisposable)

        // The Toolbar's own navigation icon is removed, and the layout's separate back buttons are
        // used instead.
        this.findViewById<Toolbar>(R.id.album_browse_tool_bar).navigationIcon = null
        setSupportActionBar(this.findViewById(R.id.album_browse_tool_bar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(false)
        }
        // One third of the screen width in raw pixels; the fade thresholds below are measured back
        // from this point.
        val noAlphaPos = Resources.getSystem().displayMetrics.widthPixels / 3
        // AppBarLayout reports a vertical offset of 0 when fully expanded and negative values
        // while collapsing, so abs(i) is how far the header has scrolled up.
        this.findViewById<AppBarLayout>(R.id.album_app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val offset = Math.abs(i)

            // Worked example with a 1080 px wide screen at density 3: noAlphaPos is 360, 76 dp is
            // 228 px, so this bound is 132 and the end bound below is 360 - 60 = 300.
            val fullPosDuration = noAlphaPos - (Resources.getSystem().displayMetrics.density * 76F).roundToInt()
            val changePosDuration = noAlphaPos - (Resources.getSystem().displayMetrics.density * 76F).roundToInt()
            val noAlphaEndPos = noAlphaPos - (20 * Resources.getSystem().displayMetrics.density).roundToInt()
            // Up to 132 px in that example the toolbar stays transparent; because this branch is
            // tested first, offset 132 itself still gives 0.
            if (offset >= 0 && offset <= fullPosDuration) {
                setToolBarBackground(0F)
            } else if (changePosDuration <= offset && noAlphaEndPos >= offset) {
                // alpha change state
                val alphaOffset = Math.abs(i) - noAlphaPos + (76F * Resources.getSystem().displayMetrics.density).roundToInt()
                // alphaOffset runs from 0 to 56 dp across the fade band, so dividing by 56 dp maps
                // the band onto 0..1; at offset 200 in the example, (200 - 360 + 228) / 168 gives
                // about 0.40.
                setToolBarBackground(alphaOffset.toFloat() / (56 * Resources.getSystem().displayMetrics.density).roundToInt())
            } else {
                // Past noAlphaEndPos (300 px in the example) the toolbar is fully opaque.
                setToolBarBackground(1F)
            }
            // Pull-to-refresh is only enabled while the header is fully expanded, so a downward
            // swipe on a collapsed header scrolls instead of refreshing.
            findViewById<CommonSwipeRefreshLayout>(R.id.album_info_srl).isEnabled = i >= 0
        })

        val momentRecyclerView = findViewById<RecyclerView>(R.id.album_article_rv)
        // the list is set up once the RecyclerView has been laid out
        fun setupMomentList() {
            val dataSet = emptyList<AlbumArticleBean>()
            momentAdapter = AlbumArticleSimpleAdapter(
                dataSet,
                compositeDisposable,
                {
                    // A null id is passed as an empty string and a null actionWeight as 1.
                    AlbumArticleReadingActivity2.start(
                        this,
                        it.id ?: "",
                        it.actionWeight ?: 1
                    )
                })

            momentRecyclerView.layoutManager = LinearLayoutManager(this)
            // More articles are requested only when at least 6 are already loaded; with 4 loaded,
            // reaching the end does nothing.
            momentAdapter?.onLoadMore {
                if ((momentViewModel.momentList.value?.size
                        ?: 0) >= 6
                ) {
                    momentViewModel.loadMoreArticles(
                        viewModel.albumId,
                        sortType,
                        this@AlbumArticleDetailActivity
                    ).addTo(compositeDisposable)
                }
            }
            momentRecyclerView.adapter = momentAdapter
        }
        // If the list has not been laid out yet, setup waits for the first global layout, and the
        // listener removes itself first so setup runs exactly once.
        if (momentRecyclerView.isLaidOut) {
            setupMomentList()
        } else {
            momentRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        momentRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setupMomentList()
                    }
                }
            )
        }
        findViewById<CommonSwipeRefreshLayout>(R.id.album_info_srl).setOnRefreshListener {
            // The spinner this starts is stopped by the loadMoreState observer in initData.
            reloadAlbumData()
        }

        this.findViewById<TextView>(R.id.album_collection_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Visibility after collecting is driven by the collected observer in initData.
                viewModel.collectionAlbum(this)
            }.addTo(compositeDisposable)
        // Applies the initial highlight for the starting sortType before any sort tap.
        updateSortTextStyles(sortType)
        this.findViewById<TextView>(R.id.album_article_sort_normal_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Tapping the sort that is already active does nothing; otherwise the list is
                // reloaded in the new order and scrolled to the top 150 ms after the refresh
                // callback, giving the new items time to be bound.
                if (sortType != 1) {
                    sortType = 1
                    updateSortTextStyles(sortType)
                    momentViewModel.refreshArticles(
                        viewModel.albumId,
                        sortType,
                        this@AlbumArticleDetailActivity
                    ) {
                        findViewById<RecyclerView>(R.id.album_article_rv).postDelayed({
                            findViewById<RecyclerView>(R.id.album_article_rv).scrollToPosition(0)
                        }, 150)
                    }
                }
            }.addTo(compositeDisposable)
        this.findViewById<TextView>(R.id.album_article_sort_flashback_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Same flow as the normal sort button, with sortType 2.
                if (sortType != 2) {
                    sortType = 2
                    updateSortTextStyles(sortType)
                    momentViewModel.refreshArticles(
                        viewModel.albumId,
                        sortType,
                        this@AlbumArticleDetailActivity
                    ) {
                        findViewById<RecyclerView>(R.id.album_article_rv).postDelayed({
                            findViewById<RecyclerView>(R.id.album_article_rv).scrollToPosition(0)
                        }, 150)
                    }
                }
            }.addTo(compositeDisposable)
        this.findViewById<TextView>(R.id.album_author_follow_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // In the success callback the button is first hidden, then startFollowedAnimation
                // makes it visible again to show the followed label and fade out; this order
                // leaves the button GONE at the end.
                momentViewModel.followUser(viewModel.userId, this@AlbumArticleDetailActivity) {
                    setupFollowActionButton(this@AlbumArticleDetailActivity.findViewById(R.id.album_author_follow_tv), 1)
                    startFollowedAnimation(this@AlbumArticleDetailActivity.findViewById(R.id.album_author_follow_tv))
                }
            }.addTo(compositeDisposable)
        this.findViewById<ConstraintLayout>(R.id.album_author_info_cl).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The author's id goes to the profile screen under the "userId" extra.
                val browseIntent = Intent(this, UserBrowseActivity::class.java)
                browseIntent.putExtra("userId", viewModel.userId)
                startActivity(browseIntent)
            }.addTo(compositeDisposable)
        this.findViewById<TextView>(R.id.album_reading_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The view model supplies the article to open, and its id and actionWeight are
                // passed to the reading screen.
                momentViewModel.requestReadingMoment(viewModel.albumId, this@AlbumArticleDetailActivity) {
                    AlbumArticleReadingActivity2.start(this, it.id, it.actionWeight)
                }
            }.addTo(compositeDisposable)
        // Same action as album_reading_tv; the isSelfAlbum and collected observers show only one
        // of the two at a time.
        this.findViewById<TextView>(R.id.album_reading_tv_only).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                momentViewModel.requestReadingMoment(viewModel.albumId, this@AlbumArticleDetailActivity) {
                    AlbumArticleReadingActivity2.start(this, it.id, it.actionWeight)
                }
            }.addTo(compositeDisposable)
    }

    /**
     * Any sortType other than 1 highlights the flashback label. A stroke width of 1 with
     * FILL_AND_STROKE thickens the active label's glyphs, and the other label gets stroke 0.
     */
    private fun updateSortTextStyles(sortType: Int) {
        this.findViewById<TextView>(R.id.album_article_sort_normal_tv).paint.apply {
            strokeWidth = if (sortType == 1) 1F else 0F
            style = Paint.Style.FILL_AND_STROKE
        }
        // The Paint is changed directly, so invalidate is needed for the new stroke to be drawn.
        this.findViewById<TextView>(R.id.album_article_sort_normal_tv).invalidate()
        this.findViewById<TextView>(R.id.album_article_sort_normal_tv).setTextColor(
            ContextCompat.getColor(
                this,
                if (sortType == 1) R.color.select_sort_color_deep else R.color.select_sort_color_normal
            )
        )
        this.findViewById<TextView>(R.id.album_article_sort_flashback_tv).paint.apply {
            strokeWidth = if (sortType == 1) 0F else 1F
            style = Paint.Style.FILL_AND_STROKE
        }
        this.findViewById<TextView>(R.id.album_article_sort_flashback_tv).invalidate()
        this.findViewById<TextView>(R.id.album_article_sort_flashback_tv).setTextColor(
            ContextCompat.getColor(
                this,
                if (sortType == 1) R.color.select_sort_color_normal else R.color.select_sort_color_deep
            )
        )
    }

    /**
     * followed == 0 shows the follow button; any other value hides it. A null view is ignored.
     */
    private fun setupFollowActionButton(textView: TextView?, followed: Int) {
        textView?.run {
            visibility = if (followed == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Shows the followed label at full opacity, waits 1000 ms, fades it out over 300 ms, and the
     * end action sets it to GONE so it stops taking touches.
     */
    private fun startFollowedAnimation(textView: TextView) {
        textView.text = "已关注"
        textView.visibility = View.VISIBLE
        textView.alpha = 1F
        textView.animate().alpha(0F).apply{
            duration = 300
            startDelay = 1000
            withEndAction(Runnable {
                textView.visibility = View.GONE
            })
        }.start()
    }

    /**
     * Created once and assigned to every tag view; the margins are raw pixels, not dp.
     */
    private val tagTextViewLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(13, 1, 0, 0)
        }
    }

    /**
     * Resolved once on first use instead of once per tag.
     */
    private val tagTextViewTextColor: Int by lazy {
        ContextCompat.getColor(this, R.color.ds_brand_main_dark)
    }

    /**
     * One listener shared by all tag views; it reads the tapped view's text and opens the tag
     * browser with it as the "tagName" extra.
     */
    private val tagTextViewClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            val tagBrowseIntent = Intent(this, TagBrowseActivity::class.java)
            val tagName = (it as TextView).text
            tagBrowseIntent.putExtra("tagName", tagName)
            startActivity(tagBrowseIntent)
        }
    }

    /**
     * Builds one clickable tag label at 12 sp, with the shared params, color and listener above.
     */
    private fun createTagView(tagName: String): TextView {
        return TextView(this).apply {
            layoutParams = tagTextViewLayoutParams
            text = tagName
            textSize = 12F
            setTextColor(tagTextViewTextColor)
            setOnClickListener(tagTextViewClickListener)
        }
    }

    private fun setToolBarBackground(alpha: Float) {
        // Values outside 0..1, or equal to the current alpha, are ignored, so repeated offset
        // callbacks do not touch the views again.
        if (toolBarBgAlpha != alpha && alpha <= 1f && alpha >= 0f) {
            toolBarBgAlpha = alpha
            // In dark mode the background is grey 17, otherwise grey 250, with the alpha scaled to
            // 0..255.
            val nightMode = ThemeManager.INSTANCE.getModel(this) == ThemeManager.ThemeModel.DARK
            findViewById<Toolbar>(R.id.album_browse_tool_bar).setBackgroundColor(
                Color.argb(
                    (toolBarBgAlpha * 255).toInt(),
                    if (nightMode) 17 else 250,
                    if (nightMode) 17 else 250,
                    if (nightMode) 17 else 250
                )
            )
            // Each action has two overlaid buttons, the plain one and the "_d" one, that
            // cross-fade: the plain one fades out as the bar fills and the "_d" one fades in. The
            // title shows only with the bar.
            findViewById<ImageButton>(R.id.up_back_ibn).alpha = 1 - toolBarBgAlpha
            findViewById<ImageButton>(R.id.up_back_ibn_d).alpha = toolBarBgAlpha
            findViewById<ImageView>(R.id.album_tool_bar_more_action_ib).alpha = 1 - toolBarBgAlpha
            findViewById<ImageView>(R.id.album_more_action_d_ib).alpha = toolBarBgAlpha
            findViewById<ImageView>(R.id.album_tool_bar_share_action_ib).alpha = 1 - toolBarBgAlpha
            findViewById<ImageView>(R.id.album_share_action_d_ib).alpha = toolBarBgAlpha
            findViewById<TextView>(R.id.album_tool_bar_name_tv).alpha = toolBarBgAlpha
            // The bottom divider appears only when the bar is exactly opaque.
            findViewById<View>(R.id.tool_bar_bottom_stroke).visibility =
                if (toolBarBgAlpha == 1f) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The album is fetched again on every resume, so changes made on screens opened from here
        // show up when the user returns.
        viewModel.requestAlbumDetail(this) {
            // The follow button is hidden when the viewer is the album's author or when
            // followState is not 0.
            if (UserSession.getUserId() == viewModel.userId || viewModel.followState != 0) {
                this@AlbumArticleDetailActivity.findViewById<TextView>(
                    R.id.album_author_follow_tv
                ).visibility = View.GONE
            } else {
                this@AlbumArticleDetailActivity.findViewById<TextView>(
                    R.id.album_author_follow_tv
                ).visibility = View.VISIBLE
            }

            // readState 1 selects one of the two reading labels; any other value selects the
            // other. Both reading buttons get the same text.
            val readText = if (viewModel.readState == 1) "继续阅读" else "开始阅读"
            this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv).text =
                readText
            this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv_only).text =
                readText
            // This view is shown only after the detail request succeeds.
            this@AlbumArticleDetailActivity.findViewById<ShadowLayout>(R.id.tv_talk_reply).visibility =
                View.VISIBLE
        }.addTo(compositeDisposable)
    }

    private fun initData() {
        // The id comes from the INIT_ALBUM_ID extra, then from the "jc" query parameter of the
        // launching URI, and is an empty string when neither is present.
        viewModel.albumId = intent?.getStringExtra(INIT_ALBUM_ID)
            ?: intent.data?.getQueryParameter("jc")
            ?: ""
        // 滑动到顶部
        momentViewModel.refreshArticles(
            viewModel.albumId,
            sortType,
            this@AlbumArticleDetailActivity
        ) {
            findViewById<RecyclerView>(R.id.album_article_rv).postDelayed({
                findViewById<RecyclerView>(R.id.album_article_rv).scrollToPosition(0)
            }, 150)
        }.addTo(compositeDisposable)

        // The tag row is cleared before it is rebuilt, so repeated emissions do not duplicate
        // tags; an empty list hides the row.
        viewModel.tags.observeNonNull(this) { tags ->
            this.findViewById<FlexboxLayout>(R.id.album_tag_fl).run {
                removeAllViews()
                if (tags.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    for (item in tags) {
                        this@AlbumArticleDetailActivity.findViewById<FlexboxLayout>(R.id.album_tag_fl).addView(createTagView(item))
                    }
                }
            }
        }
        // An empty list shows the nothing-posted image. Item decorations are recomputed 200 ms
        // later, once the new items are in place.
        momentViewModel.momentList.observeNonNull(this) { data ->
            momentAdapter?.updateDataSet(data)
            findViewById<ImageView>(R.id.posted_list_nothing_iv).visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.album_article_rv).postDelayed({
                findViewById<RecyclerView>(R.id.album_article_rv).invalidateItemDecorations()
            }, 200)
        }
        // Each load-more state is passed to the adapter's footer and also ends the swipe-refresh
        // spinner.
        momentViewModel.loadMoreState.observeNonNull(this) { state ->
            momentAdapter?.updateLoadMoreState(state)
            findViewById<CommonSwipeRefreshLayout>(R.id.album_info_srl).isRefreshing = false
        }
        // The owner sees only the standalone reading button; other users see collect plus reading.
        viewModel.isSelfAlbum.observeNonNull(this) { isSelf ->
            if (!isSelf) {
                this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_collection_tv).visibility =
                    View.VISIBLE
                this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv).visibility =
                    View.VISIBLE
                this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv_only).visibility =
                    View.GONE
            } else {
                this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_collection_tv).visibility =
                    View.GONE
                this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv).visibility =
                    View.GONE
                this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv_only).visibility =
                    View.VISIBLE
            }
        }
        // This sets the same three views as isSelfAlbum, so whichever observer fires last decides
        // their visibility.
        viewModel.collected.observeNonNull(this) { collected ->
            findViewById<TextView>(R.id.album_collection_tv).visibility = if (collected) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.album_reading_tv).visibility = if (collected) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.album_reading_tv_only).visibility = if (collected) View.VISIBLE else View.GONE
        }
    }

    /**
     * The current collected state goes to the dialog as 1 or 0; the dialog's choices come back
     * through the AlbumCommunicator overrides below.
     */
    private fun showMoreActionPopWindow() {
        val dialogFragment =
            AlbumMoreOptionDialogFragment.newInstance(
               viewModel.topId,
                if (viewModel.collected.value == true) {
                    1
                } else {
                    0
                },
                viewModel.userId
            )
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    private fun onAlbumDeleteClicked() {
        // Asks for confirmation first; only the positive button deletes.
        val alertDialog = AlertDialog.Builder(
            this,
            R.style.AppCompatAlertDialogStyle
        )
        alertDialog
            .setMessage("是否删除当前专辑")
            .setPositiveButton("是") { _, _ ->
                // Respond to positive button press
                       viewModel.deleteAlbum(this) {
                           // RESULT_OK tells the caller the album was deleted, and the screen then
                           // closes.
                           setResult(Activity.RESULT_OK)
                           finish()
                       }.addTo(compositeDisposable)
            }
            .setNegativeButton("否") { dialog, _ -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Swipe-refresh path: the same detail handling as onResume, plus an article reload in the
     * current sort order and a scroll back to the top.
     */
    private fun reloadAlbumData() {
        viewModel.requestAlbumDetail(this) {
            if (UserSession.getUserId() == viewModel.userId || viewModel.followState != 0) {
                this@AlbumArticleDetailActivity.findViewById<TextView>(
                    R.id.album_author_follow_tv
                ).visibility = View.GONE
            } else {
                this@AlbumArticleDetailActivity.findViewById<TextView>(
                    R.id.album_author_follow_tv
                ).visibility = View.VISIBLE
            }

            val readText = if (viewModel.readState == 1) "继续阅读" else "开始阅读"
            this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv).text =
                readText
            this@AlbumArticleDetailActivity.findViewById<TextView>(R.id.album_reading_tv_only).text =
                readText
            this@AlbumArticleDetailActivity.findViewById<ShadowLayout>(R.id.tv_talk_reply).visibility =
                View.VISIBLE
        }.addTo(compositeDisposable)
        momentViewModel.refreshArticles(
            viewModel.albumId,
            sortType,
            this@AlbumArticleDetailActivity
        ) {
            findViewById<RecyclerView>(R.id.album_article_rv).postDelayed({
                findViewById<RecyclerView>(R.id.album_article_rv).scrollToPosition(0)
            }, 150)
        }.addTo(compositeDisposable)
    }

    override fun topBtnClicked() {
        // 1 asks updateAlbumTop to pin the album, and 2 to unpin it.
        viewModel.updateAlbumTop(this, 1)
    }

    override fun cancelTopBtnClicked() {
        viewModel.updateAlbumTop(this, 2)
    }

    override fun editBtnClicked() {
        // The edited album comes back through onResume's detail request.
        AlbumModifyActivity.startActivity(this, viewModel.uiAlbum)
    }

    override fun deleteBtnClicked() {
        onAlbumDeleteClicked()
    }

    /**
     * Collect and cancel-collect both go through the same collectionAlbum call, with no argument
     * telling them apart.
     */
    override fun collectClicked() {
        viewModel.collectionAlbum(this)
    }

    override fun cancelCollectClicked() {
        viewModel.collectionAlbum(this)
    }

    companion object {
        /**
         * Extra key read by initData; external launches should use startActivity or start so the
         * key matches.
         */
        private const val INIT_ALBUM_ID = "init_album_id"

        fun startActivity(context: Context, albumId: String) {
            val intent = Intent(context, AlbumArticleDetailActivity::class.java)
            intent.putExtra(INIT_ALBUM_ID, albumId)
            context.startActivity(intent)
        }

        /**
         * Alias of startActivity with the same behavior.
         */
        fun start(context: Context, albumId: String) = startActivity(context, albumId)
    }
}
