package app.pending;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.DataObject;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.home.history.pending.PreviewCV;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.FriendListPreferences;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;
import api.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Acts as its own SwipyRefreshLayout listener; onRefresh receives the edge that was pulled and
 * picks a full reload or a next-page load from it.
 */
public class PendingCvFragment2 extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Created in initReceiver, registered with the application context in onResume and
     * unregistered in onPause, so it only starts reloads while the fragment is resumed.
     */
    private BroadcastReceiver receiver;
    /**
     * Set in onCreateView; initViews and the ads code in RefreshPendingTask look up views inside
     * it, so neither may run before inflation.
     */
    public View rootView = null;
    RecyclerView matchList;
    TextView noMatchText;
    LinearLayout contentContainer;
    LinearLayout loadingBar;
    LinearLayout loadingBottom;
    /**
     * Used as a set of penerima_id values: an id is stored as both key and value when its row is
     * added, and a row whose id already returns a non-empty string is skipped.
     */
    FriendListPreferences chatCache;


    /**
     * Opened once in initViews and kept for the fragment's lifetime; the null check there keeps
     * later initViews calls from opening it again.
     */
    TaarufDatabase sessionCache;
    UserPreferences prefs;
    /**
     * Starts as an empty ProfileJSON and is replaced by the session's profile in initViews; both
     * tasks reload it again when it is null or has no user id.
     */
    ProfileJSON profile = new ProfileJSON();
    SessionPreferences session;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * The list the adapter is built on; PendingAdapter keeps this same reference, so edits here
     * change what the RecyclerView shows after the next notify. After a successful load its last
     * entry is null, and that entry renders as the loading footer.
     */
    private List items = new ArrayList();
    /**
     * Only its size is read, and it is added to the items count when RefreshPendingTask derives
     * the page number.
     */
    private List backupItems = new ArrayList();
    /**
     * Set true in each task's onPreExecute and false at the start of its handleResponse; every
     * place that starts a FetchPendingTask checks it first.
     */
    private boolean loading=false;
    RecyclerView listView;
    private PendingAdapter adapter;
    SwipyRefreshLayout refreshLayout;
    LinearLayout emptyMessage;
    private AVLoadingIndicatorView loadingIndicator;

    private LinearLayoutManager layoutManager;

    private boolean initialized = false;
    public PendingCvFragment2() {
    }

    /**
     * The receiver does not start the task directly but posts to a main-looper Handler, so the
     * AsyncTask is created and executed on the main thread. The loading and activity checks run
     * when the posted Runnable runs, not when the broadcast arrives.
     */
    private void initReceiver() {
        this.receiver = new BroadcastReceiver() {
            private Handler handler = new Handler(Looper.getMainLooper());

            public void onReceive(Context context, Intent intent) {
                this.handler.post(new Runnable() {
                    public void run() {
                        if (!PendingCvFragment2.this.loading && PendingCvFragment2.this.getActivity() != null && !PendingCvFragment2.this.getActivity().isFinishing()) {
                            // The empty source string only marks the log line written in
                            // onPreExecute.
                            new PendingCvFragment2.FetchPendingTask("").execute(new URL[0]);
                        }

                    }
                });
            }
        };
    }

    /**
     * This also runs again from setUserVisibleHint. Each call replaces the preference helpers,
     * opens the TaarufDatabase on the first call only and reattaches the layout managers.
     */
    private void initViews() {
        // Kept in a field because the adapter's Glide calls and the ProgressDialog need a Context
        // after this method returns.
        context=getActivity();
        this.listView = (RecyclerView)this.rootView.findViewById(R.id.inboxlist);
        matchList = (RecyclerView) this.rootView.findViewById(R.id.match_list);
        this.listView.setNestedScrollingEnabled(false);
        // A GridLayoutManager with one span and HORIZONTAL orientation lays out matchList as a
        // single horizontally scrolling row.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        matchList.setLayoutManager(manager);
        noMatchText = (TextView) rootView.findViewById(R.id.no_match_txt);
        contentContainer = (LinearLayout)this.rootView.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout)this.rootView.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout)this.rootView.findViewById(R.id.loadingbottom);
        emptyMessage = (LinearLayout)rootView.findViewById(R.id.kosongpesan);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) this.rootView.findViewById(R.id.avi);

        chatCache=new FriendListPreferences(getActivity());
        prefs=new UserPreferences(getActivity());


        session = new SessionPreferences(this.getActivity());
        profile = session.getProfile();
        this.refreshLayout = (SwipyRefreshLayout)this.rootView.findViewById(R.id.swipe_container);
        this.refreshLayout.setOnRefreshListener(this);
        // With BOTH directions, a pull at the top leads to a full reload and a pull at the bottom
        // leads to a next-page load; see onRefresh.
        this.refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);

        // initViews can run again from setUserVisibleHint, and this guard keeps a second database
        // instance from being created and opened.
        if(sessionCache==null) {
            sessionCache=new TaarufDatabase(context);
            sessionCache.open();
        }

        if(getActivity()!=null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }
        // Hides the empty-state view so each re-init starts from a non-empty state; handleResponse
        // shows it again when a reply yields no rows.
        if(this.emptyMessage.getVisibility()== View.VISIBLE){
            this.emptyMessage.setVisibility(View.GONE);
        }
        // Orientation 1 is vertical, and false means items are not laid out in reverse.
        layoutManager = new LinearLayoutManager(this.getActivity(), 1, false);
        this.listView.setLayoutManager(layoutManager);

        this.listView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Starts a next-page load only when ApiClient reports a network connection. Otherwise it shows
     * a dialog that cannot be cancelled. Its retry button restarts HomeMainActivity and its exit
     * button sends the user to the launcher's home screen. When the activity is gone or finishing,
     * it starts HomeMainActivity without the dialog.
     */
    private void loadOrShowError() {
        if(ApiClient.isNetworkAvailable(getActivity(), true)){
            new RefreshPendingTask().execute(new URL[0]);
        }
        else{
            if(getActivity()!=null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.dialog_internet_description));

                builder.setPositiveButton("Coba Lagi",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                                startActivity(intent);
                            }
                        })

                        .setNegativeButton("Keluar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_HOME);
                                        // FLAG_ACTIVITY_NEW_TASK lets the home intent launch as
                                        // its own task instead of joining this app's task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                AlertDialog alert11 = builder.create();
                alert11.show();

            }else {
                startActivity(new Intent(getActivity(), HomeMainActivity.class));
            }
        }
    }

    /**
     * Hides the list container behind the loading bar during a full reload; RefreshPendingTask
     * does not call this and only toggles the refresh spinner, so the current list stays visible
     * while a page loads.
     */
    void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Reverses showLoading exactly; handleResponse calls it on each outcome, often more than once,
     * and repeated calls have no further effect.
     */
    void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

    }

    /**
     * The log text reports any direction other than TOP as "bottom", matching the branch below,
     * which treats every non-top pull as a request for the next page.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction){
        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at "
                + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

        if(direction == SwipyRefreshLayoutDirection.TOP){
            // A top pull while a load is running is ignored; the next completed response clears
            // loading.
            if(!loading && getActivity()!=null && !getActivity().isFinishing()){
                new PendingCvFragment2.FetchPendingTask("").execute(new URL[0]);
            }
        } else {
            // swipe to older
            loadOrShowError();
        }

    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that the fragment takes part in the host activity's options menu.
        this.setHasOptionsMenu(true);
    }

    /**
     * Setup the main layout and get references to required views
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.pending_cv_fragment, container, false);
        this.initViews();
        this.initReceiver();
        // A Handler made without a Looper binds to the calling thread's looper, which is the main
        // thread in onCreateView.
        Handler handler = new Handler();

        // Only a fragment that is currently visible fetches at creation; pages that are not
        // visible wait until setUserVisibleHint reports them as visible.
        if(this.getUserVisibleHint()) {
            // A zero delay still defers the task until after onCreateView has returned, so
            // showLoading changes views that are already attached.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!PendingCvFragment2.this.loading && PendingCvFragment2.this.getActivity()!=null && !PendingCvFragment2.this.getActivity().isFinishing()) {
                        // The "b" source tag only appears in the log and does not change the
                        // request.
                        new PendingCvFragment2.FetchPendingTask("b").execute(new URL[0]);
                    }

                }
            }, 0L);
        }

        return this.rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onPause() {
        super.onPause();
        if(this.receiver != null) {
            // Mirrors the registration in onResume on the application context; the receiver is
            // created in onCreateView, so it is non-null by the time the first pause happens.
            AppController.getInstance().unregisterReceiver(this.receiver);
        }

    }

    public void onResume() {
        super.onResume();
        if(this.session!=null){
            // Another screen can set "reloadpending" to "ok" to ask for a reload on return.
            // handleResponse resets it to "", so one flag value causes at most one reload.
            if(this.session.getString("reloadpending").equalsIgnoreCase("ok")) {
                if(!PendingCvFragment2.this.loading && PendingCvFragment2.this.getActivity()!=null && !PendingCvFragment2.this.getActivity().isFinishing()) {
                    new PendingCvFragment2.FetchPendingTask("").execute(new URL[0]);
                }
            }

        }

        // Registered on each resume under the "carikw0" action; any broadcast with that action
        // starts a full reload through the receiver.
        AppController.getInstance().registerReceiver(this.receiver, new IntentFilter("carikw0"));
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed ensures onCreateView has already inflated rootView, because this callback can
        // arrive before the view exists. Views are re-initialised before the fetch so listeners
        // and layout managers are set on the current views.
        if(isVisibleToUser && this.isResumed() && !this.loading && this.getActivity()!=null && !this.getActivity().isFinishing()) {
            this.initViews();
            new PendingCvFragment2.FetchPendingTask("a").execute(new URL[0]);
        }

    }

    /**
     * Full reload: it always requests page 0, and a reply with rows replaces the whole list,
     * followed by a null footer.
     */
    public class FetchPendingTask extends AsyncTask {
        String response;
        String source=null;
        String pendingValue=null;
        JSONObject requestJson;
        /**
         * Filled with a single "data" field in onPreExecute. If onPreExecute returns early because
         * the activity is gone or the profile is null, the body stays {} and is still posted.
         */
        JSONObject body = new JSONObject();
        public FetchPendingTask(String src) {
            source=src;
        }

        protected String fetch(URL... urls) {
            // Runs on the background thread. The decryption key is the same
            // religion-status-plus-constant string that onPreExecute used for encryption, and a
            // null result is handled in handleResponse.
            response = ApiClient.decrypt(prefs.getReligionStatus() + "id.app.taarufnikah", ApiClient.post(body.toString(), PendingCvFragment2.this.session.getBaseUrl() + ApiClient.HISTORY_CV_RECEIVED_PATH));
            PendingCvFragment2.this.session.getString("reloadsalingsuka").equalsIgnoreCase("");
            return response;
        }


        /**
         * Runs on the main thread with the decrypted reply. A status of "1" fills the list from
         * the "res" array. Any other status shows a session-expired toast. A reply without
         * "status" shows a not-found toast. Every branch ends with the loading view hidden.
         */
        protected void handleResponse(String result) {
            String resp = result;
            String success = "";
            // A local list that shadows the items field; rows are collected here and copied into
            // the field only once the whole array has parsed.
            List items = new ArrayList();

            // Cleared before parsing, so a JSONException below still leaves the fragment able to
            // start the next load.
            PendingCvFragment2.this.loading=false;
            PendingCvFragment2.this.session.setString("reloadpending", "");
            // A plain substring check filters out null and non-JSON replies before JSONObject is
            // asked to parse them.
            if(resp != null && resp.contains("status")) {
                try {
                    JSONObject json = new JSONObject(result);
                    success = json.getString("status");
                    if(success.equalsIgnoreCase("1")){
                        items.clear();
                        resp = json.getString("res");
                        // "res" is read as a string and parsed again, so the server may send it
                        // either as an array or as a string holding an array.
                        JSONArray e = new JSONArray(resp);

                        // Cleared so every person in a fresh reply can appear. The cache then
                        // drops repeated penerima_id values within the reply; for example, rows
                        // with ids 5, 7 and 5 give two list entries.
                        PendingCvFragment2.this.chatCache.clearAll();
                        for(int i = 0; i < e.length(); ++i) {
                            if(PendingCvFragment2.this.chatCache.getString(e.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                PendingCvFragment2.this.chatCache.setString(e.getJSONObject(i).getString("penerima_id"), e.getJSONObject(i).getString("penerima_id"));
                                DataObject wa;
                                // A pesan that is empty or holds the literal text "null" is
                                // replaced by a fixed call-to-chat text; all other fields are
                                // passed through unchanged in both branches.
                                if(!e.getJSONObject(i).getString("pesan").equalsIgnoreCase("") && !e.getJSONObject(i).getString("pesan").equalsIgnoreCase("null")) {
                                    wa = new DataObject(ApiClient.formatText(e.getJSONObject(i).getString("nama")), ApiClient.formatText(e.getJSONObject(i).getString("pesan")), e.getJSONObject(i).getString("foto1"), e.getJSONObject(i).getString("jeniskelamin"), e.getJSONObject(i).getString("tanggallahir"), e.getJSONObject(i).getString("umur"), "0", e.getJSONObject(i).getString("waktu"), e.getJSONObject(i).getString("is_verified"), e.getJSONObject(i).getString("relid"), e.getJSONObject(i).getString("penerimaregid"), e.getJSONObject(i).getString("penerima_id"), e.getJSONObject(i).getString("read1"), e.getJSONObject(i).getString("read2"), e.getJSONObject(i).getString("kota"), e.getJSONObject(i).getString("pekerjaan"), e.getJSONObject(i).getString("fireid"), e.getJSONObject(i).getString("request1"), e.getJSONObject(i).getString("request2"), e.getJSONObject(i).getString("is_blur"), e.getJSONObject(i).getString("jawaban"));
                                    items.add(wa);
                                } else {
                                    wa = new DataObject( ApiClient.formatText(e.getJSONObject(i).getString("nama")), "Klik untuk memulai chat", e.getJSONObject(i).getString("foto1"), e.getJSONObject(i).getString("jeniskelamin"), e.getJSONObject(i).getString("tanggallahir"), e.getJSONObject(i).getString("umur"), "0", e.getJSONObject(i).getString("waktu"), e.getJSONObject(i).getString("is_verified"), e.getJSONObject(i).getString("relid"), e.getJSONObject(i).getString("penerimaregid"), e.getJSONObject(i).getString("penerima_id"), e.getJSONObject(i).getString("read1"), e.getJSONObject(i).getString("read2"), e.getJSONObject(i).getString("kota"), e.getJSONObject(i).getString("pekerjaan"), e.getJSONObject(i).getString("fireid"), e.getJSONObject(i).getString("request1"), e.getJSONObject(i).getString("request2"), e.getJSONObject(i).getString("is_blur"), e.getJSONObject(i).getString("jawaban"));
                                    items.add(wa);
                                }
                            }
                        }


                        PendingCvFragment2.this.listView.scrollToPosition(0);

                        if(items.size() > 0) {
                            // Drops the current row views before the replacement adapter is set,
                            // so old rows do not linger while the new list is laid out.
                            PendingCvFragment2.this.listView.removeAllViews();
                            if (PendingCvFragment2.this.adapter != null){
                                PendingCvFragment2.this.adapter.notifyDataSetChanged();

                            }
                            PendingCvFragment2.this.items.clear();
                            // The null sentinel makes the adapter render a progress footer at the
                            // end; for example, three parsed rows give a field list of four
                            // entries whose last entry is null.
                            items.add((Object) null);
                            PendingCvFragment2.this.items.addAll(items);
                            PendingCvFragment2.this.emptyMessage.setVisibility(View.GONE);
                            PendingCvFragment2.this.listView.setVisibility(View.VISIBLE);
                            // A new adapter is built on every successful load, even though it
                            // wraps the same items list object.
                            PendingCvFragment2.this.adapter = new PendingCvFragment2.PendingAdapter(PendingCvFragment2.this.getActivity(), PendingCvFragment2.this.items);
                            PendingCvFragment2.this.listView.setAdapter(PendingCvFragment2.this.adapter);
                            PendingCvFragment2.this.adapter.notifyDataSetChanged();

                            if ((getActivity()!=null && !getActivity().isFinishing())) {
                                PendingCvFragment2.this.hideLoading();
                            }
                        }else {
                            // Hides the list for an empty reply; the check after the try block
                            // then shows the empty-state view.
                            if(emptyMessage.getVisibility()==View.GONE) {
                                listView.setVisibility(View.GONE);
                            }
                            if (getActivity()!=null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }

                    }else{
                        if(items.size() > 0) {
                            PendingCvFragment2.this.listView.removeAllViews();
                            PendingCvFragment2.this.items.clear();
                            PendingCvFragment2.this.items.addAll(items);
                            PendingCvFragment2.this.adapter = new PendingCvFragment2.PendingAdapter(PendingCvFragment2.this.getActivity(), PendingCvFragment2.this.items);
                            PendingCvFragment2.this.listView.setAdapter(PendingCvFragment2.this.adapter);
                            PendingCvFragment2.this.adapter.notifyDataSetChanged();
                            if ((getActivity()!=null && !getActivity().isFinishing())) {
                                PendingCvFragment2.this.hideLoading();
                            }
                        }else{
                            if ((getActivity()!=null && !getActivity().isFinishing())) {
                                PendingCvFragment2.this.hideLoading();
                            }
                        }
                        // Any status other than "1" is reported to the user as an expired session
                        // with code 103.
                        if(getActivity()!=null) {
                            Toast.makeText(PendingCvFragment2.this.getActivity(), "Maaf sesi anda telah habis, silahkan login kembali. code 103", Toast.LENGTH_SHORT).show();
                        }
                        if ((getActivity()!=null && !getActivity().isFinishing())) {
                            PendingCvFragment2.this.hideLoading();
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    if ((getActivity()!=null && !getActivity().isFinishing())) {
                        PendingCvFragment2.this.hideLoading();
                    }
                }
                // When the parse added no rows, the empty-state view replaces the list; a
                // successful reply with rows always has the footer entry, so it never reaches this
                // branch.
                if(items.size() == 0 && emptyMessage.getVisibility() ==View.GONE) {
                    emptyMessage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                // Reached when the reply is null or contains no "status" text, for example when
                // the post or the decryption failed.
                if(items.size() > 0) {
                    PendingCvFragment2.this.listView.removeAllViews();
                    PendingCvFragment2.this.items.clear();
                    PendingCvFragment2.this.items.addAll(items);
                    PendingCvFragment2.this.adapter = new PendingCvFragment2.PendingAdapter(PendingCvFragment2.this.getActivity(), PendingCvFragment2.this.items);
                    PendingCvFragment2.this.listView.setAdapter(PendingCvFragment2.this.adapter);
                    PendingCvFragment2.this.adapter.notifyDataSetChanged();
                    if ((getActivity()!=null && !getActivity().isFinishing())) {
                        PendingCvFragment2.this.hideLoading();
                    }
                }else{
                    if ((getActivity()!=null && !getActivity().isFinishing())) {
                        PendingCvFragment2.this.hideLoading();
                    }
                }
                if(getActivity()!=null) {
                    Toast.makeText(PendingCvFragment2.this.getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
                if ((getActivity()!=null && !getActivity().isFinishing())) {
                    PendingCvFragment2.this.hideLoading();
                }
            }

        }



        /**
         * Runs on the main thread before doInBackground. It shows the loading view, re-creates any
         * missing preference helpers, marks loading, then builds and encrypts the request that
         * fetch will post.
         */
        protected void onPreExecute() {
            LogUtils.logWarning("DATA2", "START " + source);

            if (PendingCvFragment2.this.getActivity() != null && !PendingCvFragment2.this.getActivity().isFinishing()) {
                PendingCvFragment2.this.showLoading();
                if (PendingCvFragment2.this.session == null) {
                    PendingCvFragment2.this.session = new SessionPreferences(PendingCvFragment2.this.getActivity());
                }
                if (PendingCvFragment2.this.prefs == null) {
                    PendingCvFragment2.this.prefs = new UserPreferences(PendingCvFragment2.this.getActivity());
                }
                // Re-reads the stored profile when it is missing or has no user id, for example
                // when the task starts before initViews has run.
                if (PendingCvFragment2.this.profile == null || PendingCvFragment2.this.profile.getIduser() == null) {
                    PendingCvFragment2.this.profile = PendingCvFragment2.this.session.getProfile();
                }
                PendingCvFragment2.this.loading = true;
                // loading is already true at this point, so even with no profile the response
                // handler still runs and clears it.
                if(PendingCvFragment2.this.profile==null){
                    return;
                }
                // Counts full reloads in the "previewchat" preference; each run of this task adds
                // one.
                PendingCvFragment2.this.prefs.setInt("previewchat", PendingCvFragment2.this.prefs.getIntByKey("previewchat") + 1);
                this.requestJson = new JSONObject();

                try {
                    // Sends 0 as the id when the profile has no user id, while id_user below is
                    // sent unchanged.
                    this.requestJson.put("id", PendingCvFragment2.this.profile.getIduser() == null ? 0 : PendingCvFragment2.this.profile.getIduser());
                    this.requestJson.put("longitude", PendingCvFragment2.this.profile.getLongitude());
                    this.requestJson.put("latitude", PendingCvFragment2.this.profile.getLatitude());
                    this.requestJson.put("dist", PendingCvFragment2.this.prefs.getSearchRadius());
                    this.requestJson.put("token", PendingCvFragment2.this.prefs.getTokenPermission());
                    this.requestJson.put("auth", PendingCvFragment2.this.profile.getToken());
                    this.requestJson.put("last_login", ApiClient.getCurrentDate());
                    this.requestJson.put("page", 0);
                    this.requestJson.put("email", PendingCvFragment2.this.profile.getEmail());
                    this.requestJson.put("keyword", PendingCvFragment2.this.session.getString("kwsearch"));
                    this.requestJson.put("id_user", PendingCvFragment2.this.profile.getIduser());

                    // The request JSON is encrypted as one string, and the server receives it
                    // wrapped as {"data": ciphertext}.
                    String encryptedData = ApiClient.encrypt(PendingCvFragment2.this.prefs.getReligionStatus() + "id.app.taarufnikah", this.requestJson.toString());
                    this.body.put("data", encryptedData);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

            }
        }

        /**
         * AsyncTask is used with raw types, so the result arrives as Object and is cast back to
         * the String that fetch returned.
         */
        protected void onPostExecute(Object result) {
            this.handleResponse((String)result);
        }

        /**
         * Runs off the main thread; it only performs the network post and decryption, and all view
         * work waits for onPostExecute.
         */
        protected Object doInBackground(Object[] urls) {
            return this.fetch((URL[])urls);
        }
    }

    /**
     * Next-page load started by a bottom pull. The page number comes from the current list size, a
     * reply for page 0 replaces the list, and any later page is appended. Only the refresh spinner
     * is toggled, so the current rows stay on screen.
     */
    private class RefreshPendingTask extends AsyncTask {
        /**
         * Set in onPreExecute to (items + backupItems) / 10. With 10 rows plus a footer, the
         * footer is removed first, so 10 / 10 gives page 1. With 3 rows plus a footer, the size is
         * 4, which is not above 4, so the footer stays and 4 / 10 gives page 0.
         */
        int page = 0;
        String response;
        JSONObject requestJson;
        JSONObject body = new JSONObject();

        private RefreshPendingTask() {
        }

        protected String fetch(URL... urls) {
            this.response = ApiClient.decrypt(PendingCvFragment2.this.prefs.getReligionStatus() + "id.app.taarufnikah", ApiClient.post(this.body.toString(), PendingCvFragment2.this.session.getBaseUrl() + ApiClient.HISTORY_CV_RECEIVED_PATH));
            return this.response;
        }

        protected void handleResponse(String result) {
            // Same status handling as the full reload, except that a page above 0 keeps the
            // existing rows and chatCache. Every outcome stops the refresh spinner, and a failed
            // reply shows the not-found toast.
            super.onPostExecute(result);
            String resp = result;
            String success = "";
            // Cleared before parsing so a parse error cannot leave the fragment stuck in the
            // loading state.
            PendingCvFragment2.this.loading = false;
            List items = new ArrayList();

            if(resp != null && resp.contains("status")) {
                try {
                    JSONObject json = new JSONObject(result);
                    success = json.getString("status");
                    if(success.equalsIgnoreCase("1")){
                        items.clear();
                        resp = json.getString("res");
                        JSONArray e = new JSONArray(resp);

                        // Unlike the full reload, chatCache is cleared here only for page 0, whose
                        // reply replaces the list. Otherwise any penerima_id already listed on an
                        // earlier page is skipped, so pages never repeat a person.
                        if(page == 0) {
                            PendingCvFragment2.this.chatCache.clearAll();
                        }
                        for(int i = 0; i < e.length(); ++i) {
                            if(PendingCvFragment2.this.chatCache.getString(e.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                PendingCvFragment2.this.chatCache.setString(e.getJSONObject(i).getString("penerima_id"), e.getJSONObject(i).getString("penerima_id"));
                                DataObject wa;
                                if(!e.getJSONObject(i).getString("pesan").equalsIgnoreCase("") && !e.getJSONObject(i).getString("pesan").equalsIgnoreCase("null")) {
                                    wa = new DataObject(ApiClient.formatText(e.getJSONObject(i).getString("nama")), ApiClient.formatText(e.getJSONObject(i).getString("pesan")), e.getJSONObject(i).getString("foto1"), e.getJSONObject(i).getString("jeniskelamin"), e.getJSONObject(i).getString("tanggallahir"), e.getJSONObject(i).getString("umur"), "0", e.getJSONObject(i).getString("waktu"), e.getJSONObject(i).getString("is_verified"), e.getJSONObject(i).getString("relid"), e.getJSONObject(i).getString("penerimaregid"), e.getJSONObject(i).getString("penerima_id"), e.getJSONObject(i).getString("read1"), e.getJSONObject(i).getString("read2"), e.getJSONObject(i).getString("kota"), e.getJSONObject(i).getString("pekerjaan"), e.getJSONObject(i).getString("fireid"), e.getJSONObject(i).getString("request1"), e.getJSONObject(i).getString("request2"), e.getJSONObject(i).getString("is_blur"), e.getJSONObject(i).getString("jawaban"));
                                    items.add(wa);
                                } else {
                                    wa = new DataObject( ApiClient.formatText(e.getJSONObject(i).getString("nama")), "Klik untuk memulai chat", e.getJSONObject(i).getString("foto1"), e.getJSONObject(i).getString("jeniskelamin"), e.getJSONObject(i).getString("tanggallahir"), e.getJSONObject(i).getString("umur"), "0", e.getJSONObject(i).getString("waktu"), e.getJSONObject(i).getString("is_verified"), e.getJSONObject(i).getString("relid"), e.getJSONObject(i).getString("penerimaregid"), e.getJSONObject(i).getString("penerima_id"), e.getJSONObject(i).getString("read1"), e.getJSONObject(i).getString("read2"), e.getJSONObject(i).getString("kota"), e.getJSONObject(i).getString("pekerjaan"), e.getJSONObject(i).getString("fireid"), e.getJSONObject(i).getString("request1"), e.getJSONObject(i).getString("request2"), e.getJSONObject(i).getString("is_blur"), e.getJSONObject(i).getString("jawaban"));
                                    items.add(wa);
                                }
                            }
                        }
                        if(items.size() > 0) {

                            // Notifies the adapter currently shown and scrolls it to its last
                            // entry when it has more than two entries; the adapter is replaced a
                            // few lines below.
                            if (PendingCvFragment2.this.adapter != null){
                                PendingCvFragment2.this.adapter.notifyDataSetChanged();
                                if(adapter.getItemCount()>2) {
                                    listView.scrollToPosition(adapter.getItemCount() - 1);
                                }

                            }

                            // For page 0 the reply replaces the list. For a later page the new
                            // rows follow the old ones, whose footer onPreExecute has already
                            // removed, so the list again ends with a single null footer.
                            if(page == 0) {
                                PendingCvFragment2.this.items.clear();
                            }

                            // The footer is added only when the page produced rows; an empty page
                            // leaves the list as onPreExecute left it.
                            items.add((Object)null);
                            PendingCvFragment2.this.items.addAll(items);
                            PendingCvFragment2.this.adapter = new PendingCvFragment2.PendingAdapter(PendingCvFragment2.this.getActivity(), PendingCvFragment2.this.items);

                            PendingCvFragment2.this.listView.setAdapter(PendingCvFragment2.this.adapter);
                            PendingCvFragment2.this.adapter.notifyDataSetChanged();

                            if ((getActivity()!=null && !getActivity().isFinishing())) {
                                PendingCvFragment2.this.refreshLayout.setRefreshing(false);

                            }


                        }else {
                            if ((getActivity()!=null && !getActivity().isFinishing())) {
                                PendingCvFragment2.this.refreshLayout.setRefreshing(false);
                            }

                        }
                    }else{
                        if ((getActivity()!=null && !getActivity().isFinishing())) {
                            PendingCvFragment2.this.refreshLayout.setRefreshing(false);

                            Toast.makeText(PendingCvFragment2.this.getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    if ((getActivity()!=null && !getActivity().isFinishing())) {
                        PendingCvFragment2.this.refreshLayout.setRefreshing(false);

                        Toast.makeText(PendingCvFragment2.this.getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if ((getActivity()!=null && !getActivity().isFinishing())) {
                    PendingCvFragment2.this.refreshLayout.setRefreshing(false);

                    Toast.makeText(PendingCvFragment2.this.getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }



            }

            // Runs after every response, whatever its outcome. A banner is shown only when "ikl"
            // is "1", the profile's verification value equals 0 and "sudahdiklik" is below 2;
            // "fbads" equal to "1" selects the Facebook banner helper and any other value selects
            // the AdMob helper.
            if(PendingCvFragment2.this.prefs.getString("ikl").equalsIgnoreCase("1") && PendingCvFragment2.this.profile.getIsVerified() != null && PendingCvFragment2.this.profile.getIsVerified().equals(0) && PendingCvFragment2.this.prefs.getIntByKey("sudahdiklik") < 2) {
                LinearLayout adsContainer = (LinearLayout)PendingCvFragment2.this.rootView.findViewById(R.id.adscontainer);
                if(PendingCvFragment2.this.prefs.getString("fbads").equalsIgnoreCase("1")) {
                    ApiClient.showFacebookBanner(adsContainer, PendingCvFragment2.this.getActivity());
                } else {
                    ApiClient.showAdMobBanner(adsContainer, PendingCvFragment2.this.getActivity());
                }
            }

        }

        /**
         * Runs on the main thread. It starts the spinner, removes the trailing footer, refreshes
         * session and profile, and builds the encrypted request with the page number derived from
         * the list size.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            if ((getActivity()!=null && !getActivity().isFinishing())) {
                PendingCvFragment2.this.refreshLayout.setRefreshing(true);
            }
            // Removes the footer only when more than four entries exist, so the size used for the
            // page number counts real rows; for example, 10 rows plus a footer become 10.
            if(PendingCvFragment2.this.items.size() > 4 && PendingCvFragment2.this.items.get(PendingCvFragment2.this.items.size() - 1) == null) {
                PendingCvFragment2.this.items.remove(PendingCvFragment2.this.items.size() - 1);
            }

            // A new SessionPreferences is created on every run, replacing the one made in
            // initViews.
            PendingCvFragment2.this.session = new SessionPreferences(PendingCvFragment2.this.getActivity());
            if (PendingCvFragment2.this.profile == null || PendingCvFragment2.this.profile.getIduser() == null) {
                PendingCvFragment2.this.profile = PendingCvFragment2.this.session.getProfile();
            }


            PendingCvFragment2.this.loading = true;


            this.requestJson = new JSONObject();

            try {
                this.requestJson.put("id", PendingCvFragment2.this.profile.getIduser());
                this.requestJson.put("email", PendingCvFragment2.this.profile.getEmail());
                this.requestJson.put("keyword", PendingCvFragment2.this.session.getString("kwsearch"));
                this.requestJson.put("id_user", PendingCvFragment2.this.profile.getIduser());
                this.requestJson.put("longitude", PendingCvFragment2.this.profile.getLongitude());
                this.requestJson.put("latitude", PendingCvFragment2.this.profile.getLatitude());
                this.requestJson.put("dist", PendingCvFragment2.this.prefs.getSearchRadius());
                this.requestJson.put("token", PendingCvFragment2.this.prefs.getTokenPermission());
                this.requestJson.put("auth", PendingCvFragment2.this.profile.getToken());
                this.requestJson.put("last_login", ApiClient.getCurrentDate());
                // Integer division gives whole pages of ten; for example, 25 entries give page 2.
                int sizeitem = (PendingCvFragment2.this.items.size() + PendingCvFragment2.this.backupItems.size()) / 10;
                this.page = sizeitem;
                if(sizeitem >= 0) {
                    this.requestJson.put("page", this.page);
                } else {
                    this.requestJson.put("page", 0);
                }
                // Uses the same key as fetch's decryption, so the religion status must not change
                // between these two calls.
                String encryptedData = ApiClient.encrypt(PendingCvFragment2.this.prefs.getReligionStatus() + "id.app.taarufnikah", this.requestJson.toString());
                this.body.put("data", encryptedData);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }

        protected void onPostExecute(Object result) {
            this.handleResponse((String)result);
        }

        protected Object doInBackground(Object[] urls) {
            return this.fetch((URL[])urls);
        }
    }

    /**
     * Renders two view types from one list: a DataObject entry is a person row, and a null entry
     * is the progress footer.
     */
    private class PendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List items;

        /**
         * The list is stored by reference, not copied, so it stays in step with the fragment's
         * items field; the context argument is not kept.
         */
        public PendingAdapter(Context context, List items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;

            // View type 0 inflates the person row layout; any other type inflates the progress
            // footer layout.
            if (viewType == 0) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pending, parent, false);
                return new PendingAdapter.ItemViewHolder(v);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                return new PendingAdapter.ProgressViewHolder(v);
            }

        }

        @Override
        public int getItemCount() {
            return this.items == null?0:this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // a null entry is the loading footer
            return this.items.get(position) == null?1:0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast runs before the switch; for the footer, data is null, and only case 0 reads
            // it.
            final DataObject data = (DataObject)this.items.get(position);
            switch(getItemViewType(position)) {
                case 0:
                    final PendingCvFragment2.PendingAdapter.ItemViewHolder itemHolder = (PendingCvFragment2.PendingAdapter.ItemViewHolder)holder;
                    int isread;
                    // Chooses request1 when the user's own id is below penerima_id and request2
                    // otherwise. If the chosen flag is "1" the result is 0, otherwise is_blur is
                    // parsed as an integer. For example, own id 12 with penerima_id "40" uses
                    // request1; a request1 of "0" and an is_blur of "1" give 1.
                    if(PendingCvFragment2.this.profile.getIduser() < Integer.parseInt(data.penerima_id)) {
                        isread = Integer.parseInt(data.request1.equals("1") ? "0" : data.is_blur);
                    } else {
                        isread = Integer.parseInt(data.request2.equals("1") ? "0" : data.is_blur);
                    }
                    // A final copy so the click listeners below can capture the value; it becomes
                    // the isblur query value in the image URL and is stored under "is_blur".
                    final int isread1 = isread;

                    itemHolder.nameView.setText(data.pengirim);
                    // The server sends missing text as the literal "null", so both an empty string
                    // and "null" show as "-".
                    itemHolder.cityView.setText(!data.kota.isEmpty() && !data.kota.equalsIgnoreCase("null") ? data.kota : "-");
                    itemHolder.jobView.setText(!data.pekerjaan.isEmpty() && !data.pekerjaan.equalsIgnoreCase("null") ? data.pekerjaan : "-");
                    itemHolder.ageView.setText(data.umur + " Tahun");


                    // No image request is made when imgurl is empty. Otherwise the isblur value is
                    // appended with "&", and the placeholder depends on jeniskelamin being
                    // "perempuan"; both cases use the same error icon.
                    if(!data.imgurl.equalsIgnoreCase("")) {
                        if(data.jeniskelamin.equalsIgnoreCase("perempuan")) {
                            Glide.with(PendingCvFragment2.this.context).load(data.imgurl+"&isblur="+isread1).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.placegirl).error(R.drawable.ic_user)).into(itemHolder.photoView);
                        } else {
                            Glide.with(PendingCvFragment2.this.context).load(data.imgurl+"&isblur="+isread1).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.palceboy).error(R.drawable.ic_user)).into(itemHolder.photoView);
                        }
                    }
                    // A photo tap stores the person's id under "pid" and "20" under "asalprofile"
                    // before opening ViewProfile; rows whose penerima_id is "0" do nothing on a
                    // photo tap.
                    itemHolder.photoView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if(!data.penerima_id.equalsIgnoreCase("0")) {
                                PendingCvFragment2.this.session.setString("pid", data.penerima_id);
                                PendingCvFragment2.this.session.setString("asalprofile", "20");
                                Intent startChatIntent = new Intent(PendingCvFragment2.this.getActivity(), ViewProfile.class);
                                PendingCvFragment2.this.startActivity(startChatIntent);
                            }
                        }
                    });



                    // A row tap writes the row's fields into session keys before starting
                    // PreviewCV, and stores the same blurred image URL shown in the list. A row
                    // whose penerima_id is "0" shows a dialog with its name and message instead,
                    // and both of its buttons only close it.
                    itemHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if(!data.penerima_id.equalsIgnoreCase("0")) {
                                PendingCvFragment2.this.session.setString("nama_penerima", data.pengirim);
                                PendingCvFragment2.this.session.setString("nama_plat", data.pesan);
                                PendingCvFragment2.this.session.setString("penerimaregid", data.penerimaregid);
                                PendingCvFragment2.this.session.setString("penerima_id", data.penerima_id);
                                PendingCvFragment2.this.session.setString("ppfoto1", data.imgurl+"&isblur="+isread1);
                                PendingCvFragment2.this.session.setString("relid", data.relid);
                                PendingCvFragment2.this.session.setString("p_umur", data.umur);
                                PendingCvFragment2.this.session.setString("p_pekerjaan", data.pekerjaan);
                                PendingCvFragment2.this.session.setString("p_kota", data.kota);
                                PendingCvFragment2.this.session.setString("fireid", data.fireid);
                                PendingCvFragment2.this.session.setString("is_verified", data.is_verified);
                                PendingCvFragment2.this.session.setString("jawabanjson",data.jawaban);
                                PendingCvFragment2.this.session.setString("previeworigin","0");
                                PendingCvFragment2.this.session.setString("is_blur",String.valueOf(isread1));
                                Intent startChatIntent = new Intent(PendingCvFragment2.this.getActivity(), PreviewCV.class);
                                PendingCvFragment2.this.startActivity(startChatIntent);
                            } else if((getActivity()!=null && !getActivity().isFinishing())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PendingCvFragment2.this.getActivity());
                                builder.setCancelable(true);
                                builder.setTitle(data.pengirim);
                                builder.setMessage(data.pesan);
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton("batal", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            } else {
                                // Used when the row has id "0" but the activity is missing or
                                // finishing, so no dialog can be shown.
                                Intent intent = new Intent(PendingCvFragment2.this.getActivity(), HomeMainActivity.class);
                                PendingCvFragment2.this.startActivity(intent);
                            }

                        }
                    });
                    break;
                case 1:
                    this.bindProgress((PendingCvFragment2.PendingAdapter.ProgressViewHolder)holder, position);
            }

        }

        /**
         * Footer rows show a fixed progress layout, so nothing is bound here.
         */
        private void bindProgress(PendingCvFragment2.PendingAdapter.ProgressViewHolder holder, int position) {

        }

        /**
         * Caches the view lookups of one person row so each bind only sets text, images and
         * listeners.
         */
        protected class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView ageView;
            TextView jobView;
            TextView cityView;
            public ImageView photoView;
            public LinearLayout parentLayout;
            public LinearLayout blockButton;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView)itemView.findViewById(R.id.tvTaarufName);
                this.ageView = (TextView)itemView.findViewById(R.id.tvTaarufAge);
                this.jobView = (TextView)itemView.findViewById(R.id.tvTaarufJob);
                this.cityView = (TextView)itemView.findViewById(R.id.tvTaarufCity);
                this.photoView = (ImageView)itemView.findViewById(R.id.img_profile);
                this.parentLayout = (LinearLayout)itemView.findViewById(R.id.lyt_parent);
                this.blockButton = (LinearLayout)itemView.findViewById(R.id.btnBlock);
            }
        }

        /**
         * The footer holder needs no view references because bindProgress changes nothing.
         */
        private class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
