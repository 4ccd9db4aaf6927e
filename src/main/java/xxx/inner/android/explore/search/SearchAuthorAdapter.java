/*
 * Shows search results that are either users or tags as rows with an avatar, a name and a follow
 * button. The adapter inflates each row and hands the item at that position to a FollowViewHolder.
 * The holder wires up the row: avatar and row taps call the optional callback and then open a user
 * or tag screen, and throttled follow-button taps call the subscribe or follow-tag API and set the
 * item's followId to 1. New lists come in through setNewUiOrigin, which diffs with
 * SearchListDiffCallback when a coroutine scope is given.
 */
package xxx.inner.android.explore.search;

import app.inner.android.tag.TagBrowseActivity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import app.inner.android.R;
import app.inner.android.com.database.UserSession;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.binding.UiOriginBinding;
import xxx.inner.android.entity.OriginType;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.user.UserBrowseActivity;

/**
 * 关注列表的适配器
 * 可区分 {@link OriginType#USER 跳转到 用户} {@link OriginType#TAG 跳转到 标签}
 */
public class SearchAuthorAdapter extends BaseHeadFootAdapter<UiOrigin> {

    /**
     * Optional callback that may be null; on an avatar or row tap it runs before navigation
     * starts.
     */
    private final Function1<UiOrigin, Unit> onItemClickListener;
    /**
     * Used to start the browse screens and as the context for API response handling; when it is
     * null, taps still call the callback but open nothing.
     */
    private FragmentActivity activity;

