/*
 * Hosts a rich-text editor for an article body, with toolbar boxes for bold, italic, underline and
 * strikethrough, plus buttons for links and images. The arguments packed by newInstance set the
 * title, back button, placeholder and first body in onCreateView, and onViewCreated wires
 * throttled clicks and the editor's listeners. Picked images come back through onActivityResult,
 * are inserted as uploading placeholders and are tracked as ImageSeatBean entries in imgSeatList.
 * updateImage then uploads each one and swaps in the final image or a failed one. The done button
 * hands the editor's rich text to the parent fragment or activity through Communicator.
 */
package xxx.inner.android.work.article

import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spanned
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.CommonNavigation
import xxx.inner.android.common.RichTextEditor
import xxx.inner.android.common.RichTextView
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.MediaUploader

class ArticleBodyEditFragment : BaseFragment() {


    private val MAX_INPUT_TEXT_SIZE = 40000
    /**
     * Set when an underline or strikethrough click also turns the other style off; the selection
     * listener then skips its next update and clears this flag.
     */
    private var isReturn = false

    /**
     * Mirror the underline and strikethrough boxes; the click handlers and the selection listener
     * keep at most one of the two true.
     */
    private var isUnderLineSelect = false

    private var isDeleteLineSelect = false

    /**
     * Shown by insertImage/replaceImage while an image uploads; the fail path below replaces it
     * after a failed upload and is also kept in the seat's url.
     */
    private val imgUploadingPath = "img_ph_uploading.png"

    private val imgUploadingFailPath = "img_ph_upload_fail.png"

    /**
     * One seat for each image added in this session; the image button refuses more once 50 seats
     * exist, and onImageDeleted drops a seat when its image leaves the editor.
     */
    private val imgSeatList = mutableListOf<ImageSeatBean>()

    /**
     * Appended to the millisecond time, so two images picked in the same millisecond still get
     * distinct ids, such as "img<millis>_0" and "img<millis>_1".
     */
    private var imgIdSeq = 0

    /**
     * Implemented by the parent fragment or the host activity; backArticleState does nothing
     * unless overridden.
     */
    interface Communicator {
        fun doneArticleBodyEdit(richText: RichTextView.RichText)
        fun backArticleState() {}
    }
    /**
     * Resolved once, on first use. When a parent fragment exists but does not implement
     * Communicator, this is null even if the activity does, since there is no fallback.
     */
    private val communicator: Communicator? by lazy {
        when {
            parentFragment != null -> parentFragment as? Communicator
            else -> activity as? Communicator
        }
    }


