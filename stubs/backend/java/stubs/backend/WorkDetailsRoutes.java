// Stand-in for the app's backend server: the work-details paths the other route files lack
// (recommend a work, the replies under a comment), computed from the in-memory state.
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.Store.Blog;
import stubs.backend.Store.Comment;

import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.o;

final class WorkDetailsRoutes {
    private WorkDetailsRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        s.add("blog/recommend", true, r -> {
            Blog b = st.blog(r.need("blog_code"));
            if (r.i("recommend_type", 1) == 1) b.recommend.add(r.me.id); else b.recommend.remove(r.me.id);
            return o("blog_code", b.id, "recommend_count", b.recommend.size(), "is_recommend", b.recommend.contains(r.me.id) ? 1 : 0);
        });
        // CommentDetails: the comment (need_top_comment=1), the work's author, and a page of the replies under it,
        // newest first; type 3 continues after start_comment_code.
        s.add("blog/subcommentlist", false, r -> {
            Comment root = st.comments.get(r.need("comment_code"));
            if (root == null) throw new BackendServer.ApiErr(BackendServer.ERROR, "no such comment: " + r.s("comment_code"));
            List<Comment> l = st.commentsOf(root.blog).stream().filter(c -> ContentRoutes.isUnder(st, c, root.id)).collect(Collectors.toList());
            String start = r.s("start_comment_code");
            if (r.i("type", 1) == 3 && !start.isEmpty() && !start.equals("0")) l = ContentRoutes.afterCursor(l, start);
            JsonObject w = o("blog_account_code", st.blog(root.blog).author, "sub_comment_list",
                BackendServer.a(Store.page(l, 1).stream().map(c -> st.comment(c, r.me)).collect(Collectors.toList())));
            if (r.i("need_top_comment", 1) == 1) w.add("top_comment", st.comment(root, r.me));
            return w;
        });
    }
}
