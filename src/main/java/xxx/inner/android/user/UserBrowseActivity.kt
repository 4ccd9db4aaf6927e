/*
 * Shows a user's profile page, for another user or for the signed-in one, using an id read from
 * the launching intent, with actions to subscribe, chat, share a card, block, report and set a
 * note name. onCreate binds the layout and wires every click, tab and scroll listener in initView
 * before resolving the id. onResume, pull-to-refresh and a successful upgrade screen request the
 * user info, and its callback copies view-model fields into the views. A three-page pager of
 * posted, album and recommended fragments stays in step with a tab bar. The more-action dialog and
 * the note editor call back through the communicator interfaces that onAttachFragment connects.
 */
package xxx.inner.android.user

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.material.selections
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber
import kotlin.math.roundToInt
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment
import app.inner.android.BaseActivity
import app.inner.android.ComplainReportActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import app.inner.android.album.normal.UserAlbumFragment
import app.inner.android.com.database.UserSession
import xxx.inner.android.common.CommonInfoModifyFragment
import xxx.inner.android.common.NoSrcollViewPager
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.binding.UserFragmentBinding
import xxx.inner.android.media.image.browse.ImageBrowseActivity
import xxx.inner.android.message.chat.SystemNoticesActivity
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.network.ApiRxRequests
import xxx.inner.android.personal.RecommendUserBottomSheetDialog
import xxx.inner.android.personal.UserBrowseViewModel
import xxx.inner.android.personal.UserBrowseViewModel.SubBtnState
import xxx.inner.android.personal.UserBrowseViewModel.BrowseType
import xxx.inner.android.personal.follow.FansFragment
import xxx.inner.android.personal.follow.FollowFragment
import xxx.inner.android.personal.userposted.UserPostedGridFragment
import xxx.inner.android.personal.production.UserPostedGridViewModel
import xxx.inner.android.personal.recommend.RecommendMomentViewModel
import xxx.inner.android.personal.recommend.UserRecommendGridFragment
import xxx.inner.android.share.card.CardShareActivity
import xxx.inner.android.subser.SubServiceUpgradeActivity

/**
 * Implements both communicator interfaces so the note-name editor and the more-action dialog can
 * call back into this activity once onAttachFragment has registered it with them.
 */
class UserBrowseActivity : BaseActivity(),CommonInfoModifyFragment.Communicator,UserCommunicator {

    /**
     * All three view models are activity-scoped and created lazily on first access, so they
     * survive configuration changes along with their loaded data.
     */
    private val momentViewModel: UserPostedGridViewModel by viewModels()
    private val recommendViewModel: RecommendMomentViewModel by viewModels()
    private val userViewModel: UserBrowseViewModel by viewModels()

