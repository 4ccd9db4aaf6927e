package xxx.inner.android.explore.newexplore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.explore.newexplore.talk.ExploreSubTalkFragment;
import xxx.inner.android.explore.newexplore.talk.TalkCreateActivity;

public final class ExploreTalkFragment extends BaseFragment {
   private HashMap viewCache;

   private final List<ExploreSubTalkFragment> fragmentList = (List)(new ArrayList());

   // Static accessors used by the listeners below.
   public static final List fragmentListOf(ExploreTalkFragment fragment) {
      return fragment.fragmentList;
   }

   public static final void setTextDrawableAndTextOn(ExploreTalkFragment fragment, int drawableLeftRes, String typeText, TextView textView) {
      fragment.setTextDrawableAndText(drawableLeftRes, typeText, textView);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      return inflater.inflate(R.layout.explore_frag_page_talk, container, false);
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.fragmentList.clear();
      this.fragmentList.add(ExploreSubTalkFragment.Companion.newInstance(1));
      this.fragmentList.add(ExploreSubTalkFragment.Companion.newInstance(2));
      ViewPager2 vp = (ViewPager2)view.findViewById(R.id.vp_explore_list);
      if (vp.isLaidOut()) {
         FragmentManager fragmentManager = this.getChildFragmentManager();
         Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
         Lifecycle lifecycle = this.getLifecycle();
         Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
         vp.setAdapter((RecyclerView.Adapter)(new FragmentPageAdapter(fragmentManager, lifecycle)));
         vp.setUserInputEnabled(false);
         vp.setOffscreenPageLimit(2);
         vp.setCurrentItem(0);
      } else {
         // The adapter is set once the pager has been laid out.
         vp.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)(new PagerLayoutListener(vp, this)));
      }
      TextView typeView = (TextView)view.findViewById(R.id.tv_explore_talk_switch_type);
      Intrinsics.checkExpressionValueIsNotNull(typeView, "view.tv_explore_talk_switch_type");
      this.setTextDrawableAndText(R.drawable.explore_talk_ic_sort_time, "时间", typeView);
      TextView switchView = (TextView)view.findViewById(R.id.tv_explore_talk_switch);
      Intrinsics.checkExpressionValueIsNotNull(switchView, "view.tv_explore_talk_switch");
      Observable clicks = RxView.clicks((View)switchView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
      Object consumer = new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            ViewPager2 vp = (ViewPager2)view.findViewById(R.id.vp_explore_list);
            Intrinsics.checkExpressionValueIsNotNull(vp, "view.vp_explore_list");
            if (vp.getCurrentItem() == 0) {
               ((ViewPager2)view.findViewById(R.id.vp_explore_list)).setCurrentItem(1, false);
               ExploreTalkFragment fragment = ExploreTalkFragment.this;
               TextView switchTypeView = (TextView)view.findViewById(R.id.tv_explore_talk_switch_type);
               Intrinsics.checkExpressionValueIsNotNull(switchTypeView, "view.tv_explore_talk_switch_type");
               ExploreTalkFragment.setTextDrawableAndTextOn(fragment, R.drawable.explore_talk_ic_sort_hot, "热度", switchTypeView);
            } else {
               ((ViewPager2)view.findViewById(R.id.vp_explore_list)).setCurrentItem(0, false);
               ExploreTalkFragment fragment = ExploreTalkFragment.this;
               TextView switchTypeView = (TextView)view.findViewById(R.id.tv_explore_talk_switch_type);
               Intrinsics.checkExpressionValueIsNotNull(switchTypeView, "view.tv_explore_talk_switch_type");
               ExploreTalkFragment.setTextDrawableAndTextOn(fragment, R.drawable.explore_talk_ic_sort_time, "时间", switchTypeView);
            }
         }
      };
      Disposable switchDisposable = clicks.subscribe((Consumer)consumer);
      Intrinsics.checkExpressionValueIsNotNull(switchDisposable, "view.tv_explore_talk_swi…itch_type)\n      }\n\n    }");
      DisposableKt.addTo(switchDisposable, this.getCompositeDisposable());
      ((CommonSwipeRefreshLayout)view.findViewById(R.id.srl_explore_talk)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            List list = ExploreTalkFragment.fragmentListOf(ExploreTalkFragment.this);
            ViewPager2 vp = (ViewPager2)view.findViewById(R.id.vp_explore_list);
            Intrinsics.checkExpressionValueIsNotNull(vp, "view.vp_explore_list");

            // Hides the refresh indicator once the current page has reloaded.
            final class StopRefreshing extends Lambda implements Function0 {
               @Override
               public Object invoke() {
                  this.stopRefreshing();
                  return Unit.INSTANCE;
               }

               public final void stopRefreshing() {
                  CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout)view.findViewById(R.id.srl_explore_talk);
                  Intrinsics.checkExpressionValueIsNotNull(layout, "view.srl_explore_talk");
                  layout.setRefreshing(false);
               }

               StopRefreshing() {
                  super(0);
               }
            }
            ((ExploreSubTalkFragment)list.get(vp.getCurrentItem())).refreshTalk((Function0)(new StopRefreshing()));
         }
      });
      AppCompatImageView startView = (AppCompatImageView)view.findViewById(R.id.iv_explore_talk_start);
      Intrinsics.checkExpressionValueIsNotNull(startView, "view.iv_explore_talk_start");
      clicks = RxView.clicks((View)startView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
      consumer = new Consumer<Unit>() {
         @Override
         public final void accept(Unit it) {
            ExploreTalkFragment.this.startActivity(new Intent(ExploreTalkFragment.this.getContext(), TalkCreateActivity.class));
         }
      };
      Disposable startDisposable = clicks.subscribe((Consumer)consumer);
      Intrinsics.checkExpressionValueIsNotNull(startDisposable, "view.iv_explore_talk_sta…ivity::class.java))\n    }");
      DisposableKt.addTo(startDisposable, this.getCompositeDisposable());
   }

   private final void setTextDrawableAndText(int drawableLeftRes, String typeText, TextView textView) {
      textView.setText((CharSequence)("当前按照\"" + typeText + "\"排序"));
      Context context = this.getContext();
      if (context != null) {
         Drawable drawable = ContextCompat.getDrawable(context, drawableLeftRes);
         if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         }

         textView.setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
      }

   }

   public final void refreshAll() {
      this.fragmentList.get(0).refreshTalk(null);
      this.fragmentList.get(1).refreshTalk(null);
   }

   @Override
   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005¢\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\b\u0010\u000b\u001a\u00020\nH\u0016¨\u0006\f"},
      d2 = {"Lxxx/inner/android/explore/newexplore/ExploreTalkFragment$FragmentPageAdapter;", "Landroidx/viewpager2/adapter/FragmentStateAdapter;", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "lifecycle", "Landroidx/lifecycle/Lifecycle;", "(Lxxx/inner/android/explore/newexplore/ExploreTalkFragment;Landroidx/fragment/app/FragmentManager;Landroidx/lifecycle/Lifecycle;)V", "createFragment", "Landroidx/fragment/app/Fragment;", "position", "", "getItemCount", "app_qh360Release"}
   )
   public final class FragmentPageAdapter extends FragmentStateAdapter {
      @Override
      public int getItemCount() {
         return ExploreTalkFragment.fragmentListOf(ExploreTalkFragment.this).size();
      }

      @Override
      public Fragment createFragment(int position) {
         return (Fragment)ExploreTalkFragment.fragmentListOf(ExploreTalkFragment.this).get(position);
      }

      public FragmentPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
         super(fragmentManager, lifecycle);
         Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
         Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
      }
   }
}
