/*
 * Lists the participants returned by the accepted-history endpoint in a vertical RecyclerView.
 * PendingRefreshTask reloads from page 0, and PendingPageTask appends the next page when the user
 * swipes at the bottom. Both tasks share the items list, the loading flag and the itemStore
 * seen-set, and both install a new PendingAdapter over items after each successful load. A full
 * reload can be started in five ways: creation while visible, becoming visible while resumed,
 * resuming with the reloadpending flag set, a "carikw2" broadcast, or a swipe at the top. The
 * receiver must be registered in onResume and unregistered in onPause, in that pairing.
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
import api.ApiClient;

/**
 * Registered as the SwipyRefreshLayout listener in initViews, so the same object handles swipes at
 * the top and at the bottom.
 */
public class PendingCvFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {



    /**
     * Set from getActivity() in initViews and read later by the adapter, which uses it for Glide
     * and for colour lookups.
     */
    private Context context;
    private AVLoadingIndicatorView loadingIndicator;
    public View rootView = null;
    /**
     * Replaced by the session's profile in initViews, and reloaded by either task whenever it is
     * null or has no user id.
     */
    ProfileJSON profile = new ProfileJSON();
    SessionPreferences session;
    private ProgressDialog progressDialog;
    /**
     * Shared by reference with every PendingAdapter, so changes here become visible after a
     * notify. It holds DataObject rows, and a null entry at the end acts as the footer.
     */
    private List items = new ArrayList();
    /**
     * Added to the size of items when PendingPageTask works out which page to request.
     */
    private List pastItems = new ArrayList();
    /**
     * Used as a seen-set keyed by penerima_id. PendingRefreshTask empties it, but PendingPageTask
     * does not, so later pages skip any id that is already shown.
     */
    FriendListPreferences itemStore;
    UserPreferences prefs;
    RecyclerView inboxList;
    TextView infoHeader;
    RecyclerView matchList;
    SwipyRefreshLayout refreshLayout;
    LinearLayout contentContainer;
    TextView noMatchText;
    TextView noMatchTextNew;
    LinearLayout loadingBar;
    private BroadcastReceiver connectivityReceiver;


    LinearLayout loadingBottom;
    LinearLayout emptyLayout;
    TaarufDatabase chatHelper;

    /**
     * Set true in each task's onPreExecute and false in onPostExecute. The refresh triggers check
     * it so that two full reloads cannot overlap.
     */
    private boolean loading = false;
    private boolean resumed = false;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced by a new instance after every successful load instead of being updated in place.
     */
    private PendingAdapter adapter;



