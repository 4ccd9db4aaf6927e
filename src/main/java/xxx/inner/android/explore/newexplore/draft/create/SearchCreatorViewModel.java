/*
 * Holds the state of a paged creator search: the query text, the next page to fetch, the results
 * gathered so far and a load-more status, each exposed as LiveData for a screen to observe.
 * requestSearchCreatorResults sends the current query and page to listMaybeKnownFriendInfo and
 * turns the returned author list into UI entries. Page 1 replaces the results and later pages are
 * appended to them. Each non-empty response moves page forward by one, so callers set page back to
 * 1 before a new query and call again to load more. The returned Disposable is not kept here, so
 * the caller owns the subscription.
 */
package xxx.inner.android.explore.newexplore.draft.create;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.entity.AuthorKt;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SearchCreatorViewModel extends ViewModel {
    /**
     * Starts as an empty string, and a null value is sent as an empty query, so the request never
     * gets a null search text.
     */
    private final MutableLiveData<String> toSearchContent = new MutableLiveData<>();
    /**
     * The 1-based page to request next. It only moves forward after a non-empty response, and
     * setPage is how callers restart at 1.
     */
    private int page;
    /**
     * Has no initial value, so observers see null until the first response is handled.
     */
    private final MutableLiveData<List<UiOrigin>> userSearchResults;
    private final MutableLiveData<LoadMoreState> loadMoreState;

    public SearchCreatorViewModel() {
        this.toSearchContent.setValue("");
        this.page = 1;
        this.userSearchResults = new MutableLiveData<>();
        // Starts as IDLE, and each handled response sets it to SUCCESS, NO_MORE or FAILED.
        this.loadMoreState = new MutableLiveData<>(LoadMoreState.IDLE);
    }

    public final MutableLiveData<String> getToSearchContent() {
        return this.toSearchContent;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPage() {
        return this.page;
    }

    public final MutableLiveData<List<UiOrigin>> getUserSearchResults() {
        return this.userSearchResults;
    }

    public final MutableLiveData<LoadMoreState> getLoadMoreState() {
        return this.loadMoreState;
    }

    // Bit 2 of mask set: the callback was not given and defaults to null.
    public static Disposable requestSearchCreatorResults(SearchCreatorViewModel viewModel, Activity activity, Function0 callback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            callback = null;
        }

        return viewModel.requestSearchCreatorResults(activity, callback);
    }

    /**
     * The callback runs after the results are published but before loadMoreState changes, so an
     * observer of the state finds the new list already in place. Errors go to ErrorConsumer, not
     * to this consumer, so none of the steps below run for them.
     */
    public final Disposable requestSearchCreatorResults(Activity activity, final Function0<Unit> callback) {
        String content = this.toSearchContent.getValue();
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listMaybeKnownFriendInfo(content == null ? "" : content, this.page), activity).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap it = (ApiRxRequests.AuthorListWrap) o;
                // Stays null if the wrapper, its author list or the converted list is null. Later,
                // null marks the load as FAILED, while an empty list means NO_MORE.
                List<UiOrigin> uiList = null;
                if (it != null) {
                    List<ApiOrigin> origins = it.getAuthorList();
                    if (origins != null) {
                        List<UiOrigin> converted = AuthorKt.toUiOriginList(origins);
                        if (converted != null) {
                            uiList = CollectionsKt.toMutableList(converted);
                        }
                    }
                }

                // Page 1 always replaces the list, even with null or an empty list, so a new
                // search clears the old results.
                if (SearchCreatorViewModel.this.getPage() == 1) {
                    SearchCreatorViewModel.this.getUserSearchResults().setValue(uiList);
                } else {
                    List<UiOrigin> oldList = SearchCreatorViewModel.this.getUserSearchResults().getValue();
                    List<UiOrigin> newList;
                    if (oldList != null) {
                        // A fresh mutable copy is filled and set, so the LiveData gets a new list
                        // rather than the old one changed in place.
                        newList = CollectionsKt.toMutableList(oldList);
                    } else {
                        newList = new ArrayList<>();
                    }

                    // Later pages are appended only when they bring new entries.
                    if (uiList != null && !uiList.isEmpty()) {
                        newList.addAll(uiList);
                        SearchCreatorViewModel.this.getUserSearchResults().setValue(newList);
                    }
                }

                if (callback != null) {
                    callback.invoke();
                }

                // Example: page 3 with 10 entries appends them, moves page to 4 and sets SUCCESS.
                // A later empty page leaves page at 4 and sets NO_MORE.
                if (uiList == null) {
                    SearchCreatorViewModel.this.getLoadMoreState().setValue(LoadMoreState.FAILED);
                } else if (uiList.isEmpty()) {
                    SearchCreatorViewModel.this.getLoadMoreState().setValue(LoadMoreState.NO_MORE);
                } else {
                    SearchCreatorViewModel viewModel = SearchCreatorViewModel.this;
                    viewModel.setPage(viewModel.getPage() + 1);
                    viewModel.getPage();
                    SearchCreatorViewModel.this.getLoadMoreState().setValue(LoadMoreState.SUCCESS);
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
}
