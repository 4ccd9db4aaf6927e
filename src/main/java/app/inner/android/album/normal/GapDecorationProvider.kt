package app.inner.android.album.normal

import xxx.inner.android.common.GridItemOnlyGapDecoration

/**
 * Creates the gap decoration for the three-column album grid.
 */
internal object GapDecorationProvider : () -> GridItemOnlyGapDecoration {
    fun createGapDecoration(): GridItemOnlyGapDecoration {
        // A new decoration is built on every call, so callers holding one instance must reuse it
        // themselves.
        return GridItemOnlyGapDecoration(3f, 3)
    }

    override fun invoke(): GridItemOnlyGapDecoration {
        return createGapDecoration()
    }
}