    private lateinit var binding: UserFragmentBinding
    /**
     * Stays empty until requestUserDetailFromIntent runs, and every request and self-check below
     * compares against or sends this value.
     */
    private var userIdToBrowse: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding only receives the user view model; the other views are looked up by id and
        // filled in by hand.
        binding = DataBindingUtil.setContentView(this, R.layout.user_acti_user_browse)
        binding.setViewModel(userViewModel)
        // initView must run first because requestUserDetailFromIntent then overrides the
        // visibility of action groups that initView has already wired.
        initView()
        requestUserDetailFromIntent()
    }

    private fun jumpToImageBrowse() {
        val intent = Intent(this, ImageBrowseActivity::class.java)
        // The image viewer receives a one-element list holding only the avatar URL, and the
        // shared-element transition animates from this screen.
        intent.putStringArrayListExtra("img_zoomable_paths", arrayListOf(userViewModel.avatarUrl))
        ActivityCompat.startActivity(this, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
    }

    /**
     * Reached from pull-to-refresh and from a RESULT_OK return of the upgrade screen; it reloads
     * the profile and also the posted, recommended and album lists that onResume does not request.
     */
    private fun initData() {
        // The callback ends the refresh spinner and copies the returned fields into the header
        // views, the same steps that onResume runs.
        userViewModel.requestUserInfo(userIdToBrowse,this){
            findViewById<SmartSwipeRefreshLayout>(R.id.user_info_srl)!!.isRefreshing=false
            fansAndFollowersCountUpdate()
            setupUserNoteName()
            setupUserNameAndIntro()
            setupCertifyName()
            setupSupportButtonVisibility()
            setCanDraft()
        }.addTo(compositeDisposable)
        // Uses userViewModel.userId, which requestUserDetailFromIntent has already set to
        // userIdToBrowse.
        momentViewModel.refreshMoments(userViewModel.userId,this)
        recommendViewModel.requestRecommendMomentList(this).addTo(compositeDisposable)
        userViewModel.getUserAlbum(this).addTo(compositeDisposable)
    }

    private fun setupUserNoteName() {
        // The hint appears only when no note name is set; once one exists the hint is cleared and
        // the text shows the name instead.
        findViewById<AppCompatTextView>(R.id.user_note_name_tv)!!.hint = if (userViewModel.noteName.isEmpty())
            "点击设置备注" else ""

        findViewById<AppCompatTextView>(R.id.user_note_name_tv)!!.text =
                userViewModel.noteName
    }

    // UserFragmentBinding binds no name or intro (its layout's own binding class is missing), so they are set here.
    private fun setupUserNameAndIntro() {
        findViewById<TextView>(R.id.personal_nick_name_tv)!!.text = userViewModel.nickName
        findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.text = userViewModel.nickName
        findViewById<TextView>(R.id.personal_intro_tv)!!.text = userViewModel.bio
    }

    private fun setupCertifyName() {

        // A blank certify name hides the badge entirely; otherwise the badge gets a coloured
        // rounded background and the name, and it is shown even if building the background fails.
        findViewById<TextView>(R.id.personal_certify_name_tv)!!.visibility = if (userViewModel.certifyName.isBlank()) {
            GONE
        }
        else {
            try {
                // Replaces the "0x" prefix, in any letter case, with "E6" so the parsed value
                // carries that byte as its alpha; for example "0xFF0000" becomes "E6FF0000",
                // parsed in base 16 and narrowed to an ARGB int. A string that does not parse
                // falls back to the fixed colour.
                val style = userViewModel.getCertifyRgbStr().replace("0x","E6",true).toLongOrNull(16)?.toInt()?: -1381654
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        intArrayOf(style,style)).apply {
                    // The radius is 7 dp converted to pixels with the system density; at density 3
                    // this gives 21 px.
                    cornerRadius=Resources.getSystem().displayMetrics.density*7f
                }
                findViewById<TextView>(R.id.personal_certify_name_tv)!!.background = gradientDrawable

            } catch (e: Exception) {
                Timber.e(e)
            }
            findViewById<TextView>(R.id.personal_certify_name_tv)!!.text=userViewModel.certifyName
            VISIBLE
        }

    }

    private fun fansAndFollowersCountUpdate() {
        // A show-id of exactly 1 displays the link, and any other value hides it, for followers
        // and fans alike.
        findViewById<AppCompatTextView>(R.id.personal_follow_tv)!!.visibility = if (userViewModel.getFollowersShowId() == 1)
            VISIBLE else
            GONE

        findViewById<AppCompatTextView>(R.id.personal_fans_tv)!!.visibility = if (userViewModel.getFansShowId() == 1)
            VISIBLE else
            GONE
    }




    private fun requestUserDetailFromIntent() {


        // The explicit "userId" extra takes priority. Otherwise the "jc" query parameter of a
        // deep-link URI is used, and with neither present the id is the empty string.
        val userId1 = intent?.getStringExtra("userId")

        userIdToBrowse = userId1 ?: intent.data?.getQueryParameter("jc") ?: ""

        userViewModel.userId = userIdToBrowse

        // On the signed-in user's own page the more menu, chat, subscribe, note-name and
        // card-share controls are hidden; for anyone else they are shown.
        if (userIdToBrowse == UserSession.getUserId()) {
            findViewById<ImageButton>(R.id.user_self_tool_bar_more_action_ib)!!.visibility = GONE
            findViewById<Group>(R.id.chat_action_state_group)!!.visibility = GONE
            findViewById<Group>(R.id.subscribe_action_state_group)!!.visibility = GONE
            findViewById<AppCompatTextView>(R.id.user_note_name_tv)!!.visibility = GONE
            findViewById<Group>(R.id.draft_action_state_group)!!.visibility = GONE
        } else {
            findViewById<ImageButton>(R.id.user_self_tool_bar_more_action_ib)!!.visibility = VISIBLE
            findViewById<Group>(R.id.chat_action_state_group)!!.visibility = VISIBLE
            findViewById<Group>(R.id.subscribe_action_state_group)!!.visibility = VISIBLE
            findViewById<AppCompatTextView>(R.id.user_note_name_tv)!!.visibility = VISIBLE
            findViewById<Group>(R.id.draft_action_state_group)!!.visibility = VISIBLE
        }


    }

    private fun setCanDraft() {

        // Returns early on the user's own page so the card-share group hidden in
        // requestUserDetailFromIntent stays hidden after each info refresh.
        if (userIdToBrowse == UserSession.getUserId()) return

        // A can-draft value of 0 hides the card-share group, and any other value shows it.
        findViewById<Group>(R.id.draft_action_state_group)!!.visibility = if (userViewModel.getCanDraft() == 0) {
            GONE
        } else {
            VISIBLE
        }
    }


    private fun toPrivateLetter() {
        val intent = Intent(this, SystemNoticesActivity::class.java)
        intent.putExtra("targetUserId", userIdToBrowse)
        startActivity(intent)
    }


    /**
     * Inflates the tip popup, makes long tip text scrollable, and closes the popup through its own
     * button.
     */
    private fun showChatTipWindow(tip:String) {
        val chatTipView = layoutInflater.inflate(R.layout.popup_window_tip,
                binding.root as ViewGroup, false)
        // Scrolling movement lets a tip longer than the popup height be scrolled inside the
        // fixed-size text view.
        chatTipView.findViewById<TextView>(R.id.tip_content_tv)!!.movementMethod=ScrollingMovementMethod()
        chatTipView.findViewById<TextView>(R.id.tip_content_tv)!!.text=tip
        val chatTip = getTipPopWindow(chatTipView)
        chatTipView.findViewById<Button>(R.id.apply_i_get_btn)!!
                .clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    chatTip.dismiss()
                }.addTo(compositeDisposable)

    }

    /**
     * Confirmation shown before unsubscribing from a user whose subscribed level is above 1;
     * cancel only closes it, and agree sends the unsubscribe request and then closes it.
     */
    private fun showSubscribeCancelWindow() {
        val subscribeTipView = layoutInflater.inflate(R.layout.popup_window_subscribe_cancel,
                binding.root as ViewGroup, false)
        val subscribeTipWindow = getTipPopWindow(subscribeTipView)

        subscribeTipView.findViewById<Button>(R.id.apply_cancel_btn)!!
                .clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    subscribeTipWindow.dismiss()
                }.addTo(compositeDisposable)

        subscribeTipView.findViewById<Button>(R.id.apply_agree_btn)!!
                .clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    userViewModel.unsubscribeUser(userIdToBrowse,this)
                            .addTo(compositeDisposable)
                    subscribeTipWindow.dismiss()
                }.addTo(compositeDisposable)
    }

    private fun getTipPopWindow(popView: View) :PopupWindow{
        // The popup spans the screen width less a 16 dp margin on each side; at 1080 px wide and
        // density 3 that is 1080 - 48 * 2 = 984 px.
        val width=Resources.getSystem().displayMetrics.widthPixels-
                (16*Resources.getSystem().displayMetrics.density).roundToInt()*2
        val chatTip = PopupWindow(popView, width,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Restores full window opacity on every kind of dismissal, including outside touches and
        // the back key, so the screen never stays dimmed.
        chatTip.setOnDismissListener {

            setBackGroundAlpha(1f)
        }
        // 设置好参数之后再show
        chatTip.isOutsideTouchable = true
        // Focusable, so the back key and outside touches reach the popup and close it.
        chatTip.isFocusable = true
        chatTip.setBackgroundDrawable(ColorDrawable(0x30000000))
        // Dims the activity window while the popup is showing, and the dismiss listener above
        // undoes this.
        setBackGroundAlpha(.6f)
        chatTip.showAtLocation(binding.root,
                Gravity.CENTER,
                0, 0)
        return chatTip
    }


    private fun setBackGroundAlpha(bgAlpha: Float) {
        // Window attributes are copied, changed and set back, because changing the alpha on the
        // returned object alone does not update the window.
        window?.let {
            val attributes = window?.attributes
            attributes?.alpha = bgAlpha
            window?.attributes = attributes
        }


    }

    private fun chatCheck(){
        // Asks the server whether chatting with this user is allowed before opening the
        // conversation screen.
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.checkChat(userIdToBrowse),this)
                .subscribe({
                    it?.let {
                        // A missing state counts as 0, which shows the server's description as a
                        // tip (empty if none). State 1 opens the private-letter screen, and any
                        // other value does nothing.
                        when (it.state ?: 0) {
                            0 -> {
                                showChatTipWindow(it.desc?:"")
                            }
                            1 -> {
                                toPrivateLetter()
                            }
                            else -> {
                            }
                        }
                    }
                },ErrorConsumer())

    }

    private fun initView() {

        // Every click stream below uses throttleFirst, so only the first tap in each one-second
        // window acts and double taps cannot open screens or send requests twice.
        findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    finish()
                }.addTo(compositeDisposable)

        findViewById<View>(R.id.chat_action_state_layout)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    chatCheck()
                }.addTo(compositeDisposable)

        //share card click
        findViewById<View>(R.id.draft_action_state_layout)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    // Opens the card share screen for the browsed user with the avatar URL and
                    // mode 1, unlike shareUserCard, which passes mode 2 and no avatar.
                    CardShareActivity.startUserCard(this,userViewModel.userId,userViewModel.avatarUrl,1)
                }.addTo(compositeDisposable)

        findViewById<ImageButton>(R.id.user_self_tool_bar_more_action_ib)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    showMoreActionDialog()
                }.addTo(compositeDisposable)

        findViewById<SimpleDraweeView>(R.id.personal_avatar_sdv)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    jumpToImageBrowse()
                }.addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.user_note_name_tv)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    // The editor is added over the whole content area; the entered text comes back
                    // through doneInfoEdit once onAttachFragment has set this activity as its
                    // communicator.
                    val commonModify = CommonInfoModifyFragment.newInstance(
                            userViewModel.noteName,
                            "备注名",
                            10)
                    commonModify.addBy(supportFragmentManager, android.R.id.content, true, true)
                }.addTo(compositeDisposable)



        findViewById<NoSrcollViewPager>(R.id.user_moment_container)!!.let {
            // A limit of 2 keeps both neighbours of the current page alive, so with three pages
            // all fragments stay created while any one is shown.
            it.offscreenPageLimit = 2
            it.adapter = MomentsPagerAdapter(supportFragmentManager)
            // The pager listener moves the tab indicator on swipes, and the tab listener added
            // below moves the pager on tab taps, so both stay in sync in either direction.
            it.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById(R.id.user_moment_tabs)))

            findViewById<TabLayout>(R.id.user_moment_tabs)!!
                    .selections()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tab ->
                        when (tab.position) {
                            0 -> {
                                userViewModel.momentType = BrowseType.MOMENT
                                userViewModel.browseCount = userViewModel.postedCount
                            }
                            1 -> {
                                userViewModel.momentType = BrowseType.ALBUM
                                userViewModel.browseCount = userViewModel.albumCount
                            }
                            2 -> {
                                userViewModel.momentType = BrowseType.RECOMMEND
                                userViewModel.browseCount = userViewModel.recommendCount
                            }
                        }
                    }.addTo(compositeDisposable)

            findViewById<TabLayout>(R.id.user_moment_tabs)!!.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(it))

        }

        findViewById<AppCompatTextView>(R.id.personal_follow_tv)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    supportFragmentManager.beginTransaction()
                            .add(android.R.id.content,FollowFragment())
                            .addToBackStack(null)
                            .commit()
                }.addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.personal_fans_tv)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    supportFragmentManager.beginTransaction()
                            .add(android.R.id.content,FansFragment())
                            .addToBackStack(null)
                            .commit()
                }.addTo(compositeDisposable)

        // The toolbar serves only as a title bar with no navigation icon, because the separate
        // back button handles leaving.
        findViewById<Toolbar>(R.id.user_browse_tool_bar)!!.navigationIcon=null

        setSupportActionBar(findViewById(R.id.user_browse_tool_bar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(true)
            setDisplayShowCustomEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        findViewById<SmartSwipeRefreshLayout>(R.id.user_info_srl)!!.run {
            setOnRefreshListener {
                initData()
            }
        }

        // Reacts on every scroll of the collapsing header to switch the toolbar name on or off and
        // to gate pull-to-refresh.
        findViewById<AppBarLayout>(R.id.user_abl)!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val distance = Math.abs(verticalOffset)
            // The name appears once the header has scrolled to within 56 dp of full collapse; with
            // a total range of 900 px at density 3, that means when |offset| >= 900 - 168 = 732
            // px.
            val collapsingScrollRange =
                appBarLayout.totalScrollRange - (56 * Resources.getSystem().displayMetrics.density).roundToInt()
            if (distance >= collapsingScrollRange){
                findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.visibility= VISIBLE
            }else{
                findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.visibility= INVISIBLE
            }
            // The offset is 0 only when the header is fully expanded and negative while it
            // collapses, so a refresh can start only from the top.
            findViewById<SmartSwipeRefreshLayout>(R.id.user_info_srl)!!.isEnabled = verticalOffset >= 0
        })

        setupSubscribeButtonClickListeners()

        // Redraws the subscribe button whenever the subscription state changes; only SUBSCRIBED
        // gets the muted colour, and every other state shows the add icon and subscribe label.
        userViewModel.subBtnState.observe(this ){
            if (it == SubBtnState.SUBSCRIBED) {
                findViewById<TextView>(R.id.subscribe_action_state_tv)!!.setTextColor(
                        ContextCompat.getColor(this,R.color.black_overlay_a30))
                // A follow-each-other id of 0 shows the one-way subscribed label and icon, and any
                // other value shows the mutual-follow variant.
                if (userViewModel.isFollowEachOtherId().get()==0){
                    findViewById<TextView>(R.id.subscribe_action_state_tv)!!.text=getString(R.string.have_subscribed)
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so each
                    // icon is given its own minimum size first.
                    findViewById<TextView>(R.id.subscribe_action_state_tv)!!.setCompoundDrawables(
                            getDrawable(R.drawable.user_ic_subscribe_state_followed)?.apply {
                                setBounds(0,0,minimumWidth,minimumHeight)
                            }, null, null, null)

                }else{
                    findViewById<TextView>(R.id.subscribe_action_state_tv)!!.text=getString(R.string.is_follow_each_other)
                    findViewById<TextView>(R.id.subscribe_action_state_tv)!!.setCompoundDrawables(
                            getDrawable(R.drawable.user_ic_state_followed_each_other)?.apply {
                                setBounds(0,0,minimumWidth,minimumHeight)
                            }, null, null, null)
                }
            } else {
                findViewById<TextView>(R.id.subscribe_action_state_tv)!!.setTextColor(
                        ContextCompat.getColor(this,R.color.ds_brand_main_dark))
                findViewById<TextView>(R.id.subscribe_action_state_tv)!!.setCompoundDrawables(
                        getDrawable(R.drawable.user_ic_subscribe_state_add)?.apply {
                            setBounds(0,0,minimumWidth,minimumHeight)
                        }, null, null, null)
                findViewById<TextView>(R.id.subscribe_action_state_tv)!!.text=getString(R.string.subscribe)
            }
        }

    }

    private fun showMoreActionDialog() {
        val subscribeLevel = userViewModel.subscribedLevel
        val fansCount=userViewModel.fanCount
        val blackId=userViewModel.getBlackId()
        val receiveId=userViewModel.getReceiveNoticeId()
        val maxSubscribeLevel=userViewModel.getMaxSubscribeLevel()
        // The dialog gets a snapshot of the current values, and a state that has not been loaded
        // yet counts as not subscribed.
        val subBtnState=userViewModel.subBtnState.value?: SubBtnState.SUBSCRIBE
        UserMoreActionDialog.newInstance(subscribeLevel,
            fansCount,blackId,receiveId,maxSubscribeLevel,subBtnState,
            userViewModel.getUiUser())
                .apply {
                    show(supportFragmentManager, transactionTagName)
                }
    }

    private fun onItemRemoveClicked() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage("是否不再屏蔽 ${userViewModel.nickName} 用户")
                .setPositiveButton("是") { _, _ ->
                    userViewModel.removeBlackList(userIdToBrowse,this)
                            .addTo(compositeDisposable)
                }
                .setNegativeButton("否") { _, _ -> }
        builder.show()
    }

    private fun onAddBlackClicked() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage("是否屏蔽 ${userViewModel.nickName} 用户")
                .setPositiveButton("是") { _, _ ->
                    userViewModel.addBlackList(userIdToBrowse,this)
                            .addTo(compositeDisposable)
                }
                .setNegativeButton("否") { _, _ -> }
        builder.show()
    }

    private fun setupSupportButtonVisibility() {
        // Skipped on the user's own page, leaving the support control as the layout defines it.
        if (userIdToBrowse==UserSession.getUserId()) return

        // The support entry appears only when the user offers a subscribe level above 1; the
        // layout and its label follow the same test.
        findViewById<View>(R.id.support_action_state_layout)!!.visibility = if (userViewModel.getMaxSubscribeLevel() > 1) VISIBLE else GONE

        findViewById<TextView>(R.id.support_action_state_tv)!!.visibility = if (userViewModel.getMaxSubscribeLevel() <= 1) GONE else VISIBLE

    }

    private fun setupSubscribeButtonClickListeners() {
        findViewById<View>(R.id.support_action_state_layout)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    // Opens the upgrade screen for this user and reloads everything through
                    // initData only when it returns RESULT_OK.
                    val launcher = RxForResultActivityLauncher(this)
                    val intent = Intent(this, SubServiceUpgradeActivity::class.java)
                            .apply {
                                putExtras(bundleOf("userId" to userIdToBrowse))
                            }
                    launcher.startForResult(intent, null)
                            .subscribe {
                                if (it.resultCode== RESULT_OK){
                                    initData()
                                }
                            }.addTo(compositeDisposable)
                }.addTo(compositeDisposable)

        findViewById<View>(R.id.subscribe_action_state_layout)!!.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    // Acts only in the SUBSCRIBE state; an unloaded state is ignored, and
                    // unsubscribing is reached through the more-action dialog instead.
                    val subscribeState = userViewModel.subBtnState.value?: return@subscribe
                    if (subscribeState==SubBtnState.SUBSCRIBE){
                        // After a successful subscribe the callback receives users to recommend
                        // and passes them to the bottom sheet.
                        userViewModel.subscribeUser(userIdToBrowse,this){
                            showRecommendUserBottomSheetDialog(it)
                        }.addTo(compositeDisposable)
                    }
                }.addTo(compositeDisposable)

    }

    private fun showRecommendUserBottomSheetDialog(wrap: ApiRxRequests.ExploreUserWrap){
        // A null or empty recommendation list shows no sheet.
        if (wrap.userList.isNullOrEmpty()) return

        val dialog = RecommendUserBottomSheetDialog(wrap)
        dialog.show(supportFragmentManager, dialog.transactionTagName)
    }

    /**
     * Runs for fragments added now and for those restored after recreation, so the editor and the
     * more-action dialog always get a communicator again.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is CommonInfoModifyFragment){
            fragment.setCommunicator(this)
        }else if (fragment is UserMoreActionDialog){
            fragment.setCommunicator(this)
        }
    }

    override fun shareUserCard() {
        // Shares this user's card using mode 2, which differs from the mode passed by the
        // card-share button in initView.
        CardShareActivity.start(this,userIdToBrowse,2)
    }

    override fun userAddBlackBtnClicked() {
        onAddBlackClicked()
    }

    override fun userCancelBlackBtnClicked() {
        onItemRemoveClicked()
    }

    override fun recoverRecommendBtnClicked() {
        userViewModel.recoverRecommend(userIdToBrowse,this)
                .addTo(compositeDisposable)
    }

    override fun cancelSubscribeBtnClicked() {
        // Levels above 1 need confirmation in the popup, while a level of 1 or less unsubscribes
        // at once.
        if (userViewModel.subscribedLevel>1){
            showSubscribeCancelWindow()
        }else{
            userViewModel.unsubscribeUser(userIdToBrowse,this)
                    .addTo(compositeDisposable)
        }

    }

    override fun subscribeServiceBtnClicked() {
        val launcher = RxForResultActivityLauncher(this)
        val intent = Intent(this, SubServiceUpgradeActivity::class.java)
            .apply {
                putExtras(bundleOf("userId" to userIdToBrowse))
            }
        launcher.startForResult(intent, null)
            .subscribe {
                // -1 is Activity.RESULT_OK, so this matches the check on the support button.
                if (it.resultCode==-1){
                    initData()
                }
            }.addTo(compositeDisposable)
    }

    override fun complainReportBtnClicked() {
        val intent = Intent(this,
                ComplainReportActivity::class.java)
                .apply {
                    putExtras(bundleOf(
                            "report_code" to userIdToBrowse,
                            "report_type" to 2))
                }
        startActivity(intent)
    }

    override fun receiveNoticeBtnClicked() {
        userViewModel.receiveNotice(this)
                .addTo(compositeDisposable)
    }

    override fun refuseNoticeBtnClicked() {
        userViewModel.refuseNotice(this)
                .addTo(compositeDisposable)
    }

    override fun doneInfoEdit(info: String) {
        // Saves the edited note name remotely; the callback only refreshes the note-name view and
        // does not reload the rest of the profile.
        userViewModel.remarksUser(this,info){
            setupUserNoteName()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate has resolved the id, and again on each return to this screen, so
        // counts and labels changed elsewhere are redrawn.
        userViewModel.requestUserInfo(userIdToBrowse,this){
            findViewById<SmartSwipeRefreshLayout>(R.id.user_info_srl)!!.isRefreshing=false
            fansAndFollowersCountUpdate()
            setupUserNoteName()
            setupUserNameAndIntro()
            setupCertifyName()
            setupSupportButtonVisibility()
            setCanDraft()
        }.addTo(compositeDisposable)
    }

    inner class MomentsPagerAdapter(fm: FragmentManager)
        : FragmentStatePagerAdapter(fm) {
        /**
         * Pages are created fresh whenever the pager needs them, and the state adapter saves and
         * restores their state while the pages are away.
         */
        override fun getItem(position: Int): Fragment {
            return when(position){
                0->
                    UserPostedGridFragment()
                1->
                    UserAlbumFragment()
                2->
                    UserRecommendGridFragment()
                else->
                AlbumCreateNewTypeLoadingStateFragment()
            }
        }

        /**
         * Three pages, matching the three positions handled in the tab listener; the else branch
         * covers only positions outside this count.
         */
        override fun getCount(): Int =3
    }


    companion object{
        /**
         * Has the same value as the extra name read in requestUserDetailFromIntent and sent to the
         * upgrade screen.
         */
        const val KEY_NAME_USER_ID = "userId"
    }
}
