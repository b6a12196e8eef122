// Stand-in for the share targets' servers that the app (or its SDK stand-ins) calls: the second microblog
// (open.t.qq.com/api/t/add and add_pic), Douban (www.douban.com/service/auth2/token, api.douban.com/shuo/v2/statuses/),
// Instapaper (www.instapaper.com/api/authenticate and /api/add) and Evernote / Yinxiang (/edam/note, /edam/user on
// www.evernote.com and app.yinxiang.com). What is posted is kept in the state's lists tencent_posts, douban_statuses,
// instapaper_bookmarks and evernote_notes.
package standin;

import static standin.Json.obj;
import static standin.StandInServer.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

public final class ShareApi {
    static final Set<String> HOSTS = new HashSet<String>(Arrays.asList("open.t.qq.com", "www.douban.com",
            "api.douban.com", "www.instapaper.com", "www.evernote.com", "app.yinxiang.com"));

    private ShareApi() {
    }

    /** What reached a target since the last reset: tencent_posts, douban_statuses, instapaper_bookmarks, evernote_notes. */
    public static List<Map<String, Object>> posted(String table) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        synchronized (StandInServer.state()) {
            for (Object row : table(table)) {
                out.add(cast(row));
            }
        }
        return out;
    }

    static Reply handle(Request req) {
        switch (req.host) {
        case "open.t.qq.com":
            return tencent(req);
        case "www.douban.com":
        case "api.douban.com":
            return douban(req);
        case "www.instapaper.com":
            return instapaper(req);
        default:
            return evernote(req);
        }
    }

    /** t/add and t/add_pic: the app key must be the one registered for the app. */
    private static Reply tencent(Request req) {
        if (!req.path.equals("/api/t/add") && !req.path.equals("/api/t/add_pic")) {
            return Reply.json(404, obj("ret", 4L, "msg", "not found"));
        }
        if (req.p("access_token").isEmpty() || !req.p("oauth_consumer_key").equals(registeredApp("tencent"))) {
            return Reply.json(obj("ret", 3L, "errcode", 36L, "msg", "access_token or app key invalid"));
        }
        long id = StandInServer.nextId();
        table("tencent_posts").add(obj("id", id, "text", req.p("content"), "openid", req.p("openid"),
                "pic", req.files.containsKey("pic")));
        return Reply.json(obj("ret", 0L, "msg", "ok", "data", obj("id", String.valueOf(id))));
    }

    /** OAuth2 token for a code issued to the registered client; statuses need its Bearer token. */
    private static Reply douban(Request req) {
        if (req.path.equals("/service/auth2/token")) {
            if (!req.p("client_id").equals(registeredApp("douban")) || req.p("code").isEmpty()) {
                return Reply.json(400, obj("code", 113L, "msg", "invalid_client"));
            }
            String token = "douban-token-" + StandInServer.nextId();
            table("douban_tokens").add(token);
            return Reply.json(obj("access_token", token, "douban_user_name", "豆友", "douban_user_id", "2000001",
                    "expires_in", 604800L, "refresh_token", token + "-refresh"));
        }
        if (req.path.equals("/service/auth2/auth")) {
            String html = "<html><body><h1>豆瓣授权</h1></body></html>";
            return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (req.path.equals("/shuo/v2/statuses/") && req.method.equals("POST")) {
            String token = req.authorization.replaceFirst("^Bearer ", "");
            if (!table("douban_tokens").contains(token)) {
                return Reply.json(401, obj("code", 103L, "msg", "invalid_access_token: " + token));
            }
            long id = StandInServer.nextId();
            table("douban_statuses").add(obj("id", id, "text", req.p("text"), "rec_title", req.p("rec_title"),
                    "rec_url", req.p("rec_url"), "rec_desc", req.p("rec_desc"), "rec_image", req.p("rec_image"),
                    "image", req.files.containsKey("image")));
            return Reply.json(obj("id", id, "text", req.p("text"), "user", obj("id", "2000001", "screen_name", "豆友")));
        }
        return Reply.json(404, obj("code", 404L, "msg", "not found"));
    }

    /** The simple API: answers are the bare status codes 200 / 201 / 403 as text. */
    private static Reply instapaper(Request req) {
        Object password = map("instapaper_accounts").get(req.p("username"));
        boolean known = password != null && password.equals(req.p("password"));
        String code;
        if (req.path.equals("/api/authenticate")) {
            code = known ? "200" : "403";
        } else if (req.path.equals("/api/add")) {
            code = !known ? "403" : req.p("url").isEmpty() ? "400" : "201";
            if (code.equals("201")) {
                table("instapaper_bookmarks").add(obj("username", req.p("username"), "url", req.p("url"),
                        "title", req.p("title")));
            }
        } else {
            code = "404";
        }
        return new Reply(Integer.parseInt(code), "text/plain", code.getBytes(StandardCharsets.UTF_8));
    }

    /** The note store and user store of the Evernote stand-in SDK; tokens are the SDK's "S=..." ones. */
    private static Reply evernote(Request req) {
        if (!req.authorization.startsWith("Bearer S=")) {
            return Reply.json(401, obj("error", "invalid token"));
        }
        if (req.path.equals("/edam/user")) {
            return Reply.json(obj("username", "evernote_user"));
        }
        if (req.path.equals("/edam/note") && req.method.equals("POST")) {
            Map<String, Object> note = cast(Json.parse(new String(req.body, StandardCharsets.UTF_8)));
            note.put("host", req.host);
            note.put("guid", String.valueOf(StandInServer.nextId()));
            table("evernote_notes").add(note);
            return Reply.json(note);
        }
        return Reply.json(404, obj("error", "not found"));
    }

    /** The app key that this target's server has registered for the app (seed: registered_apps). */
    private static String registeredApp(String target) {
        return String.valueOf(map("registered_apps").get(target));
    }

    /** A list of the state, made on first use (reset drops it). */
    @SuppressWarnings("unchecked")
    private static List<Object> table(String name) {
        return (List<Object>) StandInServer.db.computeIfAbsent(name, k -> new ArrayList<Object>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
