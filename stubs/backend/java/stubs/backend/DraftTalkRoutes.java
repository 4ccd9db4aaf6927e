// Stand-in for the app's backend server: drafts (commissions) and their shares, talks, and digital
// collections. Paying never completes here; BackendServer.setPaid(id) is the only way.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiErr;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Comment;
import stubs.backend.Store.Draft;
import stubs.backend.Store.Nft;
import stubs.backend.Store.Share;
import stubs.backend.Store.Talk;
import stubs.backend.Store.TalkComment;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.ERROR;
import static stubs.backend.BackendServer.LOGIC;
import static stubs.backend.BackendServer.a;
import static stubs.backend.BackendServer.o;

final class DraftTalkRoutes {
    private DraftTalkRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        // ---- drafts ----
        s.add("draft/create", true, r -> {
            Draft d = new Draft();
            d.id = st.newId("d"); d.from = r.me.id; d.to = st.user(r.need("target_account_code")).id; d.title = r.s("title");
            d.content = r.s("content"); d.time = System.currentTimeMillis(); d.seen.add(r.me.id);
            st.drafts.put(d.id, d);
            return o("common_draft", draft(st, d, r.me));
        });
        s.add("draft/view", true, r -> {
            Draft d = draft(st, r);
            d.seen.add(r.me.id);
            return o("common_draft", draft(st, d, r.me));
        });
        s.add("draft/viewpayinfo", true, r -> {
            Draft d = draft(st, r);
            JsonObject info = payInfo(st, d.id, "draft_code", r.me, String.format("%.2f", (double) d.remuneration));
            info.addProperty("remuneration", String.format("%.2f", (double) d.remuneration));
            info.add("target_userinfo", st.origin(st.users.get(d.to), r.me));
            return o("payinfo", info);
        });
        // the fee's orders for the payment apps: an order is made, paying it is the vendor's (never here)
        s.add("draft/alipay", true, r -> alipayOrder(draft(st, r).id, String.valueOf(draft(st, r).remuneration)));
        s.add("draft/wxpay", true, r -> wechatOrder(draft(st, r).id));
        s.add("draft/mylistbyfilter", true, r -> {
            boolean received = r.i("target_type", 1) == 1;   // the history's first tab (type 1) lists the received ones
            List<Draft> all = st.drafts.values().stream().filter(d -> (received ? d.to : d.from).equals(r.me.id)).collect(Collectors.toList());
            List<Draft> l = all.stream().filter(d -> r.i("draft_state", 0) == 0 || d.state == r.i("draft_state", 0)).collect(Collectors.toList());
            return o("simple_list", a(Store.page(l, r.page()).stream().map(d -> draft(st, d, r.me)).collect(Collectors.toList())),
                "total_count", all.size(), "not_start_count", all.stream().filter(d -> d.state == 1).count(),
                "processing_count", all.stream().filter(d -> d.state == 2).count(), "over_count", all.stream().filter(d -> d.state >= 3).count(),
                "receive_top_has_new", unseen(st, r.me, true) ? 1 : 0, "send_top_has_new", unseen(st, r.me, false) ? 1 : 0);
        });
        for (String p : new String[]{"draft/uploadpreview", "draft/modifyrequirement"})
            s.add(p, true, r -> {
                Draft d = draft(st, r);
                if (p.endsWith("preview")) d.preview = r.s("content"); else { d.title = r.s("title"); d.content = r.s("content"); }
                return o("common_requirement", requirement(d, p.endsWith("preview"), r.me));
            });
        s.add("draft/viewpreview", true, r -> o("common_preview", requirement(draft(st, r), true, r.me)));
        s.add("draft/viewrequirement", true, r -> o("common_requirement", requirement(draft(st, r), false, r.me)));
        s.add("draft/msgcreate", true, r -> {
            Draft d = draft(st, r);
            d.msgs.add(new String[]{r.me.id, r.need("content"), String.valueOf(System.currentTimeMillis() / 1000)});
            d.seen.clear();
            d.seen.add(r.me.id);
            return o("common_msg", msg(st, d.msgs.get(d.msgs.size() - 1), r.me));
        });
        s.add("draft/msglist", true, r -> o("msg_list", a(draft(st, r).msgs.stream().map(m -> msg(st, m, r.me)).collect(Collectors.toList()))));
        s.add("draft/takeover", true, r -> {
            JsonObject taken = state(st, r, 1, 2);
            draft(st, r).remuneration = r.i("remuneration", 0);
            return taken;
        });
        s.add("draft/confirmcomplete", true, r -> {
            if (!st.paid.contains(draft(st, r).id)) throw new ApiErr(LOGIC, "the draft is not paid");
            return state(st, r, 2, 3);
        });
        // a commission no creator took yet stops at once; one in progress waits for the other side
        s.add("draft/requesttermination", true, r -> draft(st, r).state == 1 ? state(st, r, 1, 5) : state(st, r, 2, 4));
        s.add("draft/agreetermination", true, r -> state(st, r, 4, r.i("type", 1) == 1 ? 5 : 2));
        s.add("draft/refusepay", true, r -> state(st, r, 3, 6));
        s.add("draft/appeal", true, r -> {
            Draft d = draft(st, r);
            if (d.state < 2) throw new ApiErr(LOGIC, "the draft is in state " + d.state + ", nothing to appeal");
            d.appeal = r.need("content");
            d.state = 7;
            return o("content", d.appeal, "draft_state", d.state);
        });

