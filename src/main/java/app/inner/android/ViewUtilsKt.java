package app.inner.android;

import android.content.res.Resources;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a)\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0007\u00a2\u0006\u0002\u0010\n\u001a\u001a\u0010\u000b\u001a\u00020\u0003*\u00020\f2\u0006\u0010\r\u001a\u00020\t2\u0006\u0010\u000e\u001a\u00020\t\"\u0010\u0010\0\u001a\u0004\u0018\u00010\u0001X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"taskCoverResizeOptions", "Lcom/facebook/imagepipeline/common/ResizeOptions;", "resizeLoadIssueTaskCover", "", "view", "Lcom/facebook/drawee/view/SimpleDraweeView;", "issueTaskCoverURI", "Landroid/net/Uri;", "coverSizeInDp", "", "(Lcom/facebook/drawee/view/SimpleDraweeView;Landroid/net/Uri;Ljava/lang/Integer;)V", "betterSmoothScrollToPosition", "Landroidx/recyclerview/widget/RecyclerView;", "position", "maxScroll", "app_qh360Release"})
public final class ViewUtilsKt {
    private static ResizeOptions taskCoverResizeOptions;

    public static final void resizeLoadIssueTaskCover(SimpleDraweeView view, Uri issueTaskCoverURI, Integer coverSizeInDp) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (issueTaskCoverURI != null) {
            // The resize options are computed once, from the first requested size
            if (taskCoverResizeOptions == null) {
                float coverSize = coverSizeInDp != null ? coverSizeInDp.intValue() : 24;
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                int coverSizePx = MathKt.roundToInt(coverSize * system.getDisplayMetrics().density) / 2;
                taskCoverResizeOptions = new ResizeOptions(coverSizePx, coverSizePx);
            }
            ImageRequest build = ImageRequestBuilder.newBuilderWithSource(issueTaskCoverURI).setResizeOptions(taskCoverResizeOptions).build();
            DraweeController controller = view.getController();
            view.setController((DraweeController) Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(controller).setImageRequest(build).build());
        }
    }

    // Jumps near the target first when it is far away, so the smooth scroll stays short.
    public static final void betterSmoothScrollToPosition(final RecyclerView $this$betterSmoothScrollToPosition, final int position, int maxScroll) {
        Intrinsics.checkParameterIsNotNull($this$betterSmoothScrollToPosition, "$this$betterSmoothScrollToPosition");
        RecyclerView.LayoutManager layoutManager = $this$betterSmoothScrollToPosition.getLayoutManager();
        if (layoutManager != null) {
            int currentFirst = -1;
            if (layoutManager instanceof LinearLayoutManager) {
                currentFirst = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            int firstVisible = currentFirst;
            if (currentFirst == -1) {
                $this$betterSmoothScrollToPosition.smoothScrollToPosition(position);
                return;
            }
            int diff = firstVisible - position;
            int it = firstVisible;
            if (diff > maxScroll) {
                it = position + maxScroll;
            } else if (diff < (-maxScroll)) {
                it = position - maxScroll;
            }
            if (it != firstVisible) {
                layoutManager.scrollToPosition(it);
                $this$betterSmoothScrollToPosition.post(new Runnable() {
                    @Override
                    public final void run() {
                        $this$betterSmoothScrollToPosition.smoothScrollToPosition(position);
                    }
                });
                return;
            }
            $this$betterSmoothScrollToPosition.smoothScrollToPosition(position);
        }
    }
}
