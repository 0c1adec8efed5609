/*
 * Stand-in for the app's backend server (the json/*.aspx endpoints of ApiService, the IP lookup
 * page and the Qiniu upload host), which cannot be had here. Written from the app's calls only:
 * real in-memory state (users, gold and cash entries, tasks, ad-view records, uploads), seeded
 * from the class path resource backend/seed.json.
 *
 * Protocol: POST /json/<name>.aspx with every value in the URL query; answers
 * {"result":1,"msg":"...","data":...}, or result 0 with a message. Also GET /img?w=&h= (PNG),
 * GET /page/... (HTML), GET /ip (caller's address), POST /upload (multipart), GET /file/<key>.
 *
 * Start alone (default port 8080; the app reads -Dbackend.url=http://127.0.0.1:8080/):
 *   mvn -q compile exec:java -Dexec.args=8080      (from the project directory, as the README says)
 * or: java -cp <classes>:stubs/resources:<gson.jar> backend.StubBackend 8080
 * In-process: StubBackend b = StubBackend.start(0); b.url(); ... b.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/** The backend stand-in: an HttpServer on 127.0.0.1 with the app's endpoints and its state. */
public class StubBackend {
    private static final int PAGE_SIZE = 10;

    /** One user, as the tests may read it. */
    public static class User {
        public final String customId;
        public String name, img, phone, openid, clientId;
        public int jinbi;
        public BigDecimal money = new BigDecimal("0.00");
        /** appId -> ShZt ("1" under review, "2" done, "3" rejected); appId -> screenshot URL. */
        public final Map<String, String> taskStatus = new LinkedHashMap<>(), taskImages = new LinkedHashMap<>();
        /** Ids of the news whose reading reward was claimed. */
        public final Set<String> readNews = new LinkedHashSet<>();
        public final List<Entry> goldEntries = new ArrayList<>(), moneyEntries = new ArrayList<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<AdRecord> adRecords = new ArrayList<>();

        User(String customId) {
            this.customId = customId;
        }
    }

    /** A gold or cash entry, sent as GoldDetail; zt "1" income, "2" spending. */
    public static class Entry {
        public String img, memo, pudate, zt, jinbi, money;
    }

    /** A withdrawal, sent as WithDraw; account and realName are not sent. */
    public static class Withdrawal {
        public String name, pudate, money, zt;
        public transient String account, realName;
    }

    /** An ad view: started by addTjS, ended by addTjE (end stays 0 until then). */
    public static class AdRecord {
        public String fId, ggId, ip, customId;
        public long start, end;
    }

