// Stand-in for the app's backend (stubs/server): a small working replacement server written from the
// app's callers (wallpaper.api.WallPaperApi, app.network.TokenRefreshInterceptor and the web screens).
// It is no part of the app; tests start it in-process, or it runs alone through main().
package wallpaper.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import wallpaper.server.Store.DynamicPaperJ;
import wallpaper.server.Store.PicSeed;
import wallpaper.server.Store.StaticPicJ;
import wallpaper.server.Store.User;
import wallpaper.server.Store.VideoSeed;
import wallpaper.server.Store.VipPlan;

/**
 * Answers every call with the envelope {code, msg, data}; "0000" means success. A request whose
 * Bearer token is stale or unknown gets HTTP 403, which is what the app's interceptor refreshes on.
 */
public final class WallpaperServer {

    public static final int DEFAULT_PORT = 18080;

    private static final Pattern IMAGE = Pattern.compile("files/(img|icon)/([0-9a-fA-F]{6})\\.png");
    private static final Pattern VIDEO = Pattern.compile("files/video/(\\d+)\\.mp4");
    private static final Pattern HTML = Pattern.compile("html/(\\w+)\\.html");
    private static final Pattern APK = Pattern.compile("files/wallpaper-([\\w.]+)\\.apk");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private volatile Store store = new Store();
    private final Map<String, byte[]> images = new HashMap<>();
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private byte[] clip;

