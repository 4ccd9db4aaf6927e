package xxx.inner.android.album.article;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0019\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0002\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\r\u00a8\u0006\u000e", d2 = {"Lxxx/inner/android/album/article/AlbumArticleCatalogMoment;", "", "isSelected", "", "moment", "Lxxx/inner/android/album/article/AlbumArticleBean;", "(ZLxxx/inner/android/album/article/AlbumArticleBean;)V", "()Z", "setSelected", "(Z)V", "getMoment", "()Lxxx/inner/android/album/article/AlbumArticleBean;", "setMoment", "(Lxxx/inner/android/album/article/AlbumArticleBean;)V", "app_qh360Release"})
public final class AlbumArticleCatalogMoment {
    private boolean isSelected;
    private AlbumArticleBean moment;

    public AlbumArticleCatalogMoment(boolean isSelected, AlbumArticleBean moment) {
        Intrinsics.checkParameterIsNotNull(moment, "moment");
        this.isSelected = isSelected;
        this.moment = moment;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public AlbumArticleCatalogMoment(boolean isSelected, AlbumArticleBean moment, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : isSelected, (mask & 2) != 0 ? new AlbumArticleBean() : moment);
    }

    public final AlbumArticleBean getMoment() {
        return this.moment;
    }

    public AlbumArticleCatalogMoment() {
        this(false, null, 3, null);
    }
}
