/*
 * Shows one tag's header plus four swipeable pages (image grid, article grid and two album lists)
 * and wires the header's follow, block, report and image actions. onCreate binds the layout to
 * tagViewModel, initView hooks up every click and installs a pager adapter over the still-empty
 * fragmentList, and requestTagDetailFromIntent loads the tag. When that load succeeds, its
 * callback passes the resolved tag id to the user and album view models and fills fragmentList.
 * sortTypeArr keeps one sort value per page; the two sort buttons edit the current page's slot,
 * restyle themselves and forward the value to that page's fragment. Pull-to-refresh reloads the
 * tag and then only the visible page's list, and the more-options dialog calls back through
 * TagCommunicator.
 */
package app.inner.android.tag

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import xxx.inner.android.tag.TagGridWorkViewModel
import app.inner.android.BaseFragment
import app.inner.android.ComplainReportActivity
import app.inner.android.R
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.common.TopBarTabLayout
import xxx.inner.android.binding.TagTopBarBinding
import xxx.inner.android.homeless.enlargeTouchSlop
import xxx.inner.android.media.image.browse.ImageBrowseActivity
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Implements TagCommunicator so TagMoreOptionDialogFragment can route its buttons to the handlers
 * at the end of this class.
 */
class TagBrowseActivity : BaseActivity(), TagCommunicator {
    /**
     * These view models are activity-scoped; media and article are only used here for
     * pull-to-refresh on pages 0 and 1.
     */
    private val tagViewModel by viewModels<TagBrowseViewModel>()
    private val articleViewModel by viewModels<TagArticleGridViewModel> { TagGridWorkViewModel.factory(3) }
    private val mediaViewModel by viewModels<TagImageGridViewModel> { TagGridWorkViewModel.factory(4) }
    private val userViewModel by viewModels<TagUserViewModel>()
    private lateinit var  binding: TagTopBarBinding

    /**
     * Tab labels; the position-to-label mapping is in the TabLayoutMediator in initView.
     */
    private val tabTextAlbums by lazy { "合集" }
    private val tabTextAlbumArticle by lazy { "连载" }
    private val tabTextImage by lazy { getString(R.string.explore_work_image) }
    private val tabTextArticle by lazy { getString(R.string.explore_work_article) }


    // The album tabs' own view models (TagAlbumFragment reads them under the same keys), so a refresh reaches their lists.
    private val albumArticleViewModel: TagAlbumViewModel by lazy { ViewModelProvider(this).get("tag_album_2", TagAlbumViewModel::class.java) }
    /**
     * Serves page 3 (TagAlbumFragment.newInstance(1)), while albumArticleViewModel serves page 2
     * (newInstance(2)).
     */
    private val albumViewModel: TagAlbumViewModel by lazy { ViewModelProvider(this).get("tag_album_1", TagAlbumViewModel::class.java) }

    /**
     * Filled from the intent extras, then replaced by the id the view model resolves; the report
     * action sends it as report_code.
     */
    private var tagIdToBrowse: String = ""
    private var tagNameToBrowse: String = ""

    override val screenPageName: String = "标签作品页"

    /**
     * Applies a sort to the current page only. For example, tapping hot (2) while on page 2 turns
     * sortTypeArr into [1,1,2,1], restyles the buttons and calls that album fragment's
     * changeNowSort(2). getOrNull leaves the fragment call out while fragmentList is still empty,
     * before the tag detail has loaded.
     */
    private fun changeFragmentSort(sortType: Int) {
        val vp2 = this.findViewById<ViewPager2>(R.id.tag_moment_container)!!
        val whichFragment = vp2.currentItem

        sortTypeArr[whichFragment] = sortType
        boilSelectedView(whichFragment)

        when (val fragment = fragmentList.getOrNull(whichFragment)) {
            is TagImageGridFragment -> {
                fragment.changeNowSort(sortType)
            }
            is TagArticleGridFragment -> {
                fragment.changeNowSort(sortType)
            }
            is TagAlbumFragment -> {
                fragment.changeNowSort(sortType)
            }
        }
    }

