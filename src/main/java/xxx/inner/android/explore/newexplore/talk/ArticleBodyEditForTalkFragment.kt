/*
 * Hosts a rich text editor for writing a body, with an optional back button, title and
 * quoted-reply banner, a formatting toolbar and image insertion. When the done button is pressed,
 * it passes the editor's rich text and the quoted TalkInfo to a Communicator. Setup reads the
 * Bundle that newInstance builds: onCreateView fills in the header, quote and initial body, and
 * then onViewCreated wires up the toolbar and editor listeners. Picked images go from
 * onActivityResult through addLocalImages to updateImage, which inserts an uploading placeholder,
 * uploads the file, and swaps in the final or failed image by imgId. imgSeatList and the
 * underline, strike-through and isReturn flags are state shared across these callbacks.
 */
package xxx.inner.android.explore.newexplore.talk

import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.CommonNavigation
import xxx.inner.android.common.RichTextEditor
import xxx.inner.android.common.RichTextView
import xxx.inner.android.explore.newexplore.TalkInfo
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.work.article.ArticleDeleteImageBottomSheetDialog
import xxx.inner.android.work.article.ArticleImageSelectActivity

class ArticleBodyEditForTalkFragment : BaseFragment() {
    private val MAX_INPUT_TEXT_SIZE = 40000

    private val imgUploadingPath = "img_ph_uploading.png"
    private val imgUploadingFailPath = "img_ph_upload_fail.png"
    /**
     * Holds seats for images inserted or retried here, keyed by imgId. Images already in the
     * initial body are not in it, so the 50-image limit and the click lookup only see these seats.
     */
    private val imgSeatList = mutableListOf<ImageSeatBean>()

    private var talkInfo: TalkInfo? = null

    /**
     * Underline and strike-through are kept mutually exclusive. When one toolbar click also turns
     * the other off, isReturn is set so the selection listener skips its next callback once
     * instead of resetting the checkboxes from editor state.
     */
    private var isReturn = false
    private var isUnderLineSelect = false
    private var isDeleteLineSelect = false

    companion object {
        /**
         * Each argument goes into the Bundle under a fixed key that onCreateView reads back. A
         * null placeholder falls back to the default hint string, a null title leaves the top bar
         * title as laid out, and a null talkInfo hides the quote banner.
         */
        fun newInstance(initBody: String, placeholder: String?, needShowBack: Boolean, title: String?, talkInfo: TalkInfo?): ArticleBodyEditForTalkFragment {
            val fragment = ArticleBodyEditForTalkFragment()
            val bundle = Bundle()
            bundle.putString("initBody", initBody)
            bundle.putString("initPlaceholder", placeholder)
            bundle.putBoolean("initShowBack", needShowBack)
            bundle.putString("initTitle", title)
            bundle.putParcelable("initTalkInfo", talkInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface Communicator {
        fun doneArticleBodyEdit(richText: RichTextView.RichText, info: TalkInfo?)

        fun backArticleState() {}
    }

    // 有父 Fragment 时只取父 Fragment，否则取 Activity
    private val communicator by lazy {
        // Resolved once on first use. When the chosen host does not implement Communicator, this
        // is null and every callback through it is skipped.
        if (parentFragment != null) parentFragment as? Communicator
        else activity as? Communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.publish_fragment_article_body_for_talk, container, false)


        // The back button stays as laid out unless initShowBack is true. In that case clicks pass
        // through throttleFirst, so only the first click in each 1000 ms window reaches
        // backArticleState.
        if (arguments?.getBoolean("initShowBack", false) == true) {
            view.findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!.visibility = View.VISIBLE
            view.findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    communicator?.backArticleState()
                }
                .addTo(compositeDisposable)
        }
        arguments?.getString("initTitle", null)?.let { title ->
            val needShowBack = arguments?.getBoolean("initShowBack", false) ?: false
            view.findViewById<AppCompatTextView>(R.id.top_bar_title)!!.run {
                text = title
                // When a back button is showing, the title is centred.
                if (needShowBack) {
                    gravity = Gravity.CENTER
                }
            }
        }
        talkInfo = arguments?.getParcelable("initTalkInfo")
        if (talkInfo == null) {
            view.findViewById<TextView>(R.id.tv_talk_explore_quote)!!.visibility = View.GONE
        } else {
            // The quote banner is made visible only when content is non-empty, but its text is
            // built from the user's originName and contentS. With a TalkInfo whose content is null
            // or empty, the banner keeps its layout visibility.
            talkInfo?.content?.takeIf {
                it.isNotEmpty()
            }?.let {
                view.findViewById<TextView>(R.id.tv_talk_explore_quote)!!.visibility = View.VISIBLE
                val str = "引用了 " +talkInfo!!.user?.originName + " 的回复\n" + talkInfo!!.contentS
                view.findViewById<TextView>(R.id.tv_talk_explore_quote)!!.text = str
            }

        }


        view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setBackgroundColor(Color.WHITE)
        // A blank body (empty or whitespace only) shows the placeholder instead of content.
        // Otherwise setRichText runs in a coroutine with this fragment and the root view.
        arguments?.getString("initBody")?.let { initBody ->
            if (initBody.isBlank()) {
                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setPlaceholder(
                    arguments?.getString("initPlaceholder") ?: getString(R.string.article_body_input_hint)
                )
            } else {
                launch {
                    view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setRichText(initBody, null, this@ArticleBodyEditForTalkFragment, view)
                }
            }

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done reads the editor's current rich text at click time and hands it over with the same
        // talkInfo read in onCreateView.
        view.findViewById<AppCompatButton>(R.id.done_to_save_ac_btn)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val richText: RichTextView.RichText = view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.richText
                communicator?.doneArticleBodyEdit(richText, talkInfo)

            }
            .addTo(compositeDisposable)


        // Bold and italic only toggle the editor. Their checked state comes from the CheckBox's
        // own click and from the selection listener.
        view.findViewById<CheckBox>(R.id.article_iv_bold)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.switchBold()
            }
            .addTo(compositeDisposable)
        view.findViewById<CheckBox>(R.id.article_iv_italics)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.switchItalic()
            }
            .addTo(compositeDisposable)

