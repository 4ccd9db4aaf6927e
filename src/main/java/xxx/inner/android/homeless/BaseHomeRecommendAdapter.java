/*
 * Feeds a mixed recommendation list of user groups and moments into a load-more RecyclerView
 * adapter, choosing one of four row layouts per entry and binding each holder with its payload. It
 * also serves the moment menu actions that holders call back through WorkCommunicator: share,
 * report, shield, delete, pin, collect and moving a moment to another album. Each network action
 * goes through ApiResponseProcessor, and its subscription is added to the activity's
 * CompositeDisposable, so it ends when that disposable is cleared. Shield and delete hand the
 * matching entry to the onItemRemove callback instead of editing the list here. The album move
 * reads currentPosition and currentView, which must be set through their setters beforehand so
 * that the right row is refreshed.
 */
package xxx.inner.android.homeless;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import app.inner.android.com.database.AppDatabaseComponent;
import app.inner.android.com.database.CachedAlbum;

import app.inner.android.ActivityResult;
import app.inner.android.BaseActivity;
import app.inner.android.ComplainReportActivity;
import app.inner.android.CollectMomentErrorHandler;
import app.inner.android.DeleteMomentErrorHandler;
import app.inner.android.LoadNickNameErrorHandler;
import app.inner.android.ShieldMomentErrorHandler;
import app.inner.android.TopMomentErrorHandler;
import app.inner.android.AlbumBindErrorHandler;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import app.inner.android.RxForResultActivityLauncher;
import app.inner.android.R;
import xxx.inner.android.album.AlbumSelectActivity;
import xxx.inner.android.binding.MomentItemBaseBinding;
import xxx.inner.android.binding.MomentMediaBaseBinding;
import xxx.inner.android.binding.MomentItemBinding;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.AlbumContentType;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.HomeObject;
import xxx.inner.android.entity.RecommendUsers;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.homeless.viewholder.BaseMomentViewHolder;
import xxx.inner.android.homeless.viewholder.MomentArticleViewHolder;
import xxx.inner.android.homeless.viewholder.MomentCartoonViewHolder;
import xxx.inner.android.homeless.viewholder.MomentItemViewHolder;
import xxx.inner.android.homeless.viewholder.UsersViewHolder;
import xxx.inner.android.moment.WorkCommunicator;
import xxx.inner.android.share.work.WorkShareActivity;

/**
 * Holders get this adapter as their WorkCommunicator, so every menu action on a row arrives in one
 * of the onMoment methods below.
 */
public class BaseHomeRecommendAdapter extends LoadMoreAdapter<HomeObject.Ui> implements WorkCommunicator {

    /**
     * Host screen, used for inflating holders, starting activities and dialogs, response error
     * processing, and as the source of the disposable container.
     */
    private final BaseActivity activity;
    /**
     * Passed unchanged to the cartoon and generic moment holders; the article and users holders do
     * not receive it.
     */
    private final int rvContentWidth;
    /**
     * Called with the list entry once a shield or delete request succeeds; the entry is removed
     * from the data only by whatever this callback does.
     */
    private final Function1<HomeObject.Ui, Unit> onItemRemove;
    /**
     * Only the generic moment holder receives this callback.
     */
    private final Function1<UiMoment, Unit> onRefuseRecommendBtnClick;
    /**
     * Taken from the activity in the constructor, so every subscription made here is disposed
     * together with the activity's own.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Starts at -1, meaning no row is chosen; after an album move it is the start index passed to
     * notifyItemRangeChanged.
     */
    private int currentPosition;

    /**
     * The four ids are allocated in the constructor and compared in onCreateDataViewHolder and
     * getDataItemViewType.
     */
    private final int usersViewTypeId;
    private final int worksArticleViewTypeId;
    private final int worksCartoonViewTypeId;
    private final int worksViewTypeId;

    /**
     * Row view whose album label is rewritten after an album move; when it is null, that label
     * update is skipped.
     */
    private View currentView;

    public final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final void setCurrentView$app_qh360Release(View currentView) {
        this.currentView = currentView;
    }

    public final View getCurrentView$app_qh360Release() {
        return this.currentView;
    }

    public final int getCurrentPosition$app_qh360Release() {
        return this.currentPosition;
    }

