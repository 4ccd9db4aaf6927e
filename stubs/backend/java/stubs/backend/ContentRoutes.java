// Stand-in for the app's backend server: explore, search, tags, works (blogs), comments, albums,
// notices and letters, drafts; every list is computed from the in-memory state.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiErr;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Album;
import stubs.backend.Store.Blog;
import stubs.backend.Store.Comment;
import stubs.backend.Store.Notice;
import stubs.backend.Store.Tag;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.LOGIC;
import static stubs.backend.BackendServer.a;
import static stubs.backend.BackendServer.o;

final class ContentRoutes {
    private ContentRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        // ---- explore (the app's explore calls are not declared in ApiRxRequests; these paths are this stand-in's) ----
        s.add("explore/recommendlist", false, r -> {
            List<JsonElement> items = new ArrayList<>();
            List<Blog> works = Store.page(hot(st, r.me, b -> true), r.page());
            List<User> users = st.users.values().stream().filter(u -> u.regState == 1 && u != r.me).collect(Collectors.toList());
            for (int i = 0; i < works.size(); i++) {
                items.add(exploreObject(st, works.get(i), r.me));
                if (i % 4 == 3 && (r.page() - 1) * 2 + i / 4 < users.size()) items.add(exploreUser(st, users.get((r.page() - 1) * 2 + i / 4), r.me));
            }
            return o("page", r.page(), "title", "Explore", "search_default_content", hotWord(st), "object_list", a(items));
        });
        s.add("explore/filterlist", false, r -> o("filter_list", a(st.filters.values().stream()
            .map(f -> o("id", f.id, "filter_code", f.id, "name", f.name, "filter_name", f.name)).collect(Collectors.toList()))));
        s.add("explore/listbyfilter", false, r -> {
            String id = r.s("filter_code").isEmpty() ? r.s("filter_id") : r.s("filter_code");
            Store.Filter f = st.filters.get(id);
            if (f == null) throw new ApiErr(BackendServer.ERROR, "no such filter: " + id);
            List<Blog> l = Store.page(f.tag.isEmpty() ? newest(st, r.me, b -> true) : hot(st, r.me, b -> b.tags.contains(f.tag)), r.page());
            return o("page", r.page(), "title", f.name, "common_blog_list", st.moments(l, r.me),
                "object_list", a(l.stream().map(b -> exploreObject(st, b, r.me)).collect(Collectors.toList())));
        });
        s.add("explore/hotsearch", false, r -> o("search_default_content", hotWord(st), "hot_search_list", a(strings(st.hotSearch))));
        s.add("explore/activitylist", false, r -> ExploreListsRoutes.activityList(st, r));
        s.add("blog/listbyexplorerelation", false, r -> {
            Blog top = st.blog(r.need("blog_code"));
            List<Blog> rel = new ArrayList<>();
            rel.add(top);
            st.blogsWhere(b -> b != top && st.visible(b, r.me) && (b.author.equals(top.author) || b.tags.stream().anyMatch(top.tags::contains)))
                .stream().sorted(Comparator.comparingLong(b -> -b.tags.stream().filter(top.tags::contains).count())).forEach(rel::add);
            return list(st, r, Store.page(rel, r.page()), "Related works");
        });
        s.add("user/listbyactivecreator", false, r -> {
            JsonObject w = AccountRoutes.recommendUsers(st, r.me, "Active creators", r.page());
            w.add("active_list", w.remove("relation_user_list"));
            return w;
        });
        s.add("user/listbyrecommendwithdetail", false, r -> AccountRoutes.recommendUsers(st, r.me, "Recommended", 1));
        for (String p : new String[]{"user/listbymodulewithdetail", "user/listbymodulemaptagwithdetail", "user/listbytagpopularwithdetail"})
            s.add(p, false, r -> {
                String tag = firstOf(r, "module_code", "popular_code", "tag_code");
                List<User> l = st.users.values().stream().filter(u -> tag.isEmpty() || st.blogs.values().stream()
                    .anyMatch(b -> b.author.equals(u.id) && b.tags.contains(tag))).collect(Collectors.toList());
                return o("title", tag.isEmpty() ? "Creators" : st.tags.containsKey(tag) ? st.tags.get(tag).name : tag, "relation_desc", "",
                    "relation_user_list", a(Store.page(l, r.page()).stream().map(u -> st.recommendUser(u, r.me)).collect(Collectors.toList())));
            });
        s.add("blog/listbymodulemaptag", false, r -> list(st, r, Store.page(hot(st, r.me, b -> b.tags.contains(r.s("module_code"))), r.page()), tagName(st, r.s("module_code"))));
        s.add("blog/hotestlistbytagpopular", false, r -> list(st, r, Store.page(hot(st, r.me, b -> b.tags.contains(r.s("popular_code"))), r.page()), tagName(st, r.s("popular_code"))));
        s.add("blog/newestlistbytagpopular", false, r -> list(st, r, Store.page(newest(st, r.me, b -> b.tags.contains(r.s("popular_code"))), r.page()), tagName(st, r.s("popular_code"))));