        // ---- draft shares ----
        s.add("draft/share", true, r -> {
            Draft d = draft(st, r);
            Share sh = new Share();
            sh.id = st.newId("s"); sh.draft = d.id; sh.author = r.me.id; sh.content = r.s("content"); sh.needPay = r.i("need_pay", 0);
            sh.time = System.currentTimeMillis();
            st.shares.put(sh.id, sh);
            return o("share_code", sh.id, "common_share", share(st, sh, r.me));
        });
        s.add("draft/viewshare", false, r -> {
            Share sh = share(st, r);
            if (r.me != null) sh.viewers.add(r.me.id);
            return o("common_share", share(st, sh, r.me));
        });
        // a paid share's orders for the payment apps (the commission page): made here, paid never
        s.add("draft/sharealipay", true, r -> alipayOrder(share(st, r).id, SHARE_PRICE));
        s.add("draft/sharewxpay", true, r -> wechatOrder(share(st, r).id));
        s.add("draft/viewsharepayinfo", true, r -> o("share_payinfo", payInfo(st, share(st, r).id, "share_code", r.me, SHARE_PRICE)));
        s.add("explore/draftlist", false, r -> o("share_list", a(Store.page(st.shares.values().stream()
                .sorted(Comparator.comparingLong((Share x) -> -x.time)).collect(Collectors.toList()), r.page())
                .stream().map(x -> share(st, x, r.me)).collect(Collectors.toList())),
            "user_list", a(st.users.values().stream().filter(u -> st.drafts.values().stream().anyMatch(d -> d.to.equals(u.id))).map(u -> {
                JsonObject o = st.origin(u, r.me);
                o.addProperty("take_complete_count", st.drafts.values().stream().filter(d -> d.to.equals(u.id) && d.state == 3).count());
                return o;
            }).collect(Collectors.toList()))));
        s.add("draft/sharecomment", true, r -> {
            Share sh = share(st, r);
            Comment c = new Comment();
            c.id = st.newId("c"); c.blog = sh.id; c.author = r.me.id; c.content = r.need("content"); c.time = System.currentTimeMillis();
            c.replyTo = st.comments.containsKey(r.s("replied_comment_code")) ? r.s("replied_comment_code") : "";
            st.comments.put(c.id, c);
            return o("common_comment", st.comment(c, r.me), "comment_count", st.commentsOf(sh.id).size());
        });
        // type 0: the share's own comments (comment_code "0"), or all the replies under comment_code with it on top (its
        // thread); type 1: the page after comment_code in the list it stands in. Newest first, a page at a time.
        s.add("draft/sharecommentlist", false, r -> {
            Share sh = share(st, r);
            Comment at = st.comments.get(r.s("comment_code"));
            Comment root = at == null ? null : r.i("type", 0) == 1 ? threadOf(st, at) : at;
            List<Comment> l = st.commentsOf(sh.id).stream().filter(c -> root == null ? c.replyTo.isEmpty() : ContentRoutes.isUnder(st, c, root.id))
                .collect(Collectors.toList());
            if (r.i("type", 0) == 1) l = ContentRoutes.afterCursor(l, r.s("comment_code"));
            JsonObject w = o(root == null ? "common_comment_list" : "sub_comment_list", a(Store.page(l, 1).stream()
                .map(c -> st.comment(c, r.me)).collect(Collectors.toList())), "blog_account_code", sh.author);
            if (root != null) w.add("top_comment", st.comment(root, r.me));
            return w;
        });
        s.add("draft/sharecommentremove", true, r -> {
            Share sh = share(st, r);
            Comment c = st.comments.get(r.need("comment_code"));
            if (c == null || !c.blog.equals(sh.id) || !(c.author.equals(r.me.id) || sh.author.equals(r.me.id))) throw new ApiErr(LOGIC, "cannot remove this comment");
            st.comments.remove(c.id);
            return o("comment_count", st.commentsOf(sh.id).size());
        });
        s.add("draft/removeshare", true, r -> {
            Share sh = share(st, r);
            if (!sh.author.equals(r.me.id)) throw new ApiErr(LOGIC, "not your share");
            st.shares.remove(sh.id);
            return o();
        });

