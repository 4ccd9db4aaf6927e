package xxx.inner.android.personal.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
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

import io.reactivex.rxkotlin.DisposableKt;

import app.inner.android.LiveDataObserver;
import app.inner.android.BaseFragment;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.personal.UserBrowseViewModel;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(
        mv = {1, 1, 16},
        d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0010\u001a\u00020\u0011H\u0002J\u0010\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u0014H\u0002J&\u0010\u0015\u001a\u0004\u0018\u00010\u00142\u0006\u0010\u0016\u001a\u00020\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016J\u0010\u0010\u001c\u001a\u00020\u00112\u0006\u0010\u001d\u001a\u00020\u001eH\u0002J\u001a\u0010\u001f\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0005\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\n\u001a\u0004\b\r\u0010\u000e\u00a8\u0006 ",
        d2 = {"Lxxx/inner/android/personal/recommend/UserRecommendGridFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "mAdapter", "Lxxx/inner/android/work/WorkCommonGridAdapter;", "recommendMomentViewModel", "Lxxx/inner/android/personal/recommend/RecommendMomentViewModel;", "getRecommendMomentViewModel", "()Lxxx/inner/android/personal/recommend/RecommendMomentViewModel;", "recommendMomentViewModel$delegate", "Lkotlin/Lazy;", "userMomentViewModel", "Lxxx/inner/android/personal/UserBrowseViewModel;", "getUserMomentViewModel", "()Lxxx/inner/android/personal/UserBrowseViewModel;", "userMomentViewModel$delegate", "addToShowSelfPostedListScene", "", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked", "index", "", "onViewCreated", "app_qh360Release"}
)
public final class UserRecommendGridFragment extends BaseFragment {
   private final Lazy recommendMomentViewModel$delegate;
   private final Lazy userMomentViewModel$delegate;
   private WorkCommonGridAdapter mAdapter;
   private HashMap _$_findViewCache;

   // Accessors used by GridLayoutListener, which lives outside this class.
   public static final RecommendMomentViewModel access$getRecommendMomentViewModel(UserRecommendGridFragment fragment) {
      return fragment.getRecommendMomentViewModel();
   }

   public static final void access$onMomentItemClicked(UserRecommendGridFragment fragment, int index) {
      fragment.onMomentItemClicked(index);
   }

   public static final void access$setMAdapter$p(UserRecommendGridFragment fragment, WorkCommonGridAdapter adapter) {
      fragment.mAdapter = adapter;
   }

   public static final WorkCommonGridAdapter access$getMAdapter$p(UserRecommendGridFragment fragment) {
      return fragment.mAdapter;
   }

   private final RecommendMomentViewModel getRecommendMomentViewModel() {
      return (RecommendMomentViewModel) this.recommendMomentViewModel$delegate.getValue();
   }

