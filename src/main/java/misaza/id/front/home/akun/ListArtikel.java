/*
 * Shows a two-column grid of articles that are fetched from the server one page at a time, and
 * lets the user step back and forth between pages. FirstPageTask always loads page 0, and
 * PagingTask loads the page before or after currentPage. CachedArticlesTask shows
 * AppController.articleList again without a request, but only when that list already holds more
 * than one article. Each network task builds and encrypts its JSON request in onPreExecute on the
 * UI thread, posts it and decrypts the reply in doInBackground, then parses it in onPostExecute.
 * It copies the items into the shared list behind a new ArticleAdapter, and all tasks toggle the
 * same views through showLoading and showContent.
 */
package misaza.id.front.home.akun;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import base.BaseActivity;
import com.bumptech.glide.Glide;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.DataArtikel;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.helper.DisplayUtil;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/**
 * Layar daftar artikel.
 */
public class ListArtikel extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * A new instance replaces this one on every successful load, and each instance wraps
     * AppController.articleList itself rather than a copy.
     */
    private ArticleAdapter adapter;
    private Context context;
    SwipyRefreshLayout swipeContainer;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;

    UserPreferences userPreferences;
    SessionPreferences sessionPreferences;
    TaarufDatabase database;

    RecyclerView recyclerView;

    private CardView lytParent; // lyt_parent
    TextView noMatchText;
    private GridLayoutManager layoutManager;

    NestedScrollView nestedScroll;
    LinearLayout dataContainer, recyclerContainer;
    LinearLayout emptyMessage;
    private AVLoadingIndicatorView loadingIndicator;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Zero-based index of the page on screen. At 0, updateReloadIcon shows the reload icon instead
     * of the previous icon.
     */
    int currentPage = 0;
    ImageView prevReloadImage;
    LinearLayout btnSetting, btnBack, btnNext, loadingBar, loadingBottom;
    /**
     * Starts empty and is replaced by the session profile in initViews. FirstPageTask loads it
     * again if it or its user id is null.
     */
    ProfileJSON profile = new ProfileJSON();

    /**
     * Must run after initViews, because it uses prevReloadImage, the buttons and userPreferences
     * (through showLimitedToast).
     */
    private void setupClickListeners() {
        updateReloadIcon();
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentPage > 0) {
                    showLimitedToast("Artikel sebelumnnya");
                } else {
                    showLimitedToast("Muat ulang");
                }
                // Direction "0" makes PagingTask ask for currentPage - 1, or for page 0 when
                // currentPage is 1 or less. On page 0 the back button therefore reloads the first
                // page.
                new PagingTask("0").execute(new URL[0]);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showLimitedToast("Artikel berikutnya");
                // Nothing here stops the next button at a last page. A request past the end comes
                // back empty and leaves currentPage unchanged.
                new PagingTask("1").execute(new URL[0]);
            }
        });
    }

    /**
     * Needs setContentView to have run first, or every findViewById here returns null. It also
     * creates the preference helpers that the tasks read later.
     */
    private void initViews() {
        context = this;

        recyclerView = (RecyclerView) findViewById(R.id.list_article_list);

        prevReloadImage = (ImageView) findViewById(R.id.img_prev_reload);
        btnSetting = (LinearLayout) findViewById(R.id.btnsetting);
        btnBack = (LinearLayout) findViewById(R.id.btnback);
        btnNext = (LinearLayout) findViewById(R.id.btnNext);

        toolbar = (Toolbar) findViewById(R.id.list_article_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Clears the "isvip" session value before leaving the screen through the toolbar's up
        // arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sessionPreferences.setString("isvip", "");
                onBackPressed();
            }
        });

        noMatchText = (TextView) findViewById(R.id.no_match_txt_new);
        recyclerContainer = (LinearLayout) findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) findViewById(R.id.loadingbottom);
        emptyMessage = (LinearLayout) findViewById(R.id.kosongpesan);
        lytParent = (CardView) findViewById(R.id.lyt_parent);
        nestedScroll = (NestedScrollView) findViewById(R.id.nested_peserta);
        dataContainer = (LinearLayout) findViewById(R.id.data_container);

        getIntent().getStringExtra("indicator");

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);

        userPreferences = new UserPreferences(context);
        sessionPreferences = new SessionPreferences(context);
        profile = sessionPreferences.getProfile();

        swipeContainer = (SwipyRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        // BOTH allows a pull at either edge. onRefresh maps the top edge to a first-page reload
        // and the other edge to the next page.
        swipeContainer.setDirection(SwipyRefreshLayoutDirection.BOTH);

        database = new TaarufDatabase(context);
        database.open();

        if (context != null && !isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }

        // 0 is View.VISIBLE, so the empty-state message starts hidden.
        if (emptyMessage.getVisibility() == 0) {
            emptyMessage.setVisibility(View.GONE);
        }

        layoutManager = new GridLayoutManager(context, 2);

        // With a span count of 1, the decoration treats every item as column 0. Each item gets
        // left and right offsets of 0, and every item after the first gets a top offset of 1 dp.
        // The layout manager still places items in two columns.
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, DisplayUtil.dpToPx(1), false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    // Toast hanya ditampilkan selama penghitung "taoasttt" belum mencapai 500
    private void showLimitedToast(String text) {
        // Each toast that is shown adds one to the counter stored in UserPreferences. With the
        // counter at 499, one more toast appears and every later call shows nothing.
        if (userPreferences.getIntValue("taoasttt") < 500) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            userPreferences.setInt("taoasttt", userPreferences.getIntValue("taoasttt") + 1);
        }
    }

    /**
     * Call this after every change to currentPage, so the back button's icon matches what it will
     * do: reload on page 0, go back on any later page.
     */
    private void updateReloadIcon() {
        if (currentPage < 1) {
            prevReloadImage.setImageResource(R.drawable.ic_reload_new);
        } else {
            prevReloadImage.setImageResource(R.drawable.ic_prev_new);
        }
    }

    /**
     * Replaces the shared list instead of emptying it. An adapter that is still attached keeps
     * showing its old list until a new adapter is set.
     */
    private void clearArticles() {
        AppController.articleList = new ArrayList();
    }

    /**
     * Builds an off-screen letter tile whose drawing cache is used as a bitmap. The view is never
     * attached to a window. It is measured with UNSPECIFIED specs and laid out at that size so
     * that it has a size to draw at.
     */
    public TextView createPlaceholder(String letter) {
        View view = getLayoutInflater().inflate(R.layout.text_helper, null);
        TextView textView = view.findViewById(R.id.text_img);
        textView.setText(letter);
        textView.setDrawingCacheEnabled(true);
        // nextInt(COLORS.length - 2) picks any entry except the last two, so COLORS needs at least
        // three entries or nextInt throws. parseColor throws on an entry that is not a valid hex
        // colour.
        textView.setBackgroundColor(Color.parseColor("#" + ApiClient.COLORS[new Random().nextInt(ApiClient.COLORS.length - 2)]));
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        return textView;
    }

    /**
     * Every call to this method and to showLoading is guarded by an isFinishing check, because
     * both touch this activity's views.
     */
    void showContent() {
        loadingBar.setVisibility(View.GONE);
        recyclerContainer.setVisibility(View.VISIBLE);
        lytParent.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }

    /**
     * Hides the list and its card, shows both loading indicators and starts the swipe spinner.
     * Each task calls this before its request and showContent after its reply.
     */
    void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        recyclerContainer.setVisibility(View.GONE);
        lytParent.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(true);
    }

    /**
     * The top edge starts again from page 0 through FirstPageTask. Any other direction fetches the
     * next page, the same as the next button.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new FirstPageTask("").execute(new URL[0]);
        } else {
            new PagingTask("1").execute(new URL[0]);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_artikel_activity);

        // initViews must come first, since the listeners and updateReloadIcon use the views it
        // looks up.
        initViews();
        setupClickListeners();

        // The first load is posted 100 ms later instead of running inline. The isFinishing check
        // skips it if the activity is already closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ListArtikel.this != null && !ListArtikel.this.isFinishing()) {
                    loadInitialArticles();
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reuses the shared list only when it holds more than one article. A list that is null, empty
     * or holds a single article triggers a fresh first-page request instead.
     */
    void loadInitialArticles() {
        if (AppController.articleList != null) {
            if (AppController.articleList.size() > 1) {
                new CachedArticlesTask("").execute(new URL[0]);
            } else {
                new FirstPageTask("").execute(new URL[0]);
            }
        } else {
            new FirstPageTask("").execute(new URL[0]);
        }
    }

    /**
     * Unlike PagingTask, it sends no search keyword. It also empties the shared list before
     * requesting, so after a failed load the shared list holds nothing.
     */
    public class FirstPageTask extends AsyncTask<URL, Integer, String> {
        String result;
        int limit;
        int page;
        JSONObject request = null;
        JSONObject payload = new JSONObject();
        String encryptedPayload;

        public FirstPageTask(String str) {
        }

        @Override
        protected String doInBackground(URL... urls) {
            sendRequest();
            return result;
        }

        /**
         * Runs on the worker thread and only reads the payload that onPreExecute filled. The reply
         * is decrypted with the same passphrase used for the request. Whatever decrypt returns,
         * including null, goes straight to onPostExecute.
         */
        void sendRequest() {
            encryptedPayload = ApiClient.post(payload.toString(), sessionPreferences.getBaseUrl() + ApiClient.ARTICLE_LIST_PATH);
            result = ApiClient.decrypt(userPreferences.getReligionStatus() + "id.app.taarufnikah", encryptedPayload);
        }

        protected void onPostExecute(String response) {
            LogUtils.logWarning("DATA F", "" + response);
            List<DataArtikel> items = new ArrayList<>();

            // A reply counts as usable only if its text contains "status". A null reply or any
            // other text goes to the toast-and-empty-state branch below.
            if (response != null && response.contains("status")) {
                try {
                    JSONObject jo = new JSONObject(response);

                    if (jo.getString("status").equalsIgnoreCase("1")) {
                        items.clear();

                        // "res" is read as a string and parsed again, so it may arrive as a JSON
                        // array or as a string that holds one. getString turns an array into its
                        // JSON text.
                        String strres = jo.getString("res");
                        JSONArray arrres = new JSONArray(strres);

                        // Every element must carry all five keys. One missing key throws
                        // JSONException, and the catch shows the empty-state message, so none of
                        // the items parsed so far are displayed.
                        for (int i = 0; i < arrres.length(); i++) {
                            items.add(new DataArtikel(
                                    arrres.getJSONObject(i).getString("id"),
                                    arrres.getJSONObject(i).getString("judul"),
                                    arrres.getJSONObject(i).getString("konten"),
                                    arrres.getJSONObject(i).getString("img_url"),
                                    arrres.getJSONObject(i).getString("created_at")
                            ));
                        }

                        if (items.size() > 0) {
                            // Removes the old child views and notifies the old adapter before the
                            // shared list is refilled and a new adapter is set.
                            recyclerView.removeAllViews();

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // This list is the fresh one that clearArticles created in
                            // onPreExecute, so clear usually finds it already empty.
                            AppController.articleList.clear();
                            AppController.articleList.addAll(items);
                            adapter = new ArticleAdapter(context, AppController.articleList);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);

                            if (context != null && !isFinishing()) {
                                showContent();
                            }
                            emptyMessage.setVisibility(View.GONE);
                            dataContainer.setVisibility(View.VISIBLE);
                        } else {
                            // 8 is View.GONE. The container is hidden and the message shown only
                            // while the message is still hidden, so repeated failures do not
                            // toggle them again.
                            if (emptyMessage.getVisibility() == 8) {
                                dataContainer.setVisibility(View.GONE);
                                emptyMessage.setVisibility(View.VISIBLE);
                            }
                            if (context != null && !isFinishing()) {
                                showContent();
                            }
                        }
                    } else {
                        if (emptyMessage.getVisibility() == 8) {
                            dataContainer.setVisibility(View.GONE);
                            emptyMessage.setVisibility(View.VISIBLE);
                        }
                        if (context != null && !isFinishing()) {
                            showContent();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (emptyMessage.getVisibility() == 8) {
                        dataContainer.setVisibility(View.GONE);
                        emptyMessage.setVisibility(View.VISIBLE);
                    }
                    if (context != null && !isFinishing()) {
                        showContent();
                    }
                }

                // Final guard after the parse: whenever this reply produced no article, the
                // empty-state message ends up visible.
                if (items.size() == 0 && emptyMessage.getVisibility() == 8) {
                    dataContainer.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.VISIBLE);
                }
            } else {
                if (context != null) {
                    Toast.makeText(context, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
                if (context != null && !isFinishing()) {
                    showContent();
                }
                if (emptyMessage.getVisibility() == 8) {
                    dataContainer.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Empties the shared list before the request, so it holds nothing until this reply
            // succeeds.
            clearArticles();

            if (context != null && !isFinishing()) {
                showLoading();
            }

            request = new JSONObject();
            limit = 6;
            // Resetting currentPage before updateReloadIcon makes the back button show the reload
            // icon while the first page loads.
            page = ListArtikel.this.currentPage = 0;

            if (emptyMessage.getVisibility() == 0) {
                emptyMessage.setVisibility(View.GONE);
            }

            // Covers a session profile that was not yet available when initViews ran.
            if (profile == null || profile.getIduser() == null) {
                profile = sessionPreferences.getProfile();
            }

            updateReloadIcon();

            try {
                request.put("id", profile.getIduser());
                request.put("longitude", profile.getLongitude());
                request.put("latitude", profile.getLatitude());
                request.put("dist", userPreferences.getSearchRadius());
                request.put("token", userPreferences.getTokenPermission());
                request.put("auth", profile.getToken());
                request.put("last_login", ApiClient.getCurrentDate());
                request.put("page", 0);
                request.put("email", profile.getEmail());
                request.put("id_user", profile.getIduser());
                // The passphrase is the user's religion status followed by a fixed suffix, and
                // sendRequest decrypts the reply with that same passphrase. Only the ciphertext
                // goes into payload, under "data". If a put throws, payload has no "data" entry,
                // and the request is still sent.
                String data = ApiClient.encrypt(userPreferences.getReligionStatus() + "id.app.taarufnikah", request.toString());
                payload.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the neighbouring page in either direction. The shared list is replaced only when
     * articles arrive, so an empty or failed page keeps the previous articles on screen.
     */
    public class PagingTask extends AsyncTask<URL, Integer, String> {
        String result;
        int limit;
        int page;
        JSONObject request = null;
        JSONObject payload = new JSONObject();
        String encryptedPayload;
        /**
         * 0 asks for the previous page and 1 for the next. The back button passes "0", while the
         * next button and a bottom pull pass "1".
         */
        int direction;
        public PagingTask(String str) {
            direction = str == "0" ? 0 : 1;
        }

        @Override
        protected String doInBackground(URL... urls) {
            sendRequest();
            return result;
        }

        void sendRequest() {
            encryptedPayload = ApiClient.post(payload.toString(), sessionPreferences.getBaseUrl() + ApiClient.ARTICLE_LIST_PATH);
            result = ApiClient.decrypt(userPreferences.getReligionStatus() + "id.app.taarufnikah", encryptedPayload);
        }

        protected void onPostExecute(String response) {
            LogUtils.logWarning("DATA NEXT", "" + response);
            List<DataArtikel> items = new ArrayList<>();
            // Set when a failure toast has already been shown, so the check after the try does not
            // show a second one.
            boolean toastShown = false;

            if (response != null && response.contains("status")) {
                try {
                    JSONObject jo = new JSONObject(response);

                    if (jo.getString("status").equalsIgnoreCase("1")) {
                        items.clear();

                        String strres = jo.getString("res");
                        JSONArray arrres = new JSONArray(strres);

                        for (int i = 0; i < arrres.length(); i++) {
                            items.add(new DataArtikel(
                                    arrres.getJSONObject(i).getString("id"),
                                    arrres.getJSONObject(i).getString("judul"),
                                    arrres.getJSONObject(i).getString("konten"),
                                    arrres.getJSONObject(i).getString("img_url"),
                                    arrres.getJSONObject(i).getString("created_at")
                            ));
                        }

                        // Unlike in FirstPageTask, the shared list is cleared only once a
                        // non-empty page has arrived.
                        if (items.size() > 0) {
                            AppController.articleList.clear();
                            AppController.articleList.addAll(items);
                            adapter = new ArticleAdapter(context, AppController.articleList);
                            adapter.setHasStableIds(true);
                            adapter.notifyItemRangeChanged(AppController.articleList.size() - 1, items.size());
                            recyclerView.setAdapter(adapter);
                            // Both calls move the outer scroll view back to the top, so a new page
                            // starts at its first article.
                            nestedScroll.fullScroll(View.FOCUS_UP);
                            nestedScroll.scrollTo(0, 0);

                            if (context != null && !isFinishing()) {
                                showContent();
                                swipeContainer.setRefreshing(false);
                            }

                            // currentPage only moves once a non-empty page has arrived, so an
                            // empty or failed fetch leaves the position where it was. It is set
                            // to the page sent from onPreExecute, so both stay in
                            // step.
                            if (direction == 0) {
                                // Example: going back from currentPage 3 sent page 2 and sets
                                // currentPage to 2. Going back from 1 sent page 0 and sets
                                // currentPage to 0, so updateReloadIcon then shows the reload
                                // icon.
                                if (currentPage > 1) {
                                    currentPage = page;
                                } else {
                                    currentPage = 0;
                                }
                            } else {
                                currentPage = page;
                            }

                            emptyMessage.setVisibility(View.GONE);
                            dataContainer.setVisibility(View.VISIBLE);
                            updateReloadIcon();
                        } else {
                            // A status "1" reply with an empty array reaches the check after the
                            // try, and that check shows the not-found toast.
                            if (context != null && !isFinishing()) {
                                showContent();
                                swipeContainer.setRefreshing(false);
                            }
                        }
                    } else {
                        if (context != null && !isFinishing()) {
                            swipeContainer.setRefreshing(false);
                            Toast.makeText(context, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                            toastShown = true;
                            showContent();
                        }
                    }
                } catch (JSONException e) {
                    if (context != null && !isFinishing()) {
                        swipeContainer.setRefreshing(false);
                        Toast.makeText(context, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                        toastShown = true;
                        showContent();
                    }
                    e.printStackTrace();
                }

                // Catches the status "1" reply with an empty array. The other failure paths have
                // already shown a toast and set toastShown.
                if (items.size() == 0 && !toastShown && context != null && !isFinishing()) {
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(context, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    showContent();
                }
            } else {
                if (context != null && !isFinishing()) {
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(context, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    updateReloadIcon();
                }

                if (context != null && !isFinishing()) {
                    showContent();
                }
            }

            // Runs after every paging reply, whether it succeeded or not. It puts a banner into
            // adscontainer when "ikl" is "1", the profile's verified value equals 0 and
            // "sudahdiklik" is below 2. The banner is from Facebook when "fbads" is "1" and from
            // AdMob otherwise. FirstPageTask never does this.
            if (userPreferences.getString("ikl").equalsIgnoreCase("1") && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && userPreferences.getIntValue("sudahdiklik") < 2) {
                LinearLayout bottomButton = (LinearLayout) findViewById(R.id.adscontainer);
                if (userPreferences.getString("fbads").equalsIgnoreCase("1")) {
                    ApiClient.showFacebookBanner(bottomButton, context);
                } else {
                    ApiClient.showAdMobBanner(bottomButton, context);
                }
            }
        }

        /**
         * Runs on the UI thread, so currentPage is read and the request is fixed before the
         * background thread starts.
         */
        @Override
        protected void onPreExecute() {
            if (emptyMessage.getVisibility() == 0) {
                emptyMessage.setVisibility(View.GONE);
            }

            if (context != null && !isFinishing()) {
                showLoading();
            }

            // Starts the spinner even when the activity is finishing and showLoading was skipped.
            swipeContainer.setRefreshing(true);
            request = new JSONObject();
            limit = 6;

            // Example: from currentPage 0, next asks for page 1 and back for page 0. From
            // currentPage 2, back asks for page 1. From currentPage 1, back also asks for page 0.
            if (direction == 0) {
                page = (currentPage > 1) ? currentPage - 1 : 0;
            } else {
                page = currentPage + 1;
            }

            try {
                request.put("id", profile.getIduser());
                request.put("longitude", profile.getLongitude());
                request.put("latitude", profile.getLatitude());
                request.put("dist", userPreferences.getSearchRadius());
                request.put("token", userPreferences.getTokenPermission());
                request.put("auth", profile.getToken());
                request.put("last_login", ApiClient.getCurrentDate());
                request.put("page", page);
                request.put("email", profile.getEmail());
                // Only paging requests carry the search keyword from the session. The first page
                // is fetched without it.
                request.put("keyword", sessionPreferences.getString("kwsearch"));
                request.put("id_user", profile.getIduser());
                String data = ApiClient.encrypt(userPreferences.getReligionStatus() + "id.app.taarufnikah", request.toString());
                payload.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds DataArtikel items to cards in the grid. It keeps the list it was given, so every
     * adapter built in this class reads AppController.articleList directly. The Context argument
     * is not kept.
     */
    private class ArticleAdapter extends RecyclerView.Adapter {
        private final List<DataArtikel> articles;

        public ArticleAdapter(Context ctx, List<DataArtikel> data) {
            this.articles = data;
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArticleViewHolder vh = (ArticleViewHolder) holder;
            bindArticle(vh, position);
        }

        /**
         * The title's first character becomes the placeholder letter, so an empty judul throws
         * StringIndexOutOfBoundsException. A random colour is picked on every bind, so a card can
         * change colour when it is bound again while scrolling.
         */
        public void bindArticle(ArticleViewHolder holder, int position) {
            DataArtikel article = articles.get(position);

            holder.titleText.setText(article.judul);

            // A URL of 10 characters or fewer counts as no image, for example "" or a 4-character
            // text such as "null". In that case only the letter tile is shown.
            if (article.img_url == null || article.img_url.length() <= 10) {
                String initial = article.judul.substring(0, 1);
                holder.imgContainer.setBackgroundColor(Color.parseColor(
                        "#" + ApiClient.COLORS[new Random().nextInt(ApiClient.COLORS.length - 2)]));
                holder.articleImage.setImageBitmap(createPlaceholder(initial).getDrawingCache());
                holder.textImg.setText(initial);
            } else {
                String initial = article.judul.substring(0, 1);
                holder.imgContainer.setBackgroundColor(Color.parseColor(
                        "#" + ApiClient.COLORS[new Random().nextInt(ApiClient.COLORS.length - 2)]));
                holder.articleImage.setImageBitmap(createPlaceholder(initial).getDrawingCache());
                holder.textImg.setText(initial);
                // The letter tile is set first, then Glide replaces it, showing ic_loading while
                // img_url loads. Glide is tied to the activity's context field, not to the card's
                // view.
                Glide.with(context)
                        .load(article.img_url)
                        .placeholder(R.drawable.ic_loading)
                        .into(holder.articleImage);
            }

            holder.lytParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chosen id is handed over in session preferences under "id_artikel", not
                    // in an intent, before PreviewArtikel starts.
                    sessionPreferences.setString("id_artikel", article.id_artikel);
                    PreviewArtikel.start(context);
                }
            });
        }

        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for its layout params but not attached, because the
            // RecyclerView adds the view itself. The adapter has a single view type.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_aktif_article_vertical, parent, false);
            return new ArticleViewHolder(view);
        }

        /**
         * Looks up the card's views once, so bindArticle can set them without searching the layout
         * again.
         */
        public class ArticleViewHolder extends RecyclerView.ViewHolder {
            public CardView lytParent;
            public ImageView articleImage;
            public TextView titleText;
            public TextView textImg;
            public RelativeLayout imgContainer;

            public ArticleViewHolder(View view) {
                super(view);
                imgContainer = view.findViewById(R.id.img_container);
                textImg = view.findViewById(R.id.text_img);
                titleText = view.findViewById(R.id.judul_artikel);
                articleImage = view.findViewById(R.id.artile_image);
                lytParent = view.findViewById(R.id.lyt_parent);
            }

            /**
             * Adds the bound title to the default text, which helps when a holder is logged.
             */
            @Override
            public String toString() {
                return super.toString() + " '" + titleText.getText() + "'";
            }
        }
    }

    /**
     * Shares spacing across the grid columns so that each column's horizontal offsets add up the
     * same way. For column c of n columns, the offsets come from c*spacing/n and (c+1)*spacing/n.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private boolean includeEdge;
        private int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            // With edges, take spanCount 2 and spacing 10: column 0 gets left 10 and right 5, and
            // column 1 gets left 5 and right 10. Items in the first row also get top 10, and every
            // item gets bottom 10.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides get nothing. With spanCount 2 and spacing 10,
                // column 0 gets left 0 and right 5, and column 1 gets left 5 and right 0. Only
                // rows after the first get a top offset.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Shows the articles already held in AppController.articleList again without sending a
     * request. The response passed to onPostExecute is not used.
     */
    public class CachedArticlesTask extends AsyncTask<URL, String, String> {
        String result;

        public CachedArticlesTask(String str) {
        }

        @Override
        protected String doInBackground(URL... urls) {
            return result;
        }

        protected void onPostExecute(String response) {
            showArticles(response);
        }

        @Override
        protected void onPreExecute() {
            if (context != null && !isFinishing()) {
                showLoading();
            }
        }

        /**
         * After a 100 ms delay, builds a fresh adapter over the shared list and ends the loading
         * state. The card is made visible again even when the activity is finishing and
         * showContent was skipped.
         */
        protected void showArticles(String response) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    adapter = new ArticleAdapter(context, AppController.articleList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    if (context != null && !isFinishing()) {
                        showContent();
                    }

                    lytParent.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }
}
