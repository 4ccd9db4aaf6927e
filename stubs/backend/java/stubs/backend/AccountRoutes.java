// Stand-in for the app's backend server: accounts, sessions, SMS codes, user profile and relations,
// settings, app config, OSS credentials, wallet and payments (payments never complete here).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendServer.ApiErr;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Session;
import stubs.backend.Store.User;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.ERROR;
import static stubs.backend.BackendServer.LOGIC;
import static stubs.backend.BackendServer.a;
import static stubs.backend.BackendServer.o;

/**
 * Registers the account, user, settings, wallet and payment routes on the given server, each as a
 * path, a flag and a handler that reads request parameters and reads or changes the shared Store
 * (users, sessions, SMS codes, paid ids) before returning a Gson object built with o and a. The
 * login, registration, recovery, binding and trade-password routes share one SMS flow: sendSms
 * keeps a fresh six-digit code per phone, and checkSms accepts it once, then removes it.
 * Registration moves regState from 2 to 3 on nickname setup and from 3 to 1 once the
 * recommendation list is fetched.
 */
final class AccountRoutes {
    private AccountRoutes() { }

    static void register(BackendServer s) {
        Store st = s.store;
        // ---- sign in / register ----
        s.add("login/checkregister", false, r -> {
            User u = st.byPhone(r.need("telephone"));
            return o("is_register", u == null ? 0 : 1, "country_code", r.s("country_code"), "telephone", r.s("telephone"));
        });
        s.add("login/sendsms", false, r -> sendSms(st, r.s("country_code"), r.need("telephone"), r.s("type")));
        s.add("login/loginbysms", false, r -> {
            String phone = r.need("telephone");
            checkSms(st, phone, r.s("sms_code"));
            User u = st.byPhone(phone);
            if (u == null) u = newUser(st, r.s("country_code"), phone, "");
            return login(st, u);
        });
        s.add("login/loginbypassword", false, r -> {
            User u = st.byPhone(r.need("telephone"));
            if (u == null || u.passwd.isEmpty() || !u.passwd.equalsIgnoreCase(r.s("passwd")))
                throw new ApiErr(LOGIC, "wrong phone number or password");
            return login(st, u);
        });
        s.add("login/registerf", false, r -> {
            String phone = r.need("telephone");
            User u = st.byPhone(phone);
            if (u != null && u.regState == 1) throw new ApiErr(LOGIC, "this phone number is already registered");
            checkSms(st, phone, r.s("sms_code"));
            if (u == null) u = newUser(st, r.s("country_code"), phone, r.need("passwd"));
            else u.passwd = r.need("passwd");
            return login(st, u);
        });
        s.add("login/recoverpasswd", false, r -> {
            String phone = r.need("telephone");
            checkSms(st, phone, r.s("sms_code"));
            User u = st.byPhone(phone);
            if (u == null) throw new ApiErr(LOGIC, "this phone number is not registered");
            u.passwd = r.need("passwd");
            st.sessions.values().removeIf(x -> x.userId.equals(st.byPhone(phone).id));
            return login(st, u);
        });
        s.add("login/registers", true, r -> {
            User u = r.me();
            String nick = r.need("nick_name");
            if (st.users.values().stream().anyMatch(x -> x != u && x.nick.equals(nick)))
                throw new ApiErr(LOGIC, "nickname already taken");
            u.nick = nick;
            Store.Media m = st.mediaFromApp(r.s("avatar"));
            if (m != null) u.avatar = m;
            if (u.regState == 2) u.regState = 3;
            return o("reg_state", u.regState, "common_user", st.user(u, u));
        });
        s.add("user/listbyregisterwithdetail", true, r -> {
            User me = r.me();
            if (me.regState == 3) me.regState = 1;     // step three seen: registration done
            return recommendUsers(st, me, "Recommended creators", 1);
        });
        s.add("login/logout", true, r -> {
            st.sessions.values().removeIf(x -> x.userId.equals(r.me().id));
            return o();
        });
        s.add("login/changepasswd", true, r -> {
            User u = r.me();
            if (!u.passwd.isEmpty() && !u.passwd.equalsIgnoreCase(r.s("old_passwd"))) throw new ApiErr(LOGIC, "old password is wrong");
            u.passwd = r.need("new_passwd");
            return o();
        });
        s.add("login/bindsendsms", true, r -> {
            User other = st.byPhone(r.need("telephone"));
            if (other != null && other != r.me()) throw new ApiErr(LOGIC, "this phone number is bound to another account");
            return sendSms(st, r.s("country_code"), r.need("telephone"), "bind");
        });
        s.add("login/bindbysms", true, r -> {
            checkSms(st, r.need("telephone"), r.s("sms_code"));
            r.me().phone = r.s("telephone");
            if (!r.s("country_code").isEmpty()) r.me().country = r.s("country_code");
            return st.user(r.me(), r.me());
        });
        for (String p : new String[]{"login/unbindsendsms", "login/disablesendsms", "wallet/tradesendsms"})
            s.add(p, true, r -> sendSms(st, r.me().country, ownPhone(r), p));
        s.add("login/unbindbysms", true, r -> { checkSms(st, ownPhone(r), r.s("sms_code")); r.me().phone = ""; return o(); });
        s.add("login/disablebysms", true, r -> {
            checkSms(st, ownPhone(r), r.s("sms_code"));
            String id = r.me().id;
            st.users.remove(id);
            st.sessions.values().removeIf(x -> x.userId.equals(id));
            return o();
        });
        s.add("login/syncgetuicid", false, r -> {   // the push client id of this device (kept on the signed-in user)
            if (r.me != null) r.me.settings.put("getui_cid", r.need("getui_cid"));
            return o("client_id", r.s("getui_cid"));
        });
        s.add("login/countrylist", false, r -> o("country_list", a(List.of(
            o("name", "China", "country_code", "86", "code", "86"), o("name", "Hong Kong", "country_code", "852", "code", "852")))));
        s.add("login/getappcontrol", false, r -> {
            String base = s.url();
            String launch = st.tags.values().stream().filter(t -> t.cover != null).findFirst()
                .map(t -> st.media(t.cover).get("url").getAsString()).orElse("");
            return o("launch_image", launch, "blog_share_url", base + "/share/blog?code=", "invite_code_share_url", base + "/share/invite?code=",
                "user_share_url", base + "/share/user?code=", "opus_share_url", base + "/share/work", "card_share_url", base + "/share/card",
                "album_share_url", base + "/share/album", "image_host", st.imageHost(), "account_disable_notice", "",
                "collection_share_url", base + "/share/collection", "collectionowner_share_url", base + "/share/owner");
        });
        s.add("oss/getapppolicy", false, r -> {
            // Every field here is random text, so these values do not grant access to any storage
            // service; they only give the client values of the expected shape, with an expiry one
            // hour ahead.
            JsonObject cred = o("statusCode", 200, "tempAKId", "STS." + Store.random(8), "tempAKSecret", Store.random(16),
                "securityToken", Store.random(32), "expiration", Instant.now().plusSeconds(3600).toString().replaceAll("\\.\\d+Z$", "Z"));
            return o("credential", cred, "endpoint", s.url(), "bucket", st.bucket, "image_host", st.imageHost());
        });

        // ---- users ----
        s.add("user/view", false, r -> {
            String id = r.s("account_code").isEmpty() ? r.me().id : r.s("account_code");
            return o("common_user", st.user(st.user(id), r.me));
        });
        s.add("user/viewusercard", false, r -> o("view_user_card", card(st, st.user(r.s("account_code").isEmpty() ? r.me().id : r.s("account_code")))));
        s.add("user/usercardmodify", true, r -> {   // the card settings' changes: a JSON list of {key, value}
            for (JsonElement e : JsonParser.parseString(r.need("modify_list")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                r.me().settings.put("card:" + m.get("key").getAsString(), m.get("value").getAsString());
            }
            return card(st, r.me());
        });
        s.add("user/userinfoupdate", true, r -> {
            User u = r.me(); String key = r.need("key"), v = r.s("value");
            switch (key) {
                case "nick_name": case "nickname": case "name": u.nick = v; break;
                case "avatar": Store.Media m = st.mediaFromApp(v); if (m != null) u.avatar = m; break;
                case "introduce": case "introduction": case "intro": case "signature": u.intro = v; break;
                case "sex": case "sex_str": u.sex = v; break;
                case "birthday": case "birth_date": u.birthday = v; break;
                default: u.settings.put(key, v);
            }
            return o("content", v);
        });
        s.add("user/subscribe", true, r -> {
            User me = r.me(), t = st.user(r.need("target_account_code"));
            if (t == me) throw new ApiErr(LOGIC, "you cannot follow yourself");
            if (me.followUsers.add(t.id)) st.notice("subscribe", me.id, t.id, "", "", "");
            JsonObject w = r.i("need_recommend", 0) == 1 ? recommendUsers(st, me, "You may also like", 1) : o();
            w.addProperty("subscribe_level", 1);
            w.addProperty("is_follow_each", t.followUsers.contains(me.id) ? 1 : 0);
            return w;
        });
        s.add("user/cancelsubscribe", true, r -> { r.me().followUsers.remove(r.need("target_account_code")); return o(); });
        s.add("user/followuserlist", false, r -> followList(st, r, st.user(target(r))));
        s.add("user/followuserlistbyowner", true, r -> followList(st, r, r.me()));
        s.add("user/fansuserlist", false, r -> authorList(st, r, st.fansOf(target(r)), r.page()));
        s.add("user/fansuserlistbyowner", true, r -> authorList(st, r, st.fansOf(r.me().id), r.page()));
        s.add("user/paidfollowuserlist", false, r -> authorList(st, r, List.of(), 1));   // nothing is ever paid
        s.add("user/paidfansuserlist", false, r -> authorList(st, r, List.of(), r.page()));
        s.add("user/followtaglist", false, r -> {
            User u = st.user(target(r));
            List<JsonElement> l = u.followTags.stream().map(st.tags::get).filter(t -> t != null).map(t -> st.origin(t, r.me)).collect(Collectors.toList());
            return o("page", 1, "common_user_list", a(l), "follow_tag_count", l.size());
        });
        s.add("user/listbycandraft", false, r -> {
            String q = r.s("search_value");
            List<String> ids = st.users.values().stream().filter(u -> r.me == null || u != r.me)
                .filter(u -> q.isEmpty() || u.nick.contains(q) || u.id.equals(q)).map(u -> u.id).collect(Collectors.toList());
            JsonObject res = authorList(st, r, ids, r.page());
            res.getAsJsonArray("common_user_list").forEach(e -> e.getAsJsonObject().addProperty("take_complete_count", st.drafts.values().stream()
                .filter(d -> d.to.equals(e.getAsJsonObject().get("author_code").getAsString()) && d.state == 3).count()));
            return res;
        });
        s.add("user/canmentionuserlist", true, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (String id : union(r.me().followUsers, st.fansOf(r.me().id))) if (st.users.containsKey(id)) l.add(st.origin(st.users.get(id), r.me));
            return o("mentionuser_list", a(l));
        });
        s.add("user/checkchat", true, r -> {
            User t = st.user(r.need("target_account_code"));
            boolean blocked = t.blackUsers.contains(r.me().id) || r.me().blackUsers.contains(t.id);
            return o("can_chat", blocked ? 0 : 1, "can_not_chat_desc", blocked ? "one of you has blocked the other" : "");
        });
        s.add("user/blacklist", true, r -> o("black_list", a(r.me().blackUsers.stream().map(st.users::get).filter(u -> u != null)
            .map(u -> st.origin(u, r.me)).collect(Collectors.toList()))));
        s.add("user/blacklistadd", true, r -> { r.me().blackUsers.add(st.user(r.need("target_account_code")).id); r.me().followUsers.remove(r.s("target_account_code")); return o(); });
        s.add("user/blacklistremove", true, r -> { r.me().blackUsers.remove(r.need("target_account_code")); return o(); });
        s.add("tag/blacklist", true, r -> o("black_list", a(r.me().blackTags.stream().map(st.tags::get).filter(t -> t != null)
            .map(t -> st.origin(t, r.me)).collect(Collectors.toList()))));
        s.add("tag/blacklistadd", true, r -> { r.me().blackTags.add(st.tag(r.need("target_tag_code"), null).id); return o(); });
        s.add("tag/blacklistremove", true, r -> { r.me().blackTags.remove(r.need("target_tag_code")); return o(); });
        s.add("user/cancelrecommend", true, r -> { r.me().noRecommend.add(r.need("target_account_code")); return o(); });
        s.add("user/recoverrecommend", true, r -> { r.me().noRecommend.remove(r.need("target_account_code")); return o(); });
        s.add("user/setnotename", true, r -> {
            st.user(r.need("target_account_code"));
            if (r.s("note_name").isEmpty()) r.me().noteNames.remove(r.s("target_account_code"));
            else r.me().noteNames.put(r.s("target_account_code"), r.s("note_name"));
            return o("note_name", r.s("note_name"));
        });
        s.add("user/cancelnewblognotice", true, r -> { r.me().settings.put("no_blog_notice:" + r.need("target_account_code"), "1"); return o(); });
        s.add("user/recovernewblognotice", true, r -> { r.me().settings.remove("no_blog_notice:" + r.need("target_account_code")); return o(); });
        s.add("user/report", true, r -> {
            st.reports.add(Map.of("reporter", r.me().id, "type", r.s("type"), "object_code", r.need("object_code"),
                "reason", r.s("reason"), "media_url", r.s("media_url")));
            return o("object_code", r.s("object_code"), "type", r.i("type", 0));
        });
        s.add("user/suggestadd", true, r -> o("suggest_content", r.need("suggest_content")));
        s.add("user/setdraftswitch", true, r -> { r.me().settings.put("draft_switch", r.s("draft_switch")); return o("draft_switch", r.i("draft_switch", 0)); });
        s.add("user/getrealname", true, r -> o("is_verified", r.me().settings.containsKey("real_name") ? 1 : 0,
            "real_name", r.me().settings.getOrDefault("real_name", ""), "id_number", mask(r.me().settings.getOrDefault("id_number", ""))));
        s.add("user/saverealname", true, r -> {
            if (!r.need("real_name").equals(r.me().settings.get("verify_real_name")) || !r.need("id_number").equals(r.me().settings.get("verify_id_number")))
                throw new ApiErr(LOGIC, "the name and ID number are not the ones verified");
            r.me().settings.put("real_name", r.need("real_name")); r.me().settings.put("id_number", r.need("id_number")); return o(); });
        s.add("user/verifiedinit", true, r -> { r.me().settings.put("meta_info", r.s("meta_info"));
            r.me().settings.put("verify_real_name", r.need("real_name")); r.me().settings.put("verify_id_number", r.need("id_number")); return o(); });
        s.add("user/verifieddescribe", true, r -> o("is_verified", r.me().settings.containsKey("real_name") ? 1 : 0));
        s.add("user/getusernotices", true, r -> settingList(r.me(), "user_notice_list", "Notifications",
            new String[]{"notice_comment", "notice_favour", "notice_subscribe", "notice_letter"}));
        s.add("user/getuserprivacys", true, r -> settingList(r.me(), "user_privacy_list", "Privacy",
            new String[]{"privacy_hide_fans", "privacy_hide_follow", "privacy_letter_only_follow"}));
        for (String p : new String[]{"user/setusernotice", "user/setuserprivacy"})
            s.add(p, true, r -> { r.me().settings.put(firstOf(r, "set_key", "key"), r.s("set_value")); return o("content", r.s("set_value")); });

        // ---- wallet and payments: nothing is paid unless a test calls setPaid(id) ----
        s.add("wallet/view", true, r -> o("common_wallet", o("balance", WalletBook.balance(st, r.me()), "already_cash", WalletBook.cashed(st, r.me()),
            "can_cash", WalletBook.canCash(st, r.me()), "lock_time", WalletBook.LOCK_DAYS,
            "alipay_account", r.me().alipayAccount, "alipay_realname", r.me().alipayName,
            "already_set_trade_pw", r.me().tradePw.isEmpty() ? 0 : 1, "identification_number", mask(r.me().settings.getOrDefault("alipay_id", "")))));
        s.add("wallet/fundmonthlist", true, r -> o("fund_month_list", WalletBook.bills(st, r.me(), r.page())));
        s.add("wallet/settradepw", true, r -> { checkSms(st, ownPhone(r), r.s("sms_code")); r.me().tradePw = r.need("trade_pw"); return o(); });
        s.add("wallet/changetradepw", true, r -> {
            if (!r.me().tradePw.equals(r.s("old_pw"))) throw new ApiErr(LOGIC, "old trade password is wrong");
            r.me().tradePw = r.need("new_pw");
            return o();
        });
        s.add("wallet/savealipayaccount", true, r -> {
            r.me().alipayAccount = r.need("alipay_account"); r.me().alipayName = r.s("alipay_realname");
            r.me().settings.put("alipay_id", r.s("identification_number"));
            return o();
        });
        s.add("wallet/removealipayaccount", true, r -> { r.me().alipayAccount = ""; r.me().alipayName = ""; r.me().settings.remove("alipay_id"); return o(); });
        s.add("wallet/cash", true, r -> WalletBook.cash(st, r.me(), r.i("cash_money", 0), r.s("trade_pw")));
        String[][] pays = {{"draft/innerpay", "draft_code"}, {"draft/freepay", "draft_code"}, {"draft/shareinnerpay", "share_code"},
            {"subscribe/innerpay", "target_service_id"}, {"collection/innerpay", "collection_code"}, {"collection/alipay", "collection_code"},
            {"collection/wxpay", "collection_code"}, {"pay/alipay", "order_code"}, {"pay/wxpay", "order_code"}};
        for (String[] p : pays) s.add(p[0], true, r -> {
            String id = r.need(p[1]);
            if (!st.paid.contains(id)) throw new ApiErr(LOGIC, "payment not completed for " + id);
            if (p[0].startsWith("collection/")) DraftTalkRoutes.bought(st, id, r.me());
            return o(p[1], id, "is_pay", 1);
        });
        s.add("subscribe/servicelist", false, r -> {
            User t = st.user(target(r));
            JsonObject svc = o("target_service_id", "svc-" + t.id, "service_price", "6.00", "service_price_name", "monthly",
                "subscribe_level", 1, "is_buy", st.paid.contains("svc-" + t.id) ? 1 : 0);
            return o("service_list", a(List.of(svc)), "author_info", st.origin(t, r.me));
        });
        s.add("subscribe/servicepricelist", true, r -> o("service_price_list", a(List.of(
            o("price_id", 1, "service_price", "6.00", "service_price_name", "monthly", "is_use", r.me().settings.getOrDefault("price_id", "1").equals("1") ? 1 : 0),
            o("price_id", 2, "service_price", "18.00", "service_price_name", "quarterly", "is_use", r.me().settings.getOrDefault("price_id", "1").equals("2") ? 1 : 0))),
            "can_change_left_days", 0));
        s.add("subscribe/changeserviceprice", true, r -> { r.me().settings.put("price_id", r.need("price_id")); return condition(st, r.me()); });
        s.add("subscribe/applyconditionlist", true, r -> condition(st, r.me()));
        s.add("subscribe/apply", true, r -> condition(st, r.me()));
    }

