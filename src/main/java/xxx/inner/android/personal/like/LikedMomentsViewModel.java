/*
 * Keeps a paged list of the user's own liked moments and loads it through Rx requests.
 * requestSelfLikeMoments fetches page 1 through the pull-to-refresh wrapper, replaces the list and
 * records the title and love count. requestSelfMoreLikeMoments fetches the page held in
 * likeListNextPage through the load-more wrapper, appends it and advances the page. Both share
 * loadState and likedMoments, and a load-more is meant to follow a refresh that has already filled
 * the list. Each returns its subscription's Disposable, which the caller owns.
 */
package xxx.inner.android.personal.like;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.MomentKt;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.personal.collectandlove.CollectAndLoveListener;

public final class LikedMomentsViewModel extends ViewModel {
  /**
   * Favour count from the last refresh; it is set only when that refresh was given a non-null
   * activity.
   */
  private int selfPosterLoveNum;
  @NotNull
  private String likedListTitle = "";

  @NotNull
  private MutableLiveData<Integer> likeGtlIndex = new MutableLiveData<>();

  @NotNull
  private final MutableLiveData<List<UiMoment>> likedMoments = new MutableLiveData<>();

  /**
   * Page number for the next load-more: 2 after a non-empty refresh, then incremented after each
   * non-empty load-more page.
   */
  private int likeListNextPage = 1;

  @NotNull
  private MutableLiveData<LoadMoreState> loadState = new MutableLiveData<>();

  public final void setLikedListTitle(@NotNull String title) {
    this.likedListTitle = title;
  }

  @NotNull
  public final String getLikedListTitle() {
    return this.likedListTitle;
  }

  @NotNull
  public final MutableLiveData<Integer> getLikeGtlIndex() {
    return this.likeGtlIndex;
  }

  @NotNull
  public final MutableLiveData<List<UiMoment>> getLikedMoments() {
    return this.likedMoments;
  }

  public final void setLikeListNextPage(int page) {
    this.likeListNextPage = page;
  }

  public final int getLikeListNextPage() {
    return this.likeListNextPage;
  }

  @NotNull
  public final MutableLiveData<LoadMoreState> getLoadState() {
    return this.loadState;
  }

  public final void setSelfPosterLoveNum(int count) {
    this.selfPosterLoveNum = count;
  }

  public final int getSelfPosterLoveNum() {
    return this.selfPosterLoveNum;
  }

  @NotNull
  public final Disposable requestSelfLikeMoments(@Nullable final Activity activity) {
    // Always asks for page 1, whatever likeListNextPage holds; failures go to ErrorConsumer and
    // leave the list and counters unchanged.
    Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnFavourBlogs(1), activity), this.loadState).subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
      @Override
      public final void accept(ApiRxRequests.CommonMomentListWrap page) {
        // The love count is stored only when an activity was passed, and pushed to it only if it
        // is a CollectAndLoveListener; 2 is the slot index passed to updateTabCount.
        if (activity != null) {
          LikedMomentsViewModel.this.setSelfPosterLoveNum(page.getFavourCount());
          if (activity instanceof CollectAndLoveListener) {
            ((CollectAndLoveListener) activity).updateTabCount(2, LikedMomentsViewModel.this.getSelfPosterLoveNum());
          }
        }

        String title = page.getTitle();
        if (title != null) {
          LikedMomentsViewModel.this.setLikedListTitle(title);
        }

        List<ApiMoment> moments = page.getApiMoments();
        if (moments != null) {
          if (!moments.isEmpty()) {
            // Only a non-empty first page resets the counter, so an empty refresh after three
            // load-mores leaves it at 5.
            LikedMomentsViewModel.this.setLikeListNextPage(2);
          }

          // keep only the first moment for each id
          HashSet<Object> seenIds = new HashSet<>();
          ArrayList<UiMoment> distinctMoments = new ArrayList<>();
          for (UiMoment moment : MomentKt.toUiMomentList(moments)) {
            // HashSet.add returns false for an id already seen, so ids [a, b, a] become [a, b] in
            // their original order.
            if (seenIds.add(moment.getId())) {
              distinctMoments.add(moment);
            }
          }
          // Replaces the whole list, which drops any pages that earlier load-mores had appended.
          LikedMomentsViewModel.this.getLikedMoments().setValue(distinctMoments);
        }

      }
    }, new ErrorConsumer());
    return disposable;
  }

  @NotNull
  public final Disposable requestSelfMoreLikeMoments(@Nullable Activity activity) {
    // Uses the same loadState as the refresh, with the loadMore wrapper instead of pullToRefresh.
    Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnFavourBlogs(this.likeListNextPage), activity), this.loadState).subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
      @Override
      public final void accept(ApiRxRequests.CommonMomentListWrap page) {
        List<ApiMoment> moments = page.getApiMoments();
        if (moments != null) {
          if (!moments.isEmpty()) {
            List<UiMoment> newMoments = MomentKt.toUiMomentList(moments);
            MutableLiveData<List<UiMoment>> likedMomentsData = LikedMomentsViewModel.this.getLikedMoments();
            // If no refresh has delivered a list yet, current is null, so null is posted and the
            // new page is not kept, but the page counter still advances.
            List<UiMoment> current = LikedMomentsViewModel.this.getLikedMoments().getValue();
            List<UiMoment> merged;
            if (current != null) {
              List<UiMoment> combined = CollectionsKt.toMutableList(current);
              combined.addAll(newMoments);
              // keep only the first moment for each id
              HashSet<Object> seenIds = new HashSet<>();
              ArrayList<UiMoment> distinctMoments = new ArrayList<>();
              // Existing items come first in combined, so a duplicate id keeps the version already
              // shown rather than the one just fetched.
              for (UiMoment moment : combined) {
                if (seenIds.add(moment.getId())) {
                  distinctMoments.add(moment);
                }
              }
              merged = distinctMoments;
            } else {
              merged = null;
            }

            likedMomentsData.setValue(merged);
            // Advances only after a non-empty page, for example from 2 to 3 once the second page
            // has merged.
            LikedMomentsViewModel.this.setLikeListNextPage(LikedMomentsViewModel.this.getLikeListNextPage() + 1);
          } else {
            // An empty page sets NO_MORE and leaves the list and the counter untouched; a null
            // list changes neither the list nor the state.
            LikedMomentsViewModel.this.getLoadState().setValue(LoadMoreState.NO_MORE);
          }
        }

      }
    }, new ErrorConsumer());
    return disposable;
  }
}
