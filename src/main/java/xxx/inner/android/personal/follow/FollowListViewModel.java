/*
 * Loads follow, fan and followed-tag lists for a user from the RxJava request service and
 * publishes them to views through LiveData lists and ObservableInt counters. Each request method
 * builds an observable from ApiNetServer and passes it through apiResponseCommonProcessing with
 * the Activity. Some methods then wrap it with pullToRefresh or loadMore and a load-state
 * LiveData. Each one subscribes a callback and returns the Disposable. Paged refreshes fetch page
 * 1, replace the list with an id-deduplicated copy and set the next page to 2. Load-more calls
 * fetch the stored page, append and deduplicate, then advance the page. Fan and own-fan methods
 * share fanList, fanListPage and fanLoadState, while paid fans keep their own page and state.
 */
package xxx.inner.android.personal.follow;

import android.app.Activity;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.inner.android.ErrorConsumer;
import app.inner.android.AppGlobalKt;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.entity.AuthorKt;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

/**
 * All state lives in LiveData and ObservableInt fields returned by getters, so views observe the
 * same instances the response callbacks write to; none of these fields is reassigned anywhere in
 * this class.
 */
public final class FollowListViewModel extends ViewModel {
    /**
     * User id sent with listFanUsers, listPaidFanUsers, listFollowTags, listFollowUsers and
     * listPaidFollowUsers; the listFansUsers and listOwnFollowUsers calls do not use it. It keeps
     * its initial value until setCurrentUserId runs, so call that before any request that passes
     * it.
     */
    private String currentUserId = "";
    /**
     * Next page for fan load-more, shared by the listFanUsers and listFansUsers paths. It starts
     * at 1, each refresh sets it to 2 and each non-empty load-more adds 1, so a refresh followed
     * by two successful load-mores leaves it at 4.
     */
    private int fanListPage = 1;
    /**
     * Counters are ObservableInt so data-binding layouts update when a callback calls set; they
     * start at 0 before any response arrives.
     */
    private ObservableInt fanCount = new ObservableInt(0);
    private ObservableInt followCount = new ObservableInt(0);
    private ObservableInt followTagCount = new ObservableInt(0);
    private final MutableLiveData<List<UiOrigin>> followTagList = new MutableLiveData<>();
    private final MutableLiveData<List<UiOrigin>> followUserList = new MutableLiveData<>();
    /**
     * Load state handed to pullToRefresh by both follow-user refresh methods; no load-more path in
     * this class writes it.
     */
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> followLoadState = new MutableLiveData<>();
    private final MutableLiveData<List<UiOrigin>> paidFollowUserList = new MutableLiveData<>();
    private final MutableLiveData<List<UiOrigin>> paidFanList = new MutableLiveData<>();
    private final MutableLiveData<List<UiOrigin>> fanList = new MutableLiveData<>();
    /**
     * Load state shared by the four fan-list methods; the load-more callbacks set NO_MORE here
     * when a page comes back empty.
     */
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> fanLoadState = new MutableLiveData<>();
    /**
     * Page cursor for paid fans, following the same scheme as fanListPage (1, then 2 after
     * refresh, then +1 per non-empty page) but changed only by the paid-fan methods.
     */
    private int pFanListPage = 1;
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> pFanLoadState = new MutableLiveData<>();
    /**
     * Filled from the raw author-list size of a follow-user response rather than from a count
     * field of the response.
     */
    private ObservableInt paidCount = new ObservableInt(0);
    /**
     * Filled from the response's paid fan count, or 0 when that is absent, by both fan refresh
     * methods.
     */
    private ObservableInt paidFanCount = new ObservableInt(0);

    public final void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public final MutableLiveData<List<UiOrigin>> getPaidFollowUserList() {
        return this.paidFollowUserList;
    }

    public final MutableLiveData<List<UiOrigin>> getFollowUserList() {
        return this.followUserList;
    }

