/*
 * Drives a load-more list of explore albums in which each item's album type picks one of three
 * holders: a plain album card filled view by view, or an article or cartoon card filled through
 * data binding. The base adapter holds the data list, and setAlbumList replaces it through a diff
 * driven by ExploreAlbumDiffCallback in the given coroutine scope. Binding an album card loads a
 * 3:1 cover sized from contentWidth over a color placeholder and formats its counts. Every holder
 * subscribes to throttled clicks that open the matching detail screen from the stored activity,
 * and adds that subscription to the caller's CompositeDisposable, so the caller decides when they
 * end.
 */
package xxx.inner.android.explore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding3.view.RxView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.R;
import xxx.inner.android.album.article.AlbumArticleDetailActivity;
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity;
import app.inner.android.album.normal.UserAlbumBrowseActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import timber.log.Timber;
import xxx.inner.android.common.CommonKt;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder.DataViewHolder;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.AlbumContentType;
import xxx.inner.android.entity.UiAlbum;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

public final class ExploreAlbumAdapter extends LoadMoreAdapter<UiAlbum> {

    /**
     * Width in pixels used to size the requested cover; the cover height is derived as a third of
     * it.
     */
    private final int contentWidth;

    /**
     * Context for starting the detail screens on click.
     */
    private final Activity activity;

    /**
     * Owned by the caller; every click subscription made while binding is added here, so disposing
     * it stops click handling for all items.
     */
    private final CompositeDisposable compositeDisposable;

