/*
 * Renders a share card for one moment, with a QR code for the work's share URL, and saves it as an
 * image on request. onViewCreated fills the card from the moment in the arguments. Articles get a
 * non-scrolling rich text body fetched through the view model; other types show the selected media
 * item, sized by loadMediaWork and then loaded by loadWorkImage. The view model comes from the
 * host activity's store, so its loading flag and card-save trigger are shared across that activity
 * scope. The loading flag is raised on entry and cleared when the article fetch ends or the media
 * image finishes or fails.
 */
package xxx.inner.android.share.work

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.inner.android.R
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.common.RichTextView
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.UiMedia
import xxx.inner.android.entity.UiMoment
import app.inner.android.nonNull
import xxx.inner.android.share.BaseShareFragment
import xxx.inner.android.share.createQRcodeImage
import xxx.inner.android.share.saveBitmapAsFileAndOperateWithPermissionCheck
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

class WorkShareFragment : BaseShareFragment() {

  companion object {
    /**
     * Packs the moment, the index of the media item to show and the jump sub type under the keys
     * that the lazy delegates below read back.
     */
    fun newInstance(moment: UiMoment, selectIndex: Int, jumpSubType: Int): WorkShareFragment {
      return WorkShareFragment().apply {
        arguments = Bundle().apply {
          putParcelable("share_moment", moment)
          putInt("select_index", selectIndex)
          putInt("jump_sub_type", jumpSubType)
        }
      }
    }
  }

  /**
   * Reads the moment from the arguments on first access; missing arguments or a missing key give
   * an empty UiMoment, so later code never sees null.
   */
  private val momentDelegate = lazy {
    arguments?.getParcelable<UiMoment>("share_moment")
      ?: UiMoment()
  }
  /**
   * The 0 fallback covers absent arguments; a present Bundle without the key also yields 0 from
   * getInt.
   */
  private val selectIndexDelegate = lazy {
    arguments?.getInt("select_index") ?: 0
  }
  private val jstDelegate = lazy {
    arguments?.getInt("jump_sub_type") ?: 0
  }
  /**
   * Scoped to the host activity's store and built with its factory, so this fragment gets the same
   * WorkShareViewModel instance as anything else using that activity scope.
   */
  private val shareViewModelDelegate: Lazy<WorkShareViewModel> =
    createViewModelLazy(
      WorkShareViewModel::class,
      ActivityStoreProvider(this),
      ActivityFactoryProvider(this)
    )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Only a true value triggers the save: the main card layout is drawn into shareBitmap first,
    // so the image holds whatever has loaded by then, and then the permission-checked save flow
    // runs.
    shareViewModel.cardImageRequest.nonNull().observe(viewLifecycleOwner, Observer { saveSuc ->
      saveSuc?.let {
        if (it) {
          shareBitmap = view.findViewById<ConstraintLayout>(R.id.share_show_main_layout)!!.drawToBitmap()
          saveBitmapAsFileAndOperateWithPermissionCheck(this@WorkShareFragment)
        }
      }
    })

    // Raised before any loading starts; the article coroutine's finally block or one of
    // loadWorkImage's outcomes clears it.
    shareViewModel.loadingLiveData.value = true

    moment.mediaType.apply {
      if (this == MediaType.ARTICLE) {
        view.findViewById<RichTextView>(R.id.rt_view)!!.apply {
          setScrollable(false)
        }
        launch {
          // The finally block clears the loading flag even when the fetch throws or returns null;
          // a null result leaves the views with the moment's own title and intro set below.
          try {
            shareViewModel.fetchArticleShare(moment.id)?.let { article ->
              view.findViewById<AppCompatTextView>(R.id.moment_article_title_tv)!!.apply {
                text = article.title
              }
              view.findViewById<AppCompatTextView>(R.id.moment_article_intro_tv)!!.apply {
                text = article.desc
              }
              view.findViewById<RichTextView>(R.id.rt_view)!!.apply {
                setRichTextHtmlStr(article.content ?: "")
              }
              // Rendering follows the HTML assignment; an absent article content is rendered as an
              // empty string.
              view.findViewById<RichTextView>(R.id.rt_view)!!.render()
            }
          } finally {
            shareViewModel.loadingLiveData.value = false
          }
        }

        view.findViewById<View>(R.id.share_work_article_show_layout)!!.apply {
          visibility = View.VISIBLE
          // Posted so the minimum height is computed from the layout's width after it has been
          // measured.
          post(MinHeightRunnable(this))
        }
        view.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.apply {
          visibility = View.GONE
        }

        // Initial values come from the moment itself; a successful fetch writes the article's
        // title and desc into these same views.
        view.findViewById<AppCompatTextView>(R.id.moment_article_title_tv)!!.apply {
          text = moment.articleTitle
        }
        view.findViewById<AppCompatTextView>(R.id.moment_article_intro_tv)!!.apply {
          // A blank intro hides the view, so no empty row takes space in the card.
          if (moment.articleIntro.isNullOrBlank()) {
            visibility = View.GONE
          } else {
            text = moment.articleIntro
            visibility = View.VISIBLE
          }
        }
      } else {
        // Non-article moments show the selected media item, and the play icon below is visible
        // only for VIDEO.
        loadMediaWork(view, moment)
        view.findViewById<View>(R.id.share_work_article_show_layout)!!.apply {
          visibility = View.GONE
        }
        view.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.apply {
          visibility = View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.work_video_state_iv)!!.apply {
          visibility = if (moment.mediaType == MediaType.VIDEO) View.VISIBLE else View.GONE
        }
      }
    }
    // A blank avatar or kind icon URL is logged and skipped, leaving that view untouched.
    view.findViewById<SimpleDraweeView>(R.id.author_avatar_sdv)!!.apply {
      resizeLoadUrlImage(this, moment.originAvatar)
    }

