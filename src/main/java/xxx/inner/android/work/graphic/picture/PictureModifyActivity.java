/*
 * Turns an existing moment into an editable picture draft, shows the modify editor for it, and
 * later compares the user's final draft with that original to decide whether anything changed and
 * to build a diff that carries only the changed fields. transformWorkToOriginDraft has to run
 * first, because hasAnyFieldBeenModified and getDraftDiffCompareToOrigin both read the origin
 * draft it stores in the activity-scoped view model. List fields are compared by serializing both
 * sides with Gson and comparing the JSON strings. Mentions are first reduced to their ids, so only
 * the ids and their order decide equality.
 */
package xxx.inner.android.work.graphic.picture;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.inner.android.NewBaseFragment;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.work.graphic.CommonEditorFragment;
import xxx.inner.android.work.graphic.FreshMedia;
import xxx.inner.android.work.graphic.GWorkModifyActivity;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PictureModifyActivity
        extends GWorkModifyActivity<PictureEditDraft, PictureEditDiff>
{

    // View model scoped to this activity, created on first access
    private final Lazy viewModelLazy = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PictureModifyViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    /**
     * Reads through the lazy on each call; the instance comes from this activity's ViewModelStore,
     * so the origin draft kept in it survives configuration changes.
     */
    private PictureModifyViewModel getViewModel() {
        return (PictureModifyViewModel) viewModelLazy.getValue();
    }

    @Override
    protected PictureEditDraft transformWorkToOriginDraft(UiMoment work) {
        // Converts each UiMedia into a FreshMedia, then packs the moment into a draft. A free work
        // maps to sub level 1 and any other to 2. The downloadable flag is read from the first
        // media only, so the moment must have at least one media or get(0) throws.
        List tagsList = work.getTagList();
        List middleList = work.getUiMedias();
        // collectionSizeOrDefault only presizes the list to the media count.
        List freshList = new ArrayList(CollectionsKt.collectionSizeOrDefault(middleList, 10));
        for (Iterator iterator = middleList.iterator(); iterator.hasNext(); ) {
            UiMedia it = (UiMedia) iterator.next();
            freshList.add(FreshMedia.TRANSFORMER.transformFrom(it));
        }
        PictureEditDraft originDraft = new PictureEditDraft(new ArrayList(tagsList), work.getAlbumId(),
                work.getAlbumName(), work.isFree() ? 1 : 2, work.getTextContent(),
                new ArrayList(freshList), new ArrayList(work.getMentionList()),
                ((UiMedia) work.getUiMedias().get(0)).getDownloadable() ? 1 : 0, work.getId());
        // The origin draft must be stored here before any comparison runs, since both comparison
        // methods read it back from the view model.
        getViewModel().setOriginDraft(originDraft);
        return originDraft;
    }

    @Override
    protected void onShowingWorkEditorFragment(PictureEditDraft originEditDraft) {
        PictureModifyEditorFragment fragment = PictureModifyEditorFragment.Companion.newInstance(originEditDraft);
        // Registers this activity as the editor's listener so that editor events reach it.
        fragment.setListener((CommonEditorFragment.Listener) this);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        NewBaseFragment.addBy$default(fragment, supportFragmentManager, 0, false, false, 14, null);
    }

    @Override
    protected boolean hasAnyFieldBeenModified(PictureEditDraft finalEditDraft) {
        // Returns true at the first differing field. Album id, sub level, downloadable flag and
        // text are compared directly; mention ids, tags and fresh medias are compared as JSON.
        // Example: origin tags ["a","b"] and final tags ["b","a"] give different JSON, so a pure
        // reordering counts as a change.
        PictureEditDraft originDraft = getViewModel().getOriginDraft();
        Gson gson = new Gson();

        Iterable list = (Iterable) finalEditDraft.getMentions();
        ArrayList mentionListWithFinalEditDraft = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            UiOrigin origin = (UiOrigin) iterator.next();
            mentionListWithFinalEditDraft.add(origin.getId());
        }
        List mentionList1 = (List) mentionListWithFinalEditDraft;


        Iterable iterable = (Iterable) originDraft.getMentions();
        ArrayList mentionListWithOriginDraft = (new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));

        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
            UiOrigin origin = (UiOrigin) iterator.next();
            mentionListWithOriginDraft.add(origin.getId());
        }
        List mentionList2 = (List) mentionListWithOriginDraft;
        return !Intrinsics.areEqual(finalEditDraft.getAlbumId(),
                originDraft.getAlbumId()) || finalEditDraft.getSubLevel()
                != originDraft.getSubLevel() || finalEditDraft.getDownloadableId()
                != originDraft.getDownloadableId() || !Intrinsics.areEqual(
                finalEditDraft.getTextContent(), originDraft.getTextContent()) || !Intrinsics.areEqual(
                gson.toJson((Object) mentionList1), gson.toJson((Object) mentionList2))
                || !Intrinsics
                .areEqual(gson.toJson((Object) finalEditDraft.getTags()),
                        gson.toJson((Object) originDraft.getTags())) || !Intrinsics
                .areEqual(gson.toJson((Object) finalEditDraft.getFreshMedias()),
                        gson.toJson((Object) originDraft.getFreshMedias()));
    }

    @Override
    protected PictureEditDiff getDraftDiffCompareToOrigin(PictureEditDraft finalEditDraft) {
        PictureEditDraft originDraft = getViewModel().getOriginDraft();
        // A null album id in the diff stands for an unchanged album.
        String albumId = null;
        if (!Intrinsics.areEqual(finalEditDraft.getAlbumId(), originDraft.getAlbumId())) {
            albumId = finalEditDraft.getAlbumId();
        }

        // 0 means the sub level is unchanged
        int subLevel = finalEditDraft.getSubLevel() == originDraft.getSubLevel() ? 0
                : finalEditDraft.getSubLevel();
        // -1 means the downloadable flag is unchanged
        int downloadableId = finalEditDraft.getDownloadableId() == originDraft.getDownloadableId() ? -1
                : finalEditDraft.getDownloadableId();

        // A null text in the diff likewise marks unchanged text.
        String textContent = null;
        if (!Intrinsics.areEqual(finalEditDraft.getTextContent(), originDraft.getTextContent())) {
            textContent = finalEditDraft.getTextContent();
        }

        Gson gson = new Gson();
        String finalTagsJson = gson.toJson(finalEditDraft.getTags());
        String originTagsJson = gson.toJson(originDraft.getTags());

        // As in hasAnyFieldBeenModified, only mention ids are compared. The diff itself carries
        // the full UiOrigin list when they differ.
        Iterable list = (Iterable) finalEditDraft.getMentions();
        ArrayList mentionListWithFinalEditDraft = (new ArrayList(CollectionsKt
                .collectionSizeOrDefault(list, 10)));
        Iterator finalIterator = list.iterator();

        while (finalIterator.hasNext()) {
            UiOrigin origin = (UiOrigin) finalIterator.next();
            mentionListWithFinalEditDraft.add(origin.getId());
        }

        String finalMentionsJson = gson
                .toJson((List) mentionListWithFinalEditDraft);

        Iterable iterable = (Iterable) originDraft.getMentions();
        ArrayList mentionListWithOriginDraft = new ArrayList(CollectionsKt
                .collectionSizeOrDefault(iterable, 10));
        Iterator originIterator = iterable.iterator();

        while (originIterator.hasNext()) {
            UiOrigin it = (UiOrigin) originIterator.next();
            mentionListWithOriginDraft.add(it.getId());
        }

        String originMentionsJson = gson.toJson((List) mentionListWithOriginDraft);


        // Each list field is either the final draft's list or null when unchanged. Example: origin
        // mentions with ids [5,7] and final mentions with ids [5,7,9] give different JSON, so the
        // diff carries all three final mentions; if both had [5,7], mentions stays null.
        ArrayList tags = !Intrinsics.areEqual(finalTagsJson, originTagsJson) ? finalEditDraft.getTags() : null;
        ArrayList mentions = !Intrinsics.areEqual(finalMentionsJson, originMentionsJson) ? finalEditDraft.getMentions()
                : null;
        ArrayList freshMedias = null;
        if (!Intrinsics
                .areEqual(gson.toJson(finalEditDraft.getFreshMedias()),
                        gson.toJson(originDraft.getFreshMedias()))) {
            freshMedias = finalEditDraft.getFreshMedias();
        }

        // The work id always comes from the origin draft, so the diff stays tied to the edited
        // work even when every other field is unchanged.
        return new PictureEditDiff(originDraft.getWorkId(), tags, albumId, subLevel, textContent, freshMedias, mentions, downloadableId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The super call runs first so that fragment state is restored before the editor is looked
        // up.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After recreation the restored fragment has no listener; only a
            // PictureModifyEditorFragment found in the content container gets this activity
            // reattached.
            if (fragment instanceof PictureModifyEditorFragment) {
                ((PictureModifyEditorFragment) fragment).setListener((CommonEditorFragment.Listener) this);
            }
        }
    }
}
