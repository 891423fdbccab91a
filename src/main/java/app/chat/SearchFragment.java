/*
 * Shows a paged, two-column grid of matching member profiles and lets the user page through them,
 * refresh, open the search filter or open a profile. Lifecycle callbacks call bindViews and then
 * loadProfiles, which either rebuilds the grid from the shared static list
 * AppController.cachedProfiles or runs FetchProfilesTask for page 0. The back and next buttons,
 * bottom pulls and the grid's "Lanjut" cell run FetchPageTask, which moves currentPage one page
 * back or forward. Each network task builds its parameters on the UI thread in onPreExecute, posts
 * them encrypted on the background thread and decodes the reply in onPostExecute. The tasks share
 * currentPage, the stored "currentPage" preference, the shared profile list and the adapter field,
 * which each successful reply replaces.
 */
package app.chat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.bumptech.glide.Glide;

import api.ApiClient;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.ProfileData;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.ViewProfile;
import misaza.id.front.setting.Filter;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.helper.DisplayUtil;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/**
 * Fragment that owns the search grid; it also handles the swipe layout's pulls from both ends (see
 * onRefresh).
 */
public class SearchFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreateView. bindViews and both network tasks look up views through it, so none
     * of them may run before the layout is inflated.
     */
    public View rootView = null;

    /**
     * Zero-based index of the page on screen. bindViews restores it from the "currentPage"
     * preference, FetchProfilesTask resets it to 0, and FetchPageTask moves it by one after a
     * non-empty reply.
     */
    int currentPage = 0;

    private Context context;

    /**
     * Swaps in a new empty list rather than clearing the old one, so an adapter built earlier
     * keeps its old list object while later readers of AppController.cachedProfiles see the empty
     * one.
     */
    private void clearSharedList() {
        AppController.cachedProfiles = new ArrayList<>();
    }

    private GridLayoutManager layoutManager;
    private ProfileAdapter adapter;
    SwipyRefreshLayout swipeRefresh;

    RecyclerView recyclerView;

    /**
     * Created and opened on the first bindViews call only; later calls keep the same instance.
     */
    TaarufDatabase cacheHelper;
    /**
     * Replaced by the session's stored profile in bindViews. Its id, coordinates, tokens,
     * verification flag and score go into every search request.
     */
    ProfileJSON profile = new ProfileJSON();
    UserPreferences preferences;
    SessionPreferences session;
    ImageView reloadImage;

    LinearLayout resultContainer;
    LinearLayout retryButton;

    LinearLayout settingButton;
    LinearLayout backButton;
    LinearLayout nextButton;
    LinearLayout loadingBar;
    LinearLayout loadingBottom;
    LinearLayout emptyMessage;
    TextView noMatchText;
    NestedScrollView nestedScroll;
    LinearLayout dataContainer;

    private CardView listCard;

    private ProgressDialog progressDialog;

    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Wires the four toolbar buttons. It must run after bindViews, because it reads the views and
     * the restored currentPage.
     */
    private void setupListeners() {
        // Chooses the reload or previous icon from the page that bindViews restored.
        updateReloadIcon();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the toast differs between these cases. Both send FetchPageTask with "0",
                // which on page 0 fetches page 0 again, so the button then acts as a reload.
                if (currentPage > 0) {
                    showLimitedToast("Peserta sebelumnnya");
                } else {
                    showLimitedToast("Muat ulang");
                }
                FetchPageTask fetchTask = new FetchPageTask("0");
                fetchTask.execute();

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLimitedToast("Peserta berikutnya");
                SearchFragment.this.loadNextPage();

            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Session origin keys are written before the Filter screen starts. The grid's
                // "Settings" cell writes the same two values.
                session.setString("origin", "main");
                session.setString("originmenu", "pencarian");
                showLimitedToast("Filter pencarian");
                Intent murtadIntent = new Intent(getActivity(), Filter.class);
                startActivity(murtadIntent);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows at most one accepted press every 10000 ms (10 s). The button is grey
                // while the gate is closed, and presses during that time only get a wait toast.
                if (canRetry) {
                    canRetry = false;

                    loadProfiles();
                    retryButton.setBackgroundResource(R.drawable.bg_button_login_disabled);
                    // Runs on the main thread, so canRetry and the background are restored on the
                    // same thread that reads them.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canRetry = true;
                            retryButton.setBackgroundResource(R.drawable.bg_btn_gopay);
                        }
                    }, 10000);
                } else {
                    Toast.makeText(getActivity(), "Mohon Tunggu beberapa saat.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up all views, builds the preference helpers and configures the RecyclerView.
     * setUserVisibleHint can call it again on the same rootView, so every step here must be safe
     * to repeat.
     */
    private void bindViews() {
        context = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        reloadImage = (ImageView) rootView.findViewById(R.id.img_prev_reload);

        settingButton = (LinearLayout) rootView.findViewById(R.id.btnsetting);
        backButton = (LinearLayout) rootView.findViewById(R.id.btnback);
        nextButton = (LinearLayout) rootView.findViewById(R.id.btnNext);
        retryButton = (LinearLayout) rootView.findViewById(R.id.btn_retry);
        noMatchText = (TextView) rootView.findViewById(R.id.no_match_txt);
        resultContainer = (LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyMessage = (LinearLayout) rootView.findViewById(R.id.kosongpesan);
        listCard = (CardView) rootView.findViewById(R.id.lyt_parent);
        nestedScroll = (NestedScrollView) rootView.findViewById(R.id.nested_peserta);
        dataContainer = (LinearLayout) rootView.findViewById(R.id.data_container);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);

        preferences = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        // Replaces any profile held in the field with the one stored in the session.
        profile = session.getProfile();

        swipeRefresh = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // Both pull directions are enabled; onRefresh chooses the action from the direction.
        swipeRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);

        if (cacheHelper == null) {
            cacheHelper = new TaarufDatabase(context);
            cacheHelper.open();
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Created only while the activity is alive, so progressDialog stays null otherwise.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }

        if (emptyMessage.getVisibility() == View.VISIBLE) {
            emptyMessage.setVisibility(View.GONE);

        }
        // Two columns. This count is separate from the span count given to the spacing decoration
        // below.
        layoutManager = new GridLayoutManager(context, 2);

        // The guard stops a repeat bindViews call from stacking a second decoration and doubling
        // the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, DisplayUtil.dpToPx(1), false));
        }
        // The list sits inside nestedScroll; FetchPageTask scrolls that outer view, not the
        // RecyclerView, to the top.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);
        // Restores the last requested page. FetchPageTask stores the page before its request
        // finishes, so after a failed request this value can be ahead of what was last shown.
        currentPage = preferences.getIntByKey("currentPage");
    }

    /**
     * Requests the next page unless the device is offline or a free member has reached the page
     * limit. Buttons, the "Lanjut" grid cell and bottom pulls call it.
     */
    private void loadNextPage() {
        if (ApiClient.isNetworkAvailable(getActivity(), true)) {
            LogUtils.logWarning("PAGE", currentPage + " " + preferences.getFreeMemberLimit());
            // Limit check for unverified members (is_verified 0). With a free limit of 3,
            // currentPage 1 gives 2 and loads page 2; currentPage 2 gives 3, which reaches the
            // limit, so the upgrade dialog opens and no request is sent.
            if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && (currentPage + 1) >= preferences.getFreeMemberLimit()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle(getResources().getString(R.string.premiumtitle));
                builder.setMessage(getResources().getString(R.string.premium_aktif));
                builder.setPositiveButton("Upgrade",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent a = new Intent(getActivity(), VipFragment.class);
                                startActivity(a);
                                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                            }
                        });

                builder.setNegativeButton("Batal",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.show();
                // A bottom pull has already started the spinner, and no task will run to stop it,
                // so it is stopped here.
                swipeRefresh.setRefreshing(false);
            } else {
                // Any string other than "0" makes FetchPageTask move forward one page.
                FetchPageTask fetchTask = new FetchPageTask("1");
                fetchTask.execute();
            }
        } else {
            // The dialog can't be dismissed. "Coba Lagi" restarts HomeMainActivity, and "Keluar"
            // sends the user to the launcher's home screen.
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.dialog_internet_description));
                builder.setPositiveButton("Coba Lagi",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent murtadIntent = new Intent(getActivity(), HomeMainActivity.class);
                                startActivity(murtadIntent);
                            }
                        });

                builder.setNegativeButton("Keluar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent startMain = new Intent(Intent.ACTION_MAIN);
                                startMain.addCategory(Intent.CATEGORY_HOME);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(startMain);
                            }
                        });
                builder.show();
            } else {
                Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the toast only while the persisted counter "taoasttt" is below 500 and increments it
     * each time, so this hint toast appears at most 500 times across launches.
     */
    private void showLimitedToast(String message) {
        if (preferences.getIntByKey("taoasttt") < 500) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            preferences.setInt("taoasttt", preferences.getIntByKey("taoasttt") + 1);
        }
    }

    /**
     * Page 0 gets the reload icon and any later page the previous-page icon. This matches the back
     * button's toast choice.
     */
    private void updateReloadIcon() {
        if (currentPage < 1) {
            reloadImage.setImageResource(R.drawable.ic_reload_new);
        } else {
            reloadImage.setImageResource(R.drawable.ic_prev_new);
        }
    }

    /**
     * Picks between the cached list and a fresh fetch. It does nothing while the activity is
     * missing or finishing.
     */
    void loadProfiles() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            session = new SessionPreferences(getActivity());
            // The profile is reloaded from the session only when the field lacks a user id.
            if (profile == null || profile.getIduser() == null) {
                profile = session.getProfile();
            }
            if (AppController.cachedProfiles != null) {

                // Requires more than one cached profile. A cache holding one profile or none goes
                // to the network again, for example after FetchProfilesTask's onPreExecute has
                // just emptied it.
                if (AppController.cachedProfiles.size() > 1) {
                    LoadCachedProfilesTask worker2 = new LoadCachedProfilesTask("");
                    worker2.execute();
                } else {
                    FetchProfilesTask worker = new FetchProfilesTask("");
                    worker.execute();
                }
            } else {
                FetchProfilesTask worker = new FetchProfilesTask("");
                worker.execute();

            }
        }

    }

    /**
     * Inverse of showLoading: it hides the loading views, shows the list and stops the swipe
     * spinner.
     */
    void showList() {
        loadingBar.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        listCard.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Hides the list behind the loading bar and starts the swipe spinner. Each task calls it from
     * onPreExecute.
     */
    void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.GONE);
        listCard.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Redraws the grid from AppController.cachedProfiles. Its background step does no work, and
     * the string handed to onPostExecute is not read.
     */
    public class LoadCachedProfilesTask extends AsyncTask<URL, Integer, String> {
        String result;

        /**
         * The type argument is ignored.
         */
        public LoadCachedProfilesTask(String type) {
        }

        protected String loadCached(java.net.URL... urls) {
            return result;
        }

        /**
         * The delay is 100 ms. The adapter is built when the runnable runs, so it wraps whichever
         * list AppController.cachedProfiles holds at that moment.
         */
        protected void showCachedList(String json) {


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter = new ProfileAdapter(getActivity(), AppController.cachedProfiles);
                    recyclerView.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showList();
                    }

                    // Set visible even when the activity check above skips showList.
                    listCard.setVisibility(View.VISIBLE);

                }
            }, 100);


        }

        @Override
        protected String doInBackground(java.net.URL... urls) {
            result = loadCached(urls);
            return result;
        }

        @Override
        protected void onPostExecute(String feed) {
            showCachedList(feed);
        }

        @Override
        protected void onPreExecute() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
            }
        }
    }

    /**
     * Fetches page 0 of the search, replaces the shared list with the reply and rebuilds the grid.
     * loadProfiles and top pulls start it.
     */
    public class FetchProfilesTask extends AsyncTask<URL, Integer, String> {
        String result;
        /**
         * The raw reply from the server. It is decrypted into result with the same key used for
         * encryption.
         */
        String requestBody;
        /**
         * params holds the plain request fields, and param wraps their encrypted form under
         * "data". param is the body that gets posted.
         */
        JSONObject params = null;
        JSONObject param = new JSONObject();
        int range;
        int page;

        public FetchProfilesTask(String type) {
        }

        protected String postRequest(java.net.URL... urls) {
            postRequest();
            return result;
        }

        /**
         * Runs on the background thread. If onPreExecute returned early, param is still an empty
         * object and is posted without a "data" field.
         */
        void postRequest() {
            requestBody = ApiClient.post(param.toString(), session.getBaseUrl() + ApiClient.SEARCH_PATH);

            // The key is the religion-status preference followed by a fixed suffix. It must match
            // the key used to encrypt in onPreExecute, or the reply can't be read.
            result = ApiClient.decrypt(preferences.getReligionStatus() + "id.app.taarufnikah", requestBody);
        }

        /**
         * Decides between the grid, the empty message and a toast from the decrypted reply, then
         * may show an ad banner.
         */
        protected void postExecute(String json) {
            LogUtils.logWarning("DATA F", json + "");
            List<ProfileData> profileList = new ArrayList<>();

            // The reply is parsed only when it mentions "status". Null or other text goes to the
            // toast branch below.
            if (json != null && json.contains("status")) {
                try {
                    JSONObject jsonObj = new JSONObject(json);

                    if (jsonObj.getString("status").equalsIgnoreCase("1")) {

                        profileList.clear();
                        // "res" holds the profile array as a JSON string, parsed a second time. A
                        // missing key in any element throws JSONException, and the whole reply is
                        // then treated as empty.
                        String a = jsonObj.getString("res");
                        JSONArray jsonArray = new JSONArray(a);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // iduser fills both of the first two fields, and the loop index i is
                            // passed last. Three fields are fixed as empty strings.
                            ProfileData profileData = new ProfileData(jsonArray.getJSONObject(i).getString("iduser"), jsonArray.getJSONObject(i).getString("iduser"), ApiClient.formatText(jsonArray.getJSONObject(i).getString("nama")), jsonArray.getJSONObject(i).getString("distance_in_m"), jsonArray.getJSONObject(i).getString("umur"), jsonArray.getJSONObject(i).getString("tanggallahir"), jsonArray.getJSONObject(i).getString("jeniskelamin"), jsonArray.getJSONObject(i).getString("foto1"), jsonArray.getJSONObject(i).getString("last_login"), jsonArray.getJSONObject(i).getString("pekerjaan"), jsonArray.getJSONObject(i).getString("is_verified"), "", "", "", jsonArray.getJSONObject(i).getString("regid"), jsonArray.getJSONObject(i).getString("is_blur"), i);
                            profileList.add(profileData);
                        }

                        if (profileList.size() > 0) {
                            recyclerView.removeAllViews();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // Fills the list object that clearSharedList created. That list object
                            // is both the adapter's data and the cache that loadProfiles checks
                            // next time.
                            AppController.cachedProfiles.clear();
                            AppController.cachedProfiles.addAll(profileList);

                            adapter = new ProfileAdapter(getActivity(), AppController.cachedProfiles);
                            recyclerView.setAdapter(adapter);

                            SearchFragment.this.adapter.notifyDataSetChanged();
                            // A fresh page 0 starts at the first row.
                            recyclerView.scrollToPosition(0);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showList();
                            }


                            emptyMessage.setVisibility(View.GONE);
                            dataContainer.setVisibility(View.VISIBLE);

                        } else {
                            // A reply with status "1" and an empty array hides the data container
                            // and shows the empty message.
                            if (emptyMessage.getVisibility() == View.GONE) {
                                dataContainer.setVisibility(View.GONE);
                                emptyMessage.setVisibility(View.VISIBLE);
                            }

                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showList();
                            }
                        }
                    } else {
                        // Any status other than "1" is treated as no results.
                        if (emptyMessage.getVisibility() == View.GONE) {
                            dataContainer.setVisibility(View.GONE);
                            emptyMessage.setVisibility(View.VISIBLE);

                        }

                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showList();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (emptyMessage.getVisibility() == View.GONE) {
                        dataContainer.setVisibility(View.GONE);
                        emptyMessage.setVisibility(View.VISIBLE);

                    }

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showList();
                    }
                }

                // Covers every path that ended with no profiles, including a parse failure partway
                // through the array.
                if (profileList.size() == 0 && emptyMessage.getVisibility() == View.GONE) {
                    dataContainer.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.VISIBLE);

                }

            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat " + " lagi", Toast.LENGTH_SHORT).show();
                }

                if (getActivity() != null && !getActivity().isFinishing()) {
                    showList();
                }
                if (emptyMessage.getVisibility() == View.GONE) {
                    dataContainer.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.VISIBLE);

                }
            }

            // The banner loads only when the "ikl" flag is "1", the member is unverified and
            // "sudahdiklik" is below 2. The "fbads" flag picks the Facebook banner, and any other
            // value gives the AdMob banner.
            if (preferences.getString("ikl").equalsIgnoreCase("1") && profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(0)) {
                if (preferences.getIntByKey("sudahdiklik") < 2) {
                    LinearLayout adscontainer = (LinearLayout) rootView.findViewById(R.id.adscontainer);

                    if (preferences.getString("fbads").equalsIgnoreCase("1")) {
                        ApiClient.showFacebookBanner(adscontainer, getActivity());
                    } else {
                        ApiClient.showAdMobBanner(adscontainer, getActivity());
                    }
                }
            }

        }

        @Override
        protected String doInBackground(java.net.URL... urls) {
            // Runs off the UI thread and touches no views. onPostExecute then hands the result to
            // postExecute on the UI thread.
            result = postRequest(urls);
            return result;
        }

        @Override
        protected void onPostExecute(String feed) {
            postExecute(feed);
        }

        @Override
        protected void onPreExecute() {
            // Runs before the activity check, so the shared list is emptied even when the request
            // is never built. If this fetch fails, the list stays empty, and the next loadProfiles
            // fetches again.
            clearSharedList();
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();

                // The helpers are rebuilt only if missing, because onPreExecute can run before
                // bindViews has set them.
                if (session == null) session = new SessionPreferences(getActivity());
                if (preferences == null) preferences = new UserPreferences(getActivity());
                if (profile == null || profile.getIduser() == null) {
                    profile = session.getProfile();

                }
                // Without a profile no parameters are built, and the request goes out without
                // data.
                if (profile == null) {
                    return;
                }
                params = new JSONObject();
                // batas 6 is the page size, and the request asks for page 0. currentPage drops to
                // 0, but the stored "currentPage" preference is not written here.
                range = 6;
                page = 0;
                currentPage = 0;
                if (emptyMessage.getVisibility() == View.VISIBLE) {
                    emptyMessage.setVisibility(View.GONE);
                }
                updateReloadIcon();
                session.setString("loginkembali", "0");
                try {
                    // A blank or missing coordinate on the profile falls back to the one kept in
                    // user preferences. FetchPageTask has no such fallback.
                    params.put("longitude", profile.getLongitude() != null && !profile.getLongitude().isEmpty() ? profile.getLongitude() : preferences.getUserLongitude());
                    params.put("latitude", profile.getLatitude() != null && !profile.getLatitude().isEmpty() ? profile.getLatitude() : preferences.getUserLatitude());
                    params.put("email", profile.getEmail());
                    params.put("id_user", profile.getIduser());
                    params.put("umurmin", preferences.getMinAge());
                    params.put("umurmax", preferences.getMaxAge());
                    params.put("dist", preferences.getSearchRadius());
                    params.put("page", page);
                    params.put("version", "2");
                    params.put("batas", range);
                    params.put("cardsize", "9999");
                    params.put("jeniskelamin", preferences.getShowGender());
                    params.put("last_login", ApiClient.getCurrentDate());
                    params.put("token", preferences.getTokenPermission());
                    params.put("auth", profile.getToken());
                    params.put("sort", preferences.getSortBy());

                    params.put("hideblur", preferences.getHideBlur());
                    params.put("pendidikan", preferences.getEducationFilterValue());
                    params.put("statusnikah", preferences.getMaritalStatusFilter());
                    params.put("siaptaaruf", preferences.getSiapTaarufOnly());
                    params.put("vip", preferences.getIntByKey("switchvip"));
                    params.put("verif", preferences.getIntByKey("switchverifikasi"));

                    params.put("lastonline", preferences.getLastOnlineValue());
                    params.put("is_verified", profile.getIsVerified());
                    params.put("score", profile.getScore());
                    // The logged copy leaves out the credentials
                    JSONObject loggedParams = new JSONObject(params.toString());
                    loggedParams.remove("token");
                    loggedParams.remove("auth");
                    LogUtils.logWarning("DATA1", loggedParams.toString());
                    // The whole parameter object is encrypted as one string and becomes the single
                    // "data" field of the posted body.
                    String encryptedData = ApiClient.encrypt(preferences.getReligionStatus() + "id.app.taarufnikah", params.toString());

                    param.put("data", encryptedData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests the page before or after currentPage and replaces the grid with it. An empty or
     * failed reply keeps the current grid and shows a toast instead.
     */
    public class FetchPageTask extends AsyncTask<URL, Integer, String> {
        String result;
        String requestBody;
        JSONObject params = null;
        JSONObject param = new JSONObject();
        int range;
        int page;
        /**
         * 0 means previous and 1 means next. Set once in the constructor and read in onPreExecute
         * and postExecute.
         */
        int nextPage;

        // "0" loads the previous page, anything else the next one
        public FetchPageTask(String type) {
            nextPage = type == "0" ? 0 : 1;
        }

        protected String postRequest(java.net.URL... urls) {
            postRequest();
            return result;
        }

        /**
         * Same request and decryption as FetchProfilesTask, with the body built by this task's
         * onPreExecute.
         */
        void postRequest() {
            requestBody = ApiClient.post(param.toString(), session.getBaseUrl() + ApiClient.SEARCH_PATH);

            result = ApiClient.decrypt(preferences.getReligionStatus() + "id.app.taarufnikah", requestBody);
        }

        /**
         * Unlike FetchProfilesTask, this handler never shows the empty message. A page with no
         * results leaves the earlier profiles in view.
         */
        protected void postExecute(String json) {
            LogUtils.logWarning("DATA NEXT", json + "");
            List<ProfileData> profileList = new ArrayList<>();
            // Set when a branch below has already shown the "not found" toast, so the empty-list
            // check at the end doesn't show it twice.
            boolean toastShown = false;

            if (json != null && json.contains("status")) {
                try {
                    JSONObject jsonObj = new JSONObject(json);

                    if (jsonObj.getString("status").equalsIgnoreCase("1")) {

                        profileList.clear();
                        String a = jsonObj.getString("res");
                        JSONArray jsonArray = new JSONArray(a);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProfileData profileData = new ProfileData(jsonArray.getJSONObject(i).getString("iduser"), jsonArray.getJSONObject(i).getString("iduser"), ApiClient.formatText(jsonArray.getJSONObject(i).getString("nama")), jsonArray.getJSONObject(i).getString("distance_in_m"), jsonArray.getJSONObject(i).getString("umur"), jsonArray.getJSONObject(i).getString("tanggallahir"), jsonArray.getJSONObject(i).getString("jeniskelamin"), jsonArray.getJSONObject(i).getString("foto1"), jsonArray.getJSONObject(i).getString("last_login"), jsonArray.getJSONObject(i).getString("pekerjaan"), jsonArray.getJSONObject(i).getString("is_verified"), "", "", "", jsonArray.getJSONObject(i).getString("regid"), jsonArray.getJSONObject(i).getString("is_blur"), i);
                            profileList.add(profileData);
                        }

                        if (profileList.size() > 0) {
                            // Clears and refills the shared list in place, so the adapter that
                            // FetchProfilesTask built and this new adapter point to the same list
                            // object.
                            AppController.cachedProfiles.clear();
                            AppController.cachedProfiles.addAll(profileList);

                            adapter = new ProfileAdapter(getActivity(), AppController.cachedProfiles);
                            adapter.setHasStableIds(true);
                            adapter.notifyItemRangeChanged(AppController.cachedProfiles.size() - 1, profileList.size());
                            recyclerView.setAdapter(adapter);
                            // The grid sits in the outer NestedScrollView, so that view is
                            // scrolled to the top for the new page.
                            nestedScroll.fullScroll(NestedScrollView.FOCUS_UP);
                            nestedScroll.scrollTo(0, 0);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showList();
                                swipeRefresh.setRefreshing(false);
                            }


                            // After a non-empty reply currentPage is the page that was requested
                            // and stored. An empty or failed reply leaves currentPage unchanged,
                            // while the stored "currentPage" already holds the requested page.
                            if (nextPage == 0) {
                                // Tracing back from page 3: onPreExecute asked for page 2, so
                                // currentPage becomes 2. From page 1, it asked for page 0, and
                                // currentPage becomes 0.
                                if (currentPage > 1) {
                                    currentPage = page;
                                } else {
                                    currentPage = 0;
                                }
                            } else {
                                currentPage = page;
                            }
                            // Stores the page again once it has loaded. onPreExecute wrote the
                            // same value before the request.
                            preferences.setInt("currentPage", currentPage);

                            emptyMessage.setVisibility(View.GONE);
                            dataContainer.setVisibility(View.VISIBLE);
                            updateReloadIcon();

                        } else {
                            // Status "1" with an empty array. The toast for this case comes from
                            // the check after the try block.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showList();
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    } else {
                        // The server's status was not "1". The toast is shown here, so the final
                        // empty-list check skips it.
                        toastShown = true;
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat " + " lagi", Toast.LENGTH_SHORT).show();
                            showList();
                        }
                    }

                } catch (JSONException e) {
                    toastShown = true;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat " + " lagi", Toast.LENGTH_SHORT).show();
                        showList();
                    }


                    e.printStackTrace();
                }
                // Catches only the status-"1" reply with an empty array, because the other empty
                // paths have already set toastShown.
                if (profileList.size() == 0 && !toastShown) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat " + " lagi", Toast.LENGTH_SHORT).show();
                        showList();
                    }
                }
            } else {
                // A null reply or one without "status". The icon is refreshed because the page was
                // not changed.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat " + " lagi", Toast.LENGTH_SHORT).show();
                    updateReloadIcon();
                }

                if (getActivity() != null && !getActivity().isFinishing()) {
                    showList();
                }
            }

            // Same banner rule as FetchProfilesTask: the "ikl" flag, an unverified member and
            // fewer than 2 "sudahdiklik".
            if (preferences.getString("ikl").equalsIgnoreCase("1") && profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(0)) {
                if (preferences.getIntByKey("sudahdiklik") < 2) {
                    LinearLayout adscontainer = (LinearLayout) rootView.findViewById(R.id.adscontainer);

                    if (preferences.getString("fbads").equalsIgnoreCase("1")) {
                        ApiClient.showFacebookBanner(adscontainer, getActivity());
                    } else {
                        ApiClient.showAdMobBanner(adscontainer, getActivity());
                    }
                }
            }

        }

        @Override
        protected String doInBackground(java.net.URL... urls) {
            result = postRequest(urls);
            return result;
        }

        @Override
        protected void onPostExecute(String feed) {
            postExecute(feed);
        }

        @Override
        protected void onPreExecute() {
            if (emptyMessage.getVisibility() == View.VISIBLE) {
                emptyMessage.setVisibility(View.GONE);
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
            }
            // The spinner starts even when the activity check above fails.
            swipeRefresh.setRefreshing(true);
            // Without a profile the request is posted with no data. The stored page is also left
            // as it was.
            if (profile == null) {
                return;
            }
            params = new JSONObject();
            range = 6;

            // Previous from page 3 asks for page 2, but previous from page 1 or 0 asks for page 0.
            // Next from page 2 asks for page 3.
            if (nextPage == 0) {
                if (currentPage > 1) {
                    page = currentPage - 1;

                } else {
                    page = 0;

                }
            } else {
                page = currentPage + 1;
            }
            // Written before the request is sent, so a later bindViews restores the requested page
            // even if the reply never arrives.
            preferences.setInt("currentPage", page);
            session.setString("loginkembali", "0");
            try {
                // Coordinates are taken from the profile only. FetchProfilesTask falls back to the
                // stored ones when these are blank.
                params.put("longitude", profile.getLongitude());
                params.put("latitude", profile.getLatitude());
                params.put("email", profile.getEmail());
                params.put("id_user", profile.getIduser());
                params.put("umurmin", preferences.getMinAge());
                params.put("umurmax", preferences.getMaxAge());
                params.put("dist", preferences.getSearchRadius());
                params.put("page", page);
                params.put("version", "2");
                params.put("batas", range);
                params.put("cardsize", "9999");
                params.put("jeniskelamin", preferences.getShowGender());
                params.put("last_login", ApiClient.getCurrentDate());
                params.put("token", preferences.getTokenPermission());
                params.put("auth", profile.getToken());
                params.put("sort", preferences.getSortBy());
                params.put("hideblur", preferences.getHideBlur());
                params.put("pendidikan", preferences.getEducationFilterValue());
                params.put("statusnikah", preferences.getMaritalStatusFilter());
                params.put("siaptaaruf", preferences.getSiapTaarufOnly());
                params.put("vip", preferences.getIntByKey("switchvip"));
                params.put("verif", preferences.getIntByKey("switchverifikasi"));
                params.put("lastonline", preferences.getLastOnlineValue());
                params.put("is_verified", profile.getIsVerified());
                params.put("score", profile.getScore());

                // The logged copy leaves out the credentials
                JSONObject loggedParams = new JSONObject(params.toString());
                loggedParams.remove("token");
                loggedParams.remove("auth");
                LogUtils.logWarning("DATA", loggedParams.toString());
                String encryptedData = ApiClient.encrypt(preferences.getReligionStatus() + "id.app.taarufnikah", params.toString());

                param.put("data", encryptedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds ProfileData items to two kinds of rows: profile cards (view type 0) and action cells
     * (view type 1) for "Settings" and "Lanjut".
     */
    private class ProfileAdapter extends RecyclerView.Adapter {
        /**
         * The list object passed in is used as is, so changes to AppController.cachedProfiles show
         * up here once the adapter is notified.
         */
        private final List items;


        /**
         * Caches the views of one profile card from item_list_aktif_redesign.
         */
        protected class ProfileViewHolder extends RecyclerView.ViewHolder {
            public TextView ageText;
            TextView nameText;
            TextView distanceText;
            TextView locationText;
            ImageView genderIcon;
            ImageView verifiedIcon;
            TextView vipText;
            public CardView cardView;
            public LinearLayout zodiacContainer;
            public AppCompatImageView photoView;
            LinearLayout genderContainer;
            LinearLayout vipContainer;

            public ProfileViewHolder(View v) {
                super(v);
                vipText = (TextView) v.findViewById(R.id.vip_aktif);
                verifiedIcon = (ImageView) v.findViewById(R.id.vip_img);
                nameText = (TextView) v.findViewById(R.id.name_aktif);
                locationText = (TextView) v.findViewById(R.id.locationNameTxt);
                ageText = (TextView)
                        v.findViewById(R.id.ageText);
                photoView = (AppCompatImageView) v.findViewById(R.id.profile_aktif);
                distanceText = (TextView) v.findViewById(R.id.tv_distance);
                genderIcon = (ImageView) v.findViewById(R.id.gendericon);
                cardView = (CardView) v.findViewById(R.id.lyt_parent);
                zodiacContainer = (LinearLayout) v.findViewById(R.id.zodiacContainer);
                genderContainer = (LinearLayout) v.findViewById(R.id.gendercontainer);
                vipContainer = (LinearLayout) v.findViewById(R.id.vip_container);
            }
        }


        /**
         * Caches the views of one action cell from item_list_reload. The container, the preview
         * button and container2 all trigger the same action.
         */
        protected class ButtonViewHolder extends RecyclerView.ViewHolder {
            public TextView labelText;
            public CardView reloadCard;
            public LinearLayout container;
            public LinearLayout container2;

            public ImageButton previewButton;

            public ButtonViewHolder(View v) {
                super(v);
                labelText = (TextView) v.findViewById(R.id.label_btn);
                reloadCard = (CardView) v.findViewById(R.id.btn_reload);
                container = (LinearLayout) v.findViewById(R.id.container);
                container2 = (LinearLayout) v.findViewById(R.id.container2);
                previewButton = (ImageButton) v.findViewById(R.id.item_preview);

            }
        }

        public ProfileAdapter(Context c, List items) {
            this.items = items;

        }


        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            // A null entry falls back to its position as the id. The pid field only matters once
            // setHasStableIds(true) is set, which FetchPageTask does.
            return items.get(position) == null ? position : ((ProfileData) items.get(position)).pid;
        }

        @Override
        public int getItemViewType(int position) {

            // A null entry, or an item whose id is "1" or "3", becomes an action cell (type 1).
            // Any other item is a profile card (type 0).
            if (items.get(position) == null) {
                return 1;
            } else {
                String itemtype = ((ProfileData) items.get(position)).id;

                if (itemtype == "1" || itemtype == "3") {
                    return 1;
                }
                return 0;

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Any view type other than 0 gets the action-cell layout.
            if (viewType != 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_reload, parent, false);

                return new ButtonViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_aktif_redesign, parent, false);


            return new ProfileViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads by the holder's adapter position, and the click listeners below close over
            // this item.
            final ProfileData item = (ProfileData) items.get(holder.getAdapterPosition());

            int viewType = getItemViewType(holder.getAdapterPosition());
            switch (viewType) {
                case 0:
                    final ProfileViewHolder vi = (ProfileViewHolder) holder;


                    // An is_verified value of "1", in any letter case, gets the VIP badge, and
                    // every other value gets the FREE badge.
                    if (item.is_verified.equalsIgnoreCase("1")) {
                        vi.vipContainer.setBackgroundResource(R.drawable.bg_vip_member);
                        vi.verifiedIcon.setImageResource(R.drawable.ic_verified);
                        vi.vipText.setText("VIP");
                        vi.vipText.setTextColor(getResources().getColor(R.color.green_500));
                    } else {
                        vi.vipText.setText("FREE");
                        vi.vipContainer.setBackgroundResource(R.drawable.bg_free_member);
                        vi.vipText.setTextColor(getResources().getColor(R.color.orange_300));
                        vi.verifiedIcon.setImageResource(R.drawable.ic_unverified);
                    }

                    vi.nameText.setText(item.getName());

                    // Distance in metres as text. Empty becomes "0".
                    String namaobjek = item.getJarak();
                    if (item.getJarak().equalsIgnoreCase("")) {
                        namaobjek = "0";
                    }

                    int distance = Integer.parseInt(namaobjek);
                    // Integer division drops the remainder: 2500 shows as "2 KM", 999 as "999 M"
                    // and 1000 as "1 KM".
                    String dist = distance >= 1000 ? (distance / 1000) + " KM" : distance + " M";

                    vi.locationText.setText(item.pekerjaan);

                    vi.distanceText.setText(dist);
                    vi.ageText.setText(item.umur);
                    vi.ageText.setText(item.umur);
                    // The gender badge checks for "Laki" (case-sensitive), while the photo
                    // placeholder below checks for "perempuan" (any case). The two checks can
                    // therefore disagree for other values.
                    if (item.jeniskelamin.contains("Laki")) {

                        vi.genderContainer.setBackgroundResource(R.drawable.bg_item_male);
                        vi.genderIcon.setImageResource(R.drawable.male);

                    } else {

                        vi.genderContainer.setBackgroundResource(R.drawable.bg_item_female);
                        vi.genderIcon.setImageResource(R.drawable.female);
                    }


                    if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {

                        // A server photo is loaded only when the URL contains "loadfoto". The
                        // item's blur flag is appended as the isblur query value, and the
                        // placeholder shows while loading.
                        if (item.foto1.contains("loadfoto") && !item.foto1.equalsIgnoreCase("")) {
                            Glide.with(context).load(item.foto1 + "&isblur=" + item.blur).placeholder(R.drawable.placegirl).into(vi.photoView);

                        } else {
                            Glide.with(context).load(R.drawable.placegirl).placeholder(R.drawable.placegirl).into(vi.photoView);

                        }

                    } else {
                        if (item.foto1.contains("loadfoto") && !item.foto1.equalsIgnoreCase("")) {
                            Glide.with(context).load(item.foto1 + "&isblur=" + item.blur).placeholder(R.drawable.palceboy).into(vi.photoView);

                        } else {
                            Glide.with(context).load(R.drawable.palceboy).placeholder(R.drawable.palceboy).into(vi.photoView);

                        }
                    }


                    vi.photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An id of "0" opens nothing. Any other id is stored under "pid", with
                            // the origin "19", before the profile screen launches.
                            if (!item.id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.id);
                                session.setString("asalprofile", "19");
                                session.setString("isvip", "");

                                ViewProfile.launch(getActivity());
                            }
                        }
                    });

                    vi.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.id);
                                session.setString("asalprofile", "19");
                                session.setString("isvip", "");

                                ViewProfile.launch(getActivity());
                            }
                        }
                    });

                    break;
                case 1:

                    final ButtonViewHolder du = (ButtonViewHolder) holder;


                    // The id decides the cell: "1" opens the search filter with the same session
                    // keys as the toolbar button, and "3" loads the next page.
                    if (((ProfileData) items.get(holder.getAdapterPosition())).id == "1") {

                        du.labelText.setText("Settings");
                        du.container.setBackgroundResource(R.drawable.bg_male);

                        du.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                session.setString("origin", "main");
                                session.setString("originmenu", "pencarian");
                                Intent murtadIntent = new Intent(getActivity(), Filter.class);
                                startActivity(murtadIntent);


                            }
                        });

                        du.previewButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Clicking the preview button replays the container's click, so
                                // the cell has one action to maintain.
                                du.container.performClick();

                            }
                        });

                        du.container2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                du.container.performClick();

                            }
                        });

                    } else if (((ProfileData) items.get(holder.getAdapterPosition())).id == "3") {

                        du.labelText.setText("Lanjut");
                        du.container.setBackgroundResource(R.drawable.bg_female);

                        du.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs through the same limit and network checks as the toolbar's
                                // next button.
                                loadNextPage();

                            }
                        });
                        du.previewButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                du.container.performClick();

                            }
                        });

                        du.container2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                du.container.performClick();

                            }
                        });

                    }


                    // Chooses the action when clicked, from the item now at the holder's position,
                    // rather than from the item it was bound with.
                    du.reloadCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((ProfileData) items.get(holder.getAdapterPosition())).id == "1") {
                                session.setString("origin", "main");
                                session.setString("originmenu", "pencarian");
                                Intent murtadIntent = new Intent(getActivity(), Filter.class);
                                startActivity(murtadIntent);
                            } else if (((ProfileData) items.get(holder.getAdapterPosition())).id == "3") {
                                loadNextPage();
                            }
                        }
                    });
            }
        }
    }


    /**
     * Spacing Item
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Column count used in the offset arithmetic. The instance in bindViews passes 1, so every
         * item counts as column 0.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Gives each item a share of the gap based on its column. With span 2, spacing 10 and
         * edges included, column 0 gets left 10 and right 5, and column 1 gets left 5 and right
         * 10. As built in bindViews (span 1, edges off), left and right are both 0, and every item
         * after the first gets a top gap of one spacing.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount;

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout first, because bindViews and setupListeners find every view through
     * rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pencarian_peserta_fragment, container, false);
        bindViews();
        setupListeners();

        Handler handler = new Handler();
        // Loads only if the fragment is marked visible, and waits 200 ms after the view is
        // created. Otherwise setUserVisibleHint starts the load later.
        if (getUserVisibleHint()) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadProfiles();
                }
            }, 200);
        }

        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed rebinds every view and reloads from the shared cache or
        // the network.
        if (isVisibleToUser && isResumed()) {
            bindViews();
            loadProfiles();
        }
    }

    /**
     * Gate for the retry button. A press sets it to false, and a delayed runnable sets it back to
     * true after 10 s.
     */
    boolean canRetry = true;

    private boolean pendingLoad = false;
    private boolean pendingRetry = false;

    /**
     * A top pull starts a fresh page-0 search. A bottom pull goes through loadNextPage, whose
     * limit and offline branches stop the spinner or show a dialog themselves.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {


        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            FetchProfilesTask worker = new FetchProfilesTask("");
            worker.execute();
        } else {
            SearchFragment.this.loadNextPage();
        }
    }


}
