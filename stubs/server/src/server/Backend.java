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
        gets.put("/config", (ex, q) -> send(ex, 200, "text/plain; charset=utf-8",
                ApiClient.encrypt(CONFIG_KEY, configJson().toString())));
        gets.put("/loadfoto", (ex, q) -> send(ex, 200, "image/png", image(q.get("img"))));
        gets.put("/loadktp", (ex, q) -> send(ex, 200, "image/png", image(q.get("img"))));
        post("/login", this::login);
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
        post(ApiClient.LOAD_PERTANYAAN_PATH, this::loadPertanyaan);
        post(ApiClient.SAVE_JAWABAN_PATH, this::saveJawaban);
        post(ApiClient.UPLOAD_FOTO_PATH, this::uploadFoto);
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
            // A section travels as JSON text ("fisik_json": "{...}") and is kept as the object the profile holds.
            if (k.endsWith("_json") && v.isJsonPrimitive()) v = JsonParser.parseString(v.getAsString());
            u.add(k, v);
        }
        return ok("Data berhasil disimpan");
    }

    /** iduser -> question id -> the user's answer to that general question (EditInformasiUmum). */
    final Map<Integer, Map<String, String>> jawaban = new HashMap<>();

    /** The seed's general questions ("pertanyaan"), each with the caller's answer ("" if none). */
    JsonObject loadPertanyaan(JsonObject req) {
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        Map<String, String> mine = jawaban.getOrDefault(u.get("iduser").getAsInt(), Map.of());
        JsonArray res = new JsonArray();
        for (JsonElement e : seed.has("pertanyaan") ? seed.getAsJsonArray("pertanyaan") : new JsonArray()) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("jpertanyaan", "");
            q.addProperty("jawaban", mine.getOrDefault(str(q, "id"), ""));
            res.add(q);
        }
        return list(res);
    }

    /** Keeps the answers sent as "jsondata" ([{pertanyaan_id, jawaban, ...}]) for the caller. */
    JsonObject saveJawaban(JsonObject req) {
        JsonObject u = user(req);
        if (u == null) return fail("Sesi Anda berakhir, silakan login kembali");
        Map<String, String> mine = jawaban.computeIfAbsent(u.get("iduser").getAsInt(), k -> new HashMap<>());
        for (JsonElement e : JsonParser.parseString(str(req, "jsondata")).getAsJsonArray()) {
            mine.put(str(e.getAsJsonObject(), "pertanyaan_id"), str(e.getAsJsonObject(), "jawaban"));
        }
        return ok("Jawaban tersimpan");
    }

    /** Uploaded images (profile photos and identity cards) by the name /loadfoto and /loadktp serve. */
    final Map<String, byte[]> images = new HashMap<>();

    /** An uploaded image, else a generated one (the seed's photo names). */
    byte[] image(String name) throws IOException {
        byte[] stored;
        synchronized (this) {
            stored = images.get(name);
        }
        return stored != null ? stored : png(name);
    }

    /** Keeps the Base64 image of field for the caller under a new name; null when that fails. */
    String store(JsonObject req, String field) {
        JsonObject u = user(req);
        if (u == null || str(req, field).isEmpty()) return null;
        String name = field + u.get("iduser").getAsInt() + "_" + (images.size() + 1) + ".jpg";
        images.put(name, java.util.Base64.getDecoder().decode(str(req, field)));
        return name;
    }

    /** A new profile photo: becomes foto1 and is answered as the address the app loads. */
    JsonObject uploadFoto(JsonObject req) {
        String name = store(req, "foto");
        if (name == null) return fail("Foto gagal diunggah");
        user(req).addProperty("foto1", name);
        JsonObject r = ok("Foto berhasil diperbarui");
        r.addProperty("foto1", url() + "/loadfoto?img=" + name);
        return r;
    }

    /** An identity card photo, kept for review (card_verified stays as it is until then). */
    JsonObject uploadKtp(JsonObject req) {
        String name = store(req, "ktp");
        if (name == null) return fail("Foto KTP gagal diunggah");
        user(req).addProperty("ktp", name);
        JsonObject r = ok("Foto KTP terkirim, menunggu verifikasi");
        r.addProperty("ktp", name);
        return r;
    }
}
