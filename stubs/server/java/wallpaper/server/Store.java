// Stand-in for the app's backend (stubs/server): the in-memory state of the replacement server,
// seeded from /wallpaper-server/data.json. It is no part of the app.
package wallpaper.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Users, tokens, pictures and per-user records. Callers hold the lock (the server synchronizes on it). */
final class Store {

    // ---- seed shapes, as data.json spells them ----
    record UserSeed(long id, String username, String password, String nickName, String color,
                    int vipType, String rechargeTime, String expirationTime) {}
    record TagSeed(long id, int type, String name, List<String> vClass, List<String> colors, String description) {}
    record PicSeed(long id, String name, String color, long authorId, String vclassName, String labelName,
                   int collectBase) {}
    record VideoSeed(long id, String name, String color, long authorId, int typeId, String typeName,
                     String vclassName, String addTime, int collectBase, int browBase, int useBase) {}
    record VipPlan(int vipType, double price, String vipName, String orgPriceDesc) {}
    record UpdateSeed(String version, int versionCode, int isForceUpgrade, String message, String appStoreUrl) {}
    record PageSeed(String title, List<String> paragraphs) {}
    record PaySeed(String appId, String partnerId) {}
    record Seed(List<UserSeed> users, List<TagSeed> tags, List<PicSeed> staticPics, List<VideoSeed> dynamicPapers,
                List<VipPlan> vipPlans, Map<String, Map<String, String>> texts, Map<String, JsonObject> switches,
                UpdateSeed update, List<String> keywords, PaySeed payment, Map<String, PageSeed> pages) {}

    // ---- answer shapes, field by field as the app's entity classes read them ----
    record WallUserJ(String username, String nickName, String userId, String token, String refreshToken,
                     boolean isVip, String rechargeTime, String expirationTime, int vipType, int lastVipTimes,
                     int loginWay, String phoneNumber, String headImg, String wechatUid, boolean isBuyVipTimes) {}
    record StaticPicJ(long id, String img, String name, int userManagementId, String headImg, long userId,
                      String nickName, int isCollect, String vclassName, String labelName, int collectNumber) {}
    record DynamicPaperJ(long id, String addTime, String img, String name, String url, int collectNumber,
                         int isCollect, String videoID, long userId, String headImg, String nickName, int typeId,
                         String vclassName, String typeName, int realBrowNumber, int realUseNumber) {}
    record TagTypeJ(long id, int type, String name, String vClass, String image2, String description) {}
    record HomeKeyWordJ(long id, String name) {}
    record UpgradeModelJ(String version, int isForceUpgrade, int versionCode, String downloadUrl, int isShow,
                         String message, String appStoreUrl) {}
    record PayOrderJ(String orderNo, int vipType, String vipName, double price, String appId, String partnerid,
                     String prepay_id, String packageValue, String nonceStr, String timeStamp, String sign) {}
    record PageJ<T>(int pageSize, int totalPages, List<T> result) {}
    record RefreshJ(String refreshToken) {}

    static final class User {
        final long id;
        String username, password, nickName, phone, wechatUid, headImg, device;
        String rechargeTime = "", expirationTime = "";
        int loginWay, vipType;
        final Set<Long> collectedPics = new LinkedHashSet<>(), collectedVideos = new LinkedHashSet<>();
        final List<Long> downloadedPics = new ArrayList<>(), downloadedVideos = new ArrayList<>();
        final List<Long> setPics = new ArrayList<>(), setVideos = new ArrayList<>();
        User(long id) { this.id = id; }
    }

