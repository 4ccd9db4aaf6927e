package xxx.inner.android.work.graphic.vcrfilm;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.inner.android.NewBaseFragment;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.work.graphic.CommonEditorFragment;
import xxx.inner.android.work.graphic.FreshMedia;
import xxx.inner.android.work.graphic.GWorkModifyActivity;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\u0002H\u0014J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\f\u001a\u00020\u0002H\u0014J\u0012\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0014J\u0010\u0010\u0013\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u0002H\u0014J\u0010\u0010\u0015\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u0017H\u0014R\u001b\u0010\u0005\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0018"},
        d2 = {"Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmModifyActivity;",
                "Lxxx/inner/android/work/graphic/GWorkModifyActivity;",
                "Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditDraft;",
                "Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditDiff;", "()V", "viewModel",
                "Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmModifyViewModel;", "getViewModel",
                "()Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmModifyViewModel;", "viewModel$delegate", "Lkotlin/Lazy;",
                "getDraftDiffCompareToOrigin", "finalEditDraft", "hasAnyFieldBeenModified", "", "onRestoreInstanceState", "",
                "savedInstanceState", "Landroid/os/Bundle;", "onShowingWorkEditorFragment", "originEditDraft",
                "transformWorkToOriginDraft", "work", "Lxxx/inner/android/entity/UiMoment;", "app_qh360Release"}
)
public final class VcrFilmModifyActivity extends GWorkModifyActivity<VcrFilmEditDraft, VcrFilmEditDiff> {
   private final Lazy viewModel$delegate;
   private HashMap _$_findViewCache;

