/*
 * Full-screen WebView that loads the "url" intent extra under the "KEY_HEADER" title and, when
 * left, picks its next screen from session flags. The progress bar stays visible until
 * onPageFinished hides it. Every exit goes through exitToNextScreen, which starts the chosen
 * activity and finishes this one. These exits are system back, hardware back with no web history,
 * the toolbar button and the home item.
 */
package misaza.id.front.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import api.ApiClient;

import misaza.id.R;
import misaza.id.front.intro.SplashActivity;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.setting.Settings;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.StringUtils;

public class ShowUrlActivity extends AppCompatActivity {
    TextView titleView;
    AppBarLayout appBar;
    ImageButton backButton;
    SessionPreferences session;
    private Toolbar toolbar;
    private WebView webView;
    private String url;
    private ProgressBar progressBar;
    private String header;

    /**
     * The destination comes from one-shot session flags, each cleared when used. "origset" "1" is
     * checked before "originpremium", so when both are set "originpremium" stays set for a later
     * exit. Offline, or with no matching flag, this goes to SplashActivity.
     */
    private void exitToNextScreen() {
        // Offline, no flag is read or cleared, so the flags survive for the next exit.
        if (ApiClient.isNetworkAvailable(this, false)) {
            if (session.getString("origset").equalsIgnoreCase("1")) {
                session.setString("origset", "");
                Intent backToDashboard = new Intent(this, HomeMainActivity.class);
                startActivity(backToDashboard);
                finish();
            } else if (session.getString("originpremium").equalsIgnoreCase("1")) {
                session.setString("originpremium", "");
                Intent backToDashboard = new Intent(this, VipFragment.class);
                startActivity(backToDashboard);
                finish();
            } else if (session.getString("origset").equalsIgnoreCase("99")) {
                session.setString("origset", "");
                Intent backToDashboard = new Intent(this, Settings.class);
                startActivity(backToDashboard);
                finish();
            } else {
                Intent backToDashboard = new Intent(this, SplashActivity.class);
                startActivity(backToDashboard);
                finish();
            }
        } else {
            Intent backToDashboard = new Intent(this, SplashActivity.class);
            startActivity(backToDashboard);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Every branch of exitToNextScreen starts another activity before finishing, so back here
        // never just closes the screen.
        exitToNextScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_url_webview_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        session = new SessionPreferences(this);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            header = intent.getStringExtra("KEY_HEADER");
        }

        backButton = findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        appBar = findViewById(R.id.htoolbar);

        // A null or empty header hides the app bar instead of showing a blank title.
        if (!StringUtils.isNullOrEmpty(header)) {
            titleView.setText(header);
        } else {
            appBar.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The progress bar is only ever hidden here, after a page load finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);

        setTransparentBackground();

        // The toolbar button goes straight to exitToNextScreen and ignores web history, unlike the
        // hardware back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToNextScreen();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Destroying the WebView here releases its resources once the window is gone.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hardware back walks the page history first and only leaves through exitToNextScreen
            // at the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitToNextScreen();
            }
            // Returning true marks the key as consumed, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item uses the same flag-driven exit as the back actions.
                exitToNextScreen();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTransparentBackground() {
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_root);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
