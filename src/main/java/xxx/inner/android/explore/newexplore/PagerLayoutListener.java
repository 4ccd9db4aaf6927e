/*
 * Sets up the talk pager after its first layout, exactly as the fragment does when the pager is
 * already laid out: it installs an adapter over the fragment's two sub-talk pages, turns off
 * swiping, keeps both pages alive offscreen and shows the first.
 */
package xxx.inner.android.explore.newexplore;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

// Sets up the pager once it has been laid out.
public final class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final View view;
   final ExploreTalkFragment fragment;

   @Override
   public void onGlobalLayout() {
      // Removing the listener first means the setup runs only once; otherwise each later layout
      // pass would attach a new adapter.
      view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
      // The cast only works if the view given to the constructor is the ViewPager2 itself.
      ViewPager2 vp = (ViewPager2)view;
      ExploreTalkFragment owner = fragment;
      FragmentManager fragmentManager = owner.getChildFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
      Lifecycle lifecycle = fragment.getLifecycle();
      Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
      vp.setAdapter((RecyclerView.Adapter)(owner.new FragmentPageAdapter(fragmentManager, lifecycle)));
      vp.setUserInputEnabled(false);
      vp.setOffscreenPageLimit(2);
      vp.setCurrentItem(0);
   }

   public PagerLayoutListener(View view, ExploreTalkFragment fragment) {
      this.view = view;
      this.fragment = fragment;
   }
}
