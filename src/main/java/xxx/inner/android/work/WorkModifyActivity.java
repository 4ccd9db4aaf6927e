/*
 * Caches view lookups by id for an abstract activity in a map created on first use and cleared on
 * request. A null result is stored but read as a miss.
 */
package xxx.inner.android.work;

import android.view.View;

import java.util.HashMap;

import app.inner.android.BaseActivity;

public abstract class WorkModifyActivity extends BaseActivity {
   private HashMap cachedViews;

   @Override
   public View _$_findCachedViewById(int id) {
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view;
      View cachedView = (View)this.cachedViews.get(id);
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
}