    /** A failed call: its message is sent with result 0. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject seed;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Function<Map<String, String>, Object>> calls = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> byPhone = new HashMap<>(), byOpenid = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sentCodes = new HashMap<>();
    private final Map<String, AdRecord> records = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String version;

    private StubBackend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = StubBackend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("backend/seed.json is not on the class path");
            }
            String text = new String(Media.readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            seed = new JsonParser().parse(text).getAsJsonObject();
        }
        version = seed.getAsJsonObject("version").get("hao").getAsString();
        register();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free one). */
    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public static void main(String[] args) throws Exception {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubBackend listening on " + b.url());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:<port>/", with the trailing slash. */
    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- read-only-ish access for tests ----

    /** The user with that id, or null. */
    public synchronized User user(String customId) {
        return customId == null ? null : users.get(customId);
    }

    /** The last code "sent" by SMS to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return sentCodes.get(phone);
    }

    /** Sets the version number hao that banben answers. */
    public synchronized void setVersion(String hao) {
        version = hao;
    }

    /** Gives the user gold (without a gold entry). */
    public synchronized void addGold(String customId, int gold) {
        me(customId).jinbi += gold;
    }

    /** The bytes uploaded under that key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- endpoints ----

    private void register() {
        calls.put("phoneYzm", q -> {
            String phone = must(q, "phone", "请输入手机号");
            if (!phone.matches("\\d{5,15}")) {
                throw new Fail("手机号格式错误");
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(phone, code);
            sentCodes.put(phone, code);
            System.out.println("[StubBackend] SMS to " + phone + ": 验证码 " + code);
            return null;
        });
        calls.put("phoneLogin", q -> {
            String phone = must(q, "phone", "请输入手机号");
            if (codes.get(phone) == null || !codes.get(phone).equals(q.get("yzm"))) {
                throw new Fail("验证码错误");
            }
            codes.remove(phone);
            User u = login(byPhone, phone, "用户" + phone.substring(phone.length() - 4), null, q.get("clientId"));
            u.phone = phone;
            return map("customId", u.customId);
        });
        calls.put("wxLogin", q -> {
            String openid = must(q, "openid", "微信授权失败");
            String name = q.get("name");
            User u = login(byOpenid, openid, empty(name) ? "微信用户" : name, q.get("imgUrl"), q.get("clientId"));
            u.openid = openid;
            return map("customId", u.customId);
        });
        calls.put("my", q -> {
            User u = me(q.get("customId"));
            return map("name", u.name, "img", u.img, "jinbi", String.valueOf(u.jinbi), "money", u.money.toPlainString());
        });
        calls.put("editName", q -> {
            User u = me(q.get("customId"));
            u.name = must(q, "name", "昵称不能为空").trim();
            return null;
        });
        calls.put("editImg", q -> {
            User u = me(q.get("customId"));
            u.img = must(q, "img", "头像不能为空");
            return null;
        });
        calls.put("banben", q -> {
            JsonObject v = seed.getAsJsonObject("version").deepCopy();
            v.addProperty("hao", version);
            return v;
        });
        calls.put("index", q -> {
            me(q.get("customId"));
            List<Object> apps = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("apps")) {
                JsonObject a = e.getAsJsonObject();
                apps.add(map("appId", s(a, "appId"), "name", s(a, "name"), "title", s(a, "title"),
                        "money", s(a, "money"), "img", s(a, "img")));
            }
            JsonObject ads = seed.getAsJsonObject("ads");
            return map("GgMemo1", ads.get("banner1"), "GgMemo2", ads.get("banner2"), "AppLIst", apps,
                    "AppZt", s(seed, "appZt"), "NewsZt", s(seed, "newsZt"));
        });
        calls.put("appDetails", q -> {
            User u = me(q.get("customId"));
            JsonObject a = find("apps", "appId", q.get("appId"), "应用不存在");
            return map("GgMemo", seed.getAsJsonObject("ads").get("app"), "Img", s(a, "img"), "Img2", s(a, "img2"),
                    "Money", s(a, "money"), "Name", s(a, "name"), "ShZt", status(u, s(a, "appId")),
                    "SuccessLv", s(a, "successLv"), "Url", s(a, "url"));
        });
        calls.put("tjApp", q -> {
            User u = me(q.get("customId"));
            String appId = s(find("apps", "appId", q.get("appId"), "应用不存在"), "appId");
            String img = must(q, "img", "请上传截图");
            if (status(u, appId).equals("1") || status(u, appId).equals("2")) {
                throw new Fail(status(u, appId).equals("1") ? "任务正在审核中" : "任务已完成");
            }
            u.taskImages.put(appId, img);
            u.taskStatus.put(appId, "1");
            return null;
        });
        calls.put("getNews", q -> {
            me(q.get("customId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.remove("gold");
                list.add(n);
            }
            return page(list, q.get("page"), false);
        });
        calls.put("addJinBi", q -> {
            User u = me(q.get("customId"));
            JsonObject n = find("news", "id", q.get("id"), "新闻不存在");
            int gold = n.get("gold").getAsInt();
            if (!"1".equals(s(n, "quZt")) || gold <= 0) {
                throw new Fail("该新闻没有阅读奖励");
            }
            if (!u.readNews.add(s(n, "id"))) {
                throw new Fail("已经领取过该新闻的奖励");
            }
            u.jinbi += gold;
            u.goldEntries.add(entry("阅读新闻奖励", "1", String.valueOf(gold), null));
            return map("jinbi", String.valueOf(gold));
        });
        calls.put("Ip138", q -> map("url", base + "ip"));
        calls.put("addTjS", q -> {
            User u = me(q.get("customId"));
            String ggId = q.get("ggId");
            if (!isAd(ggId)) {
                throw new Fail("广告不存在");
            }
            AdRecord r = new AdRecord();
            r.fId = "F" + (records.size() + 1);
            r.ggId = ggId;
            r.ip = must(q, "ip", "缺少IP");
            r.customId = u.customId;
            r.start = System.currentTimeMillis();
            records.put(r.fId, r);
            u.adRecords.add(r);
            return map("fId", r.fId);
        });
        calls.put("addTjE", q -> {
            User u = me(q.get("customId"));
            AdRecord r = records.get(q.get("fId"));
            if (r == null || !r.customId.equals(u.customId)) {
                throw new Fail("记录不存在");
            }
            if (r.end != 0) {
                throw new Fail("记录已结束");
            }
            r.end = Math.max(System.currentTimeMillis(), r.start);
            return null;
        });
        calls.put("getDuiHuan", q -> map("list", seed.getAsJsonArray("exchange")));
        calls.put("addDuiHuan", q -> {
            User u = me(q.get("customId"));
            JsonObject o = find("exchange", "id", q.get("id"), "兑换项不存在");
            int cost = o.get("jinbi").getAsInt();
            BigDecimal cash = new BigDecimal(s(o, "money")).setScale(2, RoundingMode.HALF_UP);
            if (u.jinbi < cost) {
                throw new Fail("金币不足");
            }
            u.jinbi -= cost;
            u.money = u.money.add(cash);
            u.goldEntries.add(entry("兑换现金", "2", String.valueOf(cost), null));
            u.moneyEntries.add(entry("金币兑换", "1", null, cash.toPlainString()));
            return null;
        });
        calls.put("getJInbi", q -> page(me(q.get("customId")).goldEntries, q.get("page"), true));
        calls.put("getMoney", q -> page(me(q.get("customId")).moneyEntries, q.get("page"), true));
        calls.put("getTiXian", q -> page(me(q.get("customId")).withdrawals, q.get("page"), true));
        calls.put("addTx", q -> {
            User u = me(q.get("customId"));
            String account = must(q, "code", "请填写支付宝账号");
            String realName = must(q, "name", "请填写姓名");
            BigDecimal amount;
            try {
                amount = new BigDecimal(must(q, "money", "余额不足").trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new Fail("余额不足");
            }
            if (amount.signum() <= 0 || amount.compareTo(u.money) > 0) {
                throw new Fail("余额不足");
            }
            u.money = u.money.subtract(amount);
            Withdrawal w = new Withdrawal();
            w.name = "提现到支付宝 " + account;
            w.pudate = now();
            w.money = amount.toPlainString();
            w.zt = "1";
            w.account = account;
            w.realName = realName;
            u.withdrawals.add(w);
            u.moneyEntries.add(entry("支付宝提现", "2", null, amount.toPlainString()));
            return null;
        });
        calls.put("qiniu", q -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            return map("token", token);
        });
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean post = "POST".equals(ex.getRequestMethod());
            if (path.startsWith("/json/") && path.endsWith(".aspx") && post) {
                String name = path.substring(6, path.length() - 5);
                String body = calls.containsKey(name) ? call(name, q) : null;
                send(ex, body == null ? 404 : 200, "application/json; charset=utf-8",
                        body == null ? "{\"result\":0,\"msg\":\"接口不存在\"}" : body);
            } else if (path.equals("/img")) {
                send(ex, 200, "image/png", Media.png(size(q.get("w")), size(q.get("h"))));
            } else if (path.equals("/ip")) {
                send(ex, 200, "text/plain; charset=utf-8", ex.getRemoteAddress().getAddress().getHostAddress());
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8", Media.page(pageTitle(path.substring(6))));
            } else if (path.equals("/upload") && post) {
                upload(ex);
            } else if (path.startsWith("/file/") && file(path.substring(6)) != null) {
                byte[] b = file(path.substring(6));
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
                send(ex, 200, type == null ? "application/octet-stream" : type, b);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "error: " + e);
        }
    }

    private synchronized String call(String name, Map<String, String> q) {
        JsonObject out = new JsonObject();
        try {
            Object data = calls.get(name).apply(q);
            out.addProperty("result", 1);
            out.addProperty("msg", "成功");
            out.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("result", 0);
            out.addProperty("msg", f.getMessage());
        }
        return out.toString();
    }

    private void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = Media.multipart(Media.readAll(ex.getRequestBody()),
                ex.getRequestHeaders().getFirst("Content-Type"));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        byte[] data = parts.get("file");
        synchronized (this) {
            // A token is accepted only if the qiniu call issued it during this run of the stub,
            // whereas Qiniu's upload host verifies a signed upload token.
            if (token == null || !tokens.contains(token)) {
                send(ex, 401, "application/json", "{\"error\":\"bad token\"}");
                return;
            }
            if (data == null) {
                send(ex, 400, "application/json", "{\"error\":\"file is missing\"}");
                return;
            }
            // Without a key, this stub names the file up<count>_<random hex>, while Qiniu names
            // such an upload by its content hash.
            if (key.isEmpty()) {
                key = "up" + (files.size() + 1) + "_" + Integer.toHexString(random.nextInt());
            }
            files.put(key, data);
        }
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        // The hash here is the hex of Arrays.hashCode over the bytes, not the content etag that
        // Qiniu returns.
        out.addProperty("hash", Integer.toHexString(Arrays.hashCode(data)));
        send(ex, 200, "application/json", out.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    // ---- helpers ----

    private User me(String customId) {
        User u = empty(customId) ? null : users.get(customId);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private User login(Map<String, String> index, String key, String name, String img, String clientId) {
        User u = users.get(index.get(key));
        if (u == null) {
            u = new User(String.valueOf(10001 + users.size()));
            u.name = name;
            u.img = empty(img) ? base + "img?w=120&h=120" : img;
            users.put(u.customId, u);
            index.put(key, u.customId);
        }
        if (!empty(clientId)) {
            u.clientId = clientId;
        }
        return u;
    }

    private Entry entry(String memo, String zt, String jinbi, String money) {
        Entry e = new Entry();
        e.img = base + "img?w=80&h=80";
        e.memo = memo;
        e.pudate = now();
        e.zt = zt;
        e.jinbi = jinbi;
        e.money = money;
        return e;
    }

    private static String status(User u, String appId) {
        return u.taskStatus.getOrDefault(appId, "");
    }

    private boolean isAd(String id) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ads").entrySet()) {
            if (s(e.getValue().getAsJsonObject(), "id").equals(id)) {
                return true;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            if (s(e.getAsJsonObject(), "id").equals(id) && s(e.getAsJsonObject(), "type").equals("2")) {
                return true;
            }
        }
        return false;
    }

    /** The seed object of that array whose key equals value, or a failure with msg. */
    private JsonObject find(String array, String key, String value, String msg) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(msg);
    }