    public final MutableLiveData<List<UiOrigin>> getFollowTagList() {
        return this.followTagList;
    }

    public final MutableLiveData<List<UiOrigin>> getFanList() {
        return this.fanList;
    }

    public final void setFanListPage(int fanListPage) {
        this.fanListPage = fanListPage;
    }

    public final int getFanListPage() {
        return this.fanListPage;
    }

    public final MutableLiveData<LoadMoreAdapter.LoadMoreState> getFanLoadState() {
        return this.fanLoadState;
    }

    public final MutableLiveData<List<UiOrigin>> getPaidFanList() {
        return this.paidFanList;
    }

    public final void setPFanListPage(int pFanListPage) {
        this.pFanListPage = pFanListPage;
    }

    public final int getPFanListPage() {
        return this.pFanListPage;
    }

    public final MutableLiveData<LoadMoreAdapter.LoadMoreState> getPFanLoadState() {
        return this.pFanLoadState;
    }

    public final ObservableInt getFollowTagCount() {
        return this.followTagCount;
    }

    public final ObservableInt getFollowCount() {
        return this.followCount;
    }

    public final ObservableInt getPaidCount() {
        return this.paidCount;
    }

    public final MutableLiveData<LoadMoreAdapter.LoadMoreState> getFollowLoadState() {
        return this.followLoadState;
    }

    public final ObservableInt getPaidFanCount() {
        return this.paidFanCount;
    }

    public final ObservableInt getFanCount() {
        return this.fanCount;
    }

