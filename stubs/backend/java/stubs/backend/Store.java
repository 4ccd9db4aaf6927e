// Stand-in for the app's backend server: its in-memory state (seeded from stubs/backend/seed.json),
// the JSON shapes the app parses, and the object storage (OSS) part.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    private static JsonObject o(Object... kv) { return BackendServer.o(kv); }
    static final int PAGE_SIZE = 10;
    static final int USER = 1, TAG = 2;            // origin types
    static final int IMAGE = 1, ARTICLE = 4;       // content types (MediaType.v)
    static final SecureRandom RANDOM = new SecureRandom();

    static final class Media { String key, rgb = "0xEAEAEA"; int w = 400, h = 400; }
    static final class Session { String token, signKey, userId; }
    static final class User {
        String id, country = "86", phone = "", passwd = "", nick = "", intro = "", sex = "", birthday = "", tradePw = "";
        String alipayAccount = "", alipayName = "";
        Media avatar; int regState = 1; long created = System.currentTimeMillis();
        Set<String> followUsers = new LinkedHashSet<>(), followTags = new LinkedHashSet<>(), blackUsers = new LinkedHashSet<>(),
            blackTags = new LinkedHashSet<>(), noRecommend = new LinkedHashSet<>(), collectAlbums = new LinkedHashSet<>();
        Map<String, String> noteNames = new LinkedHashMap<>(), settings = new LinkedHashMap<>();
    }
    static final class Tag { String id, name, desc = ""; Media cover; }
    static final class Blog {
        String id, author, title = "", text = "", desc = "", album = ""; int type = IMAGE, level = 0; long time; boolean top;
        List<Media> media = new ArrayList<>(); List<String> tags = new ArrayList<>(), mentions = new ArrayList<>();
        Set<String> favour = new LinkedHashSet<>(), collect = new LinkedHashSet<>(), scanned = new LinkedHashSet<>();
        Set<String> recommend = new LinkedHashSet<>(); String beforeRead = "";
        int schedule, download; long scheduleTime;   // schedule_type: 0 published, 1 published at schedule_time (seconds), 2 a draft; can_download
    }
    static final class Album {
        String id, author, name = "", desc = ""; int type = 1, serialize = 0; long time; Media cover;
        List<String> tags = new ArrayList<>(); Set<String> collect = new LinkedHashSet<>();
        boolean top;
    }
    static final class Comment { String id, blog, author, content, replyTo = ""; long time; Set<String> favour = new LinkedHashSet<>(); }
    static final class Filter { String id, name, tag = ""; }
    /** A thing that happened to a user: comment / favour / subscribe (follow) / mention / letter; read once listed. */
    static final class Notice { String kind, from, to, blog = "", comment = "", text = ""; long time; int id; boolean read; }
    static final class Draft {
        String id, from, to, title = "", content = "", preview = "", appeal = ""; int state = 1; long time;
        List<String[]> msgs = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();   // who read it since its last change
        int remuneration;   // the fee the creator asked when taking it over
    }

    static final class Share { String id, draft, author, content = ""; int needPay; long time; Set<String> viewers = new LinkedHashSet<>(); }
    static final class Talk { String id, author, classId = "", title = "", content = ""; long time; }
    static final class TalkComment { String id, talk, author, content = "", quoteContent = ""; long time; int floor; }
    /** A digital collection; owners maps an owner code to the owning user (the author holds #1). */
    static final class Nft {
        String id, author, name = "", story = "", price = "9.90"; int issue = 100; long time; Media media;
        Map<String, String> owners = new LinkedHashMap<>();
    }
    /** A wallet bill: an income (positive money) or a cash-out to the Alipay account (negative). */
    static final class Fund { String id, user, desc = "", account = ""; double money; long time; }

    final BackendServer srv;
    final Oss oss = new Oss();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, Blog> blogs = new LinkedHashMap<>();
    final Map<String, Album> albums = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Filter> filters = new LinkedHashMap<>();
    final Map<String, Draft> drafts = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, Talk> talks = new LinkedHashMap<>();
    final Map<String, TalkComment> talkComments = new LinkedHashMap<>();
    final Map<String, Nft> nfts = new LinkedHashMap<>();
    final Map<String, String> talkClasses = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<String> hotSearch = new ArrayList<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Set<String> paid = ConcurrentHashMap.newKeySet();
    final List<Fund> funds = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();   // reports of works, users, tags, talks
    /** A banner or an activity (slider) of the explore hot page; an activity gathers the works of its tag. */
    static final class Slide { String id, title = "", desc = "", tag = "", target = ""; int jumpType, jumpSubType; Media image; }
    final List<Slide> banners = new ArrayList<>();
    final Map<String, Slide> activities = new LinkedHashMap<>();
    String bucket = "your-bucket-name";   // MediaUploader's bucket name
    private int seq = 5000;

    Store(BackendServer srv) { this.srv = srv; }

    synchronized String newId(String prefix) { return prefix + (++seq); }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- seed ----

    synchronized void load() {
        JsonObject seed = readSeed();
        if (seed.has("bucket")) bucket = seed.get("bucket").getAsString();
        oss.bucket = bucket;
        for (JsonElement e : arr(seed, "tags")) {
            JsonObject o = e.getAsJsonObject(); Tag t = new Tag();
            t.id = str(o, "id"); t.name = str(o, "name"); t.desc = str(o, "desc"); t.cover = media(o.get("cover"));
            tags.put(t.id, t);
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject(); User u = new User();
            u.id = str(o, "id"); u.country = str(o, "country"); u.phone = str(o, "phone"); u.passwd = str(o, "passwd_sha1");
            u.nick = str(o, "nick"); u.intro = str(o, "intro"); u.sex = str(o, "sex"); u.avatar = media(o.get("avatar"));
            for (JsonElement f : arr(o, "follows")) u.followUsers.add(f.getAsString());
            for (JsonElement f : arr(o, "tags")) u.followTags.add(f.getAsString());
            users.put(u.id, u);
        }
        long now = System.currentTimeMillis(), i = 0;
        for (JsonElement e : arr(seed, "albums")) {
            JsonObject o = e.getAsJsonObject(); Album a = new Album();
            a.id = str(o, "id"); a.author = str(o, "author"); a.name = str(o, "name"); a.desc = str(o, "desc");
            a.type = o.has("type") ? o.get("type").getAsInt() : 1; a.cover = media(o.get("cover")); a.time = now - (++i) * 3_600_000L;
            for (JsonElement f : arr(o, "tags")) a.tags.add(f.getAsString());
            albums.put(a.id, a);
        }
        for (JsonElement e : arr(seed, "works")) {
            JsonObject o = e.getAsJsonObject(); Blog b = new Blog();
            b.id = str(o, "id"); b.author = str(o, "author"); b.title = str(o, "title"); b.text = str(o, "text");
            b.album = str(o, "album"); b.type = o.has("type") ? o.get("type").getAsInt() : IMAGE; b.time = now - (++i) * 3_600_000L;
            for (JsonElement f : arr(o, "tags")) b.tags.add(f.getAsString());
            for (JsonElement f : arr(o, "media")) b.media.add(media(f));
            for (JsonElement f : arr(o, "favour")) b.favour.add(f.getAsString());
            b.schedule = o.has("schedule_type") ? o.get("schedule_type").getAsInt() : 0;
            b.scheduleTime = o.has("schedule_time") ? o.get("schedule_time").getAsLong() : 0;
            b.beforeRead = str(o, "before_read");
            blogs.put(b.id, b);
        }
        for (JsonElement e : arr(seed, "comments")) {
            JsonObject o = e.getAsJsonObject(); Comment c = new Comment();
            c.id = newId("c"); c.blog = str(o, "blog"); c.author = str(o, "author"); c.content = str(o, "content"); c.time = now - (++i) * 60_000L;
            comments.put(c.id, c);
        }
        for (JsonElement e : arr(seed, "filters")) {
            JsonObject o = e.getAsJsonObject(); Filter f = new Filter();
            f.id = str(o, "id"); f.name = str(o, "name"); f.tag = str(o, "tag");
            filters.put(f.id, f);
        }
        for (JsonElement e : arr(seed, "notices")) {   // what happened before the start: follows and letters
            JsonObject o = e.getAsJsonObject();
            notice(str(o, "kind"), str(o, "from"), str(o, "to"), str(o, "blog"), "", str(o, "text"));
        }
        for (JsonElement e : arr(seed, "drafts")) {   // commissions asked before the start
            JsonObject o = e.getAsJsonObject(); Draft d = new Draft();
            d.id = str(o, "id"); d.from = str(o, "from"); d.to = str(o, "to"); d.title = str(o, "title"); d.content = str(o, "content");
            d.time = now - (++i) * 3_600_000L; d.seen.add(d.from);
            d.state = o.has("state") ? o.get("state").getAsInt() : 1; d.remuneration = o.has("remuneration") ? o.get("remuneration").getAsInt() : 0;
            drafts.put(d.id, d);
        }
        for (JsonElement e : arr(seed, "hot_search")) hotSearch.add(e.getAsString());
        for (JsonElement e : arr(seed, "talk_classes")) talkClasses.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
        for (JsonElement e : arr(seed, "talks")) {
            JsonObject o = e.getAsJsonObject(); Talk t = new Talk();
            t.id = str(o, "id"); t.author = str(o, "author"); t.classId = str(o, "class"); t.title = str(o, "title");
            t.content = str(o, "content"); t.time = now - (++i) * 3_600_000L;
            talks.put(t.id, t);
            DraftTalkRoutes.openingComment(this, t);
        }
        for (JsonElement e : arr(seed, "collections")) {
            JsonObject o = e.getAsJsonObject(); Nft n = new Nft();
            n.id = str(o, "id"); n.author = str(o, "author"); n.name = str(o, "name"); n.story = str(o, "story");
            n.price = str(o, "price"); n.issue = o.get("issue").getAsInt(); n.media = media(o.get("media")); n.time = now - (++i) * 3_600_000L;
            n.owners.put(n.id + "-1", n.author);
            nfts.put(n.id, n);
        }
        for (JsonElement e : arr(seed, "funds")) {
            JsonObject o = e.getAsJsonObject(); Fund f = new Fund();
            f.id = newId("f"); f.user = str(o, "user"); f.desc = str(o, "desc"); f.money = o.get("money").getAsDouble();
            f.time = now - o.get("days_ago").getAsLong() * 86_400_000L;
            funds.add(f);
        }
        for (JsonElement e : arr(seed, "pages")) {   // web pages the app shows in its web view, served from the object store
            JsonObject o = e.getAsJsonObject();
            String html = "<html><head><title>" + str(o, "title") + "</title></head><body><h1>" + str(o, "title")
                + "</h1><p>" + str(o, "text") + "</p></body></html>";
            oss.objects.put(bucket + "/" + str(o, "key"), new Oss.Obj(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        }
        for (JsonElement e : arr(seed, "banners")) banners.add(slide(e.getAsJsonObject()));
        for (JsonElement e : arr(seed, "activities")) { Slide sl = slide(e.getAsJsonObject()); activities.put(sl.id, sl); }
        System.out.println("[backend] seeded " + users.size() + " users, " + tags.size() + " tags, " + blogs.size()
            + " works, " + albums.size() + " albums");
    }

    private JsonObject readSeed() {
        try {
            Path p = Path.of("stubs/backend/seed.json");
            if (Files.exists(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
            InputStream in = Store.class.getResourceAsStream("/stubs/backend/seed.json");
            if (in == null) in = Store.class.getResourceAsStream("/seed.json");
            if (in != null) try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        System.out.println("[backend] no stubs/backend/seed.json found: starting empty");
        return new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }
    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    /** A seed media entry: its image is drawn now (a block of its colour, a white frame and its key, so a shot tells it from the placeholder colour) and put in the object store. */
    private Slide slide(JsonObject o) {
        Slide sl = new Slide();
        sl.id = str(o, "id"); sl.title = str(o, "title"); sl.desc = str(o, "desc"); sl.tag = str(o, "tag"); sl.target = str(o, "jump_target");
        sl.jumpType = o.has("jump_type") ? o.get("jump_type").getAsInt() : 0; sl.jumpSubType = o.has("jump_sub_type") ? o.get("jump_sub_type").getAsInt() : 0;
        sl.image = media(o.get("image"));
        return sl;
    }

    private Media media(JsonElement e) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject(); Media m = new Media();
        m.key = str(o, "key"); m.rgb = o.has("rgb") ? str(o, "rgb") : m.rgb;
        m.w = o.has("w") ? o.get("w").getAsInt() : m.w; m.h = o.has("h") ? o.get("h").getAsInt() : m.h;
        String k = bucket + "/" + m.key;
        if (!oss.objects.containsKey(k)) oss.objects.put(k, new Oss.Obj(png(m.w, m.h, m.rgb, m.key), "image/png"));
        return m;
    }

    private static byte[] png(int w, int h, String rgb, String label) {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.decode(rgb.startsWith("0x") || rgb.startsWith("#") ? rgb : "0x" + rgb)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setStroke(new java.awt.BasicStroke(Math.max(2, w / 40)));
        g.drawRect(w / 20, h / 20, w - w / 10, h - h / 10);
        g.setFont(g.getFont().deriveFont((float) Math.max(12, w / 14)));
        g.drawString(label, w / 10, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException ex) { throw new IllegalStateException(ex); }
        return out.toByteArray();
    }

    /** A media from what the app sends (a JSON object with url/width/height/rgb, a JSON array of them, or a bare key/url). */
    Media mediaFromApp(String json) {
        List<Media> l = mediaListFromApp(json);
        return l.isEmpty() ? null : l.get(0);
    }

    List<Media> mediaListFromApp(String json) {
        List<Media> out = new ArrayList<>();
        if (json == null || json.isBlank()) return out;
        try {
            JsonElement e = JsonParser.parseString(json);
            for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
                Media m = new Media();
                if (x.isJsonPrimitive()) m.key = x.getAsString();
                else {
                    JsonObject o = x.getAsJsonObject();
                    m.key = o.has("url") ? str(o, "url") : str(o, "key");
                    if (o.has("width")) m.w = o.get("width").getAsInt();
                    if (o.has("height")) m.h = o.get("height").getAsInt();
                    if (o.has("rgb")) m.rgb = str(o, "rgb");
                }
                if (!m.key.isEmpty()) out.add(m);
            }
        } catch (RuntimeException ex) {
            Media m = new Media(); m.key = json.trim(); out.add(m);
        }
        return out;
    }

    private static JsonArray single(JsonElement e) { JsonArray a = new JsonArray(); a.add(e); return a; }

    /** Names or codes of tags as the app sends them (JSON array of strings/objects, or comma list); unknown names become tags. */
    List<String> tagIdsFromApp(String raw) {
        List<String> names = new ArrayList<>();
        if (raw == null || raw.isBlank()) return names;
        try {
            JsonElement e = JsonParser.parseString(raw);
            for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
                if (x.isJsonPrimitive()) names.add(x.getAsString());
                else for (String k : new String[]{"tag_code", "id", "tag_name", "name"})
                    if (x.getAsJsonObject().has(k)) { names.add(str(x.getAsJsonObject(), k)); break; }
            }
        } catch (RuntimeException ex) {
            for (String s : raw.split(",")) if (!s.isBlank()) names.add(s.trim());
        }
        List<String> ids = new ArrayList<>();
        for (String n : names) {
            Tag t = tags.containsKey(n) ? tags.get(n) : tags.values().stream().filter(x -> x.name.equals(n)).findFirst().orElse(null);
            if (t == null) { t = new Tag(); t.id = newId("t"); t.name = n; tags.put(t.id, t); }
            ids.add(t.id);
        }
        return ids;
    }

    // ---- lookups ----

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw new BackendServer.ApiErr(BackendServer.ERROR, "no such user: " + id);
        return u;
    }
    Tag tag(String id, String name) {
        Tag t = tags.get(id);
        if (t == null && name != null) t = tags.values().stream().filter(x -> x.name.equals(name)).findFirst().orElse(null);
        if (t == null) throw new BackendServer.ApiErr(BackendServer.ERROR, "no such tag: " + id + " " + (name == null ? "" : name));
        return t;
    }
    Blog blog(String id) {
        Blog b = blogs.get(id);
        if (b == null) throw new BackendServer.ApiErr(BackendServer.ERROR, "no such work: " + id);
        return b;
    }
    Album album(String id) {
        Album a = albums.get(id);
        if (a == null) throw new BackendServer.ApiErr(BackendServer.ERROR, "no such album: " + id);
        return a;
    }
    User byPhone(String phone) { return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }

    List<Blog> blogsWhere(Predicate<Blog> p) {
        return blogs.values().stream().filter(b -> published(b) && p.test(b)).sorted(Comparator.comparingLong((Blog b) -> -b.time)).collect(Collectors.toList());
    }
    int hot(Blog b) { return b.favour.size() * 2 + b.collect.size() * 3 + commentsOf(b.id).size() * 2 + b.scanned.size(); }
    List<Comment> commentsOf(String blog) {
        return comments.values().stream().filter(c -> c.blog.equals(blog)).sorted(Comparator.comparingLong((Comment c) -> -c.time)).collect(Collectors.toList());
    }
    List<String> fansOf(String userId) {
        return users.values().stream().filter(u -> u.followUsers.contains(userId)).map(u -> u.id).collect(Collectors.toList());
    }
    boolean visible(Blog b, User viewer) {
        return viewer == null || !(viewer.blackUsers.contains(b.author) || b.tags.stream().anyMatch(viewer.blackTags::contains));
    }

    /** A draft, or a scheduled work before its time, is shown only in its author's draft list. */
    static boolean published(Blog b) {
        return b.schedule == 0 || b.schedule == 1 && b.scheduleTime * 1000 <= System.currentTimeMillis();
    }

    static <T> List<T> page(Collection<T> all, int page) {
        return all.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).collect(Collectors.toList());
    }

    void notice(String kind, String from, String to, String blog, String comment, String text) {
        if (from.equals(to)) return;
        Notice n = new Notice();
        n.kind = kind; n.from = from; n.to = to; n.blog = blog; n.comment = comment; n.text = text;
        n.time = System.currentTimeMillis(); n.id = notices.size() + 1;
        notices.add(n);
    }

    // ---- JSON shapes (names from the app's @SerializedName and DB column names) ----

    String imageHost() { return srv.url() + "/oss/" + bucket + "/"; }

    JsonObject media(Media m) {
        if (m == null) return o("url", "");
        String url = m.key.startsWith("http") ? m.key : imageHost() + m.key.replaceFirst("^/+", "");
        return o("url", url, "width", m.w, "height", m.h, "rgb", m.rgb, "media_type", IMAGE, "cover_url", url, "duration", 0);
    }

    int followState(User viewer, User u) {
        if (viewer == null || viewer.id.equals(u.id) || !viewer.followUsers.contains(u.id)) return 0;
        return u.followUsers.contains(viewer.id) ? 2 : 1;
    }

    /** ApiOrigin of a user (author_* names, as BlackList / NftOwnerUserBean / ExploreDraftUserBean read them). */
    JsonObject origin(User u, User viewer) {
        String name = viewer != null && viewer.noteNames.containsKey(u.id) ? viewer.noteNames.get(u.id) : u.nick;
        return o("author_code", u.id, "id", u.id, "account_code", u.id, "author_type", USER, "author_name", name, "nick_name", u.nick,
            "author_avatar", media(u.avatar), "avatar", media(u.avatar), "author_icon", "", "other_name", u.intro, "is_follow", followState(viewer, u));
    }

    JsonObject origin(Tag t, User viewer) {
        return o("author_code", t.id, "id", t.id, "tag_code", t.id, "author_type", TAG, "author_name", t.name, "tag_name", t.name,
            "author_avatar", media(t.cover), "avatar", media(t.cover), "author_icon", "", "other_name", t.desc,
            "is_follow", viewer != null && viewer.followTags.contains(t.id) ? 1 : 0,
            "blog_count", blogs.values().stream().filter(b -> published(b) && b.tags.contains(t.id)).count(),
            "follow_count", users.values().stream().filter(u -> u.followTags.contains(t.id)).count(),
            "is_black", viewer != null && viewer.blackTags.contains(t.id) ? 1 : 0);
    }

    /** ApiUser (UserWrap common_user / load_userinfo): the origin fields plus the DB User columns. */
    JsonObject user(User u, User viewer) {
        JsonObject o = origin(u, viewer);
        int works = blogsWhere(b -> b.author.equals(u.id)).size();
        merge(o, o("code", u.id, "show_name", o.get("author_name").getAsString(), "introduce", u.intro, "introduction", u.intro,
            "sex_str", u.sex, "birth_date", u.birthday, "follow_count", u.followUsers.size(), "follow_tag_count", u.followTags.size(),
            "fans_count", fansOf(u.id).size(), "posted_count", works, "blog_count", works,
            "liked_count", blogs.values().stream().filter(b -> b.author.equals(u.id)).mapToInt(b -> b.favour.size()).sum(),
            "is_black", viewer != null && viewer.blackUsers.contains(u.id) ? 1 : 0,
            "subscribe_level", viewer != null && viewer.followUsers.contains(u.id) ? 1 : 0,
            "note_name", viewer != null ? viewer.noteNames.getOrDefault(u.id, "") : ""));
        merge(o, o("is_be_black", viewer != null && u.blackUsers.contains(viewer.id) ? 1 : 0,      // the profile's relation to its viewer
            "is_follow_each", viewer != null && viewer.followUsers.contains(u.id) && u.followUsers.contains(viewer.id) ? 1 : 0,
            "receive_notice", viewer != null && viewer.settings.containsKey("no_blog_notice:" + u.id) ? 0 : 1,
            "receive_recommend", viewer != null && viewer.noRecommend.contains(u.id) ? 0 : 1,
            "album_count", albums.values().stream().filter(al -> al.author.equals(u.id)).count(),
            "max_subscribe_level", u.settings.containsKey("price_id") ? 2 : 1,   // a paid level once the creator priced the service
            "fans_show", Integer.parseInt(u.settings.getOrDefault("fans_show", "1")),
            "followers_show", Integer.parseInt(u.settings.getOrDefault("followers_show", "1")),
            "can_draft", Integer.parseInt(u.settings.getOrDefault("draft_switch", "0"))));
        if (viewer != null && viewer.id.equals(u.id))   // new fans: follow notices not yet listed
            o.addProperty("fans_unread_count", notices.stream().filter(n -> n.kind.equals("subscribe") && n.to.equals(u.id) && !n.read).count());
        if (viewer != null && viewer.id.equals(u.id)) {
            String p = u.phone;
            merge(o, o("hidden_mob_num", p.length() > 7 ? p.substring(0, 3) + "****" + p.substring(p.length() - 4) : p,
                "calling_code", u.country, "country_code", u.country));
        }
        return o;
    }

    /** ApiAccount (AccountWrap login_info): token and sign key the app stores, plus the registration state. */
    JsonObject account(User u, Session s) {
        return o("account_code", u.id, "code", u.id, "id", u.id, "token", s.token, "ssid", s.token, "sid", s.token,
            "sign_key", s.signKey, "reg_state", u.regState, "common_user", user(u, u));
    }

    JsonObject moment(Blog b, User viewer) {
        JsonArray media = new JsonArray(), tl = new JsonArray(), ml = new JsonArray();
        b.media.forEach(m -> { JsonObject j = media(m); j.addProperty("download_id", b.download); media.add(j); });
        b.tags.stream().map(tags::get).filter(t -> t != null).forEach(t -> tl.add(origin(t, viewer)));
        b.mentions.stream().map(users::get).filter(u -> u != null).forEach(u -> ml.add(origin(u, viewer)));
        JsonObject o = o("blog_code", b.id, "id", b.id, "content_type", b.type, "title", b.title, "content", b.text,
            "article", o("title", b.title, "desc", b.desc, "content", b.text),
            "media_url", media, "create_time", b.time / 1000, "update_time", b.time / 1000, "tag_list", tl, "mention_list", ml,
            "favour_count", b.favour.size(), "collect_count", b.collect.size(), "comment_count", commentsOf(b.id).size(), "hot_count", hot(b),
            "is_favour", viewer != null && b.favour.contains(viewer.id) ? 1 : 0, "is_collect", viewer != null && b.collect.contains(viewer.id) ? 1 : 0,
            "is_top", b.top ? 1 : 0, "belong_subscribe_level", b.level, "need_upgrade_subscribe", 0, "weight_type", 1,
            "introduction", b.desc, "cover_image", media(b.media.isEmpty() ? null : b.media.get(0)),
            "recommend_count", b.recommend.size(), "is_recommend", viewer != null && b.recommend.contains(viewer.id) ? 1 : 0,
            "before_read_content", b.beforeRead, "schedule_type", b.schedule, "schedule_time", b.scheduleTime);
        User a = users.get(b.author);
        if (a != null) {
            JsonObject ao = origin(a, viewer);
            o.add("author_info", ao);
            for (String k : new String[]{"author_code", "author_name", "author_avatar", "author_icon", "author_type", "other_name", "is_follow"}) o.add(k, ao.get(k));
        }
        Album al = albums.get(b.album);
        if (al != null) {
            List<Blog> inAlbum = albumWorks(al.id);
            o.add("album_info", o("album_code", al.id, "album_name", al.name, "main_title", al.name, "sub_title", al.desc,
                "album_type", al.type, "cover_image", media(al.cover),
                "position_in_album", inAlbum.indexOf(b) + 1, "album_work_count", inAlbum.size()));
            o.addProperty("belong_album_type", al.type);
        }
        return o;
    }

    /** The works of an album in their album order (oldest first): position_in_album counts from 1. */
    List<Blog> albumWorks(String albumId) {
        List<Blog> l = blogsWhere(x -> x.album.equals(albumId));
        java.util.Collections.reverse(l);
        return l;
    }

    JsonArray moments(List<Blog> l, User viewer) { JsonArray a = new JsonArray(); l.forEach(b -> a.add(moment(b, viewer))); return a; }

    JsonObject album(Album al, User viewer) {
        List<Blog> works = blogsWhere(b -> b.album.equals(al.id));
        JsonArray tl = new JsonArray();
        al.tags.stream().map(tags::get).filter(t -> t != null).forEach(t -> tl.add(origin(t, viewer)));
        JsonObject o = o("album_code", al.id, "id", al.id, "album_name", al.name, "name", al.name, "desc", al.desc, "album_type", al.type,
            "serialize_status", al.serialize, "cover_image", media(al.cover), "cover_url", media(al.cover).get("url").getAsString(), "tag_list", tl,
            "blog_count", works.size(), "favour_count", al.collect.size(), "collect_count", al.collect.size(),
            "is_collect", viewer != null && al.collect.contains(viewer.id) ? 1 : 0,
            "is_top", al.top ? 1 : 0, "read_status", viewer != null && works.stream().anyMatch(b -> b.scanned.contains(viewer.id)) ? 1 : 0,
            "update_time", (works.isEmpty() ? al.time : Math.max(al.time, works.get(0).time)) / 1000);
        User a = users.get(al.author);
        if (a != null) {
            JsonObject ao = origin(a, viewer);
            o.add("author_info", ao);
            for (String k : new String[]{"author_code", "author_name", "author_avatar", "is_follow"}) o.add(k, ao.get(k));
        }
        return o;
    }

    JsonArray albumList(List<Album> l, User viewer) { JsonArray a = new JsonArray(); l.forEach(x -> a.add(album(x, viewer))); return a; }

    JsonObject comment(Comment c, User viewer) {
        JsonObject o = o("comment_code", c.id, "id", c.id, "blog_code", c.blog, "content", c.content, "create_time", c.time / 1000,
            "favour_count", c.favour.size(), "is_favour", viewer != null && c.favour.contains(viewer.id) ? 1 : 0, "replied_comment_code", c.replyTo,
            "replied_count", comments.values().stream().filter(x -> x.replyTo.equals(c.id)).count());
        User a = users.get(c.author);
        if (a != null) { o.add("comment_author_info", origin(a, viewer)); o.add("author_info", origin(a, viewer)); }
        Comment r = comments.get(c.replyTo);
        if (r != null && users.containsKey(r.author)) o.add("replied_author_info", origin(users.get(r.author), viewer));
        return o;
    }

    /** ApiRecommendUser / ApiExploreUser: an origin plus three newest works (blog_images and blog_dcard_list). */
    JsonObject recommendUser(User u, User viewer) {
        JsonObject o = origin(u, viewer);
        List<Blog> works = blogsWhere(b -> b.author.equals(u.id) && !b.media.isEmpty());
        JsonArray images = new JsonArray(), cards = new JsonArray();
        for (Blog b : works.subList(0, Math.min(3, works.size()))) {
            images.add(media(b.media.get(0)));
            JsonArray ml = new JsonArray();
            b.media.forEach(m -> ml.add(media(m)));
            cards.add(o("author_code", u.id, "blog_code", b.id, "content_type", b.type, "media_url", ml,
                "belong_subscribe_level", b.level, "need_upgrade_subscribe", 0));
        }
        o.add("blog_images", images);
        o.add("blog_dcard_list", cards);
        return o;
    }

    static void merge(JsonObject into, JsonObject from) { from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue())); }

    // ---- object storage: PUT /oss/<bucket>/<key> or /<bucket>/<key> (OSS SDK path style), GET it back ----

    static final class Oss {
        static final class Obj { final byte[] bytes; final String type; Obj(byte[] b, String t) { bytes = b; type = t; } }
        final Map<String, Obj> objects = new ConcurrentHashMap<>();
        String bucket = "";

        boolean handle(HttpExchange ex, String method, String path, byte[] body) throws IOException {
            String key = path.startsWith("oss/") ? path.substring(4) : path;
            // Stores the body whatever the request's Authorization signature or Content-MD5 header
            // says, unlike OSS, which rejects a PutObject whose signature does not match
            // (SignatureDoesNotMatch) or whose Content-MD5 differs from the body (InvalidDigest).
            if (method.equals("PUT")) {   // no API path uses PUT
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Obj obj = new Obj(body, type == null ? "application/octet-stream" : type);
                objects.put(key, obj);
                if (!key.startsWith(bucket + "/")) objects.put(bucket + "/" + key, obj);   // endpoint without the bucket in the path
                System.out.println("[backend] stored object " + key + " (" + body.length + " bytes)");
                ex.getResponseHeaders().set("ETag", "\"" + BackendServer.hex("MD5", body).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", random(12));
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return true;
            }
            Obj o = objects.get(key);
            if (o == null || !(method.equals("GET") || method.equals("HEAD"))) return false;
            ex.getResponseHeaders().set("Content-Type", o.type);
            ex.getResponseHeaders().set("x-oss-request-id", random(12));
            // Always answers 200 with the whole object and ignores any Range header, unlike OSS,
            // which answers a valid byte-range GET with 206 and only the requested bytes.
            ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : o.bytes.length);
            if (method.equals("GET")) try (OutputStream out = ex.getResponseBody()) { out.write(o.bytes); }
            ex.close();
            return true;
        }
    }

}
