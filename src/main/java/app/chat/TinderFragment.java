/*
 * Shows a stack of nearby profile cards that the user likes or passes. The stack is fed by a
 * server search, the shared AppController.profiles list and a local table of users already swiped.
 * Cards come from FetchProfilesTask (encrypted POST, decrypt, then parseProfiles) or from
 * LoadLocalProfilesTask (rows already swiped), and each result replaces the views in the swipe
 * stack. A gesture or button tap goes through handleSwipe, which checks the daily limit, sends
 * SwipeRequestTask and records the choice locally so later searches skip that user. Location must
 * be known first: checkLocationPermission, requestLocation and FetchLocationTask fill the
 * profile's coordinates and then start a search.
 */
package app.chat;

import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

import com.mindorks.placeholderview.SwipeDirectionalView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import api.ApiClient;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.ProfileData;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.home.SelamatCocok;
import misaza.id.front.profile.PesanLangsungSuka;
import misaza.id.front.setting.Filter;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.helper.DisplayUtil;
import misaza.id.helper.LocationFinder;
import misaza.id.helper.LogUtils;
import misaza.id.helper.NotificationHelper;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.TinderCard;
import misaza.id.helper.UserPreferences;

/**
 * Implements the card gesture callbacks and the pull-to-refresh listener. initViews must run after
 * rootView is inflated, because every view field is looked up from it.
 */
