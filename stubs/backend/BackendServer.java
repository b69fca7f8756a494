/*
 * Stand-in for the app's backend (the and_service.php acts of both versions), its images, the
 * update APK and the web pages the code opens. It listens on 127.0.0.1 and is reached through the
 * JVM proxy setting, so requests for every host come in as absolute URLs. Each answer is computed
 * from the request and from stubs/backend/data.json.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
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
    private static volatile boolean slow;
    private static int recommendCalls;

    /**
     * Starts the server once, points the JVM proxy at it, sets its answers back to normal (not
     * failing, not slow, the update from the data) and returns its port.
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                data = JsonParser.parseString(Files.readString(file("data.json"))).getAsJsonObject();
                png = Files.readAllBytes(file("placeholder.png"));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            executor = Executors.newCachedThreadPool();
            server.createContext("/", BackendServer::handle);
            server.setExecutor(executor);
            server.start();
        }
        failing = false;
        slow = false;
        setUpdate(null, null);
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

    /** While true every answer trickles in: its first 4 bytes 2 s apart (each gap below Volley's 2.5 s). */
    public static void setSlow(boolean trickle) {
        slow = trickle;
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
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            int sent = 0;
            for (; slow && sent < Math.min(4, body.length); sent++) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(body[sent]);
                out.flush();
            }
            out.write(body, sent, body.length - sent);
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


    private static JsonObject act(Map<String, String> q) {
        int page = num(q.get("page"), 1);
        int size = data.getAsJsonObject("pagesize").get("list").getAsInt();
        JsonElement result = switch (q.getOrDefault("act", "")) {
            case "searchtip" -> obj("wordtip", s(data, "searchtip"));
            case "wordsrecommend" -> recommend();
            case "wordsupdate" -> wordsUpdate(num(q.get("update"), 0));
            case "search" -> search(q.getOrDefault("s", "").trim(), q, page, size);
            case "cartoonlist" -> cartoonList(q.get("id"), "1".equals(q.get("order")), page, size);
            case "cartooninfo" -> comic(find("cartoons", q.get("id")));
            case "episodelist" -> episodes(find("cartoons", q.get("id")), page);
            case "playinfo" -> episode(q.getOrDefault("id", ""))
                    ? obj("videourl", "http://video.example/play/" + q.get("id") + ".html") : null;
            case "sharecontent" -> share(find("cartoons", q.get("id")));
            case "homerecom" -> obj("banners", data.get("banners"), "words", data.get("words"));
            case "homedata" -> homeData();
            case "cartoontrace" -> week();
            case "subjectlist" -> subjects(page);
            case "subjectdetail" -> subjectDetail(find("cards", q.get("id")), page, size);
            case "categorylist" -> data.get("categories");
            case "collections" -> {
                JsonArray list = new JsonArray();
                for (JsonObject c : cartoons(q.getOrDefault("ids", "").split(","))) {
                    list.add(pick(comic(c), "id", "title", "pic", "latestepisodeid", "latestepisodetitle", "status", "isdown"));
                }
                yield list;
            }
            case "update" -> update();
            case "feedback", "stat" -> new JsonObject();
            case "apptitle" -> obj("title", s(data, "apptitle"));
            case "ad" -> data.get("ad");
            default -> null;
        };
        return result == null ? obj("code", "404", "codetext", "无此内容")
                : obj("code", "200", "codetext", "成功", "result", result);
    }

    /** Order "1" (the update tab) puts the latest update first, any other order the finished ones. */
    private static JsonObject cartoonList(String category, boolean byUpdate, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(data.getAsJsonArray("cartoons"))) {
            if (c.getAsJsonArray("cates").contains(new JsonPrimitive(String.valueOf(category)))) {
                list.add(c);
            }
        }
        list.sort(byUpdate ? Comparator.comparingInt(c -> c.get("ago").getAsInt())
                : Comparator.comparingInt(c -> s(c, "status").contains("完结") ? 0 : 1));
        return obj("data", comics(slice(list, page, size)),
                "pagecount", String.valueOf((list.size() + size - 1) / size), "pagesize", String.valueOf(size));
    }

    private static JsonObject homeData() {
        JsonArray items = new JsonArray();
        for (JsonObject h : objects(data.getAsJsonArray("home"))) {
            // A grid item has type "", a banner row its own type.
            JsonObject item = h.has("type") ? h : comic(find("cartoons", s(h, "id")));
            item.addProperty("type", s(h, "type"));
            items.add(item);
        }
        return obj("data", items, "pagecount", "1", "pagesize", String.valueOf(items.size()));
    }

    private static JsonArray week() {
        JsonArray days = new JsonArray();
        for (JsonObject day : objects(data.getAsJsonArray("week"))) {
            JsonArray shows = new JsonArray();
            for (JsonObject d : objects(day.getAsJsonArray("data"))) {
                JsonObject show = pick(comic(find("cartoons", s(d, "id"))), "id", "title", "status", "latestepisodetitle", "pic");
                show.add("color", d.get("color"));
                shows.add(show);
            }
            days.add(obj("weekname", s(day, "weekname"), "data", shows));
        }
        return days;
    }

    private static JsonObject subjects(int page) {
        int size = data.getAsJsonObject("pagesize").get("subject").getAsInt();
        JsonArray cards = new JsonArray();
        for (JsonObject c : slice(objects(data.getAsJsonArray("cards")), page, size)) {
            cards.add(pick(c, "id", "title", "pic", "ishot", "isnew"));
        }
        return obj("data", cards, "pagesize", String.valueOf(size));
    }

    private static JsonObject subjectDetail(JsonObject card, int page, int size) {
        return card == null ? null : obj("data", comics(slice(cartoons(GSON.fromJson(card.get("cartoons"), String[].class)),
                page, size)), "pagesize", String.valueOf(size));
    }

    private static JsonObject update() {
        JsonObject u = data.getAsJsonObject("update");
        String version = updateVersion != null ? updateVersion : System.getProperty("backend.update.version", s(u, "version"));
        String force = updateForce != null ? updateForce : System.getProperty("backend.update.force", s(u, "force"));
        return obj("version", version, "url", "http://dl.example/app/update-" + version + ".apk",
                "introduction", s(u, "introduction"), "force", force);
    }

    /** The next eight words of the recommend list on each call, so "change" shows another set. */
    private static synchronized JsonArray recommend() {
        JsonArray all = data.getAsJsonArray("recommend");
        JsonArray set = new JsonArray();
        for (int i = 0; i < 8; i++) {
            set.add(all.get((recommendCalls * 8 + i) % all.size()));
        }
        recommendCalls++;
        return set;
    }

    private static JsonObject wordsUpdate(int since) {
        JsonArray add = new JsonArray();
        JsonArray remove = new JsonArray();
        int latest = 0;
        for (JsonObject w : objects(data.getAsJsonArray("wordbank"))) {
            int added = w.get("added").getAsInt();
            int removed = w.has("removed") ? w.get("removed").getAsInt() : 0;
            latest = Math.max(latest, Math.max(added, removed));
            if (added > since && removed == 0) {
                add.add(pick(w, "word_id", "word", "letters", "pinyin"));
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
        JsonObject c = id.length() < 3 ? null : find("cartoons", id.substring(0, id.length() - 2));
        int n = c == null ? 0 : num(id.substring(id.length() - 2), 0);
        return n >= 1 && n <= c.get("eps").getAsInt();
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
        if (c == null) {
            return null;
        }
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

    /** The known cartoons among ids, in the order asked. */
    private static List<JsonObject> cartoons(String[] ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = find("cartoons", id.trim());
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }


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
        for (JsonObject o : objects(data.getAsJsonArray(array))) {
            if (s(o, "id").equals(id)) {
                return o;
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
