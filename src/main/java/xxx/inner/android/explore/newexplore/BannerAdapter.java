package xxx.inner.android.explore.newexplore;

import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

import app.inner.android.R;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiMedia;

@Metadata(mv = {1, 1, 16}, d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0001\u001bB3\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0016\b\u0002\u0010\b\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\t\u00a2\u0006\u0002\u0010\fJ\b\u0010\u000e\u001a\u00020\u0007H\u0016J\u001a\u0010\u000f\u001a\u00020\u000b2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0002J\u001c\u0010\u0014\u001a\u00020\u000b2\n\u0010\u0015\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u0007H\u0016J\u001c\u0010\u0017\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u0007H\u0016R\u000e\u0010\r\u001a\u00020\u0007X\u0082D\u00a2\u0006\u0002\n\0R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\b\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c"}, d2 = {"Lxxx/inner/android/explore/newexplore/BannerAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lxxx/inner/android/explore/newexplore/BannerAdapter$ViewHolder;", "bannerList", "", "Lxxx/inner/android/explore/newexplore/BannerObject;", "contentWidth", "", "onItemClickListener", "Lkotlin/Function1;", "Lxxx/inner/android/explore/newexplore/JumpObject;", "", "(Ljava/util/List;ILkotlin/jvm/functions/Function1;)V", "IMAGE_QUERY_SIZE_DEFAULT", "getItemCount", "loadMediaImage", "view", "Lcom/facebook/drawee/view/SimpleDraweeView;", "uiMedia", "Lxxx/inner/android/entity/UiMedia;", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "ViewHolder", "app_qh360Release"})
public final class BannerAdapter
extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {
    private final int IMAGE_QUERY_SIZE_DEFAULT;
    private final List<BannerObject> bannerList;
    private final int contentWidth;
    private final Function1<JumpObject, Unit> onItemClickListener;

    public BannerAdapter(List<BannerObject> bannerList, int contentWidth, Function1<? super JumpObject, Unit> onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(bannerList, "bannerList");
        this.bannerList = bannerList;
        this.contentWidth = contentWidth;
        this.onItemClickListener = (Function1<JumpObject, Unit>) onItemClickListener;
        this.IMAGE_QUERY_SIZE_DEFAULT = 360;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item_banner_list, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026nner_list, parent, false)");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        viewHolder.bindBannerItemThumbnail(this.bannerList.get(position));
        viewHolder.bindOnItemClickListener(this.bannerList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.bannerList.size();
    }

    private final void loadMediaImage(SimpleDraweeView simpleDraweeView, UiMedia uiMedia) {
        Object mediaType = uiMedia != null ? uiMedia.getType() : null;
        String imageUrl = (mediaType == null || mediaType != MediaType.IMAGE) && uiMedia != null ? uiMedia.getCoverUrl() : (uiMedia != null ? uiMedia.getUrl() : null);
        if (uiMedia != null && imageUrl != null && !StringsKt.isBlank(imageUrl)) {
            String rgbStr = uiMedia.getRgbStr();
            if (!simpleDraweeView.getHierarchy().hasPlaceholderImage()) {
                // "0x..." colour strings are parsed as hex with an opaque "FF" alpha prefix.
                String hexStr = StringsKt.replace(rgbStr, "0x", "FF", true);
                Long colorValue = StringsKt.toLongOrNull(hexStr, 16);
                int color = colorValue != null ? (int) colorValue.longValue() : -1381654;
                simpleDraweeView.getHierarchy().setPlaceholderImage(new ColorDrawable(color));
            }
            simpleDraweeView.getHierarchy().setActualImageFocusPoint(new PointF(uiMedia.getFocusX(), uiMedia.getFocusY()));
            simpleDraweeView.post(new Runnable() {
                @Override
                public final void run() {
                    String url = StringsKt.trimIndent("\n        " + imageUrl + "?x-oss-process=image/resize,m_fill,w_" + contentWidth + ",h_" + contentWidth / 3 + ",limit_0/format,src\n      ");
                    Timber.d(url);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                    DraweeController controller = simpleDraweeView.getController();
                    AbstractDraweeController newController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(controller).setImageRequest(request).build();
                    simpleDraweeView.setController(newController);
                }
            });
        } else {
            Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\t\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\n"}, d2 = {"Lxxx/inner/android/explore/newexplore/BannerAdapter$ViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "(Lxxx/inner/android/explore/newexplore/BannerAdapter;Landroid/view/View;)V", "bindBannerItemThumbnail", "", "banner", "Lxxx/inner/android/explore/newexplore/BannerObject;", "bindOnItemClickListener", "app_qh360Release"})
    public final class ViewHolder
    extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        public final void bindOnItemClickListener(BannerObject bannerObject) {
            Intrinsics.checkParameterIsNotNull(bannerObject, "banner");
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function1<JumpObject, Unit> listener = BannerAdapter.this.onItemClickListener;
                    if (listener != null) {
                        Unit unit = listener.invoke(bannerObject);
                    }
                }
            });
        }

        public final void bindBannerItemThumbnail(BannerObject bannerObject) {
            Intrinsics.checkParameterIsNotNull(bannerObject, "banner");
            BannerAdapter bannerAdapter = BannerAdapter.this;
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            SimpleDraweeView view = (SimpleDraweeView) itemView.findViewById(R.id.banner_thumbnail_sdv);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.banner_thumbnail_sdv");
            ApiMedia media = bannerObject.getBannerMedia();
            bannerAdapter.loadMediaImage(view, media != null ? media.toUiMedia() : null);
        }
    }

}
