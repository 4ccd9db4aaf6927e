/*
 * Keeps, for each image index, an observable locally cached full-size file and an observable
 * download progress, and starts a coroutine download when the file is missing. init must run
 * before the other methods. It derives each cache key as the SHA-256 hex of the origin URL, looks
 * up existing files in storage and builds the per-index LiveData lists. getOriginCacheLiveData
 * fetches the image, streams it into storage and publishes the saved file; the other getters only
 * read state.
 */
package xxx.inner.android.media.image

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import xxx.inner.android.common.singleArgViewModelFactory
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okio.ByteString

class RemoteImageBrowseViewModel(private val remoteImages: List<RemoteImage>) : ViewModel() {

    private lateinit var imageStorage: RemoteImageStorage
    private lateinit var imageNetworkFactory: RemoteImageNetworkFactory

    private lateinit var originUrls: List<String>
    private lateinit var cacheKeys: List<String>
    /**
     * init fills both lists in remoteImages order, so index i in each list refers to the same
     * image.
     */
    private val _originCaches: MutableList<MutableLiveData<File?>> = mutableListOf()
    private val _downloadProgress: MutableList<MutableLiveData<Int>> = mutableListOf()

    fun init(
        storage: RemoteImageStorage,
        networkFactory: RemoteImageNetworkFactory,
    ) {
        imageStorage = storage
        imageNetworkFactory = networkFactory

        val originUrls = mutableListOf<String>()
        val cacheKeys = mutableListOf<String>()
        for (i in 0 until remoteImages.size) {
            val originUrl = remoteImages[i].origin.uri.toString()
            val cacheKey = ByteString.encodeUtf8(originUrl).sha256().hex()
            val cacheFile = imageStorage.get(cacheKey)
            _originCaches.add(MutableLiveData(cacheFile))
            // Every image starts with a progress value of -1 before any download reports.
            _downloadProgress.add(MutableLiveData(-1))
            originUrls.add(originUrl)
            cacheKeys.add(cacheKey)
        }
        this.originUrls = originUrls
        this.cacheKeys = cacheKeys
    }

    /**
     * Holds at most one job per index; a finished or failed job stays here until the next request
     * for that index replaces it.
     */
    private val fetchAndSaveJobs: MutableMap<Int, Job> = mutableMapOf()

    fun getOriginCacheLiveData(index: Int): LiveData<File?>? {
        if (index < 0 || remoteImages.size <= index) return null

        val originCache = _originCaches[index]
        val fetchAndSaveJob = fetchAndSaveJobs[index]
        // For example, if index 3 has no cached file and no active job, a new download starts; a
        // call while that job runs just returns the same LiveData.
        if (originCache.value == null && (fetchAndSaveJob == null || !fetchAndSaveJob.isActive)) {
            fetchAndSaveJobs[index] = viewModelScope.launch {
                try {
                    // The stream is closed before the saved file is published.
                    originCache.value = imageNetworkFactory.newInstance(_downloadProgress[index])
                        .fetch(originUrls[index])
                        .use { imageStorage.save(it, cacheKeys[index]) }
                } catch (e: Exception) {
                    // A failed download is ignored; a later call starts a new job.
                }
            }
        }
        return originCache
    }

    fun getProgressLiveData(index: Int): LiveData<Int>? {
        // getOrNull yields null for an out-of-range index instead of throwing.
        return _downloadProgress.getOrNull(index)
    }

    fun getOriginCacheFile(index: Int): File? {
        return _originCaches.getOrNull(index)?.value
    }

    fun getThumbnailUri(index: Int): Uri? {
        return remoteImages.getOrNull(index)?.thumbnail?.uri
    }

    companion object {
        val FACTORY = singleArgViewModelFactory(::RemoteImageBrowseViewModel)
    }
}
