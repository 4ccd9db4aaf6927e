/*
 * Shows album cartoon entries in a load-more recycler list, filling a simple cartoon row from each
 * entry's media, title, time, comment count and selection flag. onCreateDataViewHolder delegates
 * to createCartoonViewHolder. onBindDataViewHolder looks up the entry by position and passes it to
 * the holder, which binds the views and attaches a click listener. The content width given at
 * construction sizes the media view. Row clicks pass the entry's bean to the callback given at
 * construction.
 */
package xxx.inner.android.album.cartoon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import java.util.Arrays;
import java.util.List;

import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.common.CommonKt;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.work.WorkMediaView;

public final class AlbumArticleCatalogAdapter extends LoadMoreAdapter<AlbumArticleCatalogMoment> {
    /**
     * Receives the bean of a clicked row. It is invoked from the listener set in
     * bindItemClickListener.
     */
    private final Function1<? super AlbumCartoonBean, Unit> onItemClickListener;
    /**
     * Width available to row content, as passed by the caller. It serves as the media width, and
     * 0.6 of it is both the height threshold and the bound media height.
     */
    private final int rvContentWidth;

    public AlbumArticleCatalogAdapter(List<AlbumArticleCatalogMoment> uiMoments, int i, Function1<? super AlbumCartoonBean, Unit> onItemClickListener) {
        super(uiMoments);
        this.rvContentWidth = i;
        this.onItemClickListener = onItemClickListener;
    }

    private void setItemForeground(FrameLayout frameLayout, boolean z) {
        // The overlay shows only for selected entries.
        frameLayout.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public BaseHeadFootAdapter.ViewHolder.DataViewHolder createCartoonViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_album_cartoon_simple, parent, false);
        return new CartoonViewHolder(inflate);
    }

    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int i) {
        // getOrNull yields null for a position outside the data list, so binding such a position
        // does nothing.
        AlbumArticleCatalogMoment uiMoment = (AlbumArticleCatalogMoment) CollectionsKt.getOrNull(getData(), i);
        if (uiMoment == null) {
            return;
        }
        // Only cartoon holders are bound; any other holder type is left untouched.
        if (holder instanceof CartoonViewHolder) {
            CartoonViewHolder cartoonViewHolder = (CartoonViewHolder) holder;
            cartoonViewHolder.bindItemData(uiMoment);
            cartoonViewHolder.bindItemClickListener(uiMoment);
        }
    }

    @Override
    public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int i) {
        // Every data row gets the same holder, whatever the view type i.
        return createCartoonViewHolder(parent, i);
    }

    public final class CartoonViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
        public CartoonViewHolder(View view) {
            super(view);
        }

        public final void bindItemData(final AlbumArticleCatalogMoment xUiMoment) {
            final AlbumCartoonBean moment = xUiMoment.getMoment();
            ApiMedia media = moment.getMedia();
            if (media != null) {
                UiMedia uiMedia = media.toUiMedia();
                // The cover URL is overwritten with the media URL, so the cover shows the media
                // itself.
                uiMedia.setCoverUrl(uiMedia.getUrl());
                // A missing height counts as 0, which always takes the unsized branch.
                int i = 0;
                Integer height = media.getHeight();
                if (height != null) {
                    i = height.intValue();
                }
                // Media lower than 60% of the content width is bound without a size;
                // otherwise it gets the content width and 60% of it as height.
                if (i < AlbumArticleCatalogAdapter.this.rvContentWidth * 0.6d) {
                    WorkMediaView wmv = (WorkMediaView) this.itemView.findViewById(ViewIds.id.wmv);
                    wmv.bindMedia(uiMedia, 0, 0);
                } else {
                    WorkMediaView wmv2 = (WorkMediaView) this.itemView.findViewById(ViewIds.id.wmv);
                    // Example: with width 1000 the threshold is 600. A height of 599 binds (0, 0),
                    // while 600 or more binds (1000, 600). With width 333 the height is 199.8,
                    // which roundToInt makes 200.
                    wmv2.bindMedia(uiMedia, AlbumArticleCatalogAdapter.this.rvContentWidth, MathKt.roundToInt(AlbumArticleCatalogAdapter.this.rvContentWidth * 0.6d));
                }
            }
            TextView tv_cartoon_title = (TextView) this.itemView.findViewById(ViewIds.id.tv_cartoon_title);
            tv_cartoon_title.setText(moment.getTitle());
            TextView tv_cartoon_time = (TextView) this.itemView.findViewById(ViewIds.id.tv_cartoon_time);
            tv_cartoon_time.setText(CommonKt.formatData(moment.getTime()));
            TextView tv_cartoon_comment = (TextView) this.itemView.findViewById(ViewIds.id.tv_cartoon_comment);
            String string = this.itemView.getContext().getString(R.string.comment_count_format);
            // The comment count fills the single placeholder of the comment_count_format resource,
            // formatted with the default locale.
            String commentCount = String.format(string, Arrays.copyOf(new Object[]{moment.getCommentCount()}, 1));
            tv_cartoon_comment.setText(commentCount);
            AlbumArticleCatalogAdapter.this.setItemForeground((FrameLayout) this.itemView.findViewById(ViewIds.id.work_thumbnail_select_layout), xUiMoment.isSelected());
        }

        /**
         * The listener is replaced on every bind, so a recycled row reports the entry it was bound
         * to last.
         */
        public final void bindItemClickListener(final AlbumArticleCatalogMoment uiMoment) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function1 function1;
                    function1 = AlbumArticleCatalogAdapter.this.onItemClickListener;
                    // Only the bean is passed, so the callback never sees the selection flag.
                    function1.invoke(uiMoment.getMoment());
                }
            });
        }
    }
}
