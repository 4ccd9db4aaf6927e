package app.inner.android;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import timber.log.Timber;

import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.media.image.AvatarDraweeView;

@Metadata(mv = {1, 1, 16}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0007J$\u0010\u000e\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\r2\b\u0010\u0011\u001a\u0004\u0018\u00010\rH\u0007J3\u0010\u0012\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\r2\b\u0010\u0015\u001a\u0004\u0018\u00010\u00042\b\u0010\u0016\u001a\u0004\u0018\u00010\u0004H\u0007\u00a2\u0006\u0002\u0010\u0017J=\u0010\u0018\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00132\b\u0010\u0019\u001a\u0004\u0018\u00010\r2\b\u0010\u001a\u001a\u0004\u0018\u00010\r2\b\u0010\u001b\u001a\u0004\u0018\u00010\u00042\b\u0010\u001c\u001a\u0004\u0018\u00010\u0004H\u0007\u00a2\u0006\u0002\u0010\u001dJ$\u0010\u001e\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00132\b\u0010\u001f\u001a\u0004\u0018\u00010\r2\b\u0010 \u001a\u0004\u0018\u00010\rH\u0007J \u0010!\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\"2\u000e\u0010#\u001a\n\u0012\u0004\u0012\u00020%\u0018\u00010$H\u0007J\u001a\u0010&\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00132\b\u0010\u0019\u001a\u0004\u0018\u00010\rH\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006'", d2 = {"Lxxx/inner/android/BindingAdapters;", "", "()V", "AVATAR_QUERY_SIZE_DEFAULT", "", "IMAGE_QUERY_SIZE_DEFAULT", "resizeOptions", "Lcom/facebook/imagepipeline/common/ResizeOptions;", "formatDuration", "", "view", "Landroid/widget/TextView;", "duration", "", "loadAvatarImageAndKindIcon", "Lxxx/inner/android/media/image/AvatarDraweeView;", "avatarUriStr", "kindIconUriStr", "resizeLoadLocalIV", "Lcom/facebook/drawee/view/SimpleDraweeView;", "localFilePath", "resizeWidth", "resizeHeight", "(Lcom/facebook/drawee/view/SimpleDraweeView;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;)V", "resizeLoadUrlImage", "imageUrl", "rgbHexStr", "queryWidth", "queryHeight", "(Lcom/facebook/drawee/view/SimpleDraweeView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;)V", "resizeLoadUrlImageDim", "imageUrlDim", "rgbHexStrDim", "showOrHideMultiImgIcon", "Landroid/widget/ImageView;", "list", "", "Lxxx/inner/android/entity/UiMedia;", "showOrHidePopPlaceImg", "app_qh360Release"})
public final class BindingAdapters {
    public static final BindingAdapters INSTANCE = new BindingAdapters();

    private BindingAdapters() {
    }

