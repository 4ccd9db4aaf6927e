/*
 * Keeps the paged list of recommended moments for one author and fetches its pages. Callers set
 * authorId and then call the two request methods, which share authorId, the page counter and
 * loadState. A refresh loads page 1, replaces the list and sets the next page to 2. Load-more
 * fetches the stored page, appends its moments, removes repeated ids and advances the counter. The
 * list and the load state are exposed as LiveData for observers.
 */
package xxx.inner.android.personal.recommend;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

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

public final class RecommendMomentViewModel extends ViewModel {
   /**
    * The account whose recommendations are requested, sent with every page request, so it should
    * be set before either request method runs.
    */
   private String authorId = "";
   private MutableLiveData<Integer> gtlIndex = new MutableLiveData<>();
   private final MutableLiveData<List<UiMoment>> recommendMoments = new MutableLiveData<>();
   /**
    * The page a load-more will request. It starts at 1, becomes 2 after a refresh returns a list,
    * and goes up by one after each non-empty extra page; for example, refresh → 2, then two
    * load-mores fetch pages 2 and 3 and leave it at 4.
    */
   private int recommendListNextPage = 1;
   private String recommendListTitle = "";
   private MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState = new MutableLiveData<>();

   public final String getAuthorId() {
      return this.authorId;
   }

   public final void setAuthorId(String authorId) {
      this.authorId = authorId;
   }

   public final MutableLiveData<Integer> getRecommendGtlIndex() {
      return this.gtlIndex;
   }

   public final MutableLiveData<List<UiMoment>> getRecommendMoments() {
      return this.recommendMoments;
   }

   public final int getRecommendListNextPage() {
      return this.recommendListNextPage;
   }

   public final void setRecommendListNextPage(int recommendListNextPage) {
      this.recommendListNextPage = recommendListNextPage;
   }

   public final void setRecommendListTitle(String recommendListTitle) {
      this.recommendListTitle = recommendListTitle;
   }

   public final MutableLiveData<LoadMoreAdapter.LoadMoreState> getLoadState() {
      return this.loadState;
   }

   /**
    * Refresh always requests page 1 of authorId's recommended works and replaces the whole list.
    */
   public final Disposable requestRecommendMomentList(Activity activity) {
      // The page-1 request goes through the common response processing with the activity, then the
      // pullToRefresh helper, which receives loadState. Failures go to ErrorConsumer, not to the
      // success handler.
      Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listRecommendBlogsByAccount(this.authorId, 1), activity), this.loadState).subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
         @Override
         public final void accept(ApiRxRequests.CommonMomentListWrap page) {
            List<ApiMoment> apiMoments = page.getApiMoments();
            if (apiMoments != null) {
               // Only a non-null page resets the counter and replaces the list; a null list leaves
               // both unchanged.
               RecommendMomentViewModel.this.setRecommendListNextPage(2);
               List<UiMoment> moments = MomentKt.toUiMomentList(apiMoments);
               // keep only the first moment of each id
               HashSet<Object> seenIds = new HashSet<>();
               ArrayList<UiMoment> distinctMoments = new ArrayList<>();
               for (UiMoment moment : moments) {
                  // HashSet.add returns false for an id already seen, so the first occurrence wins
                  // and order is kept: ids [a, b, a, c] give [a, b, c].
                  if (seenIds.add(moment.getId())) {
                     distinctMoments.add(moment);
                  }
               }

               RecommendMomentViewModel.this.getRecommendMoments().setValue(distinctMoments);
            }
         }
      }, new ErrorConsumer());
      return disposable;
   }

   public final Disposable requestMoreRecommendMomentList(Activity activity) {
      // Requests the stored next page through the loadMore helper with the same loadState as
      // refresh.
      Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listRecommendBlogsByAccount(this.authorId, this.recommendListNextPage), activity), this.loadState).subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
         @Override
         public final void accept(ApiRxRequests.CommonMomentListWrap page) {
            List<ApiMoment> apiMoments = page.getApiMoments();
            List<UiMoment> mergedMoments;
            if (apiMoments != null) {
               if (apiMoments.isEmpty()) {
                  // An empty page marks the end. The list and counter stay as they are, so a later
                  // load-more asks for the same page again.
                  RecommendMomentViewModel.this.getLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
               } else {
                  List<UiMoment> newMoments = MomentKt.toUiMomentList(apiMoments);
                  MutableLiveData<List<UiMoment>> momentsData = RecommendMomentViewModel.this.getRecommendMoments();
                  List<UiMoment> currentMoments = RecommendMomentViewModel.this.getRecommendMoments().getValue();
                  if (currentMoments != null) {
                     // toMutableList builds a new list, so appending does not change the list the
                     // LiveData already holds. New moments go after existing ones, so a repeated
                     // id keeps its earlier copy.
                     List<UiMoment> allMoments = CollectionsKt.toMutableList(currentMoments);
                     if (allMoments != null) {
                        allMoments.addAll(newMoments);
                        if (allMoments != null) {
                           // keep only the first moment of each id
                           HashSet<Object> seenIds = new HashSet<>();
                           ArrayList<UiMoment> distinctMoments = new ArrayList<>();
                           for (UiMoment moment : allMoments) {
                              if (seenIds.add(moment.getId())) {
                                 distinctMoments.add(moment);
                              }
                           }
                           mergedMoments = distinctMoments;
                        } else {
                           mergedMoments = null;
                        }
                     } else {
                        mergedMoments = null;
                     }
                  } else {
                     mergedMoments = null;
                  }

                  momentsData.setValue(mergedMoments);
                  // The counter advances after publishing even when some of the new moments were
                  // dropped as repeats. A page of three moments, all already shown, still moves
                  // the counter from 2 to 3.
                  RecommendMomentViewModel.this.setRecommendListNextPage(RecommendMomentViewModel.this.getRecommendListNextPage() + 1);
               }
            }
         }
      }, new ErrorConsumer());
      // Returned so the caller can dispose the subscription.
      return disposable;
   }
}