    @Override
    public @NonNull
    BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        UiOriginBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.explore_item_search_author,
                parent,
                false
        );

        return new FollowViewHolder(binding);
    }

    @Override
    public void onBindDataViewHolder(@NonNull BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        // getOrNull returns null for an index past the end of the data, so a stale position leaves
        // the row untouched instead of throwing. The instanceof check skips holders of any other
        // DataViewHolder type.
        UiOrigin uiOrigin = CollectionsKt.getOrNull(getData(), indexInData);
        if (uiOrigin != null && holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).bindDataAndClickListener(uiOrigin);
        }
    }

    /**
     * Keeps its last follow-button subscription so that a rebind of this recycled holder can
     * release it before it subscribes again.
     */
    public final class FollowViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {

        private final UiOriginBinding binding;
        private Disposable followClickDisposable;

        public FollowViewHolder(@NonNull UiOriginBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindDataAndClickListener(final UiOrigin follow) {

            // Compares the row id with the signed-in user's id, so the user's own row shows no
            // follow button and a previously hidden button is shown again when the holder is
            // reused.
            if (Intrinsics.areEqual(follow.getId(), UserSession.INSTANCE.getUserId())) {
                ((TextView) binding.getRoot().findViewById(R.id.follow_state_tv)).setVisibility(View.GONE);
            } else {
                ((TextView) binding.getRoot().findViewById(R.id.follow_state_tv)).setVisibility(View.VISIBLE);
            }

            ((AvatarDraweeView) binding.getRoot().findViewById(R.id.avatar_drawee_imv)).setOnClickListener(
                    new View.OnClickListener() {
                        // The avatar gets its own listener with the same behaviour as the row, so
                        // a tap on the avatar does the same thing as a tap anywhere else on the
                        // row.
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.invoke(follow);
                            }

                            jumpToBrowseByTargetId(follow);
                        }
                    });
            binding.getRoot().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.invoke(follow);
                            }

                            jumpToBrowseByTargetId(follow);
                        }
                    });
            // Only the first tap in each 1000 ms window is handled, so a quick double tap sends
            // one follow request. The subscription is added to the app-wide composite disposable,
            // and the one from this holder's previous bind is removed from it first.
            if (followClickDisposable != null) {
                AppGlobalKt.getCompositeDisposable().remove(followClickDisposable);
            }
            followClickDisposable = DisposableKt.addTo(
                    RxView.clicks((TextView) binding.getRoot().findViewById(R.id.follow_state_tv))
                            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                            .subscribe(
                                    new Consumer<Unit>() {
                                        // With taps at 0 ms, 400 ms and 1200 ms, only the taps at
                                        // 0 and 1200 reach this method, because the 400 ms tap
                                        // falls inside the first tap's 1000 ms window.
                                        @Override
                                        public void accept(Unit unit) {
                                            //只处理未关注状态的关注
                                            if (follow.getFollowId().get() == 0) {
                                                // A follow request is sent only for USER or TAG
                                                // origins; any other type ignores the tap.
                                                int originType = follow.getOriginType();
                                                if (originType == OriginType.USER.getV()) {
                                                    // the second request argument keeps its default value
                                                    ApiResponseProcessor.apiResponseCommonProcessing(
                                                            ApiNetServer.INSTANCE.getRxRequests().subscribeUser(follow.getId(), 0),
                                                            getActivity())
                                                            .subscribe(
                                                                    new Consumer() {
                                                                        @Override
                                                                        public final void accept(Object response) {
                                                                            // The response is cast to ExploreUserWrap, and the
                                                                            // mutual-follow id is copied only when the server
                                                                            // sends one, so a null keeps the item's current
                                                                            // value.
                                                                            Integer followEachOtherId = ((ApiRxRequests.ExploreUserWrap) response).isFollowEach();
                                                                            if (followEachOtherId != null) {
                                                                                follow.setFollowEachOtherId(followEachOtherId);
                                                                            }
                                                                            // Setting followId to 1 marks the item as followed,
                                                                            // and later taps then fail the zero check, so no
                                                                            // second request is sent.
                                                                            follow.getFollowId().set(1);
                                                                        }
                                                                    },
                                                                    new ErrorConsumer());
                                                } else if (originType == OriginType.TAG.getV()) {
                                                    // The tag follow response carries no mutual-follow
                                                    // data, so only the followed flag changes.
                                                    ApiResponseProcessor.apiResponseCommonProcessing(
                                                            ApiNetServer.INSTANCE
                                                                    .getRxRequests()
                                                                    .followTag(follow.getId()),
                                                            getActivity())
                                                            .subscribe(
                                                                    new Consumer() {
                                                                        @Override
                                                                        public final void accept(Object response) {
                                                                            follow.getFollowId().set(1);
                                                                        }
                                                                    },
                                                                    new ErrorConsumer());
                                                }
                                            }
                                        }
                                    }),
                    AppGlobalKt.getCompositeDisposable());

            // The item is set only after all listeners are in place, and the pending bindings run
            // at once so a recycled row shows the new item right away.
            binding.setOrigin(follow);
            binding.executePendingBindings();
        }
    }

    /**
     * followList becomes the adapter's initial data; activity and the callback may both be null.
     */
    public SearchAuthorAdapter(FragmentActivity activity, @NonNull List<UiOrigin> followList, Function1<? super UiOrigin, Unit> onItemClickListener) {
        super(followList);
        this.activity = activity;
        // The cast narrows the wildcard type; the callback is only ever invoked with a UiOrigin.
        this.onItemClickListener = (Function1<UiOrigin, Unit>) onItemClickListener;
    }

    /**
     * Picks the target screen from the origin type and passes the row id as the userId or tagId
     * extra; any other type opens nothing.
     */
    private void jumpToBrowseByTargetId(final UiOrigin uiOrigin) {
        if (uiOrigin.getOriginType() == OriginType.USER.getV()) {
            Intent intent = new Intent(activity, UserBrowseActivity.class);
            intent.putExtra("userId", uiOrigin.getId());
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else if (uiOrigin.getOriginType() == OriginType.TAG.getV()) {
            Intent intent = new Intent(activity, TagBrowseActivity.class);
            intent.putExtra("tagId", uiOrigin.getId());
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * With a scope, the new list is compared item by item through the diff callback; without one,
     * the list is set through setNewDataByNotifyDataRangeOnly.
     */
    public final void setNewUiOrigin(@NonNull List<UiOrigin> followList, @Nullable CoroutineScope coroutineScope) {
        if (coroutineScope != null) {
            submitNewDataByDiffCalc(followList, new SearchListDiffCallback(), coroutineScope);
        } else {
            setNewDataByNotifyDataRangeOnly(followList);
        }
    }

    /**
     * Rows count as the same item when their ids match. They count as unchanged only when every
     * displayed field and the follow state are equal.
     */
    public final class SearchListDiffCallback extends DiffUtil.ItemCallback<UiOrigin> {
        @Override
        public boolean areItemsTheSame(@NonNull UiOrigin oldItem, @NonNull UiOrigin newItem) {
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull UiOrigin oldItem, @NonNull UiOrigin newItem) {
            // The fields are checked in turn and the first difference returns false. For example,
            // a follow from 0 to 1 alone marks the row as changed, so it is redrawn.
            if (!Intrinsics.areEqual(oldItem.getAvatar(), newItem.getAvatar())) {
                return false;
            }
            if (!Intrinsics.areEqual(oldItem.getOriginIcon(), newItem.getOriginIcon())) {
                return false;
            }
            if (!Intrinsics.areEqual(oldItem.getOriginName(), newItem.getOriginName())) {
                return false;
            }
            if (oldItem.getOriginType() != newItem.getOriginType()) {
                return false;
            }
            if (!Intrinsics.areEqual(oldItem.getOtherId(), newItem.getOtherId())) {
                return false;
            }
            if (oldItem.getFollowId().get() != newItem.getFollowId().get()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Read by the holders, which pass the activity as the context for API response handling.
     */
    public final FragmentActivity getActivity() {
        return activity;
    }
}
