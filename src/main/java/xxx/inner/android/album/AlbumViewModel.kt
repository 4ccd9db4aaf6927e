package xxx.inner.android.album

import android.app.Activity
import android.net.Uri
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import xxx.inner.android.BaseViewModel
import xxx.inner.android.entity.ApiAlbum
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.media.picker.GalleryImage
import xxx.inner.android.media.picker.LocalImage
import app.inner.android.ErrorConsumer

/** One album's page state: the album loaded by id, spread over the fields its data-binding layouts read. */
class AlbumViewModel : BaseViewModel() {
    var albumId: String? = null

    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val coverUrl = ObservableField<String>()
    val coverFallbackUrl = ObservableField<String>()
    val avatarUrl = ObservableField<String>()
    val kindIconUrl = ObservableField<String>()
    val authorName = ObservableField<String>()
    val tagText = ObservableField<String>()
    val sortText = ObservableField<String>()
    val shareText = ObservableField<String>()
    val favourNum = ObservableInt()
    val articleCount = ObservableInt()
    val articleTag = ObservableInt()
    val sortIndex = ObservableInt(1)
    val emptyFlag = MutableLiveData<Boolean>()

    val albumName get() = title
    val titleObservable get() = title
    val albumDesc get() = description
    val desc get() = description
    val descriptionObservable get() = description
    val cover get() = coverUrl
    val coverObservable get() = coverUrl
    val coverKind get() = coverFallbackUrl
    val authorAvatar get() = avatarUrl
    val authorAvatarUrl get() = avatarUrl
    val authorKind get() = kindIconUrl
    val subtitle get() = authorName
    val subtitleObservable get() = authorName
    val tag get() = tagText
    val albumTag get() = tagText
    val labelObservable get() = tagText
    val badgeObservable get() = tagText
    val note get() = tagText
    val sortNormalText get() = sortText
    val countObservable get() = sortText
    val sortObservable get() = sortIndex
    val followCount get() = favourNum
    val momentCount get() = articleCount
    val albumCount get() = articleCount
    val articleCountObservable get() = articleCount
    val liveFlag get() = emptyFlag

    /** The serial cover picker's grid: a cell that opens the gallery, then the server's default covers (one list, filled in place). */
    val localMediaHotImage = MutableLiveData<List<GalleryImage>>(arrayListOf())

    fun loadLocalImages(activity: Activity) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listDefaultCovers(), activity)
            .subscribe({ wrap ->
                val images = localMediaHotImage.value as ArrayList<GalleryImage>
                images.clear()
                images.add(GalleryImage(LocalImage(), 0, true, null))
                wrap.coverList.orEmpty().forEach { images.add(GalleryImage(LocalImage(Uri.parse(it.url.orEmpty()), it.width ?: 0, it.height ?: 0), 0, true, null)) }
                localMediaHotImage.value = images
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    fun loadAlbum(id: String) {
        albumId = id
        ApiNetServer.rxRequests.viewAlbum(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body -> body.data.album?.let { bind(it) } }, {})
            .addTo(compositeDisposable)
    }

    private fun bind(album: ApiAlbum) {
        title.set(album.name)
        description.set(album.introduction)
        coverUrl.set(album.cover?.url)
        coverFallbackUrl.set(album.cover?.rgbStr)
        avatarUrl.set(album.avatar?.url)
        kindIconUrl.set(album.originIcon)
        authorName.set(album.originName)
        tagText.set(album.tagList.orEmpty().joinToString(" ") { it.originName.orEmpty() })
        favourNum.set(album.favourCount ?: 0)
        articleCount.set(album.momentCount ?: 0)
        articleTag.set(album.serializeStatus ?: 0)
        sortText.set(if (sortIndex.get() == 2) "倒序" else "正序")
        emptyFlag.value = (album.momentCount ?: 0) == 0
    }
}
