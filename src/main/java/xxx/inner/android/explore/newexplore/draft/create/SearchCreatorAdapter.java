package xxx.inner.android.explore.newexplore.draft.create;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.rxkotlin.DisposableKt;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.R;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.explore.newexplore.CommonExploreLoadImageUtils;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.user.UserBrowseActivity;

@Metadata(mv = {1, 1, 16}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0002 !B^\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012!\u0010\u0007\u001a\u001d\u0012\u0013\u0012\u00110\u0002\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\f0\b\u0012\u0016\b\u0002\u0010\r\u001a\u0010\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\f\u0018\u00010\b\u0012\u0006\u0010\u000e\u001a\u00020\u000f\u00a2\u0006\u0002\u0010\u0010J\u0018\u0010\u0011\u001a\u00020\f2\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0015H\u0016J\u0018\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u0015H\u0016J \u0010\u001b\u001a\u00020\f2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00020\u00042\n\b\u0002\u0010\u001d\u001a\u0004\u0018\u00010\u001eJ \u0010\u001f\u001a\u00020\f2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00020\u00042\n\b\u0002\u0010\u001d\u001a\u0004\u0018\u00010\u001eR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R)\u0010\u0007\u001a\u001d\u0012\u0013\u0012\u00110\u0002\u00a2\u0006\f\b\t\u0012\b\b\n\u0012\u0004\b\b(\u000b\u0012\u0004\u0012\u00020\f0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\r\u001a\u0010\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\f\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\"",
        d2 = {"Lxxx/inner/android/explore/newexplore/draft/create/SearchCreatorAdapter;", "Lxxx/inner/android/common/recycler/LoadMoreAdapter;", "Lxxx/inner/android/entity/UiOrigin;", "data", "", "activity", "Landroid/app/Activity;", "inviteCallBack", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "ui", "", "onItemClickListener", "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "(Ljava/util/List;Landroid/app/Activity;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Lio/reactivex/disposables/CompositeDisposable;)V", "onBindDataViewHolder", "holder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "indexInData", "", "onCreateDataViewHolder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder;", "parent", "Landroid/view/ViewGroup;", "viewType", "setNewUiOrigin", "followList", "coroutineScope", "Lkotlinx/coroutines/CoroutineScope;", "setNewUiOrigin1", "CreatorViewHolder", "SearchListDiffCallback", "app_qh360Release"}
)
public final class SearchCreatorAdapter extends LoadMoreAdapter<UiOrigin> {
    private final Activity activity;
    private final Function1<UiOrigin, Unit> inviteCallBack;
    private final Function1<UiOrigin, Unit> onItemClickListener;
    private final CompositeDisposable compositeDisposable;

