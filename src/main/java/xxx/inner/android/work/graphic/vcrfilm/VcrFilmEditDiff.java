package xxx.inner.android.work.graphic.vcrfilm;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.work.graphic.FreshMedia;
import xxx.inner.android.work.graphic.GraphicEditDiff;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u0001B\u0089\u0001\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u001c\b\u0002\u0010\u0004\u001a\u0016\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u0003\u0018\u0001`\u0006\u0012\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0003\u0012\b\b\u0002\u0010\b\u001a\u00020\t\u0012\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\u0003\u0012\u001c\b\u0002\u0010\u000b\u001a\u0016\u0012\u0004\u0012\u00020\f\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\f\u0018\u0001`\u0006\u0012\u001c\b\u0002\u0010\r\u001a\u0016\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u000e\u0018\u0001`\u0006\u00a2\u0006\u0002\u0010\u000fR\u0016\u0010\u0007\u001a\u0004\u0018\u00010\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R(\u0010\u000b\u001a\u0016\u0012\u0004\u0012\u00020\f\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\f\u0018\u0001`\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R(\u0010\r\u001a\u0016\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u000e\u0018\u0001`\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0013R\u0014\u0010\b\u001a\u00020\tX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016R(\u0010\u0004\u001a\u0016\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0005j\n\u0012\u0004\u0012\u00020\u0003\u0018\u0001`\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0013R\u0016\u0010\n\u001a\u0004\u0018\u00010\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0011R\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0011\u00a8\u0006\u001a"},
   d2 = {"Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditDiff;",
        "Lxxx/inner/android/work/graphic/GraphicEditDiff;", "workId", "", "tags", "Ljava/util/ArrayList;",
        "Lkotlin/collections/ArrayList;", "albumId", "subLevel", "", "textContent", "freshMedias",
        "Lxxx/inner/android/work/graphic/FreshMedia;", "mentions", "Lxxx/inner/android/entity/UiOrigin;",
        "(Ljava/lang/String;Ljava/util/ArrayList;Ljava/lang/String;ILjava/lang/String;Ljava/util/ArrayList;Ljava/util/ArrayList;)V",
        "getAlbumId", "()Ljava/lang/String;", "getFreshMedias", "()Ljava/util/ArrayList;", "getMentions", "getSubLevel",
        "()I", "getTags", "getTextContent", "getWorkId", "app_qh360Release"}
)
public final class VcrFilmEditDiff extends GraphicEditDiff {
   private final String workId;
   private final ArrayList<String> tags;
   private final String albumId;
   private final int subLevel;
   private final String textContent;
   private final ArrayList<FreshMedia> freshMedias;
   private final ArrayList<UiOrigin> mentions;

   public String getWorkId() {
      return this.workId;
   }

   public ArrayList<String> getTags() {
      return this.tags;
   }

   public String getAlbumId() {
      return this.albumId;
   }

   public int getSubLevel() {
      return this.subLevel;
   }

   public String getTextContent() {
      return this.textContent;
   }

   @Override
   public ArrayList<FreshMedia> getFreshMedias() {
      return this.freshMedias;
   }

   public ArrayList<UiOrigin> getMentions() {
      return this.mentions;
   }

   public VcrFilmEditDiff(String workId, ArrayList<String> tags, String albumId, int subLevel, String textContent, ArrayList<FreshMedia> freshMedias, ArrayList<UiOrigin> mentions) {
      super();
      Intrinsics.checkParameterIsNotNull(workId, "workId");
      this.workId = workId;
      this.tags = tags;
      this.albumId = albumId;
      this.subLevel = subLevel;
      this.textContent = textContent;
      this.freshMedias = freshMedias;
      this.mentions = mentions;
   }
}