    private String pageTitle(String path) {
        String[] p = path.split("/");
        try {
            if (p.length == 2 && p[0].equals("news")) {
                return s(find("news", "id", p[1], ""), "title");
            } else if (p.length == 2 && p[0].equals("app")) {
                return s(find("apps", "appId", p[1], ""), "name");
            } else if (p.length == 2 && p[0].equals("ad")) {
                return isAd(p[1]) ? "广告 " + p[1] : "广告";
            }
        } catch (Fail ignored) {
            // unknown id: a plain page
        }
        return "看资讯赚金币";
    }

    /** One page (1-based, size 10) of the list; empty past the end. */
    private static Map<String, Object> page(List<?> all, String page, boolean newestFirst) {
        int p;
        try {
            p = empty(page) ? 1 : Integer.parseInt(page.trim());
        } catch (NumberFormatException e) {
            throw new Fail("页码错误");
        }
        List<Object> list = new ArrayList<>(all);
        if (newestFirst) {
            Collections.reverse(list);
        }
        int from = Math.min(Math.max(p - 1, 0) * PAGE_SIZE, list.size());
        return map("list", new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size()))));
    }

    private static int size(String v) {
        try {
            return Math.min(Math.max(Integer.parseInt(v), 1), 1600);
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private static String must(Map<String, String> q, String key, String msg) {
        if (empty(q.get(key))) {
            throw new Fail(msg);
        }
        return q.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
