package app.inner.android.tag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.aa;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import c.m_2;
import c.z;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.ag;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.explore.ExploreAlbumAdapter;

@m_2(a = {1, 1, 16}, b = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001f2\u00020\u0001:\u0001\u001fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0007\u001a\u00020\bJ&\u0010\u0014\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0016\u001a\u00020\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016J\b\u0010\u001c\u001a\u00020\u0013H\u0016J\u001a\u0010\u001d\u001a\u00020\u00132\u0006\u0010\u001e\u001a\u00020\u00152\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\u000f\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006 ", c = {"Lxxx/inner/android/tag/TagAlbumFragment;",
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
	private HashMap viewCache60;

    private final TagAlbumViewModel viewModel = new TagAlbumViewModel();
    private final c.g_2 tagViewModelDelegate = aa.a(this, c.g.b.v.b(TagBrowseViewModel.class), (c.g.a.a_2) new ViewModelStoreLazy(this), (c.g.a.a_2) new ViewModelFactoryLazy(this));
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
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache60;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void i() {
        super.i();
        clearFindViewByIdCache();
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache60 == null) {
            this.viewCache60 = new HashMap();
        }
        View view = (View) this.viewCache60.get(Integer.valueOf(i));
        if (view == null) {
            View fragmentView = J();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(i);
            this.viewCache60.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @m_2(a = {1, 1, 16}, b = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\t", c = {"Lxxx/inner/android/tag/TagAlbumFragment$Companion;",
            "", "()V", "INIT_TAG_TYPE", "", "newInstance", "Lxxx/inner/android/tag/TagAlbumFragment;", "type", "",
            "app_qh360Release"})
    public static final class Companion {

        private Companion() {
        }

        public Companion(c.g.b.g_2 marker) {
            this();
        }

        public final TagAlbumFragment newInstance(int type) {
            TagAlbumFragment tagAlbumsFragment = new TagAlbumFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("init_tag_type", type);
            tagAlbumsFragment.g(bundle);
            return tagAlbumsFragment;
        }
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        c.g.b.l.c(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.tag_frag_album_list, viewGroup, false);
        this.viewModel.setCurrentModuleId(getTagViewModel().getCurrentModuleId());
        Bundle secondBundle = n();
        this.type = secondBundle != null ? secondBundle.getInt("init_tag_type") : 1;
        c.g.b.l.a(inflate, "view");
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(ViewIds.Id.tag_album_rv);
        if (recyclerView.isLaidOut()) {
            List<UiAlbum> list = (List) getViewModel(this).getExploreObjectList().a();
            if (list == null) {
                list = c.a.k.a();
            }
            View recyclerAsView = (View) recyclerView;
            int width = (recyclerAsView.getWidth() - recyclerAsView.getPaddingStart()) - recyclerAsView.getPaddingEnd();
            androidx.fragment.app.e_2 requireActivity = t();
            c.g.b.l.a(requireActivity, "requireActivity()");
            setAlbumAdapter(this, new ExploreAlbumAdapter(list, width, (Activity) requireActivity, getCompositeDisposable()));
            ExploreAlbumAdapter exploreAlbumAdapter = getAlbumAdapter(this);
            if (exploreAlbumAdapter != null) {
                @m_2(a = {1, 1, 16}, b = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", c = {"<anonymous>",
                        "", "invoke", "xxx/inner/android/tag/TagAlbumFragment$onCreateView$1$1"})
				final class LoadAlbumsAction extends c.g.b.m implements c.g.a.a_2 {
					LoadAlbumsAction() {
						super(0);
					}

					@Override
					public Object a() {
						refreshAlbums();
						return z.a;
					}

					public final void refreshAlbums() {
						TagAlbumViewModel viewModel = getViewModel(TagAlbumFragment.this);
						Activity activity = (Activity) TagAlbumFragment.this.s();
						int tagType = getType(TagAlbumFragment.this);
						viewModel.loadMoreAlbumExplore(activity, tagType, getSortType(TagAlbumFragment.this));
					}
				}

				exploreAlbumAdapter.setOnLoadingMoreListener((c.g.a.a_2) new LoadAlbumsAction());
            }
            recyclerView.setAdapter((RecyclerView.a_2) getAlbumAdapter(this));
        } else {
            // The adapter needs the list width, so wait for the first layout pass.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new AlbumLayoutListener(recyclerView, this));
        }
        return inflate;
    }

    @Override
    public void a(View view, Bundle bundle) {
        c.g.b.l.c(view, "view");
        super.a(view, bundle);
        LiveData exploreObjectList = this.viewModel.getExploreObjectList();
        NonNullMediatorLiveData mediatorLiveData = new NonNullMediatorLiveData<>();
        mediatorLiveData.a(exploreObjectList, (androidx.lifecycle.v) new LiveDataObserver(mediatorLiveData));
        androidx.lifecycle.n lifecycleOwner = (androidx.lifecycle.n) this;
        mediatorLiveData.a(lifecycleOwner, (androidx.lifecycle.v) new androidx.lifecycle.v() {
            @Override
            public final void a(Object obj) {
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
                            albumAdapter2.setAlbumList(list, (ag) TagAlbumFragment.this);
                        }
                    }
                    ImageView imageView = (ImageView) view.findViewById(ViewIds.Id.data_noting_iv);
                    c.g.b.l.a(imageView, "view.data_noting_iv");
                    imageView.setVisibility(list.isEmpty() ? 0 : 8);
                }
            }
        });
        LiveData loadMoreState = this.viewModel.getLoadMoreState();
        NonNullMediatorLiveData mediatorLiveData2 = new NonNullMediatorLiveData<>();
        mediatorLiveData2.a(loadMoreState, (androidx.lifecycle.v) new LiveDataObserver(mediatorLiveData2));
        mediatorLiveData2.a(lifecycleOwner, (androidx.lifecycle.v) new androidx.lifecycle.v() {
            @Override
            public final void a(Object obj) {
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
    public void L() {
        super.L();
        if (this.firstLoad) {
            TagAlbumViewModel.refreshAlbumExplore$default(this.viewModel, (Activity) s(), this.type, this.sortType, null, 8, null);
            this.firstLoad = false;
        }
    }

    public final void changeNowSort(int i) {
        if (i != this.sortType) {
            this.sortType = i;
            this.viewModel.changeNowSort(this.type, i, (Activity) s());
            View rootView = J();
            if (rootView != null) {
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ViewIds.Id.tag_album_rv);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    private final TagBrowseViewModel getTagViewModel() {
        return (TagBrowseViewModel) this.tagViewModelDelegate.b();
    }
}
