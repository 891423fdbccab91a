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
        gets.put("/config", (ex, q) -> send(ex, 200, "text/plain; charset=utf-8",
                ApiClient.encrypt(CONFIG_KEY, configJson().toString())));
        gets.put("/loadfoto", (ex, q) -> send(ex, 200, "image/png", png(q.get("img"))));
        gets.put("/loadktp", (ex, q) -> send(ex, 200, "image/png", png(q.get("img"))));
        post("/login", this::login);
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
                JsonObject req = read(ex, r.key(), query);
                if (req == null) {
                    send(ex, 400, "text/plain", "");
                    return;
                }
                JsonObject res;
                synchronized (this) {
                    res = r.handler().handle(req);
                }
                String text = res.toString();
                send(ex, 200, "text/plain; charset=utf-8", r.key() == null ? text : ApiClient.encrypt(r.key(), text));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "");
        } finally {
            ex.close();
        }
    }

    /** The request as JSON: {"data":ct} or data=ct decrypted with key; plaintext when key is null. */
    private static JsonObject read(HttpExchange ex, String key, Map<String, String> query) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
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

    // ---- profile view, favourites, blocks, reports, CVs sent and instant messages (issue 7) ----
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

    // ---- swipe tab: nearby cards, location update, like and pass ----
    /**
     * Likes given on the swipe cards, oldest first: {"id", "pengirim" (who liked), "penerima" (whom),
     * "created_at" ("yyyy-MM-dd HH:mm:ss"), "relid" ("" until the other likes back; then the id of the
     * first of the two likes, on both)}.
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
            if (id == myId || str(u, "latitude").isEmpty() || str(u, "tanggallahir").isEmpty()) continue;
            boolean female = str(u, "jeniskelamin").toUpperCase().startsWith("P");
            if (show.isEmpty() ? female == female(me) : show.contains("Perempuan") != show.contains("Laki") && female != show.contains("Perempuan")) continue;
            int age = ApiClient.getAge(str(u, "tanggallahir"));
            long meters = Math.round(distance(lat, lon, Double.parseDouble(str(u, "latitude")), Double.parseDouble(str(u, "longitude"))));
            if (age < num(req, "umurmin") || age > num(req, "umurmax") || meters > num(req, "dist") * 1000L) continue;
            if (num(req, "hideblur") == 1 && num(u, "is_blur") == 1 || num(req, "siaptaaruf") == 1 && num(u, "siap_taaruf") != 1
                    || num(req, "vip") == 1 && num(u, "is_verified") != 1 || num(req, "verif") == 1 && num(u, "card_verified") != 1
                    || !"0".equals(str(req, "pendidikan")) && !str(req, "pendidikan").equals(str(u, "pendidikan_search"))
                    || !"Semua".equalsIgnoreCase(str(req, "statusnikah")) && !str(req, "statusnikah").equalsIgnoreCase(str(u, "statusnikah"))
                    || !onlineWithin(u, num(req, "lastonline"))) continue;
            JsonObject p = profile(u), c = new JsonObject();
            for (String f : new String[] {"iduser", "email", "tanggallahir", "pekerjaan", "foto1", "last_login", "is_verified", "fireid", "regid", "is_blur", "taaruf_only"}) {
                c.addProperty(f, str(p, f));
            }
            c.addProperty("nama", ApiClient.encode(str(u, "nama")));
            c.addProperty("jeniskelamin", female ? "Perempuan" : "Laki-laki");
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
        String relid = str(theirs, "relid").isEmpty() ? str(theirs, "id") : str(theirs, "relid");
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
        return isInt(str(o, name)) ? Integer.parseInt(str(o, name).trim()) : 0;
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
}
