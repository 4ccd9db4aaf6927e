/*
 * Keeps the paged list of moments posted to one album and publishes it to the UI through LiveData.
 * refreshAlbumMomentList loads page 1 in the current orderType, stores the page title, replaces
 * the list with its id-distinct moments, resets the page counter and then runs an optional
 * callback. getMoreAlbumMomentList requests postedListNextPage, appends the new moments to the
 * current list with ids deduplicated, and advances the counter. An empty page marks loadState as
 * NO_MORE. A refresh should come first, because loading more with no list yet publishes null.
 * Changing orderType also needs a refresh before it takes effect.
 */
package xxx.inner.android.album;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.MomentKt;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"Lxxx/inner/android/album/AlbumPostedGridViewModel;",
        "Landroidx/lifecycle/ViewModel;", "()V", "loadState", "Landroidx/lifecycle/MutableLiveData;",
        "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "getLoadState",
        "()Landroidx/lifecycle/MutableLiveData;", "setLoadState", "(Landroidx/lifecycle/MutableLiveData;)V",
        "orderType", "", "getOrderType", "()I", "setOrderType", "(I)V", "postedGtlIndex", "getPostedGtlIndex",
        "setPostedGtlIndex", "postedListNextPage", "getPostedListNextPage", "setPostedListNextPage", "postedListTitle",
        "", "getPostedListTitle", "()Ljava/lang/String;", "setPostedListTitle", "(Ljava/lang/String;)V",
        "postedMoments", "", "Lxxx/inner/android/entity/UiMoment;", "getPostedMoments", "getMoreAlbumMomentList",
        "Lio/reactivex/disposables/Disposable;", "albumId", "activity", "Landroid/app/Activity;",
        "refreshAlbumMomentList", "afterRequestListener", "Lkotlin/Function0;", "", "app_qh360Release"})
public final class AlbumPostedGridViewModel extends ViewModel {
    // Both request chains hand this to the pullToRefresh or loadMore wrappers.
    // getMoreAlbumMomentList also writes NO_MORE into it directly.
    private MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState = new MutableLiveData<>();
    private final MutableLiveData<List<UiMoment>> postedMoments = new MutableLiveData<>();
    // Sent as the third argument of every list request. Setting it reloads nothing, so the caller
    // must refresh afterwards.
    private int orderType = 1;
    // Next page number for getMoreAlbumMomentList. A refresh sets it to 2, and it goes up by one
    // only after a non-empty page, so one refresh and then two successful load-mores leave it at
    // 4.
    private int postedListNextPage = 1;
    private String postedListTitle = "";
    private MutableLiveData<Integer> postedGtlIndex = new MutableLiveData<>();

    public final void setPostedListTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.postedListTitle = str;
    }

    public final String getPostedListTitle() {
        return this.postedListTitle;
    }

    public final MutableLiveData<Integer> getPostedGtlIndex() {
        return this.postedGtlIndex;
    }

    public final MutableLiveData<List<UiMoment>> getPostedMoments() {
        return this.postedMoments;
    }

    public final void setPostedListNextPage(int i) {
        this.postedListNextPage = i;
    }

    public final int getPostedListNextPage() {
        return this.postedListNextPage;
    }

    public final MutableLiveData<LoadMoreAdapter.LoadMoreState> getLoadState() {
        return this.loadState;
    }

    public final void setOrderType(int i) {
        this.orderType = i;
    }

    public final int getOrderType() {
        return this.orderType;
    }

    // Bit 4 of the mask means the third argument was left out, so the listener becomes null and no
    // callback runs.
    public static Disposable refreshAlbumMomentList$default(AlbumPostedGridViewModel albumPostedGridViewModel, String str, Activity activity, Function0 function0, int i, Object obj) {
        if ((i & 4) != 0) {
            function0 = (Function0) null;
        }
        return albumPostedGridViewModel.refreshAlbumMomentList(str, activity, function0);
    }

    // Always asks for page 1. On success it replaces the list rather than appending, which drops
    // anything loaded earlier by load-more.
    public final Disposable refreshAlbumMomentList(String albumId, Activity activity, final Function0<Unit> afterRequestListener) {
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        Disposable subscribe = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByCollectionAlbum(albumId, 1, this.orderType), activity), this.loadState).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.CommonMomentListWrap page = (ApiRxRequests.CommonMomentListWrap) o;
                String title = page.getTitle();
                // A missing title is stored as an empty string, which keeps the field non-null for
                // setPostedListTitle's null check.
                setPostedListTitle(title == null ? "" : title);
                List<ApiMoment> moments = page.getApiMoments();
                // When the response has no moment list, nothing changes: the list, the page
                // counter and the title-independent state stay as they were, and the listener is
                // not called.
                if (moments != null) {
                    Iterable<UiMoment> uiMoments = MomentKt.toUiMomentList(moments);
                    // keep only the first moment of each id
                    HashSet<Object> seenIds = new HashSet<>();
                    ArrayList<UiMoment> distinctMoments = new ArrayList<>();
                    for (UiMoment moment : uiMoments) {
                        // HashSet.add returns false for an id it has already seen, so ids [5, 7,
                        // 5] keep the first 5 and the 7 in that order.
                        if (seenIds.add(moment.getId())) {
                            distinctMoments.add(moment);
                        }
                    }
                    getPostedMoments().setValue(distinctMoments);
                    // Page 1 has just been loaded, so the next load-more starts at 2.
                    setPostedListNextPage(2);
                    // Runs only after a successful response with a non-null moment list.
                    if (afterRequestListener != null) {
                        afterRequestListener.invoke();
                    }
                }
            }
        }, new ErrorConsumer());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
        return subscribe;
    }

    public final Disposable getMoreAlbumMomentList(String albumId, Activity activity) {
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        // Requests the stored page number and appends the result to the current list instead of
        // replacing it.
        Disposable subscribe = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByCollectionAlbum(albumId, this.postedListNextPage, this.orderType), activity), this.loadState).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                List<ApiMoment> moments = ((ApiRxRequests.CommonMomentListWrap) o).getApiMoments();
                if (moments != null) {
                    // An empty page means the end of the list: the state becomes NO_MORE and the
                    // counter is not advanced.
                    if (!moments.isEmpty()) {
                        List<UiMoment> current = getPostedMoments().getValue();
                        List<UiMoment> distinctMoments;
                        // With no current list, for example before any refresh, postedMoments is
                        // set to null even though moments arrived, and the counter still advances.
                        if (current != null) {
                            List<UiMoment> merged = CollectionsKt.toMutableList(current);
                            // Old and new moments are deduplicated together, so a new moment whose
                            // id is already shown is dropped and the existing copy keeps its
                            // position.
                            merged.addAll(MomentKt.toUiMomentList(moments));
                            // keep only the first moment of each id
                            HashSet<Object> seenIds = new HashSet<>();
                            ArrayList<UiMoment> unique = new ArrayList<>();
                            for (UiMoment moment : merged) {
                                if (seenIds.add(moment.getId())) {
                                    unique.add(moment);
                                }
                            }
                            distinctMoments = unique;
                        } else {
                            distinctMoments = null;
                        }
                        getPostedMoments().setValue(distinctMoments);
                        // For example, a successful load of page 2 sets the counter to 3.
                        setPostedListNextPage(getPostedListNextPage() + 1);
                    } else {
                        getLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                    }
                }
            }
        }, new ErrorConsumer());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
        return subscribe;
    }
}
