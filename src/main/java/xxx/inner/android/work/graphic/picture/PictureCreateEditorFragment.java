package xxx.inner.android.work.graphic.picture;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.inner.android.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Editor fragment shown while creating a new picture work.
 */
@Metadata(mv = {1, 1, 16}, d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000E\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u0000 \u000F2\u00020\u0001:\u0001\u000FB\u0005\u00A2\u0006\u0002\u0010\u0002J\u001A\u0010\t\u001A\u00020\n2\u0006\u0010\u000B\u001A\u00020\f2\b\u0010\r\u001A\u0004\u0018\u00010\u000EH\u0017R\u001B\u0010\u0003\u001A\u00020\u00048TX\u0094\u0084\u0002\u00A2\u0006\f\n\u0004\b\u0007\u0010\b\u001A\u0004\b\u0005\u0010\u0006\u00A8\u0006\u0010"}, d2 = {"Lxxx/inner/android/work/graphic/picture/PictureCreateEditorFragment;", "Lxxx/inner/android/work/graphic/picture/PictureEditorFragment;", "()V", "topBarTitleText", "", "getTopBarTitleText", "()Ljava/lang/String;", "topBarTitleText$delegate", "Lkotlin/Lazy;", "onViewCreated", "", "view", "Landroid/view/View;", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_qh360Release"})
public final class PictureCreateEditorFragment extends PictureEditorFragment
{

    private final Lazy topBarTitleLazy = LazyKt.lazy(
            (Function0<String>) () -> getString(R.string.work_create_picture_title));
    private HashMap finish;
    public static final PictureCreateEditorFragment.Companion Companion = new PictureCreateEditorFragment.Companion((DefaultConstructorMarker) null);

    @Override
    protected String getTopBarTitleText() {
        return (String) this.topBarTitleLazy.getValue();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppCompatButton doneBtn = (AppCompatButton) this.findCachedView(R.id.done_to_finish_ac_btn);
        Intrinsics.checkExpressionValueIsNotNull(doneBtn, "done_to_finish_ac_btn");
        doneBtn.setText((CharSequence) this.getString(R.string.work_create_finished_btn_txt));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.finish != null) {
            this.finish.clear();
        }

    }

    @Override
    public View findCachedView(int viewId) {
        if (this.finish == null) {
            this.finish = new HashMap();
        }

        View view;
        view = (View) this.finish.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.finish.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00A2\u0006\u0002\u0010\u0002J\u000E\u0010\u0003\u001A\u00020\u00042\u0006\u0010\u0005\u001A\u00020\u0006\u00A8\u0006\u0007"}, d2 = {"Lxxx/inner/android/work/graphic/picture/PictureCreateEditorFragment$Companion;", "", "()V", "newInstance", "Lxxx/inner/android/work/graphic/picture/PictureCreateEditorFragment;", "editDraft", "Lxxx/inner/android/work/graphic/picture/PictureEditDraft;", "app_qh360Release"})
    public static final class Companion {

        @NotNull
        public final PictureCreateEditorFragment newInstance(@NotNull PictureEditDraft editDraft) {
            Intrinsics.checkParameterIsNotNull(editDraft, "editDraft");
            PictureCreateEditorFragment fragment = new PictureCreateEditorFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", editDraft.getTextContent());
            bundle.putStringArrayList("tags", editDraft.getTags());
            bundle.putString("albumId", editDraft.getAlbumId());
            bundle.putString("albumName", editDraft.getAlbumName());
            bundle.putInt("subLevel", editDraft.getSubLevel());
            bundle.putParcelableArrayList("mentions", editDraft.getMentions());
            bundle.putParcelableArrayList("freshMedias", editDraft.getFreshMedias());
            bundle.putInt("downloadableId", editDraft.getDownloadableId());
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
