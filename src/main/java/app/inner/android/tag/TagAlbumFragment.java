package app.inner.android.tag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.explore.ExploreAlbumAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001f2\u00020\u0001:\u0001\u001fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0007\u001a\u00020\bJ&\u0010\u0014\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0016\u001a\u00020\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016J\b\u0010\u001c\u001a\u00020\u0013H\u0016J\u001a\u0010\u001d\u001a\u00020\u00132\u0006\u0010\u001e\u001a\u00020\u00152\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\u000f\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lxxx/inner/android/tag/TagAlbumFragment;",
        "Lxxx/inner/android/BaseFragment;", "()V", "albumAdapter", "Lxxx/inner/android/explore/ExploreAlbumAdapter;",
        "firstLoad", "", "sortType", "", "tagViewModel", "Lxxx/inner/android/tag/TagBrowseViewModel;",
        "getTagViewModel", "()Lxxx/inner/android/tag/TagBrowseViewModel;", "tagViewModel$delegate", "Lkotlin/Lazy;",
        "type", "viewModel", "Lxxx/inner/android/tag/TagAlbumViewModel;", "changeNowSort", "", "onCreateView",
        "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;",
        "savedInstanceState", "Landroid/os/Bundle;", "onResume", "onViewCreated", "view", "Companion",
        "app_qh360Release"})
public final class TagAlbumFragment extends BaseFragment
{

	public static final Companion Companion = new Companion(null);
	private HashMap viewCache;

    // The activity's view model of this tab (TagBrowseActivity refreshes it under the same key), set once the tab's type is read.
    private TagAlbumViewModel viewModel;
    private final Lazy tagViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagBrowseViewModel.class), (Function0) new ViewModelStoreLazy(this), (Function0) new ViewModelFactoryLazy(this));
    private int type;
    private boolean firstLoad = true;
    private ExploreAlbumAdapter albumAdapter;
    private int sortType = 1;

    // Accessors used by the layout listener and the load-more callbacks.
    public static final TagAlbumViewModel getViewModel(TagAlbumFragment fragment) {
        return fragment.viewModel;
    }

    public static final void setAlbumAdapter(TagAlbumFragment fragment, ExploreAlbumAdapter albumAdapter) {
        fragment.albumAdapter = albumAdapter;
    }

    public static final ExploreAlbumAdapter getAlbumAdapter(TagAlbumFragment fragment) {
        return fragment.albumAdapter;
    }

    public static final int getType(TagAlbumFragment fragment) {
        return fragment.type;
    }

    public static final int getSortType(TagAlbumFragment fragment) {
        return fragment.sortType;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lxxx/inner/android/tag/TagAlbumFragment$Companion;",
            "", "()V", "INIT_TAG_TYPE", "", "newInstance", "Lxxx/inner/android/tag/TagAlbumFragment;", "type", "",
            "app_qh360Release"})
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static TagAlbumFragment newInstance(int type) {
            TagAlbumFragment tagAlbumsFragment = new TagAlbumFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("init_tag_type", type);
            tagAlbumsFragment.setArguments(bundle);
            return tagAlbumsFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.tag_frag_album_list, viewGroup, false);
        Bundle secondBundle = getArguments();
        this.type = secondBundle != null ? secondBundle.getInt("init_tag_type") : 1;
        this.viewModel = new ViewModelProvider(requireActivity()).get("tag_album_" + this.type, TagAlbumViewModel.class);
        this.viewModel.setCurrentModuleId(getTagViewModel().getTagId());
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.tag_album_rv);
        if (recyclerView.isLaidOut()) {
            List<UiAlbum> list = (List) getViewModel(this).getExploreObjectList().getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            View recyclerAsView = (View) recyclerView;
            int width = (recyclerAsView.getWidth() - recyclerAsView.getPaddingStart()) - recyclerAsView.getPaddingEnd();
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            setAlbumAdapter(this, new ExploreAlbumAdapter(list, width, (Activity) requireActivity, getCompositeDisposable()));
            ExploreAlbumAdapter exploreAlbumAdapter = getAlbumAdapter(this);
            if (exploreAlbumAdapter != null) {
                @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>",
                        "", "invoke", "xxx/inner/android/tag/TagAlbumFragment$onCreateView$1$1"})
				final class LoadAlbumsAction extends Lambda implements Function0 {
					LoadAlbumsAction() {
						super(0);
					}

					@Override
					public Object invoke() {
						refreshAlbums();
						return Unit.INSTANCE;
					}

					public final void refreshAlbums() {
						TagAlbumViewModel viewModel = getViewModel(TagAlbumFragment.this);
						Activity activity = (Activity) TagAlbumFragment.this.getActivity();
						int tagType = getType(TagAlbumFragment.this);
						viewModel.loadMoreAlbumExplore(activity, tagType, getSortType(TagAlbumFragment.this));
					}
				}

				exploreAlbumAdapter.setOnLoadingMoreListener(new LoadAlbumsAction());
            }
            recyclerView.setAdapter((RecyclerView.Adapter) getAlbumAdapter(this));
        } else {
            // The adapter needs the list width, so wait for the first layout pass.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new AlbumLayoutListener(recyclerView, this));
        }
        return inflate;
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LiveData exploreObjectList = this.viewModel.getExploreObjectList();
        NonNullMediatorLiveData mediatorLiveData = new NonNullMediatorLiveData<>();
        mediatorLiveData.addSource(exploreObjectList, new LiveDataObserver(mediatorLiveData));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        mediatorLiveData.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                if (obj != null) {
                    List<UiAlbum> list = (List) obj;
                    if (getViewModel(TagAlbumFragment.this).getCurrentPage() == 1) {
                        ExploreAlbumAdapter albumAdapter = getAlbumAdapter(TagAlbumFragment.this);
                        if (albumAdapter != null) {
                            albumAdapter.setNewDataByNotifyWholeChange(list);
                        }
                    } else {
                        ExploreAlbumAdapter albumAdapter2 = getAlbumAdapter(TagAlbumFragment.this);
                        if (albumAdapter2 != null) {
                            albumAdapter2.setAlbumList(list, (CoroutineScope) TagAlbumFragment.this);
                        }
                    }
                    ImageView imageView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkNotNullExpressionValue(imageView, "view.data_noting_iv");
                    imageView.setVisibility(list.isEmpty() ? 0 : 8);
                }
            }
        });
        LiveData loadMoreState = this.viewModel.getLoadMoreState();
        NonNullMediatorLiveData mediatorLiveData2 = new NonNullMediatorLiveData<>();
        mediatorLiveData2.addSource(loadMoreState, new LiveDataObserver(mediatorLiveData2));
        mediatorLiveData2.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                if (obj != null) {
                    LoadMoreAdapter.LoadMoreState loadMoreState = (LoadMoreAdapter.LoadMoreState) obj;
                    ExploreAlbumAdapter albumAdapter = getAlbumAdapter(TagAlbumFragment.this);
                    if (albumAdapter != null) {
                        albumAdapter.setLoadMoreState(loadMoreState);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            this.viewModel.refreshAlbumExplore((Activity) getActivity(), this.type, this.sortType, null);
            this.firstLoad = false;
        }
    }

    public final void changeNowSort(int i) {
        if (i != this.sortType) {
            this.sortType = i;
            this.viewModel.changeNowSort(this.type, i, (Activity) getActivity());
            View rootView = getView();
            if (rootView != null) {
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.tag_album_rv);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    private final TagBrowseViewModel getTagViewModel() {
        return (TagBrowseViewModel) this.tagViewModelDelegate.getValue();
    }
}
