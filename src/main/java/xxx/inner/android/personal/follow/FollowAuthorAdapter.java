/*
 * Shows the followed users and tags in a load-more list and handles navigation and follow taps for
 * each row. Data comes in through setNewUiOrigin, which either diffs against the current list with
 * FollowListDiffCallback on a coroutine scope or replaces the data directly. onBindDataViewHolder
 * then looks up each item by index and hands it to FollowViewHolder.bindDataAndClickListener. That
 * method sets the follow-button visibility, wires the avatar and row taps to
 * jumpToBrowseByTargetId, and subscribes a throttled follow request on the state text. A
 * successful follow sets the item's followId to 1.
 */
package xxx.inner.android.personal.follow;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import app.inner.android.R;
import app.inner.android.com.database.UserSession;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.binding.OriginBinding;
import xxx.inner.android.entity.OriginType;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import app.inner.android.tag.TagBrowseActivity;
import xxx.inner.android.user.UserBrowseActivity;

/**
 * 关注列表适配器，条目为关注的用户或标签
 */
public  class FollowAuthorAdapter  extends LoadMoreAdapter<UiOrigin> {
    /**
     * Nullable; startActivity is called only when it is non-null, and it is also handed to the API
     * response processor as the Activity for follow requests.
     */
    private FragmentActivity activity;
    /**
     * Optional callback, run after navigation when the whole row is tapped; tapping the avatar
     * does not run it.
     */
    private final Function1<UiOrigin,Unit > onItemClickListener;
    public final FragmentActivity getActivity() {
        return activity;
    }

    public FollowAuthorAdapter(@Nullable FragmentActivity activity, @NotNull List<UiOrigin> followList) {
        // Same as the three-argument constructor with no item-click callback.
        this(activity, followList, null);
    }

    public FollowAuthorAdapter(@Nullable FragmentActivity activity,@NotNull List<UiOrigin> followList, @Nullable Function1<? super UiOrigin, Unit> onItemClickListener) {
        super(followList);

        this.activity = activity;
        // The cast drops the wildcard; the callback is only ever invoked with UiOrigin items.
        this.onItemClickListener=(Function1<UiOrigin, Unit>) onItemClickListener;
    }

    /**
     * Picks the target screen by comparing the origin type with the OriginType values: USER puts
     * the id under "userId", TAG puts it under "tagId", and any other type does nothing.
     */
    private final void jumpToBrowseByTargetId( UiOrigin follow) {
        int originType = follow.getOriginType();
        if (originType == OriginType.USER.getV()) {
            // 关注用户
            Intent intent = new Intent(this.activity, UserBrowseActivity.class);
            intent.putExtra("userId", (follow.getId()));
            FragmentActivity fA=this.activity;
            if(fA!=null)fA.startActivity(intent);
        } else if (originType == OriginType.TAG.getV()) {
            // 关注标签
            Intent intent = new Intent(this.activity, TagBrowseActivity.class);
            intent.putExtra("tagId", (follow.getId()));

            FragmentActivity fA=this.activity;
            if(fA!=null)fA.startActivity(intent);
        }
    }

