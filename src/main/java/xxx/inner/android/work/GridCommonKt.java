package xxx.inner.android.work;

import kotlin.math.MathKt;

import xxx.inner.android.common.GridItemOnlyGapDecoration;

public final class GridCommonKt {
    // Width of one column once the gaps between the columns are taken out.
    public static final int calcGridItemWidth(int contentWidth, GridItemOnlyGapDecoration decoration) {
        // Example: contentWidth 1000, space 10, three columns gives (1000 - 20) / 3 = 326.67,
        // rounded to 327.
        return MathKt.roundToInt(((float) (contentWidth - (decoration.getSpace() * (decoration.getColumn() - 1)))) / ((float) decoration.getColumn()));
    }
}
