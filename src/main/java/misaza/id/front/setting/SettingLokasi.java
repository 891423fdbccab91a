/*
 * Fetches a list of places when opened and shows each one as a tappable row. Tapping a row writes
 * its coordinates into the in-memory profile and posts them as a location update. Both calls go
 * through PostTask, which builds the encrypted body from request() and tells the two replies apart
 * by whether it carries a place. A successful update saves the profile, copies the coordinates
 * into UserPreferences, resets the nearby paging and caches, then returns to Filter. Any failure
 * reloads the stored profile, so coordinates the server did not accept are dropped.
 */
package misaza.id.front.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiClient;
import base.BaseActivity;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.DataLokasi;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

/**
 * Moves a VIP user's point (Filter opens it only for VIP): lists the places the backend offers and
 * stores the chosen one as the user's coordinates, locally and through the location update.
 */
public class SettingLokasi extends BaseActivity {

    UserPreferences preferences;
    SessionPreferences session;
    ProfileJSON profile;
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_lokasi_activity);
        preferences = new UserPreferences(this);
        session = new SessionPreferences(this);
        // Loaded once. choose() changes it in memory, and only a successful update saves it.
        profile = session.getProfile();
        list = findViewById(R.id.lokasi_list);
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        new PostTask(ApiClient.PLACES_PATH, null).execute();
    }

    void choose(DataLokasi place) {
        // Set before the task starts, because request() reads the coordinates from the profile
        // when the body is built.
        profile.setLatitude(place.latitude);
        profile.setLongitude(place.longitude);
        new PostTask(ApiClient.LOCATION_PATH, place).execute();
    }

    /** Back to the filter, which keeps its own way back ("origin"). */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Filter.class));
        finish();
    }

    /**
     * Reads the current profile, so the place-list call sends the stored point and the update call
     * sends the chosen one.
     */
    JSONObject request() throws Exception {
        JSONObject obj = new JSONObject();
        obj.put("longitude", profile.getLongitude());
        obj.put("latitude", profile.getLatitude());
        obj.put("email", profile.getEmail());
        obj.put("id_user", profile.getIduser());
        obj.put("token", preferences.getTokenPermission());
        obj.put("auth", profile.getToken());
        obj.put("last_login", ApiClient.getCurrentDate());
        return obj;
    }

    /** One call with K1: the place list (place null) or the location update for the chosen place. */
    class PostTask extends AsyncTask<Void, Void, String> {
        final String path;
        final DataLokasi place;
        String body;
        /**
         * The same key encrypts the request and decrypts the reply.
         */
        final String key = preferences.getReligionStatus() + "id.app.taarufnikah";

        PostTask(String path, DataLokasi place) {
            this.path = path;
            this.place = place;
        }

        @Override
        protected void onPreExecute() {
            try {
                // Built in onPreExecute, on the UI thread, after choose() has set the coordinates.
                // Any failure sends "{}" instead.
                body = new JSONObject().put("data", ApiClient.encrypt(key, request().toString())).toString();
            } catch (Exception e) {
                body = "{}";
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            return ApiClient.decrypt(key, ApiClient.post(body, session.getBaseUrl() + path));
        }

        @Override
        protected void onPostExecute(String result) {
            if (isFinishing()) return;
            try {
                JSONObject reply = new JSONObject(result);
                // A status other than "1" is turned into an exception, so it takes the same
                // failure path as a parse error.
                if (!reply.getString("status").equals("1")) throw new Exception(reply.optString("hasil"));
                if (place == null) {
                    // Each entry becomes one row. A missing field throws and stops adding rows,
                    // but the rows already added stay.
                    JSONArray res = reply.getJSONArray("res");
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject p = res.getJSONObject(i);
                        DataLokasi place = new DataLokasi(p.getString("id"), p.getString("referer_id"), p.getString("nama"),
                                p.getString("latitude"), p.getString("longitude"));
                        TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
                        row.setText(place.nama);
                        // The lambda captures this row's own place, so each row posts its own
                        // coordinates.
                        row.setOnClickListener(v -> choose(place));
                        list.addView(row);
                    }
                } else {
                    // Only now is the changed profile saved, together with the separate latitude
                    // and longitude preferences.
                    session.saveProfile(profile);
                    preferences.setUserLatitude(place.latitude);
                    preferences.setUserLongitude(place.longitude);
                    // The nearby lists start again from the new point.
                    preferences.setInt("currentPage", 0);
                    preferences.setInt("currentPageSwipe", 0);
                    // Emptied so that profiles gathered around the old point are not reused.
                    AppController.cachedProfiles = new ArrayList<>();
                    AppController.profiles = new ArrayList<>();
                    Toast.makeText(SettingLokasi.this, "Lokasi dipindah ke " + place.nama, Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            } catch (Exception e) {
                // Discards coordinates set by choose() that the server did not accept. For a
                // failed list load it simply reloads the same profile.
                profile = session.getProfile();
                Toast.makeText(SettingLokasi.this, "Gagal memuat lokasi, coba lagi beberapa saat", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
