/*
 * Shows the CVs the current user has sent that are still waiting for the recipient to accept or
 * reject them, in a vertical list with pull-to-refresh at both ends. LoadPendingTask reloads page
 * 0 and replaces the list. It runs when the view is created while visible, when the fragment
 * becomes visible, on resume when the session flag "reloadpending" is "ok", on the "carikw1"
 * broadcast and on a top pull. LoadMoreTask runs on a bottom pull after a network check and
 * appends the next page. Both tasks build an encrypted JSON request on the main thread, post it in
 * the background, decrypt the reply and parse rows into DataObjects deduplicated by penerima_id.
 * The parsed rows end with a null progress entry and go into a new PendingAdapter over the shared
 * items list, with the loading flag marking that a request is running.
 */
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

import api.ApiClient;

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
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.FriendListPreferences;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/**
 * Implements the SwipyRefreshLayout listener so pulls from either end of swipeRefresh arrive in
 * onRefresh, which decides between a full reload and loading the next page.
 */
public class PendingCvFragment3 extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Set by onCreateView; initViews and the banner lookup in LoadMoreTask read views from it, so
     * initViews must not run before inflation.
     */
    public View rootView = null;
    /**
     * Opened only once; the null check keeps the second initViews call from setUserVisibleHint
     * from creating and opening another instance.
     */
    TaarufDatabase cvHelper;
    SwipyRefreshLayout swipeRefresh;
    private AVLoadingIndicatorView loadingIndicator;
    RecyclerView inboxList, matchList;
    SessionPreferences session;
    private ProgressDialog progressDialog;
    TextView headerText, emptyText;
    UserPreferences prefs;
    LinearLayout contentContainer;
    LinearLayout emptyLayout;
    ProfileJSON profile = new ProfileJSON();
    LinearLayout loadingBar, loadingBottom;
    private PendingAdapter adapter;
    /**
     * Backing list handed to PendingAdapter by reference, so changes here are what the adapter
     * shows. It holds DataObject rows and, after a successful load, one trailing null that the
     * adapter renders as the progress row.
     */
    private List items = new ArrayList();
    /**
     * Its size is added to items.size() when LoadMoreTask works out which page to request.
     */
    private List pendingItems = new ArrayList();
    /**
     * Set to true in both tasks' onPreExecute and back to false in onPostExecute; every place that
     * starts a LoadPendingTask checks it first, so a full reload does not start while another
     * request is in flight.
     */
    private boolean loading = false;
    private boolean hasLoaded = false;
    private BroadcastReceiver refreshReceiver;
    /**
     * Key-value store keyed by recipient id (penerima_id), used to skip a recipient that has
     * already been added; a full reload clears it and loading more pages does not.
     */
    FriendListPreferences pendingStore;
    private LinearLayoutManager layoutManager;
    private Context context;

    /**
     * Full-screen loading state, used only by LoadPendingTask: the content is hidden and both the
     * indicator and the swipe spinner show. LoadMoreTask only toggles the swipe spinner so the
     * list stays visible while appending.
     */
    void showLoading(){
        loadingBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
    }
    /**
     * Reverse of showLoading; it only sets visibilities and the spinner state, so the repeated
     * calls in some onPostExecute paths leave the same result.
     */
    void hideLoading(){
        loadingBar.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        LogUtils.logInfo("HomeMainActivity","Refresh triggered at " + (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        // A top pull restarts from page 0 with a new LoadPendingTask, guarded by the loading flag
        // and a live activity; a bottom pull goes through the network check to LoadMoreTask for
        // the next page.
        if(direction==com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP) {
            if(!loading && getActivity() != null && !getActivity().isFinishing()){
                new LoadPendingTask("").execute();
            }

        }else {
            checkNetworkAndLoad();
        }
    }

    /**
     * Binds views, preference helpers and layout managers. Besides onCreateView it is also called
     * from setUserVisibleHint, so everything here is rebuilt on each call except cvHelper.
     */
    private void initViews(){
        context=getActivity();
        inboxList = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        headerText=(TextView)rootView.findViewById(R.id.info_header);
        matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
        inboxList.setNestedScrollingEnabled(false);
        // A one-column grid turned horizontal lays matchList out as a single row that scrolls
        // sideways.
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(context, 1);

        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        matchList.setLayoutManager(linearLayoutManager2);
        emptyText=(TextView)rootView.findViewById(R.id.no_match_txt_new);
        contentContainer=(LinearLayout)rootView.findViewById(R.id.rc_conatainer);
        loadingBar=(LinearLayout)rootView.findViewById(R.id.loadingbar);
        loadingBottom=(LinearLayout)rootView.findViewById(R.id.loadingbottom);
        emptyLayout=(LinearLayout)rootView.findViewById(R.id.kosongpesan);


        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator= (AVLoadingIndicatorView)rootView.findViewById(R.id.avi);
        pendingStore=new FriendListPreferences(getActivity());
        prefs = new UserPreferences(getActivity());
        session = new  SessionPreferences(getActivity());
        // Cached copy of the session profile; LoadPendingTask reads it again when it is null or
        // has no user id, and LoadMoreTask always reads it again.
        profile = session.getProfile();




        swipeRefresh=(SwipyRefreshLayout)rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // BOTH enables pulling at the top and at the bottom; onRefresh then tells the two apart by
        // the direction argument.
        swipeRefresh.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTH);
        if (cvHelper == null) {
            cvHelper = new TaarufDatabase(context);
            cvHelper.open();
        }
        // The dialog is only built while the activity is alive, so progressDialog can stay null if
        // the fragment is set up while its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }
        // Starts with the empty-state layout hidden; LoadPendingTask shows it again when a load
        // yields no rows.
        if(emptyLayout.getVisibility()==View.VISIBLE){
            emptyLayout.setVisibility(View.GONE);
        }
        headerText.setText("Riwayat pengajuan CV dari anda, menunggu tindakan dari peserta yang dituju untuk ditolak atau diterima.");
        emptyText.setText("Belum ada yang CV yang anda kirimkan.");
        // inboxList is the main pending list, laid out vertically top to bottom.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        inboxList.setLayoutManager(layoutManager);
        inboxList.setItemAnimator(new DefaultItemAnimator());



    }

    /**
     * Only creates the receiver; onResume registers it and onPause unregisters it, so it reacts
     * only while the fragment is resumed. onResume registers refreshReceiver directly, so this
     * must run first, which onCreateView guarantees.
     */
    private void setupReceiver() {
        refreshReceiver = new BroadcastReceiver() {
            private Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void onReceive(Context context, Intent intent) {
                // The reload is posted to the main looper so the loading check and
                // AsyncTask.execute, which must be called from the main thread, both run there no
                // matter which thread delivered the broadcast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!loading && getActivity() != null && !getActivity().isFinishing()){
                            new LoadPendingTask("").execute();
                        }
                    }
                });
            }
        };
    }







    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu of its host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager adds the returned
        // view itself; initViews below depends on rootView being set here.
        rootView = inflater.inflate(R.layout.pending_cv_fragment, container, false);
        initViews();
        setupReceiver();
        // Created on the thread running onCreateView, the main thread, so the posted task also
        // runs there.
        Handler handler = new Handler();
        // Only the page the user can currently see loads right away; a hidden page waits for
        // setUserVisibleHint. Posting with zero delay runs the load after onCreateView has
        // returned the view.
        if(getUserVisibleHint()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!loading && getActivity() != null && !getActivity().isFinishing()){
                        new LoadPendingTask("").execute();
                    }
                }
            }, 0L);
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
        if (refreshReceiver != null) {
            // Unregisters from the same application-level context used for registration in
            // onResume, keeping each register paired with one unregister.
            AppController.getInstance().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session flag "reloadpending" set to "ok" asks for one reload on return.
        // LoadPendingTask.onPostExecute resets it to "", so the flag causes at most one reload per
        // set. The null check covers session not yet being created.
        if(session!=null && session.getString("reloadpending").equalsIgnoreCase("ok") && !loading && getActivity() != null && !getActivity().isFinishing()){
            new LoadPendingTask("").execute();
        }
        // Listens for the "carikw1" action; each such broadcast triggers a full reload through
        // refreshReceiver.
        AppController.getInstance().registerReceiver(refreshReceiver, new IntentFilter("carikw1"));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pages that become visible after they are already resumed, where the onCreateView
        // path has run without loading; isResumed keeps this from running before the view exists.
        if (isVisibleToUser && isResumed() && !loading) {
            if(getActivity() != null && !getActivity().isFinishing()){
                initViews();
                new LoadPendingTask("").execute();
            }
        }
    }

    /**
     * Full reload of the first page. The keyword passed to the constructor is stored, but the
     * request body takes its keyword from the session key "kwsearch".
     */
    public class LoadPendingTask extends AsyncTask<URL, Void, String> {
        JSONObject requestBody;
        String keyword;
        String errorMessage = null;
        String response;
        JSONObject payload = new JSONObject();
        public LoadPendingTask(String keyword){
            this.keyword = keyword;
        }
        @Override
        protected String doInBackground(URL... params){
            String responseCart;
            // Posts the payload built in onPreExecute to the session base URL plus
            // HISTORY_CV_SENT_PATH and decrypts the reply. The key is the religion-status
            // preference joined with a fixed suffix, the same key onPreExecute uses to encrypt.
            responseCart = ApiClient.decrypt(prefs.getReligionStatus()+"id.app.taarufnikah", ApiClient.post(payload.toString(),session.getBaseUrl() + ApiClient.HISTORY_CV_SENT_PATH));
            this.response = responseCart;
            return response;
        }


        protected void onPreExecute() {
            if(getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
            }
            // Session helper is rebuilt on each run, and the profile is reread only when the
            // cached one is missing or has no user id.
            session = new SessionPreferences(getActivity());
            if(profile == null || profile.getIduser() == null)
                profile = session.getProfile();
            loading = true;
            // Each full load increases the "previewchat" counter by one.
            prefs.setInt("previewchat",(prefs.getIntByKey("previewchat")+1));
            // The request always asks for page 0. The whole object is encrypted and sent as the
            // single field "data". If a put throws, the exception is only printed and whatever
            // payload was built so far is still posted.
            requestBody = new JSONObject();
            try {
                requestBody.put("id", profile.getIduser() );
                requestBody.put("longitude",profile.getLongitude() );
                requestBody.put("latitude",profile.getLatitude() );
                requestBody.put("dist",prefs.getSearchRadius() );
                requestBody.put("token",prefs.getTokenPermission() );
                requestBody.put("auth",profile.getToken() );
                requestBody.put("last_login",ApiClient.getCurrentDate() );
                requestBody.put("page",0 );
                requestBody.put("email",profile.getEmail() );
                requestBody.put("keyword",session.getString("kwsearch"));
                requestBody.put("id_user",profile.getIduser());
                String objectValue = ApiClient.encrypt(prefs.getReligionStatus()+"id.app.taarufnikah", requestBody.toString());
                payload.put("data",objectValue);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        protected void onPostExecute(String response) {


            // Local list that shadows the field; parsed rows collect here and are copied into
            // PendingCvFragment3.this.items only when there are any.
            List items = new ArrayList();
            loading = false;
            // Clears the flag that onResume checks, so a pending reload request is consumed even
            // when this load fails.
            session.setString("reloadpending","");
            // A null reply or one without "status" skips parsing and goes to the retry toast at
            // the end.
            if(response != null && response.contains("status")) {
                try {
                    JSONObject data = new JSONObject(response);
                    // Status "1" means success; "res" holds the rows as a JSON array encoded
                    // inside a string, so it is read as a string and then parsed again.
                    if (data.getString("status").equalsIgnoreCase("1")) {
                        items.clear();
                        String resp = data.getString("res");
                        JSONArray res1 = new JSONArray(resp);
                        // Cleared before the loop so a full reload starts deduplication from
                        // nothing, while LoadMoreTask keeps the ids from earlier pages.
                        pendingStore.clearAll();

                        for (int i = 0; i < res1.length(); i++) {
                            // Only the first row for each recipient id is kept: rows with
                            // penerima_id 7, 9, 7 produce two items, for 7 and 9.
                            if(pendingStore.getString(res1.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                pendingStore.setString(res1.getJSONObject(i).getString("penerima_id"), res1.getJSONObject(i).getString("penerima_id"));
                                // A message that is empty or the literal text "null" is replaced
                                // by a prompt to start a chat. The seventh argument is always "0",
                                // and the rest come straight from the row's fields in this fixed
                                // order.
                                DataObject obj = new DataObject(ApiClient.formatText(res1.getJSONObject(i).getString("nama")),
                                        (!res1.getJSONObject(i).getString("pesan").equalsIgnoreCase("") && !res1.getJSONObject(i).getString("pesan").equalsIgnoreCase("null") ? ApiClient.formatText(res1.getJSONObject(i).getString("pesan")) : "Klik untuk memulai chat"),
                                        res1.getJSONObject(i).getString("foto1"),
                                        res1.getJSONObject(i).getString("jeniskelamin"),
                                        res1.getJSONObject(i).getString("tanggallahir"),
                                        res1.getJSONObject(i).getString("umur"),
                                        "0",
                                        res1.getJSONObject(i).getString("waktu"),
                                        res1.getJSONObject(i).getString("is_verified"),
                                        res1.getJSONObject(i).getString("relid"),
                                        res1.getJSONObject(i).getString("penerimaregid"),
                                        res1.getJSONObject(i).getString("penerima_id"),
                                        res1.getJSONObject(i).getString("read1"),
                                        res1.getJSONObject(i).getString("read2"),
                                        res1.getJSONObject(i).getString("kota"),
                                        res1.getJSONObject(i).getString("pekerjaan"),
                                        res1.getJSONObject(i).getString("fireid"),
                                        res1.getJSONObject(i).getString("request1"),
                                        res1.getJSONObject(i).getString("request2"),
                                        res1.getJSONObject(i).getString("is_blur"),
                                        res1.getJSONObject(i).getString("jawaban")
                                );
                                items.add(obj);
                            }

                        }


                        // Scrolls back to the top before the list is replaced by the first page.
                        inboxList.scrollToPosition(0);

                        // The field list is replaced, a null progress entry is appended and a new
                        // adapter is attached. Three parsed rows give a field list of four
                        // entries, the last shown as the progress row.
                        if (items.size() > 0) {
                            inboxList.removeAllViews();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            PendingCvFragment3.this.items.clear();
                            // A null entry is shown as the progress row
                            items.add(null);
                            PendingCvFragment3.this.items.addAll(items);
                            adapter = new PendingCvFragment3.PendingAdapter(getActivity(), PendingCvFragment3.this.items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            inboxList.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        } else {
                            // Hides the list only when the empty layout is also hidden; the check
                            // after the try block then shows the empty layout.
                            if(emptyLayout.getVisibility()==View.GONE){
                                inboxList.setVisibility(View.GONE);
                            }
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }

                        }


                    } else {
                        // A status other than "1" is reported as an expired session, with a toast
                        // asking the user to log in again.
                        if (items.size() > 0) {
                            inboxList.removeAllViews();
                            PendingCvFragment3.this.items.clear();
                            PendingCvFragment3.this.items.addAll(items);
                            adapter = new PendingCvFragment3.PendingAdapter(getActivity(), PendingCvFragment3.this.items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }

                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }

                        }

                        if (getActivity() != null){
                            Toast.makeText(getActivity(), "Maaf sesi anda telah habis, silahkan login kembali. code 103",
                                    Toast.LENGTH_SHORT).show();
                        }


                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after success, a non-"1" status or a parse error. When no rows were parsed,
                // the empty-state layout replaces the list, but only if it is not already showing.
                if (items.size() == 0){
                    if(emptyLayout.getVisibility()==View.GONE){
                        emptyLayout.setVisibility(View.VISIBLE);
                        inboxList.setVisibility(View.GONE);
                    }
                }
            }else {
                // Reply missing or without "status": the existing list stays and a toast asks the
                // user to try again later.
                if (items.size() > 0) {
                    inboxList.removeAllViews();
                    PendingCvFragment3.this.items.clear();
                    PendingCvFragment3.this.items.addAll(items);
                    adapter = new PendingCvFragment3.PendingAdapter(getActivity(), PendingCvFragment3.this.items);
                    inboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }

                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }

                }
                if (getActivity() != null){
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi",
                            Toast.LENGTH_SHORT).show();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                }
            }

        }
    }



    /**
     * Loads the next page from the same endpoint with the same encryption and appends it to items.
     * Only the swipe spinner shows while it runs, and the list stays visible.
     */
    private class LoadMoreTask extends AsyncTask<URL, Void, String> {
        JSONObject requestBody;
        String response;
        int page = 0;
        JSONObject payload = new JSONObject();
        @Override
        protected String doInBackground(URL... params){
            String responseCart;
            responseCart = ApiClient.decrypt(prefs.getReligionStatus()+"id.app.taarufnikah", ApiClient.post(payload.toString(),session.getBaseUrl() + ApiClient.HISTORY_CV_SENT_PATH));
            this.response = responseCart;
            return response;
        }



        protected void onPreExecute() {
            super.onPreExecute();
            if(getActivity() != null && !getActivity().isFinishing()){
                swipeRefresh.setRefreshing(true);
            }

            // Removes the trailing progress entry before the page is computed, but only when the
            // list has more than four entries. For example, ten rows plus the null give 11
            // entries, which drop to 10.
            if(items.size()>4 && items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
            }
            // Always rereads the profile from the session, unlike LoadPendingTask, which rereads
            // it only when it is missing.
            profile = session.getProfile();

            loading = true;

            requestBody = new JSONObject();
            try {
                requestBody.put("id", profile.getIduser() );
                requestBody.put("email",profile.getEmail() );
                requestBody.put("keyword",session.getString("kwsearch") );
                requestBody.put("id_user", profile.getIduser());
                requestBody.put("longitude",profile.getLongitude() );
                requestBody.put("latitude",profile.getLatitude() );
                requestBody.put("dist",prefs.getSearchRadius() );
                requestBody.put("token",prefs.getTokenPermission() );
                requestBody.put("auth",profile.getToken() );
                requestBody.put("last_login",ApiClient.getCurrentDate() );
                // Integer division assumes ten rows per page: 10 entries and an empty pendingItems
                // give page 1, while 4 entries (three rows plus the unremoved null) give page 0.
                page = (items.size() + pendingItems.size()) / 10;
                if(page>=0) {
                    requestBody.put("page",page );
                }else {
                    requestBody.put("page",0 );
                }
                String objectValue = ApiClient.encrypt(prefs.getReligionStatus()+"id.app.taarufnikah", requestBody.toString());
                payload.put("data",objectValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Cleared first so every outcome below, including a parse error, allows new loads
            // again.
            loading = false;
            List items = new ArrayList();
            if(response != null && response.contains("status")) {
                try {
                    JSONObject data = new JSONObject(response);
                    if (data.getString("status").equalsIgnoreCase("1")) {
                        items.clear();
                        String resp = data.getString("res");
                        JSONArray res1 = new JSONArray(resp);

                        for (int i = 0; i < res1.length(); i++) {
                            // pendingStore still holds the ids from earlier loads, so recipients
                            // already in the list are skipped and a page with only known
                            // recipients adds nothing.
                            if(pendingStore.getString(res1.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")){
                                pendingStore.setString(res1.getJSONObject(i).getString("penerima_id"), res1.getJSONObject(i).getString("penerima_id"));
                                DataObject obj = new DataObject(ApiClient.formatText(res1.getJSONObject(i).getString("nama")),
                                        (!res1.getJSONObject(i).getString("pesan").equalsIgnoreCase("") && !res1.getJSONObject(i).getString("pesan").equalsIgnoreCase("null") ? ApiClient.formatText(res1.getJSONObject(i).getString("pesan")) : "Klik untuk memulai chat"),
                                        res1.getJSONObject(i).getString("foto1"),
                                        res1.getJSONObject(i).getString("jeniskelamin"),
                                        res1.getJSONObject(i).getString("tanggallahir"),
                                        res1.getJSONObject(i).getString("umur"),
                                        "0",
                                        res1.getJSONObject(i).getString("waktu"),
                                        res1.getJSONObject(i).getString("is_verified"),
                                        res1.getJSONObject(i).getString("relid"),
                                        res1.getJSONObject(i).getString("penerimaregid"),
                                        res1.getJSONObject(i).getString("penerima_id"),
                                        res1.getJSONObject(i).getString("read1"),
                                        res1.getJSONObject(i).getString("read2"),
                                        res1.getJSONObject(i).getString("kota"),
                                        res1.getJSONObject(i).getString("pekerjaan"),
                                        res1.getJSONObject(i).getString("fireid"),
                                        res1.getJSONObject(i).getString("request1"),
                                        res1.getJSONObject(i).getString("request2"),
                                        res1.getJSONObject(i).getString("is_blur"),
                                        res1.getJSONObject(i).getString("jawaban")
                                );
                                items.add(obj);
                            }

                        }

                        if (items.size() > 0) {

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                // Scrolls the current adapter to its last position when it has
                                // more than two entries, before the new adapter is attached.
                                if (adapter.getItemCount() > 2) {
                                    inboxList.scrollToPosition(adapter.getItemCount() - 1);
                                }
                            }
                            // Page 0 replaces the list instead of appending. For page 1, ten
                            // existing entries plus four new rows and a null give 15 entries.
                            if(page==0) {
                                PendingCvFragment3.this.items.clear();
                            }
                            // A null entry is shown as the progress row
                            items.add(null);
                            PendingCvFragment3.this.items.addAll(items);
                            adapter = new PendingCvFragment3.PendingAdapter(getActivity(), PendingCvFragment3.this.items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                swipeRefresh.setRefreshing(false);
                            }

                        } else {
                            //hilang spinner
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                    } else {
                        // A non-"1" status only stops the spinner and shows the retry toast;
                        // unlike LoadPendingTask it does not report an expired session.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi",
                            Toast.LENGTH_SHORT).show();
                }
            }


            // Runs after every outcome. A banner goes into adscontainer when "ikl" is "1", the
            // profile's verified value equals 0 and "sudahdiklik" is below 2. "fbads" set to "1"
            // picks the first ApiClient banner helper, and any other value picks the second.
            if(prefs.getString("ikl").equalsIgnoreCase("1")) {
                if (profile.getIsVerified() != null && profile.getIsVerified().equals(0) && prefs.getIntByKey("sudahdiklik") < 2) {
                    LinearLayout ad = (LinearLayout)rootView.findViewById(R.id.adscontainer);
                    if(prefs.getString("fbads").equalsIgnoreCase("1")){
                        ApiClient.showFacebookBanner(ad, getActivity());
                    }else {
                        ApiClient.showAdMobBanner(ad, getActivity());
                    }
                }
            }

        }

    }


    /**
     * Two row types, told apart by null entries. It keeps the list it was given by reference, so
     * the fragment's items list is its data.
     */
    private class PendingAdapter extends RecyclerView.Adapter {
        private final int VIEW_ITEM = 0;
        private final int VIEW_PROG = 1;
        /**
         * Same list object as the fragment's items after each load, since both tasks pass
         * PendingCvFragment3.this.items.
         */
        private final List items;
        private class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
        protected class PendingViewHolder extends RecyclerView.ViewHolder {



            TextView nameText, ageText, cityText, jobText;
            public ImageView photo;
            public LinearLayout parentLayout, blockButton;
            public PendingViewHolder(View v) {


                super(v);

                nameText = (TextView) itemView.findViewById(R.id.tvTaarufName);
                ageText = (TextView) itemView.findViewById(R.id.tvTaarufAge);
                jobText = (TextView) itemView.findViewById(R.id.tvTaarufJob);
                cityText = (TextView) itemView.findViewById(R.id.tvTaarufCity);
                photo=(ImageView)itemView.findViewById(R.id.img_profile);
                parentLayout=(LinearLayout)itemView.findViewById(R.id.lyt_parent);
                blockButton=(LinearLayout)itemView.findViewById(R.id.btnBlock);

            }
        }
        public PendingAdapter(Context context, List objects) {
            items = objects;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }
        @Override
        public int getItemViewType(int pos) {
            // A null entry is the progress row; every other entry is treated as a DataObject.
            return items.get(pos) == null ? VIEW_PROG : VIEW_ITEM;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Casting a null entry gives null without error, and item is only dereferenced in the
            // VIEW_ITEM branch.
            final DataObject item = (DataObject) items.get(position);
            int type = getItemViewType(position);
            switch (type) {
                case VIEW_ITEM:

                    PendingCvFragment3.PendingAdapter.PendingViewHolder holderItem = ((PendingCvFragment3.PendingAdapter.PendingViewHolder) holder);


                    // The request flag to check depends on which of the two users has the lower id
                    final int isblur;
                    // Example: with a user id of 5 and penerima_id "12", 5 < 12 picks request1; if
                    // it is "1" the photo is requested with isblur 0, otherwise is_blur is parsed.
                    // penerima_id and is_blur must be integer text, or Integer.parseInt throws
                    // NumberFormatException.
                    if(profile.getIduser() <  Integer.parseInt(item.penerima_id)){
                        isblur = Integer.parseInt(item.request1.equals("1") ? "0" : item.is_blur);
                    }else{
                        isblur = Integer.parseInt(item.request2.equals("1") ? "0" : item.is_blur);
                    }
                    holderItem.nameText.setText(item.pengirim);

                    // The literal text "null" counts as missing, the same as an empty string, and
                    // shows a dash.
                    if(!item.kota.isEmpty() && !item.kota.equalsIgnoreCase("null")) {
                        holderItem.cityText.setText(item.kota);
                    } else {
                        holderItem.cityText.setText("-");
                    }

                    if(!item.pekerjaan.isEmpty() && !item.pekerjaan.equalsIgnoreCase("null")) {
                        holderItem.jobText.setText(item.pekerjaan);
                    } else {
                        holderItem.jobText.setText("-");
                    }

                    // The age is shown as the raw umur text followed by " Tahun".
                    holderItem.ageText.setText(item.umur + " Tahun");

                    // No image request is made when imgurl is empty.
                    if (!item.imgurl.equalsIgnoreCase("")) {

                        // The error drawable depends on jeniskelamin being "perempuan". The blur
                        // value is added as "&isblur=", so imgurl is expected to already carry a
                        // query string. Glide loads a half-size thumbnail first, crops to a circle
                        // and cross-fades.
                        if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                            com.bumptech.glide.Glide.with(context).load(item.imgurl + "&isblur=" + isblur)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(0.5f)
                                    .apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.placegirl)).placeholder(R.drawable.ic_user)).into(holderItem.photo);


                        } else {

                            // Same request for any other jeniskelamin value, differing only in the
                            // error drawable.
                            com.bumptech.glide.Glide.with(context)
                                    .load(item.imgurl + "&isblur=" + isblur)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(0.5f)
                                    .apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.palceboy)).placeholder(R.drawable.ic_user)).into(holderItem.photo);
                        }
                    }

                    // Tapping the photo opens ViewProfile, passing the recipient through the
                    // session keys "pid" and "asalprofile" ("20") instead of intent extras; a
                    // penerima_id of "0" ignores the tap.
                    holderItem.photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!item.penerima_id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile", "20");
                                Intent intent = new Intent(getActivity(), ViewProfile.class);
                                startActivity(intent);
                            }
                        }
                    });

                    // Same profile navigation as the photo; for penerima_id "0" it shows the
                    // sender name and message in a dialog whose two buttons only close it. If the
                    // activity is finishing, HomeMainActivity is started instead.
                    holderItem.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.penerima_id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile", "20");
                                Intent intent = new Intent(getActivity(), ViewProfile.class);
                                startActivity(intent);
                            }else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                    alert.setCancelable(true);
                                    alert.setTitle(item.pengirim);
                                    alert.setMessage(item.pesan);
                                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    });
                                    alert.setNegativeButton("batal", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    });
                                    alert.show();
                                }else {
                                    Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    });



                    break;
                case VIEW_PROG:
                    PendingCvFragment3.PendingAdapter.ProgressViewHolder progressViewHolder = (PendingCvFragment3.PendingAdapter.ProgressViewHolder) holder;
                    bindProgress(progressViewHolder,position);
                    break;
            }
        }
        private void bindProgress(PendingCvFragment3.PendingAdapter.ProgressViewHolder holder, int position) {



        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // VIEW_ITEM gets the pending-row layout; any other type, meaning the progress entry,
            // gets item_progress.
            if (viewType == VIEW_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pending, parent, false);
                return new PendingCvFragment3.PendingAdapter.PendingViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            return new PendingCvFragment3.PendingAdapter.ProgressViewHolder(v);
        }
    }



    /**
     * Bottom-pull path. When a network is available it starts LoadMoreTask directly, without
     * checking the loading flag. When offline, it shows a dialog that cannot be cancelled: "Coba
     * Lagi" starts HomeMainActivity again and "Keluar" goes to the device home screen.
     */
    private void checkNetworkAndLoad() {
        if (ApiClient.isNetworkAvailable(getActivity(), true)) {
            new LoadMoreTask().execute();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());

                builder1.setCancelable(false);
                builder1.setTitle("Error");
                builder1.setMessage(getResources().getString(R.string.dialog_internet_description));
                builder1.setPositiveButton(
                        "Coba Lagi",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(getActivity(),HomeMainActivity.class );
                                startActivity(intent);
                            }
                        });
                builder1.setNegativeButton(
                        "Keluar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // ACTION_MAIN with CATEGORY_HOME and NEW_TASK brings up the
                                // launcher's home screen; the app is only sent to the background,
                                // not finished.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });

                builder1.show();
            }else {
                // With no live activity to host a dialog, it falls back to starting
                // HomeMainActivity.
                Intent intent = new Intent(getActivity(),HomeMainActivity.class );
                startActivity(intent);
            }
        }
    }
}
