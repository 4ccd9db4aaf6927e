/*
 * Shows an album's share card and saves it as an image on request. It reads a UiAlbum from the
 * fragment arguments and fills in the cover, status icon, title, author, description, tag chips
 * and a QR code. It then watches the view model's cardImageRequest, and each true value renders
 * the card container to a bitmap and starts the permission-checked save. The view model comes from
 * the host Activity's store, so other users of that store share the same request stream. Tag
 * layout and color come from lazily evaluated provider objects.
 */
package xxx.inner.android.share.album

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.createViewModelLazy
import app.inner.android.BindingAdapters
import app.inner.android.R
import xxx.inner.android.common.FlexBoxLayoutMaxLines
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.media.image.AvatarDraweeView
import app.inner.android.observeNonNull
import xxx.inner.android.share.BaseShareFragment
import xxx.inner.android.share.createQRcodeImage
import xxx.inner.android.share.saveBitmapAsFileAndOperateWithPermissionCheck
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.launch

class AlbumArticleShareFragment : BaseShareFragment() {

    /**
     * The store and factory both come from the host Activity, so this instance lives in the
     * Activity's scope rather than the fragment's.
     */
    override val shareViewModel: AlbumShareViewModel by createViewModelLazy(
        AlbumShareViewModel::class,
        ViewModelStoreSupplier(this),
        ViewModelFactorySupplier(this)
    )

    /**
     * lazy calls the provider once, so every tag TextView this fragment creates is given the same
     * MarginLayoutParams object.
     */
    private val tagTextViewLayoutParams by lazy(TagLayoutParamsProvider)
    private val tagTextViewTextColor by lazy(TagColorProvider)

    companion object {
        // The album travels only through the arguments under "init_share_album", which
        // onViewCreated reads back with the same key.
        fun newInstance(uiAlbum: UiAlbum): AlbumArticleShareFragment {
            val fragment = AlbumArticleShareFragment()
            val bundle = Bundle().apply {
                putParcelable("init_share_album", uiAlbum)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.share_fragment_album_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is absent, nothing is bound and the cardImageRequest observer is never
        // registered.
        val uiAlbum = arguments?.getParcelable<UiAlbum>("init_share_album")
        uiAlbum?.let {
            view.findViewById<SimpleDraweeView>(R.id.sdv_album_cover_detail)!!.apply {
                BindingAdapters.resizeLoadUrlImage(this, it.coverUrl, it.coverRgb, null, null)
            }
            view.findViewById<ImageView>(R.id.iv_album_article_loading_state)!!.apply {
                setArticleTag(this, it.serializeStatus)
            }
            view.findViewById<TextView>(R.id.tv_album_title)!!.apply {
                text = it.name
            }
            view.findViewById<TextView>(R.id.tv_album_author_name)!!.apply {
                text = it.authorName
            }
            view.findViewById<AvatarDraweeView>(R.id.adv_album_author_avatar)!!.apply {
                BindingAdapters.loadAvatarImageAndKindIcon(this, it.authorAvatar, null)
            }
            view.findViewById<TextView>(R.id.tv_album_content)!!.apply {
                text = it.desc
            }
            // 清空并批量添加 tag
            view.findViewById<FlexBoxLayoutMaxLines>(R.id.fb_album_tags)!!.removeAllViews()
            // A null or empty tag list hides the whole box; otherwise one TextView per tag is
            // added in list order after the box is cleared.
            if (it.tagList.isNullOrEmpty()) {
                view.findViewById<FlexBoxLayoutMaxLines>(R.id.fb_album_tags)!!.apply {
                    visibility = View.GONE
                }
            } else {
                for (tag in it.tagList) {
                    view.findViewById<FlexBoxLayoutMaxLines>(R.id.fb_album_tags)!!.addView(createTagView(tag))
                }
            }
            view.findViewById<ImageView>(R.id.qr_code_iv)!!.apply {
                setupQrCode(this, it.id)
            }

            // The observer is tied to viewLifecycleOwner, so it stops with the view; false values
            // do nothing.
            shareViewModel.cardImageRequest.observeNonNull(viewLifecycleOwner) { enable ->
                if (enable) {
                    view.findViewById<ConstraintLayout>(R.id.cl_share_image_producer)!!.apply {
                        // 将分享图区域绘制为 bitmap，再在权限检查后保存
                        shareBitmap = drawToBitmap()
                        // drawToBitmap captures what the container currently shows, so the QR code
                        // appears only if the coroutine in setupQrCode has already set it.
                        saveBitmapAsFileAndOperateWithPermissionCheck(this@AlbumArticleShareFragment)
                    }
                }
            }
        }
    }

    /**
     * Runs in a coroutine on this fragment's own scope. For a stored base B and album id 42, it
     * encodes B?jt=7&jc=42 into a 300×300 QR bitmap.
     */
    private fun setupQrCode(
        imageView: ImageView,
        albumId: String
    ) {
        launch {
            val sharedPreferences =
                requireActivity().getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
            // A missing key yields "", so the encoded text then starts directly with "?jt=7&jc=".
            val url = sharedPreferences.getString("album_share_base_url", "") ?: ""

            // 组装文章的分享URL
            val newUrl = url + "?" + "jt=" + 7 + "&" + "jc=" + albumId
            imageView.setImageBitmap(createQRcodeImage(newUrl, 300, 300, 0f))
        }
    }

    /**
     * Each tag is a 12sp TextView that uses the shared lazy params and color.
     */
    private fun createTagView(tagName: String): TextView {
        val textView = TextView(requireContext())
        textView.layoutParams = tagTextViewLayoutParams
        textView.text = tagName
        textView.textSize = 12f
        textView.setTextColor(tagTextViewTextColor)
        return textView
    }

    /**
     * Maps the album's serializeStatus 1, 2 and 3 to the loading, finish and fail drawables. null
     * or any other value clears the image, so no earlier icon stays visible.
     */
    fun setArticleTag(view: ImageView, tag: Int? = null) {
        when (tag) {
            1 -> {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.album_ic_read_loading_state_loading
                    )
                )
            }

            2 -> {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.album_ic_read_loading_state_finish
                    )
                )
            }

            3 -> {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.album_ic_read_loading_state_fail
                    )
                )
            }

            else -> {
                view.setImageDrawable(null)
            }
        }
    }
}
