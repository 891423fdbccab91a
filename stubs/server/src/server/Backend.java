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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class Backend {
    /** The religion status every login answers, which the app stores and prefixes to every key. */
    public static final String RELIGION = "";
    /** Key K1: login and most calls. */
    public static final String KEY = RELIGION + "id.app.taarufnikah";
    /** Key K2: the relation sheet's actions. */
    public static final String RELATION_KEY = RELIGION + "YOUR_KEY_SUFFIX";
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
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();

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
        for (String table : new String[] {"relations", "messages"}) {
            if (seed.has(table)) seed.getAsJsonArray(table).forEach(e -> (table.equals("relations") ? relations : messages).add(e.getAsJsonObject().deepCopy()));
        }
        gets.put("/config", (ex, q) -> send(ex, 200, "text/plain; charset=utf-8",
                ApiClient.encrypt(CONFIG_KEY, configJson().toString())));
        gets.put("/loadfoto", (ex, q) -> send(ex, 200, "image/png", png(q.get("img"))));
        gets.put("/loadktp", (ex, q) -> send(ex, 200, "image/png", png(q.get("img"))));
        post("/login", this::login);
        post("/chatlist", this::chatList);
        post("/pesanchat", this::chatMessages);
        post("/kirimpesan", this::sendMessage);
        post("/hapuschat", null, this::deleteChat);
        post("/blokirchat", null, this::blockChat);
        post("/blokirrelasi", null, this::blockChat);
        post("/relasi", RELATION_KEY, this::relationAction);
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

    // ---- chat: conversations (relations) and their messages ----
    /**
     * A conversation between two users, who matched, exchanged an instant message or whose CV was
     * accepted: relid, user1 (the lower id) and user2, tipe ("1" CV, "2" instant message, "3" mutual
     * like), requestN ("1": user N may see the partner's private info), readN ("1": user N has
     * read the last message), hapusN ("1": user N deleted it, until the next message), blokir
     * ("1": blocked by blokir_oleh), waktu (the last activity, ISO time).
     */
    final List<JsonObject> relations = new ArrayList<>();
    /** Messages: idchat, relid, pengirim_id, penerima_id, message (wire-encoded), created_at, id_unik, img_url, is_admin, admin_name. */
    final List<JsonObject> messages = new ArrayList<>();

    /** The relation between two users, created (with the given tipe) when there is none. */
    public JsonObject relation(int a, int b, String tipe) {
        for (JsonObject r : relations) {
            if (side(r, a) > 0 && side(r, b) > 0 && a != b) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("relid", relations.stream().mapToInt(x -> x.get("relid").getAsInt()).max().orElse(0) + 1);
        r.addProperty("user1", Math.min(a, b));
        r.addProperty("user2", Math.max(a, b));
        r.addProperty("tipe", tipe);
        r.addProperty("waktu", isoNow());
        relations.add(r);
        return r;
    }

    /** Adds a message from one side of the relation to the other: unread for the receiver, shown again to both. */
    public JsonObject addMessage(JsonObject r, int from, String encodedText, String createdAt, String idUnik) {
        JsonObject m = new JsonObject();
        m.addProperty("idchat", messages.size() + 1);
        m.addProperty("relid", r.get("relid").getAsInt());
        m.addProperty("pengirim_id", String.valueOf(from));
        m.addProperty("penerima_id", String.valueOf(partner(r, from)));
        m.addProperty("message", encodedText);
        m.addProperty("created_at", createdAt.isEmpty() ? ApiClient.getCurrentDate() : createdAt);
        m.addProperty("id_unik", idUnik);
        m.addProperty("img_url", "");
        m.addProperty("is_admin", "0");
        m.addProperty("admin_name", "");
        messages.add(m);
        int mine = side(r, from);
        r.addProperty("read" + mine, "1");
        r.addProperty("read" + (3 - mine), "0");
        r.addProperty("hapus1", "0");
        r.addProperty("hapus2", "0");
        r.addProperty("waktu", isoNow());
        return m;
    }

    /** 1 or 2 for a member of the relation, 0 otherwise. */
    static int side(JsonObject r, int user) {
        return r.get("user1").getAsInt() == user ? 1 : r.get("user2").getAsInt() == user ? 2 : 0;
    }

    static int partner(JsonObject r, int user) {
        return r.get(side(r, user) == 1 ? "user2" : "user1").getAsInt();
    }

    static String isoNow() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date());
    }

    /** The caller's open relation named by relid, or null. */
    JsonObject ownRelation(JsonObject u, JsonObject req) {
        for (JsonObject r : relations) {
            if (str(r, "relid").equals(str(req, "relid")) && side(r, u.get("iduser").getAsInt()) > 0
                    && !str(r, "blokir").equals("1")) return r;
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
        int me = u.get("iduser").getAsInt();
        String keyword = str(req, "keyword").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : relations) {
            int side = side(r, me);
            JsonObject p = users.get(partner(r, me));
            if (side == 0 || p == null || str(r, "blokir").equals("1") || str(r, "hapus" + side).equals("1")) continue;
            List<JsonObject> ms = messagesOf(r);
            String last = ms.isEmpty() ? "" : str(ms.get(ms.size() - 1), "message");
            if (!keyword.isEmpty() && !str(p, "nama").toLowerCase().contains(keyword)
                    && !ApiClient.formatText(last).toLowerCase().contains(keyword)) continue;
            JsonObject row = new JsonObject();
            JsonObject pp = profile(p);
            row.addProperty("penerima_id", str(p, "iduser"));
            row.addProperty("nama", ApiClient.encode(str(p, "nama")));
            row.addProperty("pesan", last);
            row.addProperty("foto1", str(pp, "foto1"));
            for (String f : new String[] {"jeniskelamin", "tanggallahir", "kota", "pekerjaan", "fireid"}) row.addProperty(f, str(p, f));
            String birth = str(p, "tanggallahir");
            row.addProperty("umur", birth.isEmpty() ? "0" : String.valueOf(ApiClient.getAge(birth)));
            row.addProperty("waktu", str(r, "waktu"));
            row.addProperty("relid", str(r, "relid"));
            row.addProperty("penerimaregid", str(p, "regid"));
            for (String f : new String[] {"is_verified", "is_blur", "card_verified"}) row.addProperty(f, str(p, f).isEmpty() ? "0" : str(p, f));
            for (String f : new String[] {"read1", "read2", "request1", "request2"}) row.addProperty(f, str(r, f).isEmpty() ? "0" : str(r, f));
            row.addProperty("last_login", str(p, "last_login").isEmpty() ? "0" : str(p, "last_login"));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("waktu").getAsString().compareTo(a.get("waktu").getAsString()));
        int page = isInt(str(req, "page")) ? Integer.parseInt(str(req, "page")) : 0;
        JsonArray res = new JsonArray();
        rows.stream().skip(page * 10L).limit(10).forEach(res::add);
        return list(res);
    }

    /** Every message of one of the caller's conversations, which the caller has now read. */
    JsonObject chatMessages(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        r.addProperty("read" + side(r, u.get("iduser").getAsInt()), "1");
        JsonArray res = new JsonArray();
        messagesOf(r).forEach(res::add);
        return list(res);
    }

    JsonObject sendMessage(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        if (str(req, "message").isBlank()) return fail("Pesan kosong");
        JsonObject m = addMessage(r, u.get("iduser").getAsInt(), str(req, "message"), str(req, "created_at"), str(req, "id_unik"));
        JsonObject reply = ok("Pesan terkirim");
        reply.add("idchat", m.get("idchat"));
        return reply;
    }

    /** Hides the conversation from the caller's side until the next message. */
    JsonObject deleteChat(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        r.addProperty("hapus" + side(r, u.get("iduser").getAsInt()), "1");
        return ok("Pesan dihapus");
    }

    /** Blocks the conversation for both sides, for good. */
    JsonObject blockChat(JsonObject req) {
        JsonObject u = user(req);
        JsonObject r = u == null ? null : ownRelation(u, req);
        if (r == null) return fail("Percakapan tidak ditemukan");
        r.addProperty("blokir", "1");
        r.addProperty("blokir_oleh", u.get("iduser").getAsInt());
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
        int me = u.get("iduser").getAsInt();
        String action = str(req, "action");
        if (!List.of("1", "2", "3", "4", "5").contains(action)) return fail("Aksi tidak dikenal");
        if (action.equals("2") || action.equals("4")) r.addProperty("request" + (3 - side(r, me)), action.equals("2") ? "1" : "0");
        addMessage(r, me, ApiClient.encode(str(req, "message")), str(req, "created_at"), str(req, "id_unik"));
        return ok("Berhasil");
    }
}
