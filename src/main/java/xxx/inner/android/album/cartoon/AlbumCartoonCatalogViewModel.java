/*
 * Loads an album's comic catalog from the server one page at a time, in two sort orders, and
 * publishes the list through LiveData. orderType 1 uses the positive cache and page counter; any
 * other value uses the reverse ones. Keeping both caches lets switchData show an order already
 * loaded without another request. loadFirstPageWorks records the album id that loadNextPageWorks
 * later requests with, so a first page must be loaded before any next page. Only loadNextPageWorks
 * reports load-more state; first-page results update the list and the article count.
 */
package xxx.inner.android.album.cartoon;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;

/**
 * 专辑二级目录，平台漫画部分
 *
 */
public final class AlbumCartoonCatalogViewModel extends ViewModel {
   /**
    * Compared by id in loadAlbumCatalog to decide whether the catalog needs reloading.
    */
   private AlbumCartoonBean currentWork = new AlbumCartoonBean();

   /**
    * Starts IDLE. Only the next-page loader changes it, to SUCCESS, NO_MORE or FAILED.
    */
   private final MutableLiveData<LoadMoreState> mutableLoadMoreState = new MutableLiveData(LoadMoreState.IDLE);

   private final LiveData<LoadMoreState> loadMoreState = (LiveData) mutableLoadMoreState;
   /**
    * Page number of the most recent request. Both loaders set it before sending.
    */
   private int currentPage = 1;
   /**
    * Empty until the first load. The first-page loader compares it with the new album id to decide
    * whether to clear both caches.
    */
   private String currentAlbumId = "";

   /**
    * The list currently shown, for whichever order was published last.
    */
   private final MutableLiveData<List<AlbumCartoonBean>> mutableWorks = new MutableLiveData(CollectionsKt.emptyList());

   /**
    * Last page loaded for each order, with that order's cached list. A null or empty cache makes
    * switchData load that order's first page again.
    */
   private int workPositivePage = 1;
   private List<AlbumCartoonBean> workPositiveDataList = CollectionsKt.emptyList();
   private int workReversePage = 1;
   private List<AlbumCartoonBean> workReverseDataList = CollectionsKt.emptyList();
   /**
    * Set from the response's blog count on every successful first-page load.
    */
   private MutableLiveData<Integer> articleAccount = new MutableLiveData(0);

   public final AlbumCartoonBean getCurrentWork() {
      return currentWork;
   }

   public final LiveData<List<AlbumCartoonBean>> getCatalogWorks() {
      return (LiveData) mutableWorks;
   }

   public final LiveData<LoadMoreState> getLoadMoreState() {
      return loadMoreState;
   }

   public final MutableLiveData<Integer> getArticleAccount() {
      return articleAccount;
   }

   /**
    * Bit 16 of mask replaces action with null. For example, mask 16 calls through with no
    * callback.
    */
   public static void loadAlbumCatalog(AlbumCartoonCatalogViewModel viewModel, Activity activity, String albumId, AlbumCartoonBean work, int orderType, Function0<Unit> action, int mask, Object ignored) {
      viewModel.loadAlbumCatalog(activity, albumId, work, orderType, (mask & 16) != 0 ? (Function0<Unit>) null : action);
   }

