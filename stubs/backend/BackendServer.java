/*
 * Stand-in for the app's backend (the and_service.php acts of both versions), its images, the
 * update APK and the web pages the code opens. It listens on 127.0.0.1 and is reached through the
 * JVM proxy setting, so requests for every host come in as absolute URLs. Each answer is computed
 * from the request and from stubs/backend/data.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static ExecutorService executor;
    private static JsonObject data;
    private static byte[] png;
    private static volatile String updateVersion;
    private static volatile String updateForce;
    private static volatile boolean failing;

    /** Starts the server once, points the JVM proxy at it and returns its port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                data = JsonParser.parseString(Files.readString(file("data.json"))).getAsJsonObject();
                png = Files.readAllBytes(file("placeholder.png"));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            server.createContext("/", BackendServer::handle);
            server.setExecutor(executor);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Stops the server and clears the proxy properties. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Sets what act=update reports; null falls back to the system properties backend.update.version
     * and backend.update.force, then to the data file.
     */
    public static void setUpdate(String version, String force) {
        updateVersion = version;
        updateForce = force;
    }

    /** While true every request is answered with HTTP 500. */
    public static void setFailing(boolean fail) {
        failing = fail;
    }

    private static Path file(String name) {
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs").resolve("backend").resolve(name);
            if (Files.exists(p)) {
                return p;
            }
        }
        return Paths.get("stubs", "backend", name);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Map<String, String> q = query(uri.getRawQuery());
            if (failing) {
                send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/and_service.php")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(act(q)).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".apk")) {
                byte[] apk = new byte[20480];
                byte[] head = ("PK stand-in APK " + path).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(head, 0, apk, 0, head.length);
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)") || host.startsWith("img.")) {
                send(ex, 200, "image/png", png);
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(host, path, q).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String page(String host, String path, Map<String, String> q) {
        String body;
        if (path.contains("commentpage")) {
            JsonObject c = find("cartoons", q.get("id"));
            body = "<h3>《" + (c == null ? "" : s(c, "title")) + "》的评论</h3><p>暂无评论，快来抢沙发吧！</p>";
        } else {
            body = "<h3>" + s(data, "apptitle") + "</h3><p>" + host + path + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(data, "apptitle")
                + "</title></head><body>" + body + "</body></html>";
    }

    // ---- acts ----

    private static JsonObject act(Map<String, String> q) {
        String act = q.getOrDefault("act", "");
        int page = num(q.get("page"), 1);
        int listSize = data.getAsJsonObject("pagesize").get("list").getAsInt();
        JsonElement result;
        switch (act) {
            case "searchtip":
                result = obj("wordtip", s(data, "searchtip"));
                break;
            case "wordsrecommend":
                result = data.get("recommend");
                break;
            case "wordsupdate":
                result = wordsUpdate(num(q.get("update"), 0));
                break;
            case "search":
                result = search(q.getOrDefault("s", "").trim(), q, page, listSize);
                break;
            case "cartoonlist": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("cartoons")) {
                    if (e.getAsJsonObject().getAsJsonArray("cates").contains(GSON.toJsonTree(q.get("id")))) {
                        list.add(e.getAsJsonObject());
                    }
                }
                // order "1" (the update tab): latest update first; "0": finished ones first.
                list.sort("1".equals(q.get("order"))
                        ? Comparator.comparingInt(c -> c.get("ago").getAsInt())
                        : Comparator.comparingInt(c -> s(c, "status").contains("完结") ? 0 : 1));
                result = obj("data", comics(slice(list, page, listSize)),
                        "pagecount", String.valueOf((list.size() + listSize - 1) / listSize),
                        "pagesize", String.valueOf(listSize));
                break;
            }
            case "cartooninfo": {
                JsonObject c = find("cartoons", q.get("id"));
                result = c == null ? null : comic(c);
                break;
            }
            case "episodelist":
                result = episodes(find("cartoons", q.get("id")), page);
                break;
            case "playinfo":
                result = episode(q.getOrDefault("id", "")) ? obj("videourl", "http://video.example/play/" + q.get("id") + ".html") : null;
                break;
            case "sharecontent":
                result = share(find("cartoons", q.get("id")));
                break;
            case "homerecom":
                result = obj("banners", data.get("banners"), "words", data.get("words"));
                break;
            case "homedata": {
                JsonArray items = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("home")) {
                    JsonObject h = e.getAsJsonObject();
                    // A grid item carries no "type" key at all: the adapter compares getType() == "".
                    items.add(h.has("type") ? h : comic(find("cartoons", s(h, "id"))));
                }
                result = obj("data", items, "pagecount", "1", "pagesize", String.valueOf(items.size()));
                break;
            }
            case "cartoontrace": {
                JsonArray days = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("week")) {
                    JsonArray shows = new JsonArray();
                    for (JsonElement d : e.getAsJsonObject().getAsJsonArray("data")) {
                        JsonObject c = comic(find("cartoons", s(d.getAsJsonObject(), "id")));
                        shows.add(obj("id", s(c, "id"), "title", s(c, "title"), "status", s(c, "status"),
                                "latestepisodetitle", s(c, "latestepisodetitle"),
                                "color", s(d.getAsJsonObject(), "color"), "pic", s(c, "pic")));
                    }
                    days.add(obj("weekname", s(e.getAsJsonObject(), "weekname"), "data", shows));
                }
                result = days;
                break;
            }
            case "subjectlist": {
                int size = data.getAsJsonObject("pagesize").get("subject").getAsInt();
                JsonArray cards = new JsonArray();
                for (JsonObject c : slice(objects(data.getAsJsonArray("cards")), page, size)) {
                    cards.add(obj("id", s(c, "id"), "title", s(c, "title"), "pic", s(c, "pic"),
                            "ishot", s(c, "ishot"), "isnew", s(c, "isnew")));
                }
                result = obj("data", cards, "pagesize", String.valueOf(size));
                break;
            }
            case "subjectdetail": {
                JsonObject card = find("cards", q.get("id"));
                result = card == null ? null : obj("data", comics(slice(lookup(card), page, listSize)),
                        "pagesize", String.valueOf(listSize));
                break;
            }
            case "categorylist":
                result = data.get("categories");
                break;
            case "collections": {
                JsonArray list = new JsonArray();
                for (String id : q.getOrDefault("ids", "").split(",")) {
                    JsonObject c = find("cartoons", id.trim());
                    if (c != null) {
                        JsonObject full = comic(c);
                        JsonObject col = new JsonObject();
                        for (String k : new String[] {"id", "title", "pic", "latestepisodeid", "latestepisodetitle", "status", "isdown"}) {
                            col.add(k, full.get(k));
                        }
                        list.add(col);
                    }
                }
                result = list;
                break;
            }
            case "update": {
                JsonObject u = data.getAsJsonObject("update");
                String version = updateVersion != null ? updateVersion : System.getProperty("backend.update.version", s(u, "version"));
                String force = updateForce != null ? updateForce : System.getProperty("backend.update.force", s(u, "force"));
                result = obj("version", version, "url", "http://dl.example/app/update-" + version + ".apk",
                        "introduction", s(u, "introduction"), "force", force);
                break;
            }
            case "feedback":
            case "stat":
                result = new JsonObject();
                break;
            case "apptitle":
                result = obj("title", s(data, "apptitle"));
                break;
            case "ad":
                result = data.get("ad");
                break;
            default:
                result = null;
        }
        return result == null ? obj("code", "404", "codetext", "无此内容")
                : obj("code", "200", "codetext", "成功", "result", result);
    }

    private static JsonObject wordsUpdate(int since) {
        JsonArray add = new JsonArray();
        JsonArray remove = new JsonArray();
        int latest = 0;
        for (JsonElement e : data.getAsJsonArray("wordbank")) {
            JsonObject w = e.getAsJsonObject();
            int added = w.get("added").getAsInt();
            int removed = w.has("removed") ? w.get("removed").getAsInt() : 0;
            latest = Math.max(latest, Math.max(added, removed));
            if (added > since && removed == 0) {
                add.add(obj("word_id", s(w, "word_id"), "word", s(w, "word"), "letters", s(w, "letters"), "pinyin", s(w, "pinyin")));
            } else if (removed > since && added <= since) {
                remove.add(s(w, "word_id"));
            }
        }
        return obj("add", add, "remove", remove, "update", String.valueOf(Math.max(latest, since)));
    }

    private static JsonObject search(String s, Map<String, String> q, int page, int size) {
        List<JsonObject> all = objects(data.getAsJsonArray("cartoons"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : all) {
            if (!s.isEmpty() && (s(c, "title").contains(s) || s(c, "author").contains(s))) {
                found.add(c);
            }
        }
        if (!found.isEmpty()) {
            // An index search for a keyword that now has results answers its first page.
            return obj("sum", String.valueOf(found.size()), "pagesize", String.valueOf(size), "index", "",
                    "data", comics(slice(found, q.containsKey("index") ? 1 : page, size)));
        }
        int batches = (all.size() + size - 1) / size;
        int batch = num(q.get("index"), 0) % batches;
        return obj("sum", "0", "pagesize", String.valueOf(size), "index", String.valueOf((batch + 1) % batches),
                "data", comics(slice(all, batch + 1, size)));
    }

    private static JsonObject episodes(JsonObject c, int page) {
        if (c == null) {
            return null;
        }
        int size = data.getAsJsonObject("pagesize").get("episode").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (int n = c.get("eps").getAsInt(); n > 0; n--) {
            list.add(obj("id", s(c, "id") + String.format("%02d", n), "title", "第" + n + "话"));
        }
        long update = System.currentTimeMillis() / 1000 - c.get("ago").getAsLong();
        JsonArray items = new JsonArray();
        slice(list, page, size).forEach(items::add);
        return obj("update", String.valueOf(update), "pagesize", String.valueOf(size), "data", items);
    }

    /** Episode ids are the cartoon id followed by the two-digit episode number. */
    private static boolean episode(String id) {
        if (id.length() < 3) {
            return false;
        }
        JsonObject c = find("cartoons", id.substring(0, id.length() - 2));
        int n = num(id.substring(id.length() - 2), 0);
        return c != null && n >= 1 && n <= c.get("eps").getAsInt();
    }

    private static JsonObject share(JsonObject c) {
        if (c == null) {
            return null;
        }
        JsonObject t = data.getAsJsonObject("share");
        String title = fill(s(t, "title"), c);
        String content = fill(s(t, "content"), c);
        String pic = s(c, "pic");
        return obj("weixin", obj("title", title, "content", content, "pic", pic),
                "weixinpy", obj("content", fill(s(t, "weixinpy"), c)),
                "qzone", obj("title", title, "content", content, "pic", pic),
                "weibo", obj("content", content, "pic", pic));
    }

    private static String fill(String template, JsonObject c) {
        return template.replace("{title}", s(c, "title")).replace("{instruction}", s(c, "instruction"));
    }

    /** A cartoon of the data as the app's ComicInfo. */
    private static JsonObject comic(JsonObject c) {
        int eps = c.get("eps").getAsInt();
        StringBuilder cates = new StringBuilder();
        for (JsonElement id : c.getAsJsonArray("cates")) {
            JsonObject cat = find("categories", id.getAsString());
            cates.append(cates.length() == 0 ? "" : " ").append(cat == null ? "" : s(cat, "title"));
        }
        return obj("id", s(c, "id"), "title", s(c, "title"), "pic", s(c, "pic"), "author", s(c, "author"),
                "catecate", cates.toString(), "status", s(c, "status"), "isdown", s(c, "isdown"),
                "source", s(c, "source"), "instruction", s(c, "instruction"), "episodetotal", String.valueOf(eps),
                "latestepisodeid", eps == 0 ? "" : s(c, "id") + String.format("%02d", eps),
                "latestepisodetitle", eps == 0 ? "" : "第" + eps + "话",
                "ishot", s(c, "ishot"), "isnew", s(c, "isnew"));
    }

    private static JsonArray comics(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(c -> a.add(comic(c)));
        return a;
    }

    private static List<JsonObject> lookup(JsonObject card) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : card.getAsJsonArray("cartoons")) {
            JsonObject c = find("cartoons", id.getAsString());
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- helpers ----

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject find(String array, String id) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