    /** An error answered inside the envelope (HTTP 200), or with another HTTP status when http != 200. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final int http;
        ApiError(String code, String msg) { this(code, msg, 200); }
        ApiError(String code, String msg, int http) { super(msg); this.code = code; this.http = http; }
    }

    /** port 0 picks any free port. */
    public WallpaperServer(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() {
        if (server != null) return;
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = WallpaperServer.class.getResourceAsStream("/wallpaper-server/clip.mp4")) {
            if (in == null) throw new IllegalStateException("class path lacks /wallpaper-server/clip.mp4");
            clip = in.readAllBytes();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** e.g. "http://127.0.0.1:18080/"; valid after start(). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Test hook: back to the seed data (users, records, tokens, switches, update info). */
    public void reset() {
        store = new Store();
    }

    /** Test hook: the switch config of app 10001, changed in place (e.g. addProperty("isShowAd", false)). */
    public JsonObject switches() {
        return store.seed.switches().get("10001");
    }

    /** Test hook: the user becomes a VIP of that plan (the app's vipType: 0 year, 3 month…) until 2099, or none with -1. */
    public void setVip(String userId, int vipType) {
        synchronized (store) {
            Store.User u = store.findUser(userId);
            u.vipType = vipType;
            u.expirationTime = vipType >= 0 ? "2099-12-31 23:59:59" : "";
        }
    }

    /** Test hook: the version public/updateVersion offers (seed: the app's own, 1.0.0 / 1). */
    public void setUpdate(String version, int versionCode) {
        synchronized (store) { store.update = new Store.UpdateSeed(version, versionCode, 0, store.update.message(), null); }
    }

    /** Test hook: every access token issued so far becomes stale (refresh tokens stay valid). */
    public void expireTokens() {
        synchronized (store) { store.accessTokens.clear(); }
    }

    /** Test hook: how many times public/refreshToken was called. */
    public int refreshCount() {
        synchronized (store) { return store.refreshCalls; }
    }

    /** Test hook: the feedback texts received, oldest first. */
    public List<String> feedbacks() {
        synchronized (store) { return new ArrayList<>(store.feedbacks); }
    }

    /**
     * Test hook: the static pictures become count pictures labelled labelName, ids 1..count, uploaded
     * by users 10001 and 10002 in turn, drawn in color (6 hex digits; anything else makes their image 404).
     */
    public void staticPics(int count, String labelName, String color) {
        synchronized (store) {
            store.pics.clear();
            for (long id = 1; id <= count; id++)
                store.pics.put(id, new PicSeed(id, "壁纸" + id, color, 10001 + (id + 1) % 2, "", labelName, 0));
        }
    }

    /** Test hook: a user's records by name (collectedPics, downloadedPics, setPics and the video ones). */
    public Map<String, List<Long>> records(String userId) {
        synchronized (store) {
            Store.User u = store.findUser(userId);
            return Map.of("collectedPics", new ArrayList<>(u.collectedPics), "downloadedPics", new ArrayList<>(u.downloadedPics),
                    "setPics", new ArrayList<>(u.setPics), "collectedVideos", new ArrayList<>(u.collectedVideos),
                    "downloadedVideos", new ArrayList<>(u.downloadedVideos), "setVideos", new ArrayList<>(u.setVideos));
        }
    }

    /** Test hook: count more videos of the sub-category vClass, copies of its first one under new ids and names. */
    public void addVideos(String vClass, int count) {
        synchronized (store) {
            VideoSeed v = store.videos.values().stream().filter(s -> s.vclassName().equals(vClass)).findFirst().orElseThrow();
            long id = java.util.Collections.max(store.videos.keySet());
            for (int i = 1; i <= count; i++) store.videos.put(id + i, new VideoSeed(id + i, v.name() + i, v.color(),
                    v.authorId(), v.typeId(), v.typeName(), vClass, v.addTime(), v.collectBase(), v.browBase(), v.useBase()));
        }
    }

    /** Test hook: one more tag of that type, its sub-categories vClass with grey icons. */
    public void addTag(int type, String name, String... vClass) {
        synchronized (store) {
            store.seed.tags().add(new Store.TagSeed(store.seed.tags().size() + 1, type, name, List.of(vClass),
                    java.util.Collections.nCopies(vClass.length, "808080"), name));
        }
    }

    /** Test hook: calls to path answer an error with msg (null: they succeed again). */
    public void fail(String path, String msg) {
        synchronized (store) { if (msg == null) store.failures.remove(path); else store.failures.put(path, msg); }
    }

    /** Test hook: whether the server still knows this user. */
    public boolean hasUser(String userId) {
        synchronized (store) { return store.findUser(userId) != null; }
    }

    /** Test hook: the pay order requests received (userId, payWay, vipType, appId), oldest first. */
    public List<Map<String, String>> orderRequests() {
        synchronized (store) { return new ArrayList<>(store.orderRequests); }
    }

    public static void main(String[] args) throws InterruptedException {
        WallpaperServer s = new WallpaperServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        s.start();
        System.out.println("Wallpaper stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") || path.startsWith("html/")) {
                serveFile(ex, path);
                return;
            }
            Object data;
            try {
                Map<String, String> p = params(ex);
                synchronized (store) { data = api(ex, path, p); }
            } catch (ApiError e) {
                JsonObject o = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
                send(ex, e.http, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject o = envelope("0000", "success", gson.toJsonTree(data));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = gson.toJson(envelope("500", String.valueOf(e), JsonNull.INSTANCE)).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=utf-8", b);
        }
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query parameters, then the body: a flat JSON object (values read as text) or a form. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, m);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException e) {
                throw new ApiError("400", "请求体不是合法的 JSON");
            }
        } else if (body.contains("=")) {
            parseForm(body, m);
        } else if (!body.isEmpty()) {
            throw new ApiError("400", "请求体既不是 JSON 也不是表单");
        }
        return m;
    }

    private static void parseForm(String text, Map<String, String> m) {
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** A text parameter, or null when absent, blank or the text "null" (what the app sends for a null). */
    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isBlank() || v.equals("null") ? null : v.trim();
    }

    private static String need(Map<String, String> p, String key) {
        String v = str(p, key);
        if (v == null) throw new ApiError("1003", "缺少参数 " + key);
        return v;
    }

    private static long num(Map<String, String> p, String key, long def) {
        String v = str(p, key);
        if (v == null) return def;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                throw new ApiError("1003", "参数 " + key + " 不是数字: " + v);
            }
        }
    }

    /** page/size as RequestPages sends them, else customPage/customSize. */
    private static int page(Map<String, String> p) {
        return (int) Math.max(1, num(p, "page", num(p, "customPage", 1)));
    }

    private static int size(Map<String, String> p) {
        long s = num(p, "size", num(p, "customSize", 20));
        return (int) (s < 1 ? 20 : Math.min(s, 100));
    }

    // ---- files and pages ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Matcher m;
        if ((m = IMAGE.matcher(path)).matches()) {
            boolean icon = m.group(1).equals("icon");
            String hex = m.group(2);
            byte[] png;
            synchronized (images) {
                png = images.computeIfAbsent(path.toLowerCase(), k -> solidPng(hex, icon ? 64 : 90, icon ? 64 : 160));
            }
            send(ex, 200, "image/png", png);
        } else if ((m = VIDEO.matcher(path)).matches() && known(Long.parseLong(m.group(1)))) {
            sendVideo(ex);
        } else if ((m = APK.matcher(path)).matches() && m.group(1).equals(store.update.version())) {
            // A placeholder package: the app only stores it and hands it to the installer.
            send(ex, 200, "application/vnd.android.package-archive",
                    ("placeholder package of version " + m.group(1)).getBytes(StandardCharsets.UTF_8));
        } else if ((m = HTML.matcher(path)).matches() && store.seed.pages().containsKey(m.group(1))) {
            Store.PageSeed page = store.seed.pages().get(m.group(1));
            StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                    .append(page.title()).append("</title></head>\n<body><h1>").append(page.title()).append("</h1>\n");
            for (String para : page.paragraphs()) b.append("<p>").append(para).append("</p>\n");
            b.append("</body></html>\n");
            send(ex, 200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean known(long videoId) {
        synchronized (store) { return store.videos.containsKey(videoId); }
    }

    private static byte[] solidPng(String hex, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode("#" + hex).getRGB();
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The one clip, with single byte ranges honoured (video players ask for them). */
    private void sendVideo(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (r == null || !r.matches() || (r.group(1).isEmpty() && r.group(2).isEmpty())) {
            send(ex, 200, "video/mp4", clip);
            return;
        }
        int n = clip.length;
        int from = r.group(1).isEmpty() ? Math.max(0, n - Integer.parseInt(r.group(2))) : Integer.parseInt(r.group(1));
        int to = r.group(1).isEmpty() || r.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Integer.parseInt(r.group(2)));
        if (from >= n || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
            send(ex, 416, "video/mp4", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
        send(ex, 206, "video/mp4", java.util.Arrays.copyOfRange(clip, from, to + 1));
    }

    // ---- the API ----

    private static final Map<String, String> METHODS = new HashMap<>();
    static {
        for (String get : new String[]{"public/getSwitch", "public/vipMember", "public/userAgreement"}) METHODS.put(get, "GET");
        for (String post : new String[]{"public/logout", "api/common/getVipList", "api/common/getHomeKeywords",
                "public/thirdLogin", "public/login", "api/user/unRegistAccount", "api/dynamic/getHomeDynamicPics",
                "api/static/getHomeStaticPics", "api/dynamic/getDynamicPics", "api/static/getStaticPics",
                "api/user/addCollectStaticPic", "api/user/getUserInfo", "api/user/getCollectStaticPics",
                "api/user/getDownLoadStaticPics", "api/user/addDownLoadStaticPic", "api/user/getDownLoadDynamic",
                "api/user/getMySettingsDynamic", "api/user/getMySettingsStaticPic", "api/user/addDownLoadDynamic",
                "api/user/addCollectDynamic", "api/static/getUserStaticPics", "api/dynamic/getUserDynamics",
                "api/user/addUserSettingsWallPaper", "api/user/getCollectDynamics", "public/updateVersion",
                "api/common/feedBack", "api/user/getPayOrderNo", "api/getTagTypes", "public/refreshToken"}) {
            METHODS.put(post, "POST");
        }
    }

    private Object api(HttpExchange ex, String path, Map<String, String> p) {
        String method = METHODS.get(path);
        if (method == null) throw new ApiError("404", "没有这个接口: " + path, 404);
        if (!method.equals(ex.getRequestMethod())) throw new ApiError("405", path + " 只接受 " + method, 405);
        if (store.failures.containsKey(path)) throw new ApiError("500", store.failures.get(path));
        String base = baseUrl();
        if (path.equals("public/refreshToken")) return refresh(p);

        // The app sends "Authorization: Bearer <token>" whenever it holds one.
        User caller = null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            Long id = store.accessTokens.get(token);
            if (id == null || (caller = store.users.get(id)) == null) throw new ApiError("403", "token 已失效", 403);
        }
        if (path.startsWith("api/user/")) {
            if (caller == null) throw new ApiError("401", "请先登录");
            String userId = need(p, "userId");
            if (!userId.equals(String.valueOf(caller.id))) throw new ApiError("401", "无权操作该用户");
        }

        switch (path) {
            case "public/getSwitch": {
                JsonObject sw = store.seed.switches().get(need(p, "appId"));
                if (sw == null) throw new ApiError("1005", "未知的 appId");
                return sw;
            }
            case "public/vipMember":
            case "public/userAgreement": {
                Map<String, String> texts = store.seed.texts().get(need(p, "appId"));
                if (texts == null) throw new ApiError("1005", "未知的 appId");
                return texts.get(path.equals("public/vipMember") ? "vipMember" : "userAgreement");
            }
            case "public/login": return login(p, base);
            case "public/thirdLogin": return thirdLogin(p, base, caller);
            case "public/logout": {
                User u = user(p);
                store.accessTokens.values().removeIf(id -> id == u.id);
                return store.view(u, base, "", "");
            }
            case "api/user/unRegistAccount": {
                store.deleteUser(user(p));
                return true;
            }
            case "api/user/getUserInfo": return store.view(user(p), base, "", "");
            case "api/common/getVipList": {
                user(p);
                return store.seed.vipPlans();
            }
            case "api/common/getHomeKeywords": {
                List<Store.HomeKeyWordJ> out = new ArrayList<>();
                List<String> words = store.seed.keywords();
                for (int i = 0; i < words.size(); i++) {
                    String w = words.get(i);
                    if (store.pics.values().stream().anyMatch(s -> Store.matches(w, s.name(), s.vclassName(), s.labelName())))
                        out.add(new Store.HomeKeyWordJ(i + 1, w));
                }
                return out;
            }
            case "api/getTagTypes": {
                List<Store.TagTypeJ> out = new ArrayList<>();
                for (Store.TagSeed t : store.seed.tags()) {
                    List<String> icons = new ArrayList<>();
                    for (String c : t.colors()) icons.add(base + "files/icon/" + c + ".png");
                    out.add(new Store.TagTypeJ(t.id(), t.type(), t.name(), String.join("、", t.vClass()),
                            String.join("、", icons), t.description()));
                }
                return out;
            }
            case "public/updateVersion": {
                Store.UpdateSeed u = store.update;
                long clientVersion = num(p, "version", 0);
                return new Store.UpgradeModelJ(u.version(), u.isForceUpgrade(), u.versionCode(),
                        base + "files/wallpaper-" + u.version() + ".apk", u.versionCode() > clientVersion ? 1 : 0,
                        u.message(), u.appStoreUrl());
            }
            case "api/static/getStaticPics": return Store.page(pics(p.get("keyWord"), viewer(p), base), page(p), size(p));
            case "api/static/getHomeStaticPics": {
                // One slice per keyword, so every keyword of a home row gets its own pictures.
                User v = viewer(p);
                String keyWords = str(p, "keyWord");
                LinkedHashSet<Long> seen = new LinkedHashSet<>();
                List<StaticPicJ> out = new ArrayList<>();
                for (String k : keyWords == null ? new String[]{""} : keyWords.split(","))
                    for (StaticPicJ s : Store.slice(pics(k, v, base), page(p), size(p)))
                        if (seen.add(s.id())) out.add(s);
                return out;
            }
            case "api/dynamic/getDynamicPics": return Store.page(videos(p.get("keyWord"), viewer(p), base), page(p), size(p));
            case "api/dynamic/getHomeDynamicPics": {
                List<DynamicPaperJ> all = videos(p.get("keyWord"), viewer(p), base);
                all.sort((a, b) -> Integer.compare(b.collectNumber(), a.collectNumber()));
                return Store.page(all, page(p), size(p));
            }
            case "api/static/getUserStaticPics": {
                User author = user(p), v = caller;
                List<StaticPicJ> out = new ArrayList<>();
                for (PicSeed s : store.pics.values()) if (s.authorId() == author.id) out.add(store.view(s, v, base));
                return Store.slice(out, page(p), size(p));
            }
            case "api/dynamic/getUserDynamics": {
                User author = user(p), v = caller;
                List<DynamicPaperJ> out = new ArrayList<>();
                for (VideoSeed s : store.videos.values()) if (s.authorId() == author.id) out.add(store.view(s, v, base));
                return Store.slice(out, page(p), size(p));
            }
            case "api/user/addCollectStaticPic": {
                // The app sends the state before the tap: isAdd 1 = collected now, so remove; else add.
                long id = pic(num(p, "staticPicId", -1)).id();
                if (num(p, "isAdd", 0) == 1) caller.collectedPics.remove(id); else caller.collectedPics.add(id);
                return true;
            }
            case "api/user/addCollectDynamic": {
                long id = video(num(p, "dynamicId", -1)).id();
                if (num(p, "isAdd", 0) == 1) caller.collectedVideos.remove(id); else caller.collectedVideos.add(id);
                return true;
            }
            case "api/user/addDownLoadStaticPic": {
                Store.record(caller.downloadedPics, pic(num(p, "picId", -1)).id());
                return true;
            }
            case "api/user/addDownLoadDynamic": {
                Store.record(caller.downloadedVideos, video(num(p, "picId", -1)).id());
                return true;
            }
            case "api/user/addUserSettingsWallPaper": {
                long s = num(p, "staticPicId", 0), d = num(p, "dynamicPicId", 0);
                if (s <= 0 && d <= 0) throw new ApiError("1003", "staticPicId 与 dynamicPicId 至少一个大于 0");
                if (s > 0) Store.record(caller.setPics, pic(s).id());
                if (d > 0) Store.record(caller.setVideos, video(d).id());
                return true;
            }
            case "api/user/getCollectStaticPics": return picList(new ArrayList<>(caller.collectedPics), caller, p, base, true);
            case "api/user/getDownLoadStaticPics": return picList(caller.downloadedPics, caller, p, base, false);
            case "api/user/getMySettingsStaticPic": return picList(caller.setPics, caller, p, base, false);
            case "api/user/getCollectDynamics": return videoList(new ArrayList<>(caller.collectedVideos), caller, p, base, true);
            case "api/user/getDownLoadDynamic": return videoList(caller.downloadedVideos, caller, p, base, false);
            case "api/user/getMySettingsDynamic": return videoList(caller.setVideos, caller, p, base, false);
            case "api/common/feedBack": {
                String content = need(p, "content");
                store.feedbacks.add(content);
                return true;
            }
            case "api/user/getPayOrderNo": {
                store.orderRequests.add(p);
                int payWay = (int) num(p, "payWay", 0);
                if (payWay != 1 && payWay != 2) throw new ApiError("1003", "payWay 只能是 1（微信）或 2（支付宝）");
                int vipType = (int) num(p, "vipType", 0);
                VipPlan plan = store.seed.vipPlans().stream().filter(v -> v.vipType() == vipType).findFirst()
                        .orElseThrow(() -> new ApiError("1004", "没有这个会员套餐: " + vipType));
                // Both payWay values get the same WeChat-style fields from this stub. Alipay's app
                // payment instead expects a signed order string.
                return store.order(plan, payWay);
            }
            default: throw new ApiError("404", "没有这个接口: " + path, 404);
        }
    }

    /** Body {"refreshToken": r} as TokenRefreshInterceptor sends it; answers a fresh access token under data.refreshToken. */
    private Object refresh(Map<String, String> p) {
        store.refreshCalls++;
        String r = need(p, "refreshToken");
        Long id = store.refreshTokens.get(r);
        User u = id == null ? null : store.users.get(id);
        if (u == null) throw new ApiError("401", "refreshToken 无效，请重新登录");
        return new Store.RefreshJ(store.issueAccess(u));
    }

    /** username+password (unknown name registers), phoneNumber, or nothing: a guest bound to the device. */
    private Object login(Map<String, String> p, String base) {
        String name = str(p, "username"), password = str(p, "password"), phone = str(p, "phoneNumber");
        User u;
        if (name != null || password != null) {
            if (name == null || password == null) throw new ApiError("1003", "用户名和密码都不能为空");
            u = store.findBy(x -> name.equals(x.username));
            if (u != null && !password.equals(u.password)) throw new ApiError("1002", "密码错误");
            if (u == null) {
                u = store.newUser();
                u.username = name;
                u.nickName = name;
                u.password = password;
            }
        } else if (phone != null) {
            if (!phone.matches("\\+?\\d{5,15}")) throw new ApiError("1003", "手机号格式不对");
            u = store.findBy(x -> phone.equals(x.phone));
            if (u == null) {
                u = store.newUser();
                u.phone = phone;
            }
        } else {
            String device = str(p, "androidId") == null && str(p, "deviceSerial") == null ? null
                    : p.get("androidId") + "/" + p.get("deviceSerial");
            u = device == null ? null : store.findBy(x -> device.equals(x.device));
            if (u == null) {
                u = store.newUser();
                u.device = device;
            }
        }
        u.loginWay = (int) num(p, "loginWay", 0);
        return signIn(u, base);
    }

    /**
     * A known wechatUid signs its user in. Otherwise the uid is bound to the user named by userId when
     * the request carries that user's token (the app's guest account), or to a new user.
     */
    private Object thirdLogin(Map<String, String> p, String base, User caller) {
        String uid = need(p, "wechatUid");
        User u = store.findBy(x -> uid.equals(x.wechatUid));
        if (u == null) {
            User given = store.findUser(str(p, "userId"));
            u = given != null && given == caller && given.wechatUid == null ? given : store.newUser();
            u.wechatUid = uid;
        }
        if (str(p, "nickName") != null) u.nickName = str(p, "nickName");
        if (str(p, "headImg") != null) u.headImg = str(p, "headImg");
        u.loginWay = (int) num(p, "loginWay", 3);
        return signIn(u, base);
    }

    private Object signIn(User u, String base) {
        String refresh = store.newToken("rt-");
        store.refreshTokens.put(refresh, u.id);
        return store.view(u, base, store.issueAccess(u), refresh);
    }

    private User user(Map<String, String> p) {
        User u = store.findUser(need(p, "userId"));
        if (u == null) throw new ApiError("1001", "用户不存在");
        return u;
    }

    /** The user whose collect marks a listing shows: the userId sent, if known. */
    private User viewer(Map<String, String> p) {
        return store.findUser(str(p, "userId"));
    }

    private PicSeed pic(long id) {
        PicSeed s = store.pics.get(id);
        if (s == null) throw new ApiError("1004", "没有这张壁纸: " + id);
        return s;
    }

    private VideoSeed video(long id) {
        VideoSeed s = store.videos.get(id);
        if (s == null) throw new ApiError("1004", "没有这个动态壁纸: " + id);
        return s;
    }

    private List<StaticPicJ> pics(String keyWord, User viewer, String base) {
        List<StaticPicJ> out = new ArrayList<>();
        for (PicSeed s : store.pics.values())
            if (Store.matches(keyWord, s.name(), s.vclassName(), s.labelName())) out.add(store.view(s, viewer, base));
        return out;
    }

    private List<DynamicPaperJ> videos(String keyWord, User viewer, String base) {
        List<DynamicPaperJ> out = new ArrayList<>();
        for (VideoSeed s : store.videos.values())
            if (Store.matches(keyWord, s.name(), s.vclassName(), s.typeName())) out.add(store.view(s, viewer, base));
        return out;
    }

    /** Collections list the latest first; records are already kept latest first. */
    private List<StaticPicJ> picList(List<Long> ids, User u, Map<String, String> p, String base, boolean reverse) {
        List<StaticPicJ> out = new ArrayList<>();
        for (Long id : ids) if (store.pics.containsKey(id)) out.add(reverse ? 0 : out.size(), store.view(store.pics.get(id), u, base));
        return Store.slice(out, page(p), size(p));
    }

    private List<DynamicPaperJ> videoList(List<Long> ids, User u, Map<String, String> p, String base, boolean reverse) {
        List<DynamicPaperJ> out = new ArrayList<>();
        for (Long id : ids) if (store.videos.containsKey(id)) out.add(reverse ? 0 : out.size(), store.view(store.videos.get(id), u, base));
        return Store.slice(out, page(p), size(p));
    }
}
