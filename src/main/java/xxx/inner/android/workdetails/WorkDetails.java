package xxx.inner.android.workdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.ApiMomentComment;
import xxx.inner.android.entity.CommentKt;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.entity.UiMomentComment;

@Metadata(mv = {1, 1, 16}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B/\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u0010\b\u0002\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\tR\u0012\u0010\u0004\u001a\u0004\u0018\u00010\u00058\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u0018\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u00078\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\u0002\u001a\u0004\u0018\u00010\u00038\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R!\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00078FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\f\u0010\rR\u001b\u0010\u0010\u001a\u00020\u00038FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u000f\u001a\u0004\b\u0011\u0010\u0012R\u001b\u0010\u0014\u001a\u00020\u00158FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0018\u0010\u000f\u001a\u0004\b\u0016\u0010\u0017\u00a8\u0006\u0019", d2 = {"Lxxx/inner/android/workdetails/WorkDetails;", "", "_pageTitle", "", "_apiWork", "Lxxx/inner/android/entity/ApiMoment;", "_firstPageApiComments", "", "Lxxx/inner/android/entity/ApiMomentComment;", "(Ljava/lang/String;Lxxx/inner/android/entity/ApiMoment;Ljava/util/List;)V", "firstPageComments", "Lxxx/inner/android/entity/UiMomentComment;", "getFirstPageComments", "()Ljava/util/List;", "firstPageComments$delegate", "Lkotlin/Lazy;", "title", "getTitle", "()Ljava/lang/String;", "title$delegate", "work", "Lxxx/inner/android/entity/UiMoment;", "getWork", "()Lxxx/inner/android/entity/UiMoment;", "work$delegate", "app_qh360Release"})
public final class WorkDetails {
    @SerializedName("title")
    private final String _pageTitle;
    @SerializedName("common_blog")
    private final ApiMoment _apiWork;
    @SerializedName("comment_list")
    private final List<ApiMomentComment> _firstPageApiComments;
    private final Lazy<Object> title$delegate;
    private final Lazy<Object> work$delegate;
    private final Lazy<Object> firstPageComments$delegate;

    public final String getTitle() {
        Lazy lazy = this.title$delegate;
        return (String) lazy.getValue();
    }

    public final UiMoment getWork() {
        Lazy lazy = this.work$delegate;
        return (UiMoment) lazy.getValue();
    }

    public final List<UiMomentComment> getFirstPageComments() {
        Lazy lazy = this.firstPageComments$delegate;
        return (List) lazy.getValue();
    }

    public /* synthetic */ WorkDetails(String str, ApiMoment apiMoment, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : apiMoment, (i & 4) != 0 ? null : list);
    }

    public WorkDetails(String str, ApiMoment apiMoment, List<ApiMomentComment> list) {
        this._pageTitle = str;
        this._apiWork = apiMoment;
        this._firstPageApiComments = list;
        // Without a page title, use the album name when the work belongs to an album, else a default title
        this.title$delegate = LazyKt.lazy(() -> {
            String pageTitle = _pageTitle;
            if (pageTitle != null && !StringsKt.isBlank(pageTitle)) {
                return pageTitle;
            }
            String albumId = null;
            if (_apiWork != null) {
                ApiMoment.AlbumInfo albumInfo = _apiWork.getAlbumInfo();
                if (albumInfo != null) {
                    albumId = albumInfo.getAlbumId();
                }
            }
            String albumName = null;
            if (_apiWork != null) {
                ApiMoment.AlbumInfo albumInfo = _apiWork.getAlbumInfo();
                if (albumInfo != null) {
                    albumName = albumInfo.getAlbumName();
                }
            }
            if (albumId != null && !StringsKt.isBlank(albumId)) {
                if (albumName != null && !StringsKt.isBlank(albumName)) {
                    return albumName;
                }
            }
            return "\u4f5c\u54c1\u8be6\u60c5";
        });
        // Falls back to an all-defaults moment when the work is missing or cannot be converted
        this.work$delegate = LazyKt.lazy(() -> {
            if (_apiWork != null) {
                UiMoment moment = _apiWork.toUiMoment();
                if (moment != null) {
                    return moment;
                }
            }
            return new UiMoment();
        });
        this.firstPageComments$delegate = LazyKt.lazy(() -> {
            if (_firstPageApiComments != null) {
                List<UiMomentComment> comments = CommentKt.toUiCommentList(_firstPageApiComments);
                if (comments != null) {
                    return comments;
                }
            }
            return CollectionsKt.emptyList();
        });
    }

    public WorkDetails() {
        this(null, null, null, 7, null);
    }
}
