/*
 * Maps each MediaType ordinal to a small case number so code can branch on a media type.
 */
package app.inner.android;

import kotlin.Metadata;

import xxx.inner.android.entity.MediaType;

@Metadata(mv = {1, 1, 16})
public final class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$xxx$inner$android$entity$MediaType = new int[MediaType.values().length];

    static {
        // Only IMAGE gets case 1, and every other type keeps the array's default value of 0.
        $SwitchMap$xxx$inner$android$entity$MediaType[MediaType.IMAGE.ordinal()] = 1;
    }
}
