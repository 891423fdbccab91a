/*
 * Shows a vertical list of people fetched from one server endpoint, with pull-down to reload and
 * pull-up to fetch further pages through a SwipyRefreshLayout. LoadPendingTask replaces the list
 * with page 0, and LoadMoreTask appends the next page. Each task builds an encrypted JSON request
 * from session and settings on the UI thread, posts it in the background, decrypts the reply, and
 * rebuilds PendingAdapter over the shared items list. The isLoading flag gates every full reload,
 * seenStore keeps each penerima_id to one row, and a trailing null in items marks the progress
 * footer. A broadcast receiver registered in onResume and unregistered in onPause triggers
 * reloads.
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

import api.ApiClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.DataObject;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.FriendListPreferences;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/**
 * onRefresh is the single entry point for both pull directions, because initViews sets the
 * direction to BOTH.
 */
public class PendingFragment2 extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    UserPreferences settings;
    SessionPreferences session;
    public View              rootView=null;
    RecyclerView inboxList;
    RecyclerView matchList;
    TextView noMatchText;
    TextView noMatchTextNew;
    LinearLayout contentContainer;
    LinearLayout loadingBar;
    LinearLayout loadingBottom;
    LinearLayout emptyView;
    /**
     * Holds each penerima_id already turned into a row, with the id as both key and value.
     * LoadPendingTask clears it, so it spans one full reload and every page appended after it.
     */
    FriendListPreferences seenStore;
    private LinearLayoutManager layoutManager;
    ProfileJSON profile=new ProfileJSON();
    TaarufDatabase cacheHelper;
    /**
     * Counts the raw rows the server returned, duplicates included. LoadMoreTask divides it by 10
     * to choose the next page.
     */
    private int receivedRows = 0;
    /**
     * This is the same list object every PendingAdapter is built on, so changes made by the tasks
     * show up once the adapter is notified or replaced.
     */
    private List items=new ArrayList();
    private List loadedItems=new ArrayList();
    /**
     * Set in each task's onPreExecute and cleared in its onPostExecute. Every code path that
     * starts LoadPendingTask checks it first, so two full reloads do not overlap.
     */
    private boolean      isLoading = false;
    private boolean      isRefreshing = false;
    SwipyRefreshLayout refreshLayout;
    private Context            context;
    private ProgressDialog     progressDialog;
    private PendingAdapter adapter;
    private BroadcastReceiver reconnectReceiver;
    private AVLoadingIndicatorView loadingIndicator;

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
     * Must run before onResume, which registers reconnectReceiver. onCreateView calls it after
     * initViews.
     */
    private void setupReceiver() {
        reconnectReceiver = new BroadcastReceiver() {
            // Bound to the main looper, so the posted Runnable always runs on the UI thread, where
            // AsyncTask.execute has to be called. isLoading is read when the Runnable runs, not
            // when the broadcast arrives.
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onReceive(Context context, Intent intent) {
                handler.post(new Runnable() {
                    public void run() {
                        if (getActivity() != null&&!isLoading&&!getActivity().isFinishing()){
                            new LoadPendingTask("").execute();
                        }
                    }
                });
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savepag) {
        rootView = inflater.inflate(R.layout.ditolak_cv_fragment, container, false);
        // initViews creates the preference helpers and views that the tasks read, so it has to
        // come before any LoadPendingTask starts.
        initViews();
        setupReceiver();
        // Created on the UI thread, so it posts to the main looper. A delay of 0 still defers the
        // load until onCreateView has returned the inflated view.
        Handler handlerTimer = new Handler();
        // A page that is not visible at creation time is loaded later from setUserVisibleHint
        // instead.
        if (getUserVisibleHint()) {
            handlerTimer.postDelayed(new Runnable() {
                public void run() {
                    if (getActivity() != null&&!isLoading&&!getActivity().isFinishing()){
                        new LoadPendingTask("").execute();
                    }
                }
            }, 0);

        }
        return rootView;
    }
    /**
     * Runs from onCreateView and again from setUserVisibleHint. Each call looks the views up again
     * and builds new preference helpers, a new ProgressDialog and a new LinearLayoutManager. The
     * null check on cacheHelper means the database is opened only once per fragment instance.
     */
    private void initViews(){
        context =getActivity();
        inboxList =(RecyclerView)rootView.findViewById(R.id.inboxlist);
        matchList =(RecyclerView)rootView.findViewById(R.id.match_list);
        inboxList.setNestedScrollingEnabled(false);

        // Uses a span count of 1, and orientation 0 is RecyclerView.HORIZONTAL, so matchList
        // scrolls as a single horizontal row.
        GridLayoutManager lay =new GridLayoutManager(context,1);

        lay.setOrientation(0);


        matchList.setLayoutManager(lay);
        noMatchText=(TextView) rootView.findViewById(R.id.no_match_txt);
        noMatchTextNew=(TextView) rootView.findViewById(R.id.no_match_txt_new);
        contentContainer =(LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        loadingBar =(LinearLayout) rootView.findViewById(R.id.loadingbar);
        loadingBottom =(LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyView =(LinearLayout) rootView.findViewById(R.id.kosongpesan);
        String indicator = getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);

        seenStore=new FriendListPreferences(getActivity());
        settings=new UserPreferences(getActivity());
        session=new SessionPreferences(getActivity());
        profile=session.getProfile();
        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // BOTH lets a pull at either end reach onRefresh, which then tells a top pull from a
        // bottom pull.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        if (cacheHelper == null) {
            cacheHelper = new TaarufDatabase(context);
            cacheHelper.open();
        }
        if (getActivity() != null&&!getActivity().isFinishing()){

            progressDialog             =new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }
        // The empty view starts hidden. LoadPendingTask shows it only when a load produces no
        // rows.
        if(emptyView.getVisibility()==View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        noMatchTextNew.setText("Belum ada yang peserta ditampilkan");


        // The inbox list is vertical and not reversed, which is why scrollToPosition(0) after a
        // reload shows the first row.
        layoutManager  =new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false);
        inboxList.setLayoutManager        (layoutManager);
        inboxList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    }
    /**
     * Pairs with the registerReceiver call in onResume, so the receiver is active only while the
     * fragment is resumed.
     */
    @Override
    public void onPause(){
        super.onPause();
        if (reconnectReceiver != null) {
            AppController.getInstance().unregisterReceiver(reconnectReceiver);
        }
    }
    /**
     * With a network available, this loads the next page through LoadMoreTask. Without one, it
     * shows a dialog if the activity is still alive, and otherwise opens HomeMainActivity
     * directly. Only the top pull checks isLoading; this path does not.
     */
    private void showNoInternetDialog() {
        if(ApiClient.isNetworkAvailable(getActivity(),true)){
            new LoadMoreTask().execute();
        }else {
            if (getActivity() != null && !getActivity().isFinishing()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The dialog cannot be dismissed with back or an outside tap, so the user has to
                // choose one of the two buttons.
                builder.setCancelable(false);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.dialog_internet_description));
                builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The retry button does not repeat the request. It starts HomeMainActivity
                        // again.
                        Intent i = new Intent(getActivity(), HomeMainActivity.class);
                        startActivity(i);
                    }

                }).setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_MAIN with CATEGORY_HOME opens the device home screen, which puts
                        // the app in the background without finishing it. FLAG_ACTIVITY_NEW_TASK
                        // starts that screen in a task of its own.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                builder.show();
            } else {
                Intent inten = new Intent(getActivity(), HomeMainActivity.class);
                startActivity(inten);
            }
        }


    }

    // Pulling at the top reloads the list, pulling at the bottom loads the next page
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        LogUtils.logDebug("HomeMainActivity", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        // A top pull reloads from page 0 through LoadPendingTask. A bottom pull goes through the
        // network check, which then appends the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                new LoadPendingTask("").execute();
            }
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // LoadPendingTask.onPostExecute clears "reloadpending" to "", so each "ok" written to the
        // session causes a single reload on the next resume. The comparison ignores case.
        if (session!=null&& session.getString("reloadpending").equalsIgnoreCase("ok")&&!isLoading){

            if (getActivity() != null&&!getActivity().isFinishing()){
                new LoadPendingTask("").execute();
            }
        }
        // Registered on every resume and unregistered on every pause. A broadcast with this action
        // starts a reload through the receiver built in setupReceiver.
        AppController.getInstance().registerReceiver(reconnectReceiver,new IntentFilter("carikw5"));
    }

    /**
     * Used only by LoadPendingTask. It swaps the content container for the loading bar and also
     * starts the pull spinner. LoadMoreTask uses only the pull spinner.
     */
    void showLoading() {
        loadingBar.setVisibility(View. VISIBLE);
        contentContainer.setVisibility(View. GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);


    }

    /**
     * Reverses every change made by showLoading. Each exit path of LoadPendingTask.onPostExecute
     * reaches it while the activity is alive.
     */
    void hideLoading() {
        loadingBar.setVisibility(View. GONE);
        contentContainer.setVisibility(View. VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

    }
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // isResumed is false until the fragment has been created and resumed, so this path never
        // runs before onCreateView has set rootView. onCreateView covers a fragment that is
        // already visible when it is created.
        if (visible && this.isResumed()&&!isLoading)
        {
                if (getActivity() != null&&!getActivity().isFinishing()){
                    // Views and helpers are set up again before the reload, so the task works on
                    // freshly looked-up references.
                    initViews();
                    new LoadPendingTask("").execute();
                }

        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onDetach() {
        super.onDetach();
    }



    //update list data
    public class LoadPendingTask extends AsyncTask<URL, Void, String>{
        String response;
        String page=null;
        JSONObject params;
        JSONObject requestData= new JSONObject();
        String query;
        public LoadPendingTask(String query){
            this.query=query;
        }



        /**
         * Runs on the UI thread before doInBackground, so the request body is complete before the
         * network call starts.
         */
        @Override
        protected void onPreExecute() {
            if (getActivity()!=null&&!getActivity().isFinishing()){
                showLoading();
            }
            // The session and profile are read again on every run, so a token or location changed
            // elsewhere is sent with this request.
            session=new SessionPreferences(getActivity());

            profile=session.getProfile();
            isLoading = true;
            // Adds 1 to the stored "previewchat" counter on every full reload.
            settings.setInt("previewchat",settings.getIntByKey("previewchat")+1);
            params           = new JSONObject();
            try {
                params.put("id", profile.getIduser());
                params.put("longitude",profile.getLongitude());
                params.put("latitude",profile.getLatitude());
                params.put("dist",settings.getSearchRadius());
                params.put("token",settings.getTokenPermission());
                params.put("auth",profile.getToken());
                params.put("last_login",ApiClient.getCurrentDate());
                // A full reload always asks for page 0. LoadMoreTask computes the later page
                // numbers.
                params.put("page",0);
                params.put("email", profile.getEmail());
                params.put("keyword", session.getString("kwsearch"));
                params.put("id_user", profile.getIduser());
                // The whole parameter object is encrypted as one string with a key built from the
                // religion status plus a fixed suffix. doInBackground decrypts the reply with the
                // same key string. If a put throws, requestData has no "data" field and is posted
                // that way anyway.
                String encrypt=  ApiClient.encrypt(settings.getReligionStatus()+"id.app.taarufnikah",params.toString());
                requestData.put("data", encrypt);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        /**
         * Runs off the UI thread and only touches settings, session and requestData. onPostExecute
         * treats a null result, or one without "status", as a failure.
         */
        @Override
        protected String doInBackground(URL... urls) {
            String url=settings.getReligionStatus()+"id.app.taarufnikah";
            response= ApiClient.decrypt(url,ApiClient.post(requestData.toString(), session.getBaseUrl() + ApiClient.HISTORY_REJECTED_PATH));
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            LogUtils.logWarning("DITOLAK",""+result);
            List<DataObject> dataitem = new ArrayList<>();
            isLoading = false;
            // Clearing the flag here means onResume will not start another reload for the same
            // "ok".
            session.setString("reloadpending","");

            // The substring check screens out null and non-JSON replies before parsing. A reply
            // that contains "status" but is not valid JSON ends in the catch block below.
            if (result!=null&&result.contains("status")) {


                try {
                    JSONObject obj = new JSONObject(result);
                    String resultStatus=obj.getString("status");
                    // Only status "1" is parsed into rows. With any other status, dataitem stays
                    // empty.
                    if(resultStatus.equalsIgnoreCase("1"))

                    {
                        dataitem.clear();

                        String data = obj.getString("res");
                        JSONArray jsonarray = new JSONArray(data);

                        // Clearing the store starts each full reload with no ids seen, so rows
                        // that an earlier page had shown can appear again.
                        seenStore.clearAll();
                        // Uses the raw array length, duplicates included. For example, 10 rows of
                        // which 2 repeat an id give 8 list entries but receivedRows = 10, so the
                        // next LoadMoreTask asks for page 10 / 10 = 1.
                        receivedRows = jsonarray.length();
                        for (int i = 0; i < jsonarray.length(); i++) {

                            // An id missing from the store reads as "", which marks it as unseen.
                            // Recording the id right away means a later row with the same
                            // penerima_id in this response is skipped.
                            if(seenStore.getString(jsonarray.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                seenStore.setString(jsonarray.getJSONObject(i).getString("penerima_id"),jsonarray.getJSONObject(i).getString("penerima_id"));
                                // Every listed key must be present. A missing key throws
                                // JSONException, the catch block only hides loading, and items
                                // keeps its previous contents. The second and seventh constructor
                                // arguments are always "" and "0".
                                dataitem.add(new DataObject(ApiClient.formatText(jsonarray.getJSONObject(i).getString("nama")),
                                        "",
                                        jsonarray.getJSONObject(i).getString("foto1"),
                                        jsonarray.getJSONObject(i).getString("jeniskelamin"),
                                        jsonarray.getJSONObject(i).getString("tanggallahir"),
                                        jsonarray.getJSONObject(i).getString("umur"),

                                        "0",
                                        jsonarray.getJSONObject(i).getString("waktu"),
                                        jsonarray.getJSONObject(i).getString("is_verified"),
                                        jsonarray.getJSONObject(i).getString("relid"),
                                        jsonarray.getJSONObject(i).getString("penerimaregid"),
                                        jsonarray.getJSONObject(i).getString("penerima_id"),
                                        jsonarray.getJSONObject(i).getString("read1"),
                                        jsonarray.getJSONObject(i).getString("read2")
                                        , jsonarray.getJSONObject(i).getString("kota"), jsonarray.getJSONObject(i).getString("pekerjaan"),
                                        jsonarray.getJSONObject(i).getString("fireid"),
                                        jsonarray.getJSONObject(i).getString("request1"),
                                        jsonarray.getJSONObject(i).getString("request2"),
                                        jsonarray.getJSONObject(i).getString("is_blur")));

                            }

                        }

                        // Jumps to the top so the replaced list is shown from its first row.
                        inboxList.scrollToPosition(0);
                        if(dataitem.size()>0)
                        {
                            inboxList.removeAllViews();
                            if(adapter!=null) {
                                adapter.notifyDataSetChanged();
                            }
                            items.clear();

                            // The trailing null becomes the footer row, because PendingAdapter
                            // gives null entries the VIEW_PROG type.
                            dataitem.add(null);
                            items.addAll(dataitem);
                            inboxList.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            // A new adapter over the same items list replaces the old one, so the
                            // first-time case and the repeat case follow the same steps.
                            adapter = new PendingAdapter(getActivity(),items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            if (getActivity()!=null&&!getActivity().isFinishing()){
                                hideLoading();
                            }
                        }
                        else {

                            // With a successful reply but no new ids, the list is hidden here, and
                            // the dataitem.size() == 0 block below shows the empty view.
                            if(emptyView.getVisibility()==View.GONE){
                                inboxList.setVisibility(View.GONE);
                            }
                            if (getActivity()!=null&&!getActivity().isFinishing()){
                                hideLoading();
                            }
                        }


                    }
                    else{

                        // dataitem is still empty on this path, because rows are only parsed when
                        // the status is "1". So items is left as it was, and a toast quoting code
                        // 103 is shown.
                        if(dataitem.size()>0)
                        {
                            inboxList.removeAllViews();
                            items.clear();
                            items.addAll(dataitem);

                            adapter = new PendingAdapter(getActivity(),items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            if (getActivity()!=null&&!getActivity().isFinishing()){
                                hideLoading();
                            }
                        }
                        else {
                            if (getActivity()!=null&&!getActivity().isFinishing()){
                                hideLoading();
                            }
                        }
                        if (getActivity()!=null){
                            Toast.makeText(getActivity(),"Maaf sesi anda telah habis, silahkan login kembali. code 103",Toast.LENGTH_SHORT).show();
                        }

                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            hideLoading();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        hideLoading();
                    }
                }

                // Runs after every parse outcome in this branch: a status other than "1", a JSON
                // error after no row was added, an empty array, or only repeated ids. In each of
                // these, the empty view replaces the list, even when items still holds earlier
                // rows.
                if(dataitem.size() ==0) {
                    if(emptyView.getVisibility()==View.GONE){
                        emptyView.setVisibility(View.VISIBLE);
                        inboxList.setVisibility(View.GONE);
                    }
                }
            }
            else {

                // As above, dataitem is empty here, so this branch only hides loading and shows a
                // toast.
                if(dataitem.size()>0)
                {
                    inboxList.removeAllViews();
                    items.clear();
                    items.addAll(dataitem);

                    adapter = new PendingAdapter(getActivity(),items);
                    inboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        hideLoading();
                    }
                }
                else {
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        hideLoading();
                    }
                }

                if (getActivity()!=null) {
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
                if (getActivity()!=null&&!getActivity().isFinishing()){
                    hideLoading();
                }
            }




        }
    }
    /**
     * Loads the next page and appends it to items.
     */
    private class LoadMoreTask extends AsyncTask<URL, Void, String>{
        String    response;
        JSONObject params;
        /**
         * Set in onPreExecute and read again in onPostExecute to rebuild receivedRows. Each
         * execution creates a new task, so the value belongs to one request.
         */
        int page=0;
        JSONObject requestData= new JSONObject();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getActivity()!=null&&!getActivity().isFinishing()){
                // Only the pull spinner is shown; the content container stays visible while the
                // page loads.
                refreshLayout.setRefreshing(true);
            }

            // Removes the trailing null footer before the next page is appended. This only happens
            // when there are more than 4 entries, so a short list keeps its footer.
            if (items.size()>4 && items.get(items.size() - 1) == null){
                items.remove(items.size() - 1);
            }
            // Only the profile is read again. The session object was created earlier by initViews
            // or LoadPendingTask.
            profile=session.getProfile();

            // Blocks full reloads while the page is fetched. Another bottom pull does not check
            // this flag.
            isLoading  = true;

            params= new JSONObject();
            try {
                params.put("id", profile.getIduser());
                params.put("email",profile.getEmail());
                params.put("keyword",session.getString("kwsearch"));
                params.put("id_user", profile.getIduser());
                params.put("longitude",profile.getLongitude());
                params.put("latitude",profile.getLatitude());
                params.put("dist",settings.getSearchRadius());
                params.put("token",settings.getTokenPermission());
                params.put("auth",profile.getToken());
                params.put("last_login",ApiClient.getCurrentDate());
                // Integer division by a page size of 10 over the rows received so far. For example,
                // 10 rows give 10 / 10 = page 1, and 9 rows give page 0.
                page=(receivedRows+loadedItems.size())/10;
                if(page>=0) {
                    params.put("page",page);
                }
                else {
                    params.put("page",0);
                }
                String encrypt=  ApiClient.encrypt(settings.getReligionStatus()+"id.app.taarufnikah",params.toString());
                requestData.put("data", encrypt);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }

        /**
         * Identical to LoadPendingTask.doInBackground; only the page value inside the encrypted
         * body differs.
         */
        @Override
        protected String doInBackground(URL... urls) {
            String url=settings.getReligionStatus()+"id.app.taarufnikah";
            response= ApiClient.decrypt(url,ApiClient.post(requestData.toString(), session.getBaseUrl() + ApiClient.HISTORY_REJECTED_PATH));
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared before parsing, so a JSON error later still lets a reload start.
            isLoading  = false;

            List<DataObject> dataitem = new ArrayList<>();

            if(result!=null&&result.contains("status"))
            {
                try {
                    JSONObject obj = new JSONObject(result);
                    String resultStatus=obj.getString("status");
                    if(resultStatus.equalsIgnoreCase("1"))
                    {
                        dataitem.clear();
                        String data = obj.getString("res");
                        JSONArray jsonarray = new JSONArray(data);
                        // Assumes pages of 10. For example, page 1 returning 7 rows gives 17, so
                        // the next request computes 17 / 10 = page 1 again. Page 1 returning 10
                        // rows gives 20 and moves on to page 2.
                        receivedRows = page*10 + jsonarray.length();
                        for (int i = 0; i < jsonarray.length(); i++) {

                            // seenStore is not cleared here, so ids already shown since the last
                            // full reload are skipped. When the same page is requested again, only
                            // rows with new ids are added.
                            if(seenStore.getString(jsonarray.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                seenStore.setString(jsonarray.getJSONObject(i).getString("penerima_id"),jsonarray.getJSONObject(i).getString("penerima_id"));
                                dataitem.add(new DataObject(ApiClient.formatText(jsonarray.getJSONObject(i).getString("nama")),
                                        "",
                                        jsonarray.getJSONObject(i).getString("foto1"),
                                        jsonarray.getJSONObject(i).getString("jeniskelamin"),
                                        jsonarray.getJSONObject(i).getString("tanggallahir"),
                                        jsonarray.getJSONObject(i).getString("umur"),

                                        "0",
                                        jsonarray.getJSONObject(i).getString("waktu"),
                                        jsonarray.getJSONObject(i).getString("is_verified"),
                                        jsonarray.getJSONObject(i).getString("relid"),
                                        jsonarray.getJSONObject(i).getString("penerimaregid"),
                                        jsonarray.getJSONObject(i).getString("penerima_id"),
                                        jsonarray.getJSONObject(i).getString("read1"),
                                        jsonarray.getJSONObject(i).getString("read2")
                                        , jsonarray.getJSONObject(i).getString("kota"), jsonarray.getJSONObject(i).getString("pekerjaan"),
                                        jsonarray.getJSONObject(i).getString("fireid"),
                                        jsonarray.getJSONObject(i).getString("request1"),
                                        jsonarray.getJSONObject(i).getString("request2"),
                                        jsonarray.getJSONObject(i).getString("is_blur")));

                            }

                        }
                        // The old adapter is notified and scrolled to its last position before the
                        // new rows are added.
                        if(dataitem.size() >0){
                            if(adapter!=null) {
                                adapter.notifyDataSetChanged();
                                if (adapter.getItemCount()>2) {
                                    inboxList.scrollToPosition(adapter.getItemCount() - 1);
                                }
                            }
                            // New rows are appended after the existing rows. On page 0 a footer
                            // that onPreExecute kept on a short list is dropped first.
                            if (page==0) {
                                // List.remove(null) removes only the first null entry, so at most
                                // one footer is dropped here.
                                items.remove(null);
                            }
                            // Puts a single footer back at the end, after the new rows.
                            dataitem.add(null);
                            items.addAll(dataitem);

                            adapter = new PendingAdapter(getActivity(),items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();



                            if (getActivity()!=null&&!getActivity().isFinishing()){
                                refreshLayout.setRefreshing(false);

                            }
                        }
                        else {

                            // When no new id arrives, only the spinner stops. A footer that
                            // onPreExecute removed stays removed.
                            if (getActivity()!=null&&!getActivity().isFinishing()){
                                refreshLayout.setRefreshing(false);

                            }
                        }


                    }
                    else{

                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            refreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {

                if (getActivity()!=null&&!getActivity().isFinishing()){
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after every response, successful or not. A banner goes into adscontainer only
            // while "ikl" is "1", the profile reports verification equal to the boxed Integer 0,
            // and "sudahdiklik" is below 2. "fbads" equal to "1" picks the Facebook banner; any
            // other value picks AdMob.
            if(settings.getString("ikl").equalsIgnoreCase("1") && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && settings.getIntByKey("sudahdiklik")<2)
            {
                LinearLayout adscontainer= (LinearLayout)rootView.findViewById(R.id.adscontainer);
                if(settings.getString("fbads").equalsIgnoreCase("1")) {
                    ApiClient.showFacebookBanner(adscontainer,getActivity());
                }else {
                    ApiClient.showAdMobBanner(adscontainer,getActivity());
                }

            }

        }
    }


    /**
     * Shows DataObject rows plus null entries as progress rows, working on the list passed in
     * rather than a copy. The context argument is not stored; image loading uses the fragment's
     * context field.
     */
    private class PendingAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int
                VIEW_ITEM = 0;
        private final int VIEW_PROG = 1;
        private final List items;
        public PendingAdapter(Context context, List items) {
            this.items = items;

        }
        @Override
        public int getItemViewType(int position) {
            // null marks the footer. Every other entry is treated as a DataObject.
            return items.get(position) == null ? VIEW_PROG : VIEW_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            // The view type from getItemViewType picks the layout: VIEW_ITEM gets the person row,
            // and anything else gets the progress layout.
            if (viewType == VIEW_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pending, parent, false);
                vh = new ItemHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);

                vh =  new ProgressHolder(v);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast also runs for the footer, where casting null succeeds and item stays null.
            // The VIEW_PROG case never reads it.
            DataObject item =(DataObject) items.get(position);
            switch (getItemViewType(position)) {
                case VIEW_ITEM:
                    ItemHolder itemHolder = (ItemHolder)holder;
                    int myid=profile.getIduser();
                    // Integer.parseInt throws NumberFormatException if penerima_id is empty or not
                    // numeric, which stops the bind.
                    int tid=Integer.parseInt(item.penerima_id);


                    itemHolder.nameView.setText(item.pengirim);
                    // City and job show "-" when the value is empty or is the literal text "null",
                    // which is how a JSON null reaches these fields as a string.
                    itemHolder.cityView.setText(!item.kota.isEmpty()&&!item.kota.equalsIgnoreCase("null")?item.kota:"-");
                    itemHolder.jobView.setText(!item.pekerjaan.isEmpty()&&!item.pekerjaan.equalsIgnoreCase("null")?item.pekerjaan:"-");
                    // "Tahun" is appended after a space to the age value exactly as it came from
                    // the server.
                    itemHolder.ageView.setText(item.umur+" "+"Tahun");


                    // An empty image URL skips loading, so no Glide request is made for that row.
                    if (!item.imgurl.equalsIgnoreCase("")) {
                        // Both branches request the same URL with "&isblur=1" appended, a circle
                        // crop, a half-size thumbnail and a cross-fade. Only the error drawable
                        // depends on whether jeniskelamin equals "perempuan", ignoring case.
                        if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                            com.bumptech.glide.Glide.with(context).load(item.imgurl+"&isblur=1").transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.placegirl).placeholder(R.drawable.ic_user))
                                    .into(itemHolder.photoView);



                        } else {
                            com.bumptech.glide.Glide.with(context).load(item.imgurl+"&isblur=1").transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.palceboy).placeholder(R.drawable.ic_user))
                                    .into(itemHolder.photoView);


                        }
                    }
                    break;
                case VIEW_PROG:

                    ProgressHolder progressHolder=(ProgressHolder)holder;
                    // bindProgress has no body, so the footer shows the item_progress layout
                    // exactly as inflated.
                    bindProgress(progressHolder,position);
                    break;
            }



        }


        @Override
        public int getItemCount() {
            // Counts footer entries too, so the count is the number of people shown plus any
            // trailing null.
            return items== null ? 0 : items.size();
        }

        /**
         * The field initializers run after super(v) has set itemView, so every findViewById here
         * searches the inflated row.
         */
        protected class ItemHolder extends RecyclerView.ViewHolder {
            TextView nameView      = (TextView) itemView.findViewById(R.id.tvTaarufName);
            TextView ageView      = (TextView) itemView.findViewById(R.id.tvTaarufAge);
            TextView jobView      = (TextView) itemView.findViewById(R.id.tvTaarufJob);
            TextView cityView      = (TextView) itemView.findViewById(R.id.tvTaarufCity);
            public ImageView photoView  = (ImageView) itemView.findViewById(R.id.img_profile);
            public LinearLayout blockButton = (LinearLayout) itemView.findViewById(R.id.btnBlock);
            public LinearLayout parentLayout  = (LinearLayout) itemView.findViewById(R.id.lyt_parent);


            public ItemHolder(View v) {
                super(v);
            }
        }

        private class ProgressHolder extends RecyclerView.ViewHolder {
            public ProgressHolder(View v) {
                super(v);
            }
        }
        private void bindProgress(ProgressHolder progressHolder, int position) {

        }
    }
}
