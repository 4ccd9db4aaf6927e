package xxx.inner.android.explore.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.inner.android.ErrorConsumer;
import app.inner.android.com.database.UserSession;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.entity.AuthorKt;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\u0000P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u0000 (2\u00020\u0001:\u0001(B\u0005¢\u0006\u0002\u0010\u0002J\u0016\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020\u0006J\u0018\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\b2\b\u0010#\u001a\u0004\u0018\u00010$J\u0018\u0010%\u001a\u00020!2\u0006\u0010&\u001a\u00020\f2\b\u0010#\u001a\u0004\u0018\u00010$J\u000e\u0010'\u001a\u00020\u001c2\u0006\u0010#\u001a\u00020$R\u001a\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004X\u0082\u0004¢\u0006\u0002\n\u0000R\u001d\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00050\u0004¢\u0006\b\n\u0000\u001a\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001d\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u00128F¢\u0006\u0006\u001a\u0004\b\u0013\u0010\u0014R\u001d\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00050\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u0016\u0010\nR\u0017\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00060\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u0018\u0010\nR\u001d\u0010\u0019\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00050\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u001a\u0010\n¨\u0006)"},
   d2 = {"Lxxx/inner/android/explore/search/SearchViewModel;", "Landroidx/lifecycle/ViewModel;", "()V", "_searchResultList", "Landroidx/lifecycle/MutableLiveData;", "", "", "hotSearchResults", "Lxxx/inner/android/entity/UiOrigin;", "getHotSearchResults", "()Landroidx/lifecycle/MutableLiveData;", "searchIndex", "", "getSearchIndex", "()I", "setSearchIndex", "(I)V", "searchResultList", "Landroidx/lifecycle/LiveData;", "getSearchResultList", "()Landroidx/lifecycle/LiveData;", "tagSearchResults", "getTagSearchResults", "toSearchContent", "getToSearchContent", "userSearchResults", "getUserSearchResults", "addSearchHistory", "", "context", "Landroid/content/Context;", "tag", "hotResultByClick", "Lio/reactivex/disposables/Disposable;", "uiOrigin", "activity", "Landroid/app/Activity;", "requestSearchResultsByType", "type", "searchResult", "Companion", "app_qh360Release"}
)
public final class SearchViewModel extends ViewModel {
   private final MutableLiveData<String> toSearchContent = new MutableLiveData();
   private int searchIndex;
   private final MutableLiveData<List<UiOrigin>> hotSearchResults = new MutableLiveData();
   private final MutableLiveData<List<UiOrigin>> tagSearchResults = new MutableLiveData();
   private final MutableLiveData<List<UiOrigin>> userSearchResults = new MutableLiveData();
   private final MutableLiveData<List<String>> _searchResultList = new MutableLiveData();
   public static final SearchViewModel.Companion Companion = new SearchViewModel.Companion((DefaultConstructorMarker)null);

   public final MutableLiveData<String> getToSearchContent() {
      return this.toSearchContent;
   }

   public final void setSearchIndex(int searchIndex) {
      this.searchIndex = searchIndex;
   }

   public final MutableLiveData<List<UiOrigin>> getHotSearchResults() {
      return this.hotSearchResults;
   }

   public final MutableLiveData<List<UiOrigin>> getTagSearchResults() {
      return this.tagSearchResults;
   }

   public final MutableLiveData<List<UiOrigin>> getUserSearchResults() {
      return this.userSearchResults;
   }

   public final LiveData<List<String>> getSearchResultList() {
      return (LiveData)this._searchResultList;
   }

   public final Disposable requestSearchResultsByType(final int type, Activity activity) {
      ApiRxRequests requests = ApiNetServer.INSTANCE.getRxRequests();
      String content = this.toSearchContent.getValue();
      Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(requests.searchExplore(content == null ? "" : content, type, 1), activity).subscribe(new Consumer<ApiRxRequests.AuthorListWrap>() {
         public final void accept(final ApiRxRequests.AuthorListWrap response) {
            List result = null;
            if (response != null) {
               List<ApiOrigin> origins = response.getAuthorList();
               if (origins != null) {
                  List<UiOrigin> uiOrigins = AuthorKt.toUiOriginList(origins);
                  if (uiOrigins != null) {
                     // keep only the first origin for each id
                     HashSet seenIds = new HashSet();
                     Collection distinctOrigins = (Collection)(new ArrayList());
                     Iterator iterator = ((Iterable)uiOrigins).iterator();

                     while(iterator.hasNext()) {
                        Object element = iterator.next();
                        UiOrigin it = (UiOrigin)element;
                        if (seenIds.add(it.getId())) {
                           distinctOrigins.add(element);
                        }
                     }

                     result = (List)distinctOrigins;
                  }
               }
            }

            switch(type) {
            case 0:
               SearchViewModel.this.getHotSearchResults().setValue(result);
               break;
            case 1:
               SearchViewModel.this.getTagSearchResults().setValue(result);
               break;
            case 2:
               SearchViewModel.this.getUserSearchResults().setValue(result);
            }

         }
      }, (Consumer)(new ErrorConsumer()));
      Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
      return disposable;
   }

   public final Disposable hotResultByClick(final UiOrigin uiOrigin, Activity activity) {
      Intrinsics.checkParameterIsNotNull(uiOrigin, "uiOrigin");
      Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().clickSearchResult(uiOrigin.getId(), Integer.valueOf(uiOrigin.getOriginType())), activity).subscribe((Consumer)(response -> { }), (Consumer)(new ErrorConsumer()));
      Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
      return disposable;
   }

   public final void searchResult(Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      ApiRxRequests requests = ApiNetServer.INSTANCE.getRxRequests();
      String content = this.toSearchContent.getValue();
      Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(requests.searchTags(content == null ? "" : content), activity).subscribe(new Consumer<ApiRxRequests.RecommendTagListWrapper>() {
         public final void accept(ApiRxRequests.RecommendTagListWrapper response) {
            MutableLiveData searchResultList = SearchViewModel.access$get_searchResultList$p(SearchViewModel.this);
            List tags = response != null ? response.getTagNames() : null;
            List value;
            if (tags != null) {
               value = tags;
            } else {
               value = (List)(new ArrayList());
            }

            searchResultList.setValue(value);
         }
      }, (Consumer)(new ErrorConsumer())), "this.subscribe({\n       …onError.invoke(it)\n    })");
   }

   public final void addSearchHistory(Context context, String tag) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      SharedPreferences preferences = context.getSharedPreferences("dangerous_to_open", 0);
      String json = preferences != null ? preferences.getString(UserSession.getSearchHistoryKey(), "") : null;
      List searchHistory = (List)(new Gson()).fromJson(json, (new SearchHotListTypeToken()).getType());
      Collection history = (Collection)searchHistory;
      if (history == null || history.isEmpty()) {
         searchHistory = (List)(new ArrayList());
      } else {
         // move an existing entry to the front instead of duplicating it
         int index = searchHistory.indexOf(tag);
         if (index != -1) {
            searchHistory.remove(index);
         }
      }

      searchHistory.add(0, tag);
      // only the 10 most recent entries are stored
      List trimmedHistory = searchHistory.size() > 10 ? searchHistory.subList(0, 10) : searchHistory;
      context.getSharedPreferences("dangerous_to_open", 0).edit().putString(UserSession.getSearchHistoryKey(), (new Gson()).toJson(trimmedHistory)).apply();
   }

   public static final MutableLiveData access$get_searchResultList$p(SearchViewModel $this) {
      return $this._searchResultList;
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00042\u0006\u0010\u0006\u001a\u00020\u0007¨\u0006\b"},
      d2 = {"Lxxx/inner/android/explore/search/SearchViewModel$Companion;", "", "()V", "getSearchHistory", "", "", "context", "Landroid/content/Context;", "app_qh360Release"}
   )
   public static final class Companion {
      public final List<String> getSearchHistory(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         SharedPreferences preferences = context.getSharedPreferences("dangerous_to_open", 0);
         String json = preferences != null ? preferences.getString(UserSession.getSearchHistoryKey(), "") : null;
         return (List)(new Gson()).fromJson(json, (new SearchHistoryTypeToken()).getType());
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