public class TinderFragment extends Fragment
        implements TinderCard.Callback, SwipyRefreshLayout.OnRefreshListener {

    public View rootView = null;
    /**
     * Counts server fetch attempts in the current chain. getProfiles gives up once it exceeds 2,
     * and each user-started fetch sets it back to 0 first.
     */
    int retryCount = 0;
    /**
     * Page last read from the currentPageSwipe preference. It is sent as page, and the
     * item-removed listener writes it plus one back when a server-fed stack runs out.
     */
    int savedPage = 0;
    /**
     * True from FetchProfilesTask.onPreExecute until its onPostExecute, so setUserVisibleHint does
     * not re-init and reload while a fetch is running.
     */
    boolean loading = false;
    Point screenSize;
    /**
     * Pixels (200dp) taken off the screen height to size each card holder.
     */
    int cardOffset;
    FrameLayout loadingLayout;
    FrameLayout swipeContainer;
    RelativeLayout nearbyLayout;
    TextView loadingText;

    /**
     * Logged-in user's profile from the session. Its coordinates gate every search, and its id and
     * token go into each request.
     */
    ProfileJSON profile;
    UserPreferences prefs;
    TextView reloadButton, resetButton;
    LinearLayout settingsButton;
    ImageView profileImage;
    PulsatorLayout pulsator;

    LinearLayout bottomFrame;

    SwipyRefreshLayout refreshLayout;
    private Context context;
    private AlertDialog dialog;
    /**
     * Local table of users already swiped. parseProfiles and loadCards skip any user with a row
     * here, and handleSwipe writes or updates one row per swipe.
     */
    TaarufDatabase localDb;
    SessionPreferences session;
    private NotificationHelper notificationHelper;

    /**
     * Height given to the swipe decor, computed in initViews and stored under hfinal. It keeps its
     * previous value when neither branch there assigns it.
     */
    int cardHeight = 0;
    /**
     * Passed to setSwipeAnimTime; nothing in this class uses it as a width.
     */
    private int cardWidth = 160;

    private SwipeDirectionalView swipeView;
    private ProgressDialog progressDialog;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Set by onSwipeUp before the like goes out; the item-removed listener reads it and clears it.
     */
    private boolean superLiked = false;

    LocationFinder locationHelper;

    /**
     * Asks the system location service whether location is switched on. requestLocation uses the
     * answer to choose between the GPS dialog and reading a fix.
     */
    private boolean isLocationEnabled(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return LocationManagerCompat.isLocationEnabled(locationManager);

    }

    /**
     * Binds views, preferences, the local database and all click listeners. It runs from
     * onCreateView and again from setUserVisibleHint, so each run rebuilds session, prefs and
     * every listener, while localDb is opened only on the first run.
     */
    private void initViews() {

        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        profile = session.getProfile();
        context = getActivity();
        loadingIndicator = rootView.findViewById(R.id.avi);

        getActivity().getIntent().getStringExtra("indicator");
        pulsator = rootView.findViewById(R.id.pulsator);

        nearbyLayout = rootView.findViewById(R.id.find_nearby_User);

        profileImage = rootView.findViewById(R.id.profileimage);
        bottomFrame = rootView.findViewById(R.id.bottom_frame);

        savedPage = prefs.getIntByKey("currentPageSwipe");

        refreshLayout = rootView.findViewById(R.id.swipe_container_main);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP);

        swipeView = rootView.findViewById(R.id.swipeView);
        reloadButton = rootView.findViewById(R.id.btnreload);
        settingsButton = rootView.findViewById(R.id.btnsetting);
        resetButton = rootView.findViewById(R.id.btnreset);
        loadingLayout = rootView.findViewById(R.id.loadinglayout);
        swipeContainer = rootView.findViewById(R.id.swipe_container);

        // The database is opened only when no instance exists yet, so later runs of initViews keep
        // the same open connection.
        if (localDb == null) {
            localDb = new TaarufDatabase(context);
            localDb.open();
        }

        session = new SessionPreferences(context);
        prefs = new UserPreferences(context);


        // The photo loads only when a non-empty URL exists; Glide crops it to a circle and falls
        // back to ic_user on error.
        if (profile != null && profile.getFoto1Url() != null) {
            if (!profile.getFoto1Url().equalsIgnoreCase("")) {
                com.bumptech.glide.Glide.with(getActivity())
                        .load(profile.getFoto1Url())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .thumbnail(0.5f)
                        .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.ic_user))
                        .into(profileImage);
            }
        }

        cardOffset = DisplayUtil.dpToPx(200);

        screenSize = DisplayUtil.getScreenSize(getActivity().getWindowManager());

        int widthLayar = screenSize.x;
        prefs.setInt("layoutwith", widthLayar);
        loadingText = rootView.findViewById(R.id.loadingscreen);

        notificationHelper = new NotificationHelper(context);

        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        int tinggiLayar = prefs.getIntByKey("tinggilayar");

        // Card height averages half a stored height with the screen width. Example: tinggilayar
        // 1600 on a 1080 px wide screen gives half 800 and (800 + 1080) / 2 = 940. Without a
        // stored height, half the screen height is used the same way, and only when that half is
        // 10 or less does the height fall back to width minus 120dp. A stored height from 1 to 21
        // leaves cardHeight unchanged.
        if (tinggiLayar > 0) {
            int tinggiDp = tinggiLayar / 2;
            if (tinggiDp > 10) {
                int rataRata = (int) ((tinggiDp + screenWidth) / 2);
                cardHeight = Math.round(rataRata);
            }
        } else {
            int tinggiDp = screenSize.y / 2;
            if (tinggiDp > 10) {
                int rataRata = (int) ((tinggiDp + screenWidth) / 2);
                cardHeight = Math.round(rataRata);
            } else {
                cardHeight = Math.round((float) screenWidth - DisplayUtil.dpToPx(120));
            }
        }

        prefs.setInt("hfinal", cardHeight);

        // Configure the swipe card stack
        swipeView.getBuilder()
                .setDisplayViewCount(3)
                .setIsUndoEnabled(false)
                .setSwipeVerticalThreshold(DisplayUtil.dpToPx(50))
                .setSwipeHorizontalThreshold(DisplayUtil.dpToPx(50))
                .setHeightSwipeDistFactor(8.0f)
                .setWidthSwipeDistFactor(4.0f)
                .setSwipeType(2)
                .setSwipeDecor(new com.mindorks.placeholderview.SwipeDecor().setViewHeight(cardHeight).setViewGravity(Gravity.CENTER).setPaddingTop(20).setSwipeAnimTime(cardWidth).setRelativeScale(0.01f).setAnimateScale(true).setSwipeInMsgLayoutId(R.layout.tinder_swipe_in_msg_view).setSwipeOutMsgLayoutId(R.layout.tinder_swipe_out_msg_view));

        swipeView.deactivatePutBack();

        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }

        // set listeners
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A search needs a non-empty longitude. With one, the retry count resets and a
                // server fetch starts at the stored page. Without it, a non-cancelable dialog
                // offers only to rerun the location permission flow.
                if (profile != null && profile.getLongitude() != null && !profile.getLongitude().equalsIgnoreCase("")) {
                    retryCount = 0;
                    new FetchProfilesTask("").execute();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setTitle("Upss!");
                    builder.setMessage("Tidak bisa menjalankan Mesin pencari jodoh...\nkarena Lokasi gps anda belum terdeteksi. silahkan muat ulang dan tunggu beberapa saat");
                    builder.setPositiveButton("Muat ulang lokasi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            checkLocationPermission();
                        }
                    });
                    dialog = builder.show();
                }
            }
        });

        if (profile != null && profile.getIduser() != null && profile.getIduser() == 734) {
            resetButton.setVisibility(View.VISIBLE);
        }

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                session.setString("origin", "main");
                session.setString("originmenu", "swipe");
                showMenuToast(TinderFragment.this, "Filter pencarian");
                Intent browse = new Intent(getActivity(), Filter.class);
                startActivity(browse);
            }
        });

        // An isloadlocation of "4" shows the waiting message once. The key is then cleared so
        // later inits show the radius hint instead.
        if (session.getString("isloadlocation").equalsIgnoreCase("4")) {
            loadingText.setText("Mohon tunggu beberapa saat..\nSistem Sedang memuat lokasi anda...\nAtau silahkan restart aplikasi");
            reloadButton.setVisibility(View.VISIBLE);
            session.setString("isloadlocation", "");
        } else {
            reloadButton.setVisibility(View.VISIBLE);
            loadingText.setText("Ubah radius pencarian di pengaturan untuk jangkauan yang lebih luas.");
        }

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls deleteAllJodoh on the same local table that parseProfiles and loadCards
                // use to skip users already swiped.
                localDb.deleteAllJodoh();
            }
        });

        rootView.findViewById(R.id.rejectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons take the same handleSwipe path as the gestures: 1 passes and 2
                // likes.
                handleSwipe("1");
            }
        });
        rootView.findViewById(R.id.acceptBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSwipe("2");
            }
        });

        rootView.findViewById(R.id.reloadRejectbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a profile with isVerified equal to 1 may browse users it already swiped.
                // Others get an upgrade dialog whose VIP button starts VipFragment and finishes
                // the hosting activity.
                if (profile != null && profile.getIsVerified() != null && profile.getIsVerified() == 1) {
                    // While reloaddaridatabase is empty, a dialog asks first. Its Ok loads the
                    // swiped list, while the negative button only sets the flag, so later taps
                    // load at once without asking.
                    if (prefs.getString("reloaddaridatabase").equalsIgnoreCase("")) {

                        if (getActivity() != null && !getActivity().isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getStoredContext(TinderFragment.this));
                            builder.setCancelable(true);
                            builder.setMessage("Tampilkan orang yang sudah di lewati? \n\ntarik layar kebawah untuk kembali ke pencarian terbaru");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    new LoadLocalProfilesTask("").execute();
                                }
                            }).setNegativeButton("Ok mengerti", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    prefs.setString("reloaddaridatabase", "ok");
                                }
                            });
                            builder.show();
                        }
                    } else {
                        new LoadLocalProfilesTask("").execute();
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getStoredContext(TinderFragment.this));
                        builder.setCancelable(true);
                        builder.setTitle(getResources().getString(R.string.premiumtitle));
                        builder.setMessage("Tampilkan orang yang sudah di lewati? \n\n" + getResources().getString(R.string.premiumdes));
                        builder.setPositiveButton("Nanti", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).setNegativeButton("Upgrade VIP", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent browse = new Intent(getActivity(), VipFragment.class);
                                startActivity(browse);
                                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                getActivity().finish();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });

        rootView.findViewById(R.id.pesanbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rejects a missing or empty shared list before anything reads the current card.
                if (AppController.profiles == null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } else {
                    if (AppController.profiles.size() == 0) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }

                // When getFloatBalance is at least getKoinBalance, the tap goes to
                // openDirectMessage whatever pesanlangung holds. Otherwise the index is checked
                // before the current card's name is put into the upgrade dialog.
                if (prefs.getFloatBalance() >= prefs.getKoinBalance()) {

                    if (prefs.getString("pesanlangung").equalsIgnoreCase("")) {
                        openDirectMessage();
                    } else {
                        openDirectMessage();
                    }
                } else if (session.getIntValue("indexku") >= AppController.profiles.size()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getStoredContext(TinderFragment.this));
                        builder.setCancelable(true);
                        builder.setTitle(getResources().getString(R.string.saldotitle));
                        builder.setMessage("Kirim pesan langsung, tanpa menunggu " + AppController.profiles.get(session.getIntValue("indexku")).getName() + " suka sama anda? \n\n" + getResources().getString(R.string.saldodes));
                        builder.setPositiveButton("Nanti", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).setNegativeButton("Upgrade VIP", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent browse = new Intent(getActivity(), VipFragment.class);
                                startActivity(browse);
                                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                getActivity().finish();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });

        // Runs after the swipe view drops a card. A pending super like is cleared and the view is
        // asked to undo the last swipe. A removal at position 0 is treated as the end of the
        // stack: a refresh hint is shown, the page advances only for server data (page 3 becomes
        // 4; local data leaves it), and the shared list is emptied so later actions report no
        // data.
        swipeView.addItemRemoveListener(new com.mindorks.placeholderview.listeners.ItemRemovedListener() {
            @Override
            public void onItemRemoved(int position) {
                if (isSuperLiked(TinderFragment.this)) {
                    setSuperLiked(TinderFragment.this, false);
                    getSwipeView(TinderFragment.this).undoLastSwipe();
                }
                if (position == 0) {

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Silahkan refresh untuk data selanjutnya kak.", Toast.LENGTH_LONG).show();
                    }

                    if (session.getString("origindata").equalsIgnoreCase("server")) {
                        prefs.setInt("currentPageSwipe", savedPage + 1);
                    }

                    reloadButton.setText("Tampilkan selanjutnya");
                    AppController.profiles.clear();
                }
            }
        });

    }

    /**
     * These static helpers only read or write this instance's fields, or forward a call; the
     * anonymous listeners and inner tasks reach the fragment's state through them.
     */
    private static void setSuperLiked(TinderFragment tinderFragment, boolean superLiked) {
        tinderFragment.superLiked = superLiked;
    }

    private static boolean isSuperLiked(TinderFragment tinderFragment) {
        return tinderFragment.superLiked;
    }

    private static Context getStoredContext(TinderFragment tinderFragment) {
        return tinderFragment.context;
    }

    private static SwipeDirectionalView getSwipeView(TinderFragment tinderFragment) {
        return tinderFragment.swipeView;
    }

    private static AVLoadingIndicatorView getLoadingIndicator(TinderFragment tinderFragment) {
        return tinderFragment.loadingIndicator;
    }

    /**
     * Forwards to loadCards; getProfiles calls it from the worker thread when the decrypted reply
     * is null.
     */
    private static void reloadCards(TinderFragment tinderFragment) {
        tinderFragment.loadCards();
    }

    private static void showMenuToast(TinderFragment tinderFragment, String text) {
        tinderFragment.showLimitedToast(text);
    }


    /**
     * Posts its work to the UI thread, and does nothing once the fragment has no activity. Shows
     * the spinner, pulse and nearby panel, hides the card stack and marks the refresh layout as
     * refreshing.
     */
    void showLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    getLoadingIndicator(TinderFragment.this).setVisibility(View.VISIBLE);
                    if (pulsator != null)
                        pulsator.start();
                    nearbyLayout.setVisibility(View.VISIBLE);

                    loadingLayout.setVisibility(View.VISIBLE);
                    swipeContainer.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(true);

                }
            });
        }
    }

    /**
     * Reverses showLoading, also posted to the UI thread; onDestroy calls it so the pulse
     * animation stops.
     */
    void hideLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingIndicator(TinderFragment.this).setVisibility(View.GONE);
                    if (pulsator != null)
                        pulsator.stop();

                    nearbyLayout.setVisibility(View.GONE);

                    loadingLayout.setVisibility(View.GONE);
                    swipeContainer.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Empties the shared list in place before replacing it, so any holder of the old list also
     * sees it empty. View removal is posted to the UI thread. Nothing happens when the list is
     * null.
     */
    void clearCards() {
        if (AppController.profiles != null) {
            AppController.profiles.clear();
            AppController.profiles = new ArrayList<>();

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getSwipeView(TinderFragment.this).removeAllViews();
                }
            });
        }
    }

    /**
     * Builds cards from the cached shared list when it holds more than one profile, skipping
     * anyone with a row in the local table. With zero or one profile, or no list, it starts a
     * server fetch instead; one cached profile thus triggers a fetch, not a single card. A missing
     * profile or empty latitude leads to the location permission flow. Nothing runs while the
     * activity is finishing.
     */
    void loadCards() {

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (profile != null) {
                if (profile.getLatitude() != null && !profile.getLatitude().equalsIgnoreCase("")) {

                    if (AppController.profiles != null) {
                        if (AppController.profiles.size() > 1) {
                            // Each card holder is the screen width by the screen height minus
                            // cardOffset.
                            Point cardViewHolderSize = new Point(screenSize.x, screenSize.y - cardOffset);
                            showLoading();

                            for (ProfileData profile : AppController.profiles) {
                                int ada = localDb.countJodohByUserId(profile.id);
                                if (ada == 0) {
                                    TinderCard tinderCard = new TinderCard(context, profile, cardViewHolderSize, TinderFragment.this);
                                    swipeView.addView(tinderCard);
                                }
                            }

                            hideLoading();
                        } else {
                            new FetchProfilesTask("").execute();
                        }
                    } else {
                        new FetchProfilesTask("").execute();
                    }
                } else {
                    checkLocationPermission();
                }
            } else {
                checkLocationPermission();
            }
        }
    }

    // asynctask for fetching profiles
    public class FetchProfilesTask extends AsyncTask<URL, Integer, String> {
        /**
         * Decrypted server reply, or null when decryption yields nothing or the retry cap is
         * reached; doInBackground hands it to onPostExecute.
         */
        String res;
        JSONObject sendparam = null;
        JSONObject sendobj = new JSONObject();
        /**
         * Set to 34 in onPreExecute and sent under the key batas.
         */
        int ini;
        /**
         * Raw encrypted reply from the profiles endpoint, before decryption.
         */
        String datakirim;

        public FetchProfilesTask(String disableLoading) {
        }

        /**
         * Makes the network call on the worker thread; it relies on sendobj built by onPreExecute,
         * which AsyncTask runs first on the calling thread.
         */
        protected String doInBackground(URL... urls) {
            getProfiles();
            return res;
        }

        /**
         * Clears old cards and the list, shows the loading state, raises the loading flag and
         * marks the data as server data, so an exhausted stack later advances the saved page.
         * loginkembali is reset here so that only this run's parse can set it.
         */
        protected void onPreExecute() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
                clearCards();
            }

            sendparam = new JSONObject();

            loading = true;
            localDb.countJodoh();

            ini = 34;

            // Re-read here because the refresh and reset paths write 0 to the preference just
            // before starting a task.
            savedPage = prefs.getIntByKey("currentPageSwipe");

            session.setString("loginkembali", "0");
            session.setString("origindata", "server");

            // All search filters from UserPreferences, plus the profile's location, id and tokens,
            // go into one JSON object. It is encrypted with a key made of the religion status
            // followed by a fixed suffix and sent as the data field; the reply is decrypted with
            // the same key.
            try {
                sendparam.put("longitude", profile.getLongitude());
                sendparam.put("latitude", profile.getLatitude());
                sendparam.put("email", profile.getEmail());
                sendparam.put("id_user", profile.getIduser());
                sendparam.put("umurmin", prefs.getMinAge());
                sendparam.put("umurmax", prefs.getMaxAge());
                sendparam.put("dist", prefs.getSearchRadius());
                sendparam.put("page", savedPage);
                sendparam.put("version", "2");
                sendparam.put("batas", ini);
                sendparam.put("cardsize", session.getIntValue("cardsize"));

                sendparam.put("jeniskelamin", prefs.getShowGender());
                sendparam.put("last_login", ApiClient.getCurrentDate());
                sendparam.put("token", prefs.getTokenPermission());
                sendparam.put("auth", profile.getToken());
                sendparam.put("sort", prefs.getSortBy());
                sendparam.put("hideblur", prefs.getHideBlur());
                sendparam.put("pendidikan", prefs.getEducationFilterValue());
                sendparam.put("statusnikah", prefs.getMaritalStatusFilter());
                sendparam.put("siaptaaruf", prefs.getSiapTaarufOnly());

                sendparam.put("vip", prefs.getIntByKey("switchvip"));
                sendparam.put("verif", prefs.getIntByKey("switchverifikasi"));
                sendparam.put("lastonline", prefs.getLastOnlineValue());
                sendparam.put("is_verified", profile.getIsVerified());
                sendparam.put("score", profile.getScore());

                String sendPersonalInfo = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", sendparam.toString());
                sendobj.put("data", sendPersonalInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Result and list present but the list empty means every returned user was already in the
         * local table, or none came back; a dialog then offers Reset, which sets resetcari and
         * page 0, or Coba Lagi, which retries the same page. A non-empty list with a result over
         * 10 characters replaces all card views. A null result or null list is a failure, and
         * loginkembali 1 from parseProfiles selects the session-expired toast.
         */
        protected void onPostExecute(String result) {
            LogUtils.logWarning("Res", "" + result);
            loading = false;

            Point cardViewHolderSize = new Point(screenSize.x, screenSize.y - cardOffset);

            if (result != null && AppController.profiles != null) {
                if (AppController.profiles.size() == 0) {

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getStoredContext(TinderFragment.this));
                        builder.setCancelable(true);
                        builder.setTitle("Opps!");
                        builder.setMessage("Semua orang dalam radius " + prefs.getSearchRadius() + " km sudah anda lewati, coba lagi dalam radius yang lebih luas.\n\nRadius pencarian bisa diubah di Pengaturan\n\nAtau pilih salah satu opsi dibawah ini");
                        builder.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                session.setString("resetcari", "1");
                                prefs.setInt("currentPageSwipe", 0);
                                retryCount = 0;
                                new FetchProfilesTask("").execute();
                            }
                        }).setNegativeButton("Coba Lagi", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                retryCount = 0;
                                new FetchProfilesTask("").execute();
                            }
                        });
                        builder.show();
                    }

                } else if (result.length() > 10 && AppController.profiles != null) {

                    getSwipeView(TinderFragment.this).removeAllViews();

                    for (ProfileData profile : AppController.profiles) {
                        LogUtils.logWarning("ADA", "" + profile.email);
                        TinderCard tinderCard = new TinderCard(getStoredContext(TinderFragment.this), profile, cardViewHolderSize, TinderFragment.this);
                        getSwipeView(TinderFragment.this).addView(tinderCard);
                    }

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();

                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();

                    if (session.getString("loginkembali").equalsIgnoreCase("1")) {

                        Toast.makeText(getActivity(), "Maaf sesi anda telah habis, silahkan login kembali. code 103", Toast.LENGTH_SHORT).show();
                        session.setString("loginkembali", "0");
                    } else {
                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            // Whatever the outcome, the reload button stays visible and the hint returns to the
            // radius text.
            reloadButton.setVisibility(View.VISIBLE);
            loadingText.setText("Ubah radius pencarian di pengaturan untuk jangkauan yang lebih luas.");
        }

        /**
         * Runs on the worker thread. A decrypted reply replaces the shared list with the result of
         * parseProfiles, which may be null. A null reply calls loadCards, which finds the list
         * emptied by onPreExecute and starts another FetchProfilesTask. Together with the
         * increment at the end, this caps automatic retries: once retryCount passes 2, the next
         * attempt returns null without contacting the server.
         */
        void getProfiles() {

            if (retryCount > 2) {
                res = null;
                return;
            }
            String personalInfoSubmitUrl = session.getBaseUrl() + ApiClient.PROFILES_PATH;
            datakirim = ApiClient.post(sendobj.toString(), personalInfoSubmitUrl);
            res = ApiClient.decrypt(prefs.getReligionStatus() + "id.app.taarufnikah", datakirim);
            if (res != null) {

                // parseProfiles also drops users already swiped and may set loginkembali to 1.
                AppController.profiles = parseProfiles(getStoredContext(TinderFragment.this), res);
            } else {
                reloadCards(TinderFragment.this);
            }

            retryCount++;
        }
    }

    public class LoadLocalProfilesTask extends AsyncTask<URL, Integer, String> {

        JSONObject sendparam = null;

        public LoadLocalProfilesTask(String disableLoading) {
        }


        /**
         * Always returns a non-null marker; onPostExecute judges success by whether the list read
         * from the local table is null.
         */
        protected String doInBackground(URL... urls) {
            AppController.profiles = localDb.getSwipedProfiles();
            return "oke";
        }

        /**
         * Marks the data as local, so running out of these cards does not advance the server page.
         */
        protected void onPreExecute() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
            }

            session.setString("origindata", "local");
        }

        /**
         * Touches views only while the activity is alive. The swiped list replaces every card view
         * as it stands; it is not filtered against the local table, because it comes from that
         * table.
         */
        protected void onPostExecute(String result) {

            if (getActivity() != null && !getActivity().isFinishing()) {
                hideLoading();

                Point cardViewHolderSize = new Point(screenSize.x, screenSize.y - cardOffset);

                if (AppController.profiles == null) {
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
                } else {
                    if (AppController.profiles != null) {

                        getSwipeView(TinderFragment.this).removeAllViews();

                        for (ProfileData profile : AppController.profiles) {
                            TinderCard tinderCard = new TinderCard(getStoredContext(TinderFragment.this), profile, cardViewHolderSize, TinderFragment.this);
                            getSwipeView(TinderFragment.this).addView(tinderCard);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    // asynctask for sending like or pass
    public class SwipeRequestTask extends AsyncTask<URL, Integer, String> {
        /**
         * id_user1 and id_user2 hold the pair ordered by numeric id; matchedRelid is filled only
         * when the reply reports a match.
         */
        String res, datakirim, matchedRelid, id_user1, id_user2;
        JSONObject sendparam = null;
        JSONObject sendobj = new JSONObject();
        /**
         * 0 sends a like and any other value a pass; handleSwipe passes 0 for action 2 and 1
         * otherwise.
         */
        int jenisswipe;
        String id_targetUserId, namatarget, fototarget, regid2, fireid;


        /**
         * Values are taken from the current card when handleSwipe runs; the target id must parse
         * as an int in onPreExecute.
         */
        public SwipeRequestTask(int jenisswipe, String id, String namatarget, String fototarget, String regid2, String fireid) {
            super();
            this.jenisswipe = jenisswipe;
            this.id_targetUserId = id;
            this.namatarget = namatarget;
            this.fototarget = fototarget;
            this.regid2 = regid2;
            this.fireid = fireid;

        }

        protected String doInBackground(URL... urls) {
            sendRequest();
            return res;
        }

        /**
         * Ordering the pair makes both users of a match produce the same id_user1 and id_user2.
         * Example: session user 42 swiping user 17 sends id_user1 17, id_user2 42 and origin
         * 42_17_42. A non-numeric target id throws NumberFormatException here.
         */
        protected void onPreExecute() {
            int id_session = (int) profile.getIduser();
            int id_partner = Integer.parseInt(id_targetUserId);

            // the smaller id always comes first
            if (id_session < id_partner) {
                id_user1 = String.valueOf(id_session);
                id_user2 = String.valueOf(id_partner);
            } else {
                id_user1 = String.valueOf(id_partner);
                id_user2 = String.valueOf(id_session);
            }
            sendparam = new JSONObject();

            try {
                sendparam.put("origin", id_session + "_" + id_user1 + "_" + id_user2);

                sendparam.put("id_user1", id_user1);
                sendparam.put("id_user2", id_user2);
                sendparam.put("regid2", regid2);

                sendparam.put("nama", profile.getNamaTrimmed());
                sendparam.put("token", prefs.getTokenPermission());
                sendparam.put("auth", profile.getToken());
                sendparam.put("last_login", ApiClient.getCurrentDate());
                sendparam.put("email", profile.getEmail());
                sendparam.put("id_user", profile.getIduser());

                sendparam.put("pengirim", profile.getIduser());
                sendparam.put("penerima", id_targetUserId);
                sendparam.put("fireid", fireid);

                // Uses the same key scheme as FetchProfilesTask, so sendRequest can decrypt the
                // reply with it.
                String sendPersonalInfo = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", sendparam.toString());
                sendobj.put("data", sendPersonalInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * A reply is read only when it contains the text hasil. hasil 1 means a match: relid is
         * kept and the match screen is scheduled. Other hasil values end quietly, as does a parse
         * error. A null reply, or one without hasil, shows the error 105 dialog.
         */
        protected void onPostExecute(String result) {

            if (result != null && result.contains("hasil")) {
                try {
                    JSONObject ress = new JSONObject(result);
                    String status = ress.getString("hasil");
                    if (status.equalsIgnoreCase("1")) {
                        matchedRelid = ress.getString("relid");

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Waits 200 ms on a pool thread, then shows the notification and
                                // match screen on the UI thread, unless the user has left the
                                // screen by then.
                                SystemClock.sleep(200);
                                Activity activity = getActivity();
                                if (activity == null) return;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) return;
                                        showMatchNotification();
                                        openMatchScreen(namatarget, fototarget, regid2, id_targetUserId, matchedRelid, fireid);
                                    }
                                });
                            }
                        });

                    }
                } catch (JSONException e) {
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setMessage("Coba lagi beberapa saat.\nerror code 105");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.show();
                }
            }
        }

        /**
         * Picks the like or pass endpoint by jenisswipe, then decrypts the reply with the key used
         * for the request.
         */
        protected void sendRequest() {

            if (jenisswipe == 0) {

                String sendPersonalInfoUrl = session.getBaseUrl() + ApiClient.LIKE_PATH;
                datakirim = ApiClient.post(sendobj.toString(), sendPersonalInfoUrl);

            } else {

                String sendPersonalInfoUrl = session.getBaseUrl() + ApiClient.PASS_PATH;
                datakirim = ApiClient.post(sendobj.toString(), sendPersonalInfoUrl);
            }

            res = ApiClient.decrypt(prefs.getReligionStatus() + "id.app.taarufnikah", datakirim);
        }
    }

    /**
     * Turns the decrypted search reply into a list of ProfileData. It returns null when the text
     * is null, lacks status, is 10 characters or shorter, has status 0, or fails to parse; status
     * 0 also sets loginkembali to 1 for the session-expired message. Users already in the local
     * table are skipped. The last constructor argument, loop, numbers the kept profiles 0, 1, 2 in
     * list order, with no gaps for skipped entries.
     */
    public List parseProfiles(Context context, String messasge) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (messasge == null) {
            return null;
        } else if (!messasge.contains("status")) {
            return null;
        } else {
            if (messasge.length() > 10) {
                List items = new ArrayList();

                int loop = 0, batas = 0;

                JSONObject profileJSON;
                try {
                    profileJSON = new JSONObject(messasge);

                    //sesi login habis
                    if (profileJSON.getString("status").equalsIgnoreCase("0")) {
                        session.setString("loginkembali", "1");
                        return null;
                    }

                    JSONArray jsoonArray = profileJSON.getJSONArray("res");

                    // Upper bound of 100 cards.
                    if (jsoonArray.length() >= 100) {
                        batas = 100;
                    } else {
                        batas = jsoonArray.length();
                    }

                    LogUtils.logWarning("BATAS", "" + batas);

                    for (int i = 0; i < jsoonArray.length(); i++) {

                        int ada = localDb.countJodohByUserId(jsoonArray.getJSONObject(i).getString("iduser"));
                        if (ada == 0) {
                            // batas starts at the array length, capped at 100, and drops by one
                            // for each profile added, so 150 entries give at most 100 cards.
                            // Entries already in the local table are skipped without touching batas.
                            if (batas > 0) {

                                LogUtils.logWarning("ADA" + i, "" + jsoonArray.getJSONObject(i).getString("email"));
                                // Every field is read with getString, so an entry missing any of
                                // these keys throws JSONException and the whole parse returns
                                // null, not a partial list.
                                ProfileData profile = new ProfileData(jsoonArray.getJSONObject(i).getString("iduser"),
                                        jsoonArray.getJSONObject(i).getString("iduser"),
                                        ApiClient.formatText(jsoonArray.getJSONObject(i).getString("nama")),
                                        jsoonArray.getJSONObject(i).getString("distance_in_m"),
                                        jsoonArray.getJSONObject(i).getString("umur"),
                                        jsoonArray.getJSONObject(i).getString("tanggallahir"),
                                        jsoonArray.getJSONObject(i).getString("jeniskelamin"),
                                        jsoonArray.getJSONObject(i).getString("foto1"),
                                        jsoonArray.getJSONObject(i).getString("last_login"),
                                        jsoonArray.getJSONObject(i).getString("pekerjaan"),
                                        jsoonArray.getJSONObject(i).getString("is_verified"),
                                        "",
                                        "",
                                        jsoonArray.getJSONObject(i).getString("fireid"),
                                        jsoonArray.getJSONObject(i).getString("regid"),
                                        jsoonArray.getJSONObject(i).getString("is_blur"),
                                        jsoonArray.getJSONObject(i).getString("taaruf_only"),
                                        loop
                                );

                                loop++;
                                items.add(profile);
                                batas--;
                            }

                        } else {
                            LogUtils.logWarning("ADA" + i, "" + jsoonArray.getJSONObject(i).getString("email"));
                        }
                    }

                    return items;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        }

        // return null if profiles are not parsed.
        return null;
    }

    /**
     * Dismisses only the dialog kept in the dialog field, if it is showing, then hides the loading
     * UI before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        hideLoading();
        super.onDestroy();
    }

    /**
     * Sets isloadlocation to 1 on every call; FetchLocationTask later sets it to 4. Without fine
     * location permission it goes to the rationale or request flow with request code 102;
     * otherwise it reads the location at once.
     */
    public void checkLocationPermission() {
        // Checking if permission is not granted
        session.setString("isloadlocation", "1");
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.ACCESS_FINE_LOCATION,
                    getString(R.string.permission_access_fine_location), 102);
        } else {
            requestLocation();
        }
    }

    /**
     * With location switched off, or no fix found, it shows the GPS dialog. With a fix and a
     * logged-in session, it writes the coordinates into the session and the in-memory profile, but
     * only while udpatelokasi and lagiload are both empty. lagiload is then set to 1, so later
     * calls skip the update while it stays set. The location upload starts only when the shared
     * list is null.
     */
    void requestLocation() {

        locationHelper = new LocationFinder(getActivity(), 0);

        // check if gps is turned on or off
        if (!isLocationEnabled(getActivity())) {

            locationHelper.showGpsDialog(getActivity());
        } else {

            if (locationHelper.isLocationFound()) {
                double latitude = locationHelper.getLatitude();
                double longitude = locationHelper.getLongitude();

                LogUtils.logWarning("LOGINFORM", "Load Lokasi");

                if (String.valueOf(latitude) == null && String.valueOf(longitude) == null) {
                    latitude = Double.parseDouble(prefs.getUserLatitude());
                    longitude = Double.parseDouble(prefs.getUserLongitude());
                }
                LogUtils.logInfo("LOC_SERVICES", "Latitude:" + latitude + ", Longitude:" + longitude);
                try {
                    if (session.isLoggedIn() && getActivity() != null) {

                        if (prefs.getString("udpatelokasi").equalsIgnoreCase("") && prefs.getString("lagiload").equalsIgnoreCase("")) {

                            prefs.setString("lagiload", "1");
                            session.setLatitude(latitude + "");
                            session.setUserLatitudeOrLongitude(longitude + "");
                            profile.setLongitude("" + longitude);
                            profile.setLatitude("" + latitude);

                            if (AppController.profiles == null) {
                                new FetchLocationTask("").execute();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                locationHelper.showGpsDialog(getActivity());
            }
        }
    }

    /**
     * Method to request permission, showing a rationale dialog first when needed
     */
    protected void requestPermissionWithRationale(final String permission, final String rationale,
                                                  final int requestCode) {

        // In the rationale case, the dialog's Ok asks for the permission and then calls
        // checkLocationPermission again at once; the cancel button has no listener and just closes
        // the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requesting the permission
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                            checkLocationPermission();
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    /**
     * Checks the card at session index indexku and ends with a toast on the first failure: no
     * list, empty list, index past the end, null entry, null or empty id, or taaruf_only equal to
     * 1, which blocks direct messages. If every check passes, the target's id, name, chat ids and
     * photo go into a new ProfileJSON saved through saveLastViewedProfile, isvip is cleared and
     * PesanLangsungSuka starts.
     */
    public void openDirectMessage() {

        if (AppController.profiles == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
            }
            return;
        } else {
            if (AppController.profiles.size() == 0) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        int value = session.getIntValue("indexku");

        if (value >= AppController.profiles.size()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        ProfileData selected = AppController.profiles.get(session.getIntValue("indexku"));

        if (selected == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (AppController.profiles.get(session.getIntValue("indexku")).id == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (AppController.profiles.get(session.getIntValue("indexku")).id.equalsIgnoreCase("")){
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if(AppController.profiles.get(session.getIntValue("indexku")).taaruf_only!=null){
            if (AppController.profiles.get(session.getIntValue("indexku")).taaruf_only.equalsIgnoreCase("1")) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Peserta ini menonaktifkan pesan instant", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        String mID = "";

        try {
            mID = AppController.profiles.get(session.getIntValue("indexku")).id;
        } catch (java.lang.IndexOutOfBoundsException e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (mID.length() >= 1) {

            if (AppController.profiles.get(session.getIntValue("indexku")).id != null) {

                if (AppController.profiles.get(session.getIntValue("indexku")).id != "") {
                    ProfileJSON profile = new ProfileJSON();
                    // Integer.parseInt throws on a non-numeric id; the checks above rule out only
                    // null and empty ids.
                    profile.setIduser(Integer.parseInt(AppController.profiles.get(session.getIntValue("indexku")).id));
                    profile.setNama(AppController.profiles.get(session.getIntValue("indexku")).getName());
                    profile.setFireid(AppController.profiles.get(session.getIntValue("indexku")).fireid);
                    profile.setRegid(AppController.profiles.get(session.getIntValue("indexku")).regid);
                    profile.setFoto1(AppController.profiles.get(session.getIntValue("indexku")).foto1);

                    session.saveLastViewedProfile(profile);
                }
            }
            session.setString("isvip", "");
            Intent i = new Intent(context, PesanLangsungSuka.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Method to display the alert dialog
     */
    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener okListener, String okLabel,
                                   DialogInterface.OnClickListener cancelListener, String cancelLabel) {
        // The shown dialog is kept in the dialog field so onDestroy can dismiss it; a null
        // listener just closes the dialog when its button is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okLabel, okListener);
        builder.setNegativeButton(cancelLabel, cancelListener);
        dialog = builder.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed, with no fetch in progress, re-runs initViews and
        // loadCards, so the stack is rebuilt from the current shared list or refetched.
        if (isVisibleToUser) {
            if (isResumed()) {
                if (!loading) {
                    initViews();
                    loadCards();
                }
            }
        }
    }


    @Override
    public void onProfileOpened() {

    }

    /**
     * Card gesture callbacks use the same codes as the buttons: left passes, right and up like.
     */
    @Override
    public void onSwipeLeft() {

        handleSwipe("1");
    }

    /**
     * A super like goes to the server as a plain like; the flag only makes the item-removed
     * listener undo the last swipe.
     */
    @Override
    public void onSwipeUp() {
        Toast.makeText(getActivity(), "SUPER LIKE!", Toast.LENGTH_SHORT).show();
        superLiked = true;
        handleSwipe("2");
    }

    @Override
    public void onHeadLoaded() {

    }

    @Override
    public void onSwipeRight() {
        handleSwipe("2");
    }

    /**
     * Action 1 passes and 2 likes the card at indexku. After the list and index checks, it lowers
     * cardsize and the swipe limit and raises iskanfiturreadu on every call, even when the limit
     * then stops it. Example: a limit of 2 becomes 1, and since 1 <= 1 the upgrade dialog shows
     * and nothing is swiped, sent or stored. Otherwise it swipes the view, sends SwipeRequestTask
     * and records the choice in the local table.
     */
    private void handleSwipe(String action) {

        if (AppController.profiles == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
            }
            return;
        } else {
            if (AppController.profiles.size() == 0) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        int value = session.getIntValue("indexku");

        if (value >= AppController.profiles.size()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Index tidak valid, silahkan Muat ulang aplikasi", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        ProfileData selected = AppController.profiles.get(session.getIntValue("indexku"));

        if (selected == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Belum ada data.", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        int cardSize = session.getIntValue("cardsize");
        session.setInt("cardsize", cardSize - 1);
        prefs.setSwipeLimitValue(prefs.getSwipeLimit() - 1);

        prefs.setInt("iskanfiturreadu", prefs.getIntByKey("iskanfiturreadu") + 1);

        if (prefs.getSwipeLimit() <= 1) {

            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle("Limit harian anda Habis");
                builder.setMessage("VIP Member memiliki swipe tidak terbatas, silahkan upgrade keanggotaan menjadi VIP di menu VIP Member \n\nSemua aksi anda tidak akan tersimpan ketika limit anda sudah habis");
                builder.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent browse = new Intent(getActivity(), VipFragment.class);
                        startActivity(browse);
                        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                        getActivity().finish();
                    }
                }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
            }

            return;
        }

        if (action.equalsIgnoreCase("2")) {
            //suka
            swipeView.doSwipe(true);
            showLimitedToast("Menyukai " + AppController.profiles.get(session.getIntValue("indexku")).getName());
            // lastswipe keeps the name for the first-like dialog and for the match notification.
            session.setString("lastswipe", AppController.profiles.get(session.getIntValue("indexku")).getName());
            new SwipeRequestTask(0, AppController.profiles.get(session.getIntValue("indexku")).id, AppController.profiles.get(session.getIntValue("indexku")).getName(), AppController.profiles.get(session.getIntValue("indexku")).foto1, AppController.profiles.get(session.getIntValue("indexku")).regid, AppController.profiles.get(session.getIntValue("indexku")).fireid).execute();
        } else {
            //pass
            showLimitedToast("Lewati " + AppController.profiles.get(session.getIntValue("indexku")).getName());
            swipeView.doSwipe(false);
            new SwipeRequestTask(1, AppController.profiles.get(session.getIntValue("indexku")).id, AppController.profiles.get(session.getIntValue("indexku")).getName(), AppController.profiles.get(session.getIntValue("indexku")).foto1, AppController.profiles.get(session.getIntValue("indexku")).regid, AppController.profiles.get(session.getIntValue("indexku")).fireid).execute();
        }


        // simpan di datastore app
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Only the day of the month is stored in waktu, for example 7 on the seventh, with no
        // month or year.
        int tgl = calendar.get(Calendar.DAY_OF_MONTH);

        // The insert or update runs inside one transaction that is always marked successful. Both
        // statements are compiled on each call and closed after the transaction ends.
        localDb.beginTransaction();

        SQLiteStatement insertedUser = localDb.compileStatement("insert into tabel_jodoh (`u_name`, `u_jarak`, `u_umur`, `u_email`,`u_tanggallahir`,`u_bio`,`u_jeniskelamin`,`u_foto1`,`u_foto2`,`u_foto3`,`u_foto4`,`u_foto5`,`u_foto6`,`u_last_login`,`u_alamat`,`u_kota`,`u_pekerjaan`,`u_pendidikan`,`u_agama`,`u_suku`,`u_status`,`u_anak`,`u_hobi`,`u_merokok`,`u_bertato`,`u_tinggi`,`u_berat`,`u_tipebadan`,`u_anakke`,`u_darisaudara`,`u_kesiapan`,`u_target`,`u_kriteria`,`u_hallain`,`u_is_verified`,`u_id`,`is_swiped`,`waktu`,`is_blur`) values (?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?);");
        SQLiteStatement updateSwiped = localDb.compileStatement("UPDATE tabel_jodoh SET `is_swiped` = ? where u_id = ?;");

        // A user with no row gets a full insert of 39 values: the card's known fields, and empty
        // strings elsewhere, with is_swiped holding the action code 1 or 2. A user who already has
        // a row only gets is_swiped overwritten.
        int ss = localDb.countJodohByUserId(AppController.profiles.get(session.getIntValue("indexku")).id);
        if (ss == 0) {
            insertedUser.bindString(1, AppController.profiles.get(session.getIntValue("indexku")).getName());
            insertedUser.bindString(2, AppController.profiles.get(session.getIntValue("indexku")).jarak);
            insertedUser.bindString(3, AppController.profiles.get(session.getIntValue("indexku")).umur);
            insertedUser.bindString(4, AppController.profiles.get(session.getIntValue("indexku")).id);
            insertedUser.bindString(5, AppController.profiles.get(session.getIntValue("indexku")).tanggallahir);
            insertedUser.bindString(6, "");
            insertedUser.bindString(7, AppController.profiles.get(session.getIntValue("indexku")).jeniskelamin);
            insertedUser.bindString(8, AppController.profiles.get(session.getIntValue("indexku")).foto1);
            insertedUser.bindString(9, "");
            insertedUser.bindString(10, "");
            insertedUser.bindString(11, "");
            insertedUser.bindString(12, "");
            insertedUser.bindString(13, "");
            insertedUser.bindString(14, AppController.profiles.get(session.getIntValue("indexku")).last_login);
            insertedUser.bindString(15, "");
            insertedUser.bindString(16, "");
            insertedUser.bindString(17, AppController.profiles.get(session.getIntValue("indexku")).pekerjaan);
            insertedUser.bindString(18, "");
            insertedUser.bindString(19, "");
            insertedUser.bindString(20, "");
            insertedUser.bindString(21, "");
            insertedUser.bindString(22, "");
            insertedUser.bindString(23, "");
            insertedUser.bindString(24, "");
            insertedUser.bindString(25, "");
            insertedUser.bindString(26, "");
            insertedUser.bindString(27, "");
            insertedUser.bindString(28, "");
            insertedUser.bindString(29, "");
            insertedUser.bindString(30, "");
            insertedUser.bindString(31, "");
            insertedUser.bindString(32, "");
            insertedUser.bindString(33, "");
            insertedUser.bindString(34, "");
            insertedUser.bindString(35, AppController.profiles.get(session.getIntValue("indexku")).is_verified);

            insertedUser.bindString(36, AppController.profiles.get(session.getIntValue("indexku")).id);

            insertedUser.bindString(37, action);

            insertedUser.bindString(38, String.valueOf(tgl));

            insertedUser.bindString(39, AppController.profiles.get(session.getIntValue("indexku")).blur);

            insertedUser.executeInsert();
            insertedUser.clearBindings();

        } else {
            //update dia menjadi sudah di swipe
            updateSwiped.bindString(1, action);
            updateSwiped.bindString(2, AppController.profiles.get(session.getIntValue("indexku")).id);

            updateSwiped.executeInsert();
            updateSwiped.clearBindings();

        }
        localDb.setTransactionSuccessful();
        localDb.endTransaction();
        insertedUser.close();
        updateSwiped.close();

        // The first-like explanation appears for likes while pertamasuka is below 4. The counter
        // rises only when Ok is tapped, so dismissing the dialog lets it show again next time.
        if (prefs.getIntByKey("pertamasuka") < 4) {
            if (action.equalsIgnoreCase("2")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getStoredContext(TinderFragment.this));
                    builder.setCancelable(true);
                    builder.setMessage("anda telah menyukai peserta atas nama " + session.getString("lastswipe") + ","
                            + "\n\nanda akan bisa saling berkirim pesan ketika  " + session.getString("lastswipe") + " juga menyukai anda"
                            + "\n\nPastikan selalu login setiap hari ya kak, agar profile anda juga muncul di peserta lain. "
                            + "\n\nhanya peserta yg aktif yg muncul di pencarian terdekat ini.\nDaftar saling suka ada di Menu Riwayat -> Diterima");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            prefs.setInt("pertamasuka", prefs.getIntByKey("pertamasuka") + 1);
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Shows at most 500 of these toasts across runs, counted in the taoasttt preference; after
     * that, messages are dropped silently.
     */
    private void showLimitedToast(String message) {
        if (prefs.getIntByKey("taoasttt") < 500) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            prefs.setInt("taoasttt", prefs.getIntByKey("taoasttt") + 1);
        }
    }

    /**
     * method to show notification if user a match found
     */

    public void showMatchNotification() {

        // Always posts with notification id 1, so a newer match notice replaces an older one that
        // is still shown. The name comes from lastswipe, the most recently swiped card.
        NotificationCompat.Builder nb = notificationHelper.
                createNotification("Selamat Kalian saling suka", session.getString("lastswipe") + " juga suka denganmu");
        notificationHelper.getManager().notify(1, nb.build());
        session.setString("reloadsalingsuka", "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the partner's photo, name, ids and relation id in session keys, then starts
     * SelamatCocok with a slide-up transition and clears reloadsalingsuka.
     */
    public void openMatchScreen(String nama, String fototarget, String regid2, String id_targetUserId, String matchedrelid, String fireid) {
        session.setString("fototarget", fototarget);
        session.setString("namatarget", nama);
        session.setString("regidtarget", regid2);
        session.setString("pidtarget", id_targetUserId);
        session.setString("relidtarget", matchedrelid);
        session.setString("fireid", fireid);

        startActivity(new Intent(context, SelamatCocok.class));
        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

        session.setString("reloadsalingsuka", "");
    }

    @Override
    public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {

        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at "
                + (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        // Only a top pull starts a search, matching the direction set in initViews. It resets the
        // retry count and sets the saved page to 0, so a refresh always starts from the first
        // page; without a latitude, the non-cancelable location dialog appears instead.
        if (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP) {

            LogUtils.logInfo("KEPENCET" ,"Refresh triggered at "
                    + (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

                if (profile.getLatitude() != null && !profile.getLatitude().equalsIgnoreCase("")) {
                    retryCount = 0;
                    prefs.setInt("currentPageSwipe", 0);
                    new FetchProfilesTask("").execute();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setTitle("Upss!");
                    builder.setMessage("Tidak bisa menjalankan Mesin pencari jodoh...\nkarena Lokasi gps anda belum terdeteksi. silahkan muat ulang dan tunggu beberapa saat");
                    builder.setPositiveButton("Muat ulang lokasi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            checkLocationPermission();
                        }
                    });
                    dialog = builder.show();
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
     * Inflates the layout and runs initViews first, since every view field comes from rootView.
     * When visible, it starts the location flow unless udpatelokasi is set, and loads cards only
     * if a stored height exists; otherwise it shows a waiting message and the reload button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tinder, container, false);

        initViews();

        if (getUserVisibleHint()) {
            if (prefs.getString("udpatelokasi").equalsIgnoreCase("")) {
                checkLocationPermission();
            }
            if (prefs.getIntByKey("tinggilayar") > 0) {
                loadCards();
            } else {
                loadingText.setText("Mohon tunggu beberapa saat..\nSistem Sedang menyiapkan data...");
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    // asynctask for sending the user's location
    public class FetchLocationTask extends AsyncTask<URL, Integer, String> {
        String res;
        JSONObject sendparam = null;
        JSONObject sendobj = new JSONObject();

        public FetchLocationTask(String disableLoading) {
            super();
        }

        protected String doInBackground(URL... urls) {
            sendLocation();
            return res;
        }

        /**
         * Runs whatever the upload returned. It sets isloadlocation to 4, so the next initViews
         * shows the location wait text once, saves the in-memory profile with its new coordinates
         * to the session, and starts a profile search when a longitude is present.
         */
        protected void onPostExecute(String result) {

            session.setString("isloadlocation", "4");
            session.saveProfile(profile);

            if (profile != null && profile.getLongitude() != null & !profile.getLongitude().equalsIgnoreCase("")) {
                retryCount = 0;
                new FetchProfilesTask("").execute();
            }
        }

        /**
         * Sends the coordinates that requestLocation put on the profile, together with the user's
         * id and tokens, using the same encryption key scheme as the search.
         */
        protected void onPreExecute() {

            sendparam = new JSONObject();
            try {

                sendparam.put("longitude", profile.getLongitude());
                sendparam.put("latitude", profile.getLatitude());
                sendparam.put("email", profile.getEmail());
                sendparam.put("id_user", profile.getIduser());
                sendparam.put("token", prefs.getTokenPermission());
                sendparam.put("auth", profile.getToken());
                sendparam.put("last_login", ApiClient.getCurrentDate());

                String sendPersonalInfo = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", sendparam.toString());
                sendobj.put("data", sendPersonalInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts to the location endpoint and keeps the raw reply in res without decrypting it.
         */
        void sendLocation() {
            String personalInfoSubmitUrl = session.getBaseUrl() + ApiClient.LOCATION_PATH;
            res = ApiClient.post(sendobj.toString(), personalInfoSubmitUrl);
        }
    }


}