    // ---- helpers ----

    static JsonObject sendSms(Store st, String country, String phone, String usage) {
        if (phone.isEmpty()) throw new ApiErr(LOGIC, "no phone number bound");
        String code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
        st.smsCodes.put(phone, code);
        // No message leaves the process: the code is only printed to standard output and kept in
        // st.smsCodes, so a test signs in by reading it from either place.
        System.out.println("[backend] SMS to +" + country + " " + phone + " (" + usage + "): code " + code);
        return o("country_code", country, "telephone", phone, "expire_seconds", 300);
    }

    static void checkSms(Store st, String phone, String code) {
        String expected = st.smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) throw new ApiErr(LOGIC, "wrong or expired SMS code");
        st.smsCodes.remove(phone);
    }

    static String ownPhone(Req r) { return r.me().phone; }

    static User newUser(Store st, String country, String phone, String passwd) {
        User u = new User();
        u.id = st.newId("u"); u.country = country.isEmpty() ? "86" : country; u.phone = phone; u.passwd = passwd;
        u.nick = ""; u.regState = 2;
        st.users.put(u.id, u);
        return u;
    }

    static JsonObject login(Store st, User u) {
        Session s = new Session();
        s.token = Store.random(16); s.signKey = Store.random(16); s.userId = u.id;
        st.sessions.put(s.token, s);
        return o("login_info", st.account(u, s));
    }

    static String target(Req r) {
        String t = r.s("target_account_code");
        return t.isEmpty() ? r.me().id : t;
    }

    static JsonObject authorList(Store st, Req r, java.util.Collection<String> ids, int page) {
        List<JsonElement> l = Store.page(ids, page).stream().map(st.users::get).filter(u -> u != null)
            .map(u -> st.origin(u, r.me)).collect(Collectors.toList());
        return o("page", page, "common_user_list", a(l), "follow_tag_count", 0, "paid_follow_user_count", 0, "paid_fans_user_count", 0);
    }

    /** AuthorListWrap of the users and tags u follows, with both counts. */
    static JsonObject followList(Store st, Req r, User u) {
        JsonObject o = authorList(st, r, u.followUsers, 1);
        o.addProperty("follow_user_count", u.followUsers.size());
        o.addProperty("follow_tag_count", u.followTags.size());
        return o;
    }

    /** RecommendUserWrap: users the viewer does not follow, most works first. */
    static JsonObject recommendUsers(Store st, User me, String title, int page) {
        List<User> l = st.users.values().stream()
            .filter(u -> me == null || (u != me && !me.followUsers.contains(u.id) && !me.noRecommend.contains(u.id) && !me.blackUsers.contains(u.id)))
            .filter(u -> u.regState == 1)
            .sorted((x, y) -> st.blogsWhere(b -> b.author.equals(y.id)).size() - st.blogsWhere(b -> b.author.equals(x.id)).size())
            .collect(Collectors.toList());
        return o("title", title, "relation_desc", "Active creators", "relation_user_list",
            a(Store.page(l, page).stream().map(u -> st.recommendUser(u, me)).collect(Collectors.toList())));
    }

    static List<String> union(java.util.Collection<String> a, java.util.Collection<String> b) {
        List<String> l = new ArrayList<>(a);
        b.stream().filter(x -> !l.contains(x)).forEach(l::add);
        return l;
    }

    static String mask(String s) { return s.length() > 4 ? s.substring(0, 2) + "**********" + s.substring(s.length() - 2) : s; }

    static String firstOf(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        throw new ApiErr(ERROR, "missing parameter " + keys[0]);
    }

    /** A user's card: the counts its show_* settings let show (all by default), its info fields, its background (the avatar by default). */
    static JsonObject card(Store st, User u) {
        List<Store.Blog> works = st.blogsWhere(b -> b.author.equals(u.id));
        long taken = st.drafts.values().stream().filter(d -> d.to.equals(u.id)).count();
        Object[][] counts = {{"show_blog_count", "works", works.size()}, {"show_fans_count", "fans", st.fansOf(u.id).size()},
            {"show_re_favour_count", "likes", works.stream().mapToInt(b -> b.favour.size()).sum()},
            {"show_re_user_recommend_count", "recommended", works.stream().mapToInt(b -> b.recommend.size()).sum()},
            {"show_receive_draft_count", "commissions taken", taken},
            {"show_take_complete_count", "commissions done", st.drafts.values().stream().filter(d -> d.to.equals(u.id) && d.state == 3).count()}};
        Store.Media bg = st.mediaFromApp(u.settings.getOrDefault("card:bg_image", ""));
        JsonObject card = o("account_code", u.id, "nick_name", u.nick, "bg_image", st.media(bg == null ? u.avatar : bg),
            "default_bg_image", st.media(u.avatar), "certify_id", 0, "certify_name", "", "icon", "");
        List<JsonElement> shown = new ArrayList<>();
        for (Object[] c : counts) {
            int show = Integer.parseInt(u.settings.getOrDefault("card:" + c[0], "1"));
            card.addProperty((String) c[0], show);
            if (show == 1) shown.add(o("count_name", c[1], "count_value", String.valueOf(c[2])));
        }
        card.add("count_list", a(shown));
        List<JsonElement> fields = new ArrayList<>();
        for (String[] f : new String[][]{{"card_contact", "Contact"}, {"card_city", "City"}, {"card_skills", "Skills"}})
            fields.add(o("desc_key", f[0], "desc_name", f[1], "desc_value", u.settings.getOrDefault("card:" + f[0], ""), "desc_limit", 30,
                "desc_placeholder", "Not set"));
        card.add("info_list", a(List.of(o("title", "About me", "desc_list", a(fields)))));
        return card;
    }

    static JsonObject settingList(User u, String listKey, String title, String[] keys) {
        JsonArray items = new JsonArray();
        for (String k : keys)
            items.add(o("set_type", 1, "set_key", k, "set_value", u.settings.getOrDefault(k, "1"), "set_name", k.replace('_', ' '), "set_desc", ""));
        return o(listKey, a(List.of(o("type_name", title, "sub_list", items))));
    }

    static JsonObject condition(Store st, User me) {
        int works = st.blogsWhere(b -> b.author.equals(me.id)).size(), fans = st.fansOf(me.id).size();
        boolean ok = works >= 3 && fans >= 1;
        return o("condition_title", "Subscribe service", "condition_list", a(List.of(
                o("text", "works >= 3 (you have " + works + ")").get("text"), o("text", "fans >= 1 (you have " + fans + ")").get("text"))),
            "condition_desc", ok ? "conditions met" : "conditions not met", "apply_status", ok ? 1 : 0,
            "apply_desc", ok ? "you may apply" : "keep creating", "service_content", "", "service_apply_pass_image", "",
            "service_price_info", "6.00", "apply_btn_desc", ok ? "apply" : "not yet", "draft_switch", Integer.parseInt(me.settings.getOrDefault("draft_switch", "0")));
    }
}
