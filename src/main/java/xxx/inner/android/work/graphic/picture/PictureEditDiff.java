package xxx.inner.android.work.graphic.picture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.work.graphic.FreshMedia;
import xxx.inner.android.work.graphic.GraphicEditDiff;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000E\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u000E\u0018\u00002\u00020\u0001B\u0093\u0001\u0012\u0006\u0010\u0002\u001A\u00020\u0003\u0012\u001C\b\u0002\u0010\u0004\u001A\u0016\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u0003\u0018\u0001`\u0006\u0012\n\b\u0002\u0010\u0007\u001A\u0004\u0018\u00010\u0003\u0012\b\b\u0002\u0010\b\u001A\u00020\t\u0012\n\b\u0002\u0010\n\u001A\u0004\u0018\u00010\u0003\u0012\u001C\b\u0002\u0010\u000B\u001A\u0016\u0012\u0004\u0012\u00020\f\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\f\u0018\u0001`\u0006\u0012\u001C\b\u0002\u0010\r\u001A\u0016\u0012\u0004\u0012\u00020\u000E\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u000E\u0018\u0001`\u0006\u0012\b\b\u0002\u0010\u000F\u001A\u00020\t\u00A2\u0006\u0002\u0010\u0010R\u0016\u0010\u0007\u001A\u0004\u0018\u00010\u0003X\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u0011\u0010\u0012R\u0011\u0010\u000F\u001A\u00020\t\u00A2\u0006\b\n\u0000\u001A\u0004\b\u0013\u0010\u0014R(\u0010\u000B\u001A\u0016\u0012\u0004\u0012\u00020\f\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\f\u0018\u0001`\u0006X\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u0015\u0010\u0016R(\u0010\r\u001A\u0016\u0012\u0004\u0012\u00020\u000E\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u000E\u0018\u0001`\u0006X\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u0017\u0010\u0016R\u0014\u0010\b\u001A\u00020\tX\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u0018\u0010\u0014R(\u0010\u0004\u001A\u0016\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u0003\u0018\u0001`\u0006X\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u0019\u0010\u0016R\u0016\u0010\n\u001A\u0004\u0018\u00010\u0003X\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u001A\u0010\u0012R\u0014\u0010\u0002\u001A\u00020\u0003X\u0096\u0004\u00A2\u0006\b\n\u0000\u001A\u0004\b\u001B\u0010\u0012\u00A8\u0006\u001C"}, d2 = {"Lxxx/inner/android/work/graphic/picture/PictureEditDiff;", "Lxxx/inner/android/work/graphic/GraphicEditDiff;", "workId", "", "tags", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "albumId", "subLevel", "", "textContent", "freshMedias", "Lxxx/inner/android/work/graphic/FreshMedia;", "mentions", "Lxxx/inner/android/entity/UiOrigin;", "downloadableId", "(Ljava/lang/String;Ljava/util/ArrayList;Ljava/lang/String;ILjava/lang/String;Ljava/util/ArrayList;Ljava/util/ArrayList;I)V", "getAlbumId", "()Ljava/lang/String;", "getDownloadableId", "()I", "getFreshMedias", "()Ljava/util/ArrayList;", "getMentions", "getSubLevel", "getTags", "getTextContent", "getWorkId", "app_qh360Release"})
public final class PictureEditDiff extends GraphicEditDiff
{

    private final String workId;
    @Nullable
    private final ArrayList<String> tags;
    @Nullable
    private final String albumId;
    private final int subLevel;
    @Nullable
    private final String textContent;
    @Nullable
    private final ArrayList<FreshMedia> freshMedias;
    @Nullable
    private final ArrayList<UiOrigin> mentions;
    private final int downloadableId;

    public PictureEditDiff(String workId, ArrayList<String> tags, String albumId, int subLevel, String textContent, ArrayList<FreshMedia> freshMedias, ArrayList<UiOrigin> mentions, int downloadableId) {
        super();

        Intrinsics.checkParameterIsNotNull(workId, "workId");
        this.workId = workId;
        this.tags = tags;
        this.albumId = albumId;
        this.subLevel = subLevel;
        this.textContent = textContent;
        this.freshMedias = freshMedias;
        this.mentions = mentions;
        this.downloadableId = downloadableId;
    }

    @NotNull
    public String getWorkId() {
        return this.workId;
    }

    @Nullable
    public ArrayList<String> getTags() {
        return this.tags;
    }

    @Nullable
    public String getAlbumId() {
        return this.albumId;
    }

    public int getSubLevel() {
        return this.subLevel;
    }

    @Nullable
    public String getTextContent() {
        return this.textContent;
    }

    @Override
    @Nullable
    public ArrayList<FreshMedia> getFreshMedias() {
        return this.freshMedias;
    }

    @Nullable
    public ArrayList<UiOrigin> getMentions() {
        return this.mentions;
    }

    public final int getDownloadableId() {
        return this.downloadableId;
    }
}
