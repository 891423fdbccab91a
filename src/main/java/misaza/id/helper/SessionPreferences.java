/*
 * Keeps the signed-in user's session in the private preferences file "menikah": login flag and
 * time, email, username, user id, photo URL, coordinates, and profile objects serialized with
 * Gson. Callers normally go through getInstance, which builds one shared object on the application
 * context. Every setter stages its value on the one editor field and commits it synchronously
 * before returning. Readers fall back to fixed defaults when a key is absent, and the profile
 * reader falls back from the main JSON copy to a backup copy.
 */
package misaza.id.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import misaza.id.data.model.profile.ProfileJSON;

public class SessionPreferences {

    Context context;

    private static SessionPreferences mInstance;

    /**
     * The second null check runs under the class lock, so a thread that waited for the lock finds
     * the object the first thread built and does not build another. The object holds the
     * application context, not an activity passed in.
     */
    public static SessionPreferences getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (SessionPreferences.class) {
                if (mInstance == null) {
                    mInstance = new SessionPreferences(ctx.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    SharedPreferences preferences;

    SharedPreferences.Editor editor;


    int counter = 0;

    // Constructor
    public SessionPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("menikah", 0); // 0
        // -
        // for
        // private
        // mode
        editor = preferences.edit();
    }

    public void setUserLatitudeOrLongitude(String value) {
        String key = "USERLONG";
        editor.putString(key, value);
        editor.commit();
    }

    public void setUserVerified(String value){
        String key="USERVerified";
        editor.putString(key,value);
        editor.commit();
    }

    public void saveProfileBackup(ProfileJSON profileJSON) {
        Gson gson = new Gson();
        String json = gson.toJson(profileJSON, ProfileJSON.class);
        String hq = "PROFILEJSONBACKUP";
        setString(hq, json);
    }


    /**
     * This is kept under a key separate from the session profile, so saving a viewed profile
     * leaves getProfile's result unchanged.
     */
    public void saveLastViewedProfile(ProfileJSON profileJSON) {
        Gson gson = new Gson();
        String json = gson.toJson(profileJSON, ProfileJSON.class);
        String hq = "LASTVIEWPROFILE";
        setString(hq, json);
    }

    // check Shared Preferences for any available profile
    // return profile
    public ProfileJSON getLastViewedProfile() {
        String hc = "LASTVIEWPROFILE";
        Gson gson = new Gson();
        ProfileJSON productFromShared;
        // With nothing stored, getString yields "" and Gson turns that into null, so callers must
        // handle a null profile.
        String json = getString(hc);
        productFromShared = gson.fromJson(json, ProfileJSON.class);
        return productFromShared;
    }

    public void saveProfile(ProfileJSON profileJSON) {
        Gson gson = new Gson();
        String json = gson.toJson(profileJSON, ProfileJSON.class);
        String profileJSONStr = "PROFILEJSON";
        setString(profileJSONStr, json);

    }


    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getAuthToken() {
        String authtokenis = "isEmaAUTHTOKENil";
        return preferences.getString(authtokenis,
                "");
    }

    public String getEmail() {
        String isEmaiel = "isEmail";
        return preferences.getString(isEmaiel, "");
    }


    /**
     * A fresh editor replaces the field before clearing, and later setters keep using it. This
     * wipes every key in the file, including both profile copies and the login flag.
     */
    public void clearAll() {

        // clearing all data from Shared Preferences
        editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public void setString(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * An absent key reads as 0. If the key holds a non-int value, such as one written by
     * setString, SharedPreferences throws ClassCastException.
     */
    public int getIntValue(String x) {
        int value = preferences.getInt(x, 0);
        return value;
    }

    // Falls back to the backup copy when the main profile is missing or has no user id
    public ProfileJSON getProfile() {
        String key = "PROFILEJSON";
        String json = getString(key);
        Gson gson = new Gson();
        ProfileJSON productFromShared = gson.fromJson(json, ProfileJSON.class);
        // Example: with no main copy, json is "", Gson yields null, and the backup is parsed
        // instead. If the backup is empty too, the method returns null. A backup that also lacks a
        // user id is returned as it is.
        if (productFromShared == null || productFromShared.getIduser() == null) {
            String key2 = "PROFILEJSONBACKUP";
            String json2 = getString(key2);
            Gson gson2 = new Gson();
            productFromShared = gson2.fromJson(json2, ProfileJSON.class);
        }
        return productFromShared;
    }

    public void setEmail(String email) {
        String isEmail = "isEmail";
        editor.putString(isEmail, email);
        editor.commit();
    }

    public String getUserId() {
        String vama = "useridacak";
        return preferences.getString(vama, "0");
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public Long getLastLogin() {
        return preferences.getLong("lastlogin", 0);
    }

    public String getUsername() {
        String key = "usernameM";
        return preferences.getString(key, "");
    }

    public void setLoggedIn(boolean loggedIn) {
        editor.putBoolean("isLoggedIn", loggedIn);
        editor.commit();
    }

    /**
     * putLong unboxes the Long argument, so passing null throws NullPointerException; setPremium
     * does the same with a null Boolean. getLastLogin returns 0 when nothing was stored.
     */
    public void setLastLogin(Long timestamp) {
        editor.putLong("lastlogin", timestamp);
        editor.commit();
    }


    public void setUsername(String Username) {
        String key = "usernameM";
        editor.putString(key, Username);
        editor.commit();
    }

    public void setPremium(Boolean premium) {
        editor.putBoolean("PREMIUMM", premium);
        editor.commit();
    }

    public void setProfilePhotoUrl(String url) {
        String isS1 = "userprofileS1";
        editor.putString(isS1, url);
        editor.commit();
    }

    // Appends a timestamp to stored photo URLs so the image is reloaded
    public String getProfilePhotoUrl() {
        String sgdhfsgh = "userprofileS1";
        String init =
                preferences.
                        getString(sgdhfsgh, "");

        // Example: a stored "x/loadfoto?img=a.jpg" comes back as "x/loadfoto?img=a.jpg&id="
        // followed by the current millisecond clock, so each call returns a different string. Any
        // other URL, including the empty default, is returned unchanged.
        if(init.contains("loadfoto")){
            return init+"&id="+System.currentTimeMillis();
        } else {
            return init;
        }
    }

    public String getBaseUrl() {
        String ah = "ah";
        return preferences.getString(
                ah, "https://server.example:50003");
    }

    public String getLoadLocation() {
        String s = "isloadlocation";
        return preferences.getString(s, "4");
    }

    public String getLatitude() {
        String ghdhjds = "USERLAT";
        return preferences.getString(ghdhjds, "");

    }

    public String getLongitude() {
        String longo = "USERLONG";
        return preferences.getString(longo, "");
    }

    public boolean isLoggedIn() {
        String asg = "isLoggedIn";
        return preferences.getBoolean(asg, false);
    }

    public void setLatitude(String latg) {
        String ghdhjds = "USERLAT";
        editor.putString(ghdhjds, latg);
        editor.commit();
    }


}