    @Override
    public BaseHeadFootAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(app.inner.android.R.layout.explore_item_draft_creator, parent, false);
        return new SearchCreatorAdapter.CreatorViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        UiOrigin ui = CollectionsKt.getOrNull(this.getData(), indexInData);
        if (ui != null && holder instanceof SearchCreatorAdapter.CreatorViewHolder) {
            ((SearchCreatorAdapter.CreatorViewHolder) holder).bindItem(ui);
        }

    }

    // Uses a null coroutine scope when bit 2 of the mask is set
    public static void setNewUiOriginDefault(SearchCreatorAdapter adapter, List list, CoroutineScope coroutineScope, int mask, Object marker) {
        if ((mask & 2) != 0) {
            coroutineScope = null;
        }

        adapter.setNewUiOrigin(list, coroutineScope);
    }

    // A shorter list clears the old rows first; otherwise the diff runs on the scope when one is given
    public final void setNewUiOrigin(List<UiOrigin> followList, CoroutineScope coroutineScope) {
        if (followList.size() < this.getData().size()) {
            this.setNewDataByNotifyDataRangeOnly(CollectionsKt.emptyList());
            this.setNewDataByNotifyDataRangeOnly(followList);
        } else if (coroutineScope != null) {
            this.submitNewDataByDiffCalc(followList, new SearchCreatorAdapter.SearchListDiffCallback(), coroutineScope);
        } else {
            this.setNewDataByNotifyDataRangeOnly(followList);
        }

    }

    public SearchCreatorAdapter(List<UiOrigin> data, Activity activity, Function1<? super UiOrigin, Unit> inviteCallBack, Function1<? super UiOrigin, Unit> onItemClickListener, CompositeDisposable compositeDisposable) {
        super(data);
        this.activity = activity;
        this.inviteCallBack = (Function1<UiOrigin, Unit>) inviteCallBack;
        this.onItemClickListener = (Function1<UiOrigin, Unit>) onItemClickListener;
        this.compositeDisposable = compositeDisposable;
    }

    @Metadata(
            mv = {1, 1, 16},
            d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t",
            d2 = {"Lxxx/inner/android/explore/newexplore/draft/create/SearchCreatorAdapter$CreatorViewHolder;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "view", "Landroid/view/View;", "(Lxxx/inner/android/explore/newexplore/draft/create/SearchCreatorAdapter;Landroid/view/View;)V", "bindItem", "", "ui", "Lxxx/inner/android/entity/UiOrigin;", "app_qh360Release"}
    )
    public final class CreatorViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
        public final void bindItem(final UiOrigin ui) {
            CommonExploreLoadImageUtils loadImageUtils = CommonExploreLoadImageUtils.INSTANCE;
            AvatarDraweeView headView = (AvatarDraweeView) this.itemView.findViewById(R.id.adv_creator_head);
            loadImageUtils.loadAvatarImageAndKindIcon(headView, ui.getAvatar(), ui.getOriginIcon());
            TextView nameView = (TextView) this.itemView.findViewById(R.id.tv_creator_name);
            nameView.setText(ui.getOriginName());
            TextView contentView = (TextView) this.itemView.findViewById(R.id.tv_creator_content);
            contentView.setText(ui.getOtherName());
            TextView obeyNumView = (TextView) this.itemView.findViewById(R.id.tv_draft_creator_obey_num);
            String format = this.itemView.getContext().getString(app.inner.android.R.string.draft_creator_obey_num);
            Object[] formatArgs = new Object[]{ui.getTakeCompleteCount()};
            String obeyNum = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            obeyNumView.setText(obeyNum);
            View rootView = this.itemView.getRootView();
            Observable<Unit> rootClicks = RxView.clicks(rootView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
            Disposable rootDisposable = rootClicks.subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit it) {
                    Function1<UiOrigin, Unit> listener = SearchCreatorAdapter.this.onItemClickListener;
                    if (listener != null) {
                        listener.invoke(ui);
                    }

                    Intent intent = new Intent(SearchCreatorAdapter.this.activity, UserBrowseActivity.class);
                    intent.putExtra("userId", ui.getId());
                    SearchCreatorAdapter.this.activity.startActivity(intent);
                }
            });
            DisposableKt.addTo(rootDisposable, SearchCreatorAdapter.this.compositeDisposable);
            AppCompatTextView inviteView = (AppCompatTextView) this.itemView.findViewById(R.id.tv_draft_invite_creator);
            Observable<Unit> inviteClicks = RxView.clicks(inviteView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
            Disposable inviteDisposable = inviteClicks.subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit it) {
                    SearchCreatorAdapter.this.inviteCallBack.invoke(ui);
                }
            });
            DisposableKt.addTo(inviteDisposable, SearchCreatorAdapter.this.compositeDisposable);
        }

        public CreatorViewHolder(View view) {
            super(view);
        }
    }

    @Metadata(
            mv = {1, 1, 16},
            d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t",
            d2 = {"Lxxx/inner/android/explore/newexplore/draft/create/SearchCreatorAdapter$SearchListDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/entity/UiOrigin;", "(Lxxx/inner/android/explore/newexplore/draft/create/SearchCreatorAdapter;)V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"}
    )
    public final class SearchListDiffCallback extends DiffUtil.ItemCallback<UiOrigin> {
        // Same creator when the ids match
        @Override
        public boolean areItemsTheSame(UiOrigin oldItem, UiOrigin newItem) {
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        // Same content when every compared field matches
        @Override
        public boolean areContentsTheSame(UiOrigin oldItem, UiOrigin newItem) {
            return Intrinsics.areEqual(oldItem.getAvatar(), newItem.getAvatar()) && Intrinsics.areEqual(oldItem.getOriginIcon(), newItem.getOriginIcon()) && Intrinsics.areEqual(oldItem.getOriginName(), newItem.getOriginName()) && oldItem.getOriginType() == newItem.getOriginType() && Intrinsics.areEqual(oldItem.getOtherId(), newItem.getOtherId()) && oldItem.getFollowId().get() == newItem.getFollowId().get() && Intrinsics.areEqual(oldItem.getOtherName(), newItem.getOtherName()) && Intrinsics.areEqual(oldItem.getTakeCompleteCount(), newItem.getTakeCompleteCount());
        }
    }
}
