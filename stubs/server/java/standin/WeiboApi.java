// Stand-in for the microblog API as the SDK stand-in (stubs/java/com/sina/weibo/sdk) and the app call it:
// https://api.weibo.com/2/... (statuses, comments, users, favorites, friendships, groups, search, emotions, remind,
// short_url) and /oauth2/access_token, answering with the JSON shapes of the SDK's models and, on errors,
// HTTP 400 with {"error":"...","error_code":N,"request":"/2/..."}.
package standin;

import static standin.Json.obj;
import static standin.StandInServer.date;
import static standin.StandInServer.find;
import static standin.StandInServer.list;
import static standin.StandInServer.map;
import static standin.StandInServer.num;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class WeiboApi {
    private static final String PICS = "http://server.example/img/";
    private static final List<String> WRITES = Arrays.asList("/statuses/update.json", "/statuses/upload.json",
            "/statuses/upload_url_text.json", "/statuses/upload_pic.json", "/statuses/repost.json",
            "/statuses/destroy.json", "/comments/create.json", "/comments/destroy.json", "/favorites/create.json",
            "/favorites/destroy.json", "/friendships/create.json", "/friendships/destroy.json",
            "/friendships/groups/members/add.json", "/remind/set_count.json");

    /** An error answer of the API. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private WeiboApi() {
    }

    static Reply handle(Request req) {
        try {
            if (req.path.equals("/oauth2/access_token")) {
                return Reply.json(accessToken(req));
            }
            String path = req.path.substring(2);
            if (WRITES.contains(path) && !req.method.equals("POST")) {
                throw new ApiError(10021, "HTTP method is not suported for this request!");
            }
            return Reply.json(call(path, req, auth(req)));
        } catch (ApiError e) {
            return Reply.json(400, obj("error", e.getMessage(), "error_code", e.code, "request", req.path));
        }
    }

    private static long auth(Request req) {
        String token = req.p("access_token");
        if (token.isEmpty()) {
            throw new ApiError(21301, "auth faild!");
        }
        Map<?, ?> entry = (Map<?, ?>) map("tokens").get(token);
        if (entry == null) {
            throw new ApiError(21332, "invalid_access_token");
        }
        if (Boolean.TRUE.equals(entry.get("expired"))) {
            throw new ApiError(21327, "expired_token");
        }
        return num(entry.get("uid"));
    }

    private static Object accessToken(Request req) {
        if (!req.p("grant_type").equals("refresh_token")) {
            throw new ApiError(21323, "invalid_request");
        }
        Map<String, Object> tokens = map("tokens");
        for (Map.Entry<String, Object> e : new ArrayList<Map.Entry<String, Object>>(tokens.entrySet())) {
            Map<?, ?> t = (Map<?, ?>) e.getValue();
            if (!req.p("refresh_token").isEmpty() && req.p("refresh_token").equals(t.get("refresh"))) {
                String token = "stand-in-token-" + StandInServer.nextId();
                tokens.put(token, obj("uid", t.get("uid"), "refresh", t.get("refresh")));
                return obj("access_token", token, "remind_in", "2592000", "expires_in", 2592000L,
                        "uid", String.valueOf(t.get("uid")), "refresh_token", t.get("refresh"));
            }
        }
        throw new ApiError(21325, "invalid_grant");
    }

    private static Object call(String path, Request req, long me) {
        switch (path) {
        case "/statuses/friends_timeline.json": {
            Set<Long> who = new HashSet<Long>(following(me));
            who.add(me);
            return timeline("statuses", req, me, s -> who.contains(num(s.get("uid"))));
        }
        case "/statuses/user_timeline.json": {
            long uid = userParam(req, me);
            return timeline("statuses", req, me, s -> num(s.get("uid")) == uid);
        }
        case "/statuses/timeline_batch.json": {
            Set<Long> who = new HashSet<Long>();
            for (String name : (req.p("screen_names") + "," + req.p("uids")).split(",")) {
                Map<String, Object> u = name.trim().matches("\\d+") ? find("users", name) : userNamed(name.trim());
                if (u != null) {
                    who.add(num(u.get("id")));
                }
            }
            return timeline("statuses", req, me, s -> who.contains(num(s.get("uid"))));
        }
        case "/statuses/bilateral_timeline.json": {
            Set<Long> who = new HashSet<Long>(following(me));
            who.retainAll(followers(me));
            who.add(me);
            return timeline("statuses", req, me, s -> who.contains(num(s.get("uid"))));
        }
        case "/statuses/mentions.json": {
            String at = "@" + find("users", me).get("screen_name");
            return timeline("statuses", req, me, s -> ((String) s.get("text")).contains(at));
        }
        case "/statuses/repost_timeline.json": {
            long id = num(alive(req.p("id")).get("id"));
            return timeline("reposts", req, me, s -> num(s.get("retweet")) == id);
        }
        case "/search/topics.json": {
            String topic = "#" + req.p("q") + "#";
            return timeline("statuses", req, me, s -> ((String) s.get("text")).contains(topic));
        }
        case "/friendships/groups/timeline.json": {
            Set<Long> who = new HashSet<Long>(members(group(req, me)));
            return timeline("statuses", req, me, s -> who.contains(num(s.get("uid"))));
        }
        case "/statuses/show.json":
            return status(alive(req.p("id")), me);
        case "/statuses/update.json":
        case "/statuses/upload.json":
        case "/statuses/upload_url_text.json":
            return status(post(req, me), me);
        case "/statuses/upload_pic.json": {
            String id = upload(req);
            return obj("pic_id", id, "thumbnail_pic", pic("thumbnail", id), "bmiddle_pic", pic("bmiddle", id),
                    "original_pic", pic("large", id));
        }
        case "/statuses/repost.json":
            return status(repost(req, me), me);
        case "/statuses/destroy.json": {
            Map<String, Object> s = alive(req.p("id"));
            if (num(s.get("uid")) != me) {
                throw new ApiError(20102, "Not your own status!");
            }
            s.put("deleted", true);
            return status(s, me);
        }
        case "/emotions.json":
            return list("emotions");
        case "/comments/show.json": {
            Map<String, Object> s = alive(req.p("id"));
            String filter = req.p("filter_by_author");
            List<Long> mine = following(me);
            return comments(req, me, c -> num(c.get("status")) == num(s.get("id"))
                    && (!filter.equals("1") || mine.contains(num(c.get("uid"))))
                    && (!filter.equals("2") || !mine.contains(num(c.get("uid")))));
        }
        case "/comments/timeline.json":
            return comments(req, me, c -> num(c.get("uid")) == me
                    || num(find("statuses", c.get("status")).get("uid")) == me);
        case "/comments/create.json":
            return comment(comment(req, me), me);
        case "/comments/destroy.json": {
            Map<String, Object> c = find("comments", req.p("cid"));
            if (c == null || Boolean.TRUE.equals(c.get("deleted"))) {
                throw new ApiError(20201, "Target weibo comment does not exist!");
            }
            if (num(c.get("uid")) != me && num(find("statuses", c.get("status")).get("uid")) != me) {
                throw new ApiError(20203, "Not your own comment!");
            }
            c.put("deleted", true);
            return comment(c, me);
        }
        case "/users/show.json":
            return user(userParam(req, me), me);
        case "/account/end_session.json":
            if (!req.p("access_token").equals("stand-in-token")) {
                map("tokens").remove(req.p("access_token"));
            }
            return user(me, me);
        case "/favorites.json": {
            List<Object> favs = new ArrayList<Object>();
            for (Map<String, Object> f : favorites(me)) {
                Map<String, Object> s = find("statuses", f.get("id"));
                if (!Boolean.TRUE.equals(s.get("deleted"))) {
                    favs.add(favorite(s, f, me));
                }
            }
            return obj("favorites", slice(favs, req, 20), "total_number", (long) favs.size());
        }
        case "/favorites/show.json":
        case "/favorites/create.json":
        case "/favorites/destroy.json":
            return favorite(path, alive(req.p("id")), me);
        case "/friendships/friends.json":
        case "/friendships/followers.json": {
            long uid = userParam(req, me);
            return users(path.contains("friends.json") ? following(uid) : followers(uid), req, me);
        }
        case "/friendships/show.json": {
            long source = req.p("source_id").isEmpty() ? me : num(req.p("source_id"));
            Map<String, Object> t = req.p("target_id").isEmpty() ? userNamed(req.p("target_screen_name"))
                    : find("users", req.p("target_id"));
            if (t == null || find("users", source) == null) {
                throw new ApiError(20003, "User does not exists!");
            }
            long target = num(t.get("id"));
            return obj("source", relation(source, target), "target", relation(target, source));
        }
        case "/friendships/create.json":
        case "/friendships/destroy.json":
            return follow(path.endsWith("create.json"), userParam(req, -1), me);
        case "/friendships/groups.json": {
            List<Object> groups = new ArrayList<Object>();
            for (Object g : list("groups")) {
                if (num(((Map<?, ?>) g).get("owner")) == me) {
                    groups.add(group(cast(g), me));
                }
            }
            return obj("lists", groups, "total_number", (long) groups.size());
        }
        case "/friendships/groups/members.json":
            return users(members(group(req, me)), req, me);
        case "/friendships/groups/members/add.json": {
            Map<String, Object> g = group(req, me);
            long uid = num(user(num(req.p("uid")), me).get("id"));
            List<Object> members = castList(g.get("members"));
            if (members.contains(uid)) {
                throw new ApiError(20609, "The user is already in the list!");
            }
            members.add(uid);
            return group(g, me);
        }
        case "/search/suggestions/users.json": {
            List<Object> found = new ArrayList<Object>();
            long count = req.p("count").isEmpty() ? 10 : num(req.p("count"));
            for (Object row : list("users")) {
                Map<String, Object> u = cast(row);
                String name = (String) u.get("screen_name");
                String q = req.p("q").toLowerCase();
                if (found.size() < count && !q.isEmpty() && name.toLowerCase().contains(q)) {
                    found.add(obj("screen_name", name, "followers_count", (long) followers(num(u.get("id"))).size(),
                            "uid", u.get("id")));
                }
            }
            return found;
        }
        case "/remind/unread_count.json": {
            Map<String, Object> u = unread(req.p("uid").isEmpty() ? me : num(req.p("uid")));
            Map<String, Object> out = obj("status", 0L, "follower", 0L, "cmt", 0L, "dm", 0L, "mention_status", 0L,
                    "mention_cmt", 0L, "group", 0L, "private_group", 0L, "notice", 0L, "invite", 0L, "badge", 0L,
                    "photo", 0L, "msgbox", 0L);
            out.putAll(u);
            return out;
        }
        case "/remind/set_count.json": {
            String type = req.p("type");
            if (!Arrays.asList("follower", "cmt", "dm", "mention_status", "mention_cmt", "group", "notice",
                    "invite", "badge", "photo").contains(type)) {
                throw new ApiError(10017, "parameter (type)'s value invalid");
            }
            unread(me).put(type, 0L);
            return obj("result", true);
        }
        case "/short_url/expand.json": {
            List<Object> urls = new ArrayList<Object>();
            for (String s : req.all("url_short")) {
                Object l = map("short_urls").get(s);
                urls.add(obj("url_short", s, "url_long", l == null ? "" : l, "type", 0L, "result", l != null));
            }
            return obj("urls", urls);
        }
        case "/short_url/shorten.json": {
            List<Object> urls = new ArrayList<Object>();
            for (String l : req.all("url_long")) {
                urls.add(obj("url_short", shorten(l), "url_long", l, "type", 0L, "result", true));
            }
            return obj("urls", urls);
        }
        default:
            throw new ApiError(10020, "Request Api not found!");
        }
    }

    // ---- statuses ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object row) {
        return (Map<String, Object>) row;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object l) {
        return (List<Object>) l;
    }

    /** A status that exists and is not deleted, or error 20101. */
    static Map<String, Object> alive(Object id) {
        Map<String, Object> s = find("statuses", id);
        if (s == null || Boolean.TRUE.equals(s.get("deleted"))) {
            throw new ApiError(20101, "Target weibo does not exist!");
        }
        return s;
    }

    /** The live rows of a table that match, newest (highest id) first. */
    static List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object row : list(table)) {
            Map<String, Object> r = cast(row);
            if (!Boolean.TRUE.equals(r.get("deleted")) && match.test(r)) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("id"))).reversed());
        return out;
    }

    /** since_id, max_id, count and page applied to rows sorted newest first. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Request req) {
        long since = num(req.p("since_id"));
        long max = num(req.p("max_id"));
        List<Map<String, Object>> in = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows) {
            long id = num(r.get("id"));
            if ((since <= 0 || id > since) && (max <= 0 || id <= max)) {
                in.add(r);
            }
        }
        return slice(in, req, 20);
    }

    private static <T> List<T> slice(List<T> all, Request req, long defaultCount) {
        long count = req.p("count").isEmpty() ? defaultCount : Math.max(1, num(req.p("count")));
        long page = Math.max(1, num(req.p("page")));
        int from = (int) Math.min(all.size(), (page - 1) * count);
        return new ArrayList<T>(all.subList(from, (int) Math.min(all.size(), from + count)));
    }

    private static Object timeline(String key, Request req, long me, Predicate<Map<String, Object>> match) {
        String feature = req.p("feature");
        List<Map<String, Object>> all = rows("statuses", s -> match.test(s)
                && (!feature.equals("1") || s.get("retweet") == null)
                && (!feature.equals("2") || !((List<?>) s.get("pics")).isEmpty()));
        List<Object> out = new ArrayList<Object>();
        List<Map<String, Object>> page = page(all, req);
        for (Map<String, Object> s : page) {
            out.add(status(s, me));
        }
        long next = page.isEmpty() ? 0 : num(page.get(page.size() - 1).get("id")) - 1;
        return obj(key, out, "hasvisible", false, "previous_cursor", 0L, "next_cursor", next,
                "total_number", (long) all.size());
    }

    static String pic(String size, String name) {
        return name.startsWith("http") ? name : PICS + size + "/" + name + ".jpg";
    }

    static Map<String, Object> status(Map<String, Object> s, long me) {
        long id = num(s.get("id"));
        Map<String, Object> out = obj("created_at", date(num(s.get("time"))), "id", id, "idstr", String.valueOf(id),
                "mid", String.valueOf(id), "text", s.get("text"),
                "source", "<a href=\"http://app.example/\" rel=\"nofollow\">" + s.get("source") + "</a>",
                "favorited", isFavorite(me, id), "truncated", false, "in_reply_to_status_id", "",
                "in_reply_to_user_id", "", "in_reply_to_screen_name", "");
        List<String> pics = StandInServer.strings(s.get("pics"));
        if (!pics.isEmpty()) {
            out.put("thumbnail_pic", pic("thumbnail", pics.get(0)));
            out.put("bmiddle_pic", pic("bmiddle", pics.get(0)));
            out.put("original_pic", pic("large", pics.get(0)));
        }
        List<Object> urls = new ArrayList<Object>();
        for (String p : pics) {
            urls.add(obj("thumbnail_pic", pic("thumbnail", p)));
        }
        out.put("pic_urls", urls);
        out.put("geo", null);
        out.put("user", user(num(s.get("uid")), me));
        if (s.get("retweet") != null) {
            Map<String, Object> root = find("statuses", s.get("retweet"));
            if (root == null || Boolean.TRUE.equals(root.get("deleted"))) {
                long rid = num(s.get("retweet"));
                long time = root == null ? 0L : num(root.get("time"));
                out.put("retweeted_status", obj("created_at", date(time), "id", rid, "idstr", String.valueOf(rid),
                        "mid", String.valueOf(rid), "text", "抱歉，此微博已被作者删除。", "deleted", "1",
                        "pic_urls", new ArrayList<Object>()));
            } else {
                out.put("retweeted_status", status(root, me));
            }
        }
        out.put("reposts_count", (long) rows("statuses", r -> num(r.get("retweet")) == id).size());
        out.put("comments_count", (long) rows("comments", c -> num(c.get("status")) == id).size());
        out.put("attitudes_count", num(s.get("attitudes")));
        out.put("visible", obj("type", 0L, "list_id", 0L));
        return out;
    }

    /** A new status (update, upload or upload_url_text) of user me. */
    private static Map<String, Object> post(Request req, long me) {
        List<Object> pics = new ArrayList<Object>();
        if (req.files.containsKey("pic")) {
            pics.add(upload(req));
        }
        for (String id : req.p("pic_id").split(",")) {
            if (!id.trim().isEmpty()) {
                if (!uploaded(id.trim())) {
                    throw new ApiError(10017, "parameter (pic_id)'s value invalid");
                }
                pics.add(id.trim());
            }
        }
        if (!req.p("url").isEmpty()) {
            pics.add(req.p("url"));
        }
        return newStatus(req.p("status"), me, null, pics);
    }

    private static Map<String, Object> newStatus(String text, long me, Object retweet, List<Object> pics) {
        if (text.trim().isEmpty()) {
            throw new ApiError(10016, "miss required parameter (status) , see doc for more info.");
        }
        if (text.length() > 140) {
            throw new ApiError(20012, "Text too long, please input text less than 140 characters!");
        }
        Map<String, Object> s = obj("id", StandInServer.nextId(), "uid", me, "text", text,
                "time", System.currentTimeMillis(), "pics", pics, "retweet", retweet, "attitudes", 0L,
                "source", "stand-in");
        list("statuses").add(s);
        list("posted").add(s.get("id"));
        mentioned(text, me, "mention_status");
        return s;
    }

    private static Map<String, Object> repost(Request req, long me) {
        Map<String, Object> s = alive(req.p("id"));
        Object rootId = s.get("retweet") != null ? s.get("retweet") : s.get("id");
        String text = req.p("status").isEmpty() ? "转发微博" : req.p("status");
        Map<String, Object> repost = newStatus(text, me, num(rootId), new ArrayList<Object>());
        long mode = num(req.p("is_comment"));
        if (mode == 1 || mode == 3) {
            addComment(s, text, me);
        }
        if ((mode == 2 || mode == 3) && num(rootId) != num(s.get("id"))) {
            addComment(alive(rootId), text, me);
        } else if (mode == 2) {
            addComment(s, text, me);
        }
        return repost;
    }

    /** Keeps the "pic" part of the request; its id. */
    private static String upload(Request req) {
        byte[] bytes = req.files.get("pic");
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(10016, "miss required parameter (pic) , see doc for more info.");
        }
        String id = "standin" + StandInServer.nextId();
        boolean png = bytes.length > 1 && bytes[1] == 'P';
        list("uploads").add(obj("id", id, "type", png ? "image/png" : "image/jpeg", "bytes", bytes));
        return id;
    }

    private static boolean uploaded(String id) {
        for (Object up : list("uploads")) {
            if (id.equals(((Map<?, ?>) up).get("id"))) {
                return true;
            }
        }
        return false;
    }

    // ---- comments ----

    private static Object comments(Request req, long me, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> all = rows("comments", c -> {
            Map<String, Object> s = find("statuses", c.get("status"));
            return s != null && !Boolean.TRUE.equals(s.get("deleted")) && match.test(c);
        });
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> c : page(all, req)) {
            out.add(comment(c, me));
        }
        return obj("comments", out, "hasvisible", false, "previous_cursor", 0L, "next_cursor", 0L,
                "total_number", (long) all.size());
    }

    private static Map<String, Object> comment(Map<String, Object> c, long me) {
        long id = num(c.get("id"));
        return obj("created_at", date(num(c.get("time"))), "id", id, "idstr", String.valueOf(id),
                "mid", String.valueOf(id), "text", c.get("text"), "source", "stand-in",
                "user", user(num(c.get("uid")), me),
                "status", status(find("statuses", c.get("status")), me));
    }

    private static Map<String, Object> comment(Request req, long me) {
        Map<String, Object> s = alive(req.p("id"));
        if (req.p("comment").trim().isEmpty()) {
            throw new ApiError(10016, "miss required parameter (comment) , see doc for more info.");
        }
        Map<String, Object> c = addComment(s, req.p("comment"), me);
        if (req.p("comment_ori").equals("1") && s.get("retweet") != null) {
            addComment(alive(s.get("retweet")), req.p("comment"), me);
        }
        return c;
    }

    private static Map<String, Object> addComment(Map<String, Object> s, String text, long me) {
        Map<String, Object> c = obj("id", StandInServer.nextId(), "status", s.get("id"), "uid", me, "text", text,
                "time", System.currentTimeMillis());
        list("comments").add(c);
        list("commented").add(c.get("id"));
        if (num(s.get("uid")) != me) {
            bump(num(s.get("uid")), "cmt");
        }
        mentioned(text, me, "mention_cmt");
        return c;
    }

    // ---- users, follows, groups, favourites ----

    static Map<String, Object> userNamed(String name) {
        for (Object row : list("users")) {
            if (((Map<?, ?>) row).get("screen_name").equals(name)) {
                return cast(row);
            }
        }
        return null;
    }

    /** The user named by uid or screen_name, else fallback (when not -1), else error 20003. */
    private static long userParam(Request req, long fallback) {
        Map<String, Object> u = !req.p("uid").isEmpty() ? find("users", req.p("uid"))
                : !req.p("screen_name").isEmpty() ? userNamed(req.p("screen_name")) : find("users", fallback);
        if (u == null) {
            throw new ApiError(20003, "User does not exists!");
        }
        return num(u.get("id"));
    }

    static List<Long> following(long uid) {
        List<Long> out = new ArrayList<Long>();
        for (Object pair : list("follows")) {
            List<?> p = (List<?>) pair;
            if (num(p.get(0)) == uid) {
                out.add(0, num(p.get(1)));
            }
        }
        return out;
    }

    static List<Long> followers(long uid) {
        List<Long> out = new ArrayList<Long>();
        for (Object pair : list("follows")) {
            List<?> p = (List<?>) pair;
            if (num(p.get(1)) == uid) {
                out.add(0, num(p.get(0)));
            }
        }
        return out;
    }

    static Map<String, Object> user(long uid, long me) {
        Map<String, Object> u = find("users", uid);
        if (u == null) {
            throw new ApiError(20003, "User does not exists!");
        }
        List<Long> followers = followers(uid);
        List<Long> friends = following(uid);
        Set<Long> both = new HashSet<Long>(followers);
        both.retainAll(friends);
        return obj("id", uid, "idstr", String.valueOf(uid), "screen_name", u.get("screen_name"),
                "name", u.get("screen_name"), "province", "11", "city", "1", "location", u.get("location"),
                "description", u.get("description"), "url", "",
                "profile_image_url", PICS + "avatar/" + uid + "-50x50.png",
                "profile_url", "u/" + uid, "domain", "", "gender", u.get("gender"),
                "followers_count", (long) followers.size(), "friends_count", (long) friends.size(),
                "statuses_count", (long) rows("statuses", s -> num(s.get("uid")) == uid).size(),
                "favourites_count", (long) favorites(uid).size(), "created_at", date(1262275200000L),
                "following", followers.contains(me), "allow_all_act_msg", false, "geo_enabled", false,
                "verified", !"".equals(u.get("verified_reason")), "verified_type", -1L,
                "verified_reason", u.get("verified_reason"),
                "avatar_large", PICS + "avatar_large/" + uid + "-180x180.png",
                "avatar_hd", PICS + "avatar_hd/" + uid + "-180x180.png", "follow_me", friends.contains(me),
                "online_status", 0L, "bi_followers_count", (long) both.size(), "lang", "zh-cn");
    }

    private static Object users(List<Long> uids, Request req, long me) {
        long count = req.p("count").isEmpty() ? 50 : Math.max(1, num(req.p("count")));
        int from = (int) Math.min(uids.size(), Math.max(0, num(req.p("cursor"))));
        int to = (int) Math.min(uids.size(), from + count);
        List<Object> out = new ArrayList<Object>();
        for (long uid : uids.subList(from, to)) {
            out.add(user(uid, me));
        }
        return obj("users", out, "next_cursor", to < uids.size() ? (long) to : 0L,
                "previous_cursor", Math.max(0, from - count), "total_number", (long) uids.size());
    }

    private static Map<String, Object> relation(long a, long b) {
        return obj("id", a, "screen_name", find("users", a).get("screen_name"), "followed_by", following(b).contains(a),
                "following", following(a).contains(b), "notifications_enabled", false);
    }

    private static Object follow(boolean create, long target, long me) {
        List<Object> follows = list("follows");
        boolean already = following(me).contains(target);
        if (create) {
            if (target == me) {
                throw new ApiError(20504, "Can not follow yourself!");
            }
            if (already) {
                throw new ApiError(20506, "Already followed!");
            }
            follows.add(new ArrayList<Object>(Arrays.asList(me, target)));
            bump(target, "follower");
        } else {
            if (!already) {
                throw new ApiError(20522, "Not followed!");
            }
            follows.removeIf(p -> num(((List<?>) p).get(0)) == me && num(((List<?>) p).get(1)) == target);
        }
        return user(target, me);
    }

    private static Map<String, Object> group(Request req, long me) {
        Map<String, Object> g = find("groups", req.p("list_id"));
        if (g == null || num(g.get("owner")) != me) {
            throw new ApiError(20603, "List does not exists!");
        }
        return g;
    }

    private static List<Long> members(Map<String, Object> g) {
        List<Long> out = new ArrayList<Long>();
        for (Object m : (List<?>) g.get("members")) {
            out.add(num(m));
        }
        return out;
    }

    private static Map<String, Object> group(Map<String, Object> g, long me) {
        long id = num(g.get("id"));
        return obj("id", id, "idstr", String.valueOf(id), "name", g.get("name"), "mode", "private", "visible", 0L,
                "like_count", 0L, "member_count", (long) members(g).size(), "description", "", "tags",
                new ArrayList<Object>(), "profile_image_url", PICS + "group/" + id + "-50x50.png",
                "user", user(num(g.get("owner")), me), "created_at", date(1262275200000L));
    }

    /** The favourites rows of the user, newest first. */
    private static List<Map<String, Object>> favorites(long uid) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object row : list("favorites")) {
            if (num(((Map<?, ?>) row).get("uid")) == uid) {
                out.add(cast(row));
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("time"))).reversed());
        return out;
    }

    private static boolean isFavorite(long uid, long id) {
        for (Map<String, Object> f : favorites(uid)) {
            if (num(f.get("id")) == id) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> favorite(Map<String, Object> s, Map<String, Object> f, long me) {
        return obj("status", status(s, me), "tags", new ArrayList<Object>(),
                "favorited_time", date(num(f.get("time"))));
    }

    /** favorites/show, create or destroy of the status s; the answer begins with "status" as the callers check. */
    private static Object favorite(String path, Map<String, Object> s, long me) {
        long id = num(s.get("id"));
        Map<String, Object> f = null;
        for (Map<String, Object> row : favorites(me)) {
            if (num(row.get("id")) == id) {
                f = row;
            }
        }
        if (path.endsWith("create.json")) {
            if (f != null) {
                throw new ApiError(20704, "This status has been favorited!");
            }
            f = obj("uid", me, "id", id, "time", System.currentTimeMillis());
            list("favorites").add(f);
        } else if (f == null) {
            throw new ApiError(20705, "This status has not been favorited!");
        } else if (path.endsWith("destroy.json")) {
            list("favorites").remove(f);
        }
        return favorite(s, f, me);
    }

    // ---- unread counts, short links ----

    private static Map<String, Object> unread(long uid) {
        Map<String, Object> all = map("unread");
        Object u = all.get(String.valueOf(uid));
        if (u == null) {
            u = new LinkedHashMap<String, Object>();
            all.put(String.valueOf(uid), u);
        }
        return cast(u);
    }

    private static void bump(long uid, String type) {
        Map<String, Object> u = unread(uid);
        u.put(type, num(u.get(type)) + 1);
    }

    private static void mentioned(String text, long me, String type) {
        for (Object row : list("users")) {
            Map<?, ?> u = (Map<?, ?>) row;
            if (num(u.get("id")) != me && text.contains("@" + u.get("screen_name"))) {
                bump(num(u.get("id")), type);
            }
        }
    }

    static String shorten(String url) {
        Map<String, Object> links = map("short_urls");
        for (Map.Entry<String, Object> e : links.entrySet()) {
            if (url.equals(e.getValue())) {
                return e.getKey();
            }
        }
        String s = "http://t.cn/R" + Long.toString(1000000000L + StandInServer.nextId() % 1000000000L, 36);
        links.put(s, url);
        return s;
    }
}