        // ---- search ----
        s.add("explore/searchlist", false, r -> {
            String q = r.s("search_value"); int type = r.i("search_type", 0);
            List<JsonElement> l = new ArrayList<>();
            if (type == 0 || type == 1) st.tags.values().stream().filter(t -> t.name.contains(q)).forEach(t -> l.add(st.origin(t, r.me)));
            if (type == 0 || type == 2) st.users.values().stream().filter(u -> u.regState == 1 && (u.nick.contains(q) || u.id.equals(q))).forEach(u -> l.add(st.origin(u, r.me)));
            List<Blog> works = type == 3 || type == 0 ? newest(st, r.me, b -> b.text.contains(q) || b.title.contains(q)) : List.of();
            return o("page", r.page(), "search_list", a(Store.page(l, r.page())), "common_blog_list", st.moments(Store.page(works, r.page()), r.me));
        });
        s.add("explore/searchwordlist", false, r -> {
            String q = r.s("search_value");
            List<String> words = new ArrayList<>();
            st.tags.values().stream().map(t -> t.name).filter(n -> n.contains(q)).forEach(words::add);
            st.users.values().stream().map(u -> u.nick).filter(n -> !n.isEmpty() && n.contains(q)).forEach(words::add);
            st.blogs.values().stream().filter(Store::published).map(b -> b.title).filter(n -> !n.isEmpty() && n.contains(q)).forEach(words::add);
            return o("search_word_list", a(strings(words.stream().distinct().limit(10).collect(Collectors.toList()))));
        });
        s.add("explore/clickonesearchresult", false, r -> {
            String name = st.tags.containsKey(r.s("object_code")) ? st.tags.get(r.s("object_code")).name
                : st.users.containsKey(r.s("object_code")) ? st.users.get(r.s("object_code")).nick : "";
            if (!name.isEmpty()) { st.hotSearch.remove(name); st.hotSearch.add(0, name); }
            return o("page", 1, "common_user_list", new JsonArray());
        });
        s.add("tag/searchlist", false, r -> o("tag_list", a(strings(st.tags.values().stream().map(t -> t.name)
            .filter(n -> n.contains(r.s("search_value"))).collect(Collectors.toList())))));

        // ---- tags ----
        s.add("tag/view", false, r -> o("common_tag", st.origin(st.tag(r.s("tag_code"), r.s("tag_name")), r.me)));
        s.add("tag/follow", true, r -> { r.me().followTags.add(st.tag(r.need("target_tag_code"), null).id); return o("is_follow", 1); });
        s.add("tag/cancelfollow", true, r -> { r.me().followTags.remove(r.need("target_tag_code")); return o("is_follow", 0); });
        s.add("user/followtaglistwithunread", true, r -> o("followtag_card_list", a(r.me().followTags.stream().map(st.tags::get).filter(t -> t != null).map(t -> {
            JsonObject o = st.origin(t, r.me);
            o.add("common_blog_list", st.moments(newest(st, r.me, b -> b.tags.contains(t.id)).stream().limit(3).collect(Collectors.toList()), r.me));
            o.addProperty("has_unread", 0);
            return o;
        }).collect(Collectors.toList()))));
        s.add("blog/listbytag", false, r -> {
            Tag t = st.tag(r.need("tag_code"), null);
            int type = r.i("type", 0);
            // type: the tag page's tabs ask for 3 (articles) or 4 (images and videos); any other lists all its works
            Predicate<Blog> p = b -> b.tags.contains(t.id) && (type == 3 ? b.type == Store.ARTICLE : type != 4 || b.type != Store.ARTICLE);
            return list(st, r, Store.page(r.i("sub_order_type", 1) == 2 ? hot(st, r.me, p) : newest(st, r.me, p), r.page()), t.name);
        });
        s.add("album/listbytag", false, r -> {
            Tag t = st.tag(r.need("tag_code"), null);
            List<Album> l = st.albums.values().stream().filter(al -> al.tags.contains(t.id) && (r.i("type", 0) == 0 || al.type == r.i("type", 0)))
                .sorted(Comparator.comparingInt((Album al) -> r.i("sub_order_type", 1) == 2 ? -al.collect.size() : 0).thenComparingLong(al -> -al.time))
                .collect(Collectors.toList());
            JsonArray arr = st.albumList(Store.page(l, r.page()), r.me);
            return o("page", r.page(), "title", t.name, "common_album_list", arr, "simple_album_list", arr);
        });

