package api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one way to the backend: endpoint paths (appended to the stored base URL "ah"), the
 * wire cipher, the blocking POST, connectivity and the time strings requests carry.
 */
public class ApiClient {

    /** Where the remote config is fetched; a setting, so runs and tests can point it elsewhere. */
    public static String baseUrl = System.getProperty("misaza.config.url", "https://server.example:50003/config");

    public static final String LOGIN_PATH = "/login";

    // Search tab, filter and location settings
    public static final String SEARCH_PATH = "/search";
    public static final String SHOWME_PATH = "/showme";
    public static final String PLACES_PATH = "/lokasi";
    // History tab (Riwayat): its eight lists and the answer to a received CV.
    public static final String HISTORY_CV_RECEIVED_PATH = "/riwayat/cvmasuk";
    public static final String HISTORY_CV_SENT_PATH = "/riwayat/cvterkirim";
    public static final String HISTORY_ACCEPTED_PATH = "/riwayat/diterima";
    public static final String HISTORY_MY_FAVOURITES_PATH = "/riwayat/favorit";
    public static final String HISTORY_FAVOURITED_ME_PATH = "/riwayat/difavoritkan";
    public static final String HISTORY_REJECTED_PATH = "/riwayat/ditolak";
    public static final String HISTORY_LIKED_ME_PATH = "/riwayat/disukai";
    public static final String HISTORY_I_LIKED_PATH = "/riwayat/menyukai";
    public static final String CV_APPROVAL_PATH = "/riwayat/approvalcv";
    // CV editors (EditCVTaaruf's sections): each saves its section into the user's stored profile.
    public static final String UPDATE_BIODATA_PATH = "/updatebiodata";
    public static final String UPDATE_FISIK_PATH = "/updatefisik";
    public static final String UPDATE_PRIBADI_PATH = "/updatepribadi";
    public static final String UPDATE_KEAGAMAAN_PATH = "/updatekeagamaan";
    public static final String UPDATE_INFORMASI_PRIBADI_PATH = "/updateinformasipribadi";
    public static final String UPDATE_INFORMASI_TAMBAHAN_PATH = "/updateinformasitambahan";
    public static final String UPDATE_FINANSIAL_PATH = "/updatefinansial";
    public static final String UPDATE_KRITERIA_PATH = "/updatekriteria";
    public static final String UPDATE_PEKERJAAN_PATH = "/updatepekerjaan";
    public static final String UPDATE_PENDIDIKAN_PATH = "/updatependidikan";
    public static final String UPDATE_PERSIAPAN_PATH = "/updatepersiapan";
    public static final String UPDATE_PERTANYAAN_PATH = "/updatepertanyaan";
    public static final String UPDATE_KELUARGA_PATH = "/updatekeluarga";
    public static final String updateVisiMisiPath = "/updatevisimisi";
    public static final String LOAD_PERTANYAAN_PATH = "/loadpertanyaan";
    public static final String SAVE_JAWABAN_PATH = "/savejawaban";
    // Profile photo and identity card uploads (EditFoto, EditVerifikasiData).
    public static final String UPLOAD_FOTO_PATH = "/uploadfoto";
    public static final String UPLOAD_KTP_PATH = "/uploadktp";
    // Swipe tab: nearby cards, location update, like and pass.
    public static final String PROFILES_PATH = "/swipe/nearby";
    public static final String LOCATION_PATH = "/swipe/location";
    public static final String LIKE_PATH = "/swipe/like";
    public static final String PASS_PATH = "/swipe/pass";
    // Profile view and its actions: favourite, block, report, send CV, instant message.
    public static final String VIEW_PROFILE_PATH = "/viewprofile";
    public static final String FAVORITE_PATH = "/favorit";
    public static final String BLOCK_USER_PATH = "/blokir";
    public static final String REPORT_USER_PATH = "/laporkan";
    public static final String SEND_CV_PATH = "/kirimcv";
    public static final String INSTANT_MESSAGE_PATH = "/pesanlangsung";
    // Articles: the list (six a page), one article, a comment, a reaction; hex colours of the
    // title-letter placeholders.
    public static final String ARTICLE_LIST_PATH = "/artikel";
    public static final String ARTICLE_DETAIL_PATH = "/artikel/detail";
    public static final String ARTICLE_COMMENT_PATH = "/artikel/komentar";
    public static final String ARTICLE_REACTION_PATH = "/artikel/reaksi";
    public static final String[] COLORS = {"2E7D32", "1565C0", "6A1B9A", "C62828", "EF6C00", "00838F"};

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public static boolean isNetworkAvailable(Context context, boolean unused) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** AES/CBC of the text under SHA-256 of the key; Base64 of IV followed by ciphertext. */
    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            return null;
        }
    }

    /** The reverse of encrypt; null when the text is missing or isn't ciphertext under this key. */
    public static String decrypt(String key, String text) {
        if (text == null) return null;
        try {
            byte[] all = Base64.getDecoder().decode(text.trim());
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** Blocking POST of a JSON body; the response text, or null when the call fails. */
    public static String post(String body, String url) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (Exception e) {
            return null;
        }
    }

    /** Server text travels URL-encoded; this is its display form. */
    public static String formatText(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8").trim();
        } catch (Exception e) {
            return text.trim();
        }
    }

    /** The wire form of a user's text: URL-encoded, as formatText reads it back. */
    public static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Hex MD5 of the text, the unique id requests carry. */
    public static String md5(String text) throws java.security.NoSuchAlgorithmException, java.io.UnsupportedEncodingException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Ad banners: the ad networks aren't rebuilt here, so the container is left as it is. */
    public static void showFacebookBanner(android.view.ViewGroup container, Context context) {
    }

    public static void showAdMobBanner(android.view.ViewGroup container, Context context) {
    }

    /** Whole years from a "yyyy-MM-dd" birth date to today. */
    public static int getAge(String birthDate) {
        return org.joda.time.Years.yearsBetween(org.joda.time.LocalDate.parse(birthDate), org.joda.time.LocalDate.now()).getYears();
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // Chat: the inbox, one conversation, the relation sheet.
    public static final String CHAT_LIST_PATH = "/chatlist";
    public static final String DELETE_CHAT_PATH = "/hapuschat";
    public static final String BLOCK_PATH = "/blokirchat";
    public static final String CHAT_MESSAGES_PATH = "/pesanchat";
    public static final String SEND_MESSAGE_PATH = "/kirimpesan";
    public static final String RELATION_ACTION_PATH = "/relasi";
    public static final String BLOCK_RELATION_PATH = "/blokirrelasi";
    // ---- store: VIP, coins, bills ----
    public static final String UPGRADE_VIP_ENDPOINT = "/upgradevip";
    public static final String PRICE_LIST_ENDPOINT = "/hargapaket";
    public static final String billEndpoint = "/buattagihan";
    public static final String BILL_LIST_PATH = "/tagihan";
    /** The OVO payment page of a bill (a web page, GET ?id_tagihan=). */
    public static final String OVO_PAY_PATH = "/bayarovo";
    /** Unity Ads game and rewarded-video placement (the ad service is a stand-in here). */
    public static final String gameId = "4421337";
    public static final String rewardedPlacementId = "Rewarded_Android";

    /** The app's store page, where "Review Kami" leads. */
    public static String getShareUrl() {
        return "https://play.google.com/store/apps/details?id=misaza.id";
    }

    /** The date text re-written from one pattern to another; the text as it is when it doesn't parse. */
    public static String formatDate(String text, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.getDefault()).format(new SimpleDateFormat(from, Locale.US).parse(text));
        } catch (Exception e) {
            return text;
        }
    }
}
