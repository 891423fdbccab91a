/*
 * Stores app-wide settings in the private preferences file "menikahData": search filters such as
 * age, radius, education and marital status, coin and reward amounts, payment account details, ad
 * unit ids, notification text, location, and a per-day seen flag. Callers can share one instance
 * through getInstance, which wraps the application context. Every setter stages its values on the
 * one editor field and commits synchronously, and multi-value setters commit their group in a
 * single write. Getters read straight from the file and return a fixed default for an absent key.
 * No setter checks ranges or relations between values.
 */
package misaza.id.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserPreferences {

    /**
     * The date key is built from the current date on each call, so a process still running on a
     * later day reads and writes that day's flag.
     */
    static  DateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy");

    private static UserPreferences mInstance;
    // User Preferences
    private static String tag = UserPreferences.class.getSimpleName();
    // Shared Preferences

    SharedPreferences preferences;

    /**
     * The editor is kept for the object's lifetime and reused by every setter. Its commit writes
     * synchronously on the calling thread, so setters block until the file is written.
     */
    SharedPreferences.Editor editor;
    Context context;

    int counter = 0;

    // Constructor
    public UserPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("menikahData", 0); // 0
        // -
        // for
        // private
        // mode
        editor = preferences.edit();
    }

    /**
     * The second null check runs under the class lock, so a thread that waited for the lock does
     * not build a second object. The application context is held, not the caller's activity.
     */
    public static UserPreferences getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (UserPreferences.class) {
                if (mInstance == null) {
                    mInstance = new UserPreferences(ctx.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * The education filter is kept as a display label ("Semua" by default) and a separate value
     * ("0" by default). setEducation and setEducationValue write these separately, and nothing
     * here keeps the two in step.
     */
    public String getEducationFilter() {
        return preferences.getString("getSpinnerPendidikan", "Semua");
    }

    public void setUserLongitude(String value) {
        editor.putString("USERLONG", value);
        editor.commit();
    }

    public String getEducationFilterValue() {
        return preferences.getString("getSpinnerPendidikanValue", "0");
    }

    public void setShowGender(String value) {
        editor.putString("TAMPILKANUSERJENISKELAMIN", value);
        editor.commit();
    }

    public String getMaritalStatusFilter() {
        return preferences.getString("getSpinnerStatusNikah", "Semua");
    }

    /**
     * This reads the key written by setSwipeLimitValue and returns 0 until that key is set.
     */
    public int getSwipeLimit() {
        return preferences.getInt("setSwipeLimit", 0);
    }

    /**
     * This behaves like getIntByKey, and both default to 0, while getIntByKeyOrOne defaults to 1.
     * So an absent key reads differently depending on the getter. A key holding a non-int value
     * makes SharedPreferences throw ClassCastException.
     */
    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public String getTokenPermission() {
        return preferences.getString("tokenpermisa", "");
    }

    public String getNotification() {
        return preferences.getString("isnotif", "");
    }

    /**
     * The age bounds default to 18 and 40. setMinAge and setMaxAge store any int, so a minimum
     * above the maximum is kept as given.
     */
    public int getMinAge() {
        return preferences.getInt("umura", 18);
    }

    public int getMaxAge() {
        return preferences.getInt("umure", 40);
    }

    public String getKtpUrl() {
        // This default is returned until SplashActivity stores the config's "as" under "ktp_url". It
        // ends with "img=" so that callers can append an image name.
        return preferences.getString("ktp_url",
                "https://server.example:50003/loadktp?img=");
    }

    /**
     * Like the KTP URL, this default ends with "img=" so an image name can be appended. A value
     * saved under "suu" replaces it.
     */
    public String getPhotoUrl() {
        return preferences.getString("suu",
                "https://server.example:50003/loadfoto?img=");

    }

    public String getSortBy() {
        return preferences.getString("URUTKANBERDASAR", "1");
    }

    public int getOffscreenUsers() {
        return preferences.getInt("USEROFFSCREEN", 5);
    }

    public String getShowGender() {
        return preferences.getString("TAMPILKANUSERJENISKELAMIN", "");
    }

    /**
     * Absent coordinates read as fixed default strings, not "". These keys are separate from the
     * same-named keys that SessionPreferences keeps in the "menikah" file.
     */
    public String getUserLatitude() {
        return preferences.getString("USERLAT", "-6.175110");
    }

    public String getUserLongitude() {
        return preferences.getString("USERLONG", "106.865036");
    }

    /**
     * The default is true, so a day with no stored flag counts as seen until setSeenToday(false)
     * writes that day's key.
     */
    public boolean hasSeenToday() {
        return preferences.getBoolean(currentDayKey(), true);
    }

    /**
     * The key is built with the locale and time zone that were default when the class loaded, with
     * the day unpadded and the month spelled out. Keys from earlier days stay in the file, since
     * no method of this class removes them.
     */
    private static String currentDayKey() {
        return dateFormat.format(Calendar.getInstance().getTime());
    }


    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Balances, prices and rewards are stored as int. The debug log line records only that a write
     * happened, not the value.
     */
    public void setFloatBalance(int value) {
        editor.putInt("idfloatbalance", value);
        editor.commit();
        Log.d(tag, "User ");
    }
    /**
     * All four ids are staged and then committed once, so they are written together.
     */
    public void setAdMobIds(String appId, String banner, String inter, String reward) {
        editor.putString("appidadmob", appId);
        editor.putString("banneradmob", banner);
        editor.putString("interadmob", inter);
        editor.putString("rewardadmob", reward);
        editor.commit();
    }
    /**
     * The holder name, number and bank name go out in one commit. Unlike the Gopay and OVO
     * setters, this one also stores a bank name.
     */
    public void setCimbAccount(String nama, String nomor, String bankname) {
        editor.putString("cimbatasnama", nama);
        editor.putString("cimbnomor", nomor);
        editor.putString("bankname", bankname);
        editor.commit();
    }
    public void setFireId(String value) {
        editor.putString("FIRE_ID", value);
        editor.commit();
    }
    public void setGopayAccount(String nama, String nomor) {
        editor.putString("gpatasnama", nama);
        editor.putString("gpnomor", nomor);
        editor.commit();
    }
    public void setPremiumPrice(int value) {
        editor.putInt("hargapremium", value);
        editor.commit();
        Log.d(tag, "User ");
    }
    public void setHideRateInSetting(int value) {
        editor.putInt("hiderateinsetting", value);
        editor.commit();
    }
    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
    public String getString(String key) {
        return preferences.getString(key, "");
    }
    /**
     * There is no check against getMaxRadius or getMaxRadiusRange. When unset, the search radius
     * and max radius read as 100 and the range reads as 500.
     */
    public void setSearchRadius(int value) {
        editor.putInt("sradius", value);
        editor.commit();
    }
    public int getFloatBalance() {
        return preferences.getInt("idfloatbalance", 0);
    }
    public void setCvCoin(int value) {
        editor.putInt("kirimcv_koin", value);
        editor.commit();
        Log.d(tag, "User ");
    }
    public int getGdl() {
        return preferences.getInt("gdl", 0);
    }
    public void setKoinBalance(int value) {
        editor.putInt("idKOINbalance", value);
        editor.commit();
        Log.d(tag, "User ");
    }
    public String getReligionStatus() {
        return preferences.getString("userreligionstatus", "");
    }
    public void setKoinMurahBalance(int value) {
        editor.putInt("idKOImurahNbalance", value);
        editor.commit();
        Log.d(tag, "User ");
    }

    public String getFireId() {
        return preferences.getString("FIRE_ID", "");
    }
    public void setFreeMemberLimit(int value) {
        editor.putInt("limitfreemember", value);
        editor.commit();
    }
    public int getPremiumPrice() {
        return preferences.getInt("hargapremium", 0);
    }
    public void setMaxRadius(int value) {
        editor.putInt("maxradius", value);
        editor.commit();
    }
    public int getHideBlur() {
        return preferences.getInt("hideblur", 0);
    }
    public void setMaxRadiusRange(int value) {
        editor.putInt("maxradiusrange", value);
        editor.commit();
    }
    public int getHideRateInSetting() {
        return preferences.getInt("hiderateinsetting", 0);
    }
    /**
     * Title, message and notification text share one commit. They are read back by
     * getNotificationTitle, getNotificationMessage and getNotification, each returning "" when
     * unset.
     */
    public void setNotificationSettings(String title, String message, String notification) {
        editor.putString("isjudul", title);
        editor.putString("isPEsan", message);
        editor.putString("isnotif", notification);
        editor.commit();
    }
    public void setOvoAccount(String nama, String nomor) {
        editor.putString("ovatasnama", nama);
        editor.putString("ovnomor", nomor);
        editor.commit();
    }
    public int getIntByKey(String key) {
        return preferences.getInt(key, 0);
    }
    public void setRegId(String value) {
        editor.putString("regID", value);
        editor.commit();
    }
    public int getSearchRadius() {
        return preferences.getInt("sradius", 100);
    }
    public void setRewardVideo(int value) {
        editor.putInt("rewardvideo", value);
        editor.commit();
        Log.d(tag, "User ");
    }
    public String getNotificationTitle() {
        return preferences.getString("isjudul", "");
    }
    public void setRewardShare(int value) {
        editor.putInt("rewardshare", value);
        editor.commit();
        Log.d(tag, "User ");
    }
    public int getCvCoin() {
        return preferences.getInt("kirimcv_koin", 0);
    }
    /**
     * This overwrites the count rather than adding to it, so a caller that increments it must read
     * getShareCount first.
     */
    public void setShareCount(int value) {
        editor.putInt("ShAREKusss", value);
        editor.commit();
    }
    public int getKoinBalance() {
        return preferences.getInt("idKOINbalance", 0);
    }
    /**
     * The last-online filter keeps a label (default "8 Jam terakhir") and an int value (default
     * 8). Separate setters write them, so the two can drift apart.
     */
    public void setLastOnline(String value) {
        editor.putString("getSpinnerLastOnline", value);
        editor.commit();
    }
    public int getFreeMemberLimit() {
        return preferences.getInt("limitfreemember", 10);
    }
    public void setLastOnlineValue(int value) {
        editor.putInt("getSpinnerLastOnlineValue", value);
        editor.commit();
    }

    public int getMaxRadius() {
        return preferences.getInt("maxradius", 100);
    }

    public void setEducation(String value) {
        editor.putString("getSpinnerPendidikan", value);
        editor.commit();
    }

    public int getMaxRadiusRange() {
        return preferences.getInt("maxradiusrange", 500);
    }

    public void setEducationValue(String value) {
        editor.putString("getSpinnerPendidikanValue", value);
        editor.commit();
    }

    public String getNotificationMessage() {
        return preferences.getString("isPEsan", "");
    }

    public void setMaritalStatusFilter(String value) {
        editor.putString("getSpinnerStatusNikah", value);
        editor.commit();
    }

    public int getIntByKeyOrOne(String key) {
        return preferences.getInt(key, 1);
    }

    public void setSwipeLimitValue(int value) {
        editor.putInt("setSwipeLimit", value);
        editor.commit();
    }

    public String getRegId() {
        return preferences.getString("regID", "");
    }

    public void setSeenToday(boolean value) {
        // The flag is written under the current day's key, which is the same key
        // hasSeenToday reads.
        editor.putBoolean(currentDayKey(), value);
        editor.commit();
    }

    public int getRewardShare() {
        return preferences.getInt("rewardshare", 0);
    }

    public void setTokenPermission(String value) {
        editor.putString("tokenpermisa", value);
        editor.commit();
    }

    public int getRewardVideo() {
        return preferences.getInt("rewardvideo", 0);
    }

    public void setMinAge(int value) {
        editor.putInt("umura", value);
        editor.commit();
    }

    public int getShareCount() {
        return preferences.getInt("ShAREKusss", 0);
    }

    public void setMaxAge(int value) {
        editor.putInt("umure", value);
        editor.commit();
    }

    public int getSiapTaarufOnly() {
        return preferences.getInt("siaptaarufonly", 0);
    }

    public void setSortBy(String value) {
        editor.putString("URUTKANBERDASAR", value);
        editor.commit();
    }

    public String getLastOnline() {
        return preferences.getString("getSpinnerLastOnline", "8 Jam terakhir");
    }

    public void setAppId(String value) {
        editor.putString("app_id", value);
        editor.commit();
    }

    public void setReligionStatus(String value) {
        editor.putString("userreligionstatus", value);
        editor.commit();
    }

    public int getLastOnlineValue() {
        return preferences.getInt("getSpinnerLastOnlineValue", 8);
    }

    public void setUserLatitude(String value) {
        editor.putString("USERLAT", value);
        editor.commit();
    }

}
