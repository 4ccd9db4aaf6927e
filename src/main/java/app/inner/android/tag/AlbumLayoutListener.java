package app.inner.android.tag;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.List;

import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.explore.ExploreAlbumAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1",
        "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class AlbumLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final TagAlbumFragment fragment;

	public AlbumLayoutListener(View view, TagAlbumFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        RecyclerView recyclerView = (RecyclerView) this.view;
        TagAlbumFragment tagFragment = this.fragment;
        List<UiAlbum> list = (List) TagAlbumFragment.getViewModel(tagFragment).getExploreObjectList().getValue();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        View recyclerAsView = (View) recyclerView;
        int width = (recyclerAsView.getWidth() - recyclerAsView.getPaddingStart()) - recyclerAsView.getPaddingEnd();
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        TagAlbumFragment.setAlbumAdapter(tagFragment, new ExploreAlbumAdapter(list, width, (Activity) requireActivity, fragment.getCompositeDisposable()));
        ExploreAlbumAdapter albumAdapter = TagAlbumFragment.getAlbumAdapter(fragment);
        if (albumAdapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>",
                    "", "invoke", "xxx/inner/android/tag/TagAlbumFragment$onCreateView$1$1"})
            final class LayoutLoadAction extends Lambda implements Function0 {
                LayoutLoadAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    refreshAlbums();
                    return Unit.INSTANCE;
                }

                public final void refreshAlbums() {
                    TagAlbumViewModel viewModel = TagAlbumFragment.getViewModel(fragment);
                    Activity activity = (Activity) fragment.getActivity();
                    int tagType = TagAlbumFragment.getType(fragment);
                    viewModel.loadMoreAlbumExplore(activity, tagType, TagAlbumFragment.getSortType(fragment));
                }
            }

            albumAdapter.setOnLoadingMoreListener(new LayoutLoadAction());
        }
        recyclerView.setAdapter((RecyclerView.Adapter) TagAlbumFragment.getAlbumAdapter(fragment));
    }
}