    public ExploreAlbumAdapter(List<UiAlbum> albumList, int contentWidth, Activity activity, CompositeDisposable compositeDisposable) {
        super(albumList);
        this.contentWidth = contentWidth;
        this.activity = activity;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        DataViewHolder holder = null;
        // viewType is the album type returned by getDataItemViewType, compared against the
        // AlbumContentType values.
        if (viewType == AlbumContentType.ALBUM.getV()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.user_list_item_album, parent, false);
            holder = new ExploreAlbumHolder(v);

        } else if (viewType == AlbumContentType.ARTICLE.getV()) {
            // Article and cartoon cards inflate the same layout through data binding; they differ
            // only in the screen their click opens.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.user_list_item_article, parent, false);
            holder = new ExploreArticleHolder(binding);
        } else if (viewType == AlbumContentType.CARTOON.getV()) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.user_list_item_article, parent, false);
            holder = new ExploreCartoonHolder(binding);
        } else {
            // Any other type gets an empty View; onBindDataViewHolder leaves it unbound because it
            // matches none of the holder classes.
            holder = new DataViewHolder(new View(parent.getContext()));
        }

        return holder;
    }

    @Override
    public void onBindDataViewHolder(DataViewHolder itemViewHolder, int adapterPosition) {
        // getOrNull returns null for a position outside the data, in which case nothing is bound
        // and the holder keeps its previous content.
        final UiAlbum album = CollectionsKt.getOrNull(getData(), adapterPosition);
        if (album != null) {

            // The three checks are independent, but a holder is only ever one of these classes, so
            // at most one bind call runs.
            if (itemViewHolder instanceof ExploreAlbumHolder) {
                ((ExploreAlbumHolder) itemViewHolder).bindAlbum(album);
            }

            if (itemViewHolder instanceof ExploreArticleHolder) {
                ((ExploreArticleHolder) itemViewHolder).bindArticle(album);
            }
            if (itemViewHolder instanceof ExploreCartoonHolder) {
                ((ExploreCartoonHolder) itemViewHolder).bindCartoon(album);
            }


        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // Unlike the bind path this uses get, so the position must be inside the data; the
        // returned type feeds onCreateDataViewHolder.
        UiAlbum item = getData().get(position);
        return item.getAlbumType();
    }

    /**
     * 通过差分计算提交新的数据源
     *
     * @param list List<UiAlbum>
     * @param coroutineScope CoroutineScope
     */
    public final void setAlbumList(List<UiAlbum> list, CoroutineScope coroutineScope) {
        // A fresh callback is created per call; it matches items by id and rebinds only when the
        // compared fields differ.
        submitNewDataByDiffCalc(list, new ExploreAlbumDiffCallback(), coroutineScope);
    }

    private final void loadExploreImage(final SimpleDraweeView view, final String coverUrl, String coverRgb) {

        // A blank URL leaves the view with whatever image and placeholder it already had.
        if (StringsKt.isBlank(coverUrl)) {
            Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
            return;
        }

        // 设置占位背景色
        if (!view.getHierarchy().hasPlaceholderImage()) {
            // The color string's "0x" prefix is swapped, case-insensitively, for "FF" to make it
            // fully opaque before parsing as hex; for example "0x336699" becomes "FF336699",
            // parsed to 0xFF336699, and the cast to int keeps the ARGB bits.
            Long colorLong = StringsKt.toLongOrNull(StringsKt.replace(coverRgb, "0x", "FF", true), 16);
            int drawableColor;
            // A string that fails to parse as hex falls back to the fixed color below.
            if (colorLong != null) {
                drawableColor = (int) (long) colorLong;
            } else {
                drawableColor = 0xffeaeaea;
            }
            // The placeholder is set only when the hierarchy has none, so a recycled view keeps
            // the color of the first album bound to it.
            ColorDrawable color = new ColorDrawable(drawableColor);
            view.getHierarchy().setPlaceholderImage(color);
        }

        // The request is built inside a posted Runnable, so it runs later on the view's message
        // queue rather than during binding.
        view.post(new Runnable() {
            @Override
            public final void run() {
                // 按内容宽度裁剪为 3:1 的封面
                String url = StringsKt.trimIndent("\n" +
                        "        " + coverUrl + "?x-oss-process=image/resize,m_fill,w_" + contentWidth + ",h_" + (contentWidth / 3) + ",limit_0/format,src\n" +
                        "      ");
                Timber.d(url);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                DraweeController controller = view.getController();
                // Passing the old controller lets Fresco reuse it instead of allocating a new one
                // each bind; animated covers start playing automatically.
                DraweeController built = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(controller).setImageRequest(request).build();
                view.setController(built);
            }
        });
    }

    private final void setAlbumAttrNum(TextView tv, Integer count) {
        String countStr = "0";
        // A null, zero or negative count shows "0"; a positive one gets grouping separators, so
        // 1234567 becomes "1,234,567".
        if ((count != null ? count : 0) > 0) {
            countStr = new DecimalFormat(",###").format(count);
        }
        // The formatted number is inserted into the album_favour_count_format string resource.
        tv.setText(tv.getContext().getString(R.string.album_favour_count_format, countStr));
    }

    public final class ExploreAlbumHolder extends DataViewHolder {

        public ExploreAlbumHolder(View view) {
            super(view);
        }

        /**
         * Views are looked up by id on every bind rather than cached in the holder.
         */
        public final void bindAlbum(UiAlbum album) {
            final UiAlbum finalAlbum = album;
            SimpleDraweeView coverIv = itemView.findViewById(R.id.album_cover_bg_sdv);
            loadExploreImage(coverIv, album.getCoverUrl(), album.getCoverRgb());

            TextView nameTv = itemView.findViewById(R.id.album_name_tv);
            nameTv.setText(album.getName());

            TextView favourCountTv = itemView.findViewById(R.id.album_favour_count_tv);
            setAlbumAttrNum(favourCountTv, album.getFavourCount());

            TextView updateTimeTv = itemView.findViewById(R.id.album_update_time_tv);
            updateTimeTv.setText(itemView.getContext().getString(R.string.album_update_time,
                    CommonKt.formatData(album.getNewestTime())));

            TextView descTv = itemView.findViewById(R.id.album_desc_tv);
            descTv.setText(album.getDesc());

            // The selection mark, its background and the top icon are always hidden on explore
            // cards.
            ImageView selectedIv = itemView.findViewById(R.id.album_selected_iv);
            selectedIv.setVisibility(View.GONE);
            SimpleDraweeView selectedBgIv = itemView.findViewById(R.id.album_selected_bg_sdv);
            selectedBgIv.setVisibility(View.GONE);

            ImageView topIconIv = itemView.findViewById(R.id.album_top_iv);
            topIconIv.setVisibility(View.GONE);

            // throttleFirst forwards a click and then drops further clicks for one second,
            // preventing double launches of the browse screen.
            Disposable subscribe = RxView.clicks(itemView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            // The only extra passed is the album id under the key "albumId".
                            Pair[] pairArr = new Pair[]{new Pair("albumId", finalAlbum.getId())};
                            Intent intent = new Intent(activity, UserAlbumBrowseActivity.class);
                            // Each pair's value is routed to the putExtra overload matching its
                            // runtime type; a null value is stored as a null Serializable.
                            int length = pairArr.length;
                            for (int i = 0; i < length; i++) {
                                Pair pair = pairArr[i];
                                Object second = pair.getSecond();
                                if (second == null) {
                                    intent.putExtra((String) pair.getFirst(), (Serializable) null);
                                } else if (second instanceof Integer) {
                                    intent.putExtra((String) pair.getFirst(), ((Number) second).intValue());
                                } else if (second instanceof Long) {
                                    intent.putExtra((String) pair.getFirst(), ((Number) second).longValue());
                                } else if (second instanceof CharSequence) {
                                    intent.putExtra((String) pair.getFirst(), (CharSequence) second);
                                } else if (second instanceof String) {
                                    intent.putExtra((String) pair.getFirst(), (String) second);
                                } else if (second instanceof Float) {
                                    intent.putExtra((String) pair.getFirst(), ((Number) second).floatValue());
                                } else if (second instanceof Double) {
                                    intent.putExtra((String) pair.getFirst(), ((Number) second).doubleValue());
                                } else if (second instanceof Character) {
                                    intent.putExtra((String) pair.getFirst(), ((Character) second).charValue());
                                } else if (second instanceof Short) {
                                    intent.putExtra((String) pair.getFirst(), ((Number) second).shortValue());
                                } else if (second instanceof Boolean) {
                                    intent.putExtra((String) pair.getFirst(), ((Boolean) second).booleanValue());
                                } else if (second instanceof Parcelable) {
                                    intent.putExtra((String) pair.getFirst(), (Parcelable) second);
                                } else if (second instanceof Serializable) {
                                    intent.putExtra((String) pair.getFirst(), (Serializable) second);
                                } else if (second instanceof Bundle) {
                                    intent.putExtra((String) pair.getFirst(), (Bundle) second);
                                } else if (second instanceof Object[]) {
                                    Object[] array = (Object[]) second;
                                    if (array instanceof CharSequence[]) {
                                        intent.putExtra((String) pair.getFirst(), (Serializable) second);
                                    } else if (array instanceof String[]) {
                                        intent.putExtra((String) pair.getFirst(), (Serializable) second);
                                    } else if (array instanceof Parcelable[]) {
                                        intent.putExtra((String) pair.getFirst(), (Serializable) second);
                                    } else {
                                        // Any other object array type is rejected by throwing from
                                        // accept, and the activity is not started.
                                        throw new Exception("Intent extra " + ((String) pair.getFirst()) + " has wrong type " + array.getClass().getName());
                                    }
                                } else if (second instanceof int[]) {
                                    intent.putExtra((String) pair.getFirst(), (int[]) second);
                                } else if (second instanceof long[]) {
                                    intent.putExtra((String) pair.getFirst(), (long[]) second);
                                } else if (second instanceof float[]) {
                                    intent.putExtra((String) pair.getFirst(), (float[]) second);
                                } else if (second instanceof double[]) {
                                    intent.putExtra((String) pair.getFirst(), (double[]) second);
                                } else if (second instanceof char[]) {
                                    intent.putExtra((String) pair.getFirst(), (char[]) second);
                                } else if (second instanceof short[]) {
                                    intent.putExtra((String) pair.getFirst(), (short[]) second);
                                } else if (second instanceof boolean[]) {
                                    intent.putExtra((String) pair.getFirst(), (boolean[]) second);
                                } else {
                                    // A value of no listed type is likewise rejected by throwing.
                                    throw new Exception("Intent extra " + ((String) pair.getFirst()) + " has wrong type " + second.getClass().getName());
                                }
                            }
                            activity.startActivity(intent);
                        }
                    });

            // Each bind adds a new subscription here; earlier subscriptions for the same view stay
            // in the composite until the caller disposes it.
            CompositeDisposable compositeDisposable = ExploreAlbumAdapter.this.compositeDisposable;
            DisposableKt.addTo(subscribe, compositeDisposable);

        }
    }

    public final class ExploreArticleHolder extends DataViewHolder {

        /**
         * Binding inflated with user_list_item_article; it supplies the item's root view and
         * receives the album.
         */
        private ViewDataBinding binding;

        public ExploreArticleHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindArticle(UiAlbum album) {
            final UiAlbum finalAlbum = album;
            // The album goes into the binding variable with id 1; executePendingBindings applies
            // it at once so a recycled view does not briefly show the previous album.
            binding.setVariable(1, album);
            binding.executePendingBindings();

            // Clicks are throttled to one per second before opening the article detail screen for
            // this album's id.
            Disposable subscribe = RxView.clicks(itemView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) {

                            AlbumArticleDetailActivity.Companion.start(activity, finalAlbum.getId());
                        }
                    });

            // Added to the shared composite, so the subscription lives until the caller disposes
            // it.
            CompositeDisposable compositeDisposable = ExploreAlbumAdapter.this.compositeDisposable;
            DisposableKt.addTo(subscribe, compositeDisposable);


        }
    }

    public final class ExploreCartoonHolder extends DataViewHolder {

        /**
         * Same layout and binding variable as the article holder; only the target screen differs.
         */
        private ViewDataBinding binding;

        public ExploreCartoonHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindCartoon(UiAlbum album) {
            final UiAlbum finalAlbum = album;
            binding.setVariable(1, album);
            binding.executePendingBindings();

            // Clicks are throttled to one per second before opening the cartoon detail screen for
            // this album's id.
            Disposable subscribe = RxView.clicks(itemView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) {

                            AlbumCartoonDetailActivity.Companion.start(activity, finalAlbum.getId());
                        }
                    });

            // Added to the shared composite, so the subscription lives until the caller disposes
            // it.
            CompositeDisposable compositeDisposable = ExploreAlbumAdapter.this.compositeDisposable;
            DisposableKt.addTo(subscribe, compositeDisposable);


        }
    }

    /**
     * Drives the diff in setAlbumList: items with equal ids are treated as the same entry, and an
     * entry is rebound only when its compared contents change.
     */
    public final class ExploreAlbumDiffCallback extends DiffUtil.ItemCallback<UiAlbum> {

        @Override
        public boolean areItemsTheSame(UiAlbum oldItem, UiAlbum newItem) {
            // Equality is null-safe, so two albums with null ids count as the same item.
            return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(UiAlbum oldItem, UiAlbum newItem) {
            // Only cover URL, name, posted count, favour count and description are compared; a
            // change limited to other fields, such as the newest time or cover color, does not
            // rebind the item.
            return Intrinsics.areEqual((Object) oldItem.getCoverUrl(), (Object) newItem.getCoverUrl())
                    && Intrinsics.areEqual((Object) oldItem.getName(), (Object) newItem.getName())
                    && oldItem.getPostedCount() == newItem.getPostedCount()
                    && oldItem.getFavourCount() == newItem.getFavourCount()
                    && Intrinsics.areEqual((Object) oldItem.getDesc(), (Object) newItem.getDesc());
        }

    }

}
