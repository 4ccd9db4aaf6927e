// Stand-in for the app's backend server: the explore hot page (banners, activities, module rows) and the
// lists it opens; every answer is computed from the in-memory state.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Album;
import stubs.backend.Store.Blog;
import stubs.backend.Store.Slide;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.a;
import static stubs.backend.BackendServer.o;

final class ExploreListsRoutes {
    private ExploreListsRoutes() { }

    // jump types (JumpType) and hot-page row types (HotRowType) as the app reads them
    static final int USER_DETAIL = 1, WORK_DETAIL = 3, ALBUM_DETAIL = 4, ACTIVITY_DETAIL = 6, EXPLORE_USER = 7, EXPLORE_WORK = 8, ALBUM_LIST = 11;
    static final int TITLE = 1, USERS = 2, ALBUM = 3, WORKS_SCENE_ONE = 4;

    static void register(BackendServer s) {
        Store st = s.store;
        // an activity's tabs: the works carrying its tag (newest, hot) and their authors
        s.add("blog/newestlistbyactivity", false, r -> ContentRoutes.list(st, r,
            Store.page(ContentRoutes.newest(st, r.me, b -> b.tags.contains(activity(st, r).tag)), r.page()), activity(st, r).title));
        s.add("blog/hotestlistbyactivity", false, r -> ContentRoutes.list(st, r,
            Store.page(ContentRoutes.hot(st, r.me, b -> b.tags.contains(activity(st, r).tag)), r.page()), activity(st, r).title));
        s.add("user/listbyactivitywithdetail", false, r -> {
            Slide x = activity(st, r);
            List<User> l = st.users.values().stream().filter(u -> st.blogs.values().stream()
                .anyMatch(b -> b.author.equals(u.id) && b.tags.contains(x.tag))).collect(Collectors.toList());
            return o("title", x.title, "relation_desc", x.desc,
                "relation_user_list", a(Store.page(l, r.page()).stream().map(u -> st.recommendUser(u, r.me)).collect(Collectors.toList())));
        });
        // a module's albums: "all" lists every album, a tag code the albums of that tag
        s.add("album/listbymodule", false, r -> {
            String module = r.need("module_code");
            List<Album> l = st.albums.values().stream().filter(al -> module.equals("all") || al.tags.contains(module)).collect(Collectors.toList());
            JsonArray arr = st.albumList(Store.page(l, r.page()), r.me);
            return o("page", r.page(), "title", module.equals("all") ? "Albums" : ContentRoutes.tagName(st, module), "common_album_list", arr);
        });
    }

    static Slide activity(Store st, Req r) {
        Slide x = st.activities.get(r.s("activity_id"));
        if (x == null) throw new BackendServer.ApiErr(BackendServer.ERROR, "no such activity: " + r.s("activity_id"));
        return x;
    }

    /** ActivityListWrap: banners, activity cards, module rows (titles, works, users, albums) and hot searches. */
    static JsonObject activityList(Store st, Req r) {
        List<JsonElement> banners = st.banners.stream().map(b -> jump(o("banner_code", b.id, "banner_image", st.media(b.image)),
            b.jumpType, b.target, b.jumpSubType)).collect(Collectors.toList());
        List<JsonElement> slides = st.activities.values().stream().map(x -> activity(st, x)).collect(Collectors.toList());
        List<JsonElement> rows = new ArrayList<>();
        List<Blog> hot = ContentRoutes.hot(st, r.me, b -> true);
        if (!hot.isEmpty()) rows.add(title("hot-works", "Hot works", "More", EXPLORE_WORK, hot.get(0).id));
        for (int i = 0; i * 3 < hot.size() && i < 3; i++)
            rows.add(row("works-" + i, WORKS_SCENE_ONE + i, hot.subList(i * 3, Math.min(hot.size(), i * 3 + 3)).stream()
                .map(b -> work(st, b)).collect(Collectors.toList())));
        List<User> users = st.users.values().stream().filter(u -> u.regState == 1 && u != r.me
            && st.blogs.values().stream().anyMatch(b -> b.author.equals(u.id))).limit(3).collect(Collectors.toList());
        if (!users.isEmpty()) {
            rows.add(title("creators", "Creators", "More", EXPLORE_USER, "creators"));
            rows.add(row("creators-row", USERS, users.stream().map(u -> jump(o("show_type", 0, "main_title", u.nick, "sub_title", u.intro,
                "main_media", st.media(u.avatar), "icon", ""), USER_DETAIL, u.id, 0)).collect(Collectors.toList())));
        }
        if (!st.albums.isEmpty()) rows.add(title("albums", "Albums", "More", ALBUM_LIST, "all"));
        st.albums.values().stream().limit(3).forEach(al -> rows.add(row("album-" + al.id, ALBUM, List.of(album(st, al)))));
        return o("banner_list", a(banners), "slider_list", a(slides), "object_list", a(rows),
            "hot_search_list", a(ContentRoutes.strings(st.hotSearch)));
    }

    static JsonObject activity(Store st, Slide x) {
        return jump(o("slider_code", x.id, "main_title", x.title, "sub_title", x.desc, "slider_image", st.media(x.image)), ACTIVITY_DETAIL, x.id, 0);
    }

    static JsonObject jump(JsonObject o, int type, String target, int subType) {
        o.addProperty("jump_type", type);
        o.addProperty("jump_target", target);
        o.addProperty("jump_sub_type", subType);
        return o;
    }

    static JsonObject row(String id, int type, List<JsonElement> objects) {
        return o("module_code", id, "module_type", type, "object_list", a(objects));
    }

    static JsonObject title(String id, String title, String more, int jumpType, String target) {
        return row(id, TITLE, List.of(jump(o("show_type", 0, "main_title", title, "sub_title", more, "icon", ""), jumpType, target, 0)));
    }

    /** A work tile: show_type is the WorkType (4 article, 2 several images, 1 one image). */
    static JsonObject work(Store st, Blog b) {
        int type = b.type == Store.ARTICLE ? 4 : b.media.size() > 1 ? 2 : 1;
        Album al = st.albums.get(b.album);
        return jump(o("show_type", type, "main_title", b.title.isEmpty() ? b.text : b.title, "sub_title", b.text,
            "main_media", st.media(b.media.isEmpty() ? null : b.media.get(0)), "icon", ""), WORK_DETAIL, b.id, al == null ? 0 : al.type);
    }

    /** An album tile: show_type 42 for an article album, 43 for a cartoon one; sub_title is "count line\ndescription". */
    static JsonObject album(Store st, Album al) {
        int type = al.type == 2 ? 42 : al.type == 3 ? 43 : al.type;
        long works = st.blogs.values().stream().filter(b -> b.album.equals(al.id)).count();
        return jump(o("show_type", type, "main_title", al.name, "sub_title", al.collect.size() + " favours · " + works + " works\n" + al.desc,
            "main_media", st.media(al.cover), "icon", ""), ALBUM_DETAIL, al.id, al.type);
    }
}
