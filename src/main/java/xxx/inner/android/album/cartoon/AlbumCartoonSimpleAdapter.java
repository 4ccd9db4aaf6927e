/*
 * Adapter for a paged, load-more list of album cartoon items, where each row shows the item's
 * media, title, formatted time and comment count, and a tap reports the item. New rows are built
 * by inflating one layout into SimpleCartoonShowViewHolder, whose bindData fills the views from
 * the bean. submitNewWorks replaces the list in one of two ways: with a coroutine scope it hands
 * ItemDiffCallback to the base class's diff update, and without one it notifies a change of the
 * whole list. Tap subscriptions go into the caller's CompositeDisposable, so disposing it ends all
 * tap handling.
 */
package xxx.inner.android.album.cartoon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.common.CommonKt;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.work.WorkMediaView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import com.jakewharton.rxbinding3.view.RxView;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlbumCartoonSimpleAdapter extends LoadMoreAdapter<AlbumCartoonBean> {

    /**
     * Width of the list content, used to size each media view and to pick its layout.
     */
    private final int rvContentWidth;
    /**
     * Owned by the caller; every bindData adds its tap subscription here.
     */
    private final CompositeDisposable compositeDisposable;
    private final Function1<AlbumCartoonBean, Unit> itemClick;

    public AlbumCartoonSimpleAdapter(@NotNull List<AlbumCartoonBean> data, int rvContentWidth, @NotNull CompositeDisposable compositeDisposable,
                                     @NotNull Function1<? super AlbumCartoonBean, Unit> itemClick) {
        super(data);
        this.rvContentWidth = rvContentWidth;
        this.compositeDisposable = compositeDisposable;
        // Unchecked cast that narrows the wildcard type so the field can be invoked with a bean.
        this.itemClick = (Function1<AlbumCartoonBean, Unit>) itemClick;
    }

    @Override
    public BaseHeadFootAdapter.ViewHolder onCreateDataViewHolder(@NotNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_album_cartoon_simple, parent, false);
        return new SimpleCartoonShowViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(@NotNull BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        // Only holders of this adapter's own type are bound; any other data holder is left
        // untouched.
        if (holder instanceof SimpleCartoonShowViewHolder) {
            SimpleCartoonShowViewHolder showViewHolder = (SimpleCartoonShowViewHolder) holder;
            showViewHolder.bindData(getData().get(indexInData));
        }
    }

    /** The album page's load-more callback, run as the list's end shows. */
    public final void setOnLoadMoreListener(@NotNull kotlin.jvm.functions.Function0<Unit> listener) {
        setOnLoadingMoreListener(listener);
    }

    public final void submitNewWorks(@NotNull List<AlbumCartoonBean> newWorks) {
        submitNewWorks(newWorks, null);
    }

    /**
     * A non-null scope computes a diff with ItemDiffCallback so only changed rows update; null
     * redraws every row.
     */
    public final void submitNewWorks(@NotNull List<AlbumCartoonBean> newWorks, @Nullable CoroutineScope coroutineScope) {
        if (coroutineScope != null) {
            submitNewDataByDiffCalc(newWorks, new ItemDiffCallback(), coroutineScope);
        } else {
            setNewDataByNotifyWholeChange(newWorks);
        }
    }

    private final class ItemDiffCallback extends DiffUtil.ItemCallback<AlbumCartoonBean> {

        @Override
        public boolean areItemsTheSame(@NotNull AlbumCartoonBean oldItem, @NotNull AlbumCartoonBean newItem) {
            // Two beans count as the same row when their ids are equal.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NotNull AlbumCartoonBean oldItem, @NotNull AlbumCartoonBean newItem) {
            // Only id, comment count, time and title are compared, and a difference in any of them
            // rebinds the row.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId())
                    && Intrinsics.areEqual(oldItem.getCommentCount(), newItem.getCommentCount())
                    && Intrinsics.areEqual(oldItem.getTime(), newItem.getTime())
                    && Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
        }
    }

    public final class SimpleCartoonShowViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {

        public SimpleCartoonShowViewHolder(@NotNull View view) {
            super(view);
        }

        public final void bindData(@NotNull final AlbumCartoonBean bean) {
            ApiMedia media = bean.getMedia();
            WorkMediaView workMediaView = itemView.findViewById(ViewIds.id.work_media_view);
            // The media view is hidden when the bean has no media, so the row then shows only its
            // text.
            workMediaView.setVisibility(media != null ? View.VISIBLE : View.GONE);
            if (media != null) {
                UiMedia uiMedia = media.toUiMedia();
                // The cover is set to the media's own url.
                uiMedia.setCoverUrl(uiMedia.getUrl());
                // A null height counts as 0. Example with rvContentWidth 1000 gives a threshold of
                // 600: height 400 binds with size 0 by 0, and height 800 binds at 1000 by 600.
                Integer height = media.getHeight();
                // Media at least 0.6 of the content width high is shown at full width with a 0.6 height ratio
                if ((height != null ? height : 0) < rvContentWidth * 0.6) {
                    ((WorkMediaView) itemView.findViewById(ViewIds.id.work_media_view)).bindMedia(uiMedia, 0, 0);
                } else {
                    ((WorkMediaView) itemView.findViewById(ViewIds.id.work_media_view)).bindMedia(uiMedia, rvContentWidth, MathKt.roundToInt(rvContentWidth * 0.6));
                }
            }

            TextView tv_cartoon_title = itemView.findViewById(ViewIds.id.tv_cartoon_title);
            tv_cartoon_title.setText(bean.getTitle());

            TextView tv_cartoon_time = itemView.findViewById(ViewIds.id.tv_cartoon_time);
            tv_cartoon_time.setText(CommonKt.formatData(bean.getTime()));

            TextView tv_cartoon_comment = itemView.findViewById(ViewIds.id.tv_cartoon_comment);
            // The comment count fills the placeholder of a format string taken from the resources.
            String format = itemView.getContext().getString(R.string.comment_count_format);
            tv_cartoon_comment.setText(String.format(format, bean.getCommentCount()));

            // throttleFirst keeps the first tap and drops any others within the next 1000 ms, so a
            // quick double tap invokes itemClick once.
            DisposableKt.addTo(RxView.clicks(itemView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) {
                            itemClick.invoke(bean);
                        }
                    }), compositeDisposable);

        }
    }
}
