/*
 * Caches view lookups by id for an abstract activity in a map created on first use, and clears it
 * on request. A lookup that finds no view stores null, which reads as a miss, so that id is looked
 * up again on the next call. The companion object holds nothing.
 */
package xxx.inner.android.work;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import app.inner.android.BaseActivity;

public abstract class WorkCreateActivity extends BaseActivity {
   private HashMap cachedViews;
   public static final WorkCreateActivity.Companion Companion = new WorkCreateActivity.Companion((DefaultConstructorMarker)null);

   @Override
   public View _$_findCachedViewById(int id) {
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view;
      View cachedView = (View)this.cachedViews.get(id);
      // A cached null is treated like an absent entry, so missing views are never served from the
      // cache.
      if (cachedView == null) {
         view = this.findViewById(id);
         this.cachedViews.put(id, view);
      } else {
         view = cachedView;
      }

      return view;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this.cachedViews != null) {
         this.cachedViews.clear();
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