        // Example: strike-through on, underline off. A click sets underline on and calls
        // underline(), then unchecks strike-through, flips its flag to false, calls
        // strikeThrough() again to turn it off in the editor, and sets isReturn.
        view.findViewById<CheckBox>(R.id.article_iv_underline)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                isUnderLineSelect = !isUnderLineSelect
                view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = isUnderLineSelect
                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.underline()
                if (isDeleteLineSelect) {
                    view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = false
                    isDeleteLineSelect = !isDeleteLineSelect
                    view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.strikeThrough()
                    isReturn = true
                }
            }
            .addTo(compositeDisposable)
        // Mirrors the underline handler with the two roles swapped.
        view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                isDeleteLineSelect = !isDeleteLineSelect
                view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = isDeleteLineSelect
                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.strikeThrough()
                if (isUnderLineSelect) {
                    view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = false
                    isUnderLineSelect = !isUnderLineSelect
                    view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.underline()
                    isReturn = true
                }
            }
            .addTo(compositeDisposable)

        view.findViewById<ImageView>(R.id.article_iv_edit)!!.setOnClickListener {
            view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setEditable(true)
        }

        // Hides the keyboard before opening the picker with request code 1. The count compared is
        // imgSeatList.size, so with 50 seats a toast is shown instead.
        view.findViewById<ImageView>(R.id.article_iv_image)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                CommonNavigation.hideKeyboard(view.findViewById<ImageView>(R.id.article_iv_image)!!)
                if (imgSeatList.size < 50) {
                    startActivityForResult(Intent(context, ArticleImageSelectActivity::class.java), 1)
                } else {
                    val text = "最多只能选择50张图片"
                    val duration = Toast.LENGTH_SHORT
                    val toast = Toast.makeText(requireActivity().applicationContext, text, duration)
                    toast.show()
                }
            }
            .addTo(compositeDisposable)


        // The callback gets a string of active styles, with null treated as empty, matched by
        // substring. Callbacks that arrive after the fragment has lost its context change nothing.
        view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setOnRichSelectionListener(lifecycleScope) {
            val flag = it ?: ""
            if (isReturn) {
                isReturn = false
            } else {
                if (context != null) {
                    view.findViewById<CheckBox>(R.id.article_iv_bold)!!.isChecked = flag.contains("bold")
                    view.findViewById<CheckBox>(R.id.article_iv_italics)!!.isChecked = flag.contains("italic")
                    // When both styles are reported, the two flags are swapped rather than read
                    // from the string. Example: underline true and strike false becomes strike
                    // true and underline false, and the checkboxes follow.
                    if (flag.contains("underline") && flag.contains("strikeThrough")) {
                        isDeleteLineSelect = isUnderLineSelect
                        isUnderLineSelect = !isUnderLineSelect
                        view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = isUnderLineSelect
                        view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = isDeleteLineSelect
                    } else {
                        isUnderLineSelect = flag.contains("underline")
                        view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = isUnderLineSelect
                        isDeleteLineSelect = flag.contains("strikeThrough")
                        view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = isDeleteLineSelect
                    }
                }
            }
        }

        // 图片点击：未上传成功的重新上传，已上传的弹出删除确认
        view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setOnImgClickListener(this, 100) { imgId ->
            val found: ImageSeatBean? = imgSeatList.findLast { bean ->
                bean.imgId == imgId
            }

            // An unknown imgId is an image already in the body, so it gets a fresh bean marked as
            // uploaded and takes the delete branch.
            val seat: ImageSeatBean = found ?: ImageSeatBean().apply { uploadState = 1 }

            // State -1 (no upload result yet) and state 0 (failed) both land here, so a click
            // during an upload starts another one. The placeholder is reset to the uploading image
            // at 1005 by 501, and updateImage adds the seat to the list again.
            if (seat.uploadState != 1) {
                seat.url = imgUploadingPath
                view.findViewById<RichTextEditor>(R.id.article_rich_editor)?.post {
                    view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.replaceImage(1005, 501, seat.url, seat.imgId)
                }
                updateImage(seat)
            } else {
                //处理编辑
                if (childFragmentManager.findFragmentByTag(ArticleDeleteImageBottomSheetDialog::class.java.simpleName)
                        ?: run { true } == true) {
                    // The image is marked selected before the dialog opens. Delete removes it from
                    // the editor by imgId, while cancel toggles the same id back and makes the
                    // editor editable again.
                    view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.toggleImageSelected(imgId ?: "")
                    val dialog = ArticleDeleteImageBottomSheetDialog().apply {
                        setOnDeleteListener(object : ArticleDeleteImageBottomSheetDialog.OnDeleteClickListener {
                            override fun delete() {
                                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.deleteImg(imgId ?: "")
                            }

                            override fun cancel() {
                                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.toggleImageSelected(imgId ?: "")
                                view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setEditable(true)
                            }
                        })
                    }
                    dialog.show(childFragmentManager, ArticleDeleteImageBottomSheetDialog::class.java.simpleName)
                }
            }
        }

        // Drops the first seat whose imgId matches. Ids not in the list, such as images from the
        // initial body, change nothing.
        view.findViewById<RichTextEditor>(R.id.article_rich_editor)!!.setOnImageDeletedListener(object : RichTextEditor.OnImageDeletedListener {
            override fun onImageDeleted(imgId: String?) {
                imgSeatList.find { bean -> bean.imgId == imgId }?.let { bean ->
                    imgSeatList.remove(bean)
                }
            }
        })
    }


    /**
     * Only resultCode 9990 with data, a non-null list under "articleImageListTag", a live view and
     * at least one image reaches addLocalImages. Every other case returns early, and the request
     * code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 查看图片返回
        val list: ArrayList<LocalImage> = when {
            data == null -> {
                return
            }
            resultCode == 9990 -> {

                val result: ArrayList<LocalImage> = data.getParcelableArrayListExtra<LocalImage>("articleImageListTag") ?: return

                val imagesResult = result
                when {
                    view != null && !imagesResult.isNullOrEmpty() -> {
                        imagesResult
                    }
                    else -> {
                        return
                    }
                }
            }
            else -> {
                return
            }
        }
        addLocalImages(list)
    }

    private fun addLocalImages(localList: ArrayList<LocalImage>) {
        val list = localList
        // maxDpWidth turns the editor's inner width from pixels into dp using the system density.
        // Example: 1080 px wide with 24 px padding on each side at density 3.0 gives 1032 / 3 =
        // 344, so a 1200-pixel-wide image gets nowSetWidth 344. Without a view, the width is 0.
        list.forEachIndexed { index, image ->
            val maxDpWidth = ((view?.findViewById<RichTextEditor>(R.id.article_rich_editor)?.let { view ->
                view.width - view.paddingStart - view.paddingEnd
            } ?: 0).toFloat() / Resources.getSystem().displayMetrics.density).roundToInt()
            val options = BitmapFactory.Options()
            // inJustDecodeBounds reads only the size without decoding pixels. If the file cannot
            // be decoded, outWidth and outHeight are -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(image.uri.path, options)
            val width = options.outWidth
            val height = options.outHeight
            ImageSeatBean().run {
                // The id is taken from the current millisecond and the position in this batch. It
                // is the key used to find, replace and delete this image in the editor.
                imgId = "img" + System.currentTimeMillis() + "_" + index
                local = image
                this.width = width
                this.height = height
                nowSetWidth = width
                if (width > maxDpWidth) nowSetWidth = maxDpWidth

                // A fixed-size placeholder is inserted first so something shows while uploading.
                // updateImage later replaces it by imgId.
                view?.findViewById<RichTextEditor>(R.id.article_rich_editor)?.insertImage(1005, 501, imgUploadingPath, imgId)

                updateImage(this)
            }
        }
    }

    private fun updateImage(seat: ImageSeatBean) {
        // The seat is added to the list inside the coroutine before the upload starts. A seat with
        // no local image is only added, not uploaded.
        launch {
            imgSeatList.add(seat)
            seat.local?.let {
                // response stores the returned url with state 1, and onFail stores the fail
                // placeholder with state 0. finish then updates the editor by posting to it, so
                // the change runs on the editor's UI thread.
                MediaUploader.uploadImage(context = requireContext(), localImage = it, response = {
                    seat.uploadState = 1
                    seat.url = it
                }, onFail = {
                    seat.uploadState = 0
                    seat.url = imgUploadingFailPath
                }, finish = {
                    view?.findViewById<RichTextEditor>(R.id.article_rich_editor)?.post {
                        // On success, the uploaded url is passed to buildImageUrl with the
                        // editor's inner width in pixels and the original size, and the
                        // placeholder is replaced at the original width and height. On failure,
                        // the fail placeholder is shown at the fixed placeholder size. If the view
                        // is gone, the safe calls do nothing.
                        if (seat.uploadState == 1) {
                            MediaUploader.buildImageUrl(
                                seat.url,
                                view?.findViewById<RichTextEditor>(R.id.article_rich_editor)?.run {
                                    width - paddingStart - paddingEnd
                                } ?: 0,
                                seat.width,
                                seat.height
                            ).let {
                                view?.findViewById<RichTextEditor>(R.id.article_rich_editor)?.replaceImage(seat.width, seat.height, it, seat.imgId)
                            }
                        } else {
                            view?.findViewById<RichTextEditor>(R.id.article_rich_editor)?.replaceImage(1005, 501, seat.url, seat.imgId)
                        }

                        // Removing then adding moves the seat to the end of the list, so findLast
                        // in the click listener returns it. remove matches by imgId through
                        // equals.
                        if (imgSeatList.contains(seat)) {
                            imgSeatList.remove(seat)
                            imgSeatList.add(seat)
                        }
                    }

                }
                )
            }
        }
    }

    /**
     * Holds one inserted image's local source, original pixel size, display-capped width, upload
     * state and current url.
     */
    class ImageSeatBean {
        var local: LocalImage? = null
        var width: Int = 0
        var height: Int = 0
        var nowSetWidth: Int = 0

        //-1 不是本地图片  0 上传失败  1 上传成功
        var uploadState: Int = -1

        var imgId: String = ""

        var url: String = ""

        override fun hashCode(): Int {
            var result = local?.hashCode() ?: 0
            result = 31 * result + url.hashCode()
            return result
        }

        /**
         * Equality is by imgId alone, and contains and remove on imgSeatList rely on this.
         */
        override fun equals(other: Any?): Boolean {
            if (other != null) {
                return (other as ImageSeatBean).imgId == imgId
            }
            return false
        }

    }
}