   /**
    * Reloads only when the work's id differs from the current one. In that case action runs after
    * the response arrives, not at all on failure. Otherwise action runs at once. currentWork is
    * updated in both cases, so a repeat call with the same work makes no request.
    */
   public final void loadAlbumCatalog(Activity activity, String albumId, AlbumCartoonBean work, int orderType, Function0<Unit> action) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(albumId, "albumId");
      Intrinsics.checkParameterIsNotNull(work, "work");
      if (!Intrinsics.areEqual((Object) work.getId(), (Object) currentWork.getId())) {
         loadFirstPageWorks(activity, albumId, orderType, action);
      } else if (action != null) {
         action.invoke();
      }
      currentWork = work;
   }

   /**
    * action runs at the end, before any first-page request started here has completed. That
    * request gets no callback.
    */
   public final void switchData(Activity activity, String albumId, int orderType, Function0<Unit> action) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(albumId, "albumId");
      Intrinsics.checkParameterIsNotNull(action, "action");
      boolean isEmpty;
      if (orderType == 1) {
         Collection positiveWorks = workPositiveDataList;
         isEmpty = false;
         if (positiveWorks == null || positiveWorks.isEmpty()) {
            isEmpty = true;
         }
         if (isEmpty) {
            // Mask 8 passes a null callback.
            loadFirstPageWorks(this, activity, albumId, orderType, null, 8, null);
         } else {
            mutableWorks.setValue(workPositiveDataList);
         }
      } else {
         Collection reverseWorks = workReverseDataList;
         isEmpty = false;
         if (reverseWorks == null || reverseWorks.isEmpty()) {
            isEmpty = true;
         }
         if (isEmpty) {
            loadFirstPageWorks(this, activity, albumId, orderType, null, 8, null);
         } else {
            mutableWorks.setValue(workReverseDataList);
         }
      }
      action.invoke();
   }

   /**
    * Bit 8 of mask replaces action with null.
    */
   public static void loadFirstPageWorks(AlbumCartoonCatalogViewModel viewModel, Activity activity, String albumId, int orderType, Function0<Unit> action, int mask, Object ignored) {
      viewModel.loadFirstPageWorks(activity, albumId, orderType, (mask & 8) != 0 ? (Function0<Unit>) null : action);
   }

   public final void loadFirstPageWorks(Activity activity, String albumId, int orderType, Function0<Unit> action) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(albumId, "albumId");
      // The first page is always page 1, and so is the loaded order's counter.
      currentPage = 1;
      // A different album clears both orders' caches and counters, so no list from the previous
      // album can be shown. For the same album, the other order's cache is kept.
      if (!albumId.equals(currentAlbumId)) {
         workPositiveDataList = CollectionsKt.emptyList();
         workReverseDataList = CollectionsKt.emptyList();
         workPositivePage = 1;
         workReversePage = 1;
      }
      // Only the requested order's counter restarts. The other order's page position is left as it
      // was.
      if (orderType == 1) workPositivePage = 1; else workReversePage = 1;
      currentAlbumId = albumId;
      // On success, the order's cache is replaced and then published. Errors go only to
      // ErrorConsumer, so the callback is skipped.
      Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByComicsAlbum(albumId, currentPage, orderType), activity)
            .subscribe(new Consumer() {
         @Override
         public final void accept(Object o) {
            AlbumCartoonListWrap response = (AlbumCartoonListWrap) o;
            getArticleAccount().setValue(response.getBlogCount());
            if (orderType == 1) {
               AlbumCartoonCatalogViewModel viewModel = AlbumCartoonCatalogViewModel.this;
               List<AlbumCartoonBean> list = response.getCartoonList();
               // A null list is stored as empty, so switching to this order later requests it
               // again.
               viewModel.workPositiveDataList = list == null ? CollectionsKt.emptyList() : list;
               mutableWorks.setValue(workPositiveDataList);
            } else {
               AlbumCartoonCatalogViewModel viewModel = AlbumCartoonCatalogViewModel.this;
               List<AlbumCartoonBean> list = response.getCartoonList();
               viewModel.workReverseDataList = list == null ? CollectionsKt.emptyList() : list;
               mutableWorks.setValue(workReverseDataList);
            }
            // Runs after the list has been published.
            Function0<Unit> callback = action;
            if (callback != null) {
               callback.invoke();
            }
         }
      }, (Consumer) new ErrorConsumer()), "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
   }

   /**
    * Requests the order's counter plus one, for the album of the last first-page load. For
    * example, counter 2 requests page 3.
    */
   public final void loadNextPageWorks(Activity activity, int orderType) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // The counter advances only on a non-empty success. After NO_MORE or a failure, the next
      // call asks for the same page again.
      final int page = (orderType == 1 ? workPositivePage : workReversePage) + 1;
      currentPage = page;
      Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByComicsAlbum(currentAlbumId, currentPage, orderType), activity)
            .subscribe(new Consumer() {
         @Override
         public final void accept(Object o) {
            List<AlbumCartoonBean> list = ((AlbumCartoonListWrap) o).getCartoonList();
            try {
               boolean isEmpty;
               Collection newWorks = (Collection) list;
               isEmpty = false;
               // A null or empty page means the end of the list. The shown list is left unchanged.
               if (newWorks == null || newWorks.isEmpty()) {
                  isEmpty = true;
               }
               if (isEmpty) {
                  mutableLoadMoreState.setValue(LoadMoreState.NO_MORE);
               } else {
                  MutableLiveData<List<AlbumCartoonBean>> works = mutableWorks;
                  // Copies the shown list, appends the new page and publishes a read-only copy. A
                  // null current value counts as empty.
                  List list1 = (List) mutableWorks.getValue();
                  if (list1 == null) {
                     list1 = CollectionsKt.emptyList();
                  }
                  Intrinsics.checkExpressionValueIsNotNull(list1, "(_works.value ?: emptyList())");
                  List list2 = CollectionsKt.toMutableList((Collection) list1);
                  list2.addAll((Collection) list);
                  works.setValue(CollectionsKt.toList((Iterable) list2));
                  mutableLoadMoreState.setValue(LoadMoreState.SUCCESS);
                  // Set only here, after the page has been appended.
                  if (orderType == 1) workPositivePage = page; else workReversePage = page;
               }
            } catch (Exception e) {
               // Any exception while appending or publishing reports FAILED. The cache copy below
               // still runs.
               mutableLoadMoreState.setValue(LoadMoreState.FAILED);
            }
            // Copies whatever list is shown into this order's cache, even after NO_MORE or FAILED,
            // so switchData later restores the appended list.
            if (orderType == 1) {
               AlbumCartoonCatalogViewModel viewModel = AlbumCartoonCatalogViewModel.this;
               List works = (List) viewModel.mutableWorks.getValue();
               viewModel.workPositiveDataList = works == null ? CollectionsKt.emptyList() : works;
            } else {
               AlbumCartoonCatalogViewModel viewModel = AlbumCartoonCatalogViewModel.this;
               List works = (List) viewModel.mutableWorks.getValue();
               viewModel.workReverseDataList = works == null ? CollectionsKt.emptyList() : works;
            }
         }
      }, (Consumer) new Consumer() {
         @Override
         public final void accept(Object throwable) throws Exception {
            mutableLoadMoreState.setValue(LoadMoreState.FAILED);
            ((Consumer) new ErrorConsumer()).accept(throwable);
         }
      }), "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
   }
}
