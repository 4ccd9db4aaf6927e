package xxx.inner.android.personal.userposted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.personal.UserBrowseViewModel;
import xxx.inner.android.personal.production.UserPostedGridViewModel;
import xxx.inner.android.user.UserPostedListFragment;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

/**
 * Grid of the moments another user has posted.
 */
@Metadata(
   mv = {1, 1, 16},
   d1 = {"\0T\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J\u0010\u0010\u0016\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u0018H\u0002J&\u0010\u0019\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u001a\u001a\u00020\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016J\u0010\u0010 \u001a\u00020\u00152\u0006\u0010!\u001a\u00020\"H\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0005\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0014\u0010\u000b\u001a\u00020\fX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\n\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006#"},
   d2 = {"Lxxx/inner/android/personal/production/UserPostedGridFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "mAdapter", "Lxxx/inner/android/work/WorkCommonGridAdapter;", "mViewModel", "Lxxx/inner/android/personal/production/UserPostedGridViewModel;", "getMViewModel", "()Lxxx/inner/android/personal/production/UserPostedGridViewModel;", "mViewModel$delegate", "Lkotlin/Lazy;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "userViewModel", "Lxxx/inner/android/personal/UserBrowseViewModel;", "getUserViewModel", "()Lxxx/inner/android/personal/UserBrowseViewModel;", "userViewModel$delegate", "addToShowUserPostedListScene", "", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked", "index", "", "app_qh360Release"}
)
public final class UserPostedGridFragment extends BaseFragment {
   private WorkCommonGridAdapter mAdapter;
   private HashMap _$_findViewCache;
   private final String screenPageName = "他人页-作品";
   private final Lazy mViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserPostedGridViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
   private final Lazy userViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserBrowseViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));

   // Accessors used by the inner classes.
   public static final UserPostedGridViewModel access$getMViewModel$p(UserPostedGridFragment $this) {
      return $this.getMViewModel();
   }

   public static final void access$onMomentItemClicked(UserPostedGridFragment $this, int index) {
      $this.onMomentItemClicked(index);
   }

   public static final void access$setMAdapter$p(UserPostedGridFragment $this, WorkCommonGridAdapter adapter) {
      $this.mAdapter = adapter;
   }

   public static final WorkCommonGridAdapter access$getMAdapter$p(UserPostedGridFragment $this) {
      return $this.mAdapter;
   }

   public static final UserBrowseViewModel access$getUserViewModel$p(UserPostedGridFragment $this) {
      return $this.getUserViewModel();
   }

   @Override
   protected String getScreenPageName() {
      return this.screenPageName;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.user_frag_moment_posted_list, container, false);
      this.initView(view);
      LiveData moments = this.getMViewModel().getMoments();
      NonNullMediatorLiveData momentsLiveData = new NonNullMediatorLiveData();
      momentsLiveData.addSource(moments, new LiveDataObserver(momentsLiveData));
      momentsLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object it) {
            if (it != null) {
               List list = (List)it;
               if (UserPostedGridFragment.access$getMViewModel$p(UserPostedGridFragment.this).getPageIndex() > 2) {
                  WorkCommonGridAdapter adapter = UserPostedGridFragment.access$getMAdapter$p(UserPostedGridFragment.this);
                  if (adapter != null) {
                     adapter.submitNewWorks(list, null);
                  }
               } else {
                  WorkCommonGridAdapter adapter = UserPostedGridFragment.access$getMAdapter$p(UserPostedGridFragment.this);
                  if (adapter != null) {
                     adapter.setNewDataByNotifyWholeChange(list);
                  }
               }

               ((RecyclerView)view.findViewById(R.id.user_posted_list_rv)).postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ((RecyclerView)view.findViewById(R.id.user_posted_list_rv)).invalidateItemDecorations();
                  }
               }, 200L);
               ImageView nothingView = (ImageView)view.findViewById(R.id.user_posted_list_nothing_iv);
               nothingView.setVisibility(list.isEmpty() ? 0 : 8);
            }

         }
      });
      LiveData loadMoreState = this.getMViewModel().getLoadMoreState();
      NonNullMediatorLiveData loadMoreLiveData = new NonNullMediatorLiveData();
      loadMoreLiveData.addSource(loadMoreState, new LiveDataObserver(loadMoreLiveData));
      loadMoreLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object it) {
            if (it != null) {
               LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState)it;
               WorkCommonGridAdapter adapter = UserPostedGridFragment.access$getMAdapter$p(UserPostedGridFragment.this);
               if (adapter != null) {
                  adapter.setLoadMoreState(state);
               }
            }

         }
      });
      this.getMViewModel().loadPostedMoments(this.getUserViewModel().getUserId(), this.getActivity());
      return view;
   }

   private final void initView(View view) {
      GridItemOnlyGapDecoration gap = new GridItemOnlyGapDecoration(3.0F, 3);
      RecyclerView rv = (RecyclerView)view.findViewById(R.id.user_posted_list_rv);
      if (rv.isLaidOut()) {
         int itemWidth = GridCommonKt.calcGridItemWidth(rv.getWidth() - rv.getPaddingStart() - rv.getPaddingEnd(), gap);
         List<UiMoment> moments = CollectionsKt.emptyList();

         @Metadata(
            mv = {1, 1, 16},
            d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007"},
            d2 = {"<anonymous>", "", "p1", "", "Lkotlin/ParameterName;", "name", "index", "invoke"}
         )
         final class ItemClickReference extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object p1) {
               this.onItemClicked(((Number)p1).intValue());
               return Unit.INSTANCE;
            }

            public final void onItemClicked(int p1) {
               UserPostedGridFragment.access$onMomentItemClicked((UserPostedGridFragment)this.receiver, p1);
            }

            ItemClickReference(UserPostedGridFragment fragment) {
               super(1, fragment);
            }

            @Override
            public final KDeclarationContainer getOwner() {
               return Reflection.getOrCreateKotlinClass(UserPostedGridFragment.class);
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

         Function1 onItemClick = new ItemClickReference(this);
         this.mAdapter = new WorkCommonGridAdapter(moments, itemWidth, onItemClick);
         rv.setLayoutManager(new BxGridLayoutManager(rv.getContext(), 3));
         rv.addItemDecoration(gap);
         WorkCommonGridAdapter adapter = this.mAdapter;
         if (adapter != null) {
            @Metadata(
               mv = {1, 1, 16},
               d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"},
               d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/personal/production/UserPostedGridFragment$initView$1$2"}
            )
            final class LoadMoreAction extends Lambda implements Function0 {
               @Override
               public Object invoke() {
                  this.loadData();
                  return Unit.INSTANCE;
               }

               public final void loadData() {
                  UserPostedGridViewModel viewModel = UserPostedGridFragment.access$getMViewModel$p(UserPostedGridFragment.this);
                  String userId = UserPostedGridFragment.access$getUserViewModel$p(UserPostedGridFragment.this).getUserId();
                  FragmentActivity activity = UserPostedGridFragment.this.getActivity();
                  viewModel.loadPostedMoments(userId, activity);
               }

               LoadMoreAction() {
                  super(0);
               }
            }

            adapter.setOnLoadingMoreListener(new LoadMoreAction());
         }

         rv.setAdapter(this.mAdapter);
      } else {
         // The item width depends on the list width, so wait for the first layout.
         rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               RecyclerView recycler = rv;
               int itemWidth = GridCommonKt.calcGridItemWidth(recycler.getWidth() - recycler.getPaddingStart() - recycler.getPaddingEnd(), gap);
               List<UiMoment> moments = CollectionsKt.emptyList();
               Function1 onItemClick = new GridItemClickHandler(UserPostedGridFragment.this);
               UserPostedGridFragment.access$setMAdapter$p(UserPostedGridFragment.this, new WorkCommonGridAdapter(moments, itemWidth, onItemClick));
               recycler.setLayoutManager(new BxGridLayoutManager(recycler.getContext(), 3));
               recycler.addItemDecoration(gap);
               WorkCommonGridAdapter adapter = UserPostedGridFragment.access$getMAdapter$p(UserPostedGridFragment.this);
               if (adapter != null) {
                  @Metadata(
                     mv = {1, 1, 16},
                     d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"},
                     d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/personal/production/UserPostedGridFragment$initView$1$2"}
                  )
                  final class DeferredLoadMoreAction extends Lambda implements Function0 {
                     @Override
                     public Object invoke() {
                        this.loadData();
                        return Unit.INSTANCE;
                     }

                     public final void loadData() {
                        UserPostedGridViewModel viewModel = UserPostedGridFragment.access$getMViewModel$p(UserPostedGridFragment.this);
                        String userId = UserPostedGridFragment.access$getUserViewModel$p(UserPostedGridFragment.this).getUserId();
                        FragmentActivity activity = UserPostedGridFragment.this.getActivity();
                        viewModel.loadPostedMoments(userId, activity);
                     }

                     DeferredLoadMoreAction() {
                        super(0);
                     }
                  }

                  adapter.setOnLoadingMoreListener(new DeferredLoadMoreAction());
               }

               recycler.setAdapter(UserPostedGridFragment.access$getMAdapter$p(UserPostedGridFragment.this));
            }
         });
      }

   }

   private final void onMomentItemClicked(int index) {
      if ((List)this.getMViewModel().getMoments().getValue() != null) {
         UserPostedGridViewModel viewModel = this.getMViewModel();
         if (index < 0) {
            index = 0;
         }

         viewModel.getSelectedIndex().setValue(index);
         this.addToShowUserPostedListScene();
      }

   }

   private final void addToShowUserPostedListScene() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
               FragmentTransaction added = transaction.add(android.R.id.content, new UserPostedListFragment());
               if (added != null) {
                  FragmentTransaction backStacked = added.addToBackStack((String)null);
                  if (backStacked != null) {
                     backStacked.commit();
                  }
               }
            }
         }
      }

   }

   private final UserPostedGridViewModel getMViewModel() {
      return (UserPostedGridViewModel)this.mViewModel$delegate.getValue();
   }

   private final UserBrowseViewModel getUserViewModel() {
      return (UserBrowseViewModel)this.userViewModel$delegate.getValue();
   }

   @Override
   public void clearViewCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public View findViewCached(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