    public static final void resizeLoadUrlImage(SimpleDraweeView view, String imageUrl, String rgbHexStr, Integer queryWidth, Integer queryHeight) {
        CharSequence charSequence = imageUrl;
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
            return;
        }
        if (!view.getHierarchy().hasPlaceholderImage()) {
            String hexColor;
            int color;
            if (!(rgbHexStr == null || (hexColor = StringsKt.replace(rgbHexStr, "0x", "FF", true)) == null)) {
                Long colorValue = StringsKt.toLongOrNull(hexColor, 16);
                if (colorValue != null) {
                    color = (int) colorValue.longValue();
                } else {
                    color = -1381654;
                }
            } else {
                color = -1381654;
            }
            view.getHierarchy().setPlaceholderImage((Drawable) new ColorDrawable(color));
        }
        view.post(new Runnable() {
            @Override
            public final void run() {
                List<Integer> widths = CollectionsKt.listOf(new Integer[]{Integer.valueOf(queryWidth != null ? queryWidth.intValue() : 0), Integer.valueOf(view.getLayoutParams().width), Integer.valueOf(view.getMeasuredWidth()), Integer.valueOf(view.getWidth()), Integer.valueOf(120)});
                List<Integer> heights = CollectionsKt.listOf(new Integer[]{Integer.valueOf(queryHeight != null ? queryHeight.intValue() : 0), Integer.valueOf(view.getLayoutParams().height), Integer.valueOf(view.getMeasuredHeight()), Integer.valueOf(view.getHeight()), Integer.valueOf(120)});
                Integer num = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) widths);
                int widthPx = num != null ? num.intValue() : 120;
                Integer num2 = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) heights);
                int heightPx = num2 != null ? num2.intValue() : 120;
                String url = StringsKt.trimIndent("\n        " + imageUrl + "?x-oss-process=image/resize,m_fill,w_" + widthPx + ",h_" + heightPx + ",limit_0/format,src\n      ");
                Timber.d(url);
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                DraweeController oldController = view.getController();
                DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(oldController).setImageRequest(imageRequest).build();
                view.setController(controller);
            }
        });
    }

    public static final void resizeLoadUrlImageDim(SimpleDraweeView view, String imageUrlDim, String rgbHexStrDim) {
        CharSequence charSequence = imageUrlDim;
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            Timber.e("Missing 'imageUrlDim', it is null or blank, No image will be load!");
            return;
        }
        if (!view.getHierarchy().hasPlaceholderImage()) {
            String hexColor;
            int color;
            if (!(rgbHexStrDim == null || (hexColor = StringsKt.replace(rgbHexStrDim, "0x", "FF", true)) == null)) {
                Long colorValue = StringsKt.toLongOrNull(hexColor, 16);
                if (colorValue != null) {
                    color = (int) colorValue.longValue();
                } else {
                    color = -1381654;
                }
            } else {
                color = -1381654;
            }
            view.getHierarchy().setPlaceholderImage((Drawable) new ColorDrawable(color));
        }
        view.post(new Runnable() {
            @Override
            public final void run() {
                String url = StringsKt.trimIndent("\n        " + imageUrlDim + "?x-oss-process=image/blur,r_50,s_50/format,src\n      ");
                Timber.d(url);
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                DraweeController oldController = view.getController();
                DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(oldController).setImageRequest(imageRequest).build();
                view.setController(controller);
            }
        });
    }

    public static final void loadAvatarImageAndKindIcon(AvatarDraweeView view, String avatarUriStr, String kindIconUriStr) {
        if (avatarUriStr == null) {
            avatarUriStr = "";
        }
        if (StringsKt.isBlank((CharSequence) avatarUriStr)) {
            Timber.e("'avatarUriStr' is null or empty!");
            return;
        }
        int i = 60;
        List<Integer> widths = CollectionsKt.listOf(new Integer[]{Integer.valueOf(view.getLayoutParams().width), Integer.valueOf(view.getMeasuredWidth()), Integer.valueOf(view.getWidth()), Integer.valueOf(i)});
        int i2 = 60;
        List<Integer> heights = CollectionsKt.listOf(new Integer[]{Integer.valueOf(view.getLayoutParams().height), Integer.valueOf(view.getMeasuredHeight()), Integer.valueOf(view.getHeight()), Integer.valueOf(i2)});
        Integer num = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) widths);
        int widthPx = num != null ? num.intValue() : i;
        Integer num2 = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) heights);
        view.loadAvatarAndKindIcon(StringsKt.trimIndent("\n      " + avatarUriStr + "?x-oss-process=image/resize,m_fill,w_" + widthPx + ",h_" + (num2 != null ? num2.intValue() : i2) + "/format,src\n    "), kindIconUriStr == null ? "" : kindIconUriStr);
    }

    public static final void showOrHidePopPlaceImg(SimpleDraweeView view, String imageUrl) {
        boolean z;
        CharSequence charSequence = imageUrl;
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            z = true;
        } else {
            z = false;
        }
        if (!z || view.getVisibility() == 4) {
            if (imageUrl != null && !StringsKt.isBlank(charSequence)) {
                if (view.getVisibility() != 0) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    public static final void showOrHideMultiImgIcon(ImageView view, List<? extends UiMedia> list) {
        UiMedia media;
        MediaType type;
        if ((list != null ? list.size() : 0) > 1) {
            if (list == null || (media = (UiMedia) CollectionsKt.getOrNull(list, 0)) == null || (type = media.getType()) == null) {
                type = MediaType.IMAGE;
            }
            switch (type) {
                case IMAGE:
                    view.setVisibility(View.VISIBLE);
                    return;
                default:
                    view.setVisibility(View.GONE);
                    return;
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
    public static final void loadImage(SimpleDraweeView view, String imageUrl, String rgbHexStr, Integer queryWidth, Integer queryHeight) {
        resizeLoadUrlImage(view, imageUrl, rgbHexStr, queryWidth, queryHeight);
    }

    public static final void loadUrlImage(SimpleDraweeView view, String imageUrl, String rgbHexStr, Integer queryWidth, Integer queryHeight) {
        resizeLoadUrlImage(view, imageUrl, rgbHexStr, queryWidth, queryHeight);
    }

    public static final void loadAvatar(AvatarDraweeView view, String avatarUriStr, String kindIconUriStr) {
        loadAvatarImageAndKindIcon(view, avatarUriStr, kindIconUriStr);
    }

    public static final void toggleVisibilityByUrl(View view, String url) {
        view.setVisibility(url == null || StringsKt.isBlank(url) ? View.GONE : View.VISIBLE);
    }
}
