package xxx.inner.android.work.graphic.vcrfilm;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.work.graphic.FreshMedia;
import xxx.inner.android.work.graphic.GraphicEditDraft;

@Metadata(mv = {1, 1, 16}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B\u0085\u0001\u0012\u0018\b\u0002\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006\u0012\u0018\b\u0002\u0010\u0007\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0004j\b\u0012\u0004\u0012\u00020\b`\u0006\u0012\b\b\u0002\u0010\t\u001a\u00020\u0005\u0012\b\b\u0002\u0010\n\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u000b\u001a\u00020\f\u0012\b\b\u0002\u0010\r\u001a\u00020\u0005\u0012\u0018\b\u0002\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\u000f0\u0004j\b\u0012\u0004\u0012\u00020\u000f`\u0006\u0012\b\b\u0002\u0010\u0010\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0011J\t\u0010\u001d\u001a\u00020\fH\u00d6\u0001J\u0019\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\fH\u00d6\u0001R\u0014\u0010\t\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0014\u0010\n\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0013R$\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\u000f0\u0004j\b\u0012\u0004\u0012\u00020\u000f`\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016R$\u0010\u0007\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0004j\b\u0012\u0004\u0012\u00020\b`\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0016R\u0014\u0010\u000b\u001a\u00020\fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019R$\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u0016R\u0014\u0010\r\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0013R\u0014\u0010\u0010\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001c\u0010\u0013\u00a8\u0006#", d2 = {"Lxxx/inner/android/work/graphic/vcrfilm/VcrFilmEditDraft;", "Lxxx/inner/android/work/graphic/GraphicEditDraft;", "Landroid/os/Parcelable;", "tags", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "mentions", "Lxxx/inner/android/entity/UiOrigin;", "albumId", "albumName", "subLevel", "", "textContent", "freshMedias", "Lxxx/inner/android/work/graphic/FreshMedia;", "workId", "(Ljava/util/ArrayList;Ljava/util/ArrayList;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/util/ArrayList;Ljava/lang/String;)V", "getAlbumId", "()Ljava/lang/String;", "getAlbumName", "getFreshMedias", "()Ljava/util/ArrayList;", "getMentions", "getSubLevel", "()I", "getTags", "getTextContent", "getWorkId", "describeContents", "writeToParcel", "", "parcel", "Landroid/os/Parcel;", "flags", "app_qh360Release"})
public final class VcrFilmEditDraft extends GraphicEditDraft implements Parcelable {
    public static final Creator CREATOR = new VcrFilmEditDraftCreator();
    private final String albumId;
    private final String albumName;
    private final ArrayList<String> tags;
    private final ArrayList<UiOrigin> mentions;
    private final int subLevel;
    private final String textContent;
    private final ArrayList<FreshMedia> freshMedias;
    private final String workId;

    @Metadata(mv = {1, 1, 16})
    public static final class VcrFilmEditDraftCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            int length = parcel.readInt();
            ArrayList arrayList = new ArrayList(length);
            while (length != 0) {
                arrayList.add(parcel.readString());
                length--;
            }
            int length2 = parcel.readInt();
            ArrayList arrayList2 = new ArrayList(length2);
            while (length2 != 0) {
                arrayList2.add(parcel.readParcelable(VcrFilmEditDraft.class.getClassLoader()));
                length2--;
            }
            String albumId = parcel.readString();
            String albumName = parcel.readString();
            int subLevel = parcel.readInt();
            String textContent = parcel.readString();
            int length3 = parcel.readInt();
            ArrayList arrayList3 = new ArrayList(length3);
            while (length3 != 0) {
                arrayList3.add((FreshMedia) FreshMedia.CREATOR.createFromParcel(parcel));
                length3--;
            }
            return new VcrFilmEditDraft(arrayList, arrayList2, albumId, albumName, subLevel, textContent, (ArrayList) arrayList3, parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new VcrFilmEditDraft[i];
        }
    }

    public VcrFilmEditDraft() {
        this(null, null, null, null, 0, null, null, null, 255, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ArrayList arrayList = this.tags;
        parcel.writeInt(arrayList.size());
        for (String tag : (ArrayList<String>) arrayList) {
            parcel.writeString(tag);
        }
        arrayList = this.mentions;
        parcel.writeInt(arrayList.size());
        for (UiOrigin mention : (ArrayList<UiOrigin>) arrayList) {
            parcel.writeParcelable(mention, flags);
        }
        parcel.writeString(this.albumId);
        parcel.writeString(this.albumName);
        parcel.writeInt(this.subLevel);
        parcel.writeString(this.textContent);
        arrayList = this.freshMedias;
        parcel.writeInt(arrayList.size());
        for (FreshMedia freshMedia : (ArrayList<FreshMedia>) arrayList) {
            freshMedia.writeToParcel(parcel, 0);
        }
        parcel.writeString(this.workId);
    }

    @Override
    public ArrayList<String> getTags() {
        return this.tags;
    }

    public ArrayList<UiOrigin> getMentions() {
        return this.mentions;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public int getSubLevel() {
        return this.subLevel;
    }

    @Override
    public String getTextContent() {
        return this.textContent;
    }

    @Override
    public ArrayList<FreshMedia> getFreshMedias() {
        return this.freshMedias;
    }

    public String getWorkId() {
        return this.workId;
    }

    public VcrFilmEditDraft(ArrayList<String> tags, ArrayList<UiOrigin> mentions, String albumId, String albumName, int subLevel, String textContent, ArrayList<FreshMedia> freshMedias, String workId) {
        this.tags = tags;
        this.mentions = mentions;
        this.albumId = albumId;
        this.albumName = albumName;
        this.subLevel = subLevel;
        this.textContent = textContent;
        this.freshMedias = freshMedias;
        this.workId = workId;
    }

    // Uses a default value for each argument whose bit is set in mask.
    public VcrFilmEditDraft(ArrayList tags, ArrayList mentions, String albumId, String albumName, int subLevel, String textContent, ArrayList freshMedias, String workId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : tags, (mask & 2) != 0 ? new ArrayList() : mentions, (mask & 4) != 0 ? "" : albumId,
                (mask & 8) != 0 ? "" : albumName, (mask & 0x10) != 0 ? 1 : subLevel, (mask & 0x20) != 0 ? "" : textContent,
                (mask & 0x40) != 0 ? new ArrayList() : freshMedias, (mask & 0x80) == 0 ? workId : "");
    }
}
