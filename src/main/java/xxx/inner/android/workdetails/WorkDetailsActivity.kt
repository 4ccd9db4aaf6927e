/*
 * Shows the detail page of one work and sends the user on from it. onCreate builds a starting
 * UiMoment from the launching intent and hands it to WorkDetailsViewModel. From then on the page
 * reacts to the view model's work LiveData. A work with no album or in a plain album gets a
 * content fragment, a top bar, an album navigation panel and bottom action buttons. A work in an
 * article or cartoon album is handed to its reading screen, and this screen finishes. The action
 * sheet, comment editor, album catalog and content fragments report back through the interfaces
 * this class implements, and most of those callbacks forward to the view model or start another
 * screen.
 */
package xxx.inner.android.workdetails

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.ComplainReportActivity
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import xxx.inner.android.album.AlbumSelectActivity
import xxx.inner.android.album.article.AlbumArticleReadingActivity2
import xxx.inner.android.album.cartoon.AlbumCartoonReadingActivity
import xxx.inner.android.entity.Account
import xxx.inner.android.entity.AlbumContentType
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.explore.newexplore.JumpSubType
import xxx.inner.android.moment.CommentInputEditorFragment
import xxx.inner.android.moment.MomentActionDialog
import xxx.inner.android.moment.WorkCommentActionLayout
import xxx.inner.android.moment.WorkCommunicator
import xxx.inner.android.moment.WorkLikeActionLayout
import xxx.inner.android.moment.WorkRecommendActionLayout
import xxx.inner.android.share.work.WorkShareActivity
import xxx.inner.android.work.graphic.picture.PictureModifyActivity
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmModifyActivity
import xxx.inner.android.work.article.ArticleModifyActivity

/**
 * Acts as the communicator for the comment editor, the action sheet and the album catalog, and as
 * the refresh and payment listener for the content fragments. Rx click subscriptions go into
 * compositeDisposable. Coroutines are started with an unqualified launch, which uses the activity
 * itself as the CoroutineScope.
 */
