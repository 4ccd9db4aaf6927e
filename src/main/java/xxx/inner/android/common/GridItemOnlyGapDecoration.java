package xxx.inner.android.common;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J(\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0016R\u000e\u0010\u0007\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\t\"\u0004\b\f\u0010\r\u00a8\u0006\u0018"}, d2 = {"Lxxx/inner/android/common/GridItemOnlyGapDecoration;", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "spaceInDp", "", "column", "", "(FI)V", "avg", "getColumn", "()I", "space", "getSpace", "setSpace", "(I)V", "getItemOffsets", "", "outRect", "Landroid/graphics/Rect;", "view", "Landroid/view/View;", "parent", "Landroidx/recyclerview/widget/RecyclerView;", "state", "Landroidx/recyclerview/widget/RecyclerView$State;", "app_qh360Release"})
public final class GridItemOnlyGapDecoration extends RecyclerView.ItemDecoration {
    private final float avg;
    private final int column;
    private int space;

    public final int getColumn() {
        return this.column;
    }

    public GridItemOnlyGapDecoration(float spaceInDp, int column) {
        this.column = column;
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
        this.space = MathKt.roundToInt(resources.getDisplayMetrics().density * spaceInDp);
        this.avg = ((this.column - 1) * this.space * 1.0f) / this.column;
    }

    public final int getSpace() {
        return this.space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        int position = parent.getChildLayoutPosition(view);
        int column = this.column;
        int vCol = position / column;
        int hCol = position % column;
        if (vCol > 0) {
            outRect.top = this.space;
        }
        outRect.left = (int) (((float) hCol) * ((float) (this.space - this.avg)));
        outRect.right = (int) (((float) this.avg) - (((float) hCol) * ((float) (this.space - this.avg))));
    }
}
