/*
 * Edits the user's share card and saves only what changed. On start it loads the card from the
 * view model and keeps a copy as the baseline. It flattens the card's groups into rows for the
 * list adapter and draws the background in the adapter's header. Text fields are edited in an
 * overlay fragment and saved at once, one field per request. A background image is chosen, cropped
 * and stored in the view model's mediaItem. On back or on the top-bar action, modifyCompare diffs
 * the adapter's settings and mediaItem against the baseline and sends the result as one JSON list
 * before the next step runs.
 */
package xxx.inner.android.share.card

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.common.KeyboardUtils
import app.inner.android.debounceClicks
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import app.inner.android.nonNull
import xxx.inner.android.share.ShareLoadingFragment
import app.inner.android.show
import xxx.inner.android.mediaupload.ImageUrlBuilder
import xxx.inner.android.work.article.ArticleTitleEditFragment
import xxx.inner.android.work.graphic.GraphicModification

/**
 * Receives three kinds of results: a cropped background from CardBgCropFragment, chosen images
 * from ImageSelectionFragment and finished text edits from ArticleTitleEditFragment.
 */
class ShareCardSettingActivity : BaseActivity(),
        CardBgCropFragment.Receiver,
        ImageSelectionFragment.Receiver,
        ArticleTitleEditFragment.Communicator {

    private val cardViewModelDelegate = viewModels<ShareCardSettingViewModel> { defaultViewModelProviderFactory }
    private val cardViewModel: ShareCardSettingViewModel
        get() = cardViewModelDelegate.value
    /**
     * Created on first use, which is the first header render in onCreate's coroutine or the
     * mediaItem observer.
     */
    private val userCardLoaderDelegate = lazy { PreViewCardLoader() }
    private val userCardLoader: PreViewCardLoader
        get() = userCardLoaderDelegate.value
    /**
     * Key of the card message whose edit fragment is open. It is set on a row click and matched in
     * doneArticleTitleEdit. It is cleared only after that edit has been sent, and "" means no edit
     * is pending.
     */
    private var otherMessageClickKey: String = ""
    /**
     * Baseline for modifyCompare and the source of the default background when the image is reset.
     * While it is null, every display flag counts as changed.
     */
    private var oldUiUserCard: UiUserCard? = null
    /**
     * Stays null until the RecyclerView has been laid out, so every use goes through a null check.
     */
    private var mAdapter: ShareCardSettingAdapter? = null
    /**
     * The loading fragment is added under this tag so that it can be found again and removed.
     */
    private val fragTagOfLoading = "shareLoadingFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.share_acti_user_card_edit)
        // Can run before the adapter exists, because the adapter is created only after layout. In
        // that case the `this?.` calls below are skipped and only the header loader call runs.
        launch {
            // Snapshot of the loaded card, compared against the edited one on exit
            val oldCard = cardViewModel.getUserCardWithClass().copy()

            oldUiUserCard = oldCard

            // Each group becomes a header row of type 1 carrying the group title, followed by that
            // group's domains. For example, groups holding 2 and 3 domains give 7 rows.
            val entireList = mutableListOf<CardUserDomainBean>()
            oldCard.domainGroups.forEach {
                entireList.add(CardUserDomainBean(1, it.title))
                entireList.addAll(it.domains)
            }
            with(mAdapter) {
                this?.setUserSetting(oldCard)
                this?.setNewDataByNotifyWholeChange(entireList)
            }
            // oldCard is the same object as oldUiUserCard, so the baseline's background also keeps
            // these zeroed sizes.
            oldCard.bgMedia.width = 0
            oldCard.bgMedia.height = 0
            userCardLoader.setHeadView(mAdapter?.headView, oldCard.bgMedia)
        }

        findViewById<RecyclerView>(R.id.share_acti_user_card_edit__rv)!!.run {
            // Sets up the list right away if it is already laid out. Otherwise it waits for the
            // first global layout and removes the listener so the setup runs only once.
            if (!isLaidOut) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        layoutManager = BxLinearLayoutManager(this@ShareCardSettingActivity)
                        mAdapter = ShareCardSettingAdapter(this@ShareCardSettingActivity, mutableListOf(),
                                { cardMessage ->
                                    otherMessageClickKey = cardMessage.key ?: ""
                                    // The back-stack entry is named after the fragment class so
                                    // that doneArticleTitleEdit can pop it by that name. maxLength
                                    // falls back to 100 when the message gives none.
                                    supportFragmentManager.beginTransaction()
                                            .add(android.R.id.content,
                                                    ArticleTitleEditFragment.newInstance(cardMessage.value ?: "",
                                                            cardMessage.hint ?: "",
                                                            cardMessage.maxLength ?: 100,
                                                            cardMessage.name ?: ""))
                                            .addToBackStack(ArticleTitleEditFragment::class.java.simpleName)
                                            .commit()
                                }, compositeDisposable
                        )
                        adapter = mAdapter
                    }
                })
            } else {
                layoutManager = BxLinearLayoutManager(this@ShareCardSettingActivity)
                mAdapter = ShareCardSettingAdapter(this@ShareCardSettingActivity, mutableListOf(),
                        { cardMessage ->
                            otherMessageClickKey = cardMessage.key ?: ""
                            supportFragmentManager.beginTransaction()
                                    .add(android.R.id.content,
                                            ArticleTitleEditFragment.newInstance(cardMessage.value ?: "",
                                                    cardMessage.hint ?: "",
                                                    cardMessage.maxLength ?: 100,
                                                    cardMessage.name ?: ""))
                                    .addToBackStack(ArticleTitleEditFragment::class.java.simpleName)
                                    .commit()
                        }, compositeDisposable
                )
                adapter = mAdapter
            }
        }

        // Redraws the header whenever a new background is set; nonNull drops null values.
        cardViewModel.mediaItem.nonNull().observe(this, { img ->
            with(mAdapter?.headView) {
                if (this != null) {
                    // An empty uri means the background was reset to the default one
                    if (img.path == Uri.EMPTY)
                        // Needs the baseline and its defaultBgMedia to be loaded, because the `!!`
                        // throws if either is null.
                        userCardLoader.setHeadView(this, oldUiUserCard?.defaultBgMedia!!)
                    else
                        userCardLoader.setHeadView(this, img)
                }
            }
        })

        findViewById<ConstraintLayout>(R.id.root_layout)!!.debounceClicks().onEach {
            KeyboardUtils.hideKeyboard(this)
        }.launchIn(this)

        // Saves pending changes first, then reports RESULT_OK and closes.
        findViewById<ImageButton>(R.id.up_back_ibn)!!.debounceClicks().onEach {
            KeyboardUtils.hideKeyboard(this)
            doneUserCardModify {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }.launchIn(this)

        // Saves pending changes first, then opens the background selection sheet.
        findViewById<TextView>(R.id.top_bar_action_tv)!!.debounceClicks().onEach {
            KeyboardUtils.hideKeyboard(this)
            doneUserCardModify {
                CardBgSelectionFragment().show(supportFragmentManager)
            }
        }.launchIn(this)

        loadStateObserve()
    }

    private fun loadStateObserve() {
        cardViewModel.isLoading.nonNull().observe(this, {
            addOrRemoveLoadingSceneUpon(it)
        })
    }

    private fun addOrRemoveLoadingSceneUpon(isLoading: Boolean?) {
        // Only true adds an overlay. false or null removes the tagged overlay if one is present.
        if (isLoading == true)
            supportFragmentManager.beginTransaction().add(android.R.id.content, ShareLoadingFragment(), fragTagOfLoading).commit()
        else {
            val fragment = supportFragmentManager.findFragmentByTag(fragTagOfLoading)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    /**
     * Runs in a coroutine, so doNext waits for userCardModify to return. It sends nothing when the
     * diff is blank. It then forces isLoading to false so that the observer removes the loading
     * overlay before the next step.
     */
    private fun doneUserCardModify(doNext: () -> Unit) {
        launch {
            val modifies = modifyCompare()
            if (modifies.isNotBlank()) {
                cardViewModel.userCardModify(modifies)
            }
            cardViewModel.isLoading.value = false
            doNext()
        }
    }

    /**
     * Builds the diff as a list of name/value items and returns it as JSON, or "" if the list is
     * empty. If the adapter is null, the display flags are skipped.
     */
    private suspend fun modifyCompare(): String {
        val modifies = mutableListOf<GraphicModification.Item>()
        val gson = Gson()

        mAdapter?.getUserSetting()?.let { newCard ->
            val old = oldUiUserCard

            // Each flag is added, as its toString(), when it differs from the baseline. For
            // example, showFansCount going from false to true adds ("show_fans_count", "true").
            newCard.showBlogCount.let { newShowBlogCount ->
                if (old == null || newShowBlogCount != old.showBlogCount)
                    modifies.add(GraphicModification.Item("show_blog_count", newShowBlogCount.toString()))
            }
            newCard.showFansCount.let { newShowMemberCount ->
                if (old == null || newShowMemberCount != old.showFansCount)
                    modifies.add(GraphicModification.Item("show_fans_count", newShowMemberCount.toString()))
            }
            newCard.showReFavourCount.let { newShowTogetherIPTC ->
                if (old == null || newShowTogetherIPTC != old.showReFavourCount)
                    modifies.add(GraphicModification.Item("show_re_favour_count", newShowTogetherIPTC.toString()))
            }
            newCard.showReUserRecommendCount.let { newShowTogetherReUser ->
                if (old == null || newShowTogetherReUser != old.showReUserRecommendCount)
                    modifies.add(GraphicModification.Item("show_re_user_recommend_count", newShowTogetherReUser.toString()))
            }
            newCard.showReceiveDraftCount.let { newShowReceiveDraft ->
                if (old == null || newShowReceiveDraft != old.showReceiveDraftCount)
                    modifies.add(GraphicModification.Item("show_receive_draft_count", newShowReceiveDraft.toString()))
            }
            newCard.showTakeCompleteCount.let { newShowTakeComplete ->
                if (old == null || newShowTakeComplete != old.showTakeCompleteCount)
                    modifies.add(GraphicModification.Item("show_take_complete_count", newShowTakeComplete.toString()))
            }
        }

        // bg_image is sent whenever mediaItem holds a value, whether or not it differs from the
        // baseline. An empty uri sends a blank ApiMedia (the reset case); any other uri sends the
        // ImageUrlBuilder result.
        val imageItem = cardViewModel.mediaItem.value
        if (imageItem != null) {
            val jsonImg = gson.toJson(if (imageItem.path == Uri.EMPTY) {
                ApiMedia()
            } else {
                ImageUrlBuilder.build(imageItem)
            })
            modifies.add(GraphicModification.Item("bg_image", jsonImg))
        }

        return if (modifies.isEmpty()) "" else gson.toJson(modifies)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Connects the selection fragment's receiver so that its result reaches
        // onImageSelectionDone.
        if (fragment is ImageSelectionFragment) {
            fragment.receiver = this
        }
    }

    override fun onImageSelectionDone(localImages: List<LocalImage>) {
        // Only the first selected image is cropped; an empty list would throw at index 0.
        supportFragmentManager.beginTransaction()
                .add(android.R.id.content, CardBgCropFragment(this, localImages[0]))
                .addToBackStack(CardBgCropFragment::class.java.simpleName)
                .commit()
    }

    override fun doneArticleTitleEdit(articleTitle: String) {
        KeyboardUtils.hideKeyboard(this)
        // A flag of 1 (POP_BACK_STACK_INCLUSIVE) pops the edit fragment and anything stacked above
        // it.
        supportFragmentManager.popBackStack(ArticleTitleEditFragment::class.java.simpleName, 1)
        mAdapter?.getListData()?.forEach {
            // A request is sent only when the matched row's text really changed. If it did not,
            // nothing is sent and otherMessageClickKey keeps its value.
            if (it.key == otherMessageClickKey && it.value != articleTitle) {
                val listToJson = mutableListOf<GraphicModification.Item>()
                listToJson.add(GraphicModification.Item(otherMessageClickKey, articleTitle))
                launch {
                    // Sends a single-item list for this field, updates the matching row in the
                    // adapter, and then clears the pending key.
                    val jsonStr = Gson().toJson(listToJson)
                    cardViewModel.userCardModify(jsonStr)
                    mAdapter?.refresh(otherMessageClickKey, articleTitle)
                    otherMessageClickKey = ""
                }
            }
        }
    }

    override fun doneImageCrop(localImage: LocalImage) {
        supportFragmentManager.popBackStack(CardBgCropFragment::class.java.simpleName, 1)
        // Setting mediaItem makes the observer redraw the header. modifyCompare then sends the
        // value as bg_image on exit.
        cardViewModel.mediaItem.value = localImage
    }

    /**
     * Cancelling leaves the background and all other state unchanged.
     */
    override fun cancelImageCrop() {}
}