        // ---- talks ----
        s.add("talk/classlist", false, r -> o("common_class_list", a(st.talkClasses.entrySet().stream()
            .map(e -> o("class_id", e.getKey(), "class_name", e.getValue())).collect(Collectors.toList()))));
        s.add("talk/create", true, r -> {
            Talk t = new Talk();
            t.id = st.newId("k"); t.author = r.me.id; t.classId = r.s("class_id"); t.title = r.need("title"); t.content = r.s("content");
            if (!st.talkClasses.containsKey(t.classId)) throw new ApiErr(LOGIC, "no such field: " + t.classId);
            t.time = System.currentTimeMillis();
            st.talks.put(t.id, t);
            openingComment(st, t);
            return o("common_talk", talk(st, t, r.me));
        });
        s.add("talk/listbyexplore", false, r -> talkList(st, r, new ArrayList<>(st.talks.values()), r.i("type", 1) == 2));
        s.add("talk/listbyowner", true, r -> talkList(st, r, st.talks.values().stream().filter(t -> t.author.equals(r.me.id)).collect(Collectors.toList()), false));
        s.add("talk/listbyhascomment", true, r -> talkList(st, r, st.talks.values().stream()
            .filter(t -> comments(st, t.id).stream().anyMatch(c -> c.floor > 1 && c.author.equals(r.me.id))).collect(Collectors.toList()), false));
        // first_code / last_code: list after / before these comments ("0": from the start / to the end). Between two
        // comments (a gap the app shows folded) the page nearest last_code comes, type 1 while older ones remain.
        s.add("talk/commentlist", false, r -> {
            Talk t = talk(st, r.need("talk_code"));
            List<TalkComment> l = comments(st, t.id);
            int from = index(l, r.s("first_code")) + 1, to = r.s("last_code").matches("0?") ? l.size() : index(l, r.s("last_code"));
            if (to < from) to = from;
            boolean gap = to < l.size();
            List<TalkComment> page = gap ? l.subList(Math.max(from, to - Store.PAGE_SIZE), to) : l.subList(from, Math.min(to, from + Store.PAGE_SIZE));
            return o("top_comment", l.isEmpty() ? null : talkInfo(st, l.get(0), r.me), "simple_talk", simpleTalk(st, t),
                "common_comment_list", a(page.stream().map(c -> talkInfo(st, c, r.me)).collect(Collectors.toList())),
                "type", gap && to - Store.PAGE_SIZE > from ? 1 : 0, "has_unread", 0);
        });
        // first_code: the newest comment the app holds; status 1 when others came in between (the app folds them).
        s.add("talk/comment", true, r -> {
            Talk t = talk(st, r.need("talk_code"));
            List<TalkComment> l = comments(st, t.id);
            TalkComment c = new TalkComment();
            c.id = st.newId("tc"); c.talk = t.id; c.author = r.me.id; c.content = r.need("content"); c.time = System.currentTimeMillis();
            TalkComment q = st.talkComments.get(r.s("quote_comment_code"));
            c.quoteContent = q != null ? r.s("quote_content") : "";
            c.floor = l.stream().mapToInt(x -> x.floor).max().orElse(0) + 1;
            st.talkComments.put(c.id, c);
            int status = index(l, r.s("first_code")) == l.size() - 1 ? 0 : 1;
            return o("common_comment", talkInfo(st, c, r.me), "simple_talk", simpleTalk(st, t), "status", status, "has_unread", 0);
        });
        s.add("talk/viewcomment", false, r -> {
            TalkComment c = st.talkComments.get(r.need("comment_code"));
            if (c == null) throw new ApiErr(ERROR, "no such comment: " + r.s("comment_code"));
            return o("common_comment", talkInfo(st, c, r.me), "simple_talk", simpleTalk(st, talk(st, c.talk)), "has_unread", 0);
        });
        s.add("talk/remove", true, r -> {
            Talk t = talk(st, r.need("talk_code"));
            if (!t.author.equals(r.me.id)) throw new ApiErr(LOGIC, "not your talk");
            st.talks.remove(t.id);
            st.talkComments.values().removeIf(c -> c.talk.equals(t.id));
            return o();
        });
        s.add("talk/removecomment", true, r -> {
            TalkComment c = st.talkComments.get(r.need("comment_code"));
            if (c == null || !c.author.equals(r.me.id)) throw new ApiErr(LOGIC, "cannot remove this comment");
            st.talkComments.remove(c.id);
            return o();
        });

