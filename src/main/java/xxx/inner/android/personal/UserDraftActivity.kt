/*
 * Lists the user's drafts in a swipe-to-refresh list, where each draft can be opened in an editor
 * chosen by its media type or deleted after a confirmation dialog. The view model is asked to
 * refresh on create, on every resume and on each swipe. The activity observes two streams: the
 * draft list, which either replaces or merges into the adapter depending on the view model's
 * status, and a load result that is passed to the adapter and stops the spinner. The adapter
 * starts from the view model's current drafts value, and emissions that arrive before it exists
 * are skipped by the null-safe calls.
 */
package xxx.inner.android.personal

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.personal_activity_user_draft.*
import kotlinx.android.synthetic.main.personal_item_user_draft.view.*
import app.inner.android.BaseActivity
import app.inner.android.LiveDataObserver
import app.inner.android.NonNullMediatorLiveData
import app.inner.android.R
import xxx.inner.android.common.adapter.BaseListAdapter
import xxx.inner.android.common.adapter.ListAdapter.ItemViewHolder
import xxx.inner.android.common.adapter.ListAdapter.ItemViewHolder.ItemHolder
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.work.article.ArticleModifyActivity
import xxx.inner.android.work.graphic.picture.PictureModifyActivity
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmModifyActivity

class UserDraftActivity : BaseActivity() {
    private val viewModel by viewModels<UserDraftViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_user_draft)

        // Only the first tap in each second gets through, so fast repeated taps call finish once.
        up_back_ibn.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }.addTo(compositeDisposable)
        viewModel.refresh(this)
        // The adapter is built at once if the list is already laid out, otherwise on the first
        // global layout pass. The listener removes itself first so the adapter is created only
        // once. The adapter's own onRefresh calls fetch, which is separate from the refresh used
        // elsewhere.
        if (rvDraft.isLaidOut) {
            adapter = DraftAdapter(viewModel.drafts.value ?: arrayListOf())
            adapter?.onRefresh = {
                viewModel.fetch(this@UserDraftActivity)
            }
            rvDraft.adapter = adapter
        } else {
            rvDraft.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rvDraft.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    adapter = DraftAdapter(viewModel.drafts.value ?: arrayListOf())
                    adapter?.onRefresh = {
                        viewModel.fetch(this@UserDraftActivity)
                    }
                    rvDraft.adapter = adapter
                }
            })
        }
        // The spinner is turned off only when a load result arrives in the observer below.
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = true
            viewModel.refresh(this)
        }

        // Status 2 from the view model means the emitted list replaces everything. Any other
        // status merges the list in, matched through DraftDiffCallback. The placeholder depends
        // only on the emitted list, not on the items the adapter has accumulated.
        val draftsData = NonNullMediatorLiveData<List<UiMoment>>()
        draftsData.addSource(viewModel.drafts, LiveDataObserver(draftsData))
        draftsData.observe(this, Observer { m ->
            m?.let {
                if (viewModel.status == 2) {
                    adapter?.replaceItems(it)
                } else {
                    adapter?.addItems(it, DraftDiffCallback(), this)
                }
                if (it.isEmpty()) {
                    ivPlaceholder.isVisible = true
                } else {
                    ivPlaceholder.isGone = true
                }
            }
        })

        val resultData = NonNullMediatorLiveData<BaseListAdapter.LoadResult>()
        resultData.addSource(viewModel.loadResult, LiveDataObserver(resultData))
        resultData.observe(this, Observer { result ->
            result?.let {
                adapter?.submitResult(it)
                swipeRefresh.isRefreshing = false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // On first start this runs after the refresh in onCreate, so two refreshes are requested.
        // After returning from an editor it reloads the drafts.
        viewModel.refresh(this)
    }

    /**
     * Items are matched by id. Contents are compared only by articleTitle, so changes in other
     * fields, such as the text or audit of an image draft, are not seen as content changes.
     */
    inner class DraftDiffCallback : DiffUtil.ItemCallback<UiMoment>() {
        override fun areContentsTheSame(oldItem: UiMoment, newItem: UiMoment): Boolean {
            return oldItem.articleTitle == newItem.articleTitle
        }

        override fun areItemsTheSame(oldItem: UiMoment, newItem: UiMoment): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Stays null until the RecyclerView has been laid out.
     */
    private var adapter: DraftAdapter? = null

    inner class DraftAdapter(data: List<UiMoment>) : BaseListAdapter<UiMoment>(data) {

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // getOrNull returns null for a position outside currentItems. In that case, or when
            // the holder is another type, the row is left unbound.
            val bean = currentItems().getOrNull(position)
            if (bean != null && holder is DraftViewHolder) {
                holder.bind(bean)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.personal_item_user_draft, parent, false)
            return DraftViewHolder(view)
        }

        inner class DraftViewHolder(view: View) : ItemHolder(view) {

            fun bind(bean: UiMoment) {
                // scheduleType 2 shows the fixed draft label. Otherwise scheduleTime is treated as
                // seconds and multiplied by 1000 for milliseconds, so 60 becomes 60000. It is then
                // formatted in the device's default locale and time zone.
                if (bean.scheduleType == 2) {
                    itemView.tvTime.text = "草稿"
                } else {
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(bean.scheduleTime * 1000)
                    itemView.tvTime.text = getString(R.string.user_draft_schedule_time, time)

                }

                // Image drafts read the first media's url, so uiMedias must not be empty here.
                if (bean.mediaType == MediaType.IMAGE) {
                    itemView.siv_item_user_draft_img.loadImage(bean.uiMedias[0].url)
                    if (bean.textContent.isBlank()) {//图文没有正文，草稿箱不显示空正文
                        itemView.tvContent.visibility = View.GONE
                    } else {
                        itemView.tvContent.visibility = View.VISIBLE
                        itemView.tvContent.text = bean.textContent
                    }
                } else {
                    // Any other media type, including video, gets the fixed article cover and
                    // shows articleTitle as its text.
                    itemView.siv_item_user_draft_img.setImageResource(R.drawable.user_draft_article_cover)
                    itemView.tvContent.visibility = View.VISIBLE
                    itemView.tvContent.text = bean.articleTitle
                }

                // 审核信息：1 不显示，2 黄色提示，3 红色提示
                when (bean.audit.type) {

                    // Audit types other than 1, 2 and 3 change nothing, so the row keeps the
                    // visibility, text and background left by a previously bound item.
                    1 -> {
                        itemView.tvReviewInfo.visibility = View.GONE
                    }

                    2 -> {
                        itemView.tvReviewInfo.visibility = View.VISIBLE
                        itemView.tvReviewInfo.text = bean.audit.sDesc
                        itemView.tvReviewInfo.setBackgroundResource(R.drawable.draft_shape_review_info_yel)
                    }

                    3 -> {
                        itemView.tvReviewInfo.visibility = View.VISIBLE
                        itemView.tvReviewInfo.text = bean.audit.sDesc
                        itemView.tvReviewInfo.setBackgroundResource(R.drawable.draft_shape_review_info_red)
                    }
                }

                // Listeners are reassigned on every bind so that a recycled row acts on its
                // current draft.
                itemView.ibtnEdit.setOnClickListener { openEditor(bean) }
                itemView.ibtnDelete.setOnClickListener { showDeleteDialog(bean.id) }
            }
        }
    }

    /**
     * The positive button asks the view model to delete the draft by id, and the builder's buttons
     * close the dialog when clicked.
     */
    private fun showDeleteDialog(id: String) {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).apply {
            setMessage(getString(R.string.user_draft_dialog_delete_tip))
            setPositiveButton(getString(R.string.moment_action_delete)) { dialog, _ ->
                viewModel.delete(this@UserDraftActivity, id)
            }
            setNegativeButton(getString(R.string.publish_btn_txt_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Article drafts travel under the extra key "articleMoment", while video and image drafts use
     * "work". Each draft is cast to Parcelable before it is put in the intent.
     */
    private fun openEditor(moment: UiMoment) {
        val intent = when (moment.mediaType) {
            MediaType.ARTICLE -> Intent(this, ArticleModifyActivity::class.java).apply {
                putExtra("articleMoment", moment as Parcelable)
            }
            MediaType.VIDEO -> Intent(this, VcrFilmModifyActivity::class.java).apply {
                putExtra("work", moment as Parcelable)
            }
            MediaType.IMAGE -> Intent(this, PictureModifyActivity::class.java).apply {
                putExtra("work", moment as Parcelable)
            }
            else -> null
        }
        startActivity(intent)
    }

}
