package xxx.inner.android.explore.newexplore;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \n2\u00020\u0001:\u0001\nB\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0003H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"}, d2 = {"Lxxx/inner/android/explore/newexplore/AlphaPageTransformer;", "Landroidx/viewpager2/widget/ViewPager2$PageTransformer;", "minAlpha", "", "(F)V", "transformPage", "", "view", "Landroid/view/View;", "position", "Companion", "app_qh360Release"})
public final class AlphaPageTransformer
implements ViewPager2.PageTransformer {
    private float minAlpha;
    public static final Companion companion = new Companion(null);

    public AlphaPageTransformer() {
        this(0.0f, 1, null);
    }

    public AlphaPageTransformer(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(View view, float position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(this.minAlpha);
            return;
        }
        if (position <= 1) {
            if (position < 0) {
                view.setAlpha(this.minAlpha + (1.0f - this.minAlpha) * (1.0f + position));
                return;
            }
            view.setAlpha(this.minAlpha + (1.0f - this.minAlpha) * (1.0f - position));
            return;
        }
        view.setAlpha(this.minAlpha);
    }

    // Uses the default minimum alpha when bit 0 of the mask is set.
    public AlphaPageTransformer(float minAlpha, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.5f : minAlpha);
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0007\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lxxx/inner/android/explore/newexplore/AlphaPageTransformer$Companion;", "", "()V", "DEFAULT_MIN_ALPHA", "", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
