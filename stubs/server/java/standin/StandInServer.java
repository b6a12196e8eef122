// Stand-in for the app's own servers (startup ad, share config, categories, update check, link list, user
// records, recommendations, push, feedback ...) and for the microblog API (api.weibo.com/2, oauth2, short_url),
// with t.cn and m.weibo.cn: one HTTP listener on 127.0.0.1:80 and one HTTPS listener on 127.0.0.1:443, in-memory
// state seeded from stubs/data/seed.json. Only for tests and the start; the JVM needs -Djdk.net.hosts.file=stubs/hosts
// -Djavax.net.ssl.trustStore=stubs/standin.p12 -Djavax.net.ssl.trustStorePassword=standin.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** System property holding {state, http server, https server} once started, shared by all class loaders. */
    private static final String SHARED = "standin.shared";

    /** The state: the seed's tables plus counters, tokens and the request log. Guarded by itself. */
    static Map<String, Object> db;

    private StandInServer() {
    }

    /** Starts both listeners once per JVM and loads the seed; later calls (from any class loader) only attach. */
    @SuppressWarnings("unchecked")
    public static void start() {
        synchronized (System.getProperties()) {
            if (db != null) {
                return;
            }
            Object held = System.getProperties().get(SHARED);
            if (held instanceof Object[]) {
                db = (Map<String, Object>) ((Object[]) held)[0];
                return;
            }
            Map<String, Object> state = new LinkedHashMap<String, Object>();
            seed(state);
            Object[] shared = {state, null, null};
            Throwable[] failure = {null};
            db = state;
            // started from a daemon thread, so that the listeners' own threads are daemons and never hold the JVM
            Thread starter = new Thread(() -> {
                try {
                    // the address the hosts file maps the code's hosts to (127.0.0.1 unless standin.address says another)
                    String address = System.getProperty("standin.address", "127.0.0.1");
                    shared[1] = HttpServer.create(new InetSocketAddress(address, 80), 50);
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
                    https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                    shared[2] = https;
                    for (Object o : new Object[] {shared[1], shared[2]}) {
                        HttpServer server = (HttpServer) o;
                        server.createContext("/", StandInServer::serve);
                        server.setExecutor(Executors.newCachedThreadPool(r -> {
                            Thread t = new Thread(r, "standin-server");
                            t.setDaemon(true);
                            return t;
                        }));
                        server.start();
                    }
                } catch (Exception | Error e) {
                    failure[0] = e;
                    if (shared[1] != null) {
                        ((HttpServer) shared[1]).stop(0);
                    }
                }
            }, "standin-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure[0] != null) {
                db = null;
                throw new IllegalStateException("stand-in server did not start", failure[0]);
            }
            System.getProperties().put(SHARED, shared);
        }
    }

    /** Puts the state back to the seed (and the startup ad and update check to their defaults). */
    public static void reset() {
        start();
        synchronized (db) {
            db.clear();
            seed(db);
        }
    }

    /** The live state (JDK maps and lists, as in seed.json); lock it while changing it. */
    public static Map<String, Object> state() {
        start();
        return db;
    }

    /** "METHOD host/path?query" of each request since the start or the last reset, oldest first (at most 1000). */
    public static List<String> requests() {
        synchronized (state()) {
            return new ArrayList<String>(strings(db.get("requests")));
        }
    }

    /** Texts of the statuses posted (update, upload, upload_url_text, repost) since the last reset. */
    public static List<String> postedStatuses() {
        List<String> texts = new ArrayList<String>();
        synchronized (state()) {
            for (Object id : list("posted")) {
                texts.add((String) find("statuses", id).get("text"));
            }
        }
        return texts;
    }

    /** Texts of the comments created since the last reset. */
    public static List<String> postedComments() {
        List<String> texts = new ArrayList<String>();
        synchronized (state()) {
            for (Object id : list("commented")) {
                texts.add((String) find("comments", id).get("text"));
            }
        }
        return texts;
    }

    /** Requests with this access token now fail with error 21327 (expired token); its refresh token still works. */
    @SuppressWarnings("unchecked")
    public static void expireToken(String token) {
        synchronized (state()) {
            map("tokens").putIfAbsent(token, Json.obj("uid", 0L, "refresh", ""));
            ((Map<String, Object>) map("tokens").get(token)).put("expired", true);
        }
    }

    /** The update check answers with this version and "important" flag; null version = the caller's own. */
    public static void setUpdate(String version, String important) {
        synchronized (state()) {
            map("update").put("version", version);
            map("update").put("important", important);
        }
    }

    /** The update check answers with this package address instead of http://stats.example/download/app.apk. */
    public static void setUpdateUrl(String url) {
        synchronized (state()) {
            map("update").put("update_url", url);
        }
    }

    /** Whether the startup ad is due now (the seed's is). */
    public static void setAdDue(boolean due) {
        synchronized (state()) {
            long now = System.currentTimeMillis();
            map("startup_ad").put("start", now + (due ? -3600000L : 3600000L));
            map("startup_ad").put("end", now + 2 * 3600000L);
        }
    }

    /** Starts the server and keeps the JVM running (for a start outside the tests). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }

    // ---- state ----

    @SuppressWarnings("unchecked")
    private static void seed(Map<String, Object> state) {
        Map<String, Object> seed;
        try {
            seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file("data/seed.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed not readable", e);
        }
        long now = System.currentTimeMillis();
        state.putAll(seed);
        for (String table : new String[] {"statuses", "comments", "recommends", "favorites"}) {
            for (Object row : (List<Object>) state.get(table)) {
                Map<String, Object> r = (Map<String, Object>) row;
                r.put("time", now - num(r.remove("minutes_ago")) * 60000L);
            }
        }
        Map<String, Object> ad = (Map<String, Object>) state.get("startup_ad");
        ad.put("start", now + num(ad.remove("start_minutes")) * 60000L);
        ad.put("end", now + num(ad.remove("end_minutes")) * 60000L);
        Map<String, Object> account = (Map<String, Object>) state.get("repost_account");
        account.put("ExpiresTime", String.valueOf(now + 30L * 86400000L));
        Map<String, Object> tokens = new LinkedHashMap<String, Object>();
        String signedIn = String.valueOf(num(state.get("signed_in_uid")));
        long uid = Long.parseLong(System.getProperty("weibo.standin.uid", signedIn));
        tokens.put("stand-in-token", Json.obj("uid", uid, "refresh", "stand-in-refresh"));
        tokens.put((String) account.get("Token"),
                Json.obj("uid", num(account.get("Uid")), "refresh", account.get("RefreshToken")));
        state.put("tokens", tokens);
        state.put("update", Json.obj("version", null, "important", "1"));
        for (String table : new String[] {"requests", "posted", "commented", "uploads", "feedback",
                "sharecounts", "notexists", "forbidden", "registered"}) {
            state.put(table, new ArrayList<Object>());
        }
        state.put("cookies", new LinkedHashMap<String, Object>());
        state.put("next_id", 0L);
    }

    /** A new id: one past every status, comment and group id so far. */
    static long nextId() {
        long next = num(db.get("next_id"));
        if (next == 0) {
            for (String table : new String[] {"statuses", "comments", "groups"}) {
                for (Object row : list(table)) {
                    next = Math.max(next, num(((Map<?, ?>) row).get("id")));
                }
            }
        }
        next++;
        db.put("next_id", next);
        return next;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(String table) {
        return (List<Object>) db.get(table);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(String key) {
        return (Map<String, Object>) db.get(key);
    }

    /** The row of the table whose "id" is this id (a number or its text), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> find(String table, Object id) {
        if (id == null) {
            return null;
        }
        String key = String.valueOf(id).trim();
        for (Object row : list(table)) {
            Map<String, Object> r = (Map<String, Object>) row;
            if (String.valueOf(r.get("id")).equals(key)) {
                return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Object l) {
        List<String> out = new ArrayList<String>();
        if (l != null) {
            for (Object o : (List<Object>) l) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The microblog's date form, e.g. "Tue May 31 17:46:55 +0800 2011". */
    static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(ms));
    }

    /** A file under stubs/ (property standin.dir, else stubs/ of the working directory or a parent of it). */
    private static File file(String name) {
        String dir = System.getProperty("standin.dir");
        if (dir != null) {
            return new File(dir, name);
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(new File(d, "stubs"), name);
            if (f.exists()) {
                return f;
            }
        }
        return new File("stubs", name);
    }

    private static SSLContext tls() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keys;
        try {
            keys = KeyStore.getInstance("PKCS12", "SUN");
        } catch (Exception e) {
            keys = KeyStore.getInstance("PKCS12");
        }
        try (InputStream in = new FileInputStream(file("standin.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf;
        SSLContext context;
        try {
            kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            // under Robolectric Conscrypt comes first, and the JDK's own TLS then fails to start (its EC setup goes
            // to Conscrypt): the server takes Conscrypt's TLS there too
            context = Security.getProvider("Conscrypt") != null ? SSLContext.getInstance("TLS", "Conscrypt")
                    : SSLContext.getInstance("TLS", "SunJSSE");
        } catch (Exception e) {
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            context = SSLContext.getInstance("TLS");
        }
        kmf.init(keys, password);
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---- HTTP ----

    /** One request: host, path, and the parameters of query, form or multipart body (files apart). */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        /** The Authorization header ("" when absent) and the raw body. */
        String authorization;
        byte[] body;

        /** The first value of the parameter, or "" when absent. */
        String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
        }
    }

    /** An answer: status, content type and body (or a redirect target). */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        String location;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, Object value) {
            byte[] body = Json.write(value).getBytes(StandardCharsets.UTF_8);
            return new Reply(code, "application/json; charset=UTF-8", body);
        }

        static Reply json(Object value) {
            return json(200, value);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = read(ex);
            synchronized (db) {
                List<Object> log = list("requests");
                String query = ex.getRequestURI().getRawQuery();
                log.add(req.method + " " + req.host + req.path + (query == null ? "" : "?" + query));
                if (log.size() > 1000) {
                    log.remove(0);
                }
                reply = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("state", "error", "error", String.valueOf(e)));
        }
        if (reply.location != null) {
            ex.getResponseHeaders().set("Location", reply.location);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply route(Request req) {
        if (req.path.startsWith("/img/")) {
            return image(req.path);
        }
        if (req.path.startsWith("/download/") && req.path.endsWith(".ttf")) {
            // every font file (regular and bold) is a copy of DejaVu Sans Mono from fonts-dejavu-core
            try {
                return new Reply(200, "application/octet-stream", Files.readAllBytes(file("data/DejaVuSansMono.ttf").toPath()));
            } catch (IOException e) {
                return new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
        if (req.path.startsWith("/download/")) {
            // an empty zip archive stands for any downloaded package or font
            byte[] zip = new byte[22];
            zip[0] = 'P';
            zip[1] = 'K';
            zip[2] = 5;
            zip[3] = 6;
            return new Reply(200, "application/octet-stream", zip);
        }
        if (req.host.equals("t.cn")) {
            Object target = map("short_urls").get("http://t.cn" + req.path);
            if (target == null) {
                return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            Reply r = new Reply(302, "text/plain", new byte[0]);
            r.location = (String) target;
            return r;
        }
        if (ShareApi.HOSTS.contains(req.host)) {
            return ShareApi.handle(req);
        }
        if (req.path.startsWith("/2/") || req.path.startsWith("/oauth2/")) {
            return WeiboApi.handle(req);
        }
        if (req.host.equals("m.weibo.cn") || req.path.endsWith(".html") || req.path.equals("/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + req.host + "</title></head><body><h1>"
                    + req.host + req.path + "</h1><p>stand-in page</p></body></html>";
            return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return AppApi.handle(req);
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        req.path = ex.getRequestURI().getPath();
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        req.authorization = authorization == null ? "" : authorization;
        addForm(req, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1;) {
                body.write(chunk, 0, n);
            }
        }
        req.body = body.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            addMultipart(req, body.toByteArray(), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.size() > 0) {
            addForm(req, new String(body.toByteArray(), StandardCharsets.UTF_8));
        }
        return req;
    }

    private static void addForm(Request req, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                req.add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to params. */
    private static void addMultipart(Request req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
                if (headers.contains("filename=")) {
                    req.files.put(name.group(1), content);
                } else {
                    req.add(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    // ---- pictures ----

    /**
     * /img/SIZE/ID.jpg serves the uploaded picture ID; any other /img/ path a PNG (a two-frame GIF for .gif) of one colour
     * (from the path), sized by a "-WxH" suffix of the name or else by its folder (thumbnail, thumb180, bmiddle, large).
     */
    private static Reply image(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*", "");
        for (Object row : list("uploads")) {
            Map<?, ?> up = (Map<?, ?>) row;
            if (name.equals(up.get("id"))) {
                return new Reply(200, (String) up.get("type"), (byte[]) up.get("bytes"));
            }
        }
        int w = 100;
        int h = 100;
        Matcher size = Pattern.compile("-(\\d+)x(\\d+)\\.\\w+$").matcher(path);
        if (size.find()) {
            w = Integer.parseInt(size.group(1));
            h = Integer.parseInt(size.group(2));
        } else if (path.contains("/thumbnail/")) {
            w = 120;
            h = 90;
        } else if (path.contains("/thumb180/")) {
            w = 180;
            h = 180;
        } else if (path.contains("/bmiddle/")) {
            w = 440;
            h = 330;
        } else if (path.contains("/large/")) {
            w = 800;
            h = 600;
        }
        if (path.endsWith(".gif")) {
            return new Reply(200, "image/gif", gif(Math.min(w, 2000), Math.min(h, 2000), path.hashCode()));
        }
        return new Reply(200, "image/png", png(Math.min(w, 2000), Math.min(h, 2000), path.hashCode()));
    }

    /** A looping w x h GIF of two frames, 100 ms each, in a light and a dark shade of one colour. */
    static byte[] gif(int w, int h, int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {'G', 'I', 'F', '8', '9', 'a', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8),
                (byte) 0x80, 0, 0, (byte) (rgb >> 16 | 0x40), (byte) (rgb >> 8 | 0x40), (byte) (rgb | 0x40),
                (byte) (rgb >> 16 & 0x3f), (byte) (rgb >> 8 & 0x3f), (byte) (rgb & 0x3f), 0x21, (byte) 0xff, 11, 'N',
                'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0}, 0, 38);
        for (int frame = 0; frame < 2; frame++) {
            out.write(new byte[] {0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, (byte) w, (byte) (w >> 8),
                    (byte) h, (byte) (h >> 8), 0, 2}, 0, 19);
            // 3-bit LZW codes; a clear code (4) before every two pixels keeps the code width at 3
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int bits = 0;
            int count = 0;
            for (int i = 0; i <= w * h; i++) {
                int[] codes = i == w * h ? new int[] {5} : i % 2 == 0 ? new int[] {4, frame} : new int[] {frame};
                for (int code : codes) {
                    bits |= code << count;
                    count += 3;
                    while (count >= 8) {
                        data.write(bits & 0xff);
                        bits >>= 8;
                        count -= 8;
                    }
                }
            }
            if (count > 0) {
                data.write(bits & 0xff);
            }
            byte[] bytes = data.toByteArray();
            for (int i = 0; i < bytes.length; i += 255) {
                int n = Math.min(255, bytes.length - i);
                out.write(n);
                out.write(bytes, i, n);
            }
            out.write(0);
        }
        out.write(0x3b);
        return out.toByteArray();
    }

    /** A w x h PNG filled with one RGB colour. */
    static byte[] png(int w, int h, int rgb) {
        try {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16 | 0x40);
                row[2 + 3 * x] = (byte) (rgb >> 8 | 0x40);
                row[3 + 3 * x] = (byte) (rgb | 0x40);
            }
            Deflater deflater = new Deflater();
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(row);
            }
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                zipped.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            ihdr.write(new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
