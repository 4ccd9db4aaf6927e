/*
 * Shows the detail screen of a cartoon album. It reads the album id from the launch intent, loads
 * the album header through AlbumViewModel and the episode list through AlbumCartoonViewModel, and
 * fills tags, list and collect/reading buttons from their LiveData observers. Scrolling the app
 * bar fades the toolbar background in and cross-fades two icon sets. The sort labels,
 * pull-to-refresh and onResume all reload data. The activity acts as AlbumCommunicator, so the
 * more-options dialog sends top, edit, delete and collect actions back to it. initData runs before
 * initView, and every Rx subscription is added to compositeDisposable.
 */
package xxx.inner.android.album.cartoon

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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import app.inner.android.R
import app.inner.android.R.id as ViewIds
import xxx.inner.android.album.AlbumViewModel
import xxx.inner.android.album.create.AlbumModifyActivity
import app.inner.android.album.normal.AlbumCommunicator
import app.inner.android.album.normal.AlbumMoreOptionDialogFragment
import app.inner.android.com.database.UserSession
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.common.ShadowLayout
import xxx.inner.android.common2.ThemeManager
import xxx.inner.android.binding.AlbumInfoBinding
import xxx.inner.android.share.album.AlbumArticleShareActivity
import app.inner.android.tag.TagBrowseActivity
import xxx.inner.android.user.UserBrowseActivity
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 相册漫画页
 */
class AlbumCartoonDetailActivity : BaseActivity(), AlbumCommunicator {

    companion object {
        /**
         * The album id goes under "init_album_id", which initData checks before any link query
         * parameter.
         */
        fun startActivity(context: Context, albumId: String) {
            val starter = Intent(context, AlbumCartoonDetailActivity::class.java)
            starter.putExtra("init_album_id", albumId)
            context.startActivity(starter)
        }

        /**
         * Same as startActivity; it only forwards both arguments.
         */
        fun start(context: Context, albumId: String) = startActivity(context, albumId)
    }

    /**
     * Assigned first thing in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: AlbumInfoBinding
    /**
     * Stays null until the RecyclerView has a measured width, so the observers and load-more code
     * reach it only through safe calls.
     */
    private var momentAdapter: AlbumCartoonSimpleAdapter? = null

    /**
     * The last alpha applied to the toolbar. setToolBarBackground compares against it to skip
     * repeated values, and it starts at 0 so an initial call with 0f changes nothing.
     */
    private var toolBarBgAlpha = 0f
    /**
     * Passed to every list request. The sort click handlers reload only when this value actually
     * changes.
     */
    private var sortType = 1    // 排序方式（1:顺序 2:倒序）

    private val viewModel: AlbumViewModel by viewModels()
    private val momentViewModel: AlbumCartoonViewModel by viewModels()

    /**
     * Gives the dialog this activity as its communicator on every attach, both when
     * showMoreActionPopWindow shows it and when the fragment manager restores it.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is AlbumMoreOptionDialogFragment) {
            fragment.setCommunicator(this)
        }
    }

    /**
     * A single params object shared by every tag TextView that createTagView builds.
     */
    private val tagTextViewLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val tagTextViewTextColor: Int by lazy {
        ContextCompat.getColor(this, R.color.ds_brand_main_dark)
    }

    /**
     * One listener serves all tag views: it reads the tag name from the clicked TextView's text
     * and passes it to TagBrowseActivity as "tagName".
     */
    private val tagTextViewClickListener: View.OnClickListener by lazy {
        object : View.OnClickListener {
            override fun onClick(v: View?) {
                val iTagBrowse = Intent(this@AlbumCartoonDetailActivity, TagBrowseActivity::class.java)
                iTagBrowse.putExtra(
                    "tagName",
                    (v as TextView).text
                )
                startActivity(iTagBrowse)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before initData and initView, because both look views up
        // with findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.user_acti_self_album_cartoon)

        binding.setViewModel(viewModel)

        initData()
        initView()
    }

    /**
     * Each click stream uses throttleFirst(1000 ms), so further taps within a second of the first
     * are ignored.
     */
    private fun initView() {
        findViewById<ImageButton>(ViewIds.up_back_ibn_d)
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
            .addTo(compositeDisposable)

        findViewById<ImageView>(ViewIds.album_more_action_d_ib)
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                showMoreActionPopWindow()
            }
            .addTo(compositeDisposable)

        findViewById<ImageView>(ViewIds.album_share_action_d_ib)
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                AlbumArticleShareActivity.startActivity(this, viewModel.uiAlbum)
            }
            .addTo(compositeDisposable)

        // The navigation icon is removed and only the title display stays enabled; back, share and
        // more are separate buttons in the layout.
        findViewById<Toolbar>(ViewIds.album_browse_tool_bar).apply {
            navigationIcon = null

            setSupportActionBar(findViewById(ViewIds.album_browse_tool_bar))
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowTitleEnabled(true)
                setDisplayShowCustomEnabled(false)
                setDisplayShowHomeEnabled(false)
            }
        }

