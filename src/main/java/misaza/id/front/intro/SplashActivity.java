/*
 * Shows a splash screen that refreshes local settings and a remote configuration before sending
 * the user on. onCreate resets the paging counters and shows the signed-in user's photo. It also
 * stores push registration IDs and the network country code. Then it starts ConfigFetchTask, or
 * offers retry or exit when there is no network. ConfigFetchTask calls httpGet on a background
 * thread, decrypts the body and copies its fields into UserPreferences. onPostExecute then picks
 * an error dialog or goNext, which checks the maintenance flag and, after splashDelayMs, opens
 * onboarding or the login form.
 */
package misaza.id.front.intro;

import com.bumptech.glide.request.RequestOptions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import api.ApiClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.auth.LoginForm;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the log tag when httpGet fails.
     */
    public static String TAG = "SplashActivity";
    pl.bclogic.pulsator4droid.library.PulsatorLayout pulsator;
    ImageView profileImage;
    private com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    UserPreferences prefs;
    /**
     * Delay in milliseconds before goNext navigates. Because it is static, the 1500 set on a first
     * launch stays for the rest of the process, including restarts of this activity from the retry
     * buttons.
     */
    private static int splashDelayMs = 200;

    SessionPreferences session;
    /**
     * Replaced in onCreate by the session profile, which may be null, so every use below checks
     * for null first.
     */
    ProfileJSON profile = new ProfileJSON();

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.splash_activity);
        pulsator = (pl.bclogic.pulsator4droid.library.PulsatorLayout) findViewById(R.id.pulsator);
        profileImage = (ImageView) findViewById(R.id.profileimage);
        // Started here and stopped only inside goNext's delayed runnable, just before leaving this
        // screen.
        if (pulsator != null) pulsator.start();

        //cek dan set device informatio
        prefs = new UserPreferences(this);
        session = new SessionPreferences(this);
        profile = session.getProfile();

        // An empty stored value for this key marks a first launch. The key is filled at once, so
        // only that launch gets the longer 1500 ms splash.
        if (prefs.getString("paeemflae").equalsIgnoreCase("")) {
            prefs.setString("paeemflae", "2131");
            splashDelayMs = 1500;
        }

        //reset filter action
        prefs.setInt("lastactivity", 0);
        // These counters go back to zero on every launch, so list and swipe screens start again
        // from their first page.
        prefs.setInt("currentPage", 0);
        prefs.setInt("currentPageSwipe", 0);
        prefs.setString(HomeMainActivity.tinderMenuKey, "tindermenu");

        if (session.isLoggedIn()) {

            if (!this.isFinishing()) {
                if (profileImage != null) {
                    if (profile != null) {

                        // The photo loads only when the URL is non-null and longer than 20
                        // characters. A half-size thumbnail shows first, then the full image fades
                        // in, cropped to a circle.
                        if (profile.getFoto1Url() != null) {
                            if (profile.getFoto1Url().length() > 20) {
                                com.bumptech.glide.Glide.with(SplashActivity.this)
                                        .load(profile.getFoto1Url())
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(profileImage);
                            }
                        }
                    }
                }


            }
        }


        loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) findViewById(R.id.avi);

        // The app id from resources is stored on every launch, before any network call.
        prefs.setAppId(getResources().getString(R.string.app_id));
        try {
            // The OneSignal user id can be null or empty before registration finishes. Then
            // nothing is stored, and any exception is only logged so startup goes on.
            if (OneSignal.getDeviceState().getUserId() != null && !OneSignal.getDeviceState().getUserId().equalsIgnoreCase(""))
                prefs.setRegId(OneSignal.getDeviceState().getUserId());
        } catch (Exception ignored) {
            LogUtils.logWarning("PPP", "REG ID FAILED");
        }


        // The token arrives asynchronously and may land after this activity has moved on. The
        // callback only writes preferences. A failed task or an empty token is logged and leaves
        // the stored id unchanged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<String>() {
            /**
             * Runs when task is completed, no matter what the result
             *
             * @param task - the returned task
             */
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<String> task) {
                if (!task.isSuccessful()) {
                    LogUtils.logWarning("PPP", "Fetching FCM registration token failed" + task.getException());
                    return;
                }

                String token = task.getResult();
                if (token.equalsIgnoreCase("")) {
                    LogUtils.logWarning("PPP", "FIRE ID FAILED");
                } else prefs.setFireId(token);


            }
        });

        // Subscribes this device to the topic; the result is not checked.
        FirebaseMessaging.getInstance().subscribeToTopic("taarufid").addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            /**
             * Runs when task is completed, no matter what the result
             *
             * @param task - the returned task
             */
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
            }
        });

        String locale = "";


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // getNetworkCountryIso gives the ISO country code of the registered network, such as
            // "id", or an empty string when there is none. Either value is stored under "locale".
            locale = ((android.telephony.TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        } else {
            locale = ((android.telephony.TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        }

        prefs.setString("locale", locale);

        LogUtils.logWarning("locale", locale);

        // Only this exact package name goes on to the config fetch. Any other name sends the user
        // to the home screen and closes this activity.
        if (getPackageName().equalsIgnoreCase("misaza.id")) {

            if (ApiClient.isNetworkAvailable(this, false)) {
                // No URLs are passed to execute; fetchConfig builds its own request URL.
                ConfigFetchTask asyncTask = new ConfigFetchTask("");
                asyncTask.execute();
            } else {

                // A finishing activity cannot show a dialog, so the else branch restarts the
                // splash instead.
                if (!this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setCancelable(false);
                    // Setting Dialog Title
                    builder.setTitle("Error");
                    // Setting Dialog Message
                    builder.setMessage(getResources().getString(R.string.dialog_internet_description));

                    // Setting Positive "Try Again" Button
                    builder.setPositiveButton("Coba Lagi",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Retry starts a fresh SplashActivity and finishes this one,
                                    // so onCreate runs again from the start.
                                    Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    // Setting Negative "Exit" Button
                    builder.setNegativeButton("Keluar",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Exit goes to the launcher home screen and finishes this
                                    // activity.
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_HOME);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    // Showing Alert Message
                    builder.show();
                } else {
                    // Same restart as the retry button, used when a dialog cannot be shown.
                    Intent intent = new Intent(this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }


    }

    /**
     * No cleanup beyond the superclass; a running ConfigFetchTask is not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // Fetches and decrypts the remote config, then stores its values in the preferences
    public class ConfigFetchTask extends AsyncTask<URL, Void, String> {

        public ConfigFetchTask(String url) {
        }

        /**
         * Built in onPreExecute on the UI thread, holding the device's ANDROID_ID under "device".
         */
        JSONObject requestJson = null;
        /**
         * Response body exactly as httpGet returned it; null after a network error.
         */
        String rawResponse;
        /**
         * Decrypted text, which becomes the result passed to onPostExecute.
         */
        String configJson;


        /**
         * Runs on the background thread and returns the decrypted JSON text, or null on any
         * failure. Preferences are written one key at a time, so a failure partway keeps the keys
         * already saved.
         */
        protected String fetchConfig(URL... urls) {
            Random r = new Random();
            // A random number goes into the query string, so each request URL differs, for example
            // "?id_data=-12345".
            int randId =  r.nextInt();
            rawResponse = httpGet(ApiClient.baseUrl + "?id_data=" + randId);

            // The decryption key is the stored religion status followed by a fixed suffix.
            String key = prefs.getReligionStatus() + "CONFIG_KEY_SUFFIX_PLACEHOLDER";
            configJson = ApiClient.decrypt(key, rawResponse);
            if (configJson == null) return null;

            // A null decryption result, or text with no lowercase letter "a", counts as failure.
            // For example "{}" is rejected, while any text containing an "a" passes.
            if (!configJson.contains("a")) return null;

            try {
                // Every key read below is required. A missing key throws JSONException and a
                // non-integer throws NumberFormatException, and both make this method return null.
                JSONObject json = new JSONObject(configJson);

                prefs.setString("app_news", json.getString("a"));
                prefs.setString("app_news_html", json.getString("ahtml"));
                prefs.setString("2kw", json.getString("b"));
                prefs.setString("3kw", json.getString("c"));
                prefs.setString("4kw", json.getString("d"));
                prefs.setString("5kw", json.getString("e"));
                prefs.setString("6kw", json.getString("f"));
                prefs.setString("7kw", json.getString("g"));
                prefs.setString("8kw", json.getString("h"));
                prefs.setString("9kw", json.getString("i"));
                prefs.setString("10kw", json.getString("j"));
                prefs.setString("latitude", json.getString("k"));
                prefs.setString("longitude", json.getString("l"));
                prefs.setString("ikl", json.getString("m"));
                prefs.setString("helpbutton", json.getString("n"));
                prefs.setString("live", json.getString("o"));
                // Numbers arrive as strings and go through Integer.parseInt: "50" gives 50, while
                // "50.0" or "" throws and ends the method.
                prefs.setKoinBalance(Integer.parseInt(json.getString("q")));
                prefs.setCvCoin(Integer.parseInt(json.getString("bc")));
                prefs.setInt("bp", Integer.parseInt(json.getString("r")));
                prefs.setInt("gdl", Integer.parseInt(json.getString("s")));
                prefs.setRewardShare(Integer.parseInt(json.getString("t")));
                prefs.setTokenPermission(json.getString("u"));
                prefs.setKoinMurahBalance(Integer.parseInt(json.getString("v")));
                prefs.setRewardVideo(Integer.parseInt(json.getString("w")));
                prefs.setPremiumPrice(Integer.parseInt(json.getString("x")));
                prefs.setMaxRadius(Integer.parseInt(json.getString("y")));
                prefs.setMaxRadiusRange(Integer.parseInt(json.getString("z")));
                prefs.setString("ah", json.getString("ahnew"));
                // The same value is stored in both UserPreferences and SessionPreferences.
                session.setString("ah", json.getString("ahnew"));

                prefs.setString("at", json.getString("at"));
                prefs.setString("au", json.getString("au"));
                prefs.setString("suu", json.getString("ainew"));
                prefs.setString("ktp_url", json.getString("as"));
                prefs.setString("is_maintenance", json.getString("aj"));
                prefs.setString("maintenance_info", json.getString("ak"));
                prefs.setInt("swipelimitharian", Integer.parseInt(json.getString("aa")));
                // The daily swipe allowance is given once a day; a bigger one left (a VIP's) is kept.
                String today = ApiClient.getCurrentDate().substring(0, 10);
                // Runs only once per calendar day, when the stored day stamp differs. With a
                // stored limit of 5 and a daily allowance of 20, the limit becomes 20; a stored 50
                // stays at 50.
                if (!prefs.getString("swipelimitday").equals(today)) {
                    prefs.setString("swipelimitday", today);
                    prefs.setSwipeLimitValue(Math.max(prefs.getSwipeLimit(), prefs.getIntByKey("swipelimitharian")));
                }
                prefs.setInt("avm", Integer.parseInt(json.getString("ab")));
                prefs.setString("oposehtxt", json.getString("ap"));
                prefs.setString("st", json.getString("st"));
                prefs.setString("is_verifikasi_enabled", json.getString("aq"));
                prefs.setInt("fee_verifikasi", Integer.parseInt(json.getString("ar")));
                // Each account setter takes several values at once, read from the listed keys in
                // this order.
                prefs.setGopayAccount(json.getString("ac"), json.getString("ad"));
                prefs.setOvoAccount(json.getString("ae"), json.getString("af"));
                prefs.setAdMobIds(json.getString("ao"), json.getString("al"), json.getString("am"), json.getString("an"));
                prefs.setString("di", json.getString("ag"));
                prefs.setString("send_img_enabled", json.getString("av"));
                prefs.setString("terms_register", json.getString("bbaaa"));
                prefs.setString("terms_register_pertama", json.getString("bb"));
                prefs.setString("hideme", json.getString("ax"));
                prefs.setCimbAccount(json.getString("ay"), json.getString("az"), json.getString("bf"));
                prefs.setString("fbads", json.getString("ba"));
                prefs.setString("hidekomentar", json.getString("be"));
                prefs.setString("instagram", json.getString("be"));
                prefs.setString("instagram", json.getString("be"));
                prefs.setFreeMemberLimit(Integer.parseInt(json.getString("bg")));
                prefs.setHideRateInSetting(Integer.parseInt(json.getString("bh")));


            } catch (JSONException | NumberFormatException e) {
                return null;
            }

            return configJson;

        }

        @Override
        protected String doInBackground(URL... urls) {
            // Delegates to fetchConfig; its null or JSON result goes to onPostExecute on the UI
            // thread.
            return fetchConfig(urls);
        }


        @Override
        protected void onPreExecute() {
            // ANDROID_ID is read here on the UI thread, before doInBackground starts.
            final String device = android.provider.Settings.Secure.getString(SplashActivity.this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            requestJson = new JSONObject();

            try {

                requestJson.put("device", device);


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        protected void onPostExecute(String configResult) {

            // A failed fetch can still go on if "live" was stored by an earlier successful fetch;
            // goNext then uses the config already saved. Otherwise a dialog with status 101 offers
            // retry or exit.
            if (configResult == null) {
                if (this != null && !SplashActivity.this.isFinishing()) {
                    if (!prefs.getString("live").equalsIgnoreCase("")) {
                        goNext();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage("Koneksi Bermasalah, silahkan pindah ke tempat yang koneksinya lebih bagus.\n\nCoba lagi beberapa saat.\nstatus code 101");
                        builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        });
                        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                        builder.show();
                    }
                } else {
                    Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }

                return;
            }

            // Repeats the check from fetchConfig; a result without "a" shows the status 102
            // dialog.
            if (!configResult.contains("a")) {
                if (this != null && !SplashActivity.this.isFinishing()) {
                    //from Dialog / AlertDialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage("Coba lagi beberapa saat.\nstatus code 102");
                    builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    });
                    builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.show();
                } else {
                    Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }


                return;
            }


            // Successful fetch: all values are saved, so goNext can read the maintenance flags.
            goNext();
            return;
        }
    }


    /**
     * Blocking GET that must run off the main thread, with 10-second connect, write and read
     * timeouts. It returns the body text, or null after an IOException.
     */
    public String httpGet(String main) {
        String reponse = null;
        Random r = new Random();
        int randId =  r.nextInt();

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();


        Request request = new Request.Builder()
                .url(main)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The body is read whatever the HTTP status, so an error page is returned like any
            // other text and fails later at decryption.
            reponse = response.body().string();
        } catch (IOException e) {
            LogUtils.logWarning(TAG, "error in getting response get request okhttp " + e.getMessage());
        }

        return reponse;
    }

    public void goNext() {

        prefs.setString("refreshtransaksi", "");

        // Only the exact value "1" (case ignored), stored from config key "aj", blocks the app.
        // The server's maintenance text is shown if set, otherwise the default message with status
        // 103.
        if (prefs.getString("is_maintenance").equalsIgnoreCase("1")) {

            if (!this.isFinishing()) {
                //from Dialog / AlertDialog
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setCancelable(false);
                builder.setTitle("Maaf");
                builder.setMessage(prefs.getString("maintenance_info").equalsIgnoreCase("") ? "Kami sedang melakukan pemelihaaraan server agar lebih baik lagi.\n\nCoba lagi beberapa saat.\nstatus code 103" : prefs.getString("maintenance_info"));
                builder.setPositiveButton("Coba lagi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old message is cleared before retrying. A new successful fetch
                        // stores a fresh one, while a failed fetch that still reaches goNext shows
                        // the default text.
                        prefs.setString("maintenance_info", "");
                        Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
                builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.show();
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            // The runnable waits splashDelayMs: 200 ms usually, 1500 ms after a first launch.
            new Handler().postDelayed(() -> {

                if (pulsator != null) pulsator.stop();
                Intent intent;
                // An empty "openonboardingintro" value opens OnBoarding; any other value opens
                // LoginForm. Both paths finish this activity.
                if (prefs.getString("openonboardingintro").equalsIgnoreCase("")) {
                    intent = new Intent(SplashActivity.this, OnBoarding.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(SplashActivity.this, LoginForm.class);
                    startActivity(intent);
                    finish();
                }


            }, splashDelayMs);
        }
    }


}
