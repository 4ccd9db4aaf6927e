package xxx.inner.android.explore.newexplore;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import xxx.inner.android.media.image.AvatarDraweeView;

@Metadata(mv = {1, 1, 16}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J$\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\nR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"Lxxx/inner/android/explore/newexplore/CommonExploreLoadImageUtils;", "", "()V", "AVATAR_QUERY_SIZE_DEFAULT", "", "loadAvatarImageAndKindIcon", "", "view", "Lxxx/inner/android/media/image/AvatarDraweeView;", "avatarUriStr", "", "kindIconUriStr", "app_qh360Release"})
public final class CommonExploreLoadImageUtils {
    public static final CommonExploreLoadImageUtils INSTANCE = new CommonExploreLoadImageUtils();

    private CommonExploreLoadImageUtils() {
    }

    public final void loadAvatarImageAndKindIcon(AvatarDraweeView avatarDraweeView, String avatarUriStr, String kindIconUriStr) {
        Intrinsics.checkParameterIsNotNull(avatarDraweeView, "view");
        Object avatarValue = avatarUriStr;
        int isNullOrBlank = avatarValue == null || StringsKt.isBlank((CharSequence) avatarValue) ? 1 : 0;
        if (isNullOrBlank != 0) {
            timber.log.Timber.e("'avatarUriStr' is null or empty!");
            return;
        }
        avatarDraweeView.post(new Runnable() {
            @Override
            public final void run() {
                // Candidate sizes from the layout params, the measured size and the current size, with 70 as fallback.
                Integer[] widths = new Integer[4];
                widths[0] = avatarDraweeView.getLayoutParams().width;
                widths[1] = avatarDraweeView.getMeasuredWidth();
                widths[2] = avatarDraweeView.getWidth();
                Integer defaultSize = widths[3] = 70;
                List widthList = CollectionsKt.listOf(widths);
                List heightList = CollectionsKt.listOf(new Integer[]{Integer.valueOf(avatarDraweeView.getLayoutParams().height),
                        Integer.valueOf(avatarDraweeView.getMeasuredHeight()), Integer.valueOf(avatarDraweeView.getHeight()), defaultSize});
                Integer widthCandidate = (Integer) CollectionsKt.maxOrNull((List<Integer>) widthList);
                int width = widthCandidate != null ? widthCandidate.intValue() : 70;
                Integer heightCandidate = (Integer) CollectionsKt.maxOrNull((List<Integer>) heightList);
                int height = heightCandidate != null ? heightCandidate.intValue() : 70;
                String url = StringsKt.trimIndent("\n      " + avatarUriStr + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height
                        + "/format,src\n    ");
                String kindIcon = kindIconUriStr;
                String kindIconUrl = kindIcon == null ? "" : kindIcon;
                avatarDraweeView.loadAvatarAndKindIcon(url, kindIconUrl);
            }
        });
    }
}
