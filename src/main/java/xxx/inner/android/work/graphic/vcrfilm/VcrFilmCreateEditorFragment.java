package xxx.inner.android.work.graphic.vcrfilm;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import app.inner.android.R;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0017R\u001b\u0010\u0003\u001a\u00020\u00048TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0010"},
   d2 = {"Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmCreateEditorFragment;",
        "Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditorFragment;", "()V", "topBarTitleText", "",
        "getTopBarTitleText", "()Ljava/lang/String;", "topBarTitleText$delegate", "Lkotlin/Lazy;", "onViewCreated", "",
        "view", "Landroid/view/View;", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_qh360Release"}
)
public final class VcrFilmCreateEditorFragment extends VcrFilmEditorFragment {
   private final Lazy topBarTitleText$delegate;
   private HashMap _$_findViewCache;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public VcrFilmCreateEditorFragment() {
      this.topBarTitleText$delegate = LazyKt.lazy(new Function0<String>() {
         public String invoke() {
            return VcrFilmCreateEditorFragment.this.getString(R.string.work_create_vcr_film_title);
         }
      });
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      AppCompatButton doneButton = (AppCompatButton)this.findCachedView(R.id.done_to_finish_ac_btn);
      Intrinsics.checkExpressionValueIsNotNull(doneButton, "done_to_finish_ac_btn");
      doneButton.setText((CharSequence)this.getString(R.string.publish_btn_txt_finish_to_issue));
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   protected String getTopBarTitleText() {
      return (String)this.topBarTitleText$delegate.getValue();
   }

   @Override
   public View findCachedView(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         View rootView = this.getView();
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"},
      d2 = {"Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmCreateEditorFragment$Companion;",
            "", "()V", "newInstance", "Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmCreateEditorFragment;",
            "editDraft", "Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditDraft;", "app_qh360Release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final VcrFilmCreateEditorFragment newInstance(VcrFilmEditDraft editDraft) {
         Intrinsics.checkParameterIsNotNull(editDraft, "editDraft");
         VcrFilmCreateEditorFragment fragment = new VcrFilmCreateEditorFragment();
         Bundle args = new Bundle();
         args.putString("text", editDraft.getTextContent());
         args.putStringArrayList("tags", editDraft.getTags());
         args.putString("albumId", editDraft.getAlbumId());
         args.putString("albumName", editDraft.getAlbumName());
         args.putInt("subLevel", editDraft.getSubLevel());
         args.putParcelableArrayList("mentions", editDraft.getMentions());
         args.putParcelableArrayList("freshMedias", editDraft.getFreshMedias());
         fragment.setArguments(args);
         return fragment;
      }
   }
}
