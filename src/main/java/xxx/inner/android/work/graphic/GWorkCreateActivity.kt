/*
 * Runs the shared start, back and publish flow for creating a graphic work. On a fresh start it
 * looks for a non-empty draft file, reads it in a coroutine, drops media it cannot open, and shows
 * the editor; otherwise it shows the media picker. The editor fragment reports back through the
 * listener wired in onAttachFragment. Back either leaves at once or asks whether to save, publish
 * queues an IssueTask, and every exit sets a result and finishes. Subclasses supply draft reading
 * and writing and which fragment to show.
 */
package xxx.inner.android.work.graphic

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.inner.android.R
import app.inner.android.tag.saveIssueTagsToSharedPref
import xxx.inner.android.work.WorkCreateActivity
import java.io.File
import timber.log.Timber

/**
 * 图文新作创建流程的基类。
 * @param T 从[GraphicEditDraft]派生的草稿类型
 * @see CommonEditorFragment
 */
abstract class GWorkCreateActivity<T : GraphicEditDraft> : WorkCreateActivity(),
    CommonEditorFragment.Listener<T> {

    /**
     * 草稿文件名
     */
    protected open val draftSavedFileName = "common.draft"

    /**
     * 草稿文件
     */
    protected open fun getDraftFile(): File = File(filesDir, draftSavedFileName)

    /**
     * 从草稿文件读取草稿
     */
    protected abstract suspend fun onReadingDraftFromFile(): T

    /**
     * 将草稿写入草稿文件
     */
    protected abstract suspend fun onWritingDraftToFile(finalEditDraft: T)

    /**
     * 以读取到的草稿展示作品编辑界面
     */
    protected abstract fun onShowingWorkEditorFragment(originEditDraft: T)

    /**
     * 无可用草稿时展示媒体选择界面
     */
    protected abstract fun onShowingMediaSelectorFragment()

    /**
     * 点击返回后展示对话框，确认是否保存已有信息做草稿保存
     */
    override fun onEditorTopBarOrDeviceBackClicked(finalDraft: T) {
        // With no fresh media and only whitespace text there is nothing worth keeping, so the
        // dialog is skipped and any old draft file is deleted.
        if (finalDraft.freshMedias.isEmpty() && finalDraft.textContent.isBlank()) {
            cancelWithoutDraftSave()
        } else {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage("保存未发布的作品信息？")
                .setNegativeButton("不保存") { di, _ ->
                    di.dismiss()
                    cancelWithoutDraftSave()
                }
                .setPositiveButton("保存") { di, _ ->
                    di.dismiss()
                    cancelBySavingDraft(finalDraft)
                }
                .show()
        }
    }

    /**
     * 发布草稿
     */
    override fun onEditorTopBarRightTextBtnClicked(finalDraft: T) {
        publishDraftToQueue(finalDraft)
    }

    /**
     * 检查是否保存至草稿文件
     */
    protected open fun hasDraftsSaved(): Boolean {
        val file = getDraftFile()
        // A missing file, a directory or a zero-length file all count as no draft.
        return file.isFile && file.length() > 0
    }

    /**
     * 异步保存草稿至文件
     */
    protected open fun asyncSaveDraftAsFile(finalDraft: T) {
        // GlobalScope is not tied to this activity, so the write keeps running after finish();
        // exceptions from onWritingDraftToFile are not caught here.
        GlobalScope.launch(Dispatchers.IO) {
            onWritingDraftToFile(finalDraft)
        }
    }

    /**
     * 删除草稿文件，取消图文创建
     */
    protected open fun cancelWithoutDraftSave() {
        // Deleting first means the next start finds no draft and opens the media picker.
        getDraftFile().delete()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * 保存草稿文件，取消图文创建
     */
    protected open fun cancelBySavingDraft(finalDraft: T) {
        asyncSaveDraftAsFile(finalDraft) // 使用异步保存，不等待其完成
        // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
        // tell a saved-draft exit apart.
        setResult(1)
        finish()
    }

    /**
     * 删除草稿文件，将草稿加入发布队列
     */
    protected open fun publishDraftToQueue(finalDraft: T) {
        // The queued task is built from the in-memory draft, so the file is no longer needed.
        getDraftFile().delete()
        GraphicPublisher.scheduleNewIssueTask(IssueTask(finalDraft))
        saveIssueTagsToSharedPref(finalDraft.tags)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 在[Fragment]附加到此[Activity]时被调用，为编辑器设置监听。
     * @param fragment 被附加到此[Activity]的[Fragment]
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is CommonEditorFragment<*>) {
            // Generics are erased at runtime, so this cast cannot check that the fragment's draft
            // type is T.
            @Suppress("UNCHECKED_CAST")
            (fragment as CommonEditorFragment<T>).listener = this
        }
    }

    /**
     * 非重建时读取已保存的草稿，决定展示编辑界面或媒体选择界面。
     * @param savedInstanceState 重建时所保存的状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 重建时不再重复从文件读草稿
        if (savedInstanceState != null)
            // On recreation the fragment manager restores the fragments already shown.
            return
        // 非重建时，若有草稿则读取
        if (hasDraftsSaved()) {
            launch {
                // 读取失败时视为无草稿
                val draft = try {
                    // Any exception here, such as a corrupt file, makes draft null and falls back
                    // to the media picker.
                    val draft = onReadingDraftFromFile()
                    draft
                } catch (e: Exception) {
                    Timber.e(e, "Exception when reading draft file!")
                    null
                }
                if (draft != null) {
                    // Filtering before showing keeps unreadable media out of the editor.
                    filterInvalidFreshMedias(draft)
                    onShowingWorkEditorFragment(draft)
                } else {
                    onShowingMediaSelectorFragment()
                }
            }
        } else {
            onShowingMediaSelectorFragment()
        }
    }

    // 移除无法读取或内容为空的媒体
    private fun filterInvalidFreshMedias(draft: T) {
        draft.freshMedias.removeAll {
            try {
                // A null stream, available() of 0 or less, or any exception all remove the media;
                // for example a uri whose file was deleted throws on open and is dropped.
                contentResolver.openInputStream(it.uri)?.use { input ->
                    input.available() <= 0
                } ?: true
            } catch (e: Exception) {
                true
            }
        }
    }
}