        // ---- digital collections ----
        s.add("collection/view", false, r -> o("common_collection", nft(st, nft(st, r.need("collection_code")), "", r.me)));
        s.add("collection/ownerview", false, r -> {
            String code = r.need("owner_code");
            Nft n = st.nfts.values().stream().filter(x -> x.owners.containsKey(code)).findFirst()
                .orElseThrow(() -> new ApiErr(ERROR, "no such owner code: " + code));
            return o("common_collectionowner", nft(st, n, code, r.me));
        });
        s.add("collection/owneruserlist", false, r -> {
            Nft n = nft(st, r.need("collection_code"));
            List<JsonElement> l = new ArrayList<>();
            n.owners.forEach((code, uid) -> {
                if (!st.users.containsKey(uid)) return;
                JsonObject o = st.origin(st.users.get(uid), r.me);
                o.addProperty("issue_count", n.issue);
                o.addProperty("number", Integer.parseInt(code.substring(code.lastIndexOf('-') + 1)));
                l.add(o);
            });
            return o("owneruser_list", a(Store.page(l, r.page())));
        });
        for (String p : new String[]{"collection/ownerlist", "collection/createlist"})
            s.add(p, false, r -> {
                User u = st.user(AccountRoutes.target(r));
                List<JsonElement> l = new ArrayList<>();
                for (Nft n : st.nfts.values()) {
                    if (p.endsWith("createlist") && n.author.equals(u.id)) l.add(nftData(st, n, "", r.me));
                    if (p.endsWith("ownerlist")) n.owners.forEach((code, uid) -> { if (uid.equals(u.id)) l.add(nftData(st, n, code, r.me)); });
                }
                return o(p.endsWith("createlist") ? "create_list" : "owner_list", a(Store.page(l, r.page())), "collection_count", l.size(),
                    "digital_nick_name", u.settings.getOrDefault("digital_nick_name", u.nick), "digital_intro", u.settings.getOrDefault("digital_intro", u.intro));
            });
        s.add("collection/modifyuserdigital", true, r -> {
            r.me.settings.put("digital_nick_name", r.s("digital_nick_name"));
            r.me.settings.put("digital_intro", r.s("digital_intro"));
            return o();
        });
        s.add("collection/getdownloadurl", true, r -> {
            String code = r.need("owner_code");
            Nft n = st.nfts.values().stream().filter(x -> r.me.id.equals(x.owners.get(code))).findFirst()
                .orElseThrow(() -> new ApiErr(LOGIC, "you do not own " + code));
            return o("download_url", st.media(n.media).get("url").getAsString(), "url", st.media(n.media).get("url").getAsString());
        });
        s.add("collection/viewpayinfo", true, r -> o("payinfo", payInfo(st, nft(st, r.need("collection_code")).id, "collection_code", r.me, nft(st, r.need("collection_code")).price)));
        s.add("collection/remove", true, r -> {
            Nft n = nft(st, r.need("collection_code"));
            if (!n.author.equals(r.me.id)) throw new ApiErr(LOGIC, "not your collection");
            st.nfts.remove(n.id);
            return o();
        });
    }

    /** After a paid collection purchase: the buyer gets the next number. */
    static void bought(Store st, String collection, User buyer) {
        Nft n = st.nfts.get(collection);
        if (n != null && !n.owners.containsValue(buyer.id) && n.owners.size() < n.issue) n.owners.put(n.id + "-" + (n.owners.size() + 1), buyer.id);
    }

    // ---- helpers ----

    static Draft draft(Store st, Req r) {
        Draft d = st.drafts.get(r.need("draft_code"));
        if (d == null || !(d.from.equals(r.me().id) || d.to.equals(r.me.id))) throw new ApiErr(ERROR, "no such draft: " + r.s("draft_code"));
        return d;
    }

    static JsonObject state(Store st, Req r, int from, int to) {
        Draft d = draft(st, r);
        if (d.state != from) throw new ApiErr(LOGIC, "the draft is in state " + d.state + ", not " + from);
        d.state = to;
        return o("draft_state", d.state);
    }

    static JsonObject draft(Store st, Draft d, User me) {
        return o("draft_code", d.id, "title", d.title, "requirement_title", d.title, "requirement_content", d.content, "content", d.content,
            "draft_state", d.state, "state", d.state, "create_time", d.time / 1000, "is_pay", st.paid.contains(d.id) ? 1 : 0,
            "user_type", d.from.equals(me.id) ? 1 : 2,
            "author_info", st.users.containsKey(d.from) ? st.origin(st.users.get(d.from), me) : o(),
            "target_userinfo", st.users.containsKey(d.to) ? st.origin(st.users.get(d.to), me) : o(),
            "user_info", st.origin(st.users.get(d.from.equals(me.id) ? d.to : d.from), me), "has_new", d.seen.contains(me.id) ? 0 : 1,
            "create_time_f", new java.sql.Date(d.time).toString(), "draft_progress_desc", PROGRESS[Math.min(d.state, PROGRESS.length - 1)],
            "has_show", shareOf(st, d) == null ? 0 : 1, "share_code", shareOf(st, d) == null ? "" : shareOf(st, d).id,
            "preview_is_upload", d.preview.isEmpty() ? 0 : 1, "full_package_is_upload", 0);
    }

    /** What watching a paid share costs. */
    static final String SHARE_PRICE = "1.00";

    /** An order for the payment apps: made here, paying it is the vendor's (never here). */
    static JsonObject alipayOrder(String id, String amount) {
        // The order string carries only the trade number and amount. An Alipay app order string
        // also needs app_id, method, biz_content and a sign computed with the merchant key, and
        // the Alipay SDK rejects a string without them. So unlike a real server's string, this one
        // cannot start a payment. The id passed is the draft or share code itself rather than a
        // separate order number.
        return o("order_string", "out_trade_no=" + id + "&total_amount=" + amount);
    }

    static JsonObject wechatOrder(String id) {
        // The app id, partner id and sign are empty, and prepay_id is just the draft or share code
        // rather than an id issued by WeChat Pay's unified order. A real server's payinfo is
        // signed so the WeChat SDK can open the payment, but the SDK cannot pay with these fields.
        // The nonce is the same code on every call rather than a random string.
        return o("payinfo", o("app_id", "", "partner_id", "", "prepay_id", id, "package", "WXPay",
            "nonce_str", id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    static final String[] PROGRESS = {"", "waiting", "in progress", "finished", "stop asked", "stopped", "pay refused", "appealed"};

    /** Whether a commission me received (or sent) changed since me last opened it. */
    static boolean unseen(Store st, User me, boolean received) {
        return st.drafts.values().stream().anyMatch(d -> (received ? d.to : d.from).equals(me.id) && !d.seen.contains(me.id));
    }

    /** The top comment (one with no parent) a share comment stands under, null for a top comment. */
    static Comment threadOf(Store st, Comment c) {
        for (int i = 0; i < 20 && c != null && !c.replyTo.isEmpty(); i++) {
            Comment up = st.comments.get(c.replyTo);
            if (up == null || up.replyTo.isEmpty()) return up;
            c = up;
        }
        return null;
    }

    static Share shareOf(Store st, Draft d) {
        return st.shares.values().stream().filter(x -> x.draft.equals(d.id)).findFirst().orElse(null);
    }

    static JsonObject requirement(Draft d, boolean preview, User me) {
        return o("draft_code", d.id, "requirement_title", d.title, "requirement_content", preview ? d.preview : d.content,
            "can_modify_requirement", preview ? (d.to.equals(me.id) ? 1 : 0) : (d.from.equals(me.id) && d.state <= 2 ? 1 : 0));
    }

    static JsonObject msg(Store st, String[] m, User me) {
        return o("content", m[1], "create_time", Long.parseLong(m[2]), "author_info", st.users.containsKey(m[0]) ? st.origin(st.users.get(m[0]), me) : o());
    }

    static JsonObject payInfo(Store st, String id, String key, User me, String price) {
        boolean paid = st.paid.contains(id);
        return o(key, id, "price", price, "unit_price", price, "can_use_money", String.format("%.2f", WalletBook.balance(st, me)), "already_set_trade_pw", me.tradePw.isEmpty() ? 0 : 1,
            "is_pay", paid ? 1 : 0, "need_pay", paid ? 0 : 1);
    }

    static Share share(Store st, Req r) {
        Share sh = st.shares.get(r.need("share_code"));
        if (sh == null) throw new ApiErr(ERROR, "no such share: " + r.s("share_code"));
        return sh;
    }

    /** ExploreDraftBean: the draft is shown only when free, paid, or to its own people. */
    static JsonObject share(Store st, Share sh, User me) {
        Draft d = st.drafts.get(sh.draft);
        boolean open = sh.needPay == 0 || st.paid.contains(sh.id) || (me != null && d != null && (d.from.equals(me.id) || d.to.equals(me.id)));
        return o("share_code", sh.id, "share_draft", d != null && open ? draft(st, d, me == null ? st.users.get(sh.author) : me) : o(),
            "share_userinfo", st.users.containsKey(sh.author) ? st.origin(st.users.get(sh.author), me) : o(), "content", sh.content,
            "onlookers_count", sh.viewers.size(), "need_pay", open ? 0 : 1, "has_price", sh.needPay, "create_time", sh.time / 1000,
            "comment_count", st.commentsOf(sh.id).size());
    }

    static Talk talk(Store st, String id) {
        Talk t = st.talks.get(id);
        if (t == null) throw new ApiErr(ERROR, "no such talk: " + id);
        return t;
    }

    static List<TalkComment> comments(Store st, String talk) {
        return st.talkComments.values().stream().filter(c -> c.talk.equals(talk)).sorted(Comparator.comparingInt(c -> c.floor)).collect(Collectors.toList());
    }

    /** A new talk's content is its first floor, by its author. */
    static void openingComment(Store st, Talk t) {
        TalkComment c = new TalkComment();
        c.id = st.newId("tc"); c.talk = t.id; c.author = t.author; c.content = t.content; c.time = t.time; c.floor = 1;
        st.talkComments.put(c.id, c);
    }

    /** The index of this comment code in l, -1 for "0", "" or a code not there. */
    static int index(List<TalkComment> l, String code) {
        for (int i = 0; i < l.size(); i++) if (l.get(i).id.equals(code)) return i;
        return -1;
    }

    static JsonObject classInfo(Store st, Talk t) { return o("class_id", t.classId, "class_name", st.talkClasses.getOrDefault(t.classId, "")); }

    static JsonObject simpleTalk(Store st, Talk t) {
        return o("talk_code", t.id, "title", t.title, "comment_count", Math.max(0, comments(st, t.id).size() - 1), "class_info", classInfo(st, t));
    }

    static JsonObject talk(Store st, Talk t, User me) {
        List<TalkComment> l = comments(st, t.id);
        JsonObject o = simpleTalk(st, t);
        o.addProperty("update_time", String.valueOf((l.isEmpty() ? t.time : l.get(l.size() - 1).time) / 1000));
        o.addProperty("content", t.content);
        if (!l.isEmpty()) o.add("comment_info", talkInfo(st, l.get(l.size() - 1), me));
        return o;
    }

    static JsonObject talkList(Store st, Req r, List<Talk> l, boolean hot) {
        l.sort(hot ? Comparator.comparingInt((Talk t) -> -comments(st, t.id).size())
            : Comparator.comparingLong((Talk t) -> -comments(st, t.id).stream().mapToLong(c -> c.time).max().orElse(t.time)));
        return o("page", r.page(), "common_talk_list", a(Store.page(l, r.page()).stream().map(t -> talk(st, t, r.me)).collect(Collectors.toList())));
    }

    /** A comment's html as plain text: tags dropped, character references decoded. */
    static String plain(String html) {
        Matcher m = Pattern.compile("&#(\\d+);").matcher(html.replaceAll("<[^>]*>", ""));
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        m.appendTail(b);
        return b.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&").trim();
    }

    static JsonObject talkInfo(Store st, TalkComment c, User me) {
        String text = plain(c.content);
        boolean cut = text.length() > 80;
        Matcher cover = Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(c.content);
        return o("comment_code", c.id, "content_s", cut ? text.substring(0, 80) : text, "content", c.content, "content_cover", cover.find() ? cover.group(1) : "",
            "has_cut", cut ? 1 : 0, "author_info", st.users.containsKey(c.author) ? st.origin(st.users.get(c.author), me) : o(),
            "create_time", String.valueOf(c.time / 1000), "quote_content", c.quoteContent, "floor", c.floor);
    }

    static Nft nft(Store st, String id) {
        Nft n = st.nfts.get(id);
        if (n == null) throw new ApiErr(ERROR, "no such collection: " + id);
        return n;
    }

    static JsonObject nftData(Store st, Nft n, String ownerCode, User me) {
        User a = st.users.get(n.author);
        return o("collection_code", n.id, "owner_code", ownerCode, "collection_name", n.name, "issue_count", n.issue,
            "number", ownerCode.isEmpty() ? 0 : Integer.parseInt(ownerCode.substring(ownerCode.lastIndexOf('-') + 1)),
            "verified_time_f", new java.sql.Date(n.time).toString(), "preview_image", st.media(n.media), "c_nick_name", a == null ? "" : a.nick,
            "source_userinfo", a == null ? o() : st.origin(a, me), "unit_price", n.price, "sold_count", n.owners.size() - 1,
            "state", n.owners.size() < n.issue ? 2 : 3);   // the app's sale states: 1 in review, 2 on sale, 3 sold out, 4 refused
    }

    static JsonObject nft(Store st, Nft n, String ownerCode, User me) {
        JsonObject o = nftData(st, n, ownerCode, me);
        String owner = ownerCode.isEmpty() ? null : n.owners.get(ownerCode);
        JsonArray avatars = new JsonArray();
        n.owners.values().stream().distinct().limit(5).map(st.users::get).filter(u -> u != null).forEach(u -> avatars.add(st.origin(u, me)));
        Store.merge(o, o("inventory_count", n.issue - n.owners.size(), "work_type_name", "illustration",
            "owner_userinfo", owner != null && st.users.containsKey(owner) ? st.origin(st.users.get(owner), me) : o(),
            "onchain_time_f", new java.sql.Date(n.time).toString(), "blockchain_contract_id", "local-" + n.id,
            "blockchain_trade_hash", BackendServer.hex("SHA-256", n.id + ownerCode), "owner_count", n.owners.size(), "owner_avatar_list", avatars,
            "original_file", me != null && n.owners.containsValue(me.id) ? st.media(n.media) : o(), "c_intro",
            st.users.containsKey(n.author) ? st.users.get(n.author).intro : "", "c_story", n.story,
            "is_buy", me != null && n.owners.containsValue(me.id) ? 1 : 0, "is_verified", me != null && me.settings.containsKey("real_name") ? 1 : 0, "can_download", me != null && n.owners.containsValue(me.id) ? 1 : 0));
        return o;
    }
}
