/*
 * Connects each settings row to its action. The filter row opens Filter, and the switch stores the
 * push preference as 1 or 0. The terms and privacy rows open the config addresses in
 * ShowUrlActivity, and the rate row opens the app's store page. Logout wipes the session and the
 * in-memory profile lists before restarting at the splash screen. Back always leads to the home
 * screen.
 */
package misaza.id.front.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import java.util.ArrayList;

import base.BaseActivity;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.front.intro.SplashActivity;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.webview.ShowUrlActivity;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

/**
 * Settings, opened from the account tab and returned to by Filter and ShowUrlActivity: the search
 * filter, push notices ("enable_push_notif", read by the push service), the app's pages (config
 * "at" and "au") in ShowUrlActivity, rating (hidden by config "bh") and logout back to the start.
 */
public class Settings extends BaseActivity {

    UserPreferences preferences;
    SessionPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        preferences = new UserPreferences(this);
        session = new SessionPreferences(this);

        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.setting_filter).setOnClickListener(v -> {
            session.setString("origin", "setting");
            startActivity(new Intent(this, Filter.class));
        });
        Switch push = findViewById(R.id.switch_push);
        // Only a stored value of exactly 1 shows as on.
        push.setChecked(preferences.getIntValue("enable_push_notif") == 1);
        push.setOnCheckedChangeListener((button, checked) -> preferences.setInt("enable_push_notif", checked ? 1 : 0));
        findViewById(R.id.setting_terms).setOnClickListener(v -> openPage(preferences.getString("at"), getString(R.string.setting_terms)));
        findViewById(R.id.setting_privacy).setOnClickListener(v -> openPage(preferences.getString("au"), getString(R.string.setting_privacy)));
        View rate = findViewById(R.id.setting_rate);
        // Hidden only when the config value is exactly 1.
        rate.setVisibility(preferences.getHideRateInSetting() == 1 ? View.GONE : View.VISIBLE);
        rate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))));
        findViewById(R.id.setting_logout).setOnClickListener(v -> {
            // The session and both cached profile lists are cleared, so nothing from this account
            // carries over to the next login.
            session.clearAll();
            AppController.cachedProfiles = new ArrayList<>();
            AppController.profiles = new ArrayList<>();
            // Clearing the task removes every earlier screen, so Back from the splash cannot
            // return to the logged-out account.
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    /** ShowUrlActivity comes back here when "origset" is "99". */
    void openPage(String url, String header) {
        session.setString("origset", "99");
        startActivity(new Intent(this, ShowUrlActivity.class).putExtra("url", url).putExtra("KEY_HEADER", header));
    }

    @Override
    public void onBackPressed() {
        // Opens the home screen and finishes, instead of popping the back stack.
        startActivity(new Intent(this, HomeMainActivity.class));
        finish();
    }
}
