package xxx.inner.android.workdetails;

import com.google.gson.annotations.SerializedName;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import xxx.inner.android.entity.ApiMomentComment;
import xxx.inner.android.entity.CommentKt;
import xxx.inner.android.entity.UiMomentComment;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\u00020\u0001B/\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u0010\b\u0002\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\tR\u0018\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u00078\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\u0004\u001a\u0004\u0018\u00010\u00058\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\u0002\u001a\u0004\u0018\u00010\u00038\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0R\u001b\u0010\n\u001a\u00020\u00058FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR!\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00078FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u000e\u001a\u0004\b\u0011\u0010\u0012R\u001b\u0010\u0014\u001a\u00020\u00038FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0017\u0010\u000e\u001a\u0004\b\u0015\u0010\u0016R\u001b\u0010\u0018\u001a\u00020\u00058FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001a\u0010\u000e\u001a\u0004\b\u0019\u0010\f\u00a8\u0006\u001b", d2 = {"Lxxx/inner/android/workdetails/CommentDetails;", "", "_majorComment", "Lxxx/inner/android/workdetails/MajorComment;", "_blogAuthorId", "", "_apiComments", "", "Lxxx/inner/android/entity/ApiMomentComment;", "(Lxxx/inner/android/workdetails/MajorComment;Ljava/lang/String;Ljava/util/List;)V", "blogAuthorId", "getBlogAuthorId", "()Ljava/lang/String;", "blogAuthorId$delegate", "Lkotlin/Lazy;", "comments", "Lxxx/inner/android/entity/UiMomentComment;", "getComments", "()Ljava/util/List;", "comments$delegate", "majorComment", "getMajorComment", "()Lxxx/inner/android/workdetails/MajorComment;", "majorComment$delegate", "title", "getTitle", "title$delegate", "app_qh360Release"})
public final class CommentDetails {
    @SerializedName("blog_account_code")
    private final String _blogAuthorId;
    @SerializedName("sub_comment_list")
    private final List<ApiMomentComment> _apiComments;
    @SerializedName("top_comment")
    private final MajorComment _majorComment;
    private final Lazy blogAuthorId$delegate;
    private final Lazy title$delegate;
    private final Lazy majorComment$delegate;
    private final Lazy comments$delegate;

    public CommentDetails() {
        this(null, null, null, 7, null);
    }

    public CommentDetails(MajorComment majorComment, String blogAuthorId, List<ApiMomentComment> list) {
        this._majorComment = majorComment;
        this._blogAuthorId = blogAuthorId;
        this._apiComments = list;
        this.blogAuthorId$delegate = LazyKt.lazy(() -> {
            String authorId = this._blogAuthorId;
            return authorId == null ? "" : authorId;
        });
        // Reply count text, or the "no new replies" text when the count is zero.
        this.title$delegate = LazyKt.lazy(() -> {
            MajorComment topComment = this._majorComment;
            Integer replyCount = topComment != null ? topComment.getRepliedCount() : null;
            if (replyCount == null || replyCount.intValue() != 0) {
                return new StringBuilder().append(topComment != null ? topComment.getRepliedCount() : null).append("\u6761\u56de\u590d").toString();
            }
            return "\u6682\u65e0\u65b0\u56de\u590d";
        });
        this.majorComment$delegate = LazyKt.lazy(() -> {
            MajorComment topComment = this._majorComment;
            return topComment == null ? new MajorComment() : topComment;
        });
        this.comments$delegate = LazyKt.lazy(() -> {
            List<ApiMomentComment> apiComments = this._apiComments;
            if (apiComments != null) {
                List<UiMomentComment> uiComments = CommentKt.toUiCommentList(apiComments);
                if (uiComments != null) {
                    return uiComments;
                }
            }
            return CollectionsKt.emptyList();
        });
    }

    public final String getBlogAuthorId() {
        return (String) this.blogAuthorId$delegate.getValue();
    }

    public final String getTitle() {
        return (String) this.title$delegate.getValue();
    }

    public final MajorComment getMajorComment() {
        return (MajorComment) this.majorComment$delegate.getValue();
    }

    public final List<UiMomentComment> getComments() {
        return (List) this.comments$delegate.getValue();
    }

    // Uses null for each argument whose bit is set in mask.
    public CommentDetails(MajorComment majorComment, String blogAuthorId, List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (MajorComment) null : majorComment, (mask & 2) != 0 ? (String) null : blogAuthorId, (mask & 4) != 0 ? (List) null : list);
    }
}