   public VcrFilmModifyActivity() {
      Function0 factoryPromise = new Function0<ViewModelProvider.Factory>() {
         public ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultFactory = VcrFilmModifyActivity.this.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(defaultFactory, "defaultViewModelProviderFactory");
            return defaultFactory;
         }
      };
      this.viewModel$delegate = (Lazy)(new ViewModelLazy(Reflection.getOrCreateKotlinClass(VcrFilmModifyViewModel.class), new Function0<ViewModelStore>() {
         public ViewModelStore invoke() {
            ViewModelStore viewModelStore = VcrFilmModifyActivity.this.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
            return viewModelStore;
         }
      }, factoryPromise));
   }

   @Override
   protected VcrFilmEditDraft transformWorkToOriginDraft(UiMoment work) {
      Intrinsics.checkParameterIsNotNull(work, "work");
      Iterable<UiMedia> uiMedias = (Iterable<UiMedia>)work.getUiMedias();
      List<FreshMedia> freshMedias = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uiMedias, 10));
      for (UiMedia media : uiMedias) {
         freshMedias.add(FreshMedia.TRANSFORMER.transformFrom(media));
      }
      VcrFilmEditDraft originEditDraft = new VcrFilmEditDraft(new ArrayList((Collection)work.getTagList()), new ArrayList((Collection)work.getMentionList()), work.getAlbumId(), work.getAlbumName(), work.isFree() ? 1 : 2, work.getTextContent(), new ArrayList((Collection)freshMedias), work.getId());
      this.getViewModel().setOriginEditDraft(originEditDraft);
      return originEditDraft;
   }

   @Override
   protected void onShowingWorkEditorFragment(VcrFilmEditDraft originEditDraft) {
      Intrinsics.checkParameterIsNotNull(originEditDraft, "originEditDraft");
      VcrFilmModifyEditorFragment fragment = VcrFilmModifyEditorFragment.Companion.newInstance(originEditDraft);
      fragment.setListener((CommonEditorFragment.Listener)this);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
      NewBaseFragment.addBy$default((NewBaseFragment)fragment, supportFragmentManager, 0, false, false, 14, (Object)null);
   }

   // Lists are compared through their JSON form; mentions only by their ids.
   @Override
   protected boolean hasAnyFieldBeenModified(VcrFilmEditDraft finalEditDraft) {
      Intrinsics.checkParameterIsNotNull(finalEditDraft, "finalEditDraft");
      VcrFilmEditDraft originEditDraft = this.getViewModel().getOriginEditDraft();
      Gson gson = new Gson();
      Iterable<UiOrigin> finalMentions = (Iterable<UiOrigin>)finalEditDraft.getMentions();
      List<String> finalMentionLiveIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finalMentions, 10));
      for (UiOrigin origin : finalMentions) {
         finalMentionLiveIds.add(origin.getId());
      }

      Iterable<UiOrigin> originMentions = (Iterable<UiOrigin>)originEditDraft.getMentions();
      List<String> originMentionLiveIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(originMentions, 10));
      for (UiOrigin origin : originMentions) {
         originMentionLiveIds.add(origin.getId());
      }

      boolean modified;
      if (!Intrinsics.areEqual(finalEditDraft.getAlbumId(), originEditDraft.getAlbumId()) || finalEditDraft.getSubLevel() != originEditDraft.getSubLevel() || !Intrinsics.areEqual(finalEditDraft.getTextContent(), originEditDraft.getTextContent()) || !Intrinsics.areEqual(gson.toJson(finalMentionLiveIds), gson.toJson(originMentionLiveIds)) || !Intrinsics.areEqual(gson.toJson(finalEditDraft.getTags()), gson.toJson(originEditDraft.getTags())) || !Intrinsics.areEqual(gson.toJson(finalEditDraft.getFreshMedias()), gson.toJson(originEditDraft.getFreshMedias()))) {
         modified = true;
      } else {
         modified = false;
      }

      return modified;
   }

   // Unchanged fields are left null (sub level 0) in the diff.
   @Override
   protected VcrFilmEditDiff getDraftDiffCompareToOrigin(VcrFilmEditDraft finalEditDraft) {
      Intrinsics.checkParameterIsNotNull(finalEditDraft, "finalEditDraft");
      VcrFilmEditDraft originEditDraft = this.getViewModel().getOriginEditDraft();
      String changedAlbumId = Intrinsics.areEqual(finalEditDraft.getAlbumId(), originEditDraft.getAlbumId()) ^ true ? finalEditDraft.getAlbumId() : null;
      int changedSubLevel = finalEditDraft.getSubLevel() != originEditDraft.getSubLevel() ? finalEditDraft.getSubLevel() : 0;
      String changedTextContent = Intrinsics.areEqual(finalEditDraft.getTextContent(), originEditDraft.getTextContent()) ^ true ? finalEditDraft.getTextContent() : null;
      Gson gson = new Gson();
      Iterable<UiOrigin> finalMentions = (Iterable<UiOrigin>)finalEditDraft.getMentions();
      List<String> finalMentionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finalMentions, 10));
      for (UiOrigin origin : finalMentions) {
         finalMentionIds.add(origin.getId());
      }
      String finalEditDraftMentionsJson = gson.toJson(finalMentionIds);
      Iterable<UiOrigin> originMentions = (Iterable<UiOrigin>)originEditDraft.getMentions();
      List<String> originMentionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(originMentions, 10));
      for (UiOrigin origin : originMentions) {
         originMentionIds.add(origin.getId());
      }
      String originEditDraftMentionsJson = gson.toJson(originMentionIds);
      ArrayList<UiOrigin> changedMentions;
      if (Intrinsics.areEqual(finalEditDraftMentionsJson, originEditDraftMentionsJson) ^ true) {
         changedMentions = finalEditDraft.getMentions();
      } else {
         changedMentions = null;
      }

      return new VcrFilmEditDiff(originEditDraft.getWorkId(), Intrinsics.areEqual(gson.toJson(finalEditDraft.getTags()), gson.toJson(originEditDraft.getTags())) ^ true ? finalEditDraft.getTags() : null, changedAlbumId, changedSubLevel, changedTextContent, Intrinsics.areEqual(gson.toJson(finalEditDraft.getFreshMedias()), gson.toJson(originEditDraft.getFreshMedias())) ^ true ? finalEditDraft.getFreshMedias() : null, changedMentions);
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      if (savedInstanceState != null) {
         Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(android.R.id.content);
         if (currentFragment instanceof VcrFilmModifyEditorFragment) {
            ((VcrFilmModifyEditorFragment)currentFragment).setListener((CommonEditorFragment.Listener)this);
            return;
         }
      }

   }

   private final VcrFilmModifyViewModel getViewModel() {
      return (VcrFilmModifyViewModel)this.viewModel$delegate.getValue();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }
}
