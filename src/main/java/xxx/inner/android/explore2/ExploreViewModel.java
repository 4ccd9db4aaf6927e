/*
 * Keeps the state of an explore screen: recommendations with a search-box hint, and a paged list
 * of albums with a load-more status. Each public load method issues an Rx request through
 * ApiResponseProcessor and writes the parsed result into LiveData that the screen observes. The
 * album loader reads and advances the shared page counter, so page 1 replaces the list and each
 * later successful page appends to it. Errors from either request are handed to an ErrorConsumer
 * instead of the success handlers.
 */
package xxx.inner.android.explore2;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.inner.android.ErrorConsumer;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.AlbumKt;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.entity.UiAlbum;

/**
 * Exposes the album, recommendation and search-hint data as MutableLiveData, so observers can also
 * write to them, but exposes load-more status only as read-only LiveData.
 */
public final class ExploreViewModel extends ViewModel {

    /**
     * Starts at IDLE and is changed only inside loadExploreAlbums; outside code sees it through
     * loadMoreState or the static accessor at the bottom.
     */
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> mutableLoadMoreState = new MutableLiveData<>(LoadMoreAdapter.LoadMoreState.IDLE);
    private final LiveData<LoadMoreAdapter.LoadMoreState> loadMoreState = mutableLoadMoreState;

    private MutableLiveData<List<ExploreRecommend>> recommendList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<String> searchRecommendStr = new MutableLiveData<>("");
    private MutableLiveData<List<UiAlbum>> albumList = new MutableLiveData<>(new ArrayList<>());

    /**
     * Next page number to request. The value 1 means the next result replaces albumList rather
     * than extending it, so callers reset it with setPage(1) before a refresh.
     */
    private int page = 1;

    public MutableLiveData<List<ExploreRecommend>> getRecommendList() {
        return recommendList;
    }

    public MutableLiveData<String> getSearchRecommendStr() {
        return searchRecommendStr;
    }

    public MutableLiveData<List<UiAlbum>> getAlbumList() {
        return albumList;
    }

    public LiveData<LoadMoreAdapter.LoadMoreState> getLoadMoreState() {
        return loadMoreState;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }


    /**
     * Makes one request for the recommendation feed; no paging or load-more state is involved
     * here.
     */
    public void getExploreRecommendList(Activity activity) {
        Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(
                ApiNetServer.INSTANCE.getRxRequests().listAlbumsByRecommend(),
                activity).subscribe(
                data -> {
                    String searchBoxContent = data.getSearchBoxContent();
                    // A missing hint is stored as an empty string, so observers of
                    // searchRecommendStr never receive null from this path.
                    getSearchRecommendStr().setValue(searchBoxContent != null ? searchBoxContent : "");
                    List<ExploreRecommend> albumInfoList = data.getList();
                    // A null list leaves the previous recommendations in place instead of clearing
                    // them.
                    if (albumInfoList != null) {
                        getRecommendList().setValue(albumInfoList);
                    }
                }, new ErrorConsumer()
        ), "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
    }

    /**
     * Requests the given type at the current page. The callback may be null; when present it gets
     * the response title, or "" if there is none, before the albums are handled, even if the album
     * list is null.
     */
    public void loadExploreAlbums(Activity activity, int type, Function1<? super String, Unit> callback) {
        Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(
                ApiNetServer.INSTANCE.getRxRequests().listAlbumsByRecommendForAll(type, page),
                activity).subscribe(
                data -> {
                    if (callback != null) {
                        String title = data.getTitle();
                        callback.invoke(title != null ? title : "");
                    }
                    List<ApiAlbum> albums = data.getAlbumList();
                    // When the response carries no album list at all, neither albumList nor the
                    // load-more state changes.
                    if (albums != null) {
                        List<UiAlbum> uiAlbums = AlbumKt.toUiAlbumList(albums);
                        try {
                            if (uiAlbums == null || uiAlbums.isEmpty()) {
                                // An empty page means the end of the data; the page counter is not
                                // advanced, so a later call asks for the same page again.
                                mutableLoadMoreState.setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                            } else {
                                // the first page starts a new list, later pages append to the current one
                                List<UiAlbum> currentAlbums = albumList.getValue();
                                // Copies the current list before adding, so observers get a new
                                // list instance, e.g. page 3 with 20 albums shown and 10 received
                                // publishes a new list of 30.
                                List<UiAlbum> fixType = page == 1 ? new ArrayList<>() : CollectionsKt.toMutableList(currentAlbums != null ? currentAlbums : new ArrayList<>());
                                fixType.addAll(uiAlbums);
                                albumList.setValue(fixType);
                                mutableLoadMoreState.setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
                                // The page advances only after a non-empty page is merged, e.g. a
                                // successful page 1 makes the next call request page 2.
                                setPage(getPage() + 1);
                                Integer.valueOf(getPage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure while merging reports FAILED and leaves page unchanged, so
                            // a retry asks for the same page.
                            mutableLoadMoreState.setValue(LoadMoreAdapter.LoadMoreState.FAILED);
                        }

                    }
                }, new ErrorConsumer()
        ), "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
    }

    /**
     * Static accessor that returns the given instance's private mutable load-more state, bypassing
     * the read-only getter.
     */
    public static final /* synthetic */ MutableLiveData access$getMutableLoadMoreState$p(
            ExploreViewModel loadListViewModel) {
        return loadListViewModel.mutableLoadMoreState;
    }
}