    /**
     * Only builds the receiver; onResume registers it and onPause unregisters it.
     */
    private void createReceiver(){

        connectivityReceiver = new BroadcastReceiver() {
            private Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void onReceive(final Context context, Intent intent) {
                LogUtils.logWarning("res","request broadcast 1");
                // The work is posted to a main-looper handler so that the loading check and
                // AsyncTask.execute run on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logWarning("res","request broadcast 2");
                        // Skipped while any load is running or the activity is going away. This
                        // stops a burst of broadcasts from starting parallel reloads.
                        if(!loading && getActivity() != null && !getActivity().isFinishing()){
                            new PendingRefreshTask("broadcast").execute();

                        }


                    }
                });


            }
        };

    }

    /**
     * Runs from onCreateView and again from setUserVisibleHint. Each call re-finds the views and
     * rebuilds the preference helpers, the layout managers and the profile snapshot.
     */
    private void initViews(){
        context = getActivity();

        inboxList = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        infoHeader = (TextView) rootView.findViewById(R.id.info_header);
        matchList = (RecyclerView)rootView.findViewById(R.id.match_list);
        // Nested scrolling is turned off so the list does not take drag gestures away from the
        // surrounding refresh layout.
        inboxList.setNestedScrollingEnabled(false);

        // A one-span GridLayoutManager set to orientation 0, which is
        // LinearLayoutManager.HORIZONTAL, so matchList scrolls sideways in a single row.
        LinearLayoutManager lm = new GridLayoutManager(context, 1);
        lm.setOrientation(0);
        matchList.setLayoutManager(lm);

        noMatchText = (TextView) rootView.findViewById(R.id.no_match_txt);
        noMatchTextNew = (TextView) rootView.findViewById(R.id.no_match_txt_new);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.kosongpesan);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView)rootView.findViewById(R.id.avi);
        itemStore = new FriendListPreferences(getActivity());
        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        profile = session.getProfile();

        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(PendingCvFragment.this);
        refreshLayout.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTH);
        // The null check keeps one open database across repeated initViews calls instead of
        // opening a new one on every call.
        if (chatHelper == null) {
            chatHelper = new TaarufDatabase(context);
            chatHelper.open();
        }

        // The progress dialog is only created while the activity is alive, so it is never built on
        // a finishing context.
        if(getActivity() != null && !getActivity().isFinishing()){

            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }

        // The empty-state view starts hidden; the refresh task decides later whether to show it.
        if(emptyLayout.getVisibility() == View.VISIBLE){
            emptyLayout.setVisibility(View.GONE);
        }

        infoHeader.setText("Seluruh peserta yang CVnya anda terima, atau CV dari anda telah diterima. termasuk hasil dari pesan instan dan saling suka ada disini");
        noMatchTextNew.setText("Belum ada yang peserta ditampilkan");

        // Vertical, not reversed, so the newest position 0 is at the top, where PendingRefreshTask
        // scrolls.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        inboxList.setLayoutManager(layoutManager);
        inboxList.setItemAnimator(new DefaultItemAnimator());



    }

    /**
     * Used for the bottom swipe. With a network connection it appends a page. Without one it shows
     * a blocking dialog, or it goes straight to HomeMainActivity when no live activity can host
     * the dialog.
     */
    private void loadOrShowDialog(){

        if(ApiClient.isNetworkAvailable(getActivity(),true)){
            new PendingPageTask().execute();
            return;
        }
        if(getActivity() != null && !getActivity().isFinishing()){


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The dialog cannot be cancelled, so the user must pick retry, which reopens
            // HomeMainActivity, or exit.
            builder.setCancelable(false);
            builder.setTitle("Error");
            builder.setMessage(getResources().getString(R.string.dialog_internet_description));
            builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(getActivity(), HomeMainActivity.class);
                    startActivity(i);

                }
            }).setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Launches the home screen, which sends the app to the background without
                    // finishing it.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                }
            });
            builder.show();
            return;
        }
        Intent i = new Intent(getActivity(), HomeMainActivity.class);
        startActivity(i);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restore.
     */
    public PendingCvFragment() {


    }

    /**
     * Hides the content and shows both indicators. Only PendingRefreshTask calls it; a page load
     * keeps existing rows visible and toggles just the swipe spinner.
     */
    void showLoading(){
        loadingBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);

    }

    /**
     * Exact reverse of showLoading. It is safe to call more than once, which several branches of
     * onPostExecute do.
     */
    void hideLoading(){
        loadingBar.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * TOP starts a full reload, guarded by the loading flag. Every other direction, in practice
     * BOTTOM, goes through loadOrShowDialog, which does not check the loading flag.
     */
    @Override
    public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {

        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at "
                + (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

        if(direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP){

            if(!loading && getActivity() != null && !getActivity().isFinishing()){
                new PendingRefreshTask("refresh").execute();
            }

        }else{
            loadOrShowDialog();
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes items to the host's options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout, then wires the views, and only then builds the receiver, because the
     * reload it may start needs the views in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pending_cv_fragment, container, false);
        initViews();

        createReceiver();
        // A Handler created here is bound to the main looper. With a delay of 0, the reload runs
        // right after onCreateView returns, once the view is attached.
        Handler h = new Handler();
        // The reload only starts here when the page is already visible. A hidden page waits for
        // setUserVisibleHint.
        if(getUserVisibleHint()){

            h.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(!loading && getActivity() != null && !getActivity().isFinishing()){
                        new PendingRefreshTask("oncreate view").execute();

                    }


                }
            },0);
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

        // Pairs with the registration in onResume. Broadcasts that arrive while paused do not
        // trigger reloads.
        if(connectivityReceiver != null){
            AppController.getInstance().unregisterReceiver(connectivityReceiver);
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        if(session != null){
            // Another screen can request a reload by setting reloadpending to "ok".
            // PendingRefreshTask clears the flag when it finishes, so a resume reloads once per
            // request.
            if(session.getString("reloadpending").equalsIgnoreCase("ok") && !loading && getActivity() != null && !getActivity().isFinishing()){

            new PendingRefreshTask("resume").execute();

            }


        }

        // The receiver is registered on the shared AppController instance rather than on the
        // fragment's activity, and it listens only for this action.
        IntentFilter intentFilter = new IntentFilter("carikw2");
        AppController.getInstance().registerReceiver(connectivityReceiver, intentFilter);

    }
    /**
     * In a pager this is called on page switches. It can also arrive before the view exists, but
     * the isResumed guard skips that case and onCreateView's own visibility check covers it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isVisibleToUser && this.isResumed() && !loading && getActivity() != null && !getActivity().isFinishing()) {
            // The views are re-initialised before reloading, so the helpers and the profile
            // snapshot reflect any changes made while the page was off screen.
            initViews();
            new PendingRefreshTask("visible hint").execute();

        }

    }
    /**
     * Performs a full reload. It always asks for page 0, resets the seen-set and replaces
     * everything in items. The origin string is only logged and helps tell the triggers apart.
     */
    public class PendingRefreshTask extends AsyncTask<URL, Void, String> {


        String statusText;
        JSONObject payload = new JSONObject();
        JSONObject requestParams;
        String response;
        String origin ;

        public PendingRefreshTask(String origin){

            this.origin  = origin;

        }


        /**
         * Runs on the UI thread before doInBackground. It shows the loading state, raises the
         * loading flag and builds the encrypted request.
         */
        @Override
        protected void onPreExecute() {

            LogUtils.logWarning("origin", origin);
            if(getActivity() != null && !getActivity().isFinishing()){
                showLoading();
            }
            // A fresh session helper is built on every run, so values written to the session since
            // initViews are read here.
            session = new SessionPreferences(getActivity());
            if (profile == null || profile.getIduser() == null){
                profile = session.getProfile();
            }
            loading = true;
            // Raises a stored counter by one on each full reload; for example, a stored 3 becomes
            // 4.
            prefs.setInt("previewchat", (prefs.getIntByKey("previewchat")+1));
            requestParams = new JSONObject();
            try {

                requestParams.put("id",profile.getIduser());
                requestParams.put("longitude",profile.getLongitude());
                requestParams.put("latitude",profile.getLatitude());
                requestParams.put("dist",prefs.getSearchRadius());
                requestParams.put("token",prefs.getTokenPermission());
                requestParams.put("auth",profile.getToken());
                requestParams.put("last_login",ApiClient.getCurrentDate());
                // Always page 0, since this task rebuilds the list from the start.
                requestParams.put("page",0);
                requestParams.put("email",profile.getEmail());
                requestParams.put("keyword",session.getString("kwsearch"));
                requestParams.put("id_user",profile.getIduser());

                // The request JSON is encrypted under a key made from the religion-status
                // preference plus a fixed suffix and sent wrapped as {"data": ciphertext}. If a
                // put throws, payload stays an empty object and that empty object is still posted.
                String encryptedText = ApiClient.encrypt(prefs.getReligionStatus()+"id.app.taarufnikah", requestParams.toString());
                payload.put("data", encryptedText);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Runs off the UI thread. The urls argument is not read; the endpoint comes from the
         * session base URL plus the history path, and the reply is decrypted with the same key
         * used in onPreExecute.
         */
        @Override
        protected String doInBackground(URL... urls) {

            String examplet = ApiClient.post(payload.toString(), session.getBaseUrl()+ApiClient.HISTORY_ACCEPTED_PATH);
            response = ApiClient.decrypt(prefs.getReligionStatus()+"id.app.taarufnikah", examplet);
            return  response;
        }

        /**
         * Clears the loading flag and the reloadpending request first, so both are reset on every
         * outcome, including errors.
         */
        @Override
        protected void onPostExecute(String s) {


            List tmpItems = new ArrayList();
            boolean keepList = false;

            LogUtils.logWarning("res", "response " + s);

            loading = false;

            session.setString("reloadpending", "");
            // A plain substring test done before parsing. A null reply, or any reply without the
            // text "status", takes the else branch at the end.
            if(s != null && s.contains("status")){

                try {

                    JSONObject jObj = new JSONObject(s);

                    // Only status "1" counts as success. Any other value is treated as an expired
                    // session.
                    if( jObj.getString("status").equalsIgnoreCase("1") ){

                        tmpItems.clear();
                        String dataString  = jObj.getString("res");
                        JSONArray jsonarray = new JSONArray(dataString);

                        // a full reload starts a fresh duplicate check
                        itemStore.clearAll();
                        for (int i=0;  i < jsonarray.length(); i++){

                            // An empty stored value means the id has not been seen yet. For
                            // example, if the reply ids are 5, 7, 5, then 5 and 7 are stored and
                            // added and the second 5 is skipped, giving two rows plus the footer.
                            if(itemStore.getString( jsonarray.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")){

                                itemStore.setString( jsonarray.getJSONObject(i).getString("penerima_id"),  jsonarray.getJSONObject(i).getString("penerima_id") );
                                DataObject objL = new DataObject(
                                        ApiClient.formatText( jsonarray.getJSONObject(i).getString("nama") ),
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
                                        jsonarray.getJSONObject(i).getString("read2"),
                                        jsonarray.getJSONObject(i).getString("kota"),
                                        jsonarray.getJSONObject(i).getString("pekerjaan"),
                                        jsonarray.getJSONObject(i).getString("fireid"),
                                        jsonarray.getJSONObject(i).getString("request1"),
                                        jsonarray.getJSONObject(i).getString("request2"),
                                        jsonarray.getJSONObject(i).getString("is_blur"),
                                        jsonarray.getJSONObject(i).getString("tipe")
                                );
                                tmpItems.add(objL);

                            }
                        }

                        // Jumps back to the top before the contents are swapped, because a full
                        // reload always restarts at page 0.
                        inboxList.scrollToPosition(0);

                        if (tmpItems.size() > 0){
                            inboxList.removeAllViews();
                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }

                            inboxList.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            items.clear();
                            // trailing null is shown as the loading footer
                            tmpItems.add(null);
                            items.addAll(tmpItems);


                            // A new adapter is bound to the same items list on every reload.
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            if(getActivity() != null && !getActivity().isFinishing()){

                                hideLoading();
                            }
                        }else{

                            // With zero rows the list is hidden here, and the check after the try
                            // block then shows the empty-state view.
                            if(emptyLayout.getVisibility() == View.GONE){
                                inboxList.setVisibility(View.GONE);
                            }


                            if(getActivity() != null && !getActivity().isFinishing()){

                                hideLoading();
                            }
                        }

                    }else{
                        // Remembers whether rows are already on screen, so the empty-state check
                        // after the try block leaves them in place on a non-success status.
                        keepList = !items.isEmpty();

                        if (tmpItems.size() > 0){

                            inboxList.removeAllViews();
                            items.clear();
                            items.addAll(tmpItems);
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            if(getActivity() != null && !getActivity().isFinishing()){

                                hideLoading();
                            }
                        }else{
                            if(getActivity() != null && !getActivity().isFinishing()){

                                hideLoading();
                            }
                        }

                        if(getActivity() != null){
                            // Shown for any status other than "1". The message asks the user to
                            // sign in again.
                            Toast.makeText(getActivity(),"Maaf sesi anda telah habis, silahkan login kembali. code 103",Toast.LENGTH_SHORT).show();

                        }
                        if(getActivity() != null && !getActivity().isFinishing()){

                            hideLoading();

                        }
                    }
                }catch (JSONException e){
                    // Any missing field in a row throws here. The list stays as it was, and only
                    // the loading state is cleared.
                    e.printStackTrace();
                    if(getActivity() != null && !getActivity().isFinishing()){
                        hideLoading();
                    }
                }
                // Runs for every reply that contains "status", including a JSON parse failure,
                // which leaves tmpItems empty. A non-success status keeps rows already shown.
                if(tmpItems.size() == 0 && !keepList && emptyLayout.getVisibility() == View.GONE ){
                    emptyLayout.setVisibility(View.VISIBLE);
                    inboxList.setVisibility(View.GONE);
                }

            }else{

                if (tmpItems.size() > 0){
                    inboxList.removeAllViews();
                    items.clear();
                    items.addAll(tmpItems);
                    adapter = new PendingAdapter(getActivity(), items);
                    inboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    if(getActivity() != null && !getActivity().isFinishing()){

                        hideLoading();
                    }
                }else{
                    if(getActivity() != null && !getActivity().isFinishing()){

                        hideLoading();
                    }
                }



                if(getActivity() != null){


                    Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();

                }
                if(getActivity() != null && !getActivity().isFinishing()){

                    hideLoading();
                }
            }
        }
    }

    /**
     * Appends the next page. It shares items, the loading flag and the itemStore seen-set with
     * PendingRefreshTask, but it does not clear the seen-set or show the full loading overlay.
     */
    private class PendingPageTask extends AsyncTask<URL, Void, String> {


        String response;
        JSONObject payload = new JSONObject();
        JSONObject requestParams;
        int page =0;
        /**
         * Records that onPreExecute took the footer off, so the parse-error path can put it back.
         */
        boolean footerRemoved = false;

        @Override
        protected void onPreExecute() {


            super.onPreExecute();
            if(getActivity() != null && !getActivity().isFinishing()){
                // Only the swipe spinner is shown, so the rows already loaded stay visible during
                // paging.
                refreshLayout.setRefreshing(true);

            }


            // The previous load ended the list with a null footer. When there are more than four
            // entries and the last one is the footer, it is dropped so the page appended below
            // carries the only footer. With four or fewer entries nothing is removed.
            if(items.size() > 4 && items.get(items.size() - 1) == null){
                items.remove(items.size() - 1);
                footerRemoved = true;


            }

            if (profile == null || profile.getIduser() == null){
                profile = session.getProfile();
            }
            loading = true;
            requestParams = new JSONObject();
            try {
                requestParams.put("id",profile.getIduser());
                requestParams.put("email",profile.getEmail());
                requestParams.put("id_user",profile.getIduser());
                requestParams.put("longitude",profile.getLongitude());
                requestParams.put("latitude",profile.getLatitude());
                requestParams.put("dist",prefs.getSearchRadius());
                requestParams.put("token",prefs.getTokenPermission());
                requestParams.put("keyword",session.getString("kwsearch"));
                requestParams.put("auth",profile.getToken());
                requestParams.put("last_login",ApiClient.getCurrentDate());
                // Ten rows per page, counted after the footer has been removed. Example: 10 rows
                // plus the footer is 11 entries; the footer is dropped, leaving 10, and (10 + 0) /
                // 10 requests page 1. With 7 rows the result is page 0, which clears items on
                // success.
                page = ( items.size() + pastItems.size()) / 10;

                if( page >= 0 ){
                    requestParams.put("page", page);

                }else{
                    requestParams.put("page",0);

                }

                // Same encryption and wrapping as the full reload, so both tasks hit the same
                // endpoint and differ only in the page field.
                String encryptedText = ApiClient.encrypt(prefs.getReligionStatus()+"id.app.taarufnikah", requestParams.toString());
                payload.put("data", encryptedText);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(URL... urls) {
            // Same endpoint and decryption as PendingRefreshTask. Only the page value in the
            // encrypted body differs.
            String examplet = ApiClient.post(payload.toString(), session.getBaseUrl()+ApiClient.HISTORY_ACCEPTED_PATH);
            response = ApiClient.decrypt(prefs.getReligionStatus()+"id.app.taarufnikah", examplet);

            return  response;
        }

        @Override
        protected void onPostExecute(String s) {


            super.onPostExecute(s);
            loading = false;

            List tmpItems = new ArrayList();

            if(s != null && s.contains("status")){

                try {

                    JSONObject jObj = new JSONObject(s);

                    if( jObj.getString("status").equalsIgnoreCase("1") ){

                        tmpItems.clear();
                        String dataString   = jObj.getString("res");
                        JSONArray jsonarray = new JSONArray(dataString);


                        for (int i=0;  i < jsonarray.length(); i++){

                            // The seen-set is not cleared for paging. Ids already placed by an
                            // earlier page or by the full reload are skipped, so overlapping pages
                            // add no duplicate rows.
                            if(itemStore.getString( jsonarray.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")){
                                itemStore.setString( jsonarray.getJSONObject(i).getString("penerima_id"),  jsonarray.getJSONObject(i).getString("penerima_id") );
                                DataObject objL = new DataObject(
                                        ApiClient.formatText( jsonarray.getJSONObject(i).getString("nama")),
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
                                        jsonarray.getJSONObject(i).getString("read2"),
                                        jsonarray.getJSONObject(i).getString("kota"),
                                        jsonarray.getJSONObject(i).getString("pekerjaan"),
                                        jsonarray.getJSONObject(i).getString("fireid"),
                                        jsonarray.getJSONObject(i).getString("request1"),
                                        jsonarray.getJSONObject(i).getString("request2"),
                                        jsonarray.getJSONObject(i).getString("is_blur"),
                                        jsonarray.getJSONObject(i).getString("tipe")
                                );
                                tmpItems.add(objL);

                            }

                        }

                        // When every id in the page was already seen, tmpItems is empty. Nothing
                        // is appended and only the spinner stops.
                        if (tmpItems.size() > 0){

                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                                // Example: an old adapter with 11 entries scrolls to index 10
                                // before being replaced. With two or fewer entries there is no
                                // scroll.
                                if(adapter.getItemCount() > 2) {
                                    inboxList.scrollToPosition(adapter.getItemCount() - 1);
                                }

                            }

                            // A computed page of 0 means the visible rows were fewer than ten, so
                            // the list is rebuilt from this reply instead of being appended to.
                            if (page == 0){
                                items.clear();
                            }

                            // New rows go after the existing ones, and one fresh footer closes the
                            // list.
                            tmpItems.add(null);
                            items.addAll(tmpItems);
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            if (getActivity() != null && !getActivity().isFinishing()) {



                                refreshLayout.setRefreshing(false);
                            }
                        }else{
                            if(getActivity() != null && !getActivity().isFinishing()){

                                refreshLayout.setRefreshing(false);
                            }
                        }

                    }else{
                        // A non-success status only stops the spinner and shows the not-found
                        // toast. items keeps its current rows.
                        if(getActivity() != null && !getActivity().isFinishing()){

                            refreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();

                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // Restores the footer taken off in onPreExecute, so a failed parse leaves the
                    // list ending as it did before.
                    if(footerRemoved){
                        items.add(null);
                    }
                    if(getActivity() != null && !getActivity().isFinishing()){
                        refreshLayout.setRefreshing(false);
                    }
                }

            }else{
                if(getActivity() != null && !getActivity().isFinishing()){

                    refreshLayout.setRefreshing(false);

                    Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();

                }
            }

            // Runs after every page load, whatever the outcome. A banner is shown only when the
            // ikl preference is "1", the profile's verification value equals 0, and the
            // sudahdiklik counter is below 2; a count of 1 shows it and a count of 2 does not.
            if(prefs.getString("ikl").equalsIgnoreCase("1") && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && prefs.getIntByKey("sudahdiklik") < 2 ){

                LinearLayout adsView = (LinearLayout) rootView.findViewById(R.id.adscontainer);

               // The fbads preference picks between the two banner helpers, and both fill the same
               // container.
               if(prefs.getString("fbads").equalsIgnoreCase("1")){
                   ApiClient.showFacebookBanner(adsView, getActivity() );

               }else{
                   ApiClient.showAdMobBanner(adsView, getActivity() );

               }
            }
        }
    }



    /**
     * Binds the shared items list. A DataObject entry becomes a profile row and a null entry
     * becomes the progress footer.
     */
    private class PendingAdapter extends RecyclerView.Adapter {

        private final int VIEW_ITEM = 0;
        private final  int VIEW_PROG = 1;

        private final List items;


        public PendingAdapter(Context context, List items) {

            this.items = items;

        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the footer marker that both tasks append.
            return items.get(position) == null ? VIEW_PROG : VIEW_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder vh;
            if(viewType == VIEW_ITEM){

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pending, parent, false);
                vh = new PendingViewHolder(v);
            }else{

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                vh = new ProgressViewHolder(v);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Casting null is legal, so the footer position gets a null item here. It is only
            // dereferenced in the VIEW_ITEM case.
            DataObject item = (DataObject) items.get(position);
            switch (getItemViewType(position)){

                case VIEW_ITEM:
                    PendingViewHolder itemController = (PendingViewHolder) holder;

                    // the photo stays sharp once the relevant side has accepted the request
                    int singleValue =0;
                    // The user with the lower id is checked against request1 and the other against
                    // request2. If that flag is "1" the blur value is 0; otherwise it is is_blur.
                    // Example: own id 12, penerima_id "40", request1 "1" gives 0. Both penerima_id
                    // and the chosen value must be numeric strings, or parseInt throws.
                    if(profile.getIduser() < Integer.parseInt(item.penerima_id)){
                        singleValue =  Integer.parseInt(item.request1.equals("1") ? "0" : item.is_blur);
                    } else{
                        singleValue =  Integer.parseInt(item.request2.equals("1") ? "0": item.is_blur);
                    }
                    itemController.nameView.setText(item.pengirim);

                    // Empty, null, or the literal text "null" hides the origin label. The values
                    // "1", "2" and "3" each select their own text and colour.
                    if(item.jawaban != null && !item.jawaban.equalsIgnoreCase("") && !item.jawaban.equalsIgnoreCase("null")){
                        itemController.originView.setVisibility(View.VISIBLE);
                        if(item.jawaban.equalsIgnoreCase("1")){
                            itemController.originView.setText("Kirim CV");
                            itemController.originView.setTextColor(context.getResources().getColor(R.color.green_500));
                        }else if(item.jawaban.equalsIgnoreCase("2")){
                            itemController.originView.setText("Pesan Instant");
                            itemController.originView.setTextColor(context.getResources().getColor(R.color.orange_300));
                        }else if(item.jawaban.equalsIgnoreCase("3")){
                            itemController.originView.setText("Saling Suka");
                            itemController.originView.setTextColor(context.getResources().getColor(R.color.blue_300));
                        }
                    }else{
                        itemController.originView.setVisibility(View.GONE);
                    }


                    // Empty values and the literal text "null" from the server are shown as "-".
                    itemController.cityView.setText( ( !item.kota.isEmpty() && !item.kota.equalsIgnoreCase("null") )  ? item.kota : "-");
                    itemController.jobView.setText( ( !item.pekerjaan.isEmpty() && !item.pekerjaan.equalsIgnoreCase("null") )  ? item.pekerjaan : "-");
                    itemController.ageView.setText(item.umur + " Tahun");


                    // An empty image URL skips loading entirely. Otherwise the blur value is
                    // appended as an isblur query parameter, and the result is circle-cropped.
                    if(!item.imgurl.equalsIgnoreCase("")){

                            // The gender value only picks which fallback drawable is shown when
                            // loading fails; the request is otherwise the same.
                            if(item.jeniskelamin.equalsIgnoreCase("perempuan")){

                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl+"&isblur="+singleValue)

                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(
                                                com.bumptech.glide.request.RequestOptions
                                                        .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                                        .error(R.drawable.placegirl)
                                                        .placeholder(R.drawable.ic_user)
                                        )

                                        .into(itemController.photoView);
                            }else{
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl+"&isblur="+singleValue)

                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(

                                                com.bumptech.glide.request.RequestOptions
                                                        .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                                        .error(R.drawable.palceboy)
                                                        .placeholder(R.drawable.ic_user)

                                        )

                                        .into(itemController.photoView);




                            }

                    }


                    itemController.photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Rows whose penerima_id is "0" do not open a profile from the photo.
                            if( !item.penerima_id.equalsIgnoreCase("0") ) {

                                // The id and two marker values go into the session before
                                // ViewProfile is started.
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile", "12");
                                session.setString("isvip", "11");
                                Intent i = new Intent(getActivity(), ViewProfile.class);
                                startActivity(i);


                            }


                        }
                    });
                    // Same navigation as the photo. Rows with penerima_id "0" instead show a
                    // dialog with the row's sender and message text.
                    itemController.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if( !item.penerima_id.equalsIgnoreCase("0") ) {

                                session.setString("pid", item.penerima_id);
                                session.setString("isvip", "11");
                                session.setString("asalprofile", "12");
                                Intent i = new Intent(getActivity(), ViewProfile.class);
                                startActivity(i);


                            }else{
                                if(getActivity() != null && !getActivity().isFinishing()){

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setCancelable(true);
                                    builder.setTitle(item.pengirim);
                                    builder.setMessage(item.pesan);
                                    // Both buttons only dismiss the dialog.
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setNegativeButton("batal", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.show();

                                }else{

                                    // When no live activity can host the dialog, the user is sent
                                    // to HomeMainActivity instead.
                                    Intent i = new Intent(getActivity(), HomeMainActivity.class);
                                    startActivity(i);
                                }

                            }

                        }
                    });

                    break;


                case VIEW_PROG:
                    // The footer has nothing to bind, so the progress layout is shown as inflated.
                    bindProgressHolder((ProgressViewHolder) holder, position);



                    break;
            }

        }


        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so a RecyclerView bound before any data exists shows
            // nothing instead of throwing.
            return items == null ? 0 : items.size();
        }


        /**
         * Looks up each row view once at creation, so binding does not repeat the findViewById
         * calls.
         */
        protected class PendingViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView ageView;
            TextView jobView;
            TextView cityView;
            public ImageView photoView;
            public LinearLayout blockButton;
            public LinearLayout parentLayout;
            TextView originView;

            public PendingViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) this.itemView.findViewById(R.id.tvTaarufName);

                ageView = (TextView) this.itemView.findViewById(R.id.tvTaarufAge);
                jobView = (TextView) this.itemView.findViewById(R.id.tvTaarufJob);
                cityView = (TextView) this.itemView.findViewById(R.id.tvTaarufCity);
                photoView = (ImageView) this.itemView.findViewById(R.id.img_profile);
                parentLayout = (LinearLayout) this.itemView.findViewById(R.id.lyt_parent);
                originView= (TextView) this.itemView.findViewById(R.id.tvOrigin);
                blockButton = (LinearLayout) this.itemView.findViewById(R.id.btnBlock);

            }
        }



        /**
         * Wraps the progress layout used for the null footer entry; it has no views to keep.
         */
        private class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        private void bindProgressHolder(ProgressViewHolder vh, int posisi){
        }
    }

}
