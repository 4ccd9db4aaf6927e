package xxx.inner.android.album.article;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\r\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010 \u001a\u00020\nJ8\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020\u00142\u0006\u0010&\u001a\u00020\b2\u0006\u0010'\u001a\u00020\n2\u0010\b\u0002\u0010(\u001a\n\u0012\u0004\u0012\u00020\"\u0018\u00010)J0\u0010*\u001a\u00020\"2\u0006\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020\u00142\u0006\u0010'\u001a\u00020\n2\u0010\b\u0002\u0010(\u001a\n\u0012\u0004\u0012\u00020\"\u0018\u00010)J\u0016\u0010+\u001a\u00020\"2\u0006\u0010#\u001a\u00020$2\u0006\u0010'\u001a\u00020\nJ,\u0010,\u001a\u00020\"2\u0006\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020\u00142\u0006\u0010'\u001a\u00020\n2\f\u0010(\u001a\b\u0012\u0004\u0012\u00020\"0)R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0006\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R \u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001d\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u00108F\u00a2\u0006\u0006\u001a\u0004\b\u0011\u0010\u0012R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\u0017\u001a\u00020\b2\u0006\u0010\u0016\u001a\u00020\b@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019R\u0017\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00050\u0010\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0012R\u0014\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006-", d2 = {"Lxxx/inner/android/album/article/AlbumArticleCatalogViewModel;", "Landroidx/lifecycle/ViewModel;", "()V", "_loadMoreState", "Landroidx/lifecycle/MutableLiveData;", "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "_works", "", "Lxxx/inner/android/album/article/AlbumArticleBean;", "articleAccount", "", "getArticleAccount", "()Landroidx/lifecycle/MutableLiveData;", "setArticleAccount", "(Landroidx/lifecycle/MutableLiveData;)V", "catalogWorks", "Landroidx/lifecycle/LiveData;", "getCatalogWorks", "()Landroidx/lifecycle/LiveData;", "currentAlbumId", "", "currentPage", "<set-?>", "currentWork", "getCurrentWork", "()Lxxx/inner/android/album/article/AlbumArticleBean;", "loadMoreState", "getLoadMoreState", "workPositiveDataList", "workPositivePage", "workReverseDataList", "workReversePage", "getCurrentPage", "loadAlbumCatalog", "", "activity", "Landroid/app/Activity;", "albumId", "work", "orderType", "action", "Lkotlin/Function0;", "loadFirstPageWorks", "loadNextPageWorks", "switchData", "app_qh360Release"})
public final class AlbumArticleCatalogViewModel extends ViewModel {
    private final MutableLiveData<LoadMoreState> _loadMoreState = new MutableLiveData(LoadMoreState.IDLE);
    private final MutableLiveData<List<AlbumArticleBean>> _works = new MutableLiveData(CollectionsKt.emptyList());
    private MutableLiveData<Integer> articleAccount = new MutableLiveData(Integer.valueOf(0));
    private AlbumArticleBean currentWork = new AlbumArticleBean();
    private String currentAlbumId = "";
    private int currentPage = 1;
    private final LiveData<LoadMoreState> loadMoreState = this._loadMoreState;
    // Pages are cached per order type: 1 is the positive order, anything else the reverse order.
    private List<AlbumArticleBean> workPositiveDataList = CollectionsKt.emptyList();
    private int workPositivePage = 1;
    private List<AlbumArticleBean> workReverseDataList = CollectionsKt.emptyList();
    private int workReversePage = 1;

    public final AlbumArticleBean getCurrentWork() {
        return this.currentWork;
    }

    public final MutableLiveData<Integer> getArticleAccount() {
        return this.articleAccount;
    }

    public final LiveData<List<AlbumArticleBean>> getCatalogWorks() {
        return this._works;
    }

    public final LiveData<LoadMoreState> getLoadMoreState() {
        return this.loadMoreState;
    }

    public static /* synthetic */ void loadAlbumCatalog$default(AlbumArticleCatalogViewModel viewModel, Activity activity, String albumId, AlbumArticleBean work, int orderType, Function0 action, int mask, Object handler) {
        if ((mask & 16) != 0) {
            action = (Function0) null;
        }
        viewModel.loadAlbumCatalog(activity, albumId, work, orderType, action);
    }

    public final void loadAlbumCatalog(Activity activity, String albumId, AlbumArticleBean work, int orderType, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        Intrinsics.checkParameterIsNotNull(work, "work");
        if (!Intrinsics.areEqual((Object) work.getId(), (Object) this.currentWork.getId())) {
            this.workPositiveDataList = CollectionsKt.emptyList();
            this.workReverseDataList = CollectionsKt.emptyList();
            loadFirstPageWorks(activity, albumId, orderType, action);
        } else if (action != null) {
            action.invoke();
        }
        this.currentWork = work;
    }

    public final void switchData(Activity activity, String albumId, int orderType, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        Intrinsics.checkParameterIsNotNull(action, "action");
        int empty = 0;
        Collection<AlbumArticleBean> cached;
        if (orderType == 1) {
            cached = this.workPositiveDataList;
            if (cached == null || cached.isEmpty()) {
                empty = 1;
            }
            if (empty != 0) {
                loadFirstPageWorks(activity, albumId, orderType, null);
            } else {
                this._works.setValue(this.workPositiveDataList);
            }
        } else {
            cached = this.workReverseDataList;
            if (cached == null || cached.isEmpty()) {
                empty = 1;
            }
            if (empty != 0) {
                loadFirstPageWorks(activity, albumId, orderType, null);
            } else {
                this._works.setValue(this.workReverseDataList);
            }
        }
        action.invoke();
    }

    public static /* synthetic */ void loadFirstPageWorks$default(AlbumArticleCatalogViewModel viewModel, Activity activity, String albumId, int orderType, Function0 action, int mask, Object handler) {
        if ((mask & 8) != 0) {
            action = (Function0) null;
        }
        viewModel.loadFirstPageWorks(activity, albumId, orderType, action);
    }

    public final void loadFirstPageWorks(Activity activity, String albumId, int orderType, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(albumId, "albumId");
        this.currentPage = 1;
        if (orderType == 1) {
            this.workPositivePage = 1;
        } else {
            this.workReversePage = 1;
        }
        this.currentAlbumId = albumId;
        Object subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByArticleAlbum(albumId, this.currentPage, orderType), activity).subscribe((Consumer) new Consumer() {
            @Override
            public final void accept(Object o) {
                ArticleAlbumListWrap result = (ArticleAlbumListWrap) o;
                getArticleAccount().setValue(result.getArticleCount());
                if (orderType == 1) {
                    List<AlbumArticleBean> list = result.getArticles();
                    workPositiveDataList = list == null ? CollectionsKt.emptyList() : list;
                    _works.setValue(workPositiveDataList);
                } else {
                    List<AlbumArticleBean> list = result.getArticles();
                    workReverseDataList = list == null ? CollectionsKt.emptyList() : list;
                    _works.setValue(workReverseDataList);
                }
                if (action != null) {
                    action.invoke();
                }
            }
        }, (Consumer) new ErrorConsumer());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
    }

    public final void loadNextPageWorks(Activity activity, int orderType) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        final int page = (orderType == 1 ? this.workPositivePage : this.workReversePage) + 1;
        this.currentPage = page;
        Object subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByArticleAlbum(this.currentAlbumId, this.currentPage, orderType), activity).subscribe((Consumer) new Consumer() {
            @Override
            public final void accept(Object o) {
                List<AlbumArticleBean> list = ((ArticleAlbumListWrap) o).getArticles();
                try {
                    Collection<AlbumArticleBean> collection = list;
                    if (collection == null || collection.isEmpty()) {
                        _loadMoreState.setValue(LoadMoreState.NO_MORE);
                    } else {
                        List current = _works.getValue();
                        if (current == null) {
                            current = CollectionsKt.emptyList();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(current, "(_works.value ?: emptyList())");
                        // Append the new page to the works shown so far.
                        List merged = CollectionsKt.toMutableList((Collection) current);
                        merged.addAll((Collection) list);
                        _works.setValue(CollectionsKt.toList((Iterable) merged));
                        _loadMoreState.setValue(LoadMoreState.SUCCESS);
                        if (orderType == 1) {
                            workPositivePage = page;
                        } else {
                            workReversePage = page;
                        }
                    }
                } catch (Exception exception) {
                    _loadMoreState.setValue(LoadMoreState.FAILED);
                }
                if (orderType == 1) {
                    List current = _works.getValue();
                    workPositiveDataList = current == null ? CollectionsKt.emptyList() : current;
                } else {
                    List current = _works.getValue();
                    workReverseDataList = current == null ? CollectionsKt.emptyList() : current;
                }
            }
        }, (Consumer) new Consumer() {
            @Override
            public final void accept(Object throwable) throws Exception {
                _loadMoreState.setValue(LoadMoreState.FAILED);
                ((Consumer) new ErrorConsumer()).accept(throwable);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
    }
}
