package xxx.inner.android.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import c.Metadata;
import c.Unit;
import c.a.CollectionsKt;
import c.g.a.Function1;
import c.g.b.DefaultConstructorMarker;
import c.g.b.FunctionReference;
import c.g.b.Intrinsics;
import c.g.b.Reflection;
import c.l.KDeclarationContainer;

import b.a.Observable;
import b.a.b.Disposable;
import b.a.d.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.ExtensionsKt;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import app.inner.android.ResourceIds.ViewIds;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.mediaupload.ApiRxRequests;
import xxx.inner.android.entity.AlbumKt;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiAlbum;

@Metadata(a = {1, 1, 16}, b = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u001d2\u00020\u0001:\u0002\u001d\u001eB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u0013H\u0002J\b\u0010\u0015\u001a\u00020\u0013H\u0002J\u0010\u0010\u0016\u001a\u00020\u00132\u0006\u0010\u0017\u001a\u00020\u0006H\u0002J\u0012\u0010\u0018\u001a\u00020\u00132\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0014J\b\u0010\u001b\u001a\u00020\u001cH\u0002R\u001a\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0018\u00010\bR\u00020\0X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\t\u001a\u00020\nX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\r\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\n0\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f", c = {"Lxxx/inner/android/album/AlbumSelectActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "albums", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/entity/UiAlbum;", "mAdapter", "Lxxx/inner/android/album/AlbumSelectActivity$SelectAlbumAdapter;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "selectAlbumName", "selectAlbumType", "", "selectId", "selectedId", "finishAndReturnSelectedAlbum", "", "initData", "initView", "itemSelected", "uiAlbum", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "requestSelfAlbum", "Lio/reactivex/disposables/Disposable;", "Companion", "SelectAlbumAdapter", "app_qh360Release"})
public final class AlbumSelectActivity extends BaseActivity {
    private final String addToAlbumTitle;
    private final MutableLiveData<List<UiAlbum>> albums;
    private final MutableLiveData<String> selectId;
    private String selectAlbumName;
    private String selectedId;
    private int selectAlbumType;
    private SelectAlbumAdapter adapter;
    private HashMap cachedViews;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    protected String getScreenPageName() {
        return this.addToAlbumTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_acti_add_into_album);
        this.initData();
        this.initView();
    }

    private final void initData() {
        String selectedAlbumId = this.getIntent().getStringExtra("selectedAlbumId");
        Intrinsics.a((Object) selectedAlbumId, "intent.getStringExtra(KEY_SELECTED_ALBUM_ID)");
        this.selectedId = selectedAlbumId;
        this.selectAlbumType = this.getIntent().getIntExtra("albumType", MediaType.IMAGE.getV());
        this.selectId.b(this.selectedId);
        LiveData albumsSource = (LiveData) this.albums;
        NonNullMediatorLiveData nonNullAlbums = new NonNullMediatorLiveData<>();
        nonNullAlbums.a(albumsSource, (Observer) new ExtensionsKt.NonNullSourceObserver(nonNullAlbums));
        LifecycleOwner owner = (LifecycleOwner) this;
        nonNullAlbums.a(owner, (Observer) new Observer() {
            @Override
            public final void a(Object value) {
                if (value != null) {
                    List list = (List) value;
                    ImageView nothingView = (ImageView) AlbumSelectActivity.this._$_findCachedViewById(ViewIds.album_select_nothing_iv);
                    Intrinsics.a(nothingView, "album_select_nothing_iv");
                    nothingView.setVisibility(list.isEmpty() ? 0 : 8);
                    Intrinsics.a(list, "it");
                    Iterator iterator = ((Iterable) list).iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.a((Object) ((UiAlbum) found).getId(),
                            (Object) AlbumSelectActivity.access$getSelectedId$p(AlbumSelectActivity.this)));
                    UiAlbum album = (UiAlbum) found;
                    if (album != null) {
                        ObservableInt selected = album.isSelected();
                        if (selected != null) {
                            selected.b(1);
                        }
                    }
                    SelectAlbumAdapter selectAdapter = AlbumSelectActivity.access$getAdapter$p(AlbumSelectActivity.this);
                    if (selectAdapter != null) {
                        selectAdapter.setAlbumList(list);
                    }
                }
            }
        });
        LiveData selectIdSource = (LiveData) this.selectId;
        NonNullMediatorLiveData nonNullSelectId = new NonNullMediatorLiveData<>();
        nonNullSelectId.a(selectIdSource, (Observer) new ExtensionsKt.NonNullSourceObserver(nonNullSelectId));
        nonNullSelectId.a(owner, (Observer) new Observer() {
            @Override
            public final void a(Object value) {
                if (value != null) {
                    String id = (String) value;
                    TextView confirmView = (TextView) AlbumSelectActivity.this._$_findCachedViewById(ViewIds.album_more_action_d_tv);
                    Intrinsics.a(confirmView, "album_more_action_d_tv");
                    // confirm is enabled only when the selection differs from the initial album
                    confirmView.setEnabled(!Intrinsics.a((Object) id,
                            (Object) AlbumSelectActivity.access$getSelectedId$p(AlbumSelectActivity.this)));
                }
            }
        });
        b.a.h.a_2.a(this.requestSelfAlbum(), this.getCompositeDisposable());
    }

    private final void initView() {
        ImageButton backButton = (ImageButton) this._$_findCachedViewById(ViewIds.up_back_ibn);
        Intrinsics.a(backButton, "up_back_ibn");
        Observable<Unit> backClicks = com.a.a.c.a_2.a((View) backButton).b(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.a(backClicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable backDisposable = backClicks.b((Consumer) (new Consumer<Unit>() {
            @Override
            public final void a(Unit it) {
                AlbumSelectActivity.this.finish();
            }
        }));
        Intrinsics.a(backDisposable, "up_back_ibn.rxClicks().subscribe { finish() }");
        b.a.h.a_2.a(backDisposable, this.getCompositeDisposable());
        RecyclerView albumListView = (RecyclerView) this._$_findCachedViewById(ViewIds.album_select_rv);
        List emptyAlbums = CollectionsKt.a();
        Function1<UiAlbum, Unit> onItemSelected = (Function1) new ItemSelectedFunction(this);
        this.adapter = new SelectAlbumAdapter(emptyAlbums, onItemSelected);
        Intrinsics.a(albumListView, "it");
        albumListView.setAdapter((RecyclerView.Adapter) this.adapter);
        TextView confirmView = (TextView) this._$_findCachedViewById(ViewIds.album_more_action_d_tv);
        Intrinsics.a(confirmView, "album_more_action_d_tv");
        Observable<Unit> confirmClicks = com.a.a.c.a_2.a((View) confirmView).b(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.a(confirmClicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable confirmDisposable = confirmClicks.b((Consumer) (new Consumer<Unit>() {
            @Override
            public final void a(Unit it) {
                AlbumSelectActivity.access$confirmSelection(AlbumSelectActivity.this);
            }
        }));
        Intrinsics.a(confirmDisposable, "album_more_action_d_tv.r\u2026turnSelectedAlbum()\n    }");
        b.a.h.a_2.a(confirmDisposable, this.getCompositeDisposable());
    }

    private final void toggleAlbumSelection(UiAlbum uiAlbum) {
        Iterable<UiAlbum> currentAlbums = this.albums.a();
        if(currentAlbums != null) {
            Iterator<UiAlbum> iterator = currentAlbums.iterator();

            while(iterator.hasNext()) {
                UiAlbum element = iterator.next();
                element.isSelected().b(0);
            }
        }

        if(Intrinsics.a((Object) uiAlbum.getId(), (Object) this.selectId.a())) {
            this.selectId.b("");
            this.selectAlbumName = "";
            uiAlbum.isSelected().b(0);
        } else {
            this.selectId.b(uiAlbum.getId());
            this.selectAlbumName = uiAlbum.getName();
            this.selectAlbumType = uiAlbum.getAlbumType();
            uiAlbum.isSelected().b(1);
        }

    }

    private final Disposable requestSelfAlbum() {
        Disposable disposable = ApiResponseProcessor.process(ApiNetServer.INSTANCE.getRxRequests().getSelfAlbums(this.selectAlbumType), (Activity) this)
                .a((Consumer) (new Consumer() {
            @Override
            public final void a(Object value) {
                ApiRxRequests.AlbumListResponse response = (ApiRxRequests.AlbumListResponse) value;
                MutableLiveData albumsData = AlbumSelectActivity.access$getAlbums$p(AlbumSelectActivity.this);
                List<ApiAlbum> apiAlbums = response.getAlbums();
                List<UiAlbum> uiAlbums;
                List distinctAlbums;
                if (apiAlbums != null && (uiAlbums = AlbumKt.toUiAlbumList(apiAlbums)) != null) {
                    // keep only the first album for each id
                    HashSet seenIds = new HashSet<>();
                    ArrayList uniqueAlbums = new ArrayList<>();
                    for (UiAlbum album : uiAlbums) {
                        if (seenIds.add(album.getId())) {
                            uniqueAlbums.add(album);
                        }
                    }
                    distinctAlbums = (List) uniqueAlbums;
                } else {
                    distinctAlbums = null;
                }
                albumsData.b(distinctAlbums);
            }
        }), (Consumer) (new ExtensionsKt.UnCaughtErrorConsumer()));
        Intrinsics.a(disposable, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
        return disposable;
    }

    private final void finishAndReturnSelectedAlbum() {
        Intent intent = new Intent();
        intent.putExtra("albumId", this.selectId.a());
        intent.putExtra("albumName", this.selectAlbumName);
        intent.putExtra("albumType", this.selectAlbumType);
        this.setResult(-1, intent);
        this.finish();
    }

    public static final String access$getSelectedId$p(AlbumSelectActivity activity) {
        return activity.selectedId;
    }

    public static final void access$selectAlbum(AlbumSelectActivity activity, UiAlbum uiAlbum) {
        activity.toggleAlbumSelection(uiAlbum);
    }

    public static final SelectAlbumAdapter access$getAdapter$p(AlbumSelectActivity activity) {
        return activity.adapter;
    }

    public static final void access$confirmSelection(AlbumSelectActivity activity) {
        activity.finishAndReturnSelectedAlbum();
    }

    public static final MutableLiveData access$getAlbums$p(AlbumSelectActivity activity) {
        return activity.albums;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public AlbumSelectActivity() {
        this.addToAlbumTitle = "添加到专辑";
        this.albums = new MutableLiveData<>();
        this.selectId = new MutableLiveData<>();
        this.selectAlbumName = "";
        this.selectId.b("");
        this.selectedId = "";
    }

    @Metadata(a = {1, 1, 16}, b = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B+\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0016\b\u0002\u0010\u0005\u001a\u0010\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u0004H\u0014R\u001c\u0010\u0005\u001a\u0010\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", c = {"Lxxx/inner/android/album/AlbumSelectActivity$SelectAlbumAdapter;",
            "Lxxx/inner/android/album/UiAlbumAdapter;", "albumList", "", "Lxxx/inner/android/entity/UiAlbum;",
            "itemRemoveListener", "Lkotlin/Function1;", "",
            "(Lxxx/inner/android/album/AlbumSelectActivity;Ljava/util/List;Lkotlin/jvm/functions/Function1;)V",
            "itemClicked", "album", "app_qh360Release"})
    public final class SelectAlbumAdapter extends UiAlbumAdapter {
        private final Function1<UiAlbum, Unit> itemRemoveListener;

        @Override
        protected void itemClicked(UiAlbum album) {
            Intrinsics.c(album, "album");
            Function1<UiAlbum, Unit> listener = this.itemRemoveListener;
            if(listener != null) {
                Unit result = listener.b(album);
            }

        }

        public SelectAlbumAdapter(List<UiAlbum> albumList, Function1<? super UiAlbum, Unit> itemRemoveListener) {
            super(albumList, (BaseActivity)AlbumSelectActivity.this);
            Intrinsics.c(albumList, "albumList");
            this.itemRemoveListener = (Function1<UiAlbum, Unit>) itemRemoveListener;
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b", c = {"Lxxx/inner/android/album/AlbumSelectActivity$Companion;",
            "", "()V", "KEY_ALBUM_ID", "", "KEY_ALBUM_NAME", "KEY_ALBUM_TYPE", "KEY_SELECTED_ALBUM_ID",
            "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", c = {"<anonymous>",
            "", "p1", "Lxxx/inner/android/entity/UiAlbum;", "Lkotlin/ParameterName;", "name", "uiAlbum", "invoke"})
    static final class ItemSelectedFunction extends FunctionReference implements Function1 {
        @Override
        public Object b(Object o) {
            invoke((UiAlbum) o);
            return Unit.a;
        }

        public final void invoke(UiAlbum p1) {
            Intrinsics.c(p1, "p1");
            AlbumSelectActivity.access$selectAlbum((AlbumSelectActivity)this.a, p1);
        }

        @Override
        public final String f() {
            return "itemSelected";
        }

        @Override
        public final KDeclarationContainer e() {
            return Reflection.b(AlbumSelectActivity.class);
        }

        @Override
        public final String h() {
            return "itemSelected(Lxxx/inner/android/entity/UiAlbum;)V";
        }

        ItemSelectedFunction(AlbumSelectActivity activity) {
            super(1, activity);
        }
    }
}
