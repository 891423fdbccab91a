/*
 * Full-screen WebView that loads the "url" intent extra, titled by the "KEY_HEADER" extra. A
 * progress bar shows until a page load finishes. Every way out ends in onBackPressed, which starts
 * DetailTransaction and finishes this activity. Only the hardware back key first steps back
 * through the web history.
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

import com.google.android.material.appbar.AppBarLayout;

import misaza.id.R;
import misaza.id.front.vipMember.DetailTransaction;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.StringUtils;

public class ShowOvo extends AppCompatActivity {
    TextView titleView;
    AppBarLayout appBar;
    ImageButton backButton;
    SessionPreferences session;
    private WebView webView;
    private String url;
    private ProgressBar progressBar;
    private String header;


    /**
     * The back key and the home menu item share this, so both reach the same onBackPressed
     * navigation.
     */
    private void exitToDetail() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DetailTransaction.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_url_webview_activity);

        session = new SessionPreferences(this);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            header = intent.getStringExtra("KEY_HEADER");
        }

        backButton = findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        appBar = findViewById(R.id.htoolbar);

        // A null or empty header hides the whole app bar instead of showing a blank title.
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
        // onPageFinished may fire for later loads too, but the bar is only ever hidden here and
        // never shown again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar button skips web history and leaves the page at once.
                onBackPressed();
            }
        });
        setTransparentBackground();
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
            // Example: after following two links, two back presses step back through the pages and
            // a third leaves the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitToDetail();
            }
            // Returning true marks the back key as handled here, so the default back handling does
            // not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // exitToDetail has already finished the activity before super runs; the method
                // returns whatever the superclass reports.
                exitToDetail();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTransparentBackground() {
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_root);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