    /**
     * Reads the arguments in three passes: the back button, then the title, then the body or
     * placeholder. It returns the view before any listeners are wired.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.publish_fragment_article_body, container, false)

        arguments?.let { bundle ->
            val needShowBack = bundle.getBoolean("initShowBack", false)
            // The back button is shown only on request; throttleFirst drops repeat taps within one
            // second, as on every throttled control here.
            if (needShowBack) {
                val v = view.findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
                v.visibility = View.VISIBLE
                v.clicks()
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe {
                            communicator?.backArticleState()
                        }.addTo(compositeDisposable)
            }
        }

        arguments?.apply {
            getString("initTitle", null)?.apply {
                val needShowBack = getBoolean("initShowBack", false)
                view.findViewById<AppCompatTextView>(R.id.top_bar_title)!!.text = this
                // The title is centred only when the back button is also shown.
                if (needShowBack) {
                    view.findViewById<AppCompatTextView>(R.id.top_bar_title)!!
                            .gravity = Gravity.CENTER
                }
            }
        }

        // enter old text
        arguments?.apply {
            getString("initBody")?.also { body ->

                if (body.isBlank()) {
                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!
                            .setPlaceholder(getString("initPlaceholder")
                            ?: getString(R.string.article_body_input_hint))
                } else {
                    // setRichText runs inside a coroutine started with launch, so the body may
                    // appear after onCreateView returns.
                    launch {
                        view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.setRichText(body, null, this@ArticleBodyEditFragment, view)
                    }
                }
            }
        }
        return view
    }


    /**
     * Wires every toolbar control and editor callback. Each Rx subscription is added to
     * compositeDisposable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // done button
        view.findViewById<AppCompatButton>(R.id.done_to_save_ac_btn)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(DoneConsumer(this@ArticleBodyEditFragment, view))
                .addTo(compositeDisposable)

        // checkbox for bold
        view.findViewById<CheckBox>(R.id.article_iv_bold)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(BoldConsumer(this@ArticleBodyEditFragment, view))
                .addTo(compositeDisposable)

        // checkbox for italic
        view.findViewById<CheckBox>(R.id.article_iv_italics)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(ItalicConsumer(this@ArticleBodyEditFragment, view))
                .addTo(compositeDisposable)

        // checkbox for underline

        view.findViewById<CheckBox>(R.id.article_iv_underline)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Toggles underline in the editor. If strikethrough was on, it is struck
                    // through again to switch it off in the editor too, and isReturn keeps the
                    // next selection callback from resetting the boxes.
                    isUnderLineSelect = !isUnderLineSelect
                    view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = isUnderLineSelect
                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.underline()
                    if (isDeleteLineSelect) {
                        view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = false
                        isDeleteLineSelect = !isDeleteLineSelect
                        view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.strikeThrough()
                        isReturn = true

                    }
                }).addTo(compositeDisposable)

        view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Mirror of the underline handler: strikethrough on forces underline off in
                    // the editor and in its box.
                    isDeleteLineSelect = !isDeleteLineSelect
                    view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = isDeleteLineSelect
                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.strikeThrough()
                    if (isUnderLineSelect) {
                        view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = false
                        isUnderLineSelect = !isUnderLineSelect
                        view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.underline()
                        isReturn = true

                    }
                }).addTo(compositeDisposable)

        // link button
        view.findViewById<ImageView>(R.id.article_iv_link)!!
                .setOnClickListener(LinkClickListener(view))


        view.findViewById<ImageView>(R.id.article_iv_image)!!.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    CommonNavigation.hideKeyboard(view.findViewById<ImageView>(R.id.article_iv_image)!!)
                    // The limit counts only seats added in this session, not images already in the
                    // loaded body.
                    if (imgSeatList.size >= 50) {
                        val toast = "最多只能选择50张图片"
                        Toast.makeText(requireActivity().applicationContext, toast, Toast.LENGTH_SHORT).show()
                    } else {
                        val intent = Intent(context, ArticleImageSelectActivity::class.java)
                        // The picked images arrive in onActivityResult, which checks the result
                        // code only, not this request code.
                        startActivityForResult(intent, 1)
                    }
                }.addTo(compositeDisposable)


        // 文本状态监听
        view.findViewById<RichTextEditor>(R.id.article_body_editor)!!
                .setOnRichSelectionListener(
                    lifecycleScope
                ) { flagStr ->
                    if (isReturn) {
                        isReturn = false
                        return@setOnRichSelectionListener
                    }
                    // The callback can arrive after the fragment has detached, when context is
                    // null and the boxes are left alone.
                    if(context != null){
                        val flags = flagStr ?: ""
                        // Flags are matched as substrings of one string; a null string counts as
                        // no styles.
                        view.findViewById<CheckBox>(R.id.article_iv_bold)!!.isChecked = flags.contains("bold")
                        view.findViewById<CheckBox>(R.id.article_iv_italics)!!.isChecked = flags.contains("italic")
                        // When the editor reports both styles, the flags swap so exactly one box
                        // is checked: with underline on, it becomes off and strikethrough becomes
                        // on.
                        if (flags.contains("underline") && flags.contains("strikeThrough")) {
                            isDeleteLineSelect = isUnderLineSelect
                            isUnderLineSelect = !isUnderLineSelect
                            view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = isUnderLineSelect
                            view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = isDeleteLineSelect

                        } else {
                            // Otherwise each flag simply mirrors whether its style name appears.
                            isUnderLineSelect = flags.contains("underline")
                            view.findViewById<CheckBox>(R.id.article_iv_underline)!!.isChecked = isUnderLineSelect
                            isDeleteLineSelect = flags.contains("strikeThrough")
                            view.findViewById<CheckBox>(R.id.article_iv_deleteline)!!.isChecked = isDeleteLineSelect
                        }
                    }
                }

        // 图片状态监听
        view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.setOnImgClickListener(this, 100) { id ->
            var imgSeat = ImageSeatBean().apply { uploadState = 1 }
            // There is no break, so the last seat with a matching id wins. A failed upload is
            // retried, an uploaded image offers deletion, and a tap during an upload does
            // nothing. An unknown id is an image already in the body, so it offers deletion too.
            for (i in imgSeatList.indices) {
                if (imgSeatList[i].imgId == id) {
                    imgSeat = imgSeatList[i]
                }
            }
            // 当前图片还没有成功的上传接口，继续排队等待
            if (imgSeat.uploadState == 0) {
                // State 0 is a failed upload: the seat goes back to uploading (-1), the uploading
                // placeholder replaces the failed one at the fixed 1005 by 501 size, and the
                // upload is retried.
                imgSeat.uploadState = -1
                imgSeat.url = imgUploadingPath
                view.findViewById<RichTextEditor>(R.id.article_body_editor)?.post {
                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.replaceImage(1005, 501, imgSeat.url,
                            imgSeat.imgId)
                }
                // The seat is already in imgSeatList, and equality is by imgId, so updateImage
                // does not add it again.
                updateImage(imgSeat)
            } else if (imgSeat.uploadState == 1) {
                // The tag lookup keeps a second delete sheet from opening while one is showing.
                if (childFragmentManager.findFragmentByTag(ArticleDeleteImageBottomSheetDialog::class.java.simpleName) == null) {
                    // Highlights the tapped image while the sheet is open; cancel toggles it back.
                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.toggleImageSelected(id ?: "")
                    ArticleDeleteImageBottomSheetDialog()
                            .setOnDeleteListener(object : ArticleDeleteImageBottomSheetDialog.OnDeleteClickListener {
                                override fun delete() {
                                    // Removes the image from the editor; the editor's deleted
                                    // callback below then drops its seat.
                                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.deleteImg(id ?: "")
                                }

                                override fun cancel() {
                                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.toggleImageSelected(id ?: "")
                                    // Editing is turned back on after a cancel.
                                    view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.setEditable(true)
                                }
                            }).show(childFragmentManager, ArticleDeleteImageBottomSheetDialog::class.java.simpleName)
                }
            }
        }

        // Keeps imgSeatList in step with the body when an image is removed, whether through the
        // delete sheet or by editing.
        view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.setOnImageDeletedListener(object : RichTextEditor.OnImageDeletedListener {
            override fun onImageDeleted(id: String) {
                for (seat in imgSeatList) {
                    if (seat.imgId == id) {
                        imgSeatList.remove(seat)
                        // The break stops the loop straight after removal, since stepping the
                        // iterator again after a remove would throw
                        // ConcurrentModificationException.
                        break
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 9990 with data is handled; any other result leaves the editor
        // unchanged.
        if (data == null || resultCode != 9990) {
            return
        }
        val articleImageListTag = "articleImageListTag"
        val images = data.getParcelableArrayListExtra<LocalImage>(articleImageListTag)
        // If the fragment's view is gone, nothing is inserted.
        view ?: return
        if (images != null && images.isNotEmpty()) {
            loopImageAndUpdate(images)
        }

    }

    /**
     * Inserts each picked image as an uploading placeholder, creates its seat and starts its
     * upload, in pick order.
     */
    private fun loopImageAndUpdate(localImages: ArrayList<LocalImage>) {
        localImages.forEach {
            val v = view?.findViewById<RichTextEditor>(R.id.article_body_editor)
            val editWidthPx = (v?.width ?: 0) - (v?.paddingStart ?: 0) - (v?.paddingEnd ?: 0)
            // Converts the editor's content width to dp: 1080 px of content at density 3.0 gives
            // 360.
            val widthDp = (editWidthPx / Resources.getSystem().displayMetrics.density).roundToInt()
            fun getImageSize(path: String?): Pair<Int, Int> {
                // inJustDecodeBounds reads only the size, without loading pixels; when the file
                // cannot be decoded, outWidth and outHeight are -1.
                val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, options)
                return Pair(options.outWidth, options.outHeight)
            }

            val size = getImageSize(it.uri.path)
            // nowSetWidth keeps the image's own width; width is capped at the dp content width, so
            // a 1200-wide image in a 360 dp editor gets width 360 and nowSetWidth 1200.
            val imgSeat = ImageSeatBean().also { imgSeat ->
                imgSeat.imgId = "img" + System.currentTimeMillis() + "_" + (imgIdSeq++)
                imgSeat.local = it
                imgSeat.nowSetWidth = size.first
                imgSeat.height = size.second
                imgSeat.width = size.first
                if (size.first > widthDp) imgSeat.width = widthDp
            }

            // The placeholder carries the seat's id so replaceImage can find it once the upload
            // ends.
            view?.findViewById<RichTextEditor>(R.id.article_body_editor)
                    ?.insertImage(1005, 501, imgUploadingPath, imgSeat.imgId)
            // The new seat still has the default uploadState -1, which marks it as uploading until
            // the upload ends.
            updateImage(imgSeat)
        }
    }

    /**
     * Adds the seat to imgSeatList once and uploads its local image. The response callback sets
     * state 1 and the url, the fail callback sets state 0 and the fail path, and finish updates
     * the editor. A seat without a local image is only listed.
     */
    private fun updateImage(e: ImageSeatBean) {
        launch {
            if (!imgSeatList.contains(e)) imgSeatList.add(e)
            val local = e.local
            if (local != null) {
                MediaUploader.uploadImage(
                        context = requireContext(),
                    localImage = local,
                    response = { url ->
                        e.uploadState = 1
                        e.url = url
                    },
                    onFail = {
                        e.uploadState = 0
                        e.url = imgUploadingFailPath
                    }
                , finish = {
                    // When the upload finishes, replace the placeholder image by the uploaded or failed one.
                    view?.findViewById<RichTextEditor>(R.id.article_body_editor)?.post {
                        // The editor's current content width is passed to buildImageUrl with the
                        // image's own size, and the image is shown at that size.
                        if (e.uploadState == 1) {
                            val editorWidth = view?.findViewById<RichTextEditor>(R.id.article_body_editor)?.let { editing ->
                                editing.width - editing.paddingStart - editing.paddingEnd
                            } ?: 0
                            val standardUrl = MediaUploader.buildImageUrl(
                                e.url,
                                editorWidth,
                                e.nowSetWidth,
                                e.height
                            )

                            view?.findViewById<RichTextEditor>(R.id.article_body_editor)?.replaceImage(e.nowSetWidth, e.height, standardUrl, e.imgId)
                        } else {
                            // A failed upload shows the fail image at the placeholder size;
                            // tapping it starts a retry through the image click listener.
                            view?.findViewById<RichTextEditor>(R.id.article_body_editor)?.replaceImage(1005, 501, e.url, e.imgId)
                        }
                        // Removing and adding back moves the seat to the end of the list; the
                        // image click listener uses the last seat that matches an id.
                        if (imgSeatList.contains(e)) {
                            imgSeatList.remove(e)
                            imgSeatList.add(e)
                        }
                    }
                })
            }
        }

    }

    /**
     * Upload state runs -1 while uploading, 0 after a failure and 1 once uploaded. Equality by
     * imgId is what contains and remove rely on in the fragment.
     */
    class ImageSeatBean {
        var local: LocalImage? = null
        var uploadState = -1
        var imgId = ""
        var url = ""
        var height = 0
        /**
         * The image's own pixel width from its file; width holds the value capped to the editor.
         */
        var nowSetWidth = 0
        var width = 0

        override fun equals(other: Any?): Boolean {
            return if (other != null) (other as ImageSeatBean).imgId == imgId else false
        }

        override fun hashCode(): Int {
            return (local?.hashCode() ?: 0).times(31) + url.hashCode()
        }
    }

    /** The done button: hands the editor's rich text to the communicator. */
    class DoneConsumer(private val fragment: ArticleBodyEditFragment, private val view: View) : Consumer<Unit> {
        override fun accept(t: Unit) {
            fragment.communicator?.doneArticleBodyEdit(view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.richText)
        }
    }

    /** The bold box: switches bold on the selection or on what is typed next. */
    class BoldConsumer(private val fragment: ArticleBodyEditFragment, private val view: View) : Consumer<Unit> {
        override fun accept(t: Unit) = view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.switchBold()
    }

    /** The italic box: switches italic on the selection or on what is typed next. */
    class ItalicConsumer(private val fragment: ArticleBodyEditFragment, private val view: View) : Consumer<Unit> {
        override fun accept(t: Unit) = view.findViewById<RichTextEditor>(R.id.article_body_editor)!!.switchItalic()
    }

    /** The link button: asks for an address and links the selection (or the address itself) to it. */
    class LinkClickListener(private val view: View) : View.OnClickListener {
        override fun onClick(v: View) {
            val input = EditText(v.context).apply { hint = "https://" }
            AlertDialog.Builder(v.context).setView(input).setPositiveButton(android.R.string.ok) { _, _ ->
                val url = input.text.toString().trim()
                val editor = view.findViewById<RichTextEditor>(R.id.article_body_editor)!!
                val text = editor.text ?: return@setPositiveButton
                // The selection is -1 when there is none, so both ends are clamped to 0.
                val start = editor.selectionStart.coerceAtLeast(0)
                var end = editor.selectionEnd.coerceAtLeast(0)
                if (url.isEmpty()) return@setPositiveButton
                // With no selection, the address itself is inserted at the cursor and becomes the
                // linked text: at cursor 5, an 11-character address is linked over 5 to 16.
                if (start == end) { text.insert(start, url); end = start + url.length }
                // minOf and maxOf handle a selection made backwards, where start is after end.
                text.setSpan(URLSpan(url), minOf(start, end), maxOf(start, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.setNegativeButton(android.R.string.cancel, null).show()
        }
    }

    /**
     * Returns the dirty field of the editor's current rich text, or an empty string when the view
     * is gone.
     */
    suspend fun tempAddedGetCurrentBodyStr(): String {
        return view?.findViewById<RichTextEditor>(R.id.article_body_editor)?.getRichText()?.dirty ?: ""
    }

    companion object {
        /**
         * Packs the arguments that onCreateView reads; a null placeholder falls back to the string
         * resource, and a null title leaves the layout's own title.
         */
        fun newInstance(
                initBody: String,
                placeholder: String? = null,
                needShowBack: Boolean = false,
                title: String? = null
        ): ArticleBodyEditFragment {
            val fragment = ArticleBodyEditFragment()
            fragment.arguments = Bundle().apply {
                putString("initBody", initBody)
                putString("initPlaceholder", placeholder)
                putBoolean("initShowBack", needShowBack)
                putString("initTitle", title)
            }
            return fragment
        }
    }
}