        // Despite its name, this is a third of the screen width, used as the scroll distance for
        // the fade. Example: width 1080 px and density 3 give 360; the fade starts at 360−228=132
        // and ends at 360−60=300.
        val statusbarHeight = Resources.getSystem().displayMetrics.widthPixels / 3
        findViewById<AppBarLayout>(ViewIds.album_app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val verticalOffsetAbs = abs(verticalOffset)

            // There are three phases. With the example numbers, offsets 0..132 give alpha 0, and
            // 132..300 interpolate as (offset−360+228)/168, so 216 gives 0.5 and 300 gives 1.0.
            // Anything beyond gives 1. Because 76−20 equals 56, the interpolation ends exactly at
            // 1.
            if (verticalOffsetAbs in 0..statusbarHeight - Resources.getSystem().displayMetrics.density.times(
                    76f
                ).roundToInt()
            ) {
                setToolBarBackground(0.0f)
            } else if (verticalOffsetAbs in statusbarHeight - Resources.getSystem().displayMetrics.density.times(
                    76f
                ).roundToInt()..statusbarHeight - (Resources.getSystem().displayMetrics.density.times(
                    20f
                ).roundToInt())
            ) {
                setToolBarBackground(
                    ((Math.abs(verticalOffset) - statusbarHeight)
                            + (Resources.getSystem().displayMetrics.density.times(76f).roundToInt())).toFloat()
                            / ((Resources.getSystem().displayMetrics.density.times(56f).roundToInt()))
                )
            } else {
                setToolBarBackground(1.0f)
            }
            // swipeLayout.isEnabled = 当appbar的verticalOffset为0时 列表已经被滚动到顶部 此时才允许刷新
            findViewById<CommonSwipeRefreshLayout>(ViewIds.album_info_srl).isEnabled = (verticalOffset >= 0)
        })

        // The adapter needs the list's content width (width minus horizontal padding), so it is
        // built at once only if layout has already happened; otherwise a one-shot global layout
        // listener does the same setup.
        findViewById<RecyclerView>(ViewIds.album_moment_rv).apply {
            if (isLaidOut) {
                momentAdapter = AlbumCartoonSimpleAdapter(
                    emptyList(),
                    width - paddingStart - paddingEnd,
                    compositeDisposable,
                    {
                        AlbumCartoonReadingActivity.startActivity2(
                            this@AlbumCartoonDetailActivity,
                            it.id ?: ""
                        )
                    }
                )
                layoutManager = LinearLayoutManager(this@AlbumCartoonDetailActivity)
                momentAdapter?.setOnLoadMoreListener {
                    val currentMomentList = momentViewModel.postedMoments.value
                    // With fewer than 6 items, load-more never requests another page, so a list of
                    // 0–5 episodes stays as loaded.
                    if ((currentMomentList?.size ?: 0) >= 6) {
                        // 列表数据数量不少于6时才执行加载更多操作
                        momentViewModel.getMoreAlbumMomentList(viewModel.albumId, sortType, this@AlbumCartoonDetailActivity).addTo(compositeDisposable)
                    }
                }
                adapter = momentAdapter
            } else {
                // 列表完成布局后再初始化
                val recyclerView = this
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener is removed first so the setup runs once; later layout
                        // passes would otherwise build a new adapter each time.
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        momentAdapter = AlbumCartoonSimpleAdapter(
                            emptyList(),
                            recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd,
                            compositeDisposable,
                            {
                                AlbumCartoonReadingActivity.startActivity2(
                                    this@AlbumCartoonDetailActivity,
                                    it.id ?: ""
                                )
                            }
                        )
                        recyclerView.layoutManager = LinearLayoutManager(this@AlbumCartoonDetailActivity)
                        momentAdapter?.setOnLoadMoreListener {
                            val currentMomentList = momentViewModel.postedMoments.value
                            if ((currentMomentList?.size ?: 0) >= 6) {
                                momentViewModel.getMoreAlbumMomentList(viewModel.albumId, sortType, this@AlbumCartoonDetailActivity).addTo(compositeDisposable)
                            }
                        }
                        recyclerView.adapter = momentAdapter
                    }
                })
            }
        }

        // Refresh goes through requestAlbumDetailFromIntent. The spinner is turned off by the
        // loadMoreState observer in initData.
        findViewById<CommonSwipeRefreshLayout>(ViewIds.album_info_srl).setOnRefreshListener {
            /**
             * 执行下拉刷新操作，刷新相册+刷新第一页数据+滚动到列表最顶部
             */
            requestAlbumDetailFromIntent()
        }
        findViewById<TextView>(ViewIds.album_collection_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.collectionAlbum(this)
            }
            .addTo(compositeDisposable)

        // Applies the initial selected-label style for sortType 1 before the click handlers are
        // attached.
        boilSelectedView(sortType)
        findViewById<TextView>(ViewIds.album_article_sort_normal_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Tapping the label that is already selected does nothing. Otherwise the sort
                // value is stored, the labels are restyled and the first page is reloaded. The
                // list scrolls to the top 150 ms after the completion callback.
                if (sortType != 1) {
                    sortType = 1
                    boilSelectedView(sortType)
                    momentViewModel.albumDetailInfoOnly(viewModel.albumId, sortType, this@AlbumCartoonDetailActivity) {
                        findViewById<RecyclerView>(ViewIds.album_moment_rv).postDelayed({
                            findViewById<RecyclerView>(ViewIds.album_moment_rv).scrollToPosition(0)
                        }, 150L)
                    }
                }
            }
            .addTo(compositeDisposable)
        findViewById<TextView>(ViewIds.album_article_sort_flashback_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                if (sortType != 2) {
                    sortType = 2
                    boilSelectedView(sortType)
                    momentViewModel.albumDetailInfoOnly(viewModel.albumId, sortType, this@AlbumCartoonDetailActivity) {
                        findViewById<RecyclerView>(ViewIds.album_moment_rv).postDelayed({
                            findViewById<RecyclerView>(ViewIds.album_moment_rv).scrollToPosition(0)
                        }, 150L)
                    }
                }
            }
            .addTo(compositeDisposable)
        // 关注他人
        findViewById<TextView>(ViewIds.album_author_follow_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // On success the button is hidden, then startFollowedAnimation makes it visible
                // again with "已关注" and fades it out. The GONE set here is therefore overridden at
                // once.
                momentViewModel.followUser(viewModel.authorId, this@AlbumCartoonDetailActivity) {
                    // 关注点击后 隐藏关注按钮 然后以一个渐变动画提示 已关注
                    setupFollowActionButton(findViewById<TextView?>(ViewIds.album_author_follow_tv), 1)
                    findViewById<TextView?>(ViewIds.album_author_follow_tv)?.apply {
                        startFollowedAnimation(this)
                    }
                }
            }
            .addTo(compositeDisposable)
        // 查看用户信息
        findViewById<ConstraintLayout>(ViewIds.album_author_info_cl).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val iUserInfo = Intent(this, UserBrowseActivity::class.java)
                iUserInfo.putExtra("userId", viewModel.authorId)
                startActivity(iUserInfo)
            }
            .addTo(compositeDisposable)
        // 开始阅读
        findViewById<TextView>(ViewIds.album_reading_tv).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // openFirstMoment supplies a moment, and its id opens the reading screen. The two
                // reading buttons do the same thing; the collected observer shows only one of them
                // at a time.
                momentViewModel.openFirstMoment(viewModel.albumId, this@AlbumCartoonDetailActivity) { cartoonMoment ->
                    AlbumCartoonReadingActivity.startActivity2(this, cartoonMoment.id)
                }
            }
            .addTo(compositeDisposable)
        findViewById<TextView>(ViewIds.album_reading_tv_only).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                momentViewModel.openFirstMoment(viewModel.albumId, this@AlbumCartoonDetailActivity) { cartoonMoment ->
                    AlbumCartoonReadingActivity.startActivity2(this, cartoonMoment.id)
                }
            }
            .addTo(compositeDisposable)
    }

    /**
     * 设置被选中显示的label
     * @param seqType 排序方式（1:顺序排列 2:倒序排列）
     */
    private fun boilSelectedView(seqType: Int) {

        // The selected label gets stroke width 1 with FILL_AND_STROKE, which thickens the glyphs;
        // the other label gets 0. Any seqType other than 1 highlights the reverse-order label.
        with(findViewById<TextView>(ViewIds.album_article_sort_normal_tv)) {

            paint.apply {
                strokeWidth = if (seqType == 1) 1f else 0f
                style = Paint.Style.FILL_AND_STROKE

            }
            // Changing the Paint directly does not trigger a redraw, hence the explicit
            // invalidate.
            findViewById<TextView>(ViewIds.album_article_sort_normal_tv)?.invalidate()

            setTextColor(
                ContextCompat.getColor(
                    this@AlbumCartoonDetailActivity,
                    if (seqType == 1) R.color.select_sort_color_deep else R.color.select_sort_color_normal
                )
            )
        }
        with(findViewById<TextView>(ViewIds.album_article_sort_flashback_tv)) {

            paint.apply {
                strokeWidth = if (seqType == 1) 0f else 1f
                style = Paint.Style.FILL_AND_STROKE
            }
            findViewById<TextView>(ViewIds.album_article_sort_flashback_tv)?.invalidate()

            findViewById<TextView>(ViewIds.album_article_sort_flashback_tv)?.setTextColor(
                ContextCompat.getColor(
                    this@AlbumCartoonDetailActivity,
                    if (seqType == 1) R.color.select_sort_color_normal else R.color.select_sort_color_deep
                )
            )
        }
    }

    /**
     * 给指定的view[view] 设置gone还是present
     * @param followId 为0是present 为非0是gone
     */
    private fun setupFollowActionButton(view: TextView?, followId: Int) {
        // 0 gives VISIBLE; any other value, including negatives, gives GONE.
        view?.visibility = if (followId == 0) View.VISIBLE else View.GONE
    }

    /**
     * Resets alpha to 1 so that a repeated call starts fully visible. It then waits 1000 ms, fades
     * to 0 over 300 ms and ends as GONE.
     */
    private fun startFollowedAnimation(followedView: TextView) {
        followedView.apply {
            text = "已关注"
            visibility = View.VISIBLE
            alpha = 1.0f
            animate()?.apply {
                alpha(0.0f)
                duration = 300L
                startDelay = 1000L
                withEndAction { followedView.visibility = View.GONE }
                start()
            }
        }
    }

    /**
     * Builds a 12sp tag label in the brand color, with the shared layout params and click
     * listener.
     */
    private fun createTagView(tagName: String): TextView {
        return TextView(this).apply {
            layoutParams = tagTextViewLayoutParams
            text = tagName
            textSize = 12f
            setTextColor(tagTextViewTextColor)
            setOnClickListener(tagTextViewClickListener)
        }
    }

    /**
     * 根据当前主题样式以及[alpha]：0即透明、1即不透明 设置Toolbar的背景色
     */
    private fun setToolBarBackground(alpha: Float) {
        // Equal values return early, and so do values outside 0..1, which leaves the stored alpha
        // and all views unchanged.
        if (toolBarBgAlpha == alpha) {
            return
        }
        if (alpha !in 0.0f..1.0f) {
            return
        }
        toolBarBgAlpha = alpha
        val isDarkMode = ThemeManager.INSTANCE.isDarkMode(this@AlbumCartoonDetailActivity)

        // The background is gray 17 in dark mode and 250 otherwise, with alpha value×255
        // truncated; 0.5 gives 127.
        findViewById<Toolbar>(ViewIds.album_browse_tool_bar).setBackgroundColor(
            Color.argb(
                (toolBarBgAlpha * 255).toInt(),
                if (isDarkMode) 17 else 250,
                if (isDarkMode) 17 else 250,
                if (isDarkMode) 17 else 250
            )
        )

        // The plain icons fade out while the _d variants fade in, so their alphas always add up to
        // 1. The title fades in with the background, and the bottom stroke appears only at exactly
        // 1.
        findViewById<ImageButton>(ViewIds.up_back_ibn)?.alpha = 1f - toolBarBgAlpha
        findViewById<ImageButton>(ViewIds.up_back_ibn_d)?.alpha = toolBarBgAlpha
        findViewById<ImageView>(ViewIds.album_tool_bar_more_action_ib)?.alpha = 1f - toolBarBgAlpha
        findViewById<ImageView>(ViewIds.album_more_action_d_ib)?.alpha = toolBarBgAlpha
        findViewById<ImageView>(ViewIds.album_tool_bar_share_action_ib)?.alpha = 1f - toolBarBgAlpha
        findViewById<ImageView>(ViewIds.album_share_action_d_ib)?.alpha = toolBarBgAlpha
        findViewById<TextView>(ViewIds.album_tool_bar_name_tv)?.alpha = toolBarBgAlpha
        findViewById<View>(ViewIds.tool_bar_bottom_stroke)?.visibility = if (toolBarBgAlpha == 1f) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in screens opened from here show up on return. The
        // follow button shows only when the viewer is not the author and followStatus is 0;
        // readingStatus 1 switches the button text to continue reading.
        viewModel.refreshAlbumInfo(this@AlbumCartoonDetailActivity) {
            findViewById<TextView>(ViewIds.album_author_follow_tv)?.apply {
                if (UserSession.currentUserId != viewModel.authorId && viewModel.followStatus == 0) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // 设置阅读按钮文字
            val startReadingText = if (viewModel.readingStatus == 1) "继续阅读" else "开始阅读"
            findViewById<TextView>(ViewIds.album_reading_tv)?.text = startReadingText
            findViewById<TextView>(ViewIds.album_reading_tv_only)?.text = startReadingText
            findViewById<ShadowLayout>(ViewIds.tv_talk_reply)?.visibility = View.VISIBLE
        }.addTo(compositeDisposable)
    }

    private fun initData() {
        // The extra takes precedence; otherwise the "jc" query parameter of the intent's data URI
        // is used. If neither exists, an empty string is passed, and the id is then read back from
        // viewModel.albumId.
        val albumId = intent?.getStringExtra("init_album_id")
            ?: intent.data?.getQueryParameter("jc")
        viewModel.loadAlbum(albumId ?: "")
        momentViewModel.albumDetailInfoOnly(viewModel.albumId, sortType, this@AlbumCartoonDetailActivity) {
            findViewById<RecyclerView>(ViewIds.album_moment_rv).postDelayed({
                findViewById<RecyclerView>(ViewIds.album_moment_rv).scrollToPosition(0)
            }, 150L)
        }.addTo(compositeDisposable)

        // The flexbox is cleared on each emission so repeated tag lists do not pile up. An empty
        // list hides it, and null changes nothing.
        viewModel.tags.observe(this,
            Observer { tagList ->
                if (tagList != null) {
                    findViewById<FlexboxLayout>(ViewIds.album_tags_fbl).apply {
                        removeAllViews()
                        if (tagList.isEmpty()) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            for (tag in tagList) {
                                addView(createTagView(tag))
                            }
                        }
                    }
                }
            })
        // An empty list shows the placeholder image. Item decorations are redrawn 200 ms later,
        // after the adapter has taken the new list.
        momentViewModel.postedMoments.observe(this, Observer { momentList ->
            if (momentList != null) {
                momentAdapter?.submitNewWorks(momentList)
                findViewById<ImageView>(ViewIds.posted_list_nothing_iv)?.visibility =
                    if (momentList.isEmpty()) View.VISIBLE else View.GONE
                // 加载完成时 重绘分隔线
                findViewById<RecyclerView>(ViewIds.album_moment_rv).postDelayed({
                    findViewById<RecyclerView>(ViewIds.album_moment_rv).invalidateItemDecorations()
                }, 200L)
            }
        })

        // Any non-null load state stops the pull-to-refresh spinner, which is how a refresh
        // visibly ends.
        momentViewModel.loadMoreState.observe(this, Observer { loadMoreState ->
            if (loadMoreState != null) {
                momentAdapter?.setLoadMoreState(loadMoreState)
                findViewById<CommonSwipeRefreshLayout>(ViewIds.album_info_srl).isRefreshing =
                    false
            }
        })
        // When not collected, the collect button and album_reading_tv show. When collected, only
        // album_reading_tv_only shows. Null leaves the views as they are.
        viewModel.collected.observe(this, Observer { collected ->
            // 已收藏/未收藏 相关设置
            if (collected != null) {
                if (!collected) {
                    findViewById<TextView>(ViewIds.album_collection_tv)?.visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.album_reading_tv)?.visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.album_reading_tv_only)?.visibility = View.GONE
                } else {
                    findViewById<TextView>(ViewIds.album_collection_tv)?.visibility = View.GONE
                    findViewById<TextView>(ViewIds.album_reading_tv)?.visibility = View.GONE
                    findViewById<TextView>(ViewIds.album_reading_tv_only)?.visibility = View.VISIBLE
                }
            }
        })
    }

    // 更多按钮点击相关 pop window
    private fun showMoreActionPopWindow() {
        // Passes topId, the collected flag as 1 or 0, and authorId. The dialog reports choices
        // through the AlbumCommunicator overrides below, wired in onAttachFragment.
        val moreContainer = AlbumMoreOptionDialogFragment.newInstance(
            viewModel.topId,
            if (viewModel.collected.value == true) 1 else 0,
            viewModel.authorId
        )
        moreContainer.show(supportFragmentManager, moreContainer.tag)
    }

    // 删除对话框
    private fun onAlbumDeleteClicked() {
        // "是" calls deleteAlbum, and only its success callback sets the result and finishes. "否"
        // just dismisses the dialog.
        val deleteDialog = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        deleteDialog.setMessage("是否删除当前专辑")
            .setPositiveButton("是") { _, which ->
                viewModel.deleteAlbum(this@AlbumCartoonDetailActivity) {
                    // 删除成功后结束当前页面并回传resCode=-1
                    setResult(Activity.RESULT_OK)
                    finish()
                }.addTo(compositeDisposable)
            }
            .setNegativeButton("否") { dialog, _ -> dialog.dismiss() }

        deleteDialog.show()
    }

    /**
     * 刷新当前相册
     * 刷新第一页列表
     */
    private fun requestAlbumDetailFromIntent() {
        // Same header update as onResume, plus a first-page reload with the current sortType that
        // scrolls the list to the top.
        val localContext = this@AlbumCartoonDetailActivity
        viewModel.refreshAlbumInfo(localContext) {
            findViewById<TextView>(ViewIds.album_author_follow_tv)?.apply {
                if (UserSession.currentUserId != viewModel.authorId && viewModel.followStatus == 0) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // 设置阅读按钮文字
            val startReadingText = if (viewModel.readingStatus == 1) "继续阅读" else "开始阅读"
            findViewById<TextView>(ViewIds.album_reading_tv)?.text = startReadingText
            findViewById<TextView>(ViewIds.album_reading_tv_only)?.text = startReadingText
            findViewById<ShadowLayout>(ViewIds.tv_talk_reply)?.visibility = View.VISIBLE
        }.addTo(compositeDisposable)
        momentViewModel.albumDetailInfoOnly(viewModel.albumId, sortType, localContext) {
            findViewById<RecyclerView>(ViewIds.album_moment_rv).postDelayed({
                findViewById<RecyclerView>(ViewIds.album_moment_rv).scrollToPosition(0)
            }, 150L)
        }.addTo(compositeDisposable)
    }

    /**
     * updateTopStatus gets 1 for pinning, and 2 in cancelTopBtnClicked for unpinning.
     */
    override fun topBtnClicked() {
        viewModel.updateTopStatus(this@AlbumCartoonDetailActivity, 1)
    }

    override fun cancelTopBtnClicked() {
        viewModel.updateTopStatus(this@AlbumCartoonDetailActivity, 2)
    }

    /**
     * Opens the edit screen with the current uiAlbum; onResume reloads the header on return.
     */
    override fun editBtnClicked() {
        AlbumModifyActivity.startActivity(this@AlbumCartoonDetailActivity, viewModel.uiAlbum)
    }

    override fun deleteBtnClicked() {
        onAlbumDeleteClicked()
    }

    /**
     * collectClicked and cancelCollectClicked make the same collectionAlbum call, so this activity
     * passes no direction.
     */
    override fun collectClicked() {
        viewModel.collectionAlbum(this@AlbumCartoonDetailActivity)
    }

    override fun cancelCollectClicked() {
        viewModel.collectionAlbum(this@AlbumCartoonDetailActivity)
    }
}
