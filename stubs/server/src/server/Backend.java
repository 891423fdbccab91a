// Part of the stand-in for the app's backend (stubs/server), which the app reaches through the
// config URL (<url>/config?id_data=...) and the "ah" base (the config's "ahnew" = url()).
// One JDK HttpServer on 127.0.0.1 keeping everything in memory, optionally seeded from a JSON file.
// Protocol (shared/notes/api.md §2): config is a GET answered with ciphertext; every other call
// is a POST of {"data":"<ciphertext>"} answered with the reply JSON encrypted under the same key,
// with the app's own cipher (ApiClient.encrypt / decrypt).
// A new operation is one handler method (JsonObject request -> JsonObject reply) registered with
// post(path, handler) in the constructor; user(req) checks the caller's auth token.
package server;

import api.ApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public final class Backend {
    /** The religion status every login answers, which the app stores and prefixes to every key. */
    public static final String RELIGION = "";
    /** Key K1: login and most calls. */
    public static final String KEY = RELIGION + "id.app.taarufnikah";
    /** Key K8 (bills list): the API base "ah" (this server's url()) + K1. */
    static final String BASE_KEY = "<url>" + KEY;
    /** Key K6 (bill creation): the caller's FCM token + K1; tried for every user's stored token. */
    static final String FIRE_KEY = "<fireid>" + KEY;
    /** Key K5: the config answer. */
    public static final String CONFIG_KEY = RELIGION + "CONFIG_KEY_SUFFIX_PLACEHOLDER";
    /** Every key SplashActivity reads with getString; NUMERIC ones go through Integer.parseInt. */
    static final List<String> CONFIG_KEYS = List.of("a", "ahtml", "b", "c", "d", "e", "f", "g", "h",
            "i", "j", "k", "l", "m", "n", "o", "q", "bc", "r", "s", "t", "u", "v", "w", "x", "y", "z",
            "ahnew", "at", "au", "ainew", "as", "aj", "ak", "aa", "ab", "ap", "st", "aq", "ar", "ac",
            "ad", "ae", "af", "ao", "al", "am", "an", "ag", "av", "bbaaa", "bb", "ax", "ay", "az", "bf",
            "ba", "be", "bg", "bh");
    static final List<String> NUMERIC = List.of("q", "bc", "r", "s", "t", "v", "w", "x", "y", "z",
            "aa", "ab", "ar", "bg", "bh");

    /** A POST operation: decrypted request in, reply out (run under the Backend's lock). */
    public interface Handler { JsonObject handle(JsonObject req) throws Exception; }
    /** A GET resource: query parameters in, response written to the exchange. */
    interface Getter { void handle(HttpExchange ex, Map<String, String> query) throws IOException; }
    private record Route(String key, Handler handler) {}

    private final Map<String, Route> posts = new HashMap<>();
    private final Map<String, Getter> gets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    // ---- data (in memory) ----
    /** The whole seed file, for later tables (articles, ...). */
    final JsonObject seed;
    /** Config values as strings, before the address overrides of configJson(). */
    final JsonObject config = new JsonObject();
    /** iduser -> stored user: the profile fields (ProfileJSON names) plus "password". */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** Store: the packages on sale (seed "paket": id, harga, koin, tipe, stok, pembayaran, keterangan). */
    final JsonArray packages = new JsonArray();
    /** Store: every bill made (BillFragment's fields plus id_user, produk_id); status "0" waiting, "1" paid. */
    final List<JsonObject> bills = new ArrayList<>();
    /** Relations, the pairs who may talk: see the chat block below for their fields. */
    final List<JsonObject> relations = new ArrayList<>();

    public Backend(Path seedFile) {
        try {
            seed = seedFile == null ? new JsonObject()
                    : JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject c = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (String k : c.keySet()) config.addProperty(k, str(c, k));
        for (String k : CONFIG_KEYS) {
            boolean num = NUMERIC.contains(k);
            if (!config.has(k) || num && !isInt(str(config, k))) config.addProperty(k, num || k.equals("aj") ? "0" : "");
        }
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                int id = u.has("iduser") ? u.get("iduser").getAsInt() : users.size() + 1;
                u.addProperty("iduser", id);
                users.put(id, u);
            }
        }
        if (seed.has("paket")) packages.addAll(seed.getAsJsonArray("paket"));
        load("likes", likes);
        load("favourites", favourites);
        load("cvRequests", cvRequests);
        load("messages", messages);
        load("relations", relations);
        gets.put("/config", (ex, q) -> send(ex, 200, "text/plain; charset=utf-8",
                ApiClient.encrypt(CONFIG_KEY, configJson().toString())));
        gets.put("/loadfoto", (ex, q) -> image(ex, photos, q.get("img")));
        gets.put("/loadktp", (ex, q) -> image(ex, ktpImages, q.get("img")));
        gets.put("/syarat", (ex, q) -> send(ex, 200, "text/html; charset=utf-8", "<h3>Syarat dan Ketentuan</h3><p>" + str(config, "bbaaa") + "</p>"));
        gets.put("/privasi", (ex, q) -> send(ex, 200, "text/html; charset=utf-8", "<h3>Kebijakan Privasi</h3><p>" + str(config, "bb") + "</p>"));
        post("/login", this::login);
        post("/chatlist", this::chatList);
        post("/pesanchat", this::chatMessages);
        post("/kirimpesan", this::sendMessage);
        post("/hapuschat", null, this::deleteChat);
        post("/blokirchat", null, this::blockChat);
        post("/blokirrelasi", null, this::blockChat);
        post("/relasi", RELIGION + "YOUR_KEY_SUFFIX", this::relationAction);
        post("/search", this::search);
        post("/showme", RELIGION + "YOUR_KEY_SUFFIX", this::showMe);
        post("/lokasi", this::places);
        post(ApiClient.LOAD_PERTANYAAN_PATH, this::loadQuestions);
        post(ApiClient.SAVE_JAWABAN_PATH, this::saveAnswers);
        post(ApiClient.UPLOAD_FOTO_PATH, this::uploadPhoto);
        for (String path : List.of(ApiClient.UPDATE_BIODATA_PATH, ApiClient.UPDATE_FISIK_PATH, ApiClient.UPDATE_PRIBADI_PATH,
                ApiClient.UPDATE_KEAGAMAAN_PATH, ApiClient.UPDATE_INFORMASI_TAMBAHAN_PATH, ApiClient.UPDATE_FINANSIAL_PATH,
                ApiClient.UPDATE_KRITERIA_PATH, ApiClient.UPDATE_PEKERJAAN_PATH, ApiClient.UPDATE_PENDIDIKAN_PATH,
                ApiClient.UPDATE_PERTANYAAN_PATH, ApiClient.UPDATE_KELUARGA_PATH)) {
            post(path, this::saveProfile);
        }
        // These three editors encrypt under their own key suffix.
        post(ApiClient.UPDATE_INFORMASI_PRIBADI_PATH, RELIGION + "YOUR_KEY_SUFFIX", this::saveProfile);
        post(ApiClient.UPDATE_PERSIAPAN_PATH, RELIGION + "ENCRYPTION_KEY_SUFFIX", this::saveProfile);
        post(ApiClient.updateVisiMisiPath, RELIGION + "KEY_SUFFIX_PLACEHOLDER", this::saveProfile);
        post("/swipe/nearby", this::nearby);
        post("/swipe/location", this::location);
        post("/swipe/like", this::like);
        post("/swipe/pass", this::pass);
        post("/viewprofile", this::viewProfile);
        post("/favorit", this::favourite);
        post("/blokir", this::block);
        post("/laporkan", this::report);
        post("/kirimcv", this::sendCv);
        post("/pesanlangsung", this::instantMessage);
        post("/artikel", this::articleList);
        post("/artikel/detail", this::articleDetail);
        post("/artikel/komentar", this::articleComment);
        post("/artikel/reaksi", this::articleReaction);
        post(ApiClient.UPGRADE_VIP_ENDPOINT, null, this::upgradeVip);
        post(ApiClient.PRICE_LIST_ENDPOINT, null, this::priceList);
        post(ApiClient.billEndpoint, FIRE_KEY, this::createBill);
        post(ApiClient.BILL_LIST_PATH, BASE_KEY, this::myBills);
        gets.put(ApiClient.OVO_PAY_PATH, this::ovoPage);
        gets.put("/bantuan", (ex, q) -> send(ex, 200, "text/html; charset=utf-8", "<h3>Bantuan</h3><p>" + str(config, "ap") + "</p>"));
        gets.put("/kritik", (ex, q) -> send(ex, 200, "text/html; charset=utf-8", "<h3>Kritik dan saran</h3><p>Sampaikan kritik dan saran Anda kepada admin misaza.</p>"));
        post(ApiClient.HISTORY_CV_RECEIVED_PATH, r -> history(r, 0));
        post(ApiClient.HISTORY_CV_SENT_PATH, r -> history(r, 1));
        post(ApiClient.HISTORY_ACCEPTED_PATH, r -> history(r, 2));
        post(ApiClient.HISTORY_MY_FAVOURITES_PATH, r -> history(r, 3));
        post(ApiClient.HISTORY_FAVOURITED_ME_PATH, r -> history(r, 4));
        post(ApiClient.HISTORY_REJECTED_PATH, r -> history(r, 5));
        post(ApiClient.HISTORY_LIKED_ME_PATH, r -> history(r, 6));
        post(ApiClient.HISTORY_I_LIKED_PATH, r -> history(r, 7));
        post(ApiClient.CV_APPROVAL_PATH, this::approveCv);
        post(ApiClient.UPLOAD_KTP_PATH, this::uploadKtp);
    }

    /** Registers an operation under key K1. */
    void post(String path, Handler h) { post(path, KEY, h); }

    /** Registers an operation under the given key; key null = plaintext JSON / form fields both ways. */
    void post(String path, String key, Handler h) { posts.put(path, new Route(key, h)); }

    // ---- lifecycle ----
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String url() {
        return "http://127.0.0.1:" + (server == null ? 0 : server.getAddress().getPort());
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50003;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        if (!Files.exists(seed)) System.err.println("No seed file " + seed + "; starting empty");
        Backend b = new Backend(Files.exists(seed) ? seed : null);
        b.start(port);
        System.out.println(b.url());
    }

    // ---- operations ----
    /** The config answer: seed values plus this server's own addresses. */
    JsonObject configJson() {
        JsonObject c = config.deepCopy();
        c.addProperty("ahnew", url());
        c.addProperty("ainew", url() + "/loadfoto?img=");
        c.addProperty("as", url() + "/loadktp?img=");
        c.addProperty("at", url() + "/syarat");
        c.addProperty("au", url() + "/privasi");
        return c;
    }

    JsonObject login(JsonObject req) {
        if (!str(config, "u").equals(str(req, "token"))) return fail("Token aplikasi tidak valid");
        JsonObject u = byEmail(str(req, "email"));
        if (u == null) return fail("Email tidak terdaftar");
        if (!str(u, "password").equals(str(req, "password"))) return fail("Password salah");
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte x : t) token.append(String.format("%02x", x));
        u.addProperty("token", token.toString());
        for (String f : new String[] {"regid", "fireid", "last_login"}) {
            if (!str(req, f).isEmpty()) u.addProperty(f, str(req, f));
        }
        JsonObject r = ok("Login berhasil");
        r.addProperty("religion_status", RELIGION);
        r.add("res", profile(u));
        return r;
    }

    // ---- shared helpers for handlers ----
    /** The caller, found by id_user (or id) / email, whose stored login token equals "auth"; else null. */
    JsonObject user(JsonObject req) {
        String id = str(req, str(req, "id_user").isEmpty() ? "id" : "id_user");
        String email = str(req, "email");
        JsonObject u = isInt(id) ? users.get(Integer.parseInt(id)) : byEmail(email);
        if (u == null || !email.isEmpty() && !email.equalsIgnoreCase(str(u, "email"))) return null;
        String token = str(u, "token");
        return !token.isEmpty() && token.equals(str(req, "auth")) ? u : null;
    }

    JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) {
            if (!email.isBlank() && str(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The user as the app sees it: ProfileJSON fields, no password, foto1..6 as /loadfoto URLs. */
    JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        for (int i = 1; i <= 6; i++) {
            String f = str(p, "foto" + i);
            if (!f.isEmpty() && !f.startsWith("http")) {
                p.addProperty("foto" + i, url() + "/loadfoto?img=" + URLEncoder.encode(f, StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    static JsonObject ok(String hasil) { return reply("1", hasil); }

    static JsonObject fail(String hasil) { return reply("0", hasil); }

    static JsonObject reply(String status, String hasil) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("hasil", hasil);
        return r;
    }

    /** A list answer {"status":"1","res":[...]}. */
    static JsonObject list(JsonArray res) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "1");
        r.add("res", res);
        return r;
    }

    /** A member as a string ("" when missing or null; objects/arrays as JSON text). */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean isInt(String s) {
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- HTTP plumbing ----
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Getter g = gets.get(path);
            Route r = posts.get(path);
            if (g != null && "GET".equals(ex.getRequestMethod())) {
                g.handle(ex, query);
            } else if (r == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "");
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonObject req = null;
                String key = null;
                for (String k : keys(r.key())) {
                    key = k;
                    req = read(body, k, query);
                    if (req != null) break;
                }
                if (req == null) {
                    send(ex, 400, "text/plain", "");
                    return;
                }
                JsonObject res;
                synchronized (this) {
                    res = r.handler().handle(req);
                }
                String text = res.toString();
                send(ex, 200, "text/plain; charset=utf-8", key == null ? text : ApiClient.encrypt(key, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "");
        } finally {
            ex.close();
        }
    }

    /** The request as JSON: {"data":ct} or data=ct decrypted with key; plaintext when key is null. */
    private static JsonObject read(String body, String key, Map<String, String> query) {
        JsonObject fields = new JsonObject();
        try {
            if (body.startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
            } else {
                form(body).forEach(fields::addProperty);
            }
        } catch (RuntimeException e) {
            return null;
        }
        if (key == null) {
            query.forEach((k, v) -> { if (!fields.has(k)) fields.addProperty(k, v); });
            return fields;
        }
        String plain = ApiClient.decrypt(key, str(fields, "data").replace(' ', '+'));
        try {
            JsonElement e = plain == null ? null : JsonParser.parseString(plain);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The keys a route's key stands for: its <url> is this server's, its <fireid> each known FCM token. */
    private List<String> keys(String key) {
        List<String> out = new ArrayList<>();
        if (key == null) out.add(null);
        else if (!key.contains("<fireid>")) out.add(key.replace("<url>", url()));
        else {
            out.add(key.replace("<fireid>", ""));
            for (JsonObject u : users.values()) {
                if (!str(u, "fireid").isEmpty()) out.add(key.replace("<fireid>", str(u, "fireid")));
            }
        }
        return out;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A solid 64x64 PNG whose colour depends on the image name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (name == null ? 0 : name.hashCode()) & 0x7F7F7F | 0x404040;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- CV editors (EditCVTaaruf's sections) ----
    /** Request members that identify the caller rather than being profile fields. */
    static final List<String> CREDENTIALS = List.of("token", "auth", "id_user", "id", "email", "last_login");

    /** Saves one CV section: every field the editor sends goes into the stored user as sent. */
    JsonObject saveProfile(JsonObject req) {
        if (!str(config, "u").equals(str(req, "token"))) return fail("Token aplikasi tidak valid");
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        for (String k : req.keySet()) {
            if (CREDENTIALS.contains(k)) continue;
            JsonElement v = req.get(k);
            // EditVisiMisi sends its section as "visi_misi"; the profile holds it as "visi_misi_json".
            if (k.equals("visi_misi")) k = "visi_misi_json";
            // EditInformasiTambahanPublik sends "informasi_tambahan"; ProfileJSON reads it as "hallain".
            if (k.equals("informasi_tambahan")) k = "hallain";
            // A section travels as JSON text ("fisik_json": "{...}") and is kept as the object the profile holds.
            if (k.endsWith("_json") && v.isJsonPrimitive()) v = JsonParser.parseString(v.getAsString());
            u.add(k, v);
        }
        return ok("Data berhasil disimpan");
    }

    // ---- profile view, favourites, blocks, reports, CVs sent and instant messages ----
    /** Who favourited whom: {"from": iduser, "to": iduser, "created_at"}. */
    final List<JsonObject> favourites = new ArrayList<>();
    /** Who blocked whom: {"from", "to", "created_at"}; a block hides the two from each other. */
    final List<JsonObject> blocks = new ArrayList<>();
    /** Reported profiles: {"from", "to", "alasan", "created_at"}. */
    final List<JsonObject> reports = new ArrayList<>();
    /**
     * CVs sent: {"id", "relid" ("<lower id>_<higher id>"), "pengirim", "penerima", "jawaban" (JSON text
     * of Jawaban: jawaban1-5 and pertanyaan1-5), "status" ("0" waiting, "1" accepted, "2" rejected),
     * "created_at"}.
     */
    final List<JsonObject> cvRequests = new ArrayList<>();
    /** Messages: {"id", "relid", "pengirim", "penerima", "pesan" (wire-encoded), "tipe" ("2" instant), "created_at"}. */
    final List<JsonObject> messages = new ArrayList<>();

    /** True when either of the two users blocked the other. */
    boolean blocked(int a, int b) {
        for (JsonObject x : blocks) {
            int from = x.get("from").getAsInt(), to = x.get("to").getAsInt();
            if (from == a && to == b || from == b && to == a) return true;
        }
        return false;
    }

    static String relid(int a, int b) { return Math.min(a, b) + "_" + Math.max(a, b); }

    static int id(JsonObject u) { return u.get("iduser").getAsInt(); }

    /** The user "pid" that the caller may see: not the caller unless allowed, and not blocked either way. */
    JsonObject target(JsonObject me, JsonObject req, boolean self) {
        String pid = str(req, "pid");
        JsonObject u = isInt(pid) ? users.get(Integer.parseInt(pid)) : null;
        return u == null || !self && u == me || blocked(id(me), id(u)) ? null : u;
    }

    static JsonObject pair(JsonObject me, JsonObject u, JsonObject req) {
        JsonObject x = new JsonObject();
        x.addProperty("from", id(me));
        x.addProperty("to", id(u));
        x.addProperty("created_at", str(req, "last_login"));
        return x;
    }

    int favCount(JsonObject u) {
        return (int) favourites.stream().filter(f -> f.get("to").getAsInt() == id(u)).count();
    }

    JsonObject favouriteOf(JsonObject me, JsonObject u) {
        return favourites.stream().filter(f -> f.get("from").getAsInt() == id(me) && f.get("to").getAsInt() == id(u))
                .findFirst().orElse(null);
    }

    JsonObject viewProfile(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi anda telah habis, silahkan login kembali");
        JsonObject u = target(me, req, true);
        if (u == null) return fail("Profil tidak ditemukan");
        JsonObject p = profile(u);
        if (u != me) {
            for (String f : new String[] {"token", "phone", "saldo", "informasi_json"}) p.remove(f);
            if (p.get("keluarga_json") instanceof JsonObject k) k.remove("nomor_wali");
        }
        p.addProperty("fav_count", favCount(u));
        JsonObject r = ok("");
        r.add("res", p);
        r.addProperty("favorit", favouriteOf(me, u) == null ? 0 : 1);
        r.addProperty("fav_count", favCount(u));
        return r;
    }

    JsonObject favourite(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi anda telah habis, silahkan login kembali");
        JsonObject u = target(me, req, false);
        if (u == null) return fail("Profil tidak ditemukan");
        JsonObject f = favouriteOf(me, u);
        if (f != null) favourites.remove(f);
        else favourites.add(pair(me, u, req));
        JsonObject r = ok(f != null ? "Dihapus dari favorit" : "Ditambahkan ke favorit");
        r.addProperty("favorit", f != null ? 0 : 1);
        r.addProperty("fav_count", favCount(u));
        return r;
    }

    JsonObject block(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi anda telah habis, silahkan login kembali");
        JsonObject u = target(me, req, false);
        if (u == null) return fail("Profil tidak ditemukan");
        blocks.add(pair(me, u, req));
        return ok(str(u, "nama") + " telah diblokir");
    }

    JsonObject report(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi anda telah habis, silahkan login kembali");
        JsonObject u = target(me, req, false);
        if (u == null) return fail("Profil tidak ditemukan");
        JsonObject x = pair(me, u, req);
        x.addProperty("alasan", str(req, "alasan"));
        reports.add(x);
        return ok("Laporan terkirim, terima kasih");
    }

    /** Takes the config price (config key) from the caller's coins; null when they are short. */
    Integer charge(JsonObject me, String price) {
        int cost = Integer.parseInt(str(config, price));
        int saldo = me.has("saldo") ? me.get("saldo").getAsInt() : 0;
        if (saldo < cost) return null;
        me.addProperty("saldo", saldo - cost);
        return saldo - cost;
    }

    JsonObject sendCv(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi anda telah habis, silahkan login kembali");
        JsonObject u = target(me, req, false);
        if (u == null) return fail("Profil tidak ditemukan");
        for (JsonObject cv : cvRequests) {
            if (cv.get("pengirim").getAsInt() == id(me) && cv.get("penerima").getAsInt() == id(u) && !str(cv, "status").equals("2")) {
                return fail("Anda sudah mengirim CV kepada " + str(u, "nama"));
            }
        }
        JsonObject answers;
        try {
            answers = JsonParser.parseString(str(req, "jawaban")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("Jawaban tidak valid");
        }
        JsonObject questions = u.get("pertanyaan_json") instanceof JsonObject q ? q : new JsonObject();
        for (int i = 1; i <= 5; i++) {
            if (!str(questions, "pertanyaan" + i).isBlank() && str(answers, "jawaban" + i).isBlank()) {
                return fail("Mohon isi jawaban " + i + " dengan benar..");
            }
        }
        Integer saldo = charge(me, "bc");
        if (saldo == null) return fail("Koin anda tidak cukup untuk mengirim CV");
        JsonObject cv = new JsonObject();
        cv.addProperty("id", cvRequests.size() + 1);
        cv.addProperty("relid", relid(id(me), id(u)));
        cv.addProperty("pengirim", id(me));
        cv.addProperty("penerima", id(u));
        cv.addProperty("jawaban", answers.toString());
        cv.addProperty("status", "0");
        cv.addProperty("created_at", str(req, "last_login"));
        cvRequests.add(cv);
        JsonObject r = ok("CV terkirim kepada " + str(u, "nama"));
        r.addProperty("saldo", saldo);
        return r;
    }

    JsonObject instantMessage(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi anda telah habis, silahkan login kembali");
        JsonObject u = target(me, req, false);
        if (u == null) return fail("Profil tidak ditemukan");
        if (str(u, "taaruf_only").equals("1")) return fail("Peserta ini menonaktifkan pesan instant");
        if (ApiClient.formatText(str(req, "pesan")).isEmpty()) return fail("Pesan tidak boleh kosong");
        Integer saldo = charge(me, "q");
        if (saldo == null) return fail("Koin anda tidak cukup untuk mengirim pesan");
        JsonObject m = new JsonObject();
        m.addProperty("id", messages.size() + 1);
        m.addProperty("relid", relid(id(me), id(u)));
        m.addProperty("pengirim", id(me));
        m.addProperty("penerima", id(u));
        m.addProperty("pesan", str(req, "pesan"));
        m.addProperty("tipe", "2");
        m.addProperty("created_at", str(req, "last_login"));
        messages.add(m);
        JsonObject r = ok("Pesan terkirim kepada " + str(u, "nama"));
        r.addProperty("saldo", saldo);
        return r;
    }

    // ---- articles: the list six a page, one article, a comment, a reaction ----
    /** The seed's "articles", each also holding its view count "dilihat", a count per kind of
     *  REACTIONS and its comments "komentar" [{nama, komentar, created_at}]; loaded on first use. */
    List<JsonObject> articles;
    static final List<String> REACTIONS = List.of("suka", "biasa", "inspirasi", "sedih", "semangat");

    List<JsonObject> articles() {
        if (articles == null) {
            articles = new ArrayList<>();
            if (seed.has("articles")) {
                for (JsonElement e : seed.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    if (!a.has("dilihat")) a.addProperty("dilihat", 0);
                    for (String k : REACTIONS) if (!a.has(k)) a.addProperty(k, 0);
                    if (!a.has("komentar")) a.add("komentar", new JsonArray());
                    articles.add(a);
                }
            }
        }
        return articles;
    }

    JsonObject article(JsonObject req) {
        for (JsonObject a : articles()) if (str(a, "id").equals(str(req, "id_artikel"))) return a;
        return null;
    }

    /** The reply every single-article operation gives: the article with its counters and comments. */
    static JsonObject articleReply(JsonObject a) {
        JsonObject r = ok("");
        r.add("res", a.deepCopy());
        return r;
    }

    JsonObject articleList(JsonObject req) {
        if (user(req) == null) return fail("Sesi anda telah habis");
        int page = isInt(str(req, "page")) ? Math.max(0, Integer.parseInt(str(req, "page").trim())) : 0;
        JsonArray res = new JsonArray();
        List<JsonObject> all = articles();
        for (int i = page * 6; i < Math.min(all.size(), page * 6 + 6); i++) {
            JsonObject row = new JsonObject();
            for (String k : new String[] {"id", "judul", "konten", "img_url", "created_at"}) row.addProperty(k, str(all.get(i), k));
            res.add(row);
        }
        return list(res);
    }

    JsonObject articleDetail(JsonObject req) {
        JsonObject a = article(req);
        if (user(req) == null || a == null) return fail("Artikel tidak ditemukan");
        a.addProperty("dilihat", a.get("dilihat").getAsInt() + 1);
        return articleReply(a);
    }

    JsonObject articleComment(JsonObject req) {
        JsonObject u = user(req);
        JsonObject a = article(req);
        if (u == null || a == null) return fail("Artikel tidak ditemukan");
        if (str(req, "komentar").isBlank()) return fail("Komentar tidak boleh kosong");
        JsonObject c = new JsonObject();
        c.addProperty("nama", str(u, "nama"));
        c.addProperty("komentar", str(req, "komentar"));
        c.addProperty("created_at", str(req, "last_login"));
        a.getAsJsonArray("komentar").add(c);
        return articleReply(a);
    }

    JsonObject articleReaction(JsonObject req) {
        JsonObject a = article(req);
        String kind = str(req, "reaksi");
        if (user(req) == null || a == null || !REACTIONS.contains(kind)) return fail("Artikel tidak ditemukan");
        a.addProperty(kind, a.get(kind).getAsInt() + 1);
        return articleReply(a);
    }

    // ---- store: VIP upgrade with coins, price list, bills ----
    /** VIP for the coins the server holds for the user ("saldo") against the config price "x". */
    JsonObject upgradeVip(JsonObject req) {
        JsonObject u = user(req);
        if (u == null) return fail("Sesi habis");
        if (str(u, "is_verified").equals("1")) return fail("Sudah VIP member");
        int price = Integer.parseInt(str(config, "x"));
        int saldo = isInt(str(u, "saldo")) ? Integer.parseInt(str(u, "saldo")) : 0;
        if (saldo < price) return fail("Saldo tidak mencukupi");
        u.addProperty("saldo", saldo - price);
        u.addProperty("is_verified", 1);
        return ok("Upgrade VIP berhasil");
    }

    /** The packages; google=2 (outside Indonesia) lists only those that Google Play can pay. */
    JsonObject priceList(JsonObject req) {
        if (user(req) == null) return fail("Sesi habis");
        JsonArray res = new JsonArray();
        for (JsonElement e : packages) {
            if (!str(req, "google").equals("2") || str(e.getAsJsonObject(), "pembayaran").contains("google")) res.add(e);
        }
        return list(res);
    }

    /** A waiting bill for a package in stock, with the package's own price and coins, payable the way asked. */
    JsonObject createBill(JsonObject req) {
        JsonObject u = user(req);
        if (u == null) return fail("Sesi habis");
        JsonObject pkg = null;
        for (JsonElement e : packages) if (str(e.getAsJsonObject(), "id").equals(str(req, "produk_id"))) pkg = e.getAsJsonObject();
        String pby = str(req, "pby");
        if (pkg == null || !isInt(str(pkg, "stok")) || Integer.parseInt(str(pkg, "stok")) <= 0
                || pby.isEmpty() || !str(pkg, "pembayaran").contains(pby)) return fail("Tagihan gagal dibuat");
        long now = System.currentTimeMillis();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(bills.size() + 1));
        b.addProperty("id_tagihan", "INV" + (1000 + bills.size() + 1));
        b.addProperty("id_user", str(u, "iduser"));
        b.addProperty("produk_id", str(pkg, "id"));
        // A unique code added to the price tells the payments apart, as VipMemberIntro says.
        b.addProperty("harga", String.valueOf(Integer.parseInt(str(pkg, "harga")) + bills.size() % 100 + 1));
        b.addProperty("koin", str(pkg, "koin"));
        b.addProperty("tipe_transaksi", str(pkg, "tipe"));
        b.addProperty("tipe_transfer", pby);
        b.addProperty("created_at", day.format(new java.util.Date(now)));
        b.addProperty("expired_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date(now + 86400000L)));
        b.addProperty("status", "0");
        b.addProperty("email", str(u, "email"));
        b.addProperty("regid", str(req, "regid"));
        bills.add(b);
        return ok("Tagihan berhasil dibuat");
    }

    /** The caller's bills, oldest first (the app shows them newest first). */
    JsonObject myBills(JsonObject req) {
        JsonObject u = user(req);
        if (u == null) return fail("Sesi habis");
        JsonArray res = new JsonArray();
        for (JsonObject b : bills) if (str(b, "id_user").equals(str(u, "iduser"))) res.add(b);
        return list(res);
    }

    /**
     * The payment side: a bill is paid only through this call (tests make it; no HTTP operation
     * reaches it). The user's coins and, for a VIP package, the VIP state are recorded.
     */
    public synchronized boolean markBillPaid(String idTagihan) {
        for (JsonObject b : bills) {
            if (str(b, "id_tagihan").equals(idTagihan) && str(b, "status").equals("0")) {
                b.addProperty("status", "1");
                JsonObject u = users.get(Integer.parseInt(str(b, "id_user")));
                int saldo = isInt(str(u, "saldo")) ? Integer.parseInt(str(u, "saldo")) : 0;
                u.addProperty("saldo", saldo + Integer.parseInt(str(b, "koin")));
                if (!str(b, "tipe_transaksi").equalsIgnoreCase("koin")) u.addProperty("is_verified", 1);
                return true;
            }
        }
        return false;
    }

    /** The bills made so far (for tests: the id to pay). */
    public synchronized List<String> billIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject b : bills) ids.add(str(b, "id_tagihan"));
        return ids;
    }

    /** The OVO payment page of a bill: the amount and the OVO account of the config. */
    void ovoPage(HttpExchange ex, Map<String, String> q) throws IOException {
        String amount = "";
        synchronized (this) {
            for (JsonObject b : bills) if (str(b, "id_tagihan").equals(q.get("id_tagihan"))) amount = str(b, "harga");
        }
        send(ex, 200, "text/html; charset=utf-8", "<h3>Bayar dengan OVO</h3><p>Kirim Rp " + amount + " ke OVO "
                + str(config, "af") + " a.n. " + str(config, "ae") + "</p>");
    }

    // ---- search tab, filter and location ----
    /** When the backend started: the last time seen of users who haven't logged in since. */
    final long started = System.currentTimeMillis();
    /** The filter's education code ("pendidikan", 0 any) against the position EditPendidikan stored as pendidikan_search. */
    static boolean educated(JsonObject req, JsonObject u) {
        return num(req, "pendidikan") == 0 || str(req, "pendidikan").equals(str(u, "pendidikan_search"));
    }

    /** The show-gender EditBiodata stores ("Hanya Perempuan", "Hanya Laki - Laki"; none sent: the other gender). */
    static boolean shown(JsonObject me, String show, JsonObject u) {
        return show.isEmpty() ? female(u) != female(me) : show.contains("Perempuan") == show.contains("Laki") || female(u) == show.contains("Perempuan");
    }

    /**
     * Nearby users for the search grid, and the filter values it sends: the other gender (or
     * "jeniskelamin"), age umurmin-umurmax, within "dist" km (no bound at the config's largest
     * range "z"), none hidden by show-me; for a VIP caller also vip, verif, siaptaaruf, hideblur,
     * pendidikan, statusnikah and lastonline (hours). Sorted by "sort" ("1" VIP first, else
     * nearest), "batas" a page.
     */
    JsonObject search(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi habis, silakan login kembali");
        seen(me, req);
        List<JsonObject> found = searchable(me, req);
        int size = isInt(str(req, "batas")) ? Integer.parseInt(str(req, "batas")) : 6;
        int page = isInt(str(req, "page")) ? Integer.parseInt(str(req, "page")) : 0;
        JsonArray res = new JsonArray();
        for (JsonObject u : found.subList(Math.min(found.size(), page * size), Math.min(found.size(), page * size + size))) {
            JsonObject p = profile(u);
            JsonObject row = new JsonObject();
            for (String f : new String[] {"iduser", "tanggallahir", "foto1", "last_login", "pekerjaan", "is_verified", "regid"}) {
                row.addProperty(f, str(p, f));
            }
            row.addProperty("nama", ApiClient.encode(str(u, "nama")));
            row.addProperty("jeniskelamin", str(u, "jeniskelamin").toUpperCase().startsWith("L") ? "Laki-laki" : "Perempuan");
            row.addProperty("distance_in_m", String.valueOf(Math.round(distanceKm(req, u) * 1000)));
            row.addProperty("umur", String.valueOf(ApiClient.getAge(str(u, "tanggallahir"))));
            row.addProperty("is_blur", str(u, "is_blur").isEmpty() ? "0" : str(u, "is_blur"));
            res.add(row);
        }
        return list(res);
    }

    /** The users that the caller's request (position and filter values) lets through, in order. */
    List<JsonObject> searchable(JsonObject me, JsonObject req) {
        boolean vip = "1".equals(str(me, "is_verified"));
        int min = intOr(req, "umurmin", 0), max = intOr(req, "umurmax", 200);
        int dist = intOr(req, "dist", Integer.MAX_VALUE);
        boolean unbounded = dist >= intOr(config, "z", Integer.MAX_VALUE);
        java.util.ArrayList<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject u : users.values()) {
            if (u == me || "0".equals(str(u, "showme")) || "0".equals(str(u, "is_active")) || blocked(id(me), id(u))
                    || str(u, "tanggallahir").isEmpty()) continue;
            if (!shown(me, str(req, "jeniskelamin"), u)) continue;
            int age = ApiClient.getAge(str(u, "tanggallahir"));
            if (age < min || age > max || !unbounded && distanceKm(req, u) > dist) continue;
            if (vip && !vipFiltersPass(req, u)) continue;
            found.add(u);
        }
        java.util.Comparator<JsonObject> nearest = java.util.Comparator.comparingDouble(u -> distanceKm(req, u));
        found.sort("1".equals(str(req, "sort"))
                ? java.util.Comparator.<JsonObject, String>comparing(u -> str(u, "is_verified")).reversed().thenComparing(nearest)
                : nearest);
        return found;
    }

    boolean vipFiltersPass(JsonObject req, JsonObject u) {
        if ("1".equals(str(req, "vip")) && !"1".equals(str(u, "is_verified"))) return false;
        if ("1".equals(str(req, "verif")) && !"1".equals(str(u, "card_verified"))) return false;
        if ("1".equals(str(req, "siaptaaruf")) && !"1".equals(str(u, "siap_taaruf"))) return false;
        if ("1".equals(str(req, "hideblur")) && "1".equals(str(u, "is_blur"))) return false;
        if (!educated(req, u)) return false;
        String status = str(req, "statusnikah");
        if (!status.isEmpty() && !status.equalsIgnoreCase("Semua") && !status.equalsIgnoreCase(str(u, "statusnikah"))) return false;
        int hours = intOr(req, "lastonline", 0);
        return hours <= 0 || System.currentTimeMillis() - lastSeen(u) <= hours * 3600_000L;
    }

    long lastSeen(JsonObject u) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(str(u, "last_login")).getTime();
        } catch (Exception e) {
            return started;
        }
    }

    /** Great-circle km from the request's point (else the caller's stored one) to the user's. */
    double distanceKm(JsonObject req, JsonObject u) {
        try {
            return distance(Double.parseDouble(str(req, "latitude")), Double.parseDouble(str(req, "longitude")),
                    Double.parseDouble(str(u, "latitude")), Double.parseDouble(str(u, "longitude"))) / 1000;
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    static int intOr(JsonObject o, String name, int fallback) {
        return isInt(str(o, name)) ? Integer.parseInt(str(o, name).trim()) : fallback;
    }

    /** Hide me from search: "showme" "0" hides the caller, "1" shows them again. */
    JsonObject showMe(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi habis, silakan login kembali");
        me.addProperty("showme", "0".equals(str(req, "showme")) ? 0 : 1);
        return ok("Update berhasil");
    }

    /** The places a user may move their point to (seed "places"). */
    JsonObject places(JsonObject req) {
        if (user(req) == null) return fail("Sesi habis, silakan login kembali");
        return list(seed.has("places") ? seed.getAsJsonArray("places").deepCopy() : new JsonArray());
    }


    // ---- history tab (Riwayat): the eight lists and the answer to a received CV ----
    /** Copies the seed's rows of a shared table into its field. */
    void load(String table, List<JsonObject> into) {
        if (seed.has(table)) for (JsonElement e : seed.getAsJsonArray(table)) into.add(e.getAsJsonObject().deepCopy());
    }

    /** One history list of the caller, newest first, filtered by "keyword" and cut to 10 rows of "page". */
    JsonObject history(JsonObject req, int tab) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi habis");
        String id = str(me, "iduser");
        List<JsonObject> rows = new ArrayList<>();
        if (tab <= 2 || tab == 5) {
            String status = tab == 2 ? "1" : tab == 5 ? "2" : "0";
            for (JsonObject c : cvRequests) {
                boolean mine = str(c, "pengirim").equals(id), toMe = str(c, "penerima").equals(id);
                if (!str(c, "status").equals(status) || tab == 0 && !toMe || tab == 1 && !mine || !mine && !toMe) continue;
                rows.add(row(str(c, mine ? "penerima" : "pengirim"), c, "1"));
            }
        }
        if (tab == 2) {
            for (JsonObject m : messages) {
                if (!str(m, "tipe").equals("2")) continue; // chat messages (tipe "0") aren't instant messages
                boolean mine = str(m, "pengirim").equals(id);
                if (mine || str(m, "penerima").equals(id)) rows.add(row(str(m, mine ? "penerima" : "pengirim"), m, "2"));
            }
            for (JsonObject l : likes) {
                if (str(l, "pengirim").equals(id) && liked(str(l, "penerima"), id)) rows.add(row(str(l, "penerima"), l, "3"));
            }
        }
        List<JsonObject> pairs = tab == 3 || tab == 4 ? favourites : tab == 6 || tab == 7 ? likes : List.of();
        boolean mineFrom = tab == 3 || tab == 7;
        // Favourites go "from" "to"; swipe likes "pengirim" (who liked) "penerima".
        String giver = pairs == likes ? "pengirim" : "from", taker = pairs == likes ? "penerima" : "to";
        for (JsonObject f : pairs) {
            if (str(f, mineFrom ? giver : taker).equals(id)) rows.add(row(str(f, mineFrom ? taker : giver), f, ""));
        }
        Collections.reverse(rows);
        String keyword = str(req, "keyword").toLowerCase();
        rows.removeIf(r -> r == null || !ApiClient.formatText(str(r, "nama")).toLowerCase().contains(keyword));
        int page = isInt(str(req, "page")) ? Integer.parseInt(str(req, "page")) : 0;
        JsonArray res = new JsonArray();
        rows.stream().skip(page * 10L).limit(10).forEach(res::add);
        return list(res);
    }

    boolean liked(String from, String to) {
        return likes.stream().anyMatch(l -> str(l, "pengirim").equals(from) && str(l, "penerima").equals(to));
    }

    /** A list row about the other user of an event (a CV request, message, like or favourite). */
    JsonObject row(String otherId, JsonObject event, String tipe) {
        JsonObject u = isInt(otherId) ? users.get(Integer.parseInt(otherId)) : null;
        if (u == null) return null;
        JsonObject r = new JsonObject();
        r.addProperty("nama", ApiClient.encode(str(u, "nama")));
        r.addProperty("pesan", str(event, "pesan"));
        r.addProperty("foto1", str(profile(u), "foto1"));
        for (String f : new String[] {"jeniskelamin", "tanggallahir", "kota", "pekerjaan", "fireid"}) r.addProperty(f, str(u, f));
        String age = "";
        try {
            age = String.valueOf(ApiClient.getAge(str(u, "tanggallahir")));
        } catch (RuntimeException ignored) {
        }
        r.addProperty("umur", age);
        r.addProperty("waktu", str(event, "created_at"));
        r.addProperty("is_verified", str(u, "is_verified").isEmpty() ? "0" : str(u, "is_verified"));
        r.addProperty("relid", str(event, "relid"));
        r.addProperty("penerimaregid", str(u, "regid"));
        r.addProperty("penerima_id", otherId);
        r.addProperty("read1", "1");
        r.addProperty("read2", "1");
        r.addProperty("request1", "0");
        r.addProperty("request2", "0");
        r.addProperty("is_blur", str(u, "is_blur").isEmpty() ? "0" : str(u, "is_blur"));
        r.addProperty("jawaban", str(event, "jawaban"));
        r.addProperty("tipe", tipe);
        return r;
    }

    /** Accepts (approval 1) or rejects (0) a CV the caller received; an accepted one starts a relation. */
    JsonObject approveCv(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi habis, silahkan login kembali");
        for (JsonObject c : cvRequests) {
            if (str(c, "relid").equals(str(req, "relid")) && str(c, "penerima").equals(str(me, "iduser"))
                    && str(c, "pengirim").equals(str(req, "penerima")) && str(c, "status").equals("0")) {
                boolean accept = str(req, "approval").equals("1");
                c.addProperty("status", accept ? "1" : "2");
                if (accept) relation(c.get("pengirim").getAsInt(), c.get("penerima").getAsInt(), "1");
                return ok(accept ? "CV diterima" : "CV ditolak");
            }
        }
        return fail("CV tidak ditemukan atau sudah dijawab");
    }

    // ---- general questions, profile photo and identity card ----
    /** Uploaded profile photos: image name -> bytes, served by /loadfoto. */
    final Map<String, byte[]> photos = new HashMap<>();
    /** Uploaded identity card photos: image name -> bytes, served by /loadktp. */
    final Map<String, byte[]> ktpImages = new HashMap<>();
    /** The identity card each user sent for verification: iduser -> name in ktpImages. */
    public final Map<Integer, String> identityCards = new HashMap<>();
    /** Answers to the general questions: iduser -> pertanyaan id -> {"pertanyaan", "jawaban", "created_at"}. */
    final Map<Integer, Map<String, JsonObject>> generalAnswers = new HashMap<>();

    /** An uploaded image, or a generated one for a name nobody uploaded (the seeded photos). */
    static void image(HttpExchange ex, Map<String, byte[]> store, String name) throws IOException {
        byte[] b = store.get(name);
        if (b == null) b = png(name);
        String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(b));
        send(ex, 200, type == null ? "application/octet-stream" : type, b);
    }

    /** The general questions (seed "pertanyaan_umum": id, pertanyaan) with the caller's answers. */
    JsonObject loadQuestions(JsonObject req) {
        if (!str(config, "u").equals(str(req, "token"))) return fail("Token aplikasi tidak valid");
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        Map<String, JsonObject> mine = generalAnswers.getOrDefault(id(u), Map.of());
        JsonArray res = new JsonArray();
        if (seed.has("pertanyaan_umum")) {
            for (JsonElement e : seed.getAsJsonArray("pertanyaan_umum")) {
                JsonObject q = e.getAsJsonObject(), a = mine.get(str(q, "id")), row = new JsonObject();
                row.addProperty("id", str(q, "id"));
                row.addProperty("pertanyaan", str(q, "pertanyaan"));
                row.addProperty("jpertanyaan", str(a, "pertanyaan"));
                row.addProperty("jawaban", str(a, "jawaban"));
                res.add(row);
            }
        }
        return list(res);
    }

    /** Keeps each sent answer ("jsondata": JSON text of [{pertanyaan_id, pertanyaan, jawaban, created_at}]). */
    JsonObject saveAnswers(JsonObject req) {
        if (!str(config, "u").equals(str(req, "token"))) return fail("Token aplikasi tidak valid");
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        JsonArray sent;
        try {
            sent = JsonParser.parseString(str(req, "jsondata")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Data tidak valid");
        }
        Map<String, JsonObject> mine = generalAnswers.computeIfAbsent(id(u), k -> new HashMap<>());
        for (JsonElement e : sent) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            mine.put(str(a, "pertanyaan_id"), a);
        }
        return ok("Jawaban tersimpan");
    }

    /** Stores the Base64 image "foto" under a new name; null when the caller or the image isn't valid. */
    String store(JsonObject u, JsonObject req, Map<String, byte[]> store, String prefix) {
        byte[] b;
        try {
            b = java.util.Base64.getMimeDecoder().decode(str(req, "foto"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (b.length == 0) return null;
        String name = prefix + id(u) + "_" + (store.size() + 1);
        store.put(name, b);
        return name;
    }

    /** A new profile photo: it becomes foto1, which the profile, the cards and the account tab load. */
    JsonObject uploadPhoto(JsonObject req) {
        if (!str(config, "u").equals(str(req, "token"))) return fail("Token aplikasi tidak valid");
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        String name = store(u, req, photos, "foto");
        if (name == null) return fail("Foto tidak valid");
        u.addProperty("foto1", name);
        JsonObject r = ok("Foto profil berhasil diperbarui");
        r.addProperty("foto1", str(profile(u), "foto1"));
        return r;
    }

    /** The identity card photo, kept for review (identityCards) and served back only under its name. */
    JsonObject uploadKtp(JsonObject req) {
        if (!str(config, "u").equals(str(req, "token"))) return fail("Token aplikasi tidak valid");
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        String name = store(u, req, ktpImages, "ktp");
        if (name == null) return fail("Foto KTP tidak valid");
        identityCards.put(id(u), name);
        JsonObject r = ok("Foto KTP terkirim, data anda akan segera diverifikasi");
        r.addProperty("ktp", name);
        return r;
    }


    // ---- swipe tab: nearby cards, location update, like and pass ----
    /**
     * Likes given on the swipe cards, oldest first: {"id", "pengirim" (who liked), "penerima" (whom),
     * "created_at" ("yyyy-MM-dd HH:mm:ss"), "relid" ("" until the other likes back; then the pair's
     * relation id, on both)}.
     */
    public final List<JsonObject> likes = new ArrayList<>();
    /** iduser -> the ids that user passed on the swipe cards. */
    public final Map<Integer, Set<Integer>> passes = new HashMap<>();

    /** Users near the given point that the caller hasn't swiped yet, filtered as the request says, one page. */
    JsonObject nearby(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi habis");
        seen(me, req);
        int myId = me.get("iduser").getAsInt();
        Set<Integer> swiped = new HashSet<>(passes.getOrDefault(myId, Set.of()));
        for (JsonObject l : likes) if (l.get("pengirim").getAsInt() == myId) swiped.add(l.get("penerima").getAsInt());
        String show = str(req, "jeniskelamin");
        double lat = Double.parseDouble(str(req, "latitude")), lon = Double.parseDouble(str(req, "longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            int id = u.get("iduser").getAsInt();
            if (id == myId || blocked(myId, id) || str(u, "latitude").isEmpty() || str(u, "tanggallahir").isEmpty()) continue;
            if (!shown(me, show, u)) continue;
            int age = ApiClient.getAge(str(u, "tanggallahir"));
            long meters = Math.round(distance(lat, lon, Double.parseDouble(str(u, "latitude")), Double.parseDouble(str(u, "longitude"))));
            if (age < num(req, "umurmin") || age > num(req, "umurmax") || meters > num(req, "dist") * 1000L) continue;
            if (num(req, "hideblur") == 1 && num(u, "is_blur") == 1 || num(req, "siaptaaruf") == 1 && num(u, "siap_taaruf") != 1
                    || num(req, "vip") == 1 && num(u, "is_verified") != 1 || num(req, "verif") == 1 && num(u, "card_verified") != 1
                    || !educated(req, u)
                    || !"Semua".equalsIgnoreCase(str(req, "statusnikah")) && !str(req, "statusnikah").equalsIgnoreCase(str(u, "statusnikah"))
                    || !onlineWithin(u, num(req, "lastonline"))) continue;
            JsonObject p = profile(u), c = new JsonObject();
            for (String f : new String[] {"iduser", "email", "tanggallahir", "pekerjaan", "foto1", "last_login", "is_verified", "fireid", "regid", "is_blur", "taaruf_only"}) {
                c.addProperty(f, str(p, f));
            }
            c.addProperty("nama", ApiClient.encode(str(u, "nama")));
            c.addProperty("jeniskelamin", female(u) ? "Perempuan" : "Laki-laki");
            c.addProperty("umur", String.valueOf(age));
            c.addProperty("distance_in_m", String.valueOf(meters));
            found.add(c);
        }
        // Sort "0" is nearest first; otherwise recommended: VIP members first, then nearest.
        Comparator<JsonObject> near = Comparator.comparingLong(c -> Long.parseLong(str(c, "distance_in_m")));
        found.sort("0".equals(str(req, "sort")) ? near : Comparator.<JsonObject>comparingInt(c -> -num(c, "is_verified")).thenComparing(near));
        // Pages are cut from the whole list, so swiping doesn't shift later pages; then the swiped are left out.
        int size = Math.max(1, num(req, "batas")), from = Math.max(0, num(req, "page")) * size;
        JsonArray res = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            if (!swiped.contains(num(found.get(i), "iduser"))) res.add(found.get(i));
        }
        return list(res);
    }

    JsonObject location(JsonObject req) {
        JsonObject me = user(req);
        if (me == null) return fail("Sesi habis");
        seen(me, req);
        me.addProperty("latitude", str(req, "latitude"));
        me.addProperty("longitude", str(req, "longitude"));
        return ok("Lokasi tersimpan");
    }

    /** Records the like; "hasil" "1" with the relation id when the other had liked the caller, else "0". */
    JsonObject like(JsonObject req) {
        JsonObject me = user(req);
        if (me == null || !isInt(str(req, "penerima")) || !users.containsKey(Integer.parseInt(str(req, "penerima")))) return fail("Gagal");
        int myId = me.get("iduser").getAsInt(), target = Integer.parseInt(str(req, "penerima"));
        passes.getOrDefault(myId, new HashSet<>()).remove(target);
        JsonObject mine = null, theirs = null;
        for (JsonObject l : likes) {
            if (l.get("pengirim").getAsInt() == myId && l.get("penerima").getAsInt() == target) mine = l;
            if (l.get("pengirim").getAsInt() == target && l.get("penerima").getAsInt() == myId) theirs = l;
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("id", likes.size() + 1);
            mine.addProperty("pengirim", myId);
            mine.addProperty("penerima", target);
            mine.addProperty("created_at", ApiClient.getCurrentDate());
            mine.addProperty("relid", "");
            likes.add(mine);
        }
        if (theirs == null) return reply("1", "0");
        String relid = relid(myId, target);
        theirs.addProperty("relid", relid);
        mine.addProperty("relid", relid);
        JsonObject r = reply("1", "1");
        r.addProperty("relid", relid);
        return r;
    }

    JsonObject pass(JsonObject req) {
        JsonObject me = user(req);
        if (me == null || !isInt(str(req, "penerima"))) return fail("Gagal");
        passes.computeIfAbsent(me.get("iduser").getAsInt(), k -> new HashSet<>()).add(Integer.parseInt(str(req, "penerima")));
        return reply("1", "0");
    }

    /** Keeps the caller's last_login from the request. */
    static void seen(JsonObject me, JsonObject req) {
        if (!str(req, "last_login").isEmpty()) me.addProperty("last_login", str(req, "last_login"));
    }

    static boolean female(JsonObject u) {
        return str(u, "jeniskelamin").toUpperCase().startsWith("P");
    }

    static int num(JsonObject o, String name) {
        return intOr(o, name, 0);
    }

    /** True when hours is 0, the user's login time is unknown (never logged in here), or within hours of now. */
    static boolean onlineWithin(JsonObject u, int hours) {
        try {
            return hours <= 0 || str(u, "last_login").isEmpty() || new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(str(u, "last_login")).getTime() >= System.currentTimeMillis() - hours * 3600_000L;
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- chat: conversations (relations) and their messages ----
    /*
     * Conversations live in relations: one per pair of users who exchanged an instant message, whose
     * CV was accepted or who matched: relid ("<lower id>_<higher id>"), user1, user2, tipe ("1" CV,
     * "2" instant message, "3" mutual like), requestN ("1": the lower (N=1) or higher (N=2) id may see
     * the partner's private info), readN (that side has read the last message), hapusN (that side
     * deleted it, until the next message), waktu (ISO start time). sync() adds the pairs of
     * messages, accepted CVs and mutual likes. A block (blocks) hides the conversation from both.
     */

    /** The relation between two users, created (with the given tipe) when there is none. */
    public JsonObject relation(int a, int b, String tipe) {
        for (JsonObject r : relations) {
            if (str(r, "relid").equals(relid(a, b))) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("relid", relid(a, b));
        r.addProperty("user1", Math.min(a, b));
        r.addProperty("user2", Math.max(a, b));
        r.addProperty("tipe", tipe);
        r.addProperty("waktu", iso(""));
        relations.add(r);
        return r;
    }

    /** Every pair that has messages, an accepted CV or mutual likes gets its conversation. */
    void sync() {
        for (JsonObject m : messages) {
            int from = m.get("pengirim").getAsInt();
            JsonObject r = relation(from, m.get("penerima").getAsInt(), str(m, "tipe"));
            if (!r.has("read1")) r.addProperty("read" + side(r, from), "1");
        }
        for (JsonObject cv : cvRequests) {
            if (str(cv, "status").equals("1")) relation(cv.get("pengirim").getAsInt(), cv.get("penerima").getAsInt(), "1");
        }
        for (JsonObject l : likes) {
            if (liked(str(l, "penerima"), str(l, "pengirim"))) relation(l.get("pengirim").getAsInt(), l.get("penerima").getAsInt(), "3");
        }
    }

    /** Adds a message (messages' shape, tipe "0" = chat) from one side of the relation to the other. */
    public JsonObject addMessage(JsonObject r, int from, String encodedText, String createdAt, String idUnik) {
        JsonObject m = new JsonObject();
        m.addProperty("id", messages.size() + 1);
        m.addProperty("relid", str(r, "relid"));
        m.addProperty("pengirim", from);
        m.addProperty("penerima", partner(r, from));
        m.addProperty("pesan", encodedText);
        m.addProperty("tipe", "0");
        m.addProperty("created_at", createdAt.isEmpty() ? ApiClient.getCurrentDate() : createdAt);
        m.addProperty("id_unik", idUnik);
        messages.add(m);
        int mine = side(r, from);
        r.addProperty("read" + mine, "1");
        r.addProperty("read" + (3 - mine), "0");
        r.addProperty("hapus1", "0");
        r.addProperty("hapus2", "0");
        return m;
    }

    /** 1 or 2 for a member of the relation, 0 otherwise. */
    static int side(JsonObject r, int user) {
        int a = r.get("user1").getAsInt(), b = r.get("user2").getAsInt();
        return user != a && user != b ? 0 : user == Math.min(a, b) ? 1 : 2;
    }

    static int partner(JsonObject r, int user) {
        int a = r.get("user1").getAsInt();
        return a == user ? r.get("user2").getAsInt() : a;
    }

    /** The app's local "yyyy-MM-dd HH:mm:ss" as the inbox's ISO time in UTC; now when empty. */
    static String iso(String appTime) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        try {
            return f.format(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(appTime));
        } catch (java.text.ParseException e) {
            return f.format(new java.util.Date());
        }
    }

    /** The caller's conversation named by relid, unless either side blocked the other; else null. */
    JsonObject ownRelation(JsonObject u, JsonObject req) {
        sync();
        for (JsonObject r : relations) {
            if (str(r, "relid").equals(str(req, "relid")) && side(r, id(u)) > 0 && !blocked(id(u), partner(r, id(u)))) return r;
        }
        return null;
    }

    List<JsonObject> messagesOf(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) if (str(m, "relid").equals(str(r, "relid"))) list.add(m);
        return list;
    }

    /** The caller's conversations, the latest first, 10 a page, filtered by keyword (partner's name or last message). */
    JsonObject chatList(JsonObject req) {
        JsonObject u = user(req);
        if (u == null) return fail("Sesi habis");
        sync();
        int me = id(u);
        String keyword = str(req, "keyword").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : relations) {
            int side = side(r, me);
            JsonObject p = side == 0 ? null : users.get(partner(r, me));
            if (p == null || blocked(me, id(p)) || str(r, "hapus" + side).equals("1")) continue;
            List<JsonObject> ms = messagesOf(r);
            JsonObject last = ms.isEmpty() ? null : ms.get(ms.size() - 1);
            if (!keyword.isEmpty() && !str(p, "nama").toLowerCase().contains(keyword)
                    && !ApiClient.formatText(str(last, "pesan")).toLowerCase().contains(keyword)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("penerima_id", str(p, "iduser"));
            row.addProperty("nama", ApiClient.encode(str(p, "nama")));
            row.addProperty("pesan", str(last, "pesan"));
            row.addProperty("foto1", str(profile(p), "foto1"));
            for (String f : new String[] {"jeniskelamin", "tanggallahir", "kota", "pekerjaan", "fireid"}) row.addProperty(f, str(p, f));
            String birth = str(p, "tanggallahir");
            row.addProperty("umur", birth.isEmpty() ? "0" : String.valueOf(ApiClient.getAge(birth)));
            row.addProperty("waktu", last == null ? str(r, "waktu") : iso(str(last, "created_at")));
            row.addProperty("relid", str(r, "relid"));
            row.addProperty("penerimaregid", str(p, "regid"));
            for (String f : new String[] {"is_verified", "is_blur", "card_verified"}) row.addProperty(f, str(p, f).isEmpty() ? "0" : str(p, f));
            for (String f : new String[] {"read1", "read2", "request1", "request2"}) row.addProperty(f, str(r, f).isEmpty() ? "0" : str(r, f));
            row.addProperty("last_login", str(p, "last_login").isEmpty() ? "0" : str(p, "last_login"));
            row.addProperty("order", last == null ? -1 : last.get("id").getAsInt());
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("order").getAsInt() - a.get("order").getAsInt());
        int page = isInt(str(req, "page")) ? Integer.parseInt(str(req, "page")) : 0;
        JsonArray res = new JsonArray();
        rows.stream().skip(page * 10L).limit(10).forEach(res::add);
        return list(res);
    }

    /** Every message of one of the caller's conversations (as the conversation reads them), now read by the caller. */
    JsonObject chatMessages(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        r.addProperty("read" + side(r, id(u)), "1");
        JsonArray res = new JsonArray();
        for (JsonObject m : messagesOf(r)) {
            JsonObject row = new JsonObject();
            row.addProperty("idchat", str(m, "id"));
            row.addProperty("relid", str(m, "relid"));
            row.addProperty("pengirim_id", str(m, "pengirim"));
            row.addProperty("penerima_id", str(m, "penerima"));
            row.addProperty("message", str(m, "pesan"));
            row.addProperty("created_at", str(m, "created_at"));
            row.addProperty("id_unik", str(m, "id_unik"));
            res.add(row);
        }
        return list(res);
    }

    JsonObject sendMessage(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        if (str(req, "message").isBlank()) return fail("Pesan kosong");
        JsonObject m = addMessage(r, id(u), str(req, "message"), str(req, "created_at"), str(req, "id_unik"));
        JsonObject reply = ok("Pesan terkirim");
        reply.add("idchat", m.get("id"));
        return reply;
    }

    /** Hides the conversation from the caller's side until the next message. */
    JsonObject deleteChat(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        r.addProperty("hapus" + side(r, id(u)), "1");
        return ok("Pesan dihapus");
    }

    /** Blocks the partner (blocks), which ends the conversation for both. */
    JsonObject blockChat(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        blocks.add(pair(u, users.get(partner(r, id(u))), req));
        return ok("Blokir berhasil");
    }

    /**
     * The relation sheet: action "2" grants the partner access to the caller's private info, "4"
     * revokes it; every action ("1" wali number, "3" private-info request, "5" married) reaches
     * the partner as a message of the conversation.
     */
    JsonObject relationAction(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        String action = str(req, "action");
        if (!List.of("1", "2", "3", "4", "5").contains(action)) return fail("Aksi tidak dikenal");
        if (action.equals("2") || action.equals("4")) r.addProperty("request" + (3 - side(r, id(u))), action.equals("2") ? "1" : "0");
        addMessage(r, id(u), ApiClient.encode(str(req, "message")), str(req, "created_at"), str(req, "id_unik"));
        return ok("Berhasil");
    }
}
