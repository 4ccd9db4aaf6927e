package xxx.inner.android.work.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding3.view.RxView;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\0 \u001a2\u00020\u0001:\u0002\u0019\u001aB\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016J\u001a\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u000e2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016J\u0006\u0010\u0018\u001a\u00020\nR\u001d\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\t\u001a\u00020\nX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u001b",
   d2 = {"Lxxx/inner/android/work/article/ArticleIntroEditFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "communicator", "Lxxx/inner/android/work/article/ArticleIntroEditFragment$Communicator;", "getCommunicator", "()Lxxx/inner/android/work/article/ArticleIntroEditFragment$Communicator;", "communicator$delegate", "Lkotlin/Lazy;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "", "view", "tempAddedGetCurrentIntroStr", "Communicator", "Companion", "app_qh360Release"}
)
public final class ArticleIntroEditFragment extends BaseFragment {
   public static final ArticleIntroEditFragment.Companion Companion = new ArticleIntroEditFragment.Companion(null);
   private HashMap _$_findViewCache;
   private final String screenPageName;
   private final Lazy communicator$delegate;

   public ArticleIntroEditFragment() {
      screenPageName = "发布-输入导读";
      // Resolves the communicator from the parent fragment, or from the activity when there is none
      @Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u0004\u0018\u00010\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>",
              "Lxxx/inner/android/work/article/ArticleIntroEditFragment$Communicator;", "invoke"})
      final class CommunicatorLookup extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            return resolveCommunicator();
         }

         public final ArticleIntroEditFragment.Communicator resolveCommunicator() {
            Fragment parentFragment = ArticleIntroEditFragment.this.getParentFragment();
            ArticleIntroEditFragment.Communicator communicator;
            if (parentFragment != null) {
               Fragment parent = ArticleIntroEditFragment.this.getParentFragment();
               communicator = (ArticleIntroEditFragment.Communicator) (parent instanceof ArticleIntroEditFragment.Communicator ? parent : null);
            } else {
               FragmentActivity activity = ArticleIntroEditFragment.this.getActivity();
               communicator = (ArticleIntroEditFragment.Communicator) (activity instanceof ArticleIntroEditFragment.Communicator ? activity : null);
            }
            return communicator;
         }

         CommunicatorLookup() {
            super(0);
         }
      }
      communicator$delegate = LazyKt.lazy((Function0) new CommunicatorLookup());
   }

   @Override
   protected String getScreenPageName() {
      return screenPageName;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.publish_fragment_article_intro, container, false);
      Bundle args = this.getArguments();
      if (args != null) {
         String initIntroStr = args.getString("initIntro");
         if (initIntroStr != null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ((AppCompatEditText)view.findViewById(R.id.article_intro_ac_et)).setText((CharSequence)initIntroStr);
         }
      }

      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      CompositeDisposable compositeDisposable = this.getCompositeDisposable();
      compositeDisposable.add(RxView.clicks(this.findViewCached(R.id.done_to_save_ac_btn)).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
         @Override
         public final void accept(Unit unit) {
            ArticleIntroEditFragment.Communicator communicator = ArticleIntroEditFragment.getCommunicatorOf(ArticleIntroEditFragment.this);
            if (communicator != null) {
               AppCompatEditText introEditText = (AppCompatEditText)ArticleIntroEditFragment.this.findViewCached(R.id.article_intro_ac_et);
               Intrinsics.checkNotNullExpressionValue(introEditText, "article_intro_ac_et");
               communicator.doneArticleIntroEdit(String.valueOf(introEditText.getText()));
            }

         }
      }));
   }

   public final String tempAddedGetCurrentIntroStr() {
      AppCompatEditText introEditText = (AppCompatEditText)this.findViewCached(R.id.article_intro_ac_et);
      Intrinsics.checkNotNullExpressionValue(introEditText, "article_intro_ac_et");
      return String.valueOf(introEditText.getText());
   }

   private final ArticleIntroEditFragment.Communicator getCommunicator() {
      return (ArticleIntroEditFragment.Communicator)this.communicator$delegate.getValue();
   }

   @Override
   public void clearViewCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public View findViewCached(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         View rootView = this.getView();
         if(rootView == null) {
            return null;
         }

         view = rootView.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public static final ArticleIntroEditFragment.Communicator getCommunicatorOf(ArticleIntroEditFragment fragment) {
      return fragment.getCommunicator();
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006",
      d2 = {"Lxxx/inner/android/work/article/ArticleIntroEditFragment$Communicator;", "", "doneArticleIntroEdit", "", "articleIntro", "", "app_qh360Release"}
   )
   public interface Communicator {
      void doneArticleIntroEdit(String articleIntro);
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\b",
      d2 = {"Lxxx/inner/android/work/article/ArticleIntroEditFragment$Companion;", "", "()V", "ARG_INIT_INTRO", "", "newInstance", "Lxxx/inner/android/work/article/ArticleIntroEditFragment;", "initIntro", "app_qh360Release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final ArticleIntroEditFragment newInstance(String initIntro) {
         Intrinsics.checkNotNullParameter(initIntro, "initIntro");
         ArticleIntroEditFragment fragment = new ArticleIntroEditFragment();
         Bundle args = new Bundle();
         args.putString("initIntro", initIntro);
         fragment.setArguments(args);
         return fragment;
      }
   }
}
