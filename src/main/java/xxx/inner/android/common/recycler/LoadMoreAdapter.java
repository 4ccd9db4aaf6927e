package xxx.inner.android.common.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.inner.android.R;

@Metadata(mv = {1, 1, 16}, d1 = "\0l\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b&\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002:\u000256B\u0013\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00028\u00000\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u001f\u001a\u00020\u00152\u0006\u0010 \u001a\u00020!H\u0002J\u000e\u0010\"\u001a\u00020\u00072\u0006\u0010#\u001a\u00020\u0015J\u0010\u0010$\u001a\u00020\u00182\u0006\u0010 \u001a\u00020!H\u0016J\u0018\u0010%\u001a\u00020\u00182\u0006\u0010&\u001a\u00020'2\u0006\u0010(\u001a\u00020\u0015H\u0016J\u0018\u0010)\u001a\u00020'2\u0006\u0010*\u001a\u00020+2\u0006\u0010,\u001a\u00020\u0015H\u0016J\u0010\u0010-\u001a\u00020\u00182\u0006\u0010 \u001a\u00020!H\u0016J\u0010\u0010.\u001a\u00020\u00182\u0006\u0010&\u001a\u00020/H\u0016J\u0010\u00100\u001a\u00020\u00182\u0006\u00101\u001a\u000202H\u0002J\b\u00103\u001a\u00020\u0018H\u0002J\b\u00104\u001a\u00020\u0018H\u0002R$\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0007@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR$\u0010\r\u001a\u00020\f2\u0006\u0010\u0006\u001a\u00020\f@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0015X\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\u0016\u001a\n\u0012\u0004\u0012\u00020\u0018\u0018\u00010\u0017X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u000e\u0010\u001d\u001a\u00020\u001eX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u00067", d2 = {"Lxxx/inner/android/common/recycler/LoadMoreAdapter;",
        "T", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter;", "data", "", "(Ljava/util/List;)V", "value", "", "isLoadMoreEnabled", "()Z", "setLoadMoreEnabled", "(Z)V", "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "loadMoreState", "getLoadMoreState", "()Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "setLoadMoreState", "(Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;)V", "loadMoreView", "Landroid/view/View;", "loadMoreViewTypeId", "", "onLoadingMoreListener", "Lkotlin/Function0;", "", "getOnLoadingMoreListener", "()Lkotlin/jvm/functions/Function0;", "setOnLoadingMoreListener", "(Lkotlin/jvm/functions/Function0;)V", "recyclerViewOnScrollListener", "Landroidx/recyclerview/widget/RecyclerView$OnScrollListener;", "findLastVisibleItemPosition", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "isLoadMoreViewPosition", "position", "onAttachedToRecyclerView", "onBindFootViewHolder", "holder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$FootViewHolder;", "indexInFoot", "onCreateFootViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "onDetachedFromRecyclerView", "onViewAttachedToWindow", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder;", "playLoadingAnimation", "view", "Lcom/facebook/drawee/view/SimpleDraweeView;", "setupLoadMoreViewComponentByCurrentState", "startLoadingMoreAnimationAndInvokeListener", "LoadMoreState", "LoadMoreViewHolder", "app_qh360Release"})
public abstract class LoadMoreAdapter<T> extends BaseHeadFootAdapter<T> {
    private final int loadMoreViewTypeId = registerFootViewLayout(Integer.valueOf(R.layout.bx_recycler_item_load_more), true);
    private Function0<Unit> onLoadingMoreListener;
    private View loadMoreView;
    private final RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        // True when the list actually moved since the last drag began.
        private boolean isScrolling;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            this.isScrolling = dx != 0 || dy != 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            if (newState == 0) {
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().resume();
                int lastVisiblePosition = LoadMoreAdapter.this.findLastVisibleItemPosition(recyclerView);
                if (lastVisiblePosition < 0) {
                    return;
                }

                if (LoadMoreAdapter.this.isLoadMoreViewPosition(lastVisiblePosition) && this.isScrolling && (LoadMoreAdapter.this.getLoadMoreState() == LoadMoreState.IDLE || LoadMoreAdapter.this.getLoadMoreState() == LoadMoreState.SUCCESS)) {
                    LoadMoreAdapter.this.startLoadingMoreAnimationAndInvokeListener();
                }
            } else {
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().pause();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    this.isScrolling = false;
                }
            }

        }
    };
    private boolean loadMoreEnabled = true;

    private LoadMoreAdapter.LoadMoreState loadMoreState;

    @Override
    public void onViewAttachedToWindow(BaseHeadFootAdapter.ViewHolder holder) {
        this.applyFullSpanToLoadMoreView((BaseHeadFootAdapter.ViewHolder) holder);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return LoadMoreAdapter.this.isLoadMoreViewPosition(position) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }

        recyclerView.addOnScrollListener(this.recyclerViewOnScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.removeOnScrollListener(this.recyclerViewOnScrollListener);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup((GridLayoutManager.SpanSizeLookup) (new GridLayoutManager.DefaultSpanSizeLookup()));
        }

        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void applyFullSpanToLoadMoreView(BaseHeadFootAdapter.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewAttachedToWindow(holder);
        if (this.isLoadMoreViewPosition(holder.getLayoutPosition())) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }

    }

    @Override
    public BaseHeadFootAdapter.ViewHolder.FootViewHolder onCreateFootViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return viewType == this.loadMoreViewTypeId ? (BaseHeadFootAdapter.ViewHolder.FootViewHolder) (new LoadMoreAdapter.LoadMoreViewHolder(this.onCreateFootView(parent, viewType))) : super.onCreateFootViewHolder(parent, viewType);
    }

    @Override
    public void onBindFootViewHolder(BaseHeadFootAdapter.ViewHolder.FootViewHolder holder, int indexInFoot) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof LoadMoreAdapter.LoadMoreViewHolder && indexInFoot == 0) {
            ((LoadMoreAdapter.LoadMoreViewHolder) holder).bindLoadMoreContent();
        }

    }

    public final boolean isLoadMoreViewPosition(int position) {
        return this.loadMoreEnabled && position >= this.getItemCount() - 1;
    }

    private final int findLastVisibleItemPosition(RecyclerView recyclerView) {
        int position = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            Intrinsics.checkExpressionValueIsNotNull(lastVisibleItemPositions, "lastVisibleItemPositions");
            Integer lastPosition = kotlin.collections.ArraysKt.maxOrNull(lastVisibleItemPositions);
            int result = -1;
            if (lastPosition != null) {
                result = lastPosition.intValue();
            }

            position = result;
        }

        return position;
    }

    private final void setupLoadMoreViewComponentByCurrentState() {
        View currentView = this.loadMoreView;
        if (currentView != null) {
            View view = currentView;
            switch (this.loadMoreState) {
                case LOADING: {
                    SimpleDraweeView progressView = (SimpleDraweeView) view.findViewById(R.id.load_more_default_pb);
                    Intrinsics.checkExpressionValueIsNotNull(progressView, "load_more_default_pb");
                    progressView.setVisibility(View.VISIBLE);
                    TextView noMoreView = (TextView) view.findViewById(R.id.load_more_no_more_tv);
                    Intrinsics.checkExpressionValueIsNotNull(noMoreView, "load_more_no_more_tv");
                    noMoreView.setVisibility(View.INVISIBLE);
                    TextView failedView = (TextView) view.findViewById(R.id.load_more_failed_tv);
                    Intrinsics.checkExpressionValueIsNotNull(failedView, "load_more_failed_tv");
                    failedView.setVisibility(View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_failed_tv)).setOnClickListener((View.OnClickListener) null);
                    progressView = (SimpleDraweeView) view.findViewById(R.id.load_more_default_pb);
                    Intrinsics.checkExpressionValueIsNotNull(progressView, "load_more_default_pb");
                    this.playLoadingAnimation(progressView);
                    return;
                }
                case NO_MORE: {
                    SimpleDraweeView progressView = (SimpleDraweeView) view.findViewById(R.id.load_more_default_pb);
                    Intrinsics.checkExpressionValueIsNotNull(progressView, "load_more_default_pb");
                    progressView.setVisibility(View.INVISIBLE);
                    TextView noMoreView = (TextView) view.findViewById(R.id.load_more_no_more_tv);
                    Intrinsics.checkExpressionValueIsNotNull(noMoreView, "load_more_no_more_tv");
                    noMoreView.setVisibility(View.VISIBLE);
                    TextView failedView = (TextView) view.findViewById(R.id.load_more_failed_tv);
                    Intrinsics.checkExpressionValueIsNotNull(failedView, "load_more_failed_tv");
                    failedView.setVisibility(View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_failed_tv)).setOnClickListener((View.OnClickListener) null);
                    return;
                }
                case FAILED: {
                    SimpleDraweeView progressView = (SimpleDraweeView) view.findViewById(R.id.load_more_default_pb);
                    Intrinsics.checkExpressionValueIsNotNull(progressView, "load_more_default_pb");
                    progressView.setVisibility(View.INVISIBLE);
                    TextView noMoreView = (TextView) view.findViewById(R.id.load_more_no_more_tv);
                    Intrinsics.checkExpressionValueIsNotNull(noMoreView, "load_more_no_more_tv");
                    noMoreView.setVisibility(View.INVISIBLE);
                    TextView failedView = (TextView) view.findViewById(R.id.load_more_failed_tv);
                    Intrinsics.checkExpressionValueIsNotNull(failedView, "load_more_failed_tv");
                    failedView.setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_failed_tv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            LoadMoreAdapter.this.startLoadingMoreAnimationAndInvokeListener();
                        }
                    });
                    return;
                }
                default:
                    SimpleDraweeView progressView = (SimpleDraweeView) view.findViewById(R.id.load_more_default_pb);
                    Intrinsics.checkExpressionValueIsNotNull(progressView, "load_more_default_pb");
                    progressView.setVisibility(View.INVISIBLE);
                    TextView noMoreView = (TextView) view.findViewById(R.id.load_more_no_more_tv);
                    Intrinsics.checkExpressionValueIsNotNull(noMoreView, "load_more_no_more_tv");
                    noMoreView.setVisibility(View.INVISIBLE);
                    TextView failedView = (TextView) view.findViewById(R.id.load_more_failed_tv);
                    Intrinsics.checkExpressionValueIsNotNull(failedView, "load_more_failed_tv");
                    failedView.setVisibility(View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_failed_tv)).setOnClickListener((View.OnClickListener) null);
            }
        }

    }

    private final void startLoadingMoreAnimationAndInvokeListener() {
        Function0<Unit> listener = this.onLoadingMoreListener;
        if (listener != null) {
            this.setLoadMoreState(LoadMoreState.LOADING);
            listener.invoke();
        }

    }

    private final void playLoadingAnimation(final SimpleDraweeView view) {
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithResourceId(R.drawable.list_footer_load_more).build();
        com.facebook.drawee.interfaces.DraweeController oldController = view.getController();
        view.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(oldController).setAutoPlayAnimations(true)).setImageRequest(request).build());
    }

    public LoadMoreAdapter(List data) {
        super(data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.loadMoreState = LoadMoreState.IDLE;
    }

    public final synchronized void setLoadMoreEnabled(boolean value) {
        if (value != this.loadMoreEnabled) {
            if (value) {
                this.showFootView(this.loadMoreViewTypeId);
            } else {
                this.hideFootView(this.loadMoreViewTypeId);
            }

            this.loadMoreEnabled = value;
        }

    }

    public final LoadMoreAdapter.LoadMoreState getLoadMoreState() {
        return this.loadMoreState;
    }

    public final synchronized void setLoadMoreState(LoadMoreAdapter.LoadMoreState value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        if (value != this.loadMoreState) {
            this.loadMoreState = value;
            this.setupLoadMoreViewComponentByCurrentState();
        }

    }

    public final void setOnLoadingMoreListener(Function0<Unit> listener) {
        this.onLoadingMoreListener = listener;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b\u0082\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreViewHolder;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$FootViewHolder;", "view", "Landroid/view/View;", "(Lxxx/inner/android/common/recycler/LoadMoreAdapter;Landroid/view/View;)V", "bindLoadMoreContent", "", "app_qh360Release"})
    private final class LoadMoreViewHolder extends BaseHeadFootAdapter.ViewHolder.FootViewHolder {
        public final void bindLoadMoreContent() {
            LoadMoreAdapter.this.loadMoreView = this.itemView;
            LoadMoreAdapter.this.setupLoadMoreViewComponentByCurrentState();
        }

        public LoadMoreViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0007\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006j\u0002\b\u0007\u00a8\u0006\b", d2 = {"Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "", "(Ljava/lang/String;I)V", "IDLE", "LOADING", "FAILED", "SUCCESS", "NO_MORE", "app_qh360Release"})
    public static enum LoadMoreState {
        IDLE,
        LOADING,
        FAILED,
        SUCCESS,
        NO_MORE;
    }
}
