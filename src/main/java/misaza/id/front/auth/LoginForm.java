/*
 * Signs a user in with email and password against the login endpoint. On success it stores the
 * returned profile and several preferences, then opens the home screen. onCreate either skips
 * straight to home for an existing session or wires the button, whose click starts a LoginTask.
 * The task builds its JSON request on the main thread, encrypts and posts it in the background,
 * and handles the decrypted reply back on the main thread. One key, made from the stored religion
 * status plus a fixed suffix, both encrypts the request and decrypts the reply.
 */
package misaza.id.front.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

/**
 * Email and password login. A successful login stores the profile, with the user's token that
 * later calls send as "auth", and opens the home screen; a user already logged in goes straight on.
 */
public class LoginForm extends androidx.appcompat.app.AppCompatActivity {

    SessionPreferences session;
    UserPreferences prefs;
    EditText inputEmail;
    EditText inputPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionPreferences(this);
        prefs = new UserPreferences(this);
        // The check runs before setContentView, so a logged-in user never inflates the form, and
        // the return keeps the view lookups below from running on a finishing activity.
        if (session.isLoggedIn()) {
            openHome();
            return;
        }
        setContentView(R.layout.login_form_activity);
        inputEmail = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.input_password);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> {
            // The email is trimmed but the password is taken exactly as typed, so spaces in a
            // password are kept.
            String email = inputEmail.getText().toString().trim();
            String password = inputPassword.getText().toString();
            if (email.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Email dan password harus diisi", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabling the button stops a second tap from starting a parallel login;
            // onPostExecute turns it back on unless the activity is finishing.
            btnLogin.setEnabled(false);
            new LoginTask(email, password).execute();
        });
    }

    void openHome() {
        startActivity(new Intent(this, HomeMainActivity.class));
        // finish removes the login screen from the back stack, so Back from home does not return
        // here.
        finish();
    }

    void showMessage(String message) {
        new AlertDialog.Builder(this).setTitle("Login gagal").setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    class LoginTask extends AsyncTask<Void, Void, String> {
        final JSONObject request = new JSONObject();
        /**
         * The key is fixed when the task is created, from the religion status stored before this
         * login; the reply may store a new one, which only later keys use.
         */
        final String key = prefs.getReligionStatus() + "id.app.taarufnikah";

        LoginTask(String email, String password) {
            try {
                request.put("email", email);
                request.put("password", password);
                request.put("token", prefs.getTokenPermission());
                request.put("regid", prefs.getRegId());
                request.put("fireid", prefs.getFireId());
                request.put("last_login", ApiClient.getCurrentDate());
            } catch (JSONException ignored) {
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            JSONObject body = new JSONObject();
            try {
                body.put("data", ApiClient.encrypt(key, request.toString()));
            } catch (JSONException e) {
                // This null reaches onPostExecute, which shows it as the connection error message.
                return null;
            }
            return ApiClient.decrypt(key, ApiClient.post(body.toString(), session.getBaseUrl() + ApiClient.LOGIN_PATH));
        }

        @Override
        protected void onPostExecute(String result) {
            // A finishing activity gets no dialog and no profile save.
            if (isFinishing()) return;
            btnLogin.setEnabled(true);
            // Any reply without the text "status", null included, is treated as a connection
            // failure before JSON parsing is tried.
            if (result == null || !result.contains("status")) {
                showMessage("Koneksi bermasalah, coba lagi beberapa saat.");
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // Any status other than "1" shows the server's "hasil" text; optString gives an
                // empty message when it is absent.
                if (!json.getString("status").equalsIgnoreCase("1")) {
                    showMessage(json.optString("hasil"));
                    return;
                }
                JSONObject res = json.getJSONObject("res");
                ProfileJSON profile = new Gson().fromJson(res.toString(), ProfileJSON.class);
                session.saveProfile(profile);
                session.setEmail(profile.getEmail());
                session.setUsername(profile.getNama());
                session.setString("useridacak", String.valueOf(profile.getIduser()));
                session.setString("isEmaAUTHTOKENil", profile.getToken());
                session.setProfilePhotoUrl(profile.getFoto1Url());
                session.setLastLogin(System.currentTimeMillis());
                prefs.setReligionStatus(json.optString("religion_status"));
                // optInt falls back to the stored balance when "saldo" is missing or not a number,
                // so a reply without it keeps the old value.
                prefs.setFloatBalance(res.optInt("saldo", prefs.getFloatBalance()));
                // A VIP gets the allowance an upgrade gives; anyone else no more than the day's.
                prefs.setSwipeLimitValue(profile.getIsVerified() != null && profile.getIsVerified() == 1 ? 100000 : Math.min(prefs.getSwipeLimit(), prefs.getIntByKey("swipelimitharian")));
                // The logged-in flag is set last, after the profile and preferences above are
                // stored.
                session.setLoggedIn(true);
                openHome();
            } catch (JSONException e) {
                // Reached when "status" or "res" is missing or the reply is not valid JSON.
                showMessage("Coba lagi beberapa saat.\nstatus code 102");
            }
        }
    }
}