    public final void setCurrentPosition$app_qh360Release(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public final void setCurrentNickName$app_qh360Release(String currentNickName) {
        this.currentNickName = currentNickName;
    }

    /**
     * Allocates the four view type ids, then starts the asynchronous nickname lookup, so
     * currentNickName stays "" until the album cache emits. The casts only narrow the wildcard
     * callback types for storage.
     */
    public BaseHomeRecommendAdapter(BaseActivity activity, int rvContentWidth, List<? extends HomeObject.Ui> uiRecommends,
                                    Function1<? super HomeObject.Ui, Unit> onItemRemove, Function1<? super UiMoment, Unit> onRefuseRecommendBtnClick) {
        super(uiRecommends);
        this.activity = activity;
        this.rvContentWidth = rvContentWidth;
        this.onItemRemove = (Function1<HomeObject.Ui, Unit>) onItemRemove;
        this.onRefuseRecommendBtnClick = (Function1<UiMoment, Unit>) onRefuseRecommendBtnClick;
        this.compositeDisposable = activity.getCompositeDisposable();
        this.currentPosition = -1;
        this.currentNickName = "";
        // Each call returns a fresh id, so the four types stay distinct and the create and type
        // lookups agree on which layout each id stands for.
        worksViewTypeId = nextDataItemViewTypeId();
        worksArticleViewTypeId = nextDataItemViewTypeId();
        worksCartoonViewTypeId = nextDataItemViewTypeId();
        usersViewTypeId = nextDataItemViewTypeId();
        // Runs last because the subscription callback writes currentNickName, which has just been
        // given its "" default.
        getCurrentNickName();
    }

    /**
     * Maps a view type id to a layout and holder class. Any id that is not the users, article or
     * cartoon id, worksViewTypeId included, falls through to the generic moment holder.
     */
    @Override
    public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == usersViewTypeId) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.homeless_list_item_recommend_user, parent, false);
            return new UsersViewHolder(this.activity, view);

        } else if (viewType == worksArticleViewTypeId) {
            MomentItemBaseBinding itemArticleBinding = DataBindingUtil.inflate(inflater, R.layout.homeless_list_item_moment_article, parent, false);
            return new MomentArticleViewHolder(this, this.activity, itemArticleBinding, null, 8, null);

        } else if (viewType == worksCartoonViewTypeId) {
            MomentItemBinding itemCartoonBinding = DataBindingUtil.inflate(inflater, R.layout.homeless_list_item_moment_cartoon, parent, false);
            return new MomentCartoonViewHolder(this, this.activity, this.rvContentWidth, itemCartoonBinding, null, 16, null);

        } else {
            MomentMediaBaseBinding itemMomentBinding = DataBindingUtil.inflate(inflater, R.layout.homeless_list_item_moment, parent, false);
            return new MomentItemViewHolder(this, this.rvContentWidth, this.activity, itemMomentBinding, this.onRefuseRecommendBtnClick, null, 32, null);
        }
    }

    /**
     * getOrNull turns an index past the end into null, and the method then returns without
     * binding. Users rows bind only when the payload is RecommendUsers.Ui. Moment rows call both
     * bindData and bindItemData with the same UiMoment, and only when the holder is a
     * BaseMomentViewHolder.
     */
    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        HomeObject.Ui uiObject = CollectionsKt.getOrNull(getData(), indexInData);
        if (uiObject == null) {
            return;
        }

        // The users branch is chosen by holder class, while the moment branch is chosen by payload
        // class.
        if (holder instanceof UsersViewHolder) {
            if (uiObject.getObjAny() instanceof RecommendUsers.Ui) {
                ((UsersViewHolder) holder).bindDataAndListener((RecommendUsers.Ui) uiObject.getObjAny());
            }

        } else if (uiObject.getObjAny() instanceof UiMoment) {
            if (holder instanceof BaseMomentViewHolder) {
                BaseMomentViewHolder momentHolder = (BaseMomentViewHolder) holder;
                momentHolder.bindData((UiMoment) uiObject.getObjAny());
                momentHolder.bindItemData((UiMoment) uiObject.getObjAny());
            }
        }
    }

    /**
     * Opens the report screen with the moment id as report_code and a fixed report_type of 1.
     */
    private final void toReportAboutThisMoment(final UiMoment uiMoment) {
        Intent intent = new Intent((Context) this.activity, ComplainReportActivity.class);
        intent.putExtra("report_code", uiMoment.getId());
        intent.putExtra("report_type", 1);
        this.activity.startActivity(intent);
    }

    /**
     * Sends the shield request. On success, the first entry whose payload is a UiMoment with the
     * same id goes to onItemRemove. If no entry matches, for example because the list changed
     * while the request was running, nothing happens. Failures go to ShieldMomentErrorHandler.
     */
    private final void requestShieldThisMoment(final UiMoment uiMoment) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().shieldMoment(uiMoment.getId()),
                (Activity) this.activity).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                // The list is scanned when the response arrives, not when the menu was tapped, so
                // the entry is found by id even if positions have shifted since.
                Iterator iterator = BaseHomeRecommendAdapter.this.getData().iterator();
                Object found = null;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    HomeObject.Ui item = (HomeObject.Ui) element;
                    // areEqual compares ids null-safely, so a moment with a null id matches only
                    // another null id.
                    if (item.getObjAny() instanceof UiMoment && Intrinsics.areEqual((Object) ((UiMoment) item.getObjAny()).getId(), (Object) uiMoment.getId())) {
                        found = element;
                        break;
                    }
                }

                final HomeObject.Ui need = (HomeObject.Ui) found;
                if (need != null) {
                    Function1 removeCallback = onItemRemove;
                    if (removeCallback != null) {
                        removeCallback.invoke(need);
                    }
                }

            }
        }, (Consumer) (new ShieldMomentErrorHandler()));
        // Tying the subscription to the shared container drops the callback if the activity clears
        // it before the response arrives.
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    /**
     * Shows a confirmation dialog. Only the positive button sends the delete request; the negative
     * button just cancels the dialog through the shared listener.
     */
    private final void onMomentDeleteClicked(final UiMoment uiMoment) {
        AlertDialog.Builder builder = (new AlertDialog.Builder((Context) this.activity, R.style.AppCompatAlertDialogStyle))
                .setMessage((CharSequence) "是否删除当前作品")
                .setPositiveButton((CharSequence) "是", (new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        requestDeleteSelfMoment(uiMoment);
                    }
                }));
        builder.setNegativeButton((CharSequence) "否", (DialogInterface.OnClickListener) CancelClickListener.INSTANCE);
        builder.show();
    }

    /**
     * Stateless, so one static instance serves every delete dialog.
     */
    static final class CancelClickListener implements DialogInterface.OnClickListener {
        public static final CancelClickListener INSTANCE;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        static {
            INSTANCE = new CancelClickListener();
        }
    }

    /**
     * Same flow as the shield request, but it calls the delete endpoint and reports failures
     * through DeleteMomentErrorHandler.
     */
    private final void requestDeleteSelfMoment(final UiMoment uiMoment) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().deleteMoment(uiMoment.getId()),
                (Activity) this.activity).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Object found = null;
                Iterator iterator = BaseHomeRecommendAdapter.this.getData().iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    HomeObject.Ui item = (HomeObject.Ui) element;
                    if (item.getObjAny() instanceof UiMoment && Intrinsics.areEqual((Object) ((UiMoment) item.getObjAny()).getId(), (Object) uiMoment.getId())) {
                        found = element;
                        break;
                    }
                }

                final HomeObject.Ui need = (HomeObject.Ui) found;
                if (need != null) {
                    Function1 removeCallback = onItemRemove;
                    if (removeCallback != null) {
                        removeCallback.invoke(need);
                    }
                }

            }
        }, (Consumer) (new DeleteMomentErrorHandler()));
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    /**
     * A USERS entry type wins over the payload. A moment is then sorted by belongAlbumType: the
     * ARTICLE value gives the article id, the CARTOON value gives the cartoon id, and any other
     * value gives the generic id. For example, a moment whose belongAlbumType equals
     * AlbumContentType.CARTOON.getV() gets worksCartoonViewTypeId. A non-moment, non-users entry
     * also gets the generic id, and an index outside the data is left to the superclass.
     */
    @Override
    public int getDataItemViewType(int indexInData) {
        HomeObject.Ui uiObject = CollectionsKt.getOrNull(getData(), indexInData);
        if (uiObject != null) {
            if (uiObject.getType() == HomeObject.Type.USERS) {
                return usersViewTypeId;
            } else if (uiObject.getObjAny() instanceof UiMoment) {
                int belongAlbumType = ((UiMoment) uiObject.getObjAny()).getBelongAlbumType();
                return belongAlbumType == AlbumContentType.ARTICLE.getV() ? worksArticleViewTypeId : belongAlbumType == AlbumContentType.CARTOON.getV() ? worksCartoonViewTypeId : worksViewTypeId;
            } else {
                return worksViewTypeId;
            }
        }
        return super.getDataItemViewType(indexInData);
    }


    /**
     * Empty before the first cache emission, and it can become null when the cached album list is
     * empty.
     */
    private String currentNickName;

    public final String getCurrentNickName$app_qh360Release() {
        return this.currentNickName;
    }

    /**
     * The album cache query runs on the io scheduler and its results arrive on the database
     * component's main scheduler. Every emission of the Flowable overwrites the nickname with the
     * first album's nickname, or with null when the list is empty.
     */
    private final void getCurrentNickName() {
        Flowable<List<CachedAlbum>> albumsFlowable = AppDatabaseComponent.Companion.getInstance().getCachedAlbums()
                .observeOn(AppDatabaseComponent.Companion.getMainScheduler()).subscribeOn(Schedulers.io());
        Disposable disposable = albumsFlowable.subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                final List albums = (List) it;
                CachedAlbum first = (CachedAlbum) CollectionsKt.getOrNull(albums, 0);
                BaseHomeRecommendAdapter.this.setCurrentNickName$app_qh360Release(first != null ? first.getNickName() : null);
            }
        }, (Consumer) (new LoadNickNameErrorHandler()));
        // Uses the activity's container directly, which is the same object stored in
        // compositeDisposable by the constructor.
        DisposableKt.addTo(disposable, this.activity.getCompositeDisposable());
    }

    /**
     * A null view is a no-op. A blank name sets visibility 8 (View.GONE) and leaves the old text
     * in place; any other name is formatted into the text and the view is shown with 0
     * (View.VISIBLE).
     */
    private final void setupBelongAlbumNameView(TextView view, String albumName) {
        if (view != null) {
            boolean blank = StringsKt.isBlank((CharSequence) albumName);
            int visibility = 0;
            if (blank) {
                visibility = 8;
            } else {
                view.setText((CharSequence) view.getContext().getString(R.string.moment_album_name_format, albumName));
            }

            view.setVisibility(visibility);
        }
    }

    /**
     * Sends the moment as a Parcelable and the selected index to the share screen, using a scene
     * transition animation built from the host activity.
     */
    @Override
    public void onMomentShare(UiMoment moment, int selectIndex) {
        Intent intent = new Intent((Context) this.activity, WorkShareActivity.class);
        intent.putExtra("share_moment", (Parcelable) moment);
        intent.putExtra("select_index", selectIndex);
        BaseActivity currentActivity = this.activity;
        ActivityCompat.startActivity((Context) currentActivity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) currentActivity).toBundle());
    }

    /**
     * Deletion always passes through the confirmation dialog first.
     */
    @Override
    public void onMomentDelete(UiMoment moment) {
        this.onMomentDeleteClicked(moment);
    }

    /**
     * Opens the album picker for a result, passing the moment's media type value and current album
     * id. On RESULT_OK it sends the move request. When that succeeds, it updates the moment's
     * album fields from the picker and from the response, refreshes the row at currentPosition,
     * and rewrites the album label in currentView. Any other result code does nothing.
     */
    @Override
    public void onMomentAlbumModify(final UiMoment moment) {
        try {
            RxForResultActivityLauncher launcher = new RxForResultActivityLauncher((FragmentActivity) this.activity);
            Context context = (Context) this.activity;
            // Two extras: albumType as the media type's int value, and selectedAlbumId as the
            // current album id.
            Pair[] extras = new Pair[]{TuplesKt.to("albumType", moment.getMediaType().getV()), TuplesKt.to("selectedAlbumId", moment.getAlbumId())};
            Intent intent = new Intent(context, AlbumSelectActivity.class);
            int extraCount = extras.length;

            // Each pair goes to the putExtra overload that matches the runtime type of its value.
            // Types are checked in order, so the first match wins.
            for (int index = 0; index < extraCount; ++index) {
                Pair extra = extras[index];
                Object value = extra.getSecond();
                // A null value is stored as a null Serializable, so the key is still present in
                // the intent.
                if (value == null) {
                    intent.putExtra((String) extra.getFirst(), (Serializable) null);
                } else if (value instanceof Integer) {
                    intent.putExtra((String) extra.getFirst(), ((Number) value).intValue());
                } else if (value instanceof Long) {
                    intent.putExtra((String) extra.getFirst(), ((Number) value).longValue());
                } else if (value instanceof CharSequence) {
                    intent.putExtra((String) extra.getFirst(), (CharSequence) value);
                } else if (value instanceof String) {
                    intent.putExtra((String) extra.getFirst(), (String) value);
                } else if (value instanceof Float) {
                    intent.putExtra((String) extra.getFirst(), ((Number) value).floatValue());
                } else if (value instanceof Double) {
                    intent.putExtra((String) extra.getFirst(), ((Number) value).doubleValue());
                } else if (value instanceof Character) {
                    intent.putExtra((String) extra.getFirst(), ((Character) value).charValue());
                } else if (value instanceof Short) {
                    intent.putExtra((String) extra.getFirst(), ((Number) value).shortValue());
                } else if (value instanceof Boolean) {
                    intent.putExtra((String) extra.getFirst(), ((Boolean) value).booleanValue());
                } else if (value instanceof Parcelable) {
                    intent.putExtra((String) extra.getFirst(), (Parcelable) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra((String) extra.getFirst(), (Serializable) value);
                } else if (value instanceof Bundle) {
                    intent.putExtra((String) extra.getFirst(), (Bundle) value);
                } else if (value instanceof Object[]) {
                    if (value instanceof CharSequence[]) {
                        intent.putExtra((String) extra.getFirst(), (Serializable) value);
                    } else if (value instanceof String[]) {
                        intent.putExtra((String) extra.getFirst(), (Serializable) value);
                    } else {
                        if (!(value instanceof Parcelable[])) {
                            throw (Throwable) (new Exception("Intent extra " + (String) extra.getFirst() + " has wrong type " + value.getClass().getName()));
                        }

                        intent.putExtra((String) extra.getFirst(), (Serializable) value);
                    }
                } else if (value instanceof int[]) {
                    intent.putExtra((String) extra.getFirst(), (int[]) value);
                } else if (value instanceof long[]) {
                    intent.putExtra((String) extra.getFirst(), (long[]) value);
                } else if (value instanceof float[]) {
                    intent.putExtra((String) extra.getFirst(), (float[]) value);
                } else if (value instanceof double[]) {
                    intent.putExtra((String) extra.getFirst(), (double[]) value);
                } else if (value instanceof char[]) {
                    intent.putExtra((String) extra.getFirst(), (char[]) value);
                } else if (value instanceof short[]) {
                    intent.putExtra((String) extra.getFirst(), (short[]) value);
                } else {
                    // Any value matching none of the supported types ends with an Exception naming
                    // the key and the value's class.
                    if (!(value instanceof boolean[])) {
                        throw (Throwable) (new Exception("Intent extra " + (String) extra.getFirst() + " has wrong type " + value.getClass().getName()));
                    }

                    intent.putExtra((String) extra.getFirst(), (boolean[]) value);
                }
            }

            // The default-argument form of startForResult fills in the unused options argument.
            Disposable disposable = RxForResultActivityLauncher.startForResult$default(launcher, intent, null, 2, null).subscribe(new Consumer<ActivityResult>() {
                @Override
                public final void accept(ActivityResult result) {
                    // -1 is Activity.RESULT_OK; a cancelled picker leaves the moment untouched.
                    if (result.getResultCode() == -1) {
                        Intent idData = result.getData();
                        String albumName = "";
                        String albumId;
                        // Missing result data or a missing albumId extra both fall back to "", and
                        // albumName defaults the same way.
                        if (idData == null || (albumId = idData.getStringExtra("albumId")) == null) {
                            albumId = "";
                        }
                        Intent nameData = result.getData();
                        if (nameData != null) {
                            String extraAlbumName = nameData.getStringExtra("albumName");
                            if (extraAlbumName != null) {
                                albumName = extraAlbumName;
                            }
                        }
                        // Final copies so the inner response consumer can read the chosen id and
                        // name.
                        final String selectedAlbumId = albumId;
                        final String selectedAlbumName = albumName;
                        Disposable albumDisposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests()
                                .moveMomentToAlbum(albumId, moment.getId()), (Activity) activity).subscribe(new Consumer() {
                            @Override
                            public final void accept(Object it) {
                                JsonObject response = (JsonObject) it;
                                // The local moment changes only after the server confirms the
                                // move, so a failed request leaves the old album showing.
                                moment.setAlbumId(selectedAlbumId);
                                moment.setAlbumName(selectedAlbumName);
                                Gson gson = new Gson();
                                JsonElement shortAlbumInfo = response.get("short_album_info");
                                // The short_album_info object is re-serialised to a string and
                                // parsed by Gson into ApiMoment.AlbumInfo, then stored on the
                                // moment.
                                Object albumInfo = gson.fromJson(shortAlbumInfo.getAsJsonObject().toString(), (new TypeToken<ApiMoment.AlbumInfo>() {}).getType());
                                moment.setAlbumInfo((ApiMoment.AlbumInfo) albumInfo);
                                Integer albumType = moment.getAlbumInfo().getAlbumType();
                                // When the server sends no album type, belongAlbumType falls back
                                // to AlbumContentType.ALBUM.getV(); otherwise it takes that type.
                                // The new value can change the row's view type on its next bind.
                                moment.setBelongAlbumType(albumType != null ? albumType.intValue() : AlbumContentType.ALBUM.getV());
                                // Refreshes exactly one row, starting at currentPosition.
                                notifyItemRangeChanged(getCurrentPosition$app_qh360Release(), 1);
                                View itemView = getCurrentView$app_qh360Release();
                                // The label inside currentView is also set directly, with the
                                // picked name; a null view makes setupBelongAlbumNameView skip the
                                // update.
                                setupBelongAlbumNameView(itemView != null ? (TextView) itemView.findViewById(R.id.moment_album_tv) : null, selectedAlbumName);
                            }
                        }, (Consumer) (new AlbumBindErrorHandler()));
                        DisposableKt.addTo(albumDisposable, getCompositeDisposable());
                    }
                }
            });

            DisposableKt.addTo(disposable, this.compositeDisposable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMomentReport(UiMoment moment) {
        this.toReportAboutThisMoment(moment);
    }

    @Override
    public void onMomentShield(UiMoment moment) {
        this.requestShieldThisMoment(moment);
    }

    /**
     * Pinning sends action 1 to setMomentTopState, and cancelling sends 2; both share
     * momentTopAction.
     */
    @Override
    public void onMomentSetTop(UiMoment moment) {
        this.momentTopAction(moment, 1);
    }

    @Override
    public void onMomentCancelTop(UiMoment moment) {
        this.momentTopAction(moment, 2);
    }

    /**
     * Sends 2 when the moment is already collected and 1 otherwise. On success
     * CollectMomentSubscriber flips the local flag, and failures go to CollectMomentErrorHandler.
     */
    @Override
    public void onMomentCollect(UiMoment moment) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests()
                .collectMoment(moment.getId(), moment.isCollect() ? 2 : 1), (Activity) activity)
                .subscribe(new BaseHomeRecommendAdapter.CollectMomentSubscriber(moment), (Consumer) (new CollectMomentErrorHandler()));
        DisposableKt.addTo(disposable, this.compositeDisposable);
    }

    @Override
    public void onMomentModify(UiMoment moment) {
    }

    /**
     * Sends the top-state change and flips the moment's top flag on success; failures go to
     * TopMomentErrorHandler.
     */
    private final void momentTopAction(UiMoment moment, int actionId) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().setMomentTopState(moment.getId(), actionId),
                (Activity) this.activity).subscribe(new BaseHomeRecommendAdapter.MomentTopSubscriber(moment), (Consumer) (new TopMomentErrorHandler()));
        DisposableKt.addTo(disposable, this.compositeDisposable);
    }

    /**
     * Toggles isCollect on the moment it was created with, whatever the response body holds; no
     * row is notified here.
     */
    static final class CollectMomentSubscriber implements Consumer {
        private final UiMoment moment;

        CollectMomentSubscriber(UiMoment moment) {
            this.moment = moment;
        }

        @Override
        public final void accept(Object it) {
            moment.setCollect(!moment.isCollect());
        }
    }

    /**
     * Toggles isTop on success in the same way, without notifying the adapter.
     */
    static final class MomentTopSubscriber implements Consumer {
        private final UiMoment moment;

        MomentTopSubscriber(UiMoment moment) {
            this.moment = moment;
        }

        @Override
        public final void accept(Object it) {
            moment.setTop(!moment.isTop());
        }
    }

    // Rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(...) so that Java treats that branch as ending there.
        throw (T) thrown;
    }
}