   private final UserBrowseViewModel getUserMomentViewModel() {
      return (UserBrowseViewModel) this.userMomentViewModel$delegate.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.moment_frag_user_recommend, container, false);
      this.initView(view);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      LiveData moments = (LiveData) this.getRecommendMomentViewModel().getRecommendMoments();
      NonNullMediatorLiveData nonNullMoments = new NonNullMediatorLiveData<>();
      nonNullMoments.addSource(moments, (Observer) new LiveDataObserver(nonNullMoments));
      LifecycleOwner owner = this.getViewLifecycleOwner();
      nonNullMoments.observe(owner, new Observer() {
         @Override
         public final void onChanged(Object value) {
            if (value != null) {
               List list = (List) value;
               if (UserRecommendGridFragment.this.getRecommendMomentViewModel().getRecommendListNextPage() > 2) {
                  WorkCommonGridAdapter adapter = UserRecommendGridFragment.this.mAdapter;
                  if (adapter != null) {
                     adapter.submitNewWorks(list, null);
                  }
               } else {
                  WorkCommonGridAdapter adapter = UserRecommendGridFragment.this.mAdapter;
                  if (adapter != null) {
                     adapter.setNewDataByNotifyWholeChange(list);
                  }
               }

               ((RecyclerView) view.findViewById(R.id.user_recommend_list_rv)).postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ((RecyclerView) view.findViewById(R.id.user_recommend_list_rv)).invalidateItemDecorations();
                  }
               }, 200L);
               ImageView nothingView = (ImageView) view.findViewById(R.id.user_recommend_list_nothing_iv);
               nothingView.setVisibility(list.isEmpty() ? 0 : 8);
            }
         }
      });
      LiveData loadMoreStates = (LiveData) this.getRecommendMomentViewModel().getLoadState();
      NonNullMediatorLiveData nonNullLoadMoreStates = new NonNullMediatorLiveData<>();
      nonNullLoadMoreStates.addSource(loadMoreStates, new LiveDataObserver(nonNullLoadMoreStates));
      nonNullLoadMoreStates.observe(owner, new Observer() {
         @Override
         public final void onChanged(Object value) {
            if (value != null) {
               LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) value;
               WorkCommonGridAdapter adapter = UserRecommendGridFragment.this.mAdapter;
               if (adapter != null) {
                  adapter.setLoadMoreState(state);
               }
            }
         }
      });
      this.getRecommendMomentViewModel().setAuthorId(this.getUserMomentViewModel().getUserId());
      DisposableKt.addTo(this.getRecommendMomentViewModel().requestRecommendMomentList(this.getActivity()), this.getCompositeDisposable());
   }

   private final void initView(View view) {
      GridItemOnlyGapDecoration gapDecoration = new GridItemOnlyGapDecoration(3.0F, 3);
      RecyclerView list = (RecyclerView) view.findViewById(R.id.user_recommend_list_rv);
      // The item width depends on the list's measured width, so wait for layout if needed.
      if (list.isLaidOut()) {
         int itemWidth = GridCommonKt.calcGridItemWidth(list.getWidth() - list.getPaddingStart() - list.getPaddingEnd(), gapDecoration);
         List<UiMoment> momentList = CollectionsKt.emptyList();

         final class MomentClickReference extends FunctionReference implements Function1 {
            MomentClickReference(UserRecommendGridFragment receiver) {
               super(1, receiver);
            }

            @Override
            public Object invoke(Object index) {
               this.invoke(((Number) index).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(int index) {
               ((UserRecommendGridFragment) this.receiver).onMomentItemClicked(index);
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
         Function1<Integer, Unit> onMomentItemClick = new MomentClickReference(this);
         this.mAdapter = new WorkCommonGridAdapter(momentList, itemWidth, onMomentItemClick);
         list.setLayoutManager((RecyclerView.LayoutManager) new BxGridLayoutManager(list.getContext(), 3));
         list.addItemDecoration((RecyclerView.ItemDecoration) gapDecoration);
         WorkCommonGridAdapter adapter = this.mAdapter;
         if (adapter != null) {
            final class LoadMoreCallback extends Lambda implements Function0 {
               LoadMoreCallback() {
                  super(0);
               }

               @Override
               public Object invoke() {
                  this.loadMore();
                  return Unit.INSTANCE;
               }

               public final void loadMore() {
                  UserRecommendGridFragment.this.getRecommendMomentViewModel().requestMoreRecommendMomentList(UserRecommendGridFragment.this.getActivity());
               }
            }
            adapter.setOnLoadingMoreListener(new LoadMoreCallback());
         }

         list.setAdapter((RecyclerView.Adapter) this.mAdapter);
      } else {
         list.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(list, this, gapDecoration));
      }
   }

   private final void onMomentItemClicked(int index) {
      if (this.getRecommendMomentViewModel().getRecommendMoments().getValue() != null) {
         this.getRecommendMomentViewModel().getRecommendGtlIndex().setValue(Integer.valueOf(index < 0 ? 0 : index));
         this.addToShowSelfPostedListScene();
      }
   }

   private final void addToShowSelfPostedListScene() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
               FragmentTransaction added = transaction.add(android.R.id.content, (Fragment) new SelfPostedListFragment());
               if (added != null) {
                  FragmentTransaction backStacked = added.addToBackStack((String) null);
                  if (backStacked != null) {
                     backStacked.commit();
                  }
               }
            }
         }
      }
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public View findViewCached(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap<>();
      }

      View view = (View) this._$_findViewCache.get(id);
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

   public UserRecommendGridFragment() {
      final class RecommendStoreProducer extends Lambda implements Function0 {
         RecommendStoreProducer() {
            super(0);
         }

         public final ViewModelStore getStore() {
            FragmentActivity activity = UserRecommendGridFragment.this.requireActivity();
            return activity.getViewModelStore();
         }

         @Override
         public Object invoke() {
            return this.getStore();
         }
      }
      final class RecommendFactoryProducer extends Lambda implements Function0 {
         RecommendFactoryProducer() {
            super(0);
         }

         public final ViewModelProvider.Factory getFactory() {
            FragmentActivity activity = UserRecommendGridFragment.this.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
         }

         @Override
         public Object invoke() {
            return this.getFactory();
         }
      }
      final class UserStoreProducer extends Lambda implements Function0 {
         UserStoreProducer() {
            super(0);
         }

         public final ViewModelStore getStore() {
            FragmentActivity activity = UserRecommendGridFragment.this.requireActivity();
            return activity.getViewModelStore();
         }

         @Override
         public Object invoke() {
            return this.getStore();
         }
      }
      final class UserFactoryProducer extends Lambda implements Function0 {
         UserFactoryProducer() {
            super(0);
         }

         public final ViewModelProvider.Factory getFactory() {
            FragmentActivity activity = UserRecommendGridFragment.this.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
         }

         @Override
         public Object invoke() {
            return this.getFactory();
         }
      }
      this.recommendMomentViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RecommendMomentViewModel.class), new RecommendStoreProducer(), new RecommendFactoryProducer());
      this.userMomentViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserBrowseViewModel.class), new UserStoreProducer(), new UserFactoryProducer());
   }
}
