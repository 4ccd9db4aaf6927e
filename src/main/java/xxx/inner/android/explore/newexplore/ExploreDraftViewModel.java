/*
 * Loads the draft list page by page from the server and turns each page into list rows, with
 * header rows placed before the first page. The load state, the row list and the raw page data go
 * out through LiveData. currentPage is the shared cursor: only a non-empty page advances it, and
 * setting it back to 1 makes the next load rebuild the list from scratch. The share code and row
 * position are plain fields a caller stores between steps, and a second set of accessors exposes
 * the same state under other names.
 */
package xxx.inner.android.explore.newexplore;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import timber.log.Timber;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.newexplore.draft.ExploreDraftUserBean;
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem;
import xxx.inner.android.explore.newexplore.draft.DraftListWrap;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ExploreDraftViewModel extends ViewModel {
    /**
     * Starts IDLE. Only the load callbacks write it, while observers read it through
     * loadMoreState.
     */
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> _loadMoreState = new MutableLiveData<>(LoadMoreAdapter.LoadMoreState.IDLE);
    private int currentPage = 1;
    @org.jetbrains.annotations.NotNull()
    private final LiveData<LoadMoreAdapter.LoadMoreState> loadMoreState = _loadMoreState;
    @org.jetbrains.annotations.NotNull()
    private final MutableLiveData<List<ExploreDraftRow>> exploreObjectList = new MutableLiveData<>((List<ExploreDraftRow>) new ArrayList<ExploreDraftRow>());
    @org.jetbrains.annotations.NotNull()
    private java.lang.String tempShareCode = "";
    /**
     * Holds -1 until a caller stores a position.
     */
    private int tempPosition = -1;
    
    public final void setCurrentPage(int p0) {
        currentPage = p0;
    }
    
    public final int getCurrentPage() {
        return currentPage;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final LiveData<LoadMoreAdapter.LoadMoreState> getLoadMoreState() {
        return loadMoreState;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<List<ExploreDraftRow>> getExploreObjectList() {
        return exploreObjectList;
    }
    
    public final void setTempShareCode(@org.jetbrains.annotations.NotNull()
    java.lang.String p0) {
        tempShareCode = p0;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTempShareCode() {
        return tempShareCode;
    }
    
    public final void setTempPosition(int p0) {
        tempPosition = p0;
    }
    
    public final int getTempPosition() {
        return tempPosition;
    }
    
    public final void loadDraftExplore(@org.jetbrains.annotations.Nullable()
    android.app.Activity activity) {
        // Requests the page held in currentPage and passes the response through the shared
        // response handling with the activity, which may be null.
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listExploreDrafts(currentPage), activity)
                .subscribe(new Consumer<DraftListWrap>() {
            @Override
            public final void accept(DraftListWrap page) {
                // Rows for this page are collected here first and merged into the shared list at
                // the end.
                List<ExploreDraftRow> rows = new ArrayList<>();
                List<ExploreDraftItem> drafts = page.getDraftList();
                // The commission page takes these before the page number moves on (it tells a first page by it)
                if (getCurrentPage() == 1) headerDrafts.setValue(page.getCreatorDraftList());
                if (drafts != null) draftItems.setValue(drafts);
                // The first page starts with the section headers and the creator row
                if (getCurrentPage() == 1) {
                    List<ExploreDraftUserBean> creatorDrafts = page.getCreatorDraftList();
                    if (creatorDrafts != null && !creatorDrafts.isEmpty()) {
                        rows.add(new ExploreDraftRow(ExploreDraftRowType.TITLE_FOR_CREATE.getType(), null));
                        rows.add(new ExploreDraftRow(ExploreDraftRowType.USER.getType(), creatorDrafts));
                    }
                    if (drafts != null && !drafts.isEmpty()) {
                        rows.add(new ExploreDraftRow(ExploreDraftRowType.TITLE_FOR_NORMAL.getType(), null));
                    }
                    List<ExploreDraftRow> currentRows = exploreObjectList.getValue();
                    if (currentRows != null) {
                        currentRows.clear();
                    }
                }
                // A null list counts as a failure and an empty one as the end. Either way
                // currentPage stays put, so the next load asks for the same page again. On success
                // the page advances before SUCCESS is posted.
                if (drafts == null) {
                    _loadMoreState.setValue(LoadMoreAdapter.LoadMoreState.FAILED);
                } else if (drafts.isEmpty()) {
                    _loadMoreState.setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                } else {
                    for (ExploreDraftItem item : drafts) {
                        rows.add(new ExploreDraftRow(ExploreDraftRowType.NONE.getType(), item));
                    }
                    setCurrentPage(getCurrentPage() + 1);
                    _loadMoreState.setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
                }
                List<ExploreDraftRow> existingRows = exploreObjectList.getValue();
                // After a page-1 clear the list is empty, so the new rows replace it and observers
                // are notified. Otherwise the rows are added to the end in place.
                if (existingRows == null || existingRows.isEmpty()) {
                    exploreObjectList.setValue(rows);
                } else {
                    existingRows.addAll(rows);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                Timber.e(e);
                // Errors leave currentPage and the rows untouched.
                _loadMoreState.setValue(LoadMoreAdapter.LoadMoreState.FAILED);
            }
        });
    }
    
    // What the commission page (ExploreDraftFragment) reads, under its own names: the creators of the first page, each
    // page's shares, the load state, the pending payment's share and row, and the page to load.
    private final MutableLiveData<List<ExploreDraftUserBean>> headerDrafts = new MutableLiveData<>();
    private final MutableLiveData<List<ExploreDraftItem>> draftItems = new MutableLiveData<>();

    public final LiveData<List<ExploreDraftUserBean>> getHeaderDrafts() { return headerDrafts; }

    public final LiveData<List<ExploreDraftItem>> getDrafts() { return draftItems; }

    public final LiveData<LoadMoreAdapter.LoadMoreState> getLoadState() { return loadMoreState; }

    public final String getShareCode() { return tempShareCode; }

    public final void setShareCode(String code) { tempShareCode = code; }

    public final int getPayPosition() { return tempPosition; }

    public final void setPayPosition(int position) { tempPosition = position; }

    public final int getPage() { return currentPage; }

    public final void setPage(int page) { currentPage = page; }

    /**
     * Same as loadDraftExplore, so it also advances the shared currentPage.
     */
    public final void loadDrafts(Activity activity) { loadDraftExplore(activity); }

    public ExploreDraftViewModel() {
        super();
    }
}
