/*
 * Shows album summaries as list items, each with a cover image, a main title and a subtitle. A
 * click on an item opens the article or the cartoon detail screen, chosen by the album type. The
 * click subscription made in each bind is passed along with the CompositeDisposable that the
 * adapter receives from its owner. The data list and item layout come through BaseHeadFootAdapter,
 * which calls the two data-holder methods here.
 */
package xxx.inner.android.explore2.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.a.Observable;
import b.a.b.CompositeDisposable;
import b.a.b.Disposable;
import b.a.d.Consumer;

import c.Unit;
import c.g.b.Intrinsics;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.album.article.AlbumArticleDetailActivity;
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.entity.AlbumContentType;
import xxx.inner.android.entity.ApiMoment;

public final class ItemHorizontalAdapter extends BaseHeadFootAdapter<ApiMoment.AlbumInfo> {
    /**
     * Supplied by the owner of the adapter; click subscriptions made while binding are tied to it.
     */
    private final CompositeDisposable compositeDisposable;

    @Override
    public BaseHeadFootAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.c(parent, "parent");
        // Inflated against the parent with attachToRoot false, so the RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_new_item_main_horizontal_item, parent, false);
        Intrinsics.a(view, "LayoutInflater.from(pare\u2026ntal_item, parent, false)");
        return (BaseHeadFootAdapter.ViewHolder) new ItemHorizontalAdapter.AlbumItemHorizontalViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        Intrinsics.c(holder, "holder");
        // Only holders of this adapter's own type are bound; any other holder type is left
        // untouched. indexInData indexes the data list, not the adapter position.
        if (holder instanceof ItemHorizontalAdapter.AlbumItemHorizontalViewHolder) {
            ((ItemHorizontalAdapter.AlbumItemHorizontalViewHolder) holder).bindData((ApiMoment.AlbumInfo) this.getData().get(indexInData));
        }

    }

    public ItemHorizontalAdapter(List<ApiMoment.AlbumInfo> data, CompositeDisposable compositeDisposable) {
        super(data);
        Intrinsics.c(data, "data");
        Intrinsics.c(compositeDisposable, "compositeDisposable");
        this.compositeDisposable = compositeDisposable;
    }

    private final class AlbumItemHorizontalViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
        /**
         * Fills the item's views from info and sets up its click handling; it runs on each bind,
         * so a rebound holder gets a new click subscription every time.
         */
        public final void bindData(final ApiMoment.AlbumInfo info) {
            Intrinsics.c(info, "info");
            View itemView = this.itemView;
            Intrinsics.a(itemView, "itemView");
            SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(ViewIds.id.iv_explore_album_img);
            Intrinsics.a(imageView, "itemView.iv_explore_album_img");
            // The cover URL and colour string default to "" when the cover or either field is
            // null, so the loader always gets non-null strings.
            String url = "";
            ApiMoment.AlbumCover cover = info.getCover();
            if (cover != null) {
                String it = cover.getUrl();
                if (it != null) {
                    url = it;
                }
            }

            ApiMoment.AlbumCover rgbCover = info.getCover();
            String rgb = "";
            if (rgbCover != null) {
                String it = rgbCover.getRgbStr();
                if (it != null) {
                    rgb = it;
                }
            }

            // The two trailing Integer arguments are passed as null.
            BindingAdapters.resizeLoadUrlImage(imageView, url, rgb, (Integer) null, (Integer) null);
            View nameItemView = this.itemView;
            Intrinsics.a(nameItemView, "itemView");
            TextView nameView = (TextView) nameItemView.findViewById(ViewIds.id.tv_explore_album_name);
            Intrinsics.a(nameView, "itemView.tv_explore_album_name");
            nameView.setText(info.getMainTitle());
            View descItemView = this.itemView;
            Intrinsics.a(descItemView, "itemView");
            TextView descView = (TextView) descItemView.findViewById(ViewIds.id.tv_explore_album_desc);
            Intrinsics.a(descView, "itemView.tv_explore_album_desc");
            descView.setText(info.getSubTitle());
            View clickItemView = this.itemView;
            Intrinsics.a(clickItemView, "itemView");
            // Click events from the whole item view, with a 1000 millisecond window applied to the
            // stream.
            Observable<Unit> clicks = com.a.a.c.a_2.a(clickItemView).b(1000L, TimeUnit.MILLISECONDS);
            Intrinsics.a(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
            Disposable disposable = clicks.b((Consumer) (new Consumer<Unit>() {
                @Override
                public final void a(Unit it) {
                    // Article type opens the article detail screen, cartoon type opens the cartoon
                    // detail screen, and a null or any other type makes the click do nothing.
                    Integer type = info.getAlbumType();
                    int articleType = AlbumContentType.ARTICLE.getV();
                    if (type != null && type.intValue() == articleType) {
                        AlbumArticleDetailActivity.Companion articleCompanion = AlbumArticleDetailActivity.Companion;
                        View articleItemView = ItemHorizontalAdapter.AlbumItemHorizontalViewHolder.this.itemView;
                        Intrinsics.a(articleItemView, "itemView");
                        Context articleContext = articleItemView.getContext();
                        Intrinsics.a(articleContext, "itemView.context");
                        String articleAlbumId = info.getAlbumId();
                        // A missing album id is passed as "", so the detail screen is still
                        // started.
                        articleCompanion.startActivity(articleContext, articleAlbumId != null ? articleAlbumId : "");
                    } else {
                        int cartoonType = AlbumContentType.CARTOON.getV();
                        if (type != null && type.intValue() == cartoonType) {
                            AlbumCartoonDetailActivity.Companion cartoonCompanion = AlbumCartoonDetailActivity.Companion;
                            View cartoonItemView = ItemHorizontalAdapter.AlbumItemHorizontalViewHolder.this.itemView;
                            Intrinsics.a(cartoonItemView, "itemView");
                            Context cartoonContext = cartoonItemView.getContext();
                            Intrinsics.a(cartoonContext, "itemView.context");
                            String cartoonAlbumId = info.getAlbumId();
                            cartoonCompanion.startActivity(cartoonContext, cartoonAlbumId != null ? cartoonAlbumId : "");
                        }
                    }

                }
            }));
            Intrinsics.a(disposable, "itemView.rxClicks().subs\u2026      }\n        }\n      }");
            // ties the click subscription to the adapter's disposables
            ((b.a.h.a_2) null).a(disposable, ItemHorizontalAdapter.this.compositeDisposable);
        }

        /**
         * The holder keeps no state of its own; bindData reads every view again through itemView
         * on each bind.
         */
        public AlbumItemHorizontalViewHolder(View view) {
            super(view);
            Intrinsics.c(view, "view");
        }
    }
}