    view.findViewById<SimpleDraweeView>(R.id.author_avatar_icon_sdv)!!.apply {
      resizeLoadUrlImage(this, moment.originKindIcon)
    }
    view.findViewById<TextView>(R.id.work_content_tv)!!.apply {
      if (moment.textContent.isNullOrBlank()) {
        visibility = View.GONE
      } else {
        text = moment.textContent
        visibility = View.VISIBLE
      }
    }
    view.findViewById<TextView>(R.id.author_name_tv)!!.apply {
      text = moment.originName
    }

    view.findViewById<ImageView>(R.id.work_share_qr_code_iv)!!.apply {
      // Loads in a coroutine, because the share base URL may first have to be fetched.
      loadQrCodeView(this)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.share_frag_work_card, container, false)
  }

  /**
   * Sizes work_show_sdv from the media's aspect ratio after layout, then loads its image in a
   * later post so that loadWorkImage sees the new size; an out-of-range selectIndex returns before
   * anything is loaded.
   */
  private fun loadMediaWork(rootView: View, uiMoment: UiMoment) {
    val media = uiMoment.uiMedias.getOrNull(selectIndex)
    media ?: return
    rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.post {
      val layoutParams = rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.layoutParams
      // Ratio is height over width, with a square fallback when a dimension is zero or negative.
      // The height set below is clamped between half the measured width and 2024 px: with width
      // 1000, a 1000x3000 image gives 3000, capped to 2024, and a 2000x500 image gives 250, raised
      // to 500.
      val ratio = if (media.height > 0 && media.width > 0) {
        media.height.toFloat() / media.width
      } else {
        1.0F
      }
      // 高度不超过 2024, 且不小于宽度的一半.
      layoutParams.height =
        listOf(
          listOf(
            (ratio * rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.measuredWidth).roundToInt(),
            2024
          ).minOrNull() ?: 0,
          rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.measuredWidth / 2
        ).maxOrNull() ?: rootView.findViewById<SimpleDraweeView>(
          R.id.work_show_sdv
        )!!.measuredWidth / 2
      rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.layoutParams = layoutParams
      // The minimum height also holds the view at no less than half its width.
      rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.minimumHeight =
        rootView.findViewById<SimpleDraweeView>(
          R.id.work_show_sdv
        )!!.measuredWidth / 2;
      // A second post lets the new layout params take effect first, so loadWorkImage reads the
      // updated width and height.
      rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!.post {
        loadWorkImage(
          rootView.findViewById<SimpleDraweeView>(R.id.work_show_sdv)!!,
          media
        )
      }
    }
  }

  /**
   * 通过使用[SimpleDraweeView]的大小来请求指定大小的图片.
   *
   * @param imageUrl 图片url, 如果为空则取消加载.
   */
  private fun resizeLoadUrlImage(view: SimpleDraweeView, imageUrl: String?) {
    // A blank URL returns before posting, so no request replaces the current image.
    if (imageUrl.isNullOrBlank()) {
      Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!")
      return
    }
    // Resize image to request: 通过 width & height 的更大值加载更加清晰的图片.
    view.post {
      // Largest of the layout param, measured and current widths and 120 px; MATCH_PARENT and
      // WRAP_CONTENT params are negative, so they never win.
      val finalWidth = listOf(
        view.layoutParams.width,
        view.measuredWidth,
        view.width,
        IMAGE_QUERY_SIZE_DEFAULT
      ).maxOrNull() ?: IMAGE_QUERY_SIZE_DEFAULT
      val finalHeight = listOf(
        view.layoutParams.height,
        view.measuredHeight,
        view.height,
        IMAGE_QUERY_SIZE_DEFAULT
      ).maxOrNull() ?: IMAGE_QUERY_SIZE_DEFAULT
      // Appends a fill-mode resize query with the chosen size; trimIndent drops the raw string's
      // leading and trailing blank lines and its indentation.
      val thumbnailUrl =
        """
        $imageUrl?x-oss-process=image/resize,m_fill,w_${finalWidth},h_${finalHeight},limit_0/format,src
      """.trimIndent()
      Timber.d(
        thumbnailUrl
      )
      val thumbnailRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbnailUrl))
        .build()
      val oldController = view.controller
      // Passing the old controller lets Fresco reuse it rather than build a fresh one.
      val builtDrawController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
        .setOldController(oldController)
        .setImageRequest(thumbnailRequest)
        .build()
      view.controller = builtDrawController
    }
  }

  private fun loadWorkImage(view: SimpleDraweeView, media: UiMedia?) {
    // Images load their own URL, and other media types load their cover URL.
    val coverUrl = if (media?.type == MediaType.IMAGE) media.url else media?.coverUrl
    if (coverUrl.isNullOrBlank()) {
      Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!")
      // A missing URL clears the loading flag here, because no controller listener will be
      // attached to do it.
      shareViewModel.loadingLiveData.value = false
      return
    }

    // A view 2024 px tall or more gets a request width scaled to a height of 2024, keeping the
    // aspect ratio, e.g. width 1000 and height 4048 give 500.
    val imageResizeWidth = if (view.height >= 2024) {
      view.width * 2024 / view.height
    } else {
      view.width
    }
    val imageResizeHeight = if (view.height >= 2024) {
      2024
    } else {
      view.height
    }

    // A null media passes 0 for both of its dimensions.
    val thumbnailRequest =
      ImageRequestBuilder.newBuilderWithSource(
        Uri.parse(
          MediaUploader.buildImageUrl(
            url = coverUrl,
            viewWidth = imageResizeWidth,
            width = media?.width ?: 0,
            height = media?.height ?: 0
          )
        )
      )
        .build()

    // An existing placeholder is kept. Otherwise the 0x prefix of rgbStr becomes FF as alpha, e.g.
    // 0x336699 turns into FF336699, and 0xFFEAEAEA is used when rgbStr is null or not hex.
    if (!view.hierarchy.hasPlaceholderImage()) {
      val colorDrawable: Int = (media?.rgbStr)
        ?.replace("0x", "FF", true)?.run { toLongOrNull(16)?.toInt() }
        ?: 0xFFEAEAEA.toInt()
      view.hierarchy.setPlaceholderImage(ColorDrawable(colorDrawable))
    }

    // Both failure and the final image clear the loading flag.
    val listener = object : BaseControllerListener<ImageInfo?>() {
      override fun onFailure(id: String?, throwable: Throwable?) {
        super.onFailure(id, throwable)
        shareViewModel.loadingLiveData.value = false
      }

      override fun onFinalImageSet(
        id: String?,
        imageInfo: ImageInfo?,
        anim: Animatable?
      ) {
        shareViewModel.loadingLiveData.value = false
      }
    }

    val oldController = view.controller
    val builtDrawController =
      Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
        .setOldController(oldController)
        .setImageRequest(thumbnailRequest)
        .setControllerListener(listener)
        .build()
    view.controller = builtDrawController
  }

  private fun loadQrCodeView(qrView: ImageView) {
    launch {
      // The base URL is cached in shared preferences. The app config is fetched only when it is
      // blank, and both the work and user share URLs are then stored for later calls.
      var shareBaseUrl = ""
      requireActivity().getSharedPreferences(
        "dangerous_to_open", Context.MODE_PRIVATE
      )?.apply {
        shareBaseUrl = getString("open_work_detail_url", "") ?: ""
      }
      if (shareBaseUrl.isBlank()) {
        shareViewModel.fetchAppConfig().run {
          shareBaseUrl = openWorkShareUrl ?: ""
          requireActivity().getSharedPreferences(
            "dangerous_to_open", Context.MODE_PRIVATE
          ).edit().apply {
            putString("open_work_detail_url", openWorkShareUrl ?: "")
          }.apply()
          requireActivity().getSharedPreferences(
            "dangerous_to_open", Context.MODE_PRIVATE
          ).edit().apply {
            putString("open_user_detail_url", openUserShareUrl ?: "")
          }.apply()
        }
      }
      // Appends the fixed jt value, the moment id as jc and the jump sub type as jst.
      shareBaseUrl += "?jt=8&jc=${moment.id}&jst=${jst}"
      // The full URL is encoded as a 300 by 300 bitmap.
      qrView.setImageBitmap(
        createQRcodeImage(
          shareBaseUrl,
          300,
          300,
          0F
        )
      )
    }
  }

  /**
   * Releases the rich text view only if the fragment still holds a view at this point.
   */
  override fun onDestroy() {
    val view = view
    if (view != null) {
      (view.findViewById<RichTextView>(R.id.rt_view))?.destroy()
    }
    super.onDestroy()
  }

  /**
   * Read through the lazy delegates above, so the arguments are parsed once, on first use.
   */
  private val moment by momentDelegate

  private val selectIndex by selectIndexDelegate

  private val jst by jstDelegate

  override val shareViewModel: WorkShareViewModel by shareViewModelDelegate

  /**
   * Floor, in pixels, for the image size that resizeLoadUrlImage requests.
   */
  private val IMAGE_QUERY_SIZE_DEFAULT = 120

}
