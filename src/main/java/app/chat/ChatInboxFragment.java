/*
 * Shows the current profile's conversation list, requesting a first page when the fragment becomes
 * visible or the list is pulled down, and appending further pages when it is pulled up.
 * LoadChatsTask and LoadMoreChatsTask both post an encrypted request to the chat-list endpoint,
 * decrypt the reply, turn each JSON row into a DataObject and upsert a matching record in the
 * local tabel_jodoh table. The two tasks share chatItems, the loading flag and chatStateStore: a
 * full reload clears and refills the recipient ids in chatStateStore, and paging skips ids already
 * recorded there. ChatAdapter binds chatItems, rendering a trailing null as a progress footer, and
 * its row actions start ChatActionTask, which posts a block or delete request and reports the
 * outcome in a toast. initViews must run before any task, because the tasks use the views,
 * preferences, database and progress dialog it creates.
 */
package app.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import misaza.id.R;
import misaza.id.data.model.DataObject;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.chat.PesanPeserta;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.FriendListPreferences;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/*
 * Chat inbox: lists conversations with search, paging on swipe and per-conversation
 * actions (open chat, view profile, block, delete).
 */
public class ChatInboxFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Inflated in onCreateView before initViews runs. initViews and the banner code at the end of
     * LoadMoreChatsTask find their child views through it, so it must be set before either of
     * them.
     */
    public View rootView = null;
    /**
     * Set to the hosting activity in initViews. The adapter uses it for image loading and for its
     * dialogs, so it is null until the first initViews call.
     */
    private Context appContext;
    /**
     * Opened once, in the first initViews call, and then reused. Both loading tasks use it for
     * their per-row insert-or-update, and the delete action in the options menu uses it to remove
     * local messages.
     */
    TaarufDatabase chatDatabase;
    SwipyRefreshLayout swipeRefresh;
    UserPreferences prefs;
    SessionPreferences session;
    /**
     * Stores each recipient id under itself as both key and value. LoadChatsTask clears it before
     * a full reload and records every returned id. LoadMoreChatsTask treats a non-empty value as
     * "already listed" and does not add that row again.
     */
    FriendListPreferences chatStateStore;
    RecyclerView chatList;
    LinearLayout listContainer;
    LinearLayout loadingContainer;
    LinearLayout bottomLoadingContainer;
    TextView tipText;
    LinearLayout emptyContainer;
    LinearLayout titleContainer;
    LinearLayout searchContainer;
    ImageView searchIcon;
    LinearLayout searchToggle;
    LinearLayout searchSubmitButton;
    EditText searchInput;
    RelativeLayout oldFriendsBanner;
    String clickPrefix = "Klik ";
    String adSuffix = " itu anda tidak akan melihat iklan lagi di aplikasi hari ini ";
    /**
     * Built once, when the instance is constructed, from the two fields above and a middle
     * sentence. Assigning a new value to clickPrefix or adSuffix afterwards does not change it.
     */
    String adMessage = clickPrefix
            + "iklan yg full selayar 1x dan tunggu beberapa detik agar iklan menampilkan kontennya, setelah"
            + adSuffix;
    /**
     * Added twice to the tip list in showRandomTip, so this notice is twice as likely to be drawn
     * as a single entry.
     */
    String friendsNotice = "List pertemanan sekarang pindah di Riwayat > tab Diterima";
    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty ProfileJSON and is replaced by the session's stored profile in initViews.
     * Several methods read the session again when this is null or has no user id, because every
     * request takes its id, location, token and email from here.
     */
    ProfileJSON profile = new ProfileJSON();
    /**
     * True while the search bar replaces the title bar. Only the search toggle listener changes
     * it.
     */
    Boolean searchOpen = Boolean.FALSE;
    private ProgressDialog progressDialog;
    /**
     * The list the adapter displays. Each new ChatAdapter receives this same list object, so
     * adapter-side removals and task-side clears and appends all act on one shared list.
     */
    private List chatItems = new ArrayList();
    /**
     * Only read in the code shown. LoadMoreChatsTask adds its size to the chatItems count when it
     * works out the page number.
     */
    private List pageItems = new ArrayList();
    private ChatAdapter chatAdapter;
    /**
     * Set true in a task's onPreExecute and false at the start of its onPostExecute. Search
     * submit, the delayed first load and setUserVisibleHint check it so they do not start a second
     * list request while one is still running.
     */
    private boolean loading = false;
    private boolean initialized = false;
    private AVLoadingIndicatorView loadingIndicator;



    /**
     * Gives the inner tasks a way to call the private hideLoading. ChatActionTask calls it when
     * its request finishes.
     */
    static void runHideLoading(ChatInboxFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Gives the inner tasks a way to call the private showLoading. ChatActionTask calls it in
     * onPreExecute to show the progress dialog and spinner while a block or delete runs.
     */
    static void runShowLoading(ChatInboxFragment fragment) {
        fragment.showLoading();
    }

    /**
     * Reformats a timestamp written in inputFormat into outputFormat. It returns the input text
     * unchanged when parsing fails, so callers always get something to display. The adapter passes
     * a pattern with a literal 'Z' and a dd MMM yyyy hh:mm a output. The output is formatted in
     * the device's default time zone and locale, because only the input formatter is switched to
     * UTC.
     */
    public static String convertDate(String dateStr, String inputFormat, String outputFormat) {
        DateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        // The stamp is UTC (its 'Z'); it is shown in the device's time zone.
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());

        Date date = null;
        String str = null;

        try {
            // A ParseException is swallowed here, which leaves date null. The code then skips
            // formatting and falls through to returning dateStr as it was given.
            date = inputDateFormat.parse(dateStr);
        } catch (ParseException e) {
        }

        if (date != null) {
            str = outputDateFormat.format(date);
        }

        if (str == null) {
            return dateStr;
        }

        return str;
    }

    /**
     * Closes the progress dialog only if it is showing and always stops the swipe spinner.
     * progressDialog must already have been created by initViews, because it is read here without
     * a null check.
     */
    private void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Hides the soft keyboard by asking the input method manager to close it for the window of the
     * focused view. The search toggle and search submit call it so the keyboard goes away after
     * the bar closes or a keyword is sent.
     */
    public static void hideKeyboard(Activity ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = ctx.getCurrentFocus();

        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(ctx);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setupExtras() {


    }

    /*
     * Initialise controls
     */
    private void initViews() {
        // Runs from onCreateView and again from setUserVisibleHint. Each run looks up the views
        // again and replaces the preference helpers, the progress dialog and every click listener,
        // so each step here must still work when it runs repeatedly. rootView must already be
        // inflated.
        appContext = getActivity();
        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        // Replaces the placeholder profile with the stored one. Its user id decides whether
        // setUserVisibleHint starts a load and which side of each conversation the adapter treats
        // as the current user.
        profile = session.getProfile();
        chatList = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        // Turns off nested scrolling for the list, so its scroll gestures are not passed on to a
        // scrolling parent.
        chatList.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(appContext, 1);
        gridLayoutManager.setOrientation(0);
        tipText = (TextView) rootView.findViewById(R.id.no_match_txt);
        listContainer = (LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        oldFriendsBanner = (RelativeLayout) rootView.findViewById(R.id.data_lama_teman);
        loadingContainer = (LinearLayout) rootView.findViewById(R.id.loadingbar);
        bottomLoadingContainer = (LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyContainer = (LinearLayout) rootView.findViewById(R.id.kosongpesan);
        searchIcon = (ImageView) rootView.findViewById(R.id.searchbtn_chat);
        searchToggle = (LinearLayout) rootView.findViewById(R.id.search_btn_container);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.searchcontainer);
        searchInput = (EditText) rootView.findViewById(R.id.inputtextsearch_chat);
        titleContainer = (LinearLayout) rootView.findViewById(R.id.judulcontainer);
        searchSubmitButton = (LinearLayout) rootView.findViewById(R.id.btn_search_chat_pesan);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);
        chatStateStore = new FriendListPreferences(getActivity());
        // This fragment is the refresh listener. onRefresh tells the two pull directions apart.
        swipeRefresh = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // Both pull directions are enabled. A pull from the top runs a full reload, and a pull
        // from the bottom asks for the next page through loadWithNetworkCheck.
        swipeRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        // initViews runs again from setUserVisibleHint, so each time the tab becomes visible the
        // stored keyword is reset. Views and preferences are also set up anew; the database
        // helper is opened only once.
        session.setString("kwsearchpesan", "");
        // The null check keeps repeated initViews calls from opening a second database helper.
        if (chatDatabase == null) {
            chatDatabase = new TaarufDatabase(appContext);
            chatDatabase.open();
        }

        // Progress dialog
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(appContext);
            progressDialog.setCancelable(true);
        }

        // Hides the empty-state view on every init. LoadChatsTask shows it again only when a
        // successful reply fails to produce any rows.
        if (emptyContainer.getVisibility() == View.VISIBLE) {
            emptyContainer.setVisibility(View.GONE);
        }

        // The list uses a vertical layout that is not reversed, so position 0 is the top row. Both
        // tasks scroll by position against this layout.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        chatList.setLayoutManager(layoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());

        // Closing the search bar clears the input, restores the title and hides the keyboard. It
        // reloads the unfiltered list only when a keyword had been stored. Opening the bar only
        // swaps the visible containers and the icon. The tasks read the keyword from the session
        // key kwsearchpesan, not from the text field.
        searchToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchOpen) {
                    // Reloads only when a filter was actually in use. Closing a bar that never
                    // sent a keyword does not start a request.
                    if (!session.getString("kwsearchpesan").equalsIgnoreCase("")) {
                        session.setString("kwsearchpesan", "");
                        new LoadChatsTask("").execute();
                    }

                    searchInput.setText("");
                    searchOpen = Boolean.FALSE;
                    titleContainer.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.GONE);
                    searchIcon.setImageResource(R.drawable.ic_btn_search);
                    hideKeyboard(getActivity());
                } else {
                    searchOpen = Boolean.TRUE;
                    titleContainer.setVisibility(View.GONE);
                    searchContainer.setVisibility(View.VISIBLE);
                    searchIcon.setImageResource(R.drawable.ic_close_search);
                }
            }
        });

        // A keyword must be longer than one character: "a" is rejected with a toast, and the
        // stored keyword is cleared; "ab" is stored and triggers a reload. The keyword is saved to
        // the session before the task starts, because LoadChatsTask.onPreExecute reads it from
        // there. No reload starts while another load is running.
        searchSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchInput.getText().toString();
                if (keyword.length() > 1) {
                    hideKeyboard(getActivity());
                    session.setString("kwsearchpesan", keyword);
                    if (!isLoading(ChatInboxFragment.this)) {
                        new LoadChatsTask("").execute();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.tv_keyword), Toast.LENGTH_SHORT).show();
                    session.setString("kwsearchpesan", "");
                }
            }
        });

        // The banner shows while the preference counter taoasttt is below 100. For example, 99
        // shows it and 100 leaves it at its layout default.
        if (prefs.getIntByKey("taoasttt") < 100) {
            oldFriendsBanner.setVisibility(View.VISIBLE);
        }
        // A new tip is drawn at every init, so each time the tab becomes visible it can show a
        // different tip.
        showRandomTip();
    }

    /*
     * Load data with network check
     */
    private void loadWithNetworkCheck() {
        // Starts the paging task only when ApiClient reports a network. Otherwise a dialog that
        // cannot be dismissed by tapping outside offers two choices: "retry" starts
        // HomeMainActivity again, and "exit" sends the user to the device home screen.
        if (ApiClient.isNetworkAvailable(getActivity(), true)) {
            new LoadMoreChatsTask().execute();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.dialog_internet_description));
                builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                        startActivity(cls);
                    }
                }).setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                    }
                });

                builder.show();
            } else {
                Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                startActivity(cls);
            }
        }
    }

    /*
     * Show loading view
     */
    private void showLoading() {
        // Shows the dialog only if it is not already visible, so repeated calls do not stack
        // dialogs. It also starts the swipe spinner. Like hideLoading, it needs the progress
        // dialog that initViews created.
        if (!progressDialog.isShowing())
            progressDialog.show();
        swipeRefresh.setRefreshing(true);
    }

    /**
     * This and the accessors below expose private state to the inner tasks and the adapter. They
     * read and write the fields directly, without copying or checks.
     */
    static List getPageItems(ChatInboxFragment fragment) {
        return fragment.pageItems;
    }

    static List getChatItems(ChatInboxFragment fragment) {
        return fragment.chatItems;
    }

    static boolean isLoading(ChatInboxFragment fragment) {
        return fragment.loading;
    }

    static ChatAdapter getChatAdapter(ChatInboxFragment fragment) {
        return fragment.chatAdapter;
    }

    static Context getAppContext(ChatInboxFragment fragment) {
        return fragment.appContext;
    }

    static ProgressDialog getProgressDialog(ChatInboxFragment fragment) {
        return fragment.progressDialog;
    }

    /**
     * The only writer of the loading flag besides setUserVisibleHint. Each task sets it true
     * before its request and false when the reply arrives.
     */
    static void setLoading(ChatInboxFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    static void setChatAdapter(ChatInboxFragment fragment, ChatAdapter adapter) {
        fragment.chatAdapter = adapter;
    }

    /*
     * Random tips generator
     */
    public void showRandomTip() {
        // Picks one tip at random and shows it in tipText. The base list has ten entries. When the
        // profile's isVerified equals 0, two VIP entries are put first and the index range grows.
        // Repeated entries are more likely to be drawn.
        Random tipGenerator = new Random();

        // For a verified or unknown profile, the index is 0 to 8 over the ten base entries.
        int index = tipGenerator.nextInt(9);
        ArrayList tips = new ArrayList();
        if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(0)) {
            tips.add("Upgrade VIP member untuk melihat siapa yang menyukai anda.");
            tips.add("Upgrade VIP member untuk melihat siapa yang menyukai anda.");
            // For a profile whose isVerified equals 0, the list holds twelve entries and a new
            // index from 0 to 10 is drawn, replacing the first draw.
            index = tipGenerator.nextInt(11);
        }

        tips.add("Verifikasi data anda untuk meningkatkan kepercayaan peserta");
        tips.add(friendsNotice);
        tips.add(friendsNotice);
        tips.add("Hati hati terhadap pengguna yang belum terverikasi");
        tips.add("Tarik layar kebawah untuk refresh data");
        tips.add("Cara mengajukan lihat data pribadi? Cek di dalam pesan lalu klik 3 tombol di pojok kanan atas.");
        tips.add("Cara mengijinkan lihat data pribadi? Cek di dalam pesan lalu klik 3 tombol di pojok kanan atas.");
        tips.add(
                "Peserta tiba tiba hilang?, kemungkinan sudah Hapus Akun atau anda di blokir, atau cek di Riwayat > Diterima, atau  Riwayat > diblokir.");
        tips.add(
                "Peserta tiba tiba hilang?, kemungkinan sudah Hapus Akun atau anda di blokir, atau cek di Riwayat > Diterima, atau  Riwayat > diblokir.");
        tips.add(
                "Peserta tiba tiba hilang?, kemungkinan sudah Hapus Akun atau anda di blokir, atau cek di Riwayat > Diterima, atau  Riwayat > diblokir.");

        // The list is raw-typed, so the chosen entry is cast back to CharSequence for setText.
        tipText.setText((CharSequence) tips.get(index));
    }

    /**
     * Hides the loading bar and indicator, shows the list container and stops the spinner. The
     * tasks call it once a reply has been turned into rows, or when there is nothing to show.
     */
    void showContentView() {
        loadingContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The opposite of showContentView. LoadChatsTask calls it before a full reload, so the old
     * list is hidden until the new one is built.
     */
    void showLoadingView() {
        loadingContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        LogUtils.logInfo("HomeMainActivity",
                "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        // Reads the stored profile again if it is missing, because both tasks copy the profile's
        // id, location, token and email into their requests.
        if (profile == null || profile.getIduser() == null) {
            profile = session.getProfile();
        }
        // A pull from the top replaces the whole list with page 0 and draws a new tip. Any other
        // direction appends the next page, after the network check.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new LoadChatsTask("").execute();
            showRandomTip();
        } else {
            loadWithNetworkCheck();
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated first because initViews looks up every view through rootView.
        // setupExtras runs after it.
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        initViews();
        setupExtras();
        Handler handler = new Handler();
        // The first load is started here only when the fragment is already marked visible.
        // Otherwise setUserVisibleHint starts it when the tab becomes visible.
        if (this.getUserVisibleHint()) {

            // The load is posted 100 ms later, and loading and the activity are checked again when
            // it runs, because the fragment's state can change during the delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoading(ChatInboxFragment.this) && getActivity() != null && !getActivity().isFinishing()) {
                        new LoadChatsTask("").execute();
                    }
                }
            }, 100);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        if (isVisibleToUser && this.isResumed()) {
            if (!loading) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    initViews();
                    session = new SessionPreferences(getActivity());
                    if (profile == null || profile.getIduser() == null) {
                        profile = session.getProfile();
                    }
                    if (profile != null && profile.getIduser() != null) {
                        // Set before execute so that a second visibility change arriving before
                        // onPreExecute does not start another reload. onPreExecute sets the flag
                        // again.
                        loading = true;
                        new LoadChatsTask("").execute();
                    }
                }
            }
        }
    }

    /**
     * Reloads page 0 and replaces the whole list. onPreExecute builds and encrypts the request on
     * the UI thread and marks loading. doInBackground posts it and decrypts the reply.
     * onPostExecute rebuilds chatItems, creates a new adapter and upserts each row into the local
     * table.
     */
    public class LoadChatsTask extends AsyncTask<URL, Void, String> {
        JSONObject requestParams = null;
        /**
         * Holds only the encrypted payload under the key "data". If onPreExecute skips building
         * it, it stays empty.
         */
        JSONObject requestEnvelope = new JSONObject();
        String response;
        String errorMessage = null;
        String keyword;

        public LoadChatsTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected String doInBackground(URL... params) {
            // Decrypts with the same key that onPreExecute used to encrypt: the religion-status
            // preference followed by a fixed suffix. onPostExecute therefore receives plain JSON
            // text, or null when the post or decryption gives nothing.
            response = ApiClient.decrypt(prefs.getReligionStatus() + "id.app.taarufnikah",
                    ApiClient.post(
                            requestEnvelope.toString(),
                            session.getBaseUrl() + ApiClient.CHAT_LIST_PATH
                    ));

            session.getString("reloadsalingsuka").equalsIgnoreCase("");
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // Collects the rows for this load. They go into chatItems only after the whole reply
            // has been processed, so a parse failure midway leaves the displayed list unchanged.
            List items = new ArrayList();
            LogUtils.logWarning("HASIL", "" + result);

            // Cleared before any parsing, so a failed or malformed reply still allows the next
            // load to start.
            setLoading(ChatInboxFragment.this, false);
            // A null result, or text without "status", goes to the final else branch. That branch
            // shows the fallback row and the "not found" toast.
            if (result != null && result.contains("status")) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only status "1" is treated as success. Any other status gets the single info
                    // row and the session-expired toast with code 103.
                    if (json.getString("status").equalsIgnoreCase("1")) {
                        items.clear();

                        JSONArray js = new JSONArray(json.getString("res"));
                        // previewchat is incremented in onPreExecute, so the info row appears for
                        // the first ten loads. Starting from 0, the first load raises the counter
                        // to 1 and shows the row. The tenth load raises it to 10 and still shows
                        // it. The eleventh raises it to 11 and hides it.
                        if (prefs.getIntByKey("previewchat") <= 10) {
                            items.add(new DataObject("Chat gratis", "Ketika peserta sudah anda kirim pesan instant atau sudah diterima pengajuan taaruf. anda bisa berkirim pesan secara gratis", "",
                                    "Laki-laki", "0", "20", "0", "0", "1", "0", "0", "0", "0", "0", "", "", "", "0", "0", "0", "0"));
                        }

                        for (int i = 0; i < js.length(); i++) {

                            // Records every returned recipient, including those without a message,
                            // so a following LoadMoreChatsTask does not list any of them twice.
                            chatStateStore.setString(js.getJSONObject(i).getString("penerima_id"), js.getJSONObject(i).getString("penerima_id"));
                            String status = ApiClient.formatText(js.getJSONObject(i).getString("nama"));
                            // This default text stays when the message is empty or is the literal
                            // text null, which is what getString gives for a JSON null.
                            String content = "Klik untuk memulai chat";

                            if (!js.getJSONObject(i).getString("pesan").equalsIgnoreCase("")) {
                                if (!js.getJSONObject(i).getString("pesan").equalsIgnoreCase("null")) {
                                    content = ApiClient.formatText(js.getJSONObject(i).getString("pesan"));
                                }
                            }
                            // Every key read here must exist in the row. A missing key makes
                            // getString throw JSONException, which jumps to the catch below before
                            // chatItems is replaced, so the screen keeps its previous list.
                            items.add(new DataObject(status, content,
                                    js.getJSONObject(i).getString("foto1"),
                                    js.getJSONObject(i).getString("jeniskelamin"),
                                    js.getJSONObject(i).getString("tanggallahir"),
                                    js.getJSONObject(i).getString("umur"),
                                    "0",
                                    js.getJSONObject(i).getString("waktu"),
                                    js.getJSONObject(i).getString("is_verified"),
                                    js.getJSONObject(i).getString("relid"),
                                    js.getJSONObject(i).getString("penerimaregid"),
                                    js.getJSONObject(i).getString("penerima_id"),
                                    js.getJSONObject(i).getString("read1"),
                                    js.getJSONObject(i).getString("read2"),
                                    js.getJSONObject(i).getString("kota"),
                                    js.getJSONObject(i).getString("pekerjaan"),
                                    js.getJSONObject(i).getString("fireid"),
                                    js.getJSONObject(i).getString("request1"),
                                    js.getJSONObject(i).getString("request2"),
                                    js.getJSONObject(i).getString("is_blur"),
                                    js.getJSONObject(i).getString("card_verified"), ""));
                            Date date = new Date();
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);

                            // Only the day of the month is stored in the waktu column. On the
                            // seventh of any month, for example, the value is "7".
                            String dates = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                            // Each row gets its own transaction. The two statements are compiled
                            // on each iteration and closed after the transaction ends.
                            chatDatabase.beginTransaction();
                            SQLiteStatement insert = chatDatabase.compileStatement("insert into tabel_jodoh (`u_name`, `u_jarak`, `u_umur`, `u_email`,`u_tanggallahir`,`u_bio`,`u_jeniskelamin`,`u_foto1`,`u_foto2`,`u_foto3`,`u_foto4`,`u_foto5`,`u_foto6`,`u_last_login`,`u_alamat`,`u_kota`,`u_pekerjaan`,`u_pendidikan`,`u_agama`,`u_suku`,`u_status`,`u_anak`,`u_hobi`,`u_merokok`,`u_bertato`,`u_tinggi`,`u_berat`,`u_tipebadan`,`u_anakke`,`u_darisaudara`,`u_kesiapan`,`u_target`,`u_kriteria`,`u_hallain`,`u_is_verified`,`u_id`,`is_swiped`,`waktu`) values (?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?);");
                            // Both a new record and an existing record get is_swiped set to "3".
                            String swiped = "3";
                            SQLiteStatement update = chatDatabase.compileStatement("UPDATE tabel_jodoh SET `is_swiped` = ? where u_id = ?;");
                            // Works as an insert-or-update keyed by recipient id. An unknown id
                            // gets a full record, with empty strings for the profile fields the
                            // chat reply does not carry. A known id has only is_swiped rewritten,
                            // so its other columns keep their earlier values.
                            if (chatDatabase.countJodohByUserId(js.getJSONObject(i).getString("penerima_id")) == 0) {

                                insert.bindString(1, ApiClient.formatText(js.getJSONObject(i).getString("nama")));
                                insert.bindString(2, "0");
                                insert.bindString(3, js.getJSONObject(i).getString("umur"));
                                // Position 4 (u_email) and position 36 (u_id) are both bound to
                                // penerima_id. countJodohByUserId above looks records up by that
                                // same id.
                                insert.bindString(4, js.getJSONObject(i).getString("penerima_id"));
                                insert.bindString(5, js.getJSONObject(i).getString("tanggallahir"));
                                insert.bindString(6, "");
                                insert.bindString(7, js.getJSONObject(i).getString("jeniskelamin"));
                                insert.bindString(8, js.getJSONObject(i).getString("foto1"));
                                insert.bindString(9, "");
                                insert.bindString(10, "");
                                insert.bindString(11, "");
                                insert.bindString(12, "");
                                insert.bindString(13, "");
                                insert.bindString(14, js.getJSONObject(i).getString("last_login"));
                                insert.bindString(15, "");
                                insert.bindString(16, "");
                                insert.bindString(17, js.getJSONObject(i).getString("pekerjaan"));
                                insert.bindString(18, "");
                                insert.bindString(19, "");
                                insert.bindString(20, "");
                                insert.bindString(21, "");
                                insert.bindString(22, "");
                                insert.bindString(23, "");
                                insert.bindString(24, "");
                                insert.bindString(25, "");
                                insert.bindString(26, "");
                                insert.bindString(27, "");
                                insert.bindString(28, "");
                                insert.bindString(29, "");
                                insert.bindString(30, "");
                                insert.bindString(31, "");
                                insert.bindString(32, "");
                                insert.bindString(33, "");
                                insert.bindString(34, "");
                                insert.bindString(35, js.getJSONObject(i).getString("is_verified"));
                                insert.bindString(36, js.getJSONObject(i).getString("penerima_id"));
                                insert.bindString(37, swiped);
                                insert.bindString(38, dates);

                                insert.executeInsert();
                                insert.clearBindings();
                            } else {
                                update.bindString(1, swiped);
                                update.bindString(2, js.getJSONObject(i).getString("penerima_id"));
                                update.executeInsert();
                                update.clearBindings();
                            }
                            chatDatabase.setTransactionSuccessful();
                            chatDatabase.endTransaction();
                            insert.close();
                            update.close();
                        }

                        // Guarantees that a successful reply always shows at least one row. If
                        // neither the info row nor any results were added, a fallback info row is
                        // inserted here.
                        if (items.size() == 0) {
                            items.add(new DataObject("Chat gratis", "Ketika peserta sudah anda kirim pesan instant atau sudah diterima pengajuan taaruf. anda bisa berkirim pesan secara gratis", "",
                                    "Laki-laki", "0", "20", "0", "0", "1", "0", "0", "0", "0", "0", "0", "", "", "", "0", "0", "0"));
                        }
                        // Jumps back to the top, because a full reload replaces everything from
                        // position 0.
                        chatList.scrollToPosition(0);
                        if (items.size() > 0) {
                            // Clears chatItems, appends the new rows plus a trailing null for the
                            // footer, then attaches a fresh adapter over the same chatItems
                            // object. Any adapter kept from earlier sees the same changed list.
                            chatList.removeAllViews();
                            if (getChatAdapter(ChatInboxFragment.this) != null) {
                                getChatAdapter(ChatInboxFragment.this).notifyDataSetChanged();
                            }
                            getChatItems(ChatInboxFragment.this).clear();
                            // trailing null renders as the loading footer row
                            items.add(null);
                            getChatItems(ChatInboxFragment.this).addAll(items);
                            setChatAdapter(
                                    ChatInboxFragment.this,
                                    new ChatAdapter(getActivity(), getChatItems(ChatInboxFragment.this)));
                            chatList.setAdapter(getChatAdapter(ChatInboxFragment.this));
                            getChatAdapter(ChatInboxFragment.this).notifyDataSetChanged();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showContentView();
                            }
                        } else {
                            if (emptyContainer.getVisibility() == View.GONE) {
                                chatList.setVisibility(View.GONE);
                            }
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showContentView();
                            }
                        }

                    } else {

                        // With a status other than "1", only this info row is shown. No trailing
                        // null is appended, so no progress footer appears.
                        items.add(new DataObject("Chat gratis", "Ketika peserta sudah anda kirim pesan instant atau sudah diterima pengajuan taaruf. anda bisa berkirim pesan secara gratis", "0",
                                "Laki-laki", "0", "20", "0", "0", "1", "0", "0", "0", "0", "0", "0", "", "", "", "0", "0", "0"));
                        if (items.size() > 0) {
                            chatList.removeAllViews();
                            getChatItems(ChatInboxFragment.this).clear();
                            getChatItems(ChatInboxFragment.this).addAll(items);
                            setChatAdapter(
                                    ChatInboxFragment.this,
                                    new ChatAdapter(getActivity(), getChatItems(ChatInboxFragment.this)));
                            chatList.setAdapter(getChatAdapter(ChatInboxFragment.this));
                            getChatAdapter(ChatInboxFragment.this).notifyDataSetChanged();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showContentView();
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showContentView();
                            }
                        }
                        // The toast is shown whenever an activity is attached, even while it is
                        // finishing. Only showContentView also checks isFinishing.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Maaf sesi anda telah habis, silahkan login kembali. code 103", Toast.LENGTH_SHORT).show();
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showContentView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, non-"1" status or a JSON error. The list is swapped for
                // the empty view only when no row at all was collected, which in practice happens
                // when parsing failed before the first add.
                if (items.size() == 0) {
                    if (emptyContainer.getVisibility() == View.GONE) {
                        emptyContainer.setVisibility(View.VISIBLE);
                        chatList.setVisibility(View.GONE);
                    }
                }
            } else {
                // After a null or unrecognised reply, the "no participants yet" row is shown only
                // while previewchat is still 10 or less. After that the list is left empty and
                // only the toast appears.
                if (prefs.getIntByKey("previewchat") <= 10) {
                    items.add(new DataObject("Belum ada peserta di pesan ini", "Silahkan cari peserta untuk diajak diskusi untuk taaruf di menu pencarian", "",
                            "Laki-laki", "0", "20", "0", "0", "1", "0", "0", "0", "0", "0", "", "", "", "0", "0", "0", "0"));
                }
                if (items.size() > 0) {
                    chatList.removeAllViews();
                    getChatItems(ChatInboxFragment.this).clear();
                    getChatItems(ChatInboxFragment.this).addAll(items);
                    setChatAdapter(
                            ChatInboxFragment.this,
                            new ChatAdapter(getActivity(), getChatItems(ChatInboxFragment.this)));
                    chatList.setAdapter(getChatAdapter(ChatInboxFragment.this));
                    getChatAdapter(ChatInboxFragment.this).notifyDataSetChanged();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showContentView();
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showContentView();
                    }
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showContentView();
                }
            }
            LogUtils.logWarning("SELESAI", "ok");
        }

        @Override
        protected void onPreExecute() {
            // chatStateStore is cleared before the reload, so onPostExecute can record the
            // recipients again from scratch. It is cleared even when the activity is finishing and
            // no request is built.
            LogUtils.logWarning("DATA", "START");
            chatStateStore.clearAll();
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoadingView();


                // Fills in the session, the preferences and the profile if an earlier lifecycle
                // path left them unset, because the request below reads all three.
                if (session == null) {
                    session = new SessionPreferences(getActivity());
                }

                if (prefs == null) {
                    prefs = new UserPreferences(getActivity());
                }
                if (profile == null || profile.getIduser() == null) {
                    profile = session.getProfile();
                }
                setLoading(ChatInboxFragment.this, true);
                // Counts full reloads. onPostExecute compares this counter with 10 to decide
                // whether the info row is shown.
                prefs.setInt("previewchat", prefs.getIntByKey("previewchat") + 1);

                requestParams = new JSONObject();
                try {
                    // A null user id is sent as 0, so a request can still be built for a profile
                    // without an id. "page" is always 0 for a full reload, and "keyword" is the
                    // stored search text, which is empty when no search is active.
                    requestParams.put("id", profile.getIduser() == null ? 0 : profile.getIduser());
                    requestParams.put("longitude", profile.getLongitude());
                    requestParams.put("latitude", profile.getLatitude());
                    requestParams.put("dist", prefs.getSearchRadius());
                    requestParams.put("token", prefs.getTokenPermission());
                    requestParams.put("auth", profile.getToken());
                    requestParams.put("last_login", ApiClient.getCurrentDate());
                    requestParams.put("page", 0);
                    requestParams.put("email", profile.getEmail());
                    requestParams.put("keyword", session.getString("kwsearchpesan"));
                    requestParams.put("id_user", profile.getIduser());

                    // The whole parameter object is encrypted with the same key that
                    // doInBackground uses to decrypt, and only the encrypted text is sent under
                    // "data".
                    String dataRaw = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", requestParams.toString());
                    requestEnvelope.put("data", dataRaw);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }

    }

    /*
     * Load more data task
     */
    private class LoadMoreChatsTask extends AsyncTask<URL, Void, String> {
        /**
         * Built fresh in onPreExecute for each run. The task object cannot be reused, because
         * AsyncTask runs each instance once.
         */
        JSONObject requestParams = null;
        JSONObject requestEnvelope = new JSONObject();
        String response;
        /**
         * Worked out in onPreExecute from the current list size. onPostExecute checks it again to
         * decide whether to replace or append.
         */
        int page = 0;

        @Override
        protected String doInBackground(URL... urls) {

            response =
                    ApiClient.decrypt(
                            prefs.getReligionStatus() + "id.app.taarufnikah",
                            ApiClient.post(
                                    requestEnvelope.toString(),
                                    session.getBaseUrl() + ApiClient.CHAT_LIST_PATH
                            )
                    );

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // Clears the loading flag first, as LoadChatsTask does, so a failed page still allows
            // the next pull.
            super.onPostExecute(result);
            setLoading(ChatInboxFragment.this, false);

            List items = new ArrayList();
            new ArrayList();
            LogUtils.logWarning("HASIL", result);
            if (result != null && result.contains("status")) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("status").equalsIgnoreCase("1")) {
                        items.clear();
                        JSONArray js = new JSONArray(json.getString("res"));
                        for (int i = 0; i < js.length(); i++) {
                            String content = "";
                            // Paging adds only rows that have a real message and whose recipient
                            // is not yet recorded. Rows without a message are only recorded. A
                            // full reload lists every row, but a later page never adds a
                            // conversation that has no message.
                            if (!js.getJSONObject(i).getString("pesan").equalsIgnoreCase("")
                                    && !js.getJSONObject(i).getString("pesan").equalsIgnoreCase("null")) {
                                // Rows already listed are not added again; their local record is still refreshed below
                                if (chatStateStore.getString(js.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                    content = ApiClient.formatText(js.getJSONObject(i).getString("pesan"));

                                    items.add(new DataObject(ApiClient.formatText(js.getJSONObject(i).getString("nama")),
                                            content,
                                            js.getJSONObject(i).getString("foto1"),
                                            js.getJSONObject(i).getString("jeniskelamin"),
                                            js.getJSONObject(i).getString("tanggallahir"),
                                            js.getJSONObject(i).getString("umur"),
                                            "0",
                                            js.getJSONObject(i).getString("waktu"),
                                            js.getJSONObject(i).getString("is_verified"),
                                            js.getJSONObject(i).getString("relid"),
                                            js.getJSONObject(i).getString("penerimaregid"),
                                            js.getJSONObject(i).getString("penerima_id"),
                                            js.getJSONObject(i).getString("read1"),
                                            js.getJSONObject(i).getString("read2"),
                                            js.getJSONObject(i).getString("kota"),
                                            js.getJSONObject(i).getString("pekerjaan"),
                                            js.getJSONObject(i).getString("fireid"),
                                            js.getJSONObject(i).getString("request1"),
                                            js.getJSONObject(i).getString("request2"),
                                            js.getJSONObject(i).getString("is_blur"),
                                            js.getJSONObject(i).getString("card_verified"), ""));

                                    chatStateStore.setString(js.getJSONObject(i).getString("penerima_id"), js.getJSONObject(i).getString("penerima_id"));
                                }
                            } else {
                                if (chatStateStore.getString(js.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                    chatStateStore.setString(js.getJSONObject(i).getString("penerima_id"), js.getJSONObject(i).getString("penerima_id"));
                                }
                            }
                            // Uses the same insert-or-update as LoadChatsTask. Every returned row,
                            // including those already listed or without a message, has its local
                            // record inserted or its is_swiped set to "3".
                            Date date = new Date();
                            Calendar cal = Calendar.getInstance();

                            cal.setTime(date);
                            String dates = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

                            chatDatabase.beginTransaction();
                            SQLiteStatement insert = chatDatabase.compileStatement("insert into tabel_jodoh (`u_name`, `u_jarak`, `u_umur`, `u_email`,`u_tanggallahir`,`u_bio`,`u_jeniskelamin`,`u_foto1`,`u_foto2`,`u_foto3`,`u_foto4`,`u_foto5`,`u_foto6`,`u_last_login`,`u_alamat`,`u_kota`,`u_pekerjaan`,`u_pendidikan`,`u_agama`,`u_suku`,`u_status`,`u_anak`,`u_hobi`,`u_merokok`,`u_bertato`,`u_tinggi`,`u_berat`,`u_tipebadan`,`u_anakke`,`u_darisaudara`,`u_kesiapan`,`u_target`,`u_kriteria`,`u_hallain`,`u_is_verified`,`u_id`,`is_swiped`,`waktu`) values (?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?,?,?,?, ?, ?, ?,?,?,?,?);");
                            String swiped = "3";
                            SQLiteStatement update = chatDatabase.compileStatement("UPDATE tabel_jodoh SET `is_swiped` = ? where u_id = ?;");
                            if (chatDatabase.countJodohByUserId(js.getJSONObject(i).getString("penerima_id")) == 0) {

                                insert.bindString(1, ApiClient.formatText(js.getJSONObject(i).getString("nama")));
                                insert.bindString(2, "0");
                                insert.bindString(3, js.getJSONObject(i).getString("umur"));
                                insert.bindString(4, js.getJSONObject(i).getString("penerima_id"));
                                insert.bindString(5, js.getJSONObject(i).getString("tanggallahir"));
                                insert.bindString(6, "");
                                insert.bindString(7, js.getJSONObject(i).getString("jeniskelamin"));
                                insert.bindString(8, js.getJSONObject(i).getString("foto1"));
                                insert.bindString(9, "");
                                insert.bindString(10, "");
                                insert.bindString(11, "");
                                insert.bindString(12, "");
                                insert.bindString(13, "");
                                insert.bindString(14, js.getJSONObject(i).getString("last_login"));
                                insert.bindString(15, "");
                                insert.bindString(16, "");
                                insert.bindString(17, js.getJSONObject(i).getString("pekerjaan"));
                                insert.bindString(18, "");
                                insert.bindString(19, "");
                                insert.bindString(20, "");
                                insert.bindString(21, "");
                                insert.bindString(22, "");
                                insert.bindString(23, "");
                                insert.bindString(24, "");
                                insert.bindString(25, "");
                                insert.bindString(26, "");
                                insert.bindString(27, "");
                                insert.bindString(28, "");
                                insert.bindString(29, "");
                                insert.bindString(30, "");
                                insert.bindString(31, "");
                                insert.bindString(32, "");
                                insert.bindString(33, "");
                                insert.bindString(34, "");
                                insert.bindString(35, js.getJSONObject(i).getString("is_verified"));
                                insert.bindString(36, js.getJSONObject(i).getString("penerima_id"));
                                insert.bindString(37, swiped);
                                insert.bindString(38, dates);
                                insert.executeInsert();
                                insert.clearBindings();
                            } else {
                                update.bindString(1, swiped);
                                update.bindString(2, js.getJSONObject(i).getString("penerima_id"));
                                update.executeInsert();
                                update.clearBindings();
                            }
                            chatDatabase.setTransactionSuccessful();
                            chatDatabase.endTransaction();
                            insert.close();
                            update.close();
                        }
                        // When new rows arrived, the current adapter is notified and scrolled to
                        // its last position before the rows are appended. A new adapter is then
                        // built over the grown chatItems.
                        if (items.size() > 0) {
                            if (getChatAdapter(ChatInboxFragment.this) != null) {
                                getChatAdapter(ChatInboxFragment.this).notifyDataSetChanged();
                                if (getChatAdapter(ChatInboxFragment.this).getItemCount() > 2) {
                                    chatList.scrollToPosition(getChatAdapter(ChatInboxFragment.this).getItemCount() - 1);
                                }
                            }

                            // Page 0 means the list held fewer than ten counted entries, so it is
                            // replaced instead of extended. For example, six entries with a
                            // trailing null become five once onPreExecute removes the null, and 5
                            // / 10 gives page 0.
                            if (page == 0) {
                                getChatItems(ChatInboxFragment.this).clear();
                            }
                            // A new footer marker goes after the appended rows. onPreExecute of
                            // the next page removes it again.
                            items.add(null);
                            getChatItems(ChatInboxFragment.this).addAll(items);
                            setChatAdapter(
                                    ChatInboxFragment.this,
                                    new ChatAdapter(
                                            getActivity(),
                                            getChatItems(ChatInboxFragment.this)));
                            chatList.setAdapter(getChatAdapter(ChatInboxFragment.this));
                            getChatAdapter(ChatInboxFragment.this).notifyDataSetChanged();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        } else {

                            if (getActivity() != null && !getActivity().isFinishing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }


                    } else {
                        // A status other than "1" only stops the spinner and shows a toast.
                        // chatItems is not touched, so a footer removed in onPreExecute stays
                        // removed.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
            }

            // Runs after every page reply, successful or not. A banner is placed in adscontainer
            // only when the ikl preference is "1", the profile's isVerified equals 0 and
            // sudahdiklik is below 2. The fbads preference chooses which of two ApiClient banner
            // helpers fills it.
            if (prefs.getString("ikl").equalsIgnoreCase("1") && profile.getIsVerified() != null && profile.getIsVerified().equals(0)) {
                if (prefs.getIntByKey("sudahdiklik") < 2) {
                    LinearLayout adscontainer = (LinearLayout) rootView.findViewById(R.id.adscontainer);
                    if (prefs.getString("fbads").equalsIgnoreCase("1")) {
                        ApiClient.showFacebookBanner(adscontainer, getActivity());
                    } else {
                        ApiClient.showAdMobBanner(adscontainer, getActivity());
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner starts only while the activity is alive. The request below is still
            // built either way.
            if (getActivity() != null && !getActivity().isFinishing()) {
                swipeRefresh.setRefreshing(true);
            }

            // Removes the trailing footer marker before counting, so the marker is not counted as
            // a conversation and new rows go in before the next footer. This happens only when the
            // list has more than four entries and its last entry is null. With four entries or
            // fewer, the marker stays and is counted.
            if (getChatItems(ChatInboxFragment.this).size() > 4
                    && getChatItems(ChatInboxFragment.this).get(getChatItems(ChatInboxFragment.this).size() - 1) == null) {
                getChatItems(ChatInboxFragment.this).remove(getChatItems(ChatInboxFragment.this).size() - 1);
            }
            setLoading(ChatInboxFragment.this, true);

            requestParams = new JSONObject();

            try {
                requestParams.put("id", profile.getIduser());
                requestParams.put("email", profile.getEmail());
                requestParams.put("id_user", profile.getIduser());
                requestParams.put("longitude", profile.getLongitude());
                requestParams.put("latitude", profile.getLatitude());
                requestParams.put("dist", prefs.getSearchRadius());
                requestParams.put("token", prefs.getTokenPermission());
                requestParams.put("keyword", session.getString("kwsearchpesan"));
                requestParams.put("auth", profile.getToken());
                requestParams.put("last_login", ApiClient.getCurrentDate());

                // Assumes ten rows per page. For example, 23 entries ending in a null footer lose
                // the footer to 22, and pageItems adds 0, so 22 / 10 gives page 2. Both sizes are
                // never negative, so the page is 0 or more.
                int total = getChatItems(ChatInboxFragment.this).size() + getPageItems(ChatInboxFragment.this).size();
                page = total / 10;
                if (page >= 0) {
                    requestParams.put("page", page);
                } else {
                    requestParams.put("page", 0);
                }

                // Encrypted the same way as the full reload, with the key built from the
                // religion-status preference.
                String dataRaw = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", requestParams.toString());
                requestEnvelope.put("data", dataRaw);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

    /*
     * Adapter for the chat rows; a null entry is shown as the loading footer.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list object as the fragment's chatItems. The tasks change it from outside the
         * adapter and then call notifyDataSetChanged.
         */
        private final List items;

        public ChatAdapter(Context ctx, List items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int pos) {
            // A null entry is the footer marker (type 1). Every DataObject is an ordinary row
            // (type 0).
            return items.get(pos) == null ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int vType) {

            // Type 0 inflates the chat row. Any other type falls through to the progress layout.
            if (vType == 0) {
                View v = LayoutInflater.from(parentViewGroup.getContext()).
                        inflate(R.layout.item_list_chat, parentViewGroup, false);
                return new ChatViewHolder(v);
            }

            View v = LayoutInflater.from(parentViewGroup.getContext()).
                    inflate(R.layout.item_progress, parentViewGroup, false);
            return new ProgressViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Casting null is allowed, so footer positions pass this line. item is used only
            // inside the type 0 branch.
            final DataObject item = (DataObject) items.get(position);

            // Reads the stored profile again if it is missing, because the id comparison below
            // unboxes getIduser.
            if (profile == null || profile.getIduser() == null) {
                profile = session.getProfile();
            }
            int vType = getItemViewType(position);
            if (vType == 0) {
                final ChatViewHolder viewHolder = (ChatViewHolder) holder;

                // A last_login of "0" leaves the active-time text as the layout or an earlier
                // binding set it. Any other value is read as a UTC timestamp and shown in local
                // time.
                if (!item.last_login.equalsIgnoreCase("0")) {
                    viewHolder.activeText.setText(convertDate(item.last_login, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy hh:mm a"));

                }
                LogUtils.logInfo("DATA3", String.valueOf(profile.getIduser()));

                String approved;
                String youApproved;
                int blured;

                // The side with the smaller user id reads the "1" fields as the other person's
                // state. For example, with user 5 and recipient 9, 5 < 9, so approved comes from
                // request1 and youApproved from request2. The blur flag is 0 when request1 is "1"
                // and is_blur otherwise, the tick comes from read2, and the message is bold when
                // read1 is "0".
                if (profile.getIduser() < Integer.parseInt(item.penerima_id)) {
                    blured = Integer.parseInt(item.request1.equals("1") ? "0" : item.is_blur);
                    approved = item.request1;
                    youApproved = item.request2;
                    if (item.read2.equalsIgnoreCase("1")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.ic_chat_read);
                    } else {
                        viewHolder.statusIcon.setImageResource(R.drawable.ic_chat_send);
                    }

                    // An unread message is drawn bold in a darker colour, and its sent or read
                    // tick is hidden.
                    if (item.read1.equalsIgnoreCase("0")) {
                        viewHolder.contentText.setText(item.pesan);
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.grey_800));
                        viewHolder.contentText.setTypeface(null, Typeface.BOLD);
                        viewHolder.statusIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.contentText.setText(item.pesan);
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.dim_foreground_material_dark));
                    }

                } else {
                    // This mirrors the branch above for when the current user has the larger id.
                    // request2, read1 and read2 swap roles.
                    blured = Integer.parseInt(item.request2.equals("1") ? "0" : item.is_blur);
                    approved = item.request2;
                    youApproved = item.request1;
                    if (item.read1.equalsIgnoreCase("1")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.ic_chat_read);
                    } else {
                        viewHolder.statusIcon.setImageResource(R.drawable.ic_chat_send);
                    }

                    if (item.read2.equalsIgnoreCase("0")) {
                        viewHolder.contentText.setText(item.pesan);
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.grey_800));
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.grey_800));
                        viewHolder.contentText.setTypeface(null, Typeface.BOLD);
                        viewHolder.statusIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.contentText.setText(item.pesan);
                        viewHolder.contentText.setTextColor(getResources().getColor(R.color.dim_foreground_material_dark));
                    }
                }

                // The approval layout is shown when the other side's request flag, chosen above,
                // is "1".
                if (approved.equalsIgnoreCase("1")) {
                    viewHolder.approvedLayout.setVisibility(View.VISIBLE);
                }

                // is_verified "1" gets the verified icon with a VIP label in green. Any other
                // value gets the unverified icon with a FREE label in orange.
                if (item.is_verified.equalsIgnoreCase("1")) {
                    viewHolder.verifiedIcon.setImageResource(R.drawable.ic_verified);
                    viewHolder.verifiedText.setText("VIP");
                    viewHolder.verifiedText.setTextColor(getResources().getColor(R.color.green_500));
                } else {
                    viewHolder.verifiedText.setText("FREE");
                    viewHolder.verifiedText.setTextColor(getResources().getColor(R.color.orange_300));
                    viewHolder.verifiedIcon.setImageResource(R.drawable.ic_unverified);
                }
                viewHolder.senderText.setText(item.pengirim);
                // The URL gets an isblur parameter set to the value worked out above. The error
                // image depends on gender: "perempuan", compared without regard to case, gets one
                // image and anything else gets the other. An empty URL skips loading, so the view
                // keeps whatever it showed before.
                if (!item.imgurl.equalsIgnoreCase("")) {
                    if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                        com.bumptech.glide.Glide.with(getAppContext(ChatInboxFragment.this))
                                .load(item.imgurl + "&isblur=" + blured)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f)
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.placegirl).placeholder(R.drawable.ic_user)).
                                into(viewHolder.profileImage);
                    } else {
                        com.bumptech.glide.Glide.with(getAppContext(ChatInboxFragment.this))
                                .load(item.imgurl + "&isblur=" + blured)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f)
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.palceboy).placeholder(R.drawable.ic_user)).
                                into(viewHolder.profileImage);
                    }
                }

                // Rows with a real recipient store the recipient id and two fixed markers in the
                // session, then open ViewProfile. Info rows carry the recipient id "0" and do
                // nothing here.
                viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.penerima_id.equalsIgnoreCase("0")) {
                            session.setString("pid", item.penerima_id);
                            session.setString("asalprofile", "12");
                            session.setString("isvip", "11");
                            Intent cls = new Intent(getActivity(), ViewProfile.class);
                            startActivity(cls);

                        }

                    }
                });

                // The preference hide_button_blokir set to "1" hides the check and block buttons
                // and their spacer.
                if (prefs.getString("hide_button_blokir").equalsIgnoreCase("1")) {
                    viewHolder.checkButton.setVisibility(View.GONE);
                    viewHolder.blockButton.setVisibility(View.GONE);
                    viewHolder.buttonSpace.setVisibility(View.GONE);
                }
                viewHolder.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.penerima_id.equalsIgnoreCase("0")) {
                            session.setString("pid", item.penerima_id);
                            session.setString("asalprofile", "12");
                            session.setString("isvip", "11");
                            Intent cls = new Intent(getActivity(), ViewProfile.class);
                            startActivity(cls);

                        }

                    }
                });

                // Copies the values worked out above into final variables so the click listeners
                // below can capture them.
                final String finalApproved = approved;
                final String finalYouApproved = youApproved;
                final int finalBlured = blured;
                // The first confirmed block shows a longer explanatory dialog and then sets
                // blokiraja, so every later block shows the shorter confirmation. Info rows with
                // recipient id "0" are ignored.
                viewHolder.blockButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.penerima_id.equalsIgnoreCase("0")) {

                            if (prefs.getString("blokiraja").equalsIgnoreCase("")) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                    builder.setCancelable(true);
                                    builder.setTitle("Blokir");
                                    builder.setMessage("Kami menghargai privasi pengguna, maka dari itu kami menyediakan fitur blokir. \n\nApakah anda yakin akan memblokir " + item.pengirim + " ? \n\nperhatian tidak ada menu untuk mengembalikan blokir\n\n");
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


                                        public void onClick(DialogInterface dialog, int which) {
                                            // An empty recipient id is passed here, because
                                            // ChatActionTask parses that id only for the hapus
                                            // action.
                                            ChatActionTask action = new ChatActionTask(item.relid, "", "blokir");
                                            action.execute();
                                            // The row is removed right away, using the position
                                            // captured when it was bound, without waiting for the
                                            // server reply. The result toast tells the user to
                                            // pull to refresh.
                                            removeItem(position);
                                            prefs.setString("blokiraja", "ok");

                                        }
                                    }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {


                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.show();
                                } else {
                                    // When the activity is finishing, no dialog can be shown, so
                                    // HomeMainActivity is started instead.
                                    Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                                    startActivity(cls);
                                }
                            } else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                    builder.setCancelable(true);
                                    builder.setTitle("Block?");
                                    builder.setMessage("Apakah anda yakin akan memblokir " + item.pengirim + " ? \n\nperhatian tidak ada menu untuk mengembalikan blokir");
                                    builder.setPositiveButton("Blokir", new DialogInterface.OnClickListener() {


                                        public void onClick(DialogInterface dialog, int which) {
                                            ChatActionTask action = new ChatActionTask(item.relid, "", "blokir");
                                            action.execute();
                                            removeItem(position);

                                        }
                                    }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {


                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.show();
                                } else {
                                    Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                                    startActivity(cls);
                                }
                            }
                        }

                    }
                });

                // A conversation row copies its fields, with the blurred photo URL and the blur
                // flag, into the session before opening PesanPeserta. An info row (recipient id
                // "0") shows its title and text in a dialog instead.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!item.penerima_id.equalsIgnoreCase("0")) {
                            session.setString("nama_penerima", item.pengirim);
                            session.setString("nama_plat", item.pesan);
                            session.setString("penerimaregid", item.penerimaregid);
                            session.setString("penerima_id", item.penerima_id);
                            // The photo URL is stored with the same isblur parameter used for the
                            // list image, so the conversation screen gets the same blurred or
                            // clear version.
                            session.setString("ppfoto1", item.imgurl + "&isblur=" + finalBlured);
                            session.setString("relid", item.relid);
                            session.setString("p_umur", item.umur);
                            session.setString("p_pekerjaan", item.pekerjaan);
                            session.setString("approved", finalApproved);
                            session.setString("youapproved", finalYouApproved);
                            session.setString("p_kota", item.kota);
                            session.setString("fireid", item.fireid);
                            session.setString("is_verified", item.card_verified);
                            session.setString("is_blur", String.valueOf(finalBlured));


                            Intent cls = new Intent(getActivity(), PesanPeserta.class);
                            startActivity(cls);

                        } else {

                            if (getActivity() != null && !getActivity().isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setCancelable(true);
                                builder.setTitle(item.pengirim);
                                builder.setMessage(item.pesan);
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setNegativeButton("batal", new DialogInterface.OnClickListener() {


                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                builder.show();
                            } else {
                                Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                                startActivity(cls);
                            }
                        }
                    }
                });


                // The menu items map by index: 0 opens the profile, 1 blocks, 2 deletes and 3
                // closes the menu. Info rows with recipient id "0" get no menu.
                viewHolder.btnOptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.penerima_id.equalsIgnoreCase("0")) {
                            if (getActivity() != null && !getActivity().isFinishing()) {


                                String[] animals = {"Lihat CV", "Blokir", "Hapus pesan", "Batal"};
                                AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                builder.setTitle("Options");
                                builder.setItems(animals, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        switch (which) {
                                            case 0:
                                                if (!item.penerima_id.equalsIgnoreCase("0")) {
                                                    session.setString("pid", item.penerima_id);
                                                    session.setString("asalprofile", "12");
                                                    session.setString("isvip", "11");
                                                    Intent cls = new Intent(getActivity(), ViewProfile.class);
                                                    startActivity(cls);

                                                }

                                                break;
                                            case 1:
                                                if (prefs.getString("blokiraja").equalsIgnoreCase("")) {
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                                        builder.setCancelable(true);
                                                        builder.setTitle("Blokir");
                                                        // The first-time block message here also appends the
                                                        // fiturdes2 string resource, which the block
                                                        // button's version does not include.
                                                        builder.setMessage("Kami menghargai privasi pengguna, maka dari itu kami menyediakan fitur blokir. \n\nApakah anda yakin akan memblokir " + item.pengirim + " ? \n\nperhatian tidak ada menu untuk mengembalikan blokir\n\n" + getResources().getString(R.string.fiturdes2));
                                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ChatActionTask action = new ChatActionTask(item.relid, "", "blokir");
                                                                action.execute();
                                                                removeItem(position);
                                                                prefs.setString("blokiraja", "ok");


                                                            }
                                                        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {


                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        });
                                                        builder.show();
                                                    } else {
                                                        Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                                                        startActivity(cls);
                                                    }
                                                } else {
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                                        builder.setCancelable(true);
                                                        builder.setTitle("Block?");
                                                        builder.setMessage("Apakah anda yakin akan memblokir " + item.pengirim + " ? \n\nperhatian tidak ada menu untuk mengembalikan blokir");
                                                        builder.setPositiveButton("Blokir", new DialogInterface.OnClickListener() {


                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ChatActionTask action = new ChatActionTask(item.relid, "", "blokir");
                                                                action.execute();
                                                                removeItem(position);

                                                            }
                                                        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {


                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        });
                                                        builder.show();
                                                    } else {
                                                        Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                                                        startActivity(cls);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                // Deleting is offered only when the profile's
                                                // isVerified equals 1. Any other value, or a missing
                                                // profile, shows the premium dialog, whose buttons
                                                // do nothing.
                                                if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(1)) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                                    builder.setCancelable(true);
                                                    builder.setMessage("Hapus pesan " + item.pengirim + " ?");
                                                    builder.setPositiveButton("Hapus", new DialogInterface.OnClickListener() {


                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The local messages for this relation are deleted
                                                            // first, then the server request starts, then the
                                                            // row is removed from the list.
                                                            chatDatabase.deleteChat(item.relid);

                                                            ChatActionTask action = new ChatActionTask(item.relid, item.penerima_id, "hapus");
                                                            action.execute();
                                                            removeItem(position);

                                                        }
                                                    });
                                                    builder.setNegativeButton("Batal", null);
                                                    builder.show();
                                                } else {
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(getAppContext(ChatInboxFragment.this));
                                                        builder.setCancelable(true);
                                                        builder.setTitle(getResources().getString(R.string.premiumtitle));
                                                        builder.setMessage("Hapus pesan " + item.pengirim + " ? \n\n" + getResources().getString(R.string.premiumdes));
                                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        });
                                                        builder.setNegativeButton("Batal", null);
                                                        builder.show();
                                                    } else {
                                                        Intent cls = new Intent(getActivity(), HomeMainActivity.class);
                                                        startActivity(cls);
                                                    }
                                                }
                                                break;
                                            case 3:

                                                break;
                                        }
                                    }
                                });
                                builder.show();
                            }

                        }
                    }
                });

            } else if (vType == 1) {
                ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
                bindProgressHolder(loadingViewHolder, position);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list was given, so an adapter built without a list shows nothing.
            return items == null ? 0 : items.size();
        }


        private void bindProgressHolder(ProgressViewHolder holder, int position) {
        }

        /**
         * The bounds check skips the removal when the position is past the end, but both
         * notifications still fire. The range change rebinds the following rows, so their click
         * listeners capture updated positions. For example, removing position 2 from five entries
         * leaves four and rebinds from position 2 onward.
         */
        public void removeItem(int position) {
            if (items.size() > position) {
                items.remove(position);
            }
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
        }

        /**
         * The field initialisers run after super(v) has set itemView, so each lookup finds its
         * view in the inflated row.
         */
        protected class ChatViewHolder extends RecyclerView.ViewHolder {

            public TextView senderText = (TextView) itemView.findViewById(R.id.pengirim);
            public TextView contentText = (TextView) itemView.findViewById(R.id.content);
            public LinearLayout checkButton = (LinearLayout) itemView.findViewById(R.id.btnCek);
            public LinearLayout blockButton = (LinearLayout) itemView.findViewById(R.id.btnBlokir);
            public LinearLayout buttonSpace = (LinearLayout) itemView.findViewById(R.id.btn_space);
            public LinearLayout approvedLayout = (LinearLayout) itemView.findViewById(R.id.ll_approved_pribadi);
            public ImageView profileImage = (ImageView) itemView.findViewById(R.id.img_profile);
            public LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            public LinearLayout btnOptions = (LinearLayout) itemView.findViewById(R.id.btnBlock);
            TextView verifiedText = (TextView) itemView.findViewById(R.id.verifiedid);
            ImageView verifiedIcon = (ImageView) itemView.findViewById(R.id.imgverif);
            TextView activeText = (TextView) itemView.findViewById(R.id.activeTextView);
            ImageView statusIcon = (ImageView) itemView.findViewById(R.id.ic_chat_status);

            public ChatViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Holds only the inflated progress layout. bindProgressHolder leaves it unchanged.
         */
        private class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }


        }
    }

    /**
     * Sends a block or delete request for one relation. Unlike the list tasks, the parameters are
     * posted as plain JSON without the encrypted envelope. The request and the progress dialog are
     * set up in onPreExecute, and the outcome is shown as a toast in onPostExecute.
     */
    public class ChatActionTask extends AsyncTask<URL, Void, String> {
        JSONObject requestParams = null;
        String response;
        String relId;
        String action;
        /**
         * Filled only for the hapus action. For a block, both go out as empty strings.
         */
        String deleteMode = "";
        String deleteId = "";
        String penerimaId;
        String placeholder = "";

        public ChatActionTask(String relId, String penerimaId, String action) {
            this.relId = relId;
            this.action = action;
            this.penerimaId = penerimaId;
        }

        @Override
        protected String doInBackground(URL... params) {
            // The action is compared without regard to case. Any value other than hapus goes to
            // the block endpoint.
            if (action.equalsIgnoreCase("hapus")) {

                response = ApiClient.post(requestParams.toString(), session.getBaseUrl() + ApiClient.DELETE_CHAT_PATH);

            } else {
                response = ApiClient.post(requestParams.toString(), session.getBaseUrl() + ApiClient.BLOCK_PATH);
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a reply whose status is "1" counts as success.
            boolean done = false;
            try {
                // Succeeds only when the reply parses as JSON with status "1". A null reply, or
                // text that is not JSON, leaves done false.
                done = result != null && new JSONObject(result).getString("status").equalsIgnoreCase("1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (done) {
                if (action.equalsIgnoreCase("hapus")) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Pesan Dihapus, Silahkan tarik layar kebawah untuk memperbarui data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent("updatesaldo");
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Blokir berhasil, Silahkan tarik layar kebawah untuk memperbarui data", Toast.LENGTH_SHORT).show();
                    }
                }
                // On success the loading indicators are hidden even when no activity is attached.
                runHideLoading(ChatInboxFragment.this);
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                runHideLoading(ChatInboxFragment.this);
                Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            if (action.equalsIgnoreCase("hapus")) {
                // For example, user 5 deleting with recipient 9 gives 5 < 9, so the mode is "1".
                // User 12 with recipient 9 gives mode "2". Both send the current user's own id as
                // deleteId. The recipient id must be a number here, because parseInt throws on
                // anything else.
                int id = profile.getIduser();

                if (id < Integer.parseInt(penerimaId)) {
                    deleteId = String.valueOf(id);
                    deleteMode = "1";
                } else {
                    deleteMode = "2";
                    deleteId = String.valueOf(id);
                }
            }

            // The progress dialog gets its message before it is shown, and only while the activity
            // is alive.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getProgressDialog(ChatInboxFragment.this).setMessage("Loading... ");
                runShowLoading(ChatInboxFragment.this);
            }

            // Besides the common profile fields, the request carries the relation id, the delete
            // id and delete mode, a fixed page 0 and the current search keyword.
            requestParams = new JSONObject();
            try {
                requestParams.put("id", profile.getIduser());
                requestParams.put("longitude", profile.getLongitude());
                requestParams.put("latitude", profile.getLatitude());
                requestParams.put("dist", prefs.getSearchRadius());
                requestParams.put("token", prefs.getTokenPermission());
                requestParams.put("auth", profile.getToken());
                requestParams.put("relid", relId);
                requestParams.put("hapus", deleteId);
                requestParams.put("page", 0);
                requestParams.put("hapusberapa", deleteMode);
                requestParams.put("keyword", session.getString("kwsearchpesan"));
                requestParams.put("last_login", ApiClient.getCurrentDate());
                requestParams.put("email", profile.getEmail());
                requestParams.put("id_user", profile.getIduser());
                requestParams.put("last_login", ApiClient.getCurrentDate());

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

}