    /**
     * Refreshes the fan list of currentUserId: it always requests page 1, replaces fanList and
     * resets paging, and also updates fanCount and paidFanCount. The caller owns the returned
     * Disposable and must dispose it to drop the callback.
     */
    public final Disposable requestFanListByLatest(Activity activity) {
        // The callback casts every emitted item to AuthorListWrap, so the stream must emit that
        // type or the cast throws; errors from the stream go to a new ErrorConsumer instead.
        Disposable subscribe = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listFanUsers(this.currentUserId, 1), activity), this.fanLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        // HashSet.add returns false for an id already seen, so ids A, B, A become
                        // A, B with the original order kept.
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        // MutableLiveData.setValue throws off the main thread, so this callback
                        // relies on the processed stream delivering results there.
                        getFanList().setValue(distinct);
                        // Page 1 is now shown, so the next requestMoreFanList asks for page 2.
                        setFanListPage(2);
                    }
                }
                List<ApiOrigin> origins;
                int size;
                // This block runs outside the null checks above, so a null response or list sets
                // fanCount to 0. The count is the list size before duplicates were dropped, e.g.
                // 20 returned authors with one repeated id give 20 while fanList holds 19.
                if (response != null && (origins = response.getAuthorList()) != null) {
                    size = origins.size();
                } else {
                    size = 0;
                }
                getFanCount().set(size);
                int total = 0;
                // paidFanCount falls back to 0 when the response or its paid count is null.
                if (response != null) {
                    Integer count = response.getPaidFanCount();
                    if (count != null) {
                        total = count;
                    }
                }
                getPaidFanCount().set(total);
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    public final Disposable requestMoreFanList(Activity activity) {
        // Requests the stored fanListPage instead of page 1; without a prior refresh the page is
        // still 1, so this would fetch the first page again.
        Disposable subscribe = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listFanUsers(this.currentUserId, this.fanListPage), activity), this.fanLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // An empty page marks the end: fanLoadState becomes NO_MORE and the page
                        // number stays, so a later load-more asks for the same page again. A null
                        // response or list changes nothing here.
                        if (!list.isEmpty()) {
                            List<UiOrigin> current = getFanList().getValue();
                            List<UiOrigin> merged;
                            if (current != null) {
                                // Copies the current value before appending so the list already
                                // held by fanList is not changed in place. The id pass below keeps
                                // an author's earlier position across pages, e.g. existing A, B
                                // plus new B, C gives A, B, C.
                                List<UiOrigin> all = CollectionsKt.toMutableList(current);
                                all.addAll(AuthorKt.toUiOriginList(list));
                                // keep only the first entry for each id
                                HashSet<Object> ids = new HashSet<>();
                                ArrayList<UiOrigin> distinct = new ArrayList<>();
                                for (UiOrigin origin : all) {
                                    if (ids.add(origin.getId())) {
                                        distinct.add(origin);
                                    }
                                }
                                merged = distinct;
                            } else {
                                merged = null;
                            }
                            getFanList().setValue(merged);
                            // Advanced only after a non-empty page, e.g. 2 becomes 3 once page 2
                            // has been merged.
                            setFanListPage(getFanListPage() + 1);
                        } else {
                            getFanLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                        }
                    }
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    /**
     * Same flow as requestFanListByLatest but calls listFansUsers with only a page number and no
     * user id. It writes the same fanList, fanListPage, fanLoadState and counters, so both
     * variants feed one list.
     */
    public final Disposable requestSelfFanListByLatest(Activity activity) {
        Disposable subscribe = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listFansUsers(1), activity), this.fanLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        getFanList().setValue(distinct);
                        setFanListPage(2);
                    }
                }
                List<ApiOrigin> origins;
                int size;
                if (response != null && (origins = response.getAuthorList()) != null) {
                    size = origins.size();
                } else {
                    size = 0;
                }
                getFanCount().set(size);
                int total = 0;
                if (response != null) {
                    Integer count = response.getPaidFanCount();
                    if (count != null) {
                        total = count;
                    }
                }
                getPaidFanCount().set(total);
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    public final Disposable requestMoreSelfFanList(Activity activity) {
        // Load-more counterpart of requestSelfFanListByLatest using listFansUsers(fanListPage);
        // merging, deduplication and NO_MORE handling match requestMoreFanList.
        Disposable subscribe = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listFansUsers(this.fanListPage), activity), this.fanLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        if (!list.isEmpty()) {
                            List<UiOrigin> current = getFanList().getValue();
                            List<UiOrigin> merged;
                            if (current != null) {
                                List<UiOrigin> all = CollectionsKt.toMutableList(current);
                                all.addAll(AuthorKt.toUiOriginList(list));
                                // keep only the first entry for each id
                                HashSet<Object> ids = new HashSet<>();
                                ArrayList<UiOrigin> distinct = new ArrayList<>();
                                for (UiOrigin origin : all) {
                                    if (ids.add(origin.getId())) {
                                        distinct.add(origin);
                                    }
                                }
                                merged = distinct;
                            } else {
                                merged = null;
                            }
                            getFanList().setValue(merged);
                            setFanListPage(getFanListPage() + 1);
                        } else {
                            getFanLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                        }
                    }
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    /**
     * Refreshes paid fans of currentUserId through pFanLoadState: page 1 replaces paidFanList and
     * pFanListPage becomes 2. Unlike the fan refreshes it leaves every counter untouched.
     */
    public final Disposable requestPaidFanListByLatest(Activity activity) {
        Disposable subscribe = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listPaidFanUsers(this.currentUserId, 1), activity), this.pFanLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        getPaidFanList().setValue(distinct);
                        // Next requestMorePaidFanList will ask for page 2.
                        setPFanListPage(2);
                    }
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    public final Disposable requestMorePaidFanList(Activity activity) {
        // Appends the page held in pFanListPage to paidFanList; an empty page sets pFanLoadState
        // to NO_MORE and leaves the page number as it is.
        Disposable subscribe = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listPaidFanUsers(this.currentUserId, this.pFanListPage), activity), this.pFanLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        if (!list.isEmpty()) {
                            List<UiOrigin> current = getPaidFanList().getValue();
                            List<UiOrigin> merged;
                            if (current != null) {
                                List<UiOrigin> all = CollectionsKt.toMutableList(current);
                                all.addAll(AuthorKt.toUiOriginList(list));
                                // CollectionsKt.distinct compares elements with UiOrigin's equals
                                // and hashCode, not by getId as the other merges do, so whether
                                // same-id entries collapse here depends on how UiOrigin defines
                                // equality.
                                merged = CollectionsKt.distinct(all);
                            } else {
                                merged = null;
                            }
                            getPaidFanList().setValue(merged);
                            // Advanced only after a non-empty page, mirroring fanListPage.
                            setPFanListPage(getPFanListPage() + 1);
                        } else {
                            getPFanLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                        }
                    }
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    /**
     * Loads the followed-tag list in a single unpaged request with no pullToRefresh wrapper or
     * load state; the response is read as an AuthorListWrap and its author list is converted with
     * toUiOriginList.
     */
    public final Disposable requestFollowTagList(Activity activity) {
        Disposable subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listFollowTags(this.currentUserId), activity).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        // Replaces followTagList wholesale; a null response or list keeps the
                        // previous value, and no counter is updated here.
                        getFollowTagList().setValue(distinct);
                    }
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    /**
     * Unpaged refresh of currentUserId's followed users through followLoadState; besides
     * followUserList it fills three counters from the same response.
     */
    public final Disposable requestFollowUserList(Activity activity) {
        Disposable subscribe = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listFollowUsers(this.currentUserId), activity), this.followLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        getFollowUserList().setValue(distinct);
                    }
                }
                // Counters change only for a non-null response, and a missing count becomes 0.
                // paidCount takes the raw author-list size, e.g. 12 authors with one id listed
                // twice give 12 while followUserList holds 11.
                if (response != null) {
                    Integer tagCount = response.getFollowTagCount();
                    getFollowTagCount().set(tagCount != null ? tagCount.intValue() : 0);
                    Integer userCount = response.getFollowCount();
                    getFollowCount().set(userCount != null ? userCount.intValue() : 0);
                    List<ApiOrigin> list = response.getAuthorList();
                    getPaidCount().set(list != null ? list.size() : 0);
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    /**
     * Same flow as requestFollowUserList but calls listOwnFollowUsers with no user id; it writes
     * the same followUserList, followLoadState and counters.
     */
    public final Disposable requestSelfFollowUserList(Activity activity) {
        Disposable subscribe = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnFollowUsers(), activity), this.followLoadState).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        getFollowUserList().setValue(distinct);
                    }
                }
                if (response != null) {
                    Integer tagCount = response.getFollowTagCount();
                    getFollowTagCount().set(tagCount != null ? tagCount.intValue() : 0);
                    Integer userCount = response.getFollowCount();
                    getFollowCount().set(userCount != null ? userCount.intValue() : 0);
                    List<ApiOrigin> list = response.getAuthorList();
                    // Same rule as above: paidCount counts the list before deduplication.
                    getPaidCount().set(list != null ? list.size() : 0);
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }

    /**
     * Fetches currentUserId's paid follow list once, with no load-state wrapper and no page
     * tracking, and replaces paidFollowUserList with the id-deduplicated result.
     */
    public final Disposable requestPaidFollowUserListByLatest(Activity activity) {
        Disposable subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listPaidFollowUsers(this.currentUserId), activity).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.AuthorListWrap response = (ApiRxRequests.AuthorListWrap) o;
                if (response != null) {
                    List<ApiOrigin> list = response.getAuthorList();
                    if (list != null) {
                        // keep only the first entry for each id
                        HashSet<Object> ids = new HashSet<>();
                        ArrayList<UiOrigin> distinct = new ArrayList<>();
                        for (UiOrigin origin : AuthorKt.toUiOriginList(list)) {
                            if (ids.add(origin.getId())) {
                                distinct.add(origin);
                            }
                        }
                        // A null response or list leaves paidFollowUserList unchanged, and no
                        // counter is touched by this method.
                        getPaidFollowUserList().setValue(distinct);
                    }
                }
            }
        }, new ErrorConsumer());
        return subscribe;
    }
}
