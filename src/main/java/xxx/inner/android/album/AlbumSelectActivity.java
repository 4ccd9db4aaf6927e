package xxx.inner.android.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.entity.AlbumKt;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiAlbum;

@Metadata(mv = {1, 1, 16}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u001d2\u00020\u0001:\u0002\u001d\u001eB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u0013H\u0002J\b\u0010\u0015\u001a\u00020\u0013H\u0002J\u0010\u0010\u0016\u001a\u00020\u00132\u0006\u0010\u0017\u001a\u00020\u0006H\u0002J\u0012\u0010\u0018\u001a\u00020\u00132\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0014J\b\u0010\u001b\u001a\u00020\u001cH\u0002R\u001a\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0018\u00010\bR\u00020\0X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\t\u001a\u00020\nX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\r\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\n0\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f", d2 = {"Lxxx/inner/android/album/AlbumSelectActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "albums", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/entity/UiAlbum;", "mAdapter", "Lxxx/inner/android/album/AlbumSelectActivity$SelectAlbumAdapter;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "selectAlbumName", "selectAlbumType", "", "selectId", "selectedId", "finishAndReturnSelectedAlbum", "", "initData", "initView", "itemSelected", "uiAlbum", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "requestSelfAlbum", "Lio/reactivex/disposables/Disposable;", "Companion", "SelectAlbumAdapter", "app_qh360Release"})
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
    public String getScreenPageName() {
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
        // a work in no album comes with no id: nothing is selected then
        this.selectedId = selectedAlbumId == null ? "" : selectedAlbumId;
        this.selectAlbumType = this.getIntent().getIntExtra("albumType", MediaType.IMAGE.getV());
        this.selectId.setValue(this.selectedId);
        LiveData albumsSource = (LiveData) this.albums;
        NonNullMediatorLiveData nonNullAlbums = new NonNullMediatorLiveData<>();
        nonNullAlbums.addSource(albumsSource, new LiveDataObserver(nonNullAlbums));
        LifecycleOwner owner = this;
        nonNullAlbums.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    ImageView nothingView = (ImageView) AlbumSelectActivity.this._$_findCachedViewById(R.id.album_select_nothing_iv);
                    Intrinsics.checkExpressionValueIsNotNull(nothingView, "album_select_nothing_iv");
                    nothingView.setVisibility(list.isEmpty() ? 0 : 8);
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    Iterator iterator = ((Iterable) list).iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual((Object) ((UiAlbum) found).getId(),
                            (Object) AlbumSelectActivity.access$getSelectedId$p(AlbumSelectActivity.this)));
                    UiAlbum album = (UiAlbum) found;
                    if (album != null) {
                        ObservableBoolean selected = album.isSelected();
                        if (selected != null) {
                            selected.set(true);
                        }
                    }
                    SelectAlbumAdapter selectAdapter = AlbumSelectActivity.access$getAdapter$p(AlbumSelectActivity.this);
                    if (selectAdapter != null) {
                        selectAdapter.setNewAlbumList(list);
                    }
                }
            }
        });
        LiveData selectIdSource = (LiveData) this.selectId;
        NonNullMediatorLiveData nonNullSelectId = new NonNullMediatorLiveData<>();
        nonNullSelectId.addSource(selectIdSource, new LiveDataObserver(nonNullSelectId));
        nonNullSelectId.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    String id = (String) value;
                    TextView confirmView = (TextView) AlbumSelectActivity.this._$_findCachedViewById(R.id.album_more_action_d_tv);
                    Intrinsics.checkExpressionValueIsNotNull(confirmView, "album_more_action_d_tv");
                    // confirm is enabled only when the selection differs from the initial album
                    confirmView.setEnabled(!Intrinsics.areEqual((Object) id,
                            (Object) AlbumSelectActivity.access$getSelectedId$p(AlbumSelectActivity.this)));
                }
            }
        });
        DisposableKt.addTo(this.requestSelfAlbum(), this.getCompositeDisposable());
    }

    private final void initView() {
        ImageButton backButton = (ImageButton) this._$_findCachedViewById(R.id.up_back_ibn);
        Intrinsics.checkExpressionValueIsNotNull(backButton, "up_back_ibn");
        Observable<Unit> backClicks = RxView.clicks((View) backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(backClicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable backDisposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                AlbumSelectActivity.this.finish();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(backDisposable, "up_back_ibn.rxClicks().subscribe { finish() }");
        DisposableKt.addTo(backDisposable, this.getCompositeDisposable());
        RecyclerView albumListView = (RecyclerView) this._$_findCachedViewById(R.id.album_select_rv);
        List emptyAlbums = CollectionsKt.emptyList();
        Function1<UiAlbum, Unit> onItemSelected = (Function1) new ItemSelectedFunction(this);
        this.adapter = new SelectAlbumAdapter(emptyAlbums, onItemSelected);
        Intrinsics.checkExpressionValueIsNotNull(albumListView, "it");
        albumListView.setAdapter((RecyclerView.Adapter) this.adapter);
        TextView confirmView = (TextView) this._$_findCachedViewById(R.id.album_more_action_d_tv);
        Intrinsics.checkExpressionValueIsNotNull(confirmView, "album_more_action_d_tv");
        Observable<Unit> confirmClicks = RxView.clicks((View) confirmView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(confirmClicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable confirmDisposable = confirmClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                AlbumSelectActivity.access$confirmSelection(AlbumSelectActivity.this);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(confirmDisposable, "album_more_action_d_tv.r\u2026turnSelectedAlbum()\n    }");
        DisposableKt.addTo(confirmDisposable, this.getCompositeDisposable());
    }

    private final void toggleAlbumSelection(UiAlbum uiAlbum) {
        Iterable<UiAlbum> currentAlbums = this.albums.getValue();
        if(currentAlbums != null) {
            Iterator<UiAlbum> iterator = currentAlbums.iterator();

            while(iterator.hasNext()) {
                UiAlbum element = iterator.next();
                element.isSelected().set(false);
            }
        }

        if(Intrinsics.areEqual((Object) uiAlbum.getId(), (Object) this.selectId.getValue())) {
            this.selectId.setValue("");
            this.selectAlbumName = "";
            uiAlbum.isSelected().set(false);
        } else {
            this.selectId.setValue(uiAlbum.getId());
            this.selectAlbumName = uiAlbum.getName();
            this.selectAlbumType = uiAlbum.getAlbumType();
            uiAlbum.isSelected().set(true);
        }

    }

    private final Disposable requestSelfAlbum() {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listAlbumsByCreateOrModifyBlog(this.selectAlbumType), (Activity) this)
                .subscribe(new Consumer() {
            @Override
            public final void accept(Object value) {
                ApiRxRequests.CommonAlbumListWrap response = (ApiRxRequests.CommonAlbumListWrap) value;
                MutableLiveData albumsData = AlbumSelectActivity.access$getAlbums$p(AlbumSelectActivity.this);
                List<ApiAlbum> apiAlbums = response.getApiAlbums();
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
                albumsData.setValue(distinctAlbums);
            }
        }, (Consumer) (new ErrorConsumer()));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
        return disposable;
    }

    private final void finishAndReturnSelectedAlbum() {
        Intent intent = new Intent();
        intent.putExtra("albumId", this.selectId.getValue());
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
        this.selectId.setValue("");
        this.selectedId = "";
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B+\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0016\b\u0002\u0010\u0005\u001a\u0010\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u0004H\u0014R\u001c\u0010\u0005\u001a\u0010\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lxxx/inner/android/album/AlbumSelectActivity$SelectAlbumAdapter;",
            "Lxxx/inner/android/album/UiAlbumAdapter;", "albumList", "", "Lxxx/inner/android/entity/UiAlbum;",
            "itemRemoveListener", "Lkotlin/Function1;", "",
            "(Lxxx/inner/android/album/AlbumSelectActivity;Ljava/util/List;Lkotlin/jvm/functions/Function1;)V",
            "itemClicked", "album", "app_qh360Release"})
    public final class SelectAlbumAdapter extends UiAlbumAdapter {
        private final Function1<UiAlbum, Unit> itemRemoveListener;

        @Override
        protected void itemClicked(UiAlbum album) {
            Intrinsics.checkParameterIsNotNull(album, "album");
            Function1<UiAlbum, Unit> listener = this.itemRemoveListener;
            if(listener != null) {
                listener.invoke(album);
            }

        }

        public SelectAlbumAdapter(List<UiAlbum> albumList, Function1<? super UiAlbum, Unit> itemRemoveListener) {
            super(albumList, (BaseActivity)AlbumSelectActivity.this);
            Intrinsics.checkParameterIsNotNull(albumList, "albumList");
            this.itemRemoveListener = (Function1<UiAlbum, Unit>) itemRemoveListener;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lxxx/inner/android/album/AlbumSelectActivity$Companion;",
            "", "()V", "KEY_ALBUM_ID", "", "KEY_ALBUM_NAME", "KEY_ALBUM_TYPE", "KEY_SELECTED_ALBUM_ID",
            "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
            "", "p1", "Lxxx/inner/android/entity/UiAlbum;", "Lkotlin/ParameterName;", "name", "uiAlbum", "invoke"})
    static final class ItemSelectedFunction extends FunctionReference implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((UiAlbum) o);
            return Unit.INSTANCE;
        }

        public final void invoke(UiAlbum p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            AlbumSelectActivity.access$selectAlbum((AlbumSelectActivity)this.receiver, p1);
        }

        @Override
        public final String getName() {
            return "itemSelected";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(AlbumSelectActivity.class);
        }

        @Override
        public final String getSignature() {
            return "itemSelected(Lxxx/inner/android/entity/UiAlbum;)V";
        }

        ItemSelectedFunction(AlbumSelectActivity activity) {
            super(1, activity);
        }
    }
}