    /**
     * Shared with TagPagerAdapter and read live. Its order sets page indices, which must match the
     * tab labels, the sortTypeArr slots and the refresh branch.
     */
    private val fragmentList: MutableList<BaseFragment> = mutableListOf()

    //0-3分别为图集,文章,连载,合集对应的排序方式
    private var sortTypeArr = arrayListOf(1,1,1,1)

    /**
     * setContentView must come before initView, because initView looks up views in this layout.
     * The adapter is installed empty and filled later by the request callback.
     */
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tag_acti_browse_main)
        binding.setTopBarTag(tagViewModel)
        initView()
        requestTagDetailFromIntent()
    }

    //第一次网络请求数据
    private fun requestTagDetailFromIntent() {
        // A missing extra becomes an empty string, which is passed on to the request unchanged.
        tagIdToBrowse = this.intent?.getStringExtra("tagId") ?: ""
        tagNameToBrowse = this.intent?.getStringExtra("tagName") ?: ""

        // The callback runs after the detail arrives and hands the resolved tagId to the view
        // models that load the pages before any fragment is created.
        tagViewModel.requestTagDetail(tagIdToBrowse,tagNameToBrowse,this){
            tagIdToBrowse = tagViewModel.tagId
            tagNameToBrowse = tagViewModel.tagName
            userViewModel.tagId = tagViewModel.tagId
            albumViewModel.currentModuleId = tagViewModel.tagId
            albumArticleViewModel.currentModuleId = tagViewModel.tagId

            // Order gives page 0 images, 1 articles, 2 album type 2 and 3 album type 1.
            fragmentList.add(TagImageGridFragment())
            fragmentList.add(TagArticleGridFragment())
            fragmentList.add(TagAlbumFragment.Companion.newInstance(2))
            fragmentList.add(TagAlbumFragment.Companion.newInstance(1))

            val vp2 = this.findViewById<ViewPager2>(R.id.tag_moment_container)!!
            // A limit equal to the page count (4) keeps every page alive, so switching tabs does
            // not recreate them.
            vp2.offscreenPageLimit = fragmentList.size
            // The adapter reads fragmentList directly, so this notify is what makes the four new
            // pages appear.
            vp2.adapter?.notifyDataSetChanged()
        }.addTo(compositeDisposable)
    }


    //下拉刷新请求数据
    private fun requestTagDetailFromRefresh() {
        // A refresh rereads the intent extras rather than reusing the ids resolved by the previous
        // load.
        tagIdToBrowse = this.intent?.getStringExtra("tagId") ?: ""
        tagNameToBrowse = this.intent?.getStringExtra("tagName") ?: ""
       tagViewModel.requestTagDetail(
            tagIdToBrowse,
            tagNameToBrowse,
           this
       ){
            tagIdToBrowse = tagViewModel.tagId
            tagNameToBrowse = tagViewModel.tagName
           userViewModel.tagId = tagViewModel.tagId
           albumViewModel.currentModuleId = tagViewModel.tagId
           albumArticleViewModel.currentModuleId = tagViewModel.tagId

            // Passed to the list request so the spinner stops only once the list reload finishes.
            val callback = {
                val refreshLayout = this.findViewById<SmartSwipeRefreshLayout>(R.id.tag_info_srl)!!
                refreshLayout.setRefreshing(false)
            }

            val vp2 = this.findViewById<ViewPager2>(R.id.tag_moment_container)!!
            // Only the visible page reloads, with its own sort slot. For example, on page 3 with
            // sortTypeArr[3] = 2, the call is albumViewModel.refreshAlbumExplore(this, 1, 2,
            // callback).
            when(vp2.currentItem){
                0 -> mediaViewModel.requestPostedMomentList(tagViewModel.tagId, sortTypeArr[0], this, callback).addTo(compositeDisposable)
                1 -> articleViewModel.requestPostedMomentList(tagViewModel.tagId, sortTypeArr[1], this, callback).addTo(compositeDisposable)
                2 -> albumArticleViewModel.refreshAlbumExplore(this, 2, sortTypeArr[2], callback)
                3 -> albumViewModel.refreshAlbumExplore(this, 1, sortTypeArr[3],callback)
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Shows the followed text, then waits 1000 ms, fades the button out over 300 ms and only
     * afterwards sets the subscribe state to 1. The button stays at alpha 0; the block, unblock
     * and unfollow paths set it back to 1.
     */
    private fun followAnimate() {
        val tvFollow = this.findViewById<TextView>(R.id.user_follow_tv)!!
        tvFollow.text = "已关注"
        tvFollow.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        val animate = tvFollow.animate()
        animate.alpha(0F)
        animate.setDuration(300)
        animate.startDelay = 1000
        animate.withEndAction {
            tagViewModel.updateSubscribeState(1)
        }
        animate.start()
    }

    //初始化一些view的事件
    private fun initView() {
        //返回键
        this.findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks().throttleFirst(
            1000,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // throttleFirst passes the first tap and drops any tap within the next 1000 ms, so a
            // double tap closes the screen once.
            this.finish()
        }.addTo(compositeDisposable)

        //更多
        this.findViewById<ImageButton>(R.id.user_self_tool_bar_more_action_ib)!!.clicks().throttleFirst(
            1000,
            TimeUnit.MILLISECONDS
        ).subscribe {
            showMoreActionDialog()
        }.addTo(compositeDisposable)

        //关注按钮
        this.findViewById<TextView>(R.id.user_follow_tv)!!.run {
            // A 2-second throttle keeps repeated taps from sending more than one follow request in
            // that window.
            this
                .clicks()
                .throttleFirst(
                    2000,
                    TimeUnit.MILLISECONDS
                )
                .subscribe{
                    tagViewModel.subscribeTag(this@TagBrowseActivity){ followAnimate() }
                }
        }.addTo(compositeDisposable)

        //顶上大图
        this.findViewById<SimpleDraweeView>(
            R.id.personal_avatar_sdv
        )!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                this.jumpToImageBrowse()
            }.addTo(compositeDisposable)

        // The navigation icon is cleared and the title, home and up displays are turned off, so
        // only the toolbar's own custom views show.
        val toolBar = this.findViewById<Toolbar>(R.id.user_browse_tool_bar)!!

        //清除主屏幕图标
        toolBar.navigationIcon = null
        setSupportActionBar(this.findViewById<Toolbar>(R.id.user_browse_tool_bar)!!)
        val actionBar = supportActionBar

        actionBar?.setDisplayShowHomeEnabled(false)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(false)

        this.findViewById<TextView>(
            R.id.tv_album_sort_new
        )!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sort value 1 means newest and 2 means hot; these are the only two values written
                // to sortTypeArr.
                changeFragmentSort(1)
            }.addTo(compositeDisposable)

        this.findViewById<TextView>(
            R.id.tv_album_sort_hot
        )!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                changeFragmentSort(2)
            }.addTo(compositeDisposable)

        //下拉刷新
        this.findViewById<SmartSwipeRefreshLayout>(R.id.tag_info_srl)!!
            .setOnRefreshListener {
                //下拉刷新后重新去取标签详情
                requestTagDetailFromRefresh()
            }

        val appbarLayout = this.findViewById<AppBarLayout>(R.id.user_abl)!!
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. The toolbar avatar and name appear within 56 dp of full collapse; at density
        // 3 with a totalScrollRange of 600 px, that means any offset at or below -432. Refresh is
        // enabled only at offset 0, so a pull-down does not compete with the app bar's own
        // scrolling.
        appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange - (56 * Resources.getSystem().displayMetrics.density).roundToInt()) {
                this.findViewById<SimpleDraweeView>(R.id.user_self_tool_bar_avatar_sdv)!!.visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.visibility = View.VISIBLE
            } else {
                this.findViewById<SimpleDraweeView>(R.id.user_self_tool_bar_avatar_sdv)!!.visibility = View.INVISIBLE
                this.findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.visibility = View.INVISIBLE
            }
            this.findViewById<SmartSwipeRefreshLayout>(R.id.tag_info_srl)!!.setEnabled(verticalOffset >= 0)
        })

        //对fragment的设置
        this.findViewById<ViewPager2>(R.id.tag_moment_container)!!.run {
            // Adapter over the still-empty fragmentList; requestTagDetailFromIntent fills it.
            this.adapter = TagPagerAdapter(this@TagBrowseActivity.supportFragmentManager, this@TagBrowseActivity.lifecycle)
            // The safe call skips this when the recyclerView extension below returns null.
            this.recyclerView?.enlargeTouchSlop(3f)
        }
        TabLayoutMediator(this.findViewById<TopBarTabLayout>(R.id.tag_two_moment_tabs)!!, this.findViewById<ViewPager2>(R.id.tag_moment_container)!!) { tab, position ->
            when(position){
                0 -> tab.text = this.tabTextImage
                1 -> tab.text = this.tabTextArticle
                2 -> tab.text = this.tabTextAlbumArticle
                3 -> tab.text = this.tabTextAlbums
            }}.attach()
        // Styles the sort buttons from page 0's slot before any tab selection event fires.
        boilSelectedView(0)

        this.findViewById<TopBarTabLayout>(R.id.tag_two_moment_tabs)!!.run {
            // 注册选中事件
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Both sort buttons are shared by all pages, so each tab switch restyles them
                    // from that tab's stored sort; a null tab counts as page 0.
                    boilSelectedView(tab?.position ?: 0)
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

    }

    /**
     * Opens the image viewer with a one-item list holding the tag image URL, using a
     * scene-transition animation.
     */
    private fun jumpToImageBrowse() {
        val list = ArrayList<String>()
        list.add(tagViewModel.tagImageUrl)
        val intent = Intent()
        intent.putStringArrayListExtra("img_zoomable_paths", list)
        intent.setClass(this, ImageBrowseActivity::class.java)
        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
    }

    /**
     * Marks the selected sort of page `which`. Value 1 gives the new button a 1-pixel
     * FILL_AND_STROKE outline (faux bold) and the deep color, and the hot button neither; any
     * other value swaps them. Changing the paint alone does not redraw the view, hence the
     * invalidate calls.
     */
    private fun boilSelectedView(which: Int) {
        val drawTagWeekly = this.findViewById<TextView>(R.id.tv_album_sort_new)!! //按时间排序
        val textPaint: TextPaint = drawTagWeekly.paint
        textPaint.strokeWidth = if (sortTypeArr[which] == 1) {
            1F
        } else {
            0F
        }
        textPaint.style = Paint.Style.FILL_AND_STROKE
        this.findViewById<TextView>(
            R.id.tv_album_sort_new
        )!!.invalidate()
        this.findViewById<TextView>(R.id.tv_album_sort_new)!!
            .setTextColor(ContextCompat.getColor(this, if (sortTypeArr[which] == 1) R.color.select_sort_color_deep else R.color.select_sort_color_normal))


        val drawTagHot = this.findViewById<TextView>(R.id.tv_album_sort_hot)!! //热门
        val textPaint2: TextPaint = drawTagHot.paint
        textPaint2.strokeWidth = if (sortTypeArr[which] == 1) {
            0F
        } else {
            1F
        }
        textPaint2.style = Paint.Style.FILL_AND_STROKE
        this.findViewById<TextView>(
            R.id.tv_album_sort_hot
        )!!.invalidate()
        this.findViewById<TextView>(R.id.tv_album_sort_hot)!!
            .setTextColor(ContextCompat.getColor(this, if (sortTypeArr[which] == 1) R.color.select_sort_color_normal else R.color.select_sort_color_deep))

    }


    /**
     * Asks for confirmation first; on success the follow button is made visible again, the tag is
     * marked unsubscribed and shield state is set to 1.
     */
    private fun onAddBlackClicked() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(
            "是否屏蔽 ${tagViewModel.tagName} 标签"
        )
                .setPositiveButton("是") { _, _ ->
                tagViewModel.addBlack(this){
                    this.findViewById<TextView>(R.id.user_follow_tv)!!.setAlpha(1F)
                    tagViewModel.updateSubscribeState(0)
                    tagViewModel.updateShieldState(1)
                }.addTo(compositeDisposable)
            }
                .setNegativeButton("否") { dialog, _ ->
                    dialog.dismiss()
                }
        builder.show()
    }

    /**
     * Mirror of onAddBlackClicked, ending with shield state 0 and the tag unsubscribed.
     */
    private fun onRemoveBlackClicked() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(
            "是否取消屏蔽 ${tagViewModel.tagName} 标签"
        )
                .setPositiveButton("是") { _, _ ->
                   tagViewModel.removeBlack(this){
                       this.findViewById<TextView>(R.id.user_follow_tv)!!.setAlpha(1F)
                       tagViewModel.updateSubscribeState(0)
                       tagViewModel.updateShieldState(0)
                   }.addTo(compositeDisposable)
                }
                .setNegativeButton("否") { dialog, _ ->
                    dialog.dismiss()
                }

        builder.show()
    }

    /**
     * Returns the stored instances from fragmentList rather than building new ones, so the list
     * must already hold position before the pager asks for it.
     */
    inner class TagPagerAdapter(fm: FragmentManager, lf: Lifecycle) : FragmentStateAdapter(fm, lf) {
        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment = fragmentList[position]
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView at child 0. A missing child or a
     * failed cast is caught and gives null.
     */
    val ViewPager2.recyclerView: RecyclerView?
        get() {
            return try {
                this[0] as RecyclerView
            } catch (e: Exception) {
                null
            }
        }

    companion object{

    }

    /**
     * 显示更多弹窗
     */
    private fun showMoreActionDialog() {
        // Passes the current subscribe and shield states so the dialog can choose which options to
        // offer.
        val dialog = TagMoreOptionDialogFragment.newInstance(tagViewModel.subscribeState, tagViewModel.shieldState)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        // Attaches this activity as the dialog's communicator whenever a
        // TagMoreOptionDialogFragment is attached.
        when (fragment) {
            is TagMoreOptionDialogFragment -> fragment.communicator = this
        }
    }

    override fun shieldBtnClicked() {
        this.onAddBlackClicked()
    }

    override fun cancelShieldBtnClicked() {
        this.onRemoveBlackClicked()
    }

    override fun cancelSubscribeBtnClicked() {
        // The button's alpha is restored right away, without waiting for the cancel request to
        // finish.
        tagViewModel.cancelSubscribeTag(this).addTo(compositeDisposable)
        this.findViewById<TextView>(R.id.user_follow_tv)!! .setAlpha(1F)
    }

    override fun subscribeBtnClicked() {
        // Same path as the follow button: the fade animation runs only after the subscribe call
        // reports success.
        tagViewModel.subscribeTag(this){this.followAnimate()}.addTo(compositeDisposable)
    }

    override fun complainReportBtnClicked() {
        val bundle = Bundle()
        bundle.putString("report_code", tagIdToBrowse) //举报的code就是自己
        // Report type 4 with the tag id as report_code is what ComplainReportActivity receives for
        // a tag report.
        bundle.putInt("report_type", 4)
        val intent = Intent(this, ComplainReportActivity::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }

}
