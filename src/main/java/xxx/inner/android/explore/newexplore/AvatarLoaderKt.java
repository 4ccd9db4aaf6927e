/*
 * Builds a resized avatar address from the view's size and hands it, with an optional kind icon,
 * to the avatar view. The public entry only forwards to a private loader. That loader drops blank
 * avatar strings and defers the size lookup until a task posted to the view runs.
 */
package xxx.inner.android.explore.newexplore;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

import java.util.List;

import xxx.inner.android.media.image.AvatarDraweeView;

public final class AvatarLoaderKt {
    private static final int AVATAR_QUERY_SIZE_DEFAULT = 70;
    
    public static final void loadAvatarImageAndKindIcon(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.media.image.AvatarDraweeView view, @org.jetbrains.annotations.Nullable()
    java.lang.String avatarUriStr, @org.jetbrains.annotations.Nullable()
    java.lang.String kindIconUriStr) {
        loadResizedAvatar(view, avatarUriStr, kindIconUriStr);
    }
    
    /**
     * Posting to the view puts the work behind any pending layout pass. A null or blank avatar
     * string logs an error and loads nothing, not even the kind icon.
     */
    private static final void loadResizedAvatar(final AvatarDraweeView view, final String avatarUriStr, final String kindIconUriStr) {
        CharSequence sequence = avatarUriStr;
        if (sequence == null || StringsKt.isBlank(sequence)) {
            Timber.e("'avatarUriStr' is null or empty!");
            return;
        }
        // Wait for layout so the view's size is known
        view.post(new Runnable() {
            @Override
            public final void run() {
                Integer defaultSize = AVATAR_QUERY_SIZE_DEFAULT;
                // Each list ends in 70, so the maximum is at least 70 and negative layout params
                // such as match_parent never win. For example, layout width 48, measured width 120
                // and width 120 give 120.
                List<Integer> widths = CollectionsKt.listOf(new Integer[]{view.getLayoutParams().width,
                        view.getMeasuredWidth(), view.getWidth(), defaultSize});
                List<Integer> heights = CollectionsKt.listOf(new Integer[]{view.getLayoutParams().height,
                        view.getMeasuredHeight(), view.getHeight(), defaultSize});
                Integer widthCandidate = (Integer) CollectionsKt.maxOrNull(widths);
                int width = widthCandidate != null ? widthCandidate.intValue() : AVATAR_QUERY_SIZE_DEFAULT;
                Integer heightCandidate = (Integer) CollectionsKt.maxOrNull(heights);
                int height = heightCandidate != null ? heightCandidate.intValue() : AVATAR_QUERY_SIZE_DEFAULT;
                // Ask the image service for a copy resized to the view
                String resizedUri = StringsKt.trimIndent("\n      " + avatarUriStr
                        + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height + "/format,src\n    ");
                String kindIconUri = kindIconUriStr == null ? "" : kindIconUriStr;
                view.loadAvatarAndKindIcon(resizedUri, kindIconUri);
            }
        });
    }
}
