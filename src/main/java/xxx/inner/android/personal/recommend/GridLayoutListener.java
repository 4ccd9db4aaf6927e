package xxx.inner.android.personal.recommend;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

// Finishes the grid setup once the list has been laid out and its width is known.
@Metadata(
        mv = {1, 1, 16},
        d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0",
        d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"}
)
public final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final View view;
   final UserRecommendGridFragment fragment;
   final GridItemOnlyGapDecoration gapDecoration;

   public GridLayoutListener(View view, UserRecommendGridFragment fragment, GridItemOnlyGapDecoration gapDecoration) {
      this.view = view;
      this.fragment = fragment;
      this.gapDecoration = gapDecoration;
   }

   @Override
   public void onGlobalLayout() {
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      RecyclerView list = (RecyclerView) this.view;
      int itemWidth = GridCommonKt.calcGridItemWidth(list.getWidth() - list.getPaddingStart() - list.getPaddingEnd(), this.gapDecoration);
      UserRecommendGridFragment target = this.fragment;
      List<UiMoment> momentList = CollectionsKt.emptyList();

      final class LayoutMomentClickReference extends FunctionReference implements Function1 {
         LayoutMomentClickReference(UserRecommendGridFragment receiver) {
            super(1, receiver);
         }

         @Override
         public Object invoke(Object index) {
            this.invoke(((Number) index).intValue());
            return Unit.INSTANCE;
         }

         public final void invoke(int index) {
            UserRecommendGridFragment.access$onMomentItemClicked((UserRecommendGridFragment) this.receiver, index);
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(UserRecommendGridFragment.class);
         }

         @Override
         public final String getName() {
            return "onMomentItemClicked";
         }

         @Override
         public final String getSignature() {
            return "onMomentItemClicked(I)V";
         }
      }
      Function1<Integer, Unit> onMomentItemClick = new LayoutMomentClickReference(this.fragment);
      UserRecommendGridFragment.access$setMAdapter$p(target, new WorkCommonGridAdapter(momentList, itemWidth, onMomentItemClick));
      list.setLayoutManager((RecyclerView.LayoutManager) new BxGridLayoutManager(list.getContext(), 3));
      list.addItemDecoration((RecyclerView.ItemDecoration) this.gapDecoration);
      WorkCommonGridAdapter adapter = UserRecommendGridFragment.access$getMAdapter$p(this.fragment);
      if (adapter != null) {
         final class LayoutLoadMoreCallback extends Lambda implements Function0 {
            LayoutLoadMoreCallback() {
               super(0);
            }

            @Override
            public Object invoke() {
               this.loadMore();
               return Unit.INSTANCE;
            }

            public final void loadMore() {
               UserRecommendGridFragment.access$getRecommendMomentViewModel(GridLayoutListener.this.fragment).requestMoreRecommendMomentList(GridLayoutListener.this.fragment.getActivity());
            }
         }
         adapter.setOnLoadingMoreListener(new LayoutLoadMoreCallback());
      }
      list.setAdapter((RecyclerView.Adapter) UserRecommendGridFragment.access$getMAdapter$p(this.fragment));
   }
}