class WorkDetailsActivity :

    BaseActivity(),
    CommentInputEditorFragment.Communicator,
    WorkCommunicator,
    AlbumCatalogCommunicator,
    RefreshCurrentPageListener,
    MediaMomentFragment.AfterPayStateListener {
    companion object

    /**
     * Only successPay sets this, and nothing shown sets it back to false. The top-bar back button
     * reads it to decide whether to return RESULT_OK with the "key_refresh_item" extra to the
     * caller.
     */
    private var needPaySuccessRefresh: Boolean = false

    /**
     * Created on first access, which happens when the viewModels factory below runs for the first
     * time.
     */
    private val repository by lazy { WorkDetailsRepository() }

    /**
     * The factory lambda runs only when no WorkDetailsViewModel exists yet for this activity, so
     * the view model is reused across configuration changes.
     */
    private val viewModel by viewModels<WorkDetailsViewModel> {
        WorkDetailsViewModel.FACTORY.create(repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_details_activity_main)

        // Set before viewModel.initialize at the end of onCreate, so the flag is already in place
        // when the work starts loading.
        viewModel.isNeedCommentTop = intent.getBooleanExtra("commentTop", false)

        // throttleFirst lets through only the first tap in any one-second window. Without a paid
        // purchase, no result is set and the caller gets the default RESULT_CANCELED.
        findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if(needPaySuccessRefresh){
                    val i = Intent().apply {
                        putExtra("key_refresh_item", needPaySuccessRefresh)
                    }
                    setResult(Activity.RESULT_OK, i)
                }
                finish()
            }
            .addTo(compositeDisposable)

        findViewById<AppCompatImageButton>(R.id.top_bar_do_more_ac_ib)!!.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Does nothing until a work has loaded. The current image index is passed along so
                // the sheet's actions, such as share, can refer to the image being viewed.
                viewModel.work.value?.let {
                    showMomentActionSheet(it, viewModel.currentImageIndex)
                }
            }
            .addTo(compositeDisposable)

        viewModel.title.observe(this, Observer<String> {
            it?.let {
                findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.text = it
            }
        })

        // Runs each time the work changes, including prev/next album navigation and catalog picks.
        // A belongAlbumType other than NONE, ALBUM, ARTICLE or CARTOON matches no branch, and the
        // page is left as it is.
        viewModel.work.observe(this, Observer<UiMoment> {
            it?.let { newWorkMoment ->
                if(newWorkMoment.belongAlbumType == AlbumContentType.NONE.v || newWorkMoment.belongAlbumType == AlbumContentType.ALBUM.v){
                    // Reads viewModel.work.value instead of taking a parameter. Inside this
                    // observer, that value is the moment being delivered.
                    showReadNeedKnowLayout()

                    // Resets the image index and replaces the content fragment, so switching works
                    // rebuilds the page from scratch.
                    showWorkFragment(newWorkMoment)

                    // setup components
                    setupTopBarTitleViewComponents(newWorkMoment)
                    setupNavInAlbumSlideDownPanelViews(newWorkMoment)
                    setupBottomWorkActionViewComponents(newWorkMoment)
                }else if(newWorkMoment.belongAlbumType == AlbumContentType.ARTICLE.v){
                    // An article-album work is read in its own screen, so this screen hands over
                    // the id and actionWeight and then closes.
                    AlbumArticleReadingActivity2.start(this,newWorkMoment.id,newWorkMoment.actionWeight)
                    finish()
                }else if(newWorkMoment.belongAlbumType == AlbumContentType.CARTOON.v){
                    AlbumCartoonReadingActivity.start(this,newWorkMoment.id,newWorkMoment.actionWeight)
                    finish()
                }
            }
        })

        // The bar's comment count follows each post and delete, as the list head's does.
        viewModel.comments.observe(this, Observer {
            // The count is read from the current work's commentedCount, not from the size of the
            // comment list. It only changes when the view model updates that field.
            viewModel.work.value?.let { findViewById<WorkCommentActionLayout>(R.id.work_action_comment_layout)!!.setCountText(it.commentedCount) }
        })

        // Sources are tried in order: the parcelable "work" extra, then the "workId" string extra,
        // then the "jc" query parameter of the intent's data URI. For example, a URI ending in
        // ?jc=abc with no extras gives UiMoment("abc").
        val initialWorkMoment =
            intent.getParcelableExtra<UiMoment>("work")
                ?: UiMoment(
                    intent.getStringExtra("workId") ?: intent.data?.getQueryParameter("jc") ?: ""
                )

        // The observers are registered before this call, so they receive whatever the initial load
        // produces.
        viewModel.initialize(initialWorkMoment)
    }

    // Shows the read-before tip of the current work until the user has acknowledged it once
    private fun showReadNeedKnowLayout(){
        // The preferences file is named after Account.id, so the set of acknowledged work ids is
        // kept separately for each account.
        val sp = getSharedPreferences(Account.id, Context.MODE_PRIVATE).getStringSet("hasRead_blog_id_list", LinkedHashSet<String>() )?:return
        val newWorkMoment = viewModel.work.value
        val viewGroup = findViewById<Group>(R.id.read_need_know_content_group)!!
        var visibility = View.GONE
        // The tip shows only if all of these hold: the work id is not yet in the set, the tip text
        // is not blank, the work is loaded, and the work does not need payment. For example, a
        // paid work with a tip keeps the group hidden.
        if(sp.contains(newWorkMoment?.id).not()){
            val beforeReadTip = newWorkMoment?.beforeReadTip
            if(!beforeReadTip.isNullOrBlank() && newWorkMoment != null && !newWorkMoment.isNeedPay){
                findViewById<TextView>(R.id.read_need_know_content_tv)!!.apply {
                    text = newWorkMoment.beforeReadTip
                }

                findViewById<TextView>(R.id.read_need_know_confirm_tv)!!.apply {
                    clicks()
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // A copy of the set returned by getStringSet is extended and then
                            // written back. Writing back the copy is what saves the
                            // acknowledgement.
                            val readIds = LinkedHashSet<String>(sp).apply { add(newWorkMoment.id) }
                            // Writes the extended copy back to the same per-account file, so the
                            // tip is not shown again for this work.
                            getSharedPreferences(Account.id, Context.MODE_PRIVATE).edit()
                                .putStringSet("hasRead_blog_id_list", readIds)
                                .apply()
                            // Hides the tip at once, without waiting for the next work update.
                            this@WorkDetailsActivity.findViewById<Group>(R.id.read_need_know_content_group)!!.visibility = View.GONE
                        }
                }
                visibility = View.VISIBLE
            }
        }
        // Applied on every call, so moving to a work that needs no tip hides a group that was
        // visible for the previous work.
        viewGroup.visibility = visibility
    }

    /**
     * Picks ArticleMomentFragment for ARTICLE media and MediaMomentFragment for everything else.
     * Only the media fragment is given the payment listener, so successPay can reach this screen
     * only from that fragment.
     */
    private fun showWorkFragment(newWorkMoment: UiMoment) {
        viewModel.currentImageIndex = 0

        val workFragment: BaseFragment = if (newWorkMoment.mediaType == MediaType.ARTICLE) {
            ArticleMomentFragment()
                .apply {
                    setRefreshCurrentPageListener(this@WorkDetailsActivity)
                }
        } else {
            MediaMomentFragment()
                .apply {
                    setRefreshCurrentPageListener(this@WorkDetailsActivity)
                    setAfterPayStateListener(this@WorkDetailsActivity)
                }
        }

        // replace swaps out any fragment already in the container, and commit runs asynchronously
        // with a fade between the old and new content.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in_sat, R.anim.fade_out_sat)
            .replace(
                R.id.work_details_fragment_container_fl,
                workFragment
            )
            .commit()
    }

    private fun showMomentActionSheet(movement: UiMoment, selectIndex: Int) {
        val dialog = MomentActionDialog.newInstance(
            movement,
            true,
            selectIndex
        )
        dialog.setCommunicator(this)

        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Opens the report screen with the work id as "report_code" and a "report_type" of 1.
     */
    private fun toReportAboutThisMoment(currentMoment: UiMoment) {
        val intent = Intent(this, ComplainReportActivity::class.java)
        intent.putExtra("report_code", currentMoment.id)
        intent.putExtra("report_type", 1)

        startActivity(intent)
    }

    private suspend fun requestDeleteThisMoment() {
        viewModel.deleteTheWork()
    }

    private suspend fun requestShieldThisMoment() {
        viewModel.shieldTheWork()
    }

    private fun setupTopBarTitleViewComponents(movement: UiMoment) {
        // A work counts as being in an album only when albumId is not blank and albumName is not
        // empty. Otherwise the title does not respond to taps and the arrow is hidden.
        if (movement.albumId.isBlank() || movement.albumName.length <= 0) {
            findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.setOnClickListener(null)
            findViewById<AppCompatImageView>(R.id.album_nav_slide_arrow_ac_iv)!!.visibility = View.GONE
        } else {
            // A tap on the title toggles the album slide panel. The one-second throttle is longer
            // than the 300 ms animation, so a new toggle begins only after the previous one has
            // finished.
            findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { expandOrCollapseAlbumNavSlidePanel() }
                .addTo(compositeDisposable)
            findViewById<AppCompatImageView>(R.id.album_nav_slide_arrow_ac_iv)!!.visibility = View.VISIBLE
        }

        // The not-free mark is shown exactly when isFree is false.
        findViewById<AppCompatImageView>(R.id.work_un_free_mark_ac_iv)!!.visibility =
            if (movement.isFree) View.GONE else View.VISIBLE
    }

    private fun setupNavInAlbumSlideDownPanelViews(movement: UiMoment) {
        // Uses the same album test as the title. Without an album, the panel is hidden and its
        // click listeners are cleared, so buttons wired for a previous work stop reacting.
        if (movement.albumId.isBlank() || movement.albumName.length <= 0) {
            findViewById<ConstraintLayout>(R.id.album_slide_nav_panel_cl)!!.visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.album_catalog_position_ac_tv)!!.text = ""
            findViewById<View>(R.id.browse_catalog_of_this_album)!!.setOnClickListener(null)
            findViewById<AppCompatImageButton>(R.id.browse_prev_work_in_this_album)!!.setOnClickListener(null)
            findViewById<AppCompatImageButton>(R.id.browse_next_work_in_this_album)!!.setOnClickListener(null)
        } else {
            findViewById<ConstraintLayout>(R.id.album_slide_nav_panel_cl)!!.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.album_catalog_position_ac_tv)!!.text = getString(
                R.string.work_details_position_in_album,
                movement.positionInAlbum,
                movement.albumWorkCount
            )

            // Position is 1-based in this check. Position 1 disables prev, and position equal to
            // albumWorkCount disables next. For example, 3 of 3 enables prev and disables next,
            // while 1 of 1 disables both.
            findViewById<AppCompatImageButton>(R.id.browse_prev_work_in_this_album)!!.apply {
                if (movement.positionInAlbum <= 1) {
                    isEnabled = false

                    // RxBinding's clicks installs a click listener on the view, so replacing it
                    // with null detaches any subscription made for an earlier work.
                    setOnClickListener(null)
                } else {
                    isEnabled = true

                    clicks()
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            viewModel.getPrevWorkDetailsInAlbum()
                        }
                        .addTo(compositeDisposable)
                }
            }

            findViewById<AppCompatImageButton>(R.id.browse_next_work_in_this_album)!!.apply {
                if (movement.positionInAlbum >= movement.albumWorkCount) {
                    isEnabled = false

                    setOnClickListener(null)
                } else {
                    isEnabled = true

                    clicks()
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            viewModel.getNextWorkDetailsInAlbum()
                        }
                        .addTo(compositeDisposable)
                }
            }

            // Opens the album catalog for the work loaded at the time of the tap, not the work
            // that was passed into this method.
            findViewById<View>(R.id.browse_catalog_of_this_album)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    viewModel.work
                        .value
                        ?.let { currentMoment ->
                            AlbumCatalogFragment(currentMoment)
                                .let { it.show(supportFragmentManager, it.tag) }
                        }
                }
                .addTo(compositeDisposable)
        }
    }

    /**
     * The direction is decided by the arrow: a rotation of exactly 0 counts as collapsed.
     * Expanding turns the arrow to 180 and moves the panel down by its own height. For example, y
     * 100 with height 200 moves to 300. Collapsing subtracts both amounts again.
     */
    private fun expandOrCollapseAlbumNavSlidePanel() {
        val currentRotation = findViewById<AppCompatImageView>(R.id.album_nav_slide_arrow_ac_iv)!!.rotation
        val currentY = findViewById<ConstraintLayout>(R.id.album_slide_nav_panel_cl)!!.y
        val currentHeight = findViewById<ConstraintLayout>(R.id.album_slide_nav_panel_cl)!!.height

        val targetRotation = if (currentRotation == 0F) currentRotation + 180 else currentRotation - 180
        val targetY = if (currentRotation == 0F) currentY + currentHeight else currentY - currentHeight

        val rotationAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.album_nav_slide_arrow_ac_iv), "rotation", currentRotation, targetRotation)

        val yAnimator =
            ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.album_slide_nav_panel_cl), "y", currentY, targetY)

        val animatorSet = AnimatorSet()
        animatorSet.apply {
            interpolator = DecelerateInterpolator()
            duration = 300L
            playTogether(rotationAnimator, yAnimator)
            start()
        }
    }

    private fun setupBottomWorkActionViewComponents(movement: UiMoment) {
        setupLikeWorkActionButton(movement)
        setupCommentWorkActionButton(movement)
        setupRecommendWorkActionButton(movement)
    }

    private fun setupLikeWorkActionButton(movement: UiMoment) {
        findViewById<WorkLikeActionLayout>(R.id.work_action_like_layout)!!.setWorkMoment(movement, this)
    }

    /**
     * Sets the current count and opens the comment editor on tap. The editor is added over
     * android.R.id.content and put on the back stack, so the back key closes the editor before it
     * closes this screen.
     */
    private fun setupCommentWorkActionButton(movement: UiMoment) {
        findViewById<WorkCommentActionLayout>(R.id.work_action_comment_layout)!!
            .apply {
                setCountText(movement.commentedCount)
            }
            .clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                CommentInputEditorFragment.newInstance(movement.id)
                    .apply {
                        // With these two set, a posted comment comes back through
                        // onCommentPostSuccess, and the editor's request runs in this activity's
                        // coroutine scope.
                        requestScope = this@WorkDetailsActivity
                        communicator = this@WorkDetailsActivity
                    }
                    .also {
                        supportFragmentManager
                            .beginTransaction()
                            .add(android.R.id.content, it, it.tag)
                            .addToBackStack(null)
                            .commit()
                    }
            }
            .addTo(compositeDisposable)
    }

    private fun setupRecommendWorkActionButton(movement: UiMoment) {
        findViewById<WorkRecommendActionLayout>(R.id.work_action_recommend_layout)!!
            .setWorkMoment(movement, this)
    }

    /**
     * Lets the view model add the returned comment, then shows a short snackbar on the root view.
     */
    override fun onCommentPostSuccess(returnedComment: UiMomentComment) {
        viewModel.afterPostComment(returnedComment)
        Snackbar.make(
            window.decorView.rootView,
            "评论成功", Snackbar.LENGTH_SHORT
        )
            .show()
    }

    override fun onMomentReport(moment: UiMoment) {
        toReportAboutThisMoment(moment)
    }

    /**
     * Passes the selected image index, a jump_sub_type of NONE_WORKS and the moment to the share
     * screen, which opens with a scene transition.
     */
    override fun onMomentShare(moment: UiMoment, selectIndex: Int) {
        val intent = Intent(this, WorkShareActivity::class.java)

        intent.putExtra("select_index", selectIndex)
        intent.putExtra(
            "jump_sub_type",
            JumpSubType.NONE_WORKS.value
        )
        intent.putExtra("share_moment", moment)
        ActivityCompat.startActivity(
            this,
            intent,
            ActivityOptionsCompat
                .makeSceneTransitionAnimation(this).toBundle()
        )
    }

    /**
     * Asks for confirmation first, and the negative button does nothing. On confirmation, finish
     * runs only after deleteTheWork returns. Unlike onMomentShield, finish is not in a finally
     * block, so if the delete throws, the screen stays open.
     */
    override fun onMomentDelete(moment: UiMoment) {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage("确定删除作品内容？")
            .setPositiveButton("是") { _, _ ->
                launch {
                    requestDeleteThisMoment()
                    finish()
                }
            }
            .setNegativeButton("否") { _, _ -> }
            .show()
    }

    override fun onMomentModify(moment: UiMoment) {

        // Chooses the edit screen from the media type. Article editing is sent
        // viewModel.work.value under "articleMoment", while video and image editing are sent the
        // moment under "work". Any other media type gives null, and nothing is launched.
        val modifyIntent = when (moment.mediaType) {
            MediaType.ARTICLE -> {
                Intent(this, ArticleModifyActivity::class.java)
                    .putExtra("articleMoment", viewModel.work.value)
            }
            MediaType.VIDEO -> {
                Intent(this, VcrFilmModifyActivity::class.java)
                    .putExtra("work", moment)
            }
            MediaType.IMAGE -> {
                Intent(this, PictureModifyActivity::class.java)
                    .putExtra("work", moment)
            }
            else -> null
        }

        modifyIntent
            ?.let { RxForResultActivityLauncher(this).startForResult(it, null) }
            ?.subscribe {
                if (it.resultCode == Activity.RESULT_OK) {
                    // The result is read under the "articleMoment" key; the picture and video modify
                    // screens return no data, and their work is reloaded.
                    val data = it.data?.extras?.get("articleMoment") as? UiMoment
                    // A returned moment in an article or cartoon album is sent to that reader, and
                    // this screen closes. No returned moment, or one with no album or in a plain
                    // album, reloads the current work. A returned moment with any other album type
                    // does neither.
                    if(data != null && data.belongAlbumType != AlbumContentType.NONE.v && data.belongAlbumType != AlbumContentType.ALBUM.v){
                        if(data.belongAlbumType == AlbumContentType.ARTICLE.v){
                            AlbumArticleReadingActivity2.start(this,data.id,data.actionWeight)
                            finish()
                        }else if(data.belongAlbumType == AlbumContentType.CARTOON.v){
                            AlbumCartoonReadingActivity.start(this,data.id,data.actionWeight)
                            finish()
                        }
                    }else{
                        viewModel.refreshCurrentWorkDetails()
                    }
                }
            }
            ?.addTo(compositeDisposable)
    }

    /**
     * Opens album selection filtered by the work's media type, with its current album marked as
     * selected.
     */
    override fun onMomentAlbumModify(moment: UiMoment) {
        RxForResultActivityLauncher(this)
            .startForResult(
                Intent(this, AlbumSelectActivity::class.java)
                    .putExtra(
                        "albumType",
                        moment.mediaType.v
                    )
                    .putExtra(
                        "selectedAlbumId",
                        moment.albumId
                    ),
                null
            )
            .subscribe {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A missing result intent or missing extras fall back to NONE and an empty id,
                    // and these lead to the refresh branch below.
                    val albumType = it.data
                        ?.getIntExtra(
                            "albumType",
                            AlbumContentType.NONE.v
                        )
                        ?: AlbumContentType.NONE.v

                    val albumId = it.data?.getStringExtra("albumId") ?: ""

                    // The reader or the refresh below follows the album change.
                    launch {
                        // albumModify is awaited before routing, so the reader or the refresh sees
                        // the work after the album change.
                        viewModel.albumModify(albumId)

                        if(albumType == AlbumContentType.ARTICLE.v){
                            AlbumArticleReadingActivity2.start(this@WorkDetailsActivity,moment.id,moment.actionWeight)
                            finish()
                        }else if(albumType == AlbumContentType.CARTOON.v){
                            AlbumCartoonReadingActivity.start(this@WorkDetailsActivity,moment.id,moment.actionWeight)
                            finish()
                        }else{
                            viewModel.refreshCurrentWorkDetails()
                        }
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    /**
     * finally closes the screen whether shieldTheWork succeeds, throws or is cancelled.
     */
    override fun onMomentShield(moment: UiMoment) {
        launch {
            try {
                requestShieldThisMoment()
            } finally {
                finish()
            }
        }
    }

    /**
     * Setting and cancelling top both call the same topOrUnTopTheWork on the view model.
     */
    override fun onMomentSetTop(moment: UiMoment) {
        launch {
            viewModel.topOrUnTopTheWork()
        }
    }

    override fun onMomentCancelTop(moment: UiMoment) {
        launch {
            viewModel.topOrUnTopTheWork()
        }
    }

    override fun onMomentCollect(moment: UiMoment) {
        launch {
            viewModel.collection(this@WorkDetailsActivity)
        }
    }

    /**
     * A work picked in the catalog goes through the same initialize path as the first load, and
     * the work observer then rebuilds the page.
     */
    override fun doneAlbumCatalogWorkSelected(uiMoment: UiMoment) {
        viewModel.initialize(uiMoment)
    }

    override fun getNextWorkDetailsInAlbum() {
        viewModel.getNextWorkDetailsInAlbum()
    }

    /**
     * Opens the same album catalog as the panel's catalog button. It does nothing while no work is
     * loaded.
     */
    override fun clickToShowAlbum() {
        viewModel.work
            .value
            ?.let { currentMoment ->
                AlbumCatalogFragment(currentMoment)
                    .let { it.show(supportFragmentManager, it.tag) }
            }
    }

    override fun getPrevWorkDetailsInAlbum() {
        viewModel.getPrevWorkDetailsInAlbum()
    }

    /**
     * Only records the purchase. The caller learns of it when the top-bar back button returns
     * RESULT_OK.
     */
    override fun successPay() {
        needPaySuccessRefresh = true
    }
}
