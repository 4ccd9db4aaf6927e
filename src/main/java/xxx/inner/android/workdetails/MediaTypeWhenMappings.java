/*
 * Maps each MediaType constant's ordinal to a case number (ARTICLE 1, VIDEO 2, IMAGE 3) so a
 * switch can branch on media type.
 */
package xxx.inner.android.workdetails;

import kotlin.Metadata;

import xxx.inner.android.entity.MediaType;

@Metadata(mv = {1, 1, 16})
public final class MediaTypeWhenMappings {
    public static final int[] $SwitchMap$xxx$inner$android$entity$MediaType;

    static {
        // Sized to every constant, so any ordinal indexes safely and unlisted types read 0.
        int[] mapping = new int[MediaType.values().length];
        $SwitchMap$xxx$inner$android$entity$MediaType = mapping;
        mapping[MediaType.ARTICLE.ordinal()] = 1;
        $SwitchMap$xxx$inner$android$entity$MediaType[MediaType.VIDEO.ordinal()] = 2;
        $SwitchMap$xxx$inner$android$entity$MediaType[MediaType.IMAGE.ordinal()] = 3;
    }
}
