/*
 * Holds the state of a picture work being edited (tags, album, sub level, text, fresh media,
 * mentions, a downloadable id and a work id) and carries it across Parcel boundaries.
 * writeToParcel writes every field in a fixed order, with each list preceded by its size. The
 * nested Creator reads the fields back in that same order and rebuilds an instance through the
 * full constructor. The no-argument constructor goes through the mask constructor with every bit
 * set, which gives empty lists, empty strings, sub level 1 and downloadable id 0.
 */
package xxx.inner.android.work.graphic.picture;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.work.graphic.FreshMedia;
import xxx.inner.android.work.graphic.GraphicEditDraft;

public final class PictureEditDraft extends GraphicEditDraft implements Parcelable {
    private final ArrayList<String> tags;
    private final String albumId;
    private final String albumName;
    private final int subLevel;
    private final String textContent;
    private final ArrayList<FreshMedia> freshMedias;
    private final ArrayList<UiOrigin> mentions;
    private final int downloadableId;
    private final String workId;
    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) new Creator();

    @Override
    public ArrayList<String> getTags() {
        return this.tags;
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

    public ArrayList<UiOrigin> getMentions() {
        return this.mentions;
    }

    public final int getDownloadableId() {
        return this.downloadableId;
    }

    public String getWorkId() {
        return this.workId;
    }

    public PictureEditDraft(ArrayList<String> tags, String albumId, String albumName, int subLevel, String textContent, ArrayList<FreshMedia> freshMedias, ArrayList<UiOrigin> mentions, int downloadableId, String workId) {
        super();
        this.tags = tags;
        this.albumId = albumId;
        this.albumName = albumName;
        this.subLevel = subLevel;
        this.textContent = textContent;
        this.freshMedias = freshMedias;
        this.mentions = mentions;
        this.downloadableId = downloadableId;
        this.workId = workId;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public PictureEditDraft(ArrayList tags, String albumId, String albumName, int subLevel, String textContent, ArrayList freshMedias, ArrayList mentions, int downloadableId, String workId, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 136 (8 + 128) replaces only subLevel with 1 and downloadableId
        // with 0. The other seven arguments are passed through unchanged, including nulls.
        this((mask & 1) != 0 ? new ArrayList() : tags,
                (mask & 2) != 0 ? "" : albumId,
                (mask & 4) != 0 ? "" : albumName,
                (mask & 8) != 0 ? 1 : subLevel,
                (mask & 16) != 0 ? "" : textContent,
                (mask & 32) != 0 ? new ArrayList() : freshMedias,
                (mask & 64) != 0 ? new ArrayList() : mentions,
                (mask & 128) != 0 ? 0 : downloadableId,
                (mask & 256) != 0 ? "" : workId);
    }

    public PictureEditDraft() {
        // 511 is 1 + 2 + ... + 256, so all nine bits are set and every null or zero passed here is
        // replaced by its default.
        this((ArrayList) null, (String) null, (String) null, 0, (String) null, (ArrayList) null, (ArrayList) null, 0, (String) null, 511, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each list is written as its size followed by its elements, so none of the three lists
        // may be null, because size() would throw. The order of every write in this method must
        // match the reads in createFromParcel; reordering either side corrupts every field that
        // follows.
        Collection collection = this.tags;
        int size = collection.size();
        parcel.writeInt(size);
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            String tag = (String) iterator.next();
            parcel.writeString(tag);
        }

        parcel.writeString(this.albumId);
        parcel.writeString(this.albumName);
        parcel.writeInt(this.subLevel);
        parcel.writeString(this.textContent);
        collection = this.freshMedias;
        size = collection.size();
        parcel.writeInt(size);
        iterator = collection.iterator();

        while (iterator.hasNext()) {
            FreshMedia freshMedia = (FreshMedia) iterator.next();
            // FreshMedia is written inline with flags 0 and no class name, which is why the reader
            // calls FreshMedia.CREATOR directly instead of readParcelable.
            freshMedia.writeToParcel(parcel, 0);
        }

        collection = this.mentions;
        size = collection.size();
        parcel.writeInt(size);
        iterator = collection.iterator();

        while (iterator.hasNext()) {
            UiOrigin mention = (UiOrigin) iterator.next();
            // writeParcelable records the concrete class name before the contents, so the reading
            // side needs a class loader to resolve it.
            parcel.writeParcelable((Parcelable) mention, flags);
        }

        parcel.writeInt(this.downloadableId);
        parcel.writeString(this.workId);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The size read first sets both the list capacity and the exact number of loop passes.
            // A size of 0 yields an empty list, and the next read then starts at albumId.
            int size = in.readInt();
            ArrayList tags = new ArrayList(size);
            int index = 0;

            String tag;
            for (int count = size; index != count; ++index) {
                tag = in.readString();
                tags.add(tag);
            }

            String albumId = in.readString();
            String albumName = in.readString();
            int subLevel = in.readInt();
            String textContent = in.readString();
            size = in.readInt();
            ArrayList freshMedias = new ArrayList(size);
            index = 0;

            int count;
            for (count = size; index != count; ++index) {
                // Mirrors the inline write above: the bytes start directly with FreshMedia's
                // fields, with no class name in front.
                FreshMedia freshMedia = (FreshMedia) FreshMedia.CREATOR.createFromParcel(in);
                freshMedias.add(freshMedia);
            }

            size = in.readInt();
            ArrayList mentions = new ArrayList(size);
            index = 0;

            for (count = size; index != count; ++index) {
                // This class's loader resolves the class name that writeParcelable stored for each
                // mention.
                UiOrigin mention = (UiOrigin) in.readParcelable(PictureEditDraft.class.getClassLoader());
                mentions.add(mention);
            }

            int downloadableId = in.readInt();
            String workId = in.readString();
            return (Object) (new PictureEditDraft((ArrayList) tags, albumId, albumName, subLevel, textContent, (ArrayList) freshMedias, (ArrayList) mentions, downloadableId, workId));
        }

        @Override
        public final Object[] newArray(int size) {
            return (Object[]) (new PictureEditDraft[size]);
        }
    }
}
