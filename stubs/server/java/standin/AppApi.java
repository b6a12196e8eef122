// Stand-in for the app's own servers, which the code calls on several placeholder hosts: startup_ad.php,
// api_share.php, sort.php, app_init_android.php, linklist.php, recommend.php, api_app_user.php, info.php,
// xzsort.php, weibo.php, weibo_get.php, app.php, font.php, push.php, api_extra.php, user_feedback.php and
// weibo_sharecount.php. Most answer {"state":"ok","error":DATA} as the callers read them.
package standin;

import static standin.Json.obj;
import static standin.StandInServer.find;
import static standin.StandInServer.list;
import static standin.StandInServer.map;
import static standin.StandInServer.num;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class AppApi {
    private AppApi() {
    }

    private static Map<String, Object> ok(Object data) {
        return obj("state", "ok", "error", data);
    }

    private static Map<String, Object> fail(String message) {
        return obj("state", "error", "error", message);
    }

    static Reply handle(Request req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        switch (name) {
        case "startup_ad.php": {
            Map<String, Object> ad = map("startup_ad");
            long now = System.currentTimeMillis();
            boolean due = num(ad.get("start")) <= now && now < num(ad.get("end"));
            return Reply.json(obj("id", ad.get("id"), "ad_title", ad.get("ad_title"), "hideADView", due ? "NO" : "YES",
                    "displayTime", ad.get("displayTime"), "img", ad.get("img")));
        }
        case "api_share.php":
            return Reply.json(list("share_config"));
        case "sort.php":
            if (req.p("type").equals("usersort")) {
                long uid = cookieUser(req);
                return Reply.json(uid == 0 ? fail("请先登录") : ok(rights(uid)));
            }
            return Reply.json(ok(list("categories")));
        case "app_init_android.php": {
            Map<String, Object> update = map("update");
            Object version = update.get("version") != null ? update.get("version") : req.p("app_version");
            return Reply.json(obj("important", update.get("important"), "version", version,
                    "memo", "修复了一些问题", "released", "2014-01-01",
                    "update_url", update.containsKey("update_url") ? update.get("update_url")
                            : "http://stats.example/download/app.apk",
                    "setup_style_mid", StandInServer.db.get("join_us_mid")));
        }
        case "linklist.php":
            return Reply.json(ok(map("links")));
        case "recommend.php":
            return Reply.json(recommend(req));
        case "api_app_user.php":
            return Reply.json(user(req));
        case "info.php": {
            Map<String, Object> account = map("repost_account");
            if (req.p("type").equals("save")) {
                Object saved = Json.parse(req.p("text"));
                if (saved instanceof Map) {
                    account.putAll(castMap(saved));
                }
                return Reply.json(ok(""));
            }
            if (req.p("type").equals("uid")) {
                return Reply.json(ok(String.valueOf(account.get("Uid"))));
            }
            return Reply.json(req.p("type").equals("get") ? ok(Json.write(account)) : fail("unknown type"));
        }
        case "xzsort.php":
            return Reply.json(xzsort(req));
        case "weibo.php": {
            List<Map<String, Object>> hot = WeiboApi.rows("statuses", s -> true);
            hot.sort((a, b) -> Long.compare(score(b), score(a)));
            long per = req.p("perpage").isEmpty() ? 20 : Math.max(1, num(req.p("perpage")));
            int from = (int) Math.min(hot.size(), (Math.max(1, num(req.p("pagenum"))) - 1) * per);
            return Reply.json(ok(ids(hot.subList(from, (int) Math.min(hot.size(), from + per)))));
        }
        case "weibo_get.php": {
            Map<String, Object> s = find("statuses", req.p("id"));
            if (s == null || Boolean.TRUE.equals(s.get("deleted")) || tokenUid(req) == 0) {
                return Reply.json(fail("微博不存在"));
            }
            return Reply.json(ok("http://m.weibo.cn/" + s.get("uid") + "/" + s.get("id")));
        }
        case "app.php": {
            Map<String, Object> sites = obj();
            for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
                Map<?, ?> site = (Map<?, ?>) map("articles").get(e.getKey());
                if (site != null) {
                    List<Object> info = new ArrayList<Object>();
                    for (Object a : (List<?>) site.get("info")) {
                        for (String id : e.getValue().get(0).split(",")) {
                            if (id.equals(((Map<?, ?>) a).get("linkid"))) {
                                info.add(a);
                            }
                        }
                    }
                    sites.put(e.getKey(), obj("appimage", site.get("appimage"), "info", info));
                }
            }
            return Reply.json(ok(sites));
        }
        case "font.php":
            return Reply.json(list("fonts"));
        case "push.php": {
            List<Object> out = new ArrayList<Object>();
            for (Object p : list("pushes")) {
                if (num(((Map<?, ?>) p).get("id")) > num(req.p("lastid"))) {
                    out.add(p);
                }
            }
            return Reply.json(out);
        }
        case "api_extra.php": {
            long fid = num(req.p("fid"));
            long last = fid;
            long count = 0;
            for (Object p : list("pushes")) {
                long id = num(((Map<?, ?>) p).get("id"));
                if ("2".equals(((Map<?, ?>) p).get("action_type")) && id > fid) {
                    count++;
                    last = Math.max(last, id);
                }
            }
            return Reply.json(obj("fid", last, "num", count));
        }
        case "user_feedback.php":
            if (req.p("content").trim().isEmpty()) {
                return Reply.json(obj("success", 0L, "msg", "内容不能为空"));
            }
            list("feedback").add(params(req));
            return Reply.json(obj("success", 1L, "msg", "感谢您的反馈"));
        case "weibo_sharecount.php":
            list("sharecounts").add(params(req));
            return Reply.json(ok(""));
        default:
            return Reply.json(404, fail("not found"));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> params(Request req) {
        Map<String, Object> out = obj();
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            out.put(e.getKey(), e.getValue().get(0));
        }
        return out;
    }

    private static long score(Map<String, Object> s) {
        long id = num(s.get("id"));
        return num(s.get("attitudes")) + WeiboApi.rows("comments", c -> num(c.get("status")) == id).size()
                + WeiboApi.rows("statuses", r -> num(r.get("retweet")) == id).size();
    }

    /** The status ids of the rows, as numbers (the callers strip only brackets from the list's text). */
    private static List<Object> ids(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> r : rows) {
            out.add(r.get("id"));
        }
        return out;
    }

    /** The uid of the access_token parameter, or 0 for an unknown or expired token. */
    private static long tokenUid(Request req) {
        Map<?, ?> entry = (Map<?, ?>) map("tokens").get(req.p("access_token"));
        return entry == null || Boolean.TRUE.equals(entry.get("expired")) ? 0 : num(entry.get("uid"));
    }

    /** The uid of the login_cookie parameter, or 0. */
    private static long cookieUser(Request req) {
        return num(map("cookies").get(req.p("login_cookie")));
    }

    private static List<Object> rights(long uid) {
        Object r = map("rights").get(String.valueOf(uid));
        return r == null ? new ArrayList<Object>() : castList(r);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object o) {
        return (List<Object>) o;
    }

    /** Recommendations of statuses into categories: userlist, add, forbit, isforbit, getcount. */
    private static Object recommend(Request req) {
        String type = req.p("type");
        if (type.equals("getcount")) {
            return ok((long) recommends(r -> String.valueOf(r.get("id")).equals(req.p("id"))).size());
        }
        long uid = cookieUser(req);
        if (uid == 0) {
            return fail("请先登录");
        }
        switch (type) {
        case "userlist":
            return ok(ids(recommends(r -> num(r.get("uid")) == uid)));
        case "add": {
            if (WeiboApi.rows("statuses", s -> String.valueOf(s.get("id")).equals(req.p("id"))).isEmpty()) {
                return fail("微博不存在");
            }
            if (!recommends(r -> num(r.get("uid")) == uid
                    && String.valueOf(r.get("id")).equals(req.p("id"))).isEmpty()) {
                return fail("已经推荐过了");
            }
            // rights hold category names: the right checked is that of the category whose id was sent
            Map<String, Object> cata = find("categories", req.p("sid"));
            if (!req.p("sid").isEmpty() && (cata == null || !rights(uid).contains(cata.get("title")))) {
                return fail("没有推荐到该分类的权限");
            }
            list("recommends").add(obj("id", num(req.p("id")), "uid", uid, "sid", req.p("sid"),
                    "time", System.currentTimeMillis(), "examined", false));
            return obj("state", "ok", "error", "", "count",
                    (long) recommends(r -> String.valueOf(r.get("id")).equals(req.p("id"))).size());
        }
        case "forbit":
            list("forbidden").add(req.p("id"));
            return ok("");
        case "isforbit":
            boolean auto = StandInServer.strings(list("auto_repost_uids")).contains(String.valueOf(uid));
            return obj("state", auto ? "ok" : "no", "error", "");
        default:
            return fail("unknown type");
        }
    }

    /** Recommendation rows that match, newest first; statuses deleted or forbidden are left out. */
    private static List<Map<String, Object>> recommends(java.util.function.Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object row : list("recommends")) {
            Map<String, Object> r = castMap(row);
            Map<String, Object> s = find("statuses", r.get("id"));
            if (s != null && !Boolean.TRUE.equals(s.get("deleted"))
                    && !StandInServer.strings(list("forbidden")).contains(String.valueOf(r.get("id")))
                    && match.test(r)) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(num(b.get("time")), num(a.get("time"))));
        return out;
    }

    /** Category lists: sidlist (examined, of category sid), noexamlist (not yet examined), examlist, notexists. */
    private static Object xzsort(Request req) {
        String type = req.p("type");
        if (type.equals("notexists")) {
            list("notexists").add(req.p("id"));
            return ok("");
        }
        if (type.equals("examlist")) {
            long uid = cookieUser(req);
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> r : recommends(r -> num(r.get("uid")) == uid)) {
                out.add(obj("weiboid", String.valueOf(r.get("id")), "time", String.valueOf(num(r.get("time")) / 1000),
                        "sid", r.get("sid")));
            }
            return uid == 0 ? fail("请先登录") : ok(out);
        }
        boolean examined = type.equals("sidlist");
        long before = num(req.p("id"));
        List<Map<String, Object>> rows = recommends(r -> Boolean.valueOf(examined).equals(r.get("examined"))
                && (!examined || req.p("sid").equals(r.get("sid"))) && (before <= 0 || num(r.get("id")) < before));
        long count = req.p("count").isEmpty() ? 20 : Math.max(1, num(req.p("count")));
        return ok(ids(rows.subList(0, (int) Math.min(rows.size(), count))));
    }

    /** api_app_user.php: login_with_other, register, message (the message list, 10 a page), and weiborecords (read-later records) list, count, add, cancle. */
    private static Object user(Request req) {
        if (req.p("action").equals("login_with_other")) {
            if (req.p("type").equals("2") && tokenUid(req) != num(req.p("uid"))) {
                return fail("授权无效");
            }
            Map<String, Object> u = find("users", req.p("uid"));
            String cookie = "stand-in-cookie-" + req.p("type") + "_" + req.p("uid");
            map("cookies").put(cookie, num(req.p("uid")));
            return obj("state", "ok", "error", "", "login_cookie", cookie,
                    "username", u == null ? req.p("uid") : u.get("screen_name"),
                    "avatar", "http://server.example/img/avatar_large/" + req.p("uid") + "-180x180.png");
        }
        if (req.p("action").equals("register")) {
            for (Object r : list("registered")) {
                if (req.p("username").equals(((Map<?, ?>) r).get("username"))) {
                    return obj("success", 0L, "msg", "用户名已存在");
                }
            }
            list("registered").add(params(req));
            return obj("success", 1L, "msg", "注册成功");
        }
        if (req.p("action").equals("message")) {
            List<Object> messages = list("messages");
            int from = (int) Math.min(messages.size(), (Math.max(1, num(req.p("pagenum"))) - 1) * 10);
            return ok(new ArrayList<Object>(messages.subList(from, Math.min(messages.size(), from + 10))));
        }
        if (!req.p("action").equals("weiborecords")) {
            return ok("");
        }
        long uid = cookieUser(req);
        if (uid == 0) {
            return fail("请先登录");
        }
        Map<String, Object> all = map("records");
        if (!all.containsKey(String.valueOf(uid))) {
            all.put(String.valueOf(uid), new ArrayList<Object>());
        }
        List<Object> records = castList(all.get(String.valueOf(uid)));
        switch (req.p("type")) {
        case "add":
            for (String id : req.p("ids").split(",")) {
                if (!id.trim().isEmpty() && !StandInServer.strings(records).contains(id.trim())) {
                    records.add(0, num(id.trim()));
                }
            }
            return ok("");
        case "cancle":
            for (String id : req.p("ids").split(",")) {
                records.removeIf(r -> String.valueOf(r).equals(id.trim()));
            }
            return ok("");
        case "count":
            return ok(String.valueOf(records.size()));
        case "list": {
            long per = req.p("perpage").isEmpty() ? 20 : Math.max(1, num(req.p("perpage")));
            int from = (int) Math.min(records.size(), (Math.max(1, num(req.p("pagenum"))) - 1) * per);
            return ok(new ArrayList<Object>(records.subList(from, (int) Math.min(records.size(), from + per))));
        }
        default:
            return fail("unknown type");
        }
    }
}
