/*
 * An editor fragment for modifying an existing picture work. It reuses PictureEditorFragment and
 * changes only the top bar title and the label of the done button. Companion.newInstance copies
 * the fields of a PictureEditDraft into the fragment's argument Bundle. View lookups go through a
 * map keyed by id, which is emptied when the view is destroyed.
 */
package xxx.inner.android.work.graphic.picture;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.inner.android.R;

public final class PictureModifyEditorFragment extends PictureEditorFragment {
    private final Lazy topBarTitleText;
    private HashMap viewCache;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    protected String getTopBarTitleText() {
        // The title comes from a string resource and is resolved on first call rather than in the
        // constructor, because getString needs the fragment to be attached.
        return (String) this.topBarTitleText.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup and replaces the inherited done button label with the
        // modify-complete text.
        AppCompatButton button = (AppCompatButton) this.findCachedView(R.id.done_to_finish_ac_btn);
        String buttonText = this.getString(R.string.work_modify_complete_btn_txt);
        button.setText((CharSequence) buttonText);
    }

    @Override
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss triggers findViewById on the root. A null result is also stored, but get returns
        // null for it again, so an id that is absent is searched for on every call.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // With no root view there is nothing to search, so null is returned and nothing is
                // cached.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops views from the destroyed hierarchy from being returned
        // after the view is recreated.
        this._$_clearFindViewByIdCache();
    }

    public PictureModifyEditorFragment() {
        this.topBarTitleText = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return PictureModifyEditorFragment.this.getString(R.string.work_modify_picture_title);
            }
        });
    }

    public static final class Companion {
        /**
         * Each draft field goes into the arguments under its own key. For example, a draft with
         * downloadableId 1 gives "downloadableId" = 1, and its text content is stored under
         * "text".
         */
        public final PictureModifyEditorFragment newInstance(PictureEditDraft editDraft) {
            PictureModifyEditorFragment fragment = new PictureModifyEditorFragment();
            Bundle arguments = new Bundle();
            arguments.putString("text", editDraft.getTextContent());
            arguments.putStringArrayList("tags", editDraft.getTags());
            arguments.putString("albumId", editDraft.getAlbumId());
            arguments.putString("albumName", editDraft.getAlbumName());
            arguments.putInt("subLevel", editDraft.getSubLevel());
            arguments.putParcelableArrayList("mentions", editDraft.getMentions());
            arguments.putParcelableArrayList("freshMedias", editDraft.getFreshMedias());
            arguments.putInt("downloadableId", editDraft.getDownloadableId());
            fragment.setArguments((Bundle) arguments);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
