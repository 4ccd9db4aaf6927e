/*
 * A comment thread for a draft as mapped by Gson: a top comment, the blog author code and a list
 * of sub-comments, each read from its JSON key. The public getters never return the raw fields.
 * Each one goes through a kotlin Lazy that computes on first access, caches the result and puts
 * defaults in place of missing data. Because the Lazies read the fields only when first evaluated,
 * values Gson writes after the no-arg constructor still count, as long as no getter runs before
 * parsing ends.
 */
package xxx.inner.android.explore.newexplore.draft.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import xxx.inner.android.entity.ApiMomentComment;
import xxx.inner.android.entity.CommentKt;
import xxx.inner.android.entity.UiMomentComment;
import xxx.inner.android.workdetails.MajorComment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DraftCommentDetails {
    @SerializedName(
            value = "top_comment"
    )
    private final MajorComment majorComment;
    @SerializedName(
            value = "blog_account_code"
    )
    private final String blogAuthorId;
    @SerializedName(
            value = "sub_comment_list"
    )
    private final List<ApiMomentComment> apiComments;
    /**
     * Each Lazy computes its value once, so later writes to a raw field do not change what its
     * getter returns.
     */
    private final Lazy titleLazy;
    private final Lazy blogAuthorIdLazy;
    private final Lazy majorCommentLazy;
    private final Lazy commentsLazy;

    /**
     * Static readers of the raw private fields, used by the Lazy initializers below. They return
     * the values without defaults, so they may be null.
     */
    public static final MajorComment majorCommentOf(DraftCommentDetails details) {
        return details.majorComment;
    }

    public static final String blogAuthorIdOf(DraftCommentDetails details) {
        return details.blogAuthorId;
    }

    public static final List apiCommentsOf(DraftCommentDetails details) {
        return details.apiComments;
    }

    // Each set bit of mask replaces the matching argument with its default, null.
    public DraftCommentDetails(MajorComment majorComment, String blogAuthorId, List apiComments, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : majorComment, (mask & 2) != 0 ? null : blogAuthorId,
                (mask & 4) != 0 ? null : apiComments);
    }

    public DraftCommentDetails() {
        // Mask 7 sets all three bits, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    public final String getTitle() {
        return (String) this.titleLazy.getValue();
    }

    public final String getBlogAuthorId() {
        return (String) this.blogAuthorIdLazy.getValue();
    }

    public final MajorComment getMajorComment() {
        return (MajorComment) this.majorCommentLazy.getValue();
    }

    public final List<UiMomentComment> getComments() {
        return (List<UiMomentComment>) this.commentsLazy.getValue();
    }

    public DraftCommentDetails(MajorComment majorComment, String blogAuthorId, List<ApiMomentComment> apiComments) {
        this.majorComment = majorComment;
        this.blogAuthorId = blogAuthorId;
        this.apiComments = apiComments;
        this.titleLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return this.computeTitle();
            }

            public final String computeTitle() {
                MajorComment comment = DraftCommentDetails.majorCommentOf(DraftCommentDetails.this);
                Integer replyCount = comment != null ? comment.getReplyCount() : null;
                String title;
                // Only a reply count of exactly 0 gives the fixed empty-state text. Any other
                // count, and a missing comment or count, take the else branch.
                if (replyCount != null && replyCount == 0) {
                    title = "暂无新回复";
                } else {
                    StringBuilder builder = new StringBuilder();
                    MajorComment current = DraftCommentDetails.majorCommentOf(DraftCommentDetails.this);
                    Integer count = current != null ? current.getReplyCount() : null;
                    // Example: a reply count of 5 gives "5" followed by the fixed suffix.
                    title = builder.append(count).append("条回复").toString();
                }

                return title;
            }
        });
        this.blogAuthorIdLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return this.computeBlogAuthorId();
            }

            public final String computeBlogAuthorId() {
                String authorId = DraftCommentDetails.blogAuthorIdOf(DraftCommentDetails.this);
                // A missing author code becomes an empty string, so getBlogAuthorId never returns
                // null.
                return authorId != null ? authorId : "";
            }
        });
        this.majorCommentLazy = LazyKt.lazy(new Function0() {
            public final MajorComment computeMajorComment() {
                MajorComment comment = DraftCommentDetails.majorCommentOf(DraftCommentDetails.this);
                // A missing top comment is replaced by a new MajorComment, so callers can read
                // from it without a null check.
                return comment != null ? comment : new MajorComment();
            }

            @Override
            public Object invoke() {
                return this.computeMajorComment();
            }
        });
        this.commentsLazy = LazyKt.lazy(new Function0() {
            public final List<UiMomentComment> computeComments() {
                List apiList = DraftCommentDetails.apiCommentsOf(DraftCommentDetails.this);
                List<UiMomentComment> comments;
                // A null list and a null conversion result both fall through to an empty list.
                if (apiList != null) {
                    comments = CommentKt.toUiCommentList(apiList);
                    if (comments != null) {
                        return comments;
                    }
                }

                comments = CollectionsKt.emptyList();
                return comments;
            }

            @Override
            public Object invoke() {
                return this.computeComments();
            }
        });
    }
}