    final Seed seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, PicSeed> pics = new LinkedHashMap<>();
    final Map<Long, VideoSeed> videos = new LinkedHashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>();   // access token -> user id
    final Map<String, Long> refreshTokens = new HashMap<>();  // refresh token -> user id
    final List<String> feedbacks = new ArrayList<>();
    final Map<String, String> failures = new HashMap<>();       // path -> error message (test hook)
    final List<PayOrderJ> orders = new ArrayList<>();
    UpdateSeed update;
    final List<Map<String, String>> orderRequests = new ArrayList<>();
    int refreshCalls;
    private long nextUserId = 20001, orderSeq;
    private final SecureRandom random = new SecureRandom();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/wallpaper-server/data.json")) {
            if (in == null) throw new IllegalStateException("class path lacks /wallpaper-server/data.json");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (UserSeed s : seed.users()) {
            User u = new User(s.id());
            u.username = s.username();
            u.password = s.password();
            u.nickName = s.nickName();
            u.headImg = "files/icon/" + s.color() + ".png";
            u.vipType = s.vipType();
            if (s.rechargeTime() != null) u.rechargeTime = s.rechargeTime();
            if (s.expirationTime() != null) u.expirationTime = s.expirationTime();
            users.put(u.id, u);
        }
        update = seed.update();
        seed.staticPics().forEach(p -> pics.put(p.id(), p));
        seed.dynamicPapers().forEach(v -> videos.put(v.id(), v));
    }

    // ---- users and tokens ----

    User newUser() {
        User u = new User(nextUserId++);
        u.username = "user" + u.id;
        u.nickName = "用户" + u.id;
        u.headImg = "files/icon/" + String.format("%06x", (int) (u.id * 2654435761L) & 0xffffff) + ".png";
        users.put(u.id, u);
        return u;
    }

    User findUser(String id) {
        if (id == null) return null;
        try {
            return users.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User findBy(java.util.function.Predicate<User> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    String newToken(String prefix) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return prefix + HexFormat.of().formatHex(b);
    }

    String issueAccess(User u) {
        String t = newToken("at-");
        accessTokens.put(t, u.id);
        return t;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        accessTokens.values().removeIf(id -> id == u.id);
        refreshTokens.values().removeIf(id -> id == u.id);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    boolean isVip(User u) {
        return u.vipType >= 0 && u.expirationTime.compareTo(now()) > 0;
    }

    /** token and refreshToken are filled only by the calls that sign in; others send "". No running plan is vipType -1 (the app's "no member"). */
    WallUserJ view(User u, String base, String token, String refresh) {
        return new WallUserJ(u.username, u.nickName, String.valueOf(u.id), token, refresh, isVip(u),
                u.rechargeTime, u.expirationTime, isVip(u) ? u.vipType : -1, 0, u.loginWay, u.phone == null ? "" : u.phone,
                url(base, u.headImg), u.wechatUid, false);
    }

    // ---- pictures ----

    static String url(String base, String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    /** A keyword list ("a,b") matches an item when any keyword occurs in one of its texts; empty matches all. */
    static boolean matches(String keyWords, String... texts) {
        if (keyWords == null || keyWords.isBlank()) return true;
        for (String k : keyWords.split(",")) {
            String key = k.trim().toLowerCase(Locale.ROOT);
            if (key.isEmpty()) continue;
            for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }

    int collectors(long id, boolean video) {
        int n = 0;
        for (User u : users.values()) if ((video ? u.collectedVideos : u.collectedPics).contains(id)) n++;
        return n;
    }

    StaticPicJ view(PicSeed p, User viewer, String base) {
        User a = users.get(p.authorId());
        return new StaticPicJ(p.id(), base + "files/img/" + p.color() + ".png", p.name(), 0,
                a == null ? "" : url(base, a.headImg), p.authorId(), a == null ? "" : a.nickName,
                viewer != null && viewer.collectedPics.contains(p.id()) ? 1 : 0, p.vclassName(), p.labelName(),
                p.collectBase() + collectors(p.id(), false));
    }

    DynamicPaperJ view(VideoSeed v, User viewer, String base) {
        User a = users.get(v.authorId());
        int uses = 0;
        for (User u : users.values()) uses += (int) u.setVideos.stream().filter(id -> id == v.id()).count();
        return new DynamicPaperJ(v.id(), v.addTime(), base + "files/img/" + v.color() + ".png", v.name(),
                base + "files/video/" + v.id() + ".mp4", v.collectBase() + collectors(v.id(), true),
                viewer != null && viewer.collectedVideos.contains(v.id()) ? 1 : 0, "v" + v.id(), v.authorId(),
                a == null ? "" : url(base, a.headImg), a == null ? "" : a.nickName, v.typeId(), v.vclassName(),
                v.typeName(), v.browBase(), v.useBase() + uses);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> PageJ<T> page(List<T> all, int page, int size) {
        return new PageJ<>(size, (all.size() + size - 1) / size, slice(all, page, size));
    }

    /** Most recent first, each id once. */
    static void record(List<Long> list, long id) {
        list.remove(id);
        list.add(0, id);
    }

    // ---- orders ----

    PayOrderJ order(VipPlan plan, int payWay) {
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
        String orderNo = "WP" + stamp + String.format("%04d", ++orderSeq) + payWay;
        String nonce = newToken("").substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // A real prepay_id is issued by WeChat Pay's order API for a merchant order; this stub
        // makes it from random hex and never contacts WeChat Pay.
        String prepay = "prepay-" + newToken("").substring(0, 20);
        String sign;
        try {
            String text = String.join("&", seed.payment().appId(), seed.payment().partnerId(), prepay,
                    "Sign=WXPay", nonce, ts, orderNo);
            // WeChat Pay signs the app-payment fields with the merchant's secret key. This stub
            // instead takes an unkeyed SHA-256 digest of the joined values, including the order
            // number, and keeps its first 32 hex digits, so the payment SDK would not accept the
            // result.
            sign = HexFormat.of().withUpperCase().formatHex(java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        PayOrderJ o = new PayOrderJ(orderNo, plan.vipType(), plan.vipName(), plan.price(), seed.payment().appId(),
                seed.payment().partnerId(), prepay, "Sign=WXPay", nonce, ts, sign);
        orders.add(o);
        return o;
    }
}