        // ---- works feeds and lists ----
        s.add("blog/listbynewestwithuser", false, r -> {
            List<Blog> all = newest(st, r.me, b -> true);
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(r.s("last_code"))) from = i + 1;
            List<Blog> l = all.subList(from, Math.min(all.size(), from + Store.PAGE_SIZE));
            return feed(st, r, l, from + l.size() < all.size(), "Newest");
        });
        s.add("blog/listbyfollowwithuser", true, r -> {
            List<Blog> all = newest(st, r.me, b -> r.me.followUsers.contains(b.author) || b.tags.stream().anyMatch(r.me.followTags::contains));
            return feed(st, r, Store.page(all, r.page()), r.page() * Store.PAGE_SIZE < all.size(), "Following");
        });
        s.add("blog/listbyhotwithuser", false, r -> {
            List<Blog> all = hot(st, r.me, b -> true);
            return feed(st, r, Store.page(all, r.page()), r.page() * Store.PAGE_SIZE < all.size(), "Hot");
        });
        s.add("blog/listbyaccount", false, r -> list(st, r, Store.page(newest(st, r.me, b -> b.author.equals(r.s("account_code"))), r.page()), ""));
        s.add("blog/recommendlistbyaccount", false, r -> list(st, r, Store.page(newest(st, r.me, b -> b.favour.contains(r.s("account_code"))), r.page()), ""));
        s.add("blog/listbyowner", true, r -> list(st, r, Store.page(newest(st, null, b -> b.author.equals(r.me.id)), r.page()), ""));
        s.add("blog/favourlistbyowner", true, r -> list(st, r, Store.page(newest(st, r.me, b -> b.favour.contains(r.me.id)), r.page()), ""));
        s.add("blog/collectlistbyowner", true, r -> list(st, r, Store.page(newest(st, r.me, b -> b.collect.contains(r.me.id)), r.page()), ""));
        s.add("blog/scanlistbyowner", true, r -> list(st, r, Store.page(newest(st, r.me, b -> b.scanned.contains(r.me.id)), r.page()), ""));
        s.add("blog/scheduledetailviewlist", true, r -> list(st, r, Store.page(st.blogs.values().stream()
            .filter(b -> b.author.equals(r.me.id) && !Store.published(b)).sorted(Comparator.comparingLong((Blog b) -> -b.time)).collect(Collectors.toList()), r.page()), ""));
        // the highest level a work may need: 2 once the author priced a subscription (as the user's max_subscribe_level)
        s.add("blog/maxbelongsubscribelevel", true, r -> o("level", r.me.settings.containsKey("price_id") ? 2 : 1));

        // ---- one work ----
        s.add("blog/view", false, r -> o("common_blog", st.moment(st.blog(r.need("blog_code")), r.me)));
        for (String p : new String[]{"blog/detailview", "blog/detailviewlist"})
            s.add(p, false, r -> detail(st, r, inAlbum(st, st.blog(r.need("blog_code")), r.i("type", 0))));
        s.add("blog/articleviewforshare", false, r -> o("article", st.moment(st.blog(r.need("blog_code")), r.me).get("article")));
        s.add("blog/detailviewbycontinueread", false, r -> {
            List<Blog> l = newest(st, r.me, b -> b.album.equals(r.need("album_code")));
            if (l.isEmpty()) throw new ApiErr(LOGIC, "album has no works");
            Blog next = l.stream().filter(b -> r.me == null || !b.scanned.contains(r.me.id)).reduce((x, y) -> y).orElse(l.get(l.size() - 1));
            return detail(st, r, next);
        });
        s.add("blog/detailviewalreadyread", true, r -> { st.blog(r.need("blog_code")).scanned.add(r.me.id); return o(); });
        s.add("blog/createimage", true, r -> create(st, r, Store.IMAGE));
        s.add("blog/createvideo", true, r -> create(st, r, 2));
        s.add("blog/createarticle", true, r -> create(st, r, Store.ARTICLE));
        for (String p : new String[]{"blog/modifyarticle", "blog/modifyimage", "blog/modifyvideo"})
            s.add(p, true, r -> {
                Blog b = own(st, r, st.blog(r.need("blog_code")));
                JsonElement list = com.google.gson.JsonParser.parseString(r.s("modify_list").isEmpty() ? "[]" : r.s("modify_list"));
                for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : a(List.of(list))) {
                    if (!e.isJsonObject()) continue;
                    JsonObject m = e.getAsJsonObject();
                    String key = m.has("key") ? m.get("key").getAsString() : "";
                    String v = m.has("value") ? (m.get("value").isJsonPrimitive() ? m.get("value").getAsString() : m.get("value").toString()) : "";
                    switch (key) {
                        case "content": b.text = v; break;
                        case "title": b.title = v; break;
                        case "tag_list": b.tags = st.tagIdsFromApp(v); break;
                        case "media_url": b.media = st.mediaListFromApp(v); break;
                        case "album_code": b.album = v; break;
                        case "can_download": b.download = Integer.parseInt(v); break;
                        case "article": applyArticle(b, v); break;
                        default:
                    }
                }
                return o("common_blog", st.moment(b, r.me));
            });
        for (String p : new String[]{"blog/remove", "blog/removeforschedule"})
            s.add(p, true, r -> {
                Blog b = own(st, r, st.blog(r.need("blog_code")));
                st.blogs.remove(b.id);
                st.comments.values().removeIf(c -> c.blog.equals(b.id));
                return o();
            });
        s.add("blog/scanremove", true, r -> {   // an empty blog_code clears the whole history (the history screen's clear all)
            if (r.s("blog_code").isEmpty()) st.blogs.values().forEach(b -> b.scanned.remove(r.me.id)); else st.blog(r.s("blog_code")).scanned.remove(r.me.id);
            return o();
        });
        s.add("blog/shield", true, r -> { r.me.noRecommend.add("blog:" + st.blog(r.need("blog_code")).id); return o(); });
        s.add("blog/top", true, r -> {
            Blog b = own(st, r, st.blog(r.need("blog_code")));
            b.top = r.i("type", 1) == 1;
            return o("is_top", r.i("type", 1), "top_state", b.top ? 1 : 0);
        });
        s.add("blog/collect", true, r -> {
            Blog b = st.blog(r.need("blog_code"));
            if (r.i("collect_type", 1) == 1) b.collect.add(r.me.id); else b.collect.remove(r.me.id);
            r.msg = b.collect.contains(r.me.id) ? "Added to your collection" : "Removed from your collection";
            return o("is_collect", b.collect.contains(r.me.id) ? 1 : 0, "collect_count", b.collect.size());
        });
        s.add("blog/favour", true, r -> {
            Blog b = st.blog(r.need("blog_code"));
            if (r.i("favour_type", 1) == 1) { if (b.favour.add(r.me.id)) st.notice("favour", r.me.id, b.author, b.id, "", ""); }
            else b.favour.remove(r.me.id);
            return o("blog_code", b.id, "hot_count", st.hot(b), "favour_count", b.favour.size(), "is_favour", b.favour.contains(r.me.id) ? 1 : 0);
        });
        s.add("blog/share", true, r -> o("blog_code", st.blog(r.need("blog_code")).id, "share_url", s.url() + "/share/blog?code=" + r.s("blog_code")));

        // ---- comments ----
        s.add("blog/comment", true, r -> {
            Blog b = st.blog(r.need("blog_code"));
            Comment c = new Comment();
            c.id = st.newId("c"); c.blog = b.id; c.author = r.me.id; c.content = r.need("content"); c.time = System.currentTimeMillis();
            c.replyTo = st.comments.containsKey(r.s("replied_comment_code")) ? r.s("replied_comment_code") : "";
            st.comments.put(c.id, c);
            st.notice("comment", r.me.id, c.replyTo.isEmpty() ? b.author : st.comments.get(c.replyTo).author, b.id, c.id, c.content);
            return o("common_comment", st.comment(c, r.me), "comment_count", st.commentsOf(b.id).size());
        });
        s.add("blog/commentfavour", true, r -> {
            Comment c = st.comments.get(r.need("comment_code"));
            if (c == null) throw new ApiErr(BackendServer.ERROR, "no such comment: " + r.s("comment_code"));
            if (r.i("favour_type", 1) == 1) c.favour.add(r.me.id); else c.favour.remove(r.me.id);
            return o("favour_count", c.favour.size(), "is_favour", c.favour.contains(r.me.id) ? 1 : 0);
        });
        s.add("blog/commentremove", true, r -> {
            Comment c = st.comments.get(r.need("comment_code"));
            if (c == null || !(c.author.equals(r.me.id) || st.blog(c.blog).author.equals(r.me.id))) throw new ApiErr(LOGIC, "cannot remove this comment");
            st.comments.values().removeIf(x -> x.id.equals(c.id) || x.replyTo.equals(c.id));
            return o("comment_count", st.commentsOf(c.blog).size());
        });
        s.add("blog/commentlist", false, r -> {
            String code = r.s("comment_code").equals("0") ? "" : r.s("comment_code");
            List<Comment> top = st.commentsOf(r.need("blog_code")).stream().filter(c -> c.replyTo.isEmpty()).collect(Collectors.toList());
            // type 1: the newest top-level comments; type 3: those older than comment_code (the last one shown)
            if (r.i("type", 1) == 3 && !code.isEmpty()) return comments(st, r, Store.page(afterCursor(top, code), 1));
            if (code.isEmpty() || r.i("type", 1) == 1) return comments(st, r, Store.page(top, Math.max(1, r.i("page", 1))));
            List<Comment> l = st.commentsOf(r.need("blog_code")).stream().filter(c -> isUnder(st, c, code)).collect(Collectors.toList());
            return comments(st, r, Store.page(l, r.page()));
        });
        s.add("blog/hotestcommentlist", false, r -> comments(st, r, Store.page(st.commentsOf(r.need("blog_code")).stream()
            .filter(c -> c.replyTo.isEmpty()).sorted(Comparator.comparingInt((Comment c) -> -c.favour.size())).collect(Collectors.toList()), r.page())));

        // ---- albums ----
        Comparator<Album> byTime = Comparator.comparingLong((Album al) -> -al.time);
        s.add("album/view", false, r -> o("common_album", st.album(st.album(r.need("album_code")), r.me)));
        // a user's albums in their sorted order (album/savesort), newest first until sorted
        s.add("album/listbyaccount", false, r -> albums(st, r, st.albums.values().stream().filter(al -> al.author.equals(r.s("account_code"))).sorted(byTime).collect(Collectors.toList())));
        s.add("album/listbyowner", true, r -> albums(st, r, st.albums.values().stream().filter(al -> al.author.equals(r.me.id)).sorted(byTime).collect(Collectors.toList())));
        // a work (content_type: 1 image, 2 video, 4 article) goes into a plain album (1) or the serial of its kind (3 comic, 4 video, 2 article)
        s.add("album/listbycreateormodifyblog", true, r -> albums(st, r, st.albums.values().stream()
            .filter(al -> al.author.equals(r.me.id) && (r.i("content_type", 0) == 0 || al.type == 1
                || al.type == new int[]{0, 3, 4, 0, 2}[Math.min(4, Math.max(0, r.i("content_type", 0)))])).collect(Collectors.toList())));
        s.add("album/collectlistbyowner", true, r -> albums(st, r, Store.page(st.albums.values().stream().filter(al -> al.collect.contains(r.me.id)).collect(Collectors.toList()), r.page())));
        s.add("album/listforsort", true, r -> o("title", "Sort albums", "sort_album_list", a(st.albums.values().stream().filter(al -> al.author.equals(r.me.id))
            .sorted(byTime)
            .map(al -> o("album_code", al.id, "album_name", al.name, "cover_image", st.media(al.cover), "content_type", al.type)).collect(Collectors.toList()))));
        s.add("album/savesort", true, r -> {
            List<String> order = List.of(r.s("album_codes").replaceAll("[\\[\\]\" ]", "").split(","));
            long now = System.currentTimeMillis();
            for (int i = 0; i < order.size(); i++) { Album al = st.albums.get(order.get(i)); if (al != null && al.author.equals(r.me.id)) al.time = now - i; }
            return o();
        });
        s.add("album/create", true, r -> {
            Album al = new Album();
            al.id = st.newId("a"); al.author = r.me.id; al.name = r.need("album_name"); al.desc = r.s("desc");
            al.type = r.i("album_type", 1); al.serialize = r.i("serialize_status", 0); al.time = System.currentTimeMillis();
            al.cover = st.mediaFromApp(r.s("cover_url")); al.tags = st.tagIdsFromApp(r.s("tag_list"));
            st.albums.put(al.id, al);
            return o("album_code", al.id, "common_album", st.album(al, r.me));
        });
        s.add("album/edit", true, r -> {
            Album al = st.album(r.need("album_code"));
            if (!al.author.equals(r.me.id)) throw new ApiErr(LOGIC, "not your album");
            String v = r.s("value");
            switch (r.need("key")) {
                case "album_name": case "name": al.name = v; break;
                case "desc": al.desc = v; break;
                case "cover_url": case "cover": case "cover_image": al.cover = st.mediaFromApp(v); break;
                case "tag_list": al.tags = st.tagIdsFromApp(v); break;
                case "is_top": al.top = v.equals("1"); break;
                case "serialize_status": al.serialize = Integer.parseInt(v.isEmpty() ? "0" : v); break;
                default:
            }
            return o("common_album", st.album(al, r.me));
        });
        s.add("album/collect", true, r -> {
            Album al = st.album(r.need("album_code"));
            if (r.i("collect_type", 1) == 1) al.collect.add(r.me.id); else al.collect.remove(r.me.id);
            return o("is_collect", al.collect.contains(r.me.id) ? 1 : 0);
        });
        s.add("album/remove", true, r -> {
            Album al = st.album(r.need("album_code"));
            if (!al.author.equals(r.me.id)) throw new ApiErr(LOGIC, "not your album");
            st.albums.remove(al.id);
            st.blogs.values().stream().filter(b -> b.album.equals(al.id)).forEach(b -> b.album = "");
            return o();
        });
        s.add("album/addblog", true, r -> {
            Album al = st.album(r.need("album_code")); Blog b = own(st, r, st.blog(r.need("blog_code")));
            if (!al.author.equals(r.me.id)) throw new ApiErr(LOGIC, "not your album");
            b.album = al.id;
            return o();
        });
        s.add("album/defaultcoverlist", false, r -> o("default_cover_list", a(st.tags.values().stream().filter(t -> t.cover != null)
            .map(t -> st.media(t.cover)).collect(Collectors.toList()))));
        s.add("album/listbyrecommend", false, r -> o("search_default_content", hotWord(st), "search_box_content", hotWord(st),
            "common_album_list", st.albumList(recommendedAlbums(st, 0), r.me)));
        s.add("album/listbyrecommendforall", false, r -> o("title", "Recommended albums", "page", r.page(),
            "common_album_list", st.albumList(Store.page(recommendedAlbums(st, r.i("jump_type", 0)), r.page()), r.me)));
        for (String p : new String[]{"blog/listbyalbum", "blog/listbyarticlealbum", "blog/listbycomicsalbum", "blog/listbycollectionalbum", "blog/listbyalbumforsort"})
            s.add(p, false, r -> {
                Album al = st.album(r.need("album_code"));
                // order_type 1: the album order (oldest first), 2: newest first
                List<Blog> l = st.albumWorks(al.id);
                if (r.i("order_type", 1) == 2) java.util.Collections.reverse(l);
                JsonObject w = list(st, r, Store.page(l, r.page()), al.name);
                w.addProperty("blog_count", l.size());
                w.add("sort_blog_list", w.get("common_blog_list"));
                w.add("serialize_comics_list", w.get("common_blog_list"));
                w.add("common_album", st.album(al, r.me));
                w.addProperty("total", l.size());
                return w;
            });
        s.add("blog/savesortbyalbum", true, r -> {
            List<String> order = List.of(r.s("blog_codes").replaceAll("[\\[\\]\" ]", "").split(","));
            long base = System.currentTimeMillis();
            for (int i = 0; i < order.size(); i++) { Blog b = st.blogs.get(order.get(i)); if (b != null && b.author.equals(r.me.id)) b.time = base - (order.size() - i) * 1000L; }   // the album lists oldest first
            return o();
        });

        // ---- notices and letters ----
        s.add("notice/toplist", true, r -> {
            JsonObject counts = o();
            int total = 0;
            for (String k : new String[]{"comment", "favour", "subscribe", "mention", "recommend", "letter"}) {   // unread ones
                int unread = (int) notices(st, r.me, k).stream().filter(n -> !n.read).count();
                counts.addProperty(k + "_count", unread);
                total += unread;
            }
            counts.addProperty("notice_count", total);
            return counts;
        });
        s.add("notice/receivesourcecommentlist", true, r -> o("receive_comment_list", a(Store.page(read(st, r, "comment"), r.page()).stream()
            .map(n -> st.comments.get(n.comment)).filter(c -> c != null).map(c -> {
                JsonObject o = st.comment(c, r.me);
                if (st.blogs.containsKey(c.blog)) o.add("common_blog", st.moment(st.blogs.get(c.blog), r.me));
                return o;
            }).collect(Collectors.toList()))));
        s.add("notice/receivefavourlist", true, r -> o("favour_list", a(Store.page(read(st, r, "favour"), r.page()).stream()
            .filter(n -> st.users.containsKey(n.from) && st.blogs.containsKey(n.blog))
            .map(n -> o("source_userinfo", st.origin(st.users.get(n.from), r.me), "common_blog", st.moment(st.blogs.get(n.blog), r.me),
                "create_time", n.time / 1000, "type", 1)).collect(Collectors.toList()))));
        s.add("notice/receivesubscribelist", true, r -> o("page", r.page(), "receive_subscribe_list", a(Store.page(read(st, r, "subscribe"), r.page())
            .stream().filter(n -> st.users.containsKey(n.from)).map(n -> o("author_info", st.origin(st.users.get(n.from), r.me),
                "subscribe_state", r.me.followUsers.contains(n.from) ? 2 : 1, "update_time", n.time / 1000)).collect(Collectors.toList()))));
        s.add("notice/receiverecommendlist", true, r -> o("recommend_list", new JsonArray()));
        s.add("notice/privatelettersend", true, r -> {
            User t = st.user(r.need("target_account_code"));
            if (t.blackUsers.contains(r.me.id)) throw new ApiErr(LOGIC, "you cannot write to this user");
            st.notice("letter", r.me.id, t.id, "", String.valueOf(r.i("content_type", 1)), r.need("content"));
            return o("commen_private_letter", letter(st, st.notices.get(st.notices.size() - 1)));
        });
        s.add("notice/privatelettertable", true, r -> {
            java.util.Map<String, Notice> last = new java.util.LinkedHashMap<>();
            st.notices.stream().filter(n -> n.kind.equals("letter") && (n.to.equals(r.me.id) || n.from.equals(r.me.id)))
                .filter(n -> !r.me.settings.containsKey("letters_removed:" + other(n, r.me)) || n.id > Integer.parseInt(r.me.settings.get("letters_removed:" + other(n, r.me))))
                .forEach(n -> last.put(other(n, r.me), n));
            List<JsonElement> l = new ArrayList<>();
            last.forEach((other, n) -> { if (st.users.containsKey(other)) l.add(o("unique_code", "chat-" + other, "target_userinfo", st.origin(st.users.get(other), r.me),
                "unread_count", notices(st, r.me, "letter").stream().filter(x -> !x.read && x.from.equals(other)).count(),
                "newest_content", n.text, "update_time", n.time / 1000)); });
            return o("newest_time", System.currentTimeMillis() / 1000, "private_letter_table", a(l));
        });
        s.add("notice/privatelettertableremove", true, r -> {
            r.me.settings.put("letters_removed:" + r.need("target_account_code"), String.valueOf(st.notices.size()));
            return o();
        });
        s.add("notice/privateletterlist", true, r -> {   // min_id: the page before it; max_id: all after it; neither: the newest page
            String t = r.need("target_account_code"); int min = r.i("min_id", 0), max = r.i("max_id", 0);
            List<Notice> l = st.notices.stream().filter(n -> n.kind.equals("letter") && (min <= 0 || n.id < min) && n.id > max)
                .filter(n -> (n.from.equals(t) && n.to.equals(r.me.id)) || (n.from.equals(r.me.id) && n.to.equals(t)))
                .collect(Collectors.toList());
            if (max <= 0) l = l.subList(Math.max(0, l.size() - Store.PAGE_SIZE), l.size());
            l.stream().filter(n -> n.to.equals(r.me.id)).forEach(n -> n.read = true);
            return o("private_letter_list", a(l.stream().map(n -> letter(st, n)).collect(Collectors.toList())));
        });

    }

    // ---- helpers ----

    static List<Blog> newest(Store st, User me, Predicate<Blog> p) {
        return st.blogsWhere(b -> p.test(b) && st.visible(b, me) && (me == null || !me.noRecommend.contains("blog:" + b.id)));
    }

    static List<Blog> hot(Store st, User me, Predicate<Blog> p) {
        List<Blog> l = newest(st, me, p);
        l.sort(Comparator.comparingInt((Blog b) -> -st.hot(b)));
        return l;
    }

    static String hotWord(Store st) { return st.hotSearch.isEmpty() ? "" : st.hotSearch.get(0); }

    static List<JsonElement> strings(List<String> l) {
        return l.stream().map(x -> (JsonElement) new com.google.gson.JsonPrimitive(x)).collect(Collectors.toList());
    }

    static String tagName(Store st, String id) { return st.tags.containsKey(id) ? st.tags.get(id).name : ""; }

    static String firstOf(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }

    /** CommonMomentListWrap / ExploreMomentListWrap. */
    static JsonObject list(Store st, Req r, List<Blog> l, String title) {
        return o("page", r.page(), "title", title, "common_blog_list", st.moments(l, r.me),
            "collect_blog_count", r.me == null ? 0 : st.blogs.values().stream().filter(b -> b.collect.contains(r.me.id)).count(),
            "favour_count", r.me == null ? 0 : st.blogs.values().stream().filter(b -> b.favour.contains(r.me.id)).count(),
            "blog_count", l.size());
    }

    /** RecommendWrap: common_list of HomeObject entries (the work's fields plus type 1 and common_blog). */
    static JsonObject feed(Store st, Req r, List<Blog> l, boolean hasNext, String title) {
        List<JsonElement> items = l.stream().map(b -> {
            JsonObject m = st.moment(b, r.me);
            JsonObject o = m.deepCopy();
            o.addProperty("type", 1);
            o.add("common_blog", m);
            return o;
        }).collect(Collectors.toList());
        return o("title", title, "common_list", a(items), "has_next", hasNext ? 1 : 0, "page", r.page());
    }

    /** ExploreObject: a work (type 1) or a user (type 2) tile of the explore grid. */
    static JsonObject exploreObject(Store st, Blog b, User me) {
        JsonObject o = st.moment(b, me);
        o.addProperty("object_code", b.id);
        o.addProperty("type", 1);
        o.addProperty("category", b.type == Store.ARTICLE ? 2 : 1);
        o.addProperty("article_category", b.type == Store.ARTICLE ? 1 : 0);
        o.addProperty("name", b.title.isEmpty() ? b.text : b.title);
        o.addProperty("description", b.text);
        o.add("media", b.media.isEmpty() ? st.media(null) : st.media(b.media.get(0)));
        return o;
    }

    static JsonObject exploreUser(Store st, User u, User me) {
        JsonObject o = st.recommendUser(u, me);
        o.addProperty("object_code", u.id);
        o.addProperty("type", 2);
        o.addProperty("category", 3);
        o.addProperty("name", u.nick);
        o.addProperty("description", u.intro);
        o.add("media", st.media(u.avatar));
        return o;
    }

    static JsonObject detail(Store st, Req r, Blog b) {
        if (r.me != null) b.scanned.add(r.me.id);
        List<Blog> rel = newest(st, r.me, x -> x != b && (x.author.equals(b.author) || x.tags.stream().anyMatch(b.tags::contains)));
        Album al = st.albums.get(b.album);
        return o("common_blog", st.moment(b, r.me), "comment_list", a(Store.page(st.commentsOf(b.id).stream().filter(c -> c.replyTo.isEmpty())
                .collect(Collectors.toList()), 1).stream().map(c -> withReplies(st, c, r.me)).collect(Collectors.toList())),
            "title", al == null ? "" : al.name, "common_bloglist", st.moments(Store.page(rel, 1), r.me), "belong_album_type", al == null ? 0 : al.type);
    }

    static JsonObject comments(Store st, Req r, List<Comment> l) {
        return o("common_comment_list", a(l.stream().map(c -> withReplies(st, c, r.me)).collect(Collectors.toList())), "page", r.page());
    }

    /** A comment with its first three replies (sub_comment_list). */
    static JsonObject withReplies(Store st, Comment c, User me) {
        JsonObject o = st.comment(c, me);
        o.add("sub_comment_list", a(st.comments.values().stream().filter(x -> x.replyTo.equals(c.id)).limit(3)
            .map(x -> st.comment(x, me)).collect(Collectors.toList())));
        return o;
    }

    /** The comments after the one with this id (a page cursor). */
    static List<Comment> afterCursor(List<Comment> l, String id) {
        for (int i = 0; i < l.size(); i++) if (l.get(i).id.equals(id)) return l.subList(i + 1, l.size());
        return List.of();
    }

    /** The work a detail view asks for: type 0 this one, 1 the one before it in its album, 2 the one after. */
    static Blog inAlbum(Store st, Blog b, int type) {
        List<Blog> l = st.albumWorks(b.album);
        int i = l.indexOf(b) + (type == 1 ? -1 : type == 2 ? 1 : 0);
        if (b.album.isEmpty() || type == 0) return b;
        if (i < 0 || i >= l.size()) throw new ApiErr(LOGIC, type == 1 ? "this is the first work of the album" : "this is the last work of the album");
        return l.get(i);
    }

    static boolean isUnder(Store st, Comment c, String root) {
        for (int i = 0; i < 20 && !c.replyTo.isEmpty(); i++) {
            if (c.replyTo.equals(root)) return true;
            c = st.comments.get(c.replyTo);
            if (c == null) return false;
        }
        return false;
    }

    static JsonObject albums(Store st, Req r, List<Album> l) {
        JsonArray arr = st.albumList(l, r.me);
        return o("page", r.page(), "title", "", "simple_album_list", arr, "common_album_list", arr,
            "collect_album_count", r.me == null ? 0 : st.albums.values().stream().filter(al -> al.collect.contains(r.me.id)).count());
    }

    static List<Album> recommendedAlbums(Store st, int type) {
        return st.albums.values().stream().filter(al -> type == 0 || al.type == type)
            .sorted(Comparator.comparingInt((Album al) -> -al.collect.size() - (int) st.blogs.values().stream().filter(b -> b.album.equals(al.id)).count()))
            .collect(Collectors.toList());
    }

    static Blog own(Store st, Req r, Blog b) {
        if (!b.author.equals(r.me().id)) throw new ApiErr(LOGIC, "not your work");
        return b;
    }

    static JsonObject create(Store st, Req r, int type) {
        Blog b = new Blog();
        b.id = st.newId("b"); b.author = r.me().id; b.type = type; b.time = System.currentTimeMillis();
        b.text = r.s("content"); b.media = st.mediaListFromApp(r.s("media_url"));
        if (!r.s("video_id").isEmpty()) {   // a video work: the uploaded video's key, at the size its media entry gives
            Store.Media v = new Store.Media(); v.key = r.s("video_id");
            JsonElement given = com.google.gson.JsonParser.parseString(r.s("media_url").isEmpty() ? "[]" : r.s("media_url"));
            if (given.isJsonArray() && given.getAsJsonArray().size() > 0 && given.getAsJsonArray().get(0).isJsonObject()) {
                JsonObject m = given.getAsJsonArray().get(0).getAsJsonObject();
                if (m.has("width")) v.w = m.get("width").getAsInt();
                if (m.has("height")) v.h = m.get("height").getAsInt();
            }
            b.media = new java.util.ArrayList<>(List.of(v));
        }
        if (type == Store.ARTICLE) applyArticle(b, r.s("article"));
        b.tags = st.tagIdsFromApp(r.s("tag_list"));
        b.album = st.albums.containsKey(r.s("album_code")) ? r.s("album_code") : "";
        b.level = r.i("belong_subscribe_level", 0); b.download = r.i("can_download", 0);
        b.beforeRead = r.s("before_read_content");
        b.schedule = r.i("schedule_type", 0); b.scheduleTime = Long.parseLong(r.s("schedule_time").isEmpty() ? "0" : r.s("schedule_time"));
        for (String m : r.s("mention_list").replaceAll("[\\[\\]\" ]", "").split(","))
            st.users.values().stream().filter(u -> u.id.equals(m) || u.nick.equals(m)).findFirst().ifPresent(u -> b.mentions.add(u.id));
        if (b.text.isEmpty() && b.media.isEmpty() && b.title.isEmpty()) throw new ApiErr(LOGIC, "a work needs text or media");
        st.blogs.put(b.id, b);
        b.mentions.forEach(u -> st.notice("mention", r.me.id, u, b.id, "", b.text));
        return o("blog_code", b.id, "common_blog", st.moment(b, r.me));
    }

    static void applyArticle(Blog b, String json) {
        try {
            JsonObject a = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            if (a.has("title")) b.title = a.get("title").getAsString();
            if (a.has("desc")) b.desc = a.get("desc").getAsString();
            for (String k : new String[]{"content", "text"}) if (a.has(k)) { b.text = a.get(k).getAsString(); break; }
        } catch (RuntimeException e) {
            if (!json.isBlank()) b.text = json;
        }
    }

    static List<Notice> notices(Store st, User me, String kind) {
        List<Notice> l = st.notices.stream().filter(n -> n.kind.equals(kind) && n.to.equals(me.id)).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    /** The caller's notices of a kind; asking for the first page marks them all read. */
    static List<Notice> read(Store st, Req r, String kind) {
        List<Notice> l = notices(st, r.me, kind);
        if (r.page() == 1) l.forEach(n -> n.read = true);
        return l;
    }

    static String other(Notice n, User me) { return n.from.equals(me.id) ? n.to : n.from; }

    static JsonObject letter(Store st, Notice n) {
        return o("id", n.id, "unique_code", "letter-" + n.id, "send_account_code", n.from, "receive_account_code", n.to,
            "content_type", Integer.parseInt(n.comment.isEmpty() ? "1" : n.comment), "content", n.text, "create_time", n.time / 1000);
    }
}