    @NotNull
    @Override
    public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself; the cast below
        // needs the layout's binding to be an OriginBinding or it throws ClassCastException.
        ViewDataBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.personal_item_follow, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding1, "DataBindingUtil.inflate(…, parent, false\n        )");
         OriginBinding binding = (OriginBinding) binding1;

        return new FollowAuthorAdapter.FollowViewHolder( binding);
    }

    @Override
    public void onBindDataViewHolder(@NotNull BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        Intrinsics.checkParameterIsNotNull(holder,"holder");
        // getOrNull yields null for an index outside the data, for example index 5 with 5 items,
        // so the bind is skipped instead of throwing; holders of other types are skipped too.
        UiOrigin follow = (UiOrigin) CollectionsKt.getOrNull(this.getData(), indexInData);
        if (follow != null&&holder instanceof FollowAuthorAdapter.FollowViewHolder) {
            ((FollowAuthorAdapter.FollowViewHolder)holder).bindDataAndClickListener(follow);

        }

    }

    public final void setNewUiOrigin(@NotNull List<UiOrigin> newUiOriginList) {
        // Without a scope, no diff is computed and the data is replaced through the range-notify
        // path.
        setNewUiOrigin(newUiOriginList, null);
    }

    public final void setNewUiOrigin(@NotNull List<UiOrigin> newUiOriginList, @Nullable CoroutineScope coroutineScope) {
        Intrinsics.checkParameterIsNotNull(newUiOriginList,"followList");
        // With a scope, the new list is compared with the current one item by item through
        // FollowListDiffCallback.
        if(coroutineScope!=null)
        submitNewDataByDiffCalc(newUiOriginList,new FollowListDiffCallback(), coroutineScope);

        else setNewDataByNotifyDataRangeOnly(newUiOriginList);
    }


    /**
     * Non-static so its listeners can reach the adapter's jumpToBrowseByTargetId, activity and
     * onItemClickListener.
     */
    public  final class FollowViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
       private  final OriginBinding binding;
       /**
        * Holds the subscription from this holder's latest bind, so the next bind can remove it
        * from the shared composite; otherwise a recycled holder would leave old subscriptions that
        * capture earlier items.
        */
       private Disposable followClickDisposable;


        public FollowViewHolder(@NotNull OriginBinding binding1) {
            super(binding1.getRoot());
            Intrinsics.checkParameterIsNotNull(binding1,"binding");
            View itemView = binding1.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(itemView, "binding.root");
            this.binding=binding1;
        }

        public final void bindDataAndClickListener(final UiOrigin follow) {
           Intrinsics.checkParameterIsNotNull(follow,"follow") ;

            // 当前登录用户自己的条目不显示关注按钮
            if((Intrinsics.areEqual(follow.getId(), UserSession.getUserId()))){
                TextView follow_state_tv = (TextView)binding.getRoot().findViewById(R.id.follow_state_tv);
                Intrinsics.checkExpressionValueIsNotNull(follow_state_tv, "binding.root.follow_state_tv");
                follow_state_tv.setVisibility(View.GONE);
            }
            else{
                // Set back to VISIBLE explicitly, because a recycled holder may still carry GONE
                // from a bind to the user's own entry.
                TextView follow_state_tv = (TextView)binding.getRoot().findViewById(R.id.follow_state_tv);
                Intrinsics.checkExpressionValueIsNotNull(follow_state_tv, "binding.root.follow_state_tv");
                follow_state_tv.setVisibility(View.VISIBLE);
            }

            // Avatar taps only navigate; the item-click callback is not invoked here.
            AvatarDraweeView user_avatar_sdv0 = (AvatarDraweeView)binding.getRoot().findViewById(R.id.user_avatar_sdv);
            user_avatar_sdv0.setOnClickListener( new View.OnClickListener() {
                @Override
                public final void onClick( View it) {
                    FollowAuthorAdapter.this.jumpToBrowseByTargetId(follow);
                }
            });



            // Listeners are replaced on every bind, so each one captures the item currently shown
            // rather than an earlier one.
            binding.getRoot().setOnClickListener( new View.OnClickListener() {
                @Override
                public final void onClick( View v) {
                    FollowAuthorAdapter.this.jumpToBrowseByTargetId(follow);
                    // Navigation happens first and the optional callback runs after it, receiving
                    // the same item.
                    Function1 listener = (Function1) FollowAuthorAdapter.this.onItemClickListener;
                    if (listener != null) {
                        listener.invoke(follow);
                    }
                }
            });



            TextView follow_state_tv1 = (TextView)binding.getRoot().findViewById(R.id.follow_state_tv);
            Intrinsics.checkExpressionValueIsNotNull(follow_state_tv1, "binding.root.follow_state_tv");
            // throttleFirst drops repeat taps within 1000 ms, so a double tap sends one follow
            // request. The subscription is added to the app-wide composite disposable, and the one
            // from this holder's previous bind is removed from it first.
            if (followClickDisposable != null) {
                AppGlobalKt.getCompositeDisposable().remove(followClickDisposable);
            }
            Disposable disposable = RxView.clicks(follow_state_tv1).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(
                    (Consumer) (new Consumer<Unit>() {
                        @Override
                        public final void accept(Unit it) {
                            // Only a followId of 0 sends a request; any other value means the item
                            // is already followed and the tap is ignored, since no unfollow path
                            // exists here.
                            if (follow.getFollowId().get() == 0) {
                                int originType = follow.getOriginType();
                                if (originType == OriginType.USER.getV()) {
                                    // 关注用户
                                    Disposable d= ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().subscribeUser(follow.getId(), 0), (Activity) FollowAuthorAdapter.this.getActivity()).subscribe(new Consumer() {
                                        public final void accept(Object it) {

                                            ApiRxRequests.ExploreUserWrap res = (ApiRxRequests.ExploreUserWrap)it;

                                            // isFollowEach may be absent; when it is null,
                                            // followEachOtherId keeps its previous value.
                                            Integer data = res.isFollowEach();
                                            if (data != null) {
                                                int followEachOtherId = ((Number)data).intValue();
                                                follow.setFollowEachOtherId(followEachOtherId);
                                            }

                                            // Setting followId to 1 makes later taps on this item
                                            // skip the request, because the handler checks for 0.
                                            follow.getFollowId().set(1);
                                        }
                                    }, (Consumer)(new ErrorConsumer()));
                                    Intrinsics.checkExpressionValueIsNotNull(d, "this.subscribe({\n       …onError.invoke(it)\n    })");

                                } else if (originType == OriginType.TAG.getV()) {
                                    // 标签关注
                                    Disposable dd=ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().followTag(follow.getId()), (Activity) FollowAuthorAdapter.this.getActivity()).subscribe(new Consumer() {
                                        public final void accept(Object it) {
                                            JsonObject res = (JsonObject)it;
                                            follow.getFollowId().set(1);

                                        }
                                    }, (Consumer) (new ErrorConsumer()));
                                    Intrinsics.checkExpressionValueIsNotNull(dd, "this.subscribe({\n       …onError.invoke(it)\n    })");

                                }


                            }

                        }
                    }));


            Intrinsics.checkExpressionValueIsNotNull(disposable, "binding.root.follow_stat…      }\n        }\n      }");
            // The subscription lives in the app-wide composite rather than being tied to this
            // view, and it is kept in followClickDisposable so the next bind can remove it.
            DisposableKt.addTo(disposable, AppGlobalKt.getCompositeDisposable());
            followClickDisposable = disposable;
            // The binding is given the item after the listeners are wired; executePendingBindings
            // applies it at once, so the row shows the new item before it is laid out instead of
            // on a later frame.
            binding.setOrigin(follow);
            binding.executePendingBindings();
        }
    }

}
