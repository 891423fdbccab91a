/*
 * Shows a vertical list of favourite profiles fetched from the server, with a pull from the top to
 * reload everything and a pull from the bottom to fetch the next page. PendingLoadTask and
 * MoreLoadTask each build an encrypted request on the UI thread, post it in the background,
 * decrypt the reply and rebuild PendingAdapter over the shared items list; each load that yields
 * rows appends a null entry, which the adapter renders as a progress row. The loading flag is set
 * in onPreExecute and cleared in onPostExecute, and every full-reload trigger checks it. Full
 * reloads start when the view becomes visible, when the fragment resumes with the "reloadpending"
 * session flag set to "ok", when a "carikw3" broadcast arrives, or on a top pull. initViews must
 * run before any task, since the tasks read the views, preferences and profile it sets up.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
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
 * Registered as the refresh layout's listener in initViews; onRefresh receives the pull direction.
 */
public class PendingFragment3 extends Fragment implements SwipyRefreshLayout.OnRefreshListener{
    private Context appContext;
    private LinearLayoutManager layoutManager;
    /**
     * Root view inflated in onCreateView; initViews and the banner code in MoreLoadTask look up
     * children from it, so onCreateView must have run first.
     */
    public View view = null;
    RecyclerView inboxList, matchList;
    LinearLayout loadingBar, emptyMessage;
    LinearLayout loadingBottom;
    TextView infoHeader,noMatchText,noMatchTextNew;
    LinearLayout rcContainer;
    FriendListPreferences favorites;

    /**
     * True from a task's onPreExecute until its onPostExecute; every trigger of PendingLoadTask
     * checks it, so no full reload starts while either task is running.
     */
    private boolean loading = false;
    /**
     * Opened once, on the first initViews call; later calls reuse it.
     */
    TaarufDatabase blockHelper;
    private boolean firstLoad = false;
    SwipyRefreshLayout refreshLayout;
    SessionPreferences session;UserPreferences settings;
    ProfileJSON profile = new ProfileJSON();private ProgressDialog progressDialog;
    private AVLoadingIndicatorView loadingIndicator;
    private PendingAdapter adapter;
    /**
     * Rows shown by the adapter: DataObject entries plus a trailing null rendered as a progress
     * row. Its size also drives the page number in MoreLoadTask.
     */
    private List items = new ArrayList<>();
    /**
     * Its size is added to the size of items when MoreLoadTask computes the page.
     */
    private List favoriteItems = new ArrayList<>();
    /**
     * Created in onCreateView, registered in onResume and unregistered in onPause on the
     * application context, so it only fires while the fragment is resumed.
     */
    private BroadcastReceiver receiver;

    /**
     * Builds, without registering, a receiver that starts a full reload whenever a broadcast it is
     * registered for arrives.
     */
    private void initReceiver() {
        //menerima broadcast message
        receiver = new BroadcastReceiver() {
            // Explicitly bound to the main looper, so the loading check and the task start run on
            // the UI thread, where the tasks change their other state.
            private Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void onReceive( Context context, Intent intent ) {
                // Posting defers the reload until after onReceive returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A broadcast that arrives while a task is running is dropped; the reload
                        // is not queued for later.
                        if (!loading) {
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                new PendingLoadTask("").execute();
                            }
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
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.pending_cv_fragment, container, false);
        // The receiver must exist before onResume registers it, and onResume follows onCreateView
        // in the fragment lifecycle.
        initViews();
        initReceiver();
        // Handler for the thread running onCreateView; postDelayed with 0 runs the first load
        // after onCreateView has returned the view.
        Handler handler = new Handler();
        // When the hint is false, no load starts here; setUserVisibleHint(true) on a resumed
        // fragment starts it instead.
        if (getUserVisibleHint()){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //ui thread commands
                        if (!loading) {
                            if(getActivity() != null && !getActivity().isFinishing())
                                new PendingLoadTask("").execute();
                        }

                    }
                }, 0);
        }

        return view;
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
        // Guarded because the receiver is only created in onCreateView.
        if(receiver != null) {
            AppController.getInstance().unregisterReceiver(receiver);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(session != null) {
            // When this session flag is "ok", a reload runs on resume; PendingLoadTask resets it
            // to "" in onPostExecute, so each setting triggers one reload.
            if (session.getString("reloadpending").equalsIgnoreCase("ok")) {
                if (!loading) {
                    if(getActivity() != null && !getActivity().isFinishing())
                        new PendingLoadTask("").execute();
                }

            }
        }
        // Registered on the application context for action "carikw3"; paired with the unregister
        // in onPause.
        AppController.getInstance().registerReceiver(receiver, new IntentFilter("carikw3"));
    }
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // isResumed ensures onCreateView has already set view, which initViews needs for its
        // lookups.
        if (visible && isResumed()){
            if (!loading) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    // Rebinds the views and reloads the preferences and session profile before the
                    // reload.
                    initViews();
                    new PendingLoadTask("").execute();
                }
            }
        }
    }
    /**
     * Looks up all child views from view and creates the preference helpers, so view must be set.
     * It runs again each time the fragment becomes visible, replacing these fields every time
     * except blockHelper.
     */
    private void initViews() {
        appContext = getActivity();
        inboxList = (RecyclerView) view.findViewById(R.id.inboxlist);
        infoHeader = (TextView) view.findViewById(R.id.info_header);
        matchList = (RecyclerView) view.findViewById(R.id.match_list);
        inboxList.setNestedScrollingEnabled(false);

        // use a linear layout manager
        LinearLayoutManager MLayoutManager = new GridLayoutManager(appContext, 1);
        MLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        matchList.setLayoutManager(MLayoutManager);

        noMatchText = (TextView) view.findViewById(R.id.no_match_txt);
        noMatchTextNew = (TextView) view.findViewById(R.id.no_match_txt_new);
        rcContainer = (LinearLayout) view.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) view.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) view.findViewById(R.id.loadingbottom);
        emptyMessage = (LinearLayout) view.findViewById(R.id.kosongpesan);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        favorites = new FriendListPreferences(getActivity());
        settings = new UserPreferences(appContext);
        session = new SessionPreferences(appContext);
        // Cached profile used by the tasks and the adapter; the tasks refill it from the session
        // only when it or its user id is null.
        profile = session.getProfile();

        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // BOTH enables top and bottom pulls; onRefresh sends top pulls to a full reload and bottom
        // pulls to the next page.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);

        if (blockHelper == null) {
            blockHelper = new TaarufDatabase(appContext);
            blockHelper.open();
        }
        if(getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(appContext);
            progressDialog.setCancelable(true);
        }

        // Hides an empty-state view left from an earlier load; a load shows it again if its result
        // is empty.
        if (emptyMessage.getVisibility() == View.VISIBLE) {
            emptyMessage.setVisibility(View.GONE);
        }

        //adapter empty
        infoHeader.setText("Peserta yang anda tambahkan ke favorite");
        noMatchTextNew.setText("Belum ada yang peserta yang anda menambakan ke favorite.");

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Vertical list for inboxList, which shows the adapter's rows.
        inboxList.setLayoutManager(layoutManager);
        inboxList.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * Bottom pull: loads the next page when ApiClient reports a network. Otherwise it shows a
     * dialog, or, if the activity is gone or finishing, opens HomeMainActivity directly.
     */
    private void loadOrShowDialog() {
        if (ApiClient.isNetworkAvailable(getActivity(), true)) {
            new MoreLoadTask().execute();
        } else {
            if(getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.dialog_internet_description));
                // The retry button restarts HomeMainActivity rather than re-running the page load.
                builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The leave button sends the user to the device home screen, started as a
                        // new task.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                builder.show();
            }else{
                Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                startActivity(intent);
            }
        }
    }
    /**
     * Swaps the list container for the loading bar and shows the refresh spinner; hideLoading
     * reverses the same four views.
     */
    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        rcContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
    }
    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        rcContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh( SwipyRefreshLayoutDirection direction ) {
        // Any direction other than TOP is logged as bottom.
        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at "
                + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            if (!loading) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    new PendingLoadTask("").execute();
                }
            }
        }else{
            // Bottom pulls go through the network check before paging.
            loadOrShowDialog();
        }
    }
    /**
     * Full reload: always requests page 0, clears the stored favourite ids and replaces items with
     * the returned rows.
     */
    public class PendingLoadTask extends AsyncTask<URL, Integer, String> {
        JSONObject params;
        String keyword;
        String result;
        String errorMessage = null;
        /**
         * Filled with the encrypted payload in onPreExecute and sent as JSON in doInBackground,
         * which AsyncTask runs only after onPreExecute has finished.
         */
        JSONObject body = new JSONObject();
        public PendingLoadTask( String keyword ) {
            this.keyword = keyword;
        }
        @Override
        protected String doInBackground( URL... urls ) {
            // The same key as in onPreExecute: the religion status from settings followed by a
            // fixed suffix, used here to decrypt the reply.
            String json = body.toString();
            String keys = settings.getReligionStatus() + "id.app.taarufnikah";
            // Network call on the background thread; it posts to the session base URL plus the
            // favourites path.
            String data = ApiClient.post(json, (session.getBaseUrl()+ApiClient.HISTORY_MY_FAVOURITES_PATH));
            result = ApiClient.decrypt(keys, data);
            return result;
        }
        @Override
        protected void onPostExecute( String result ) {
            List listdata = new ArrayList<>();
            // Cleared before parsing, so a JSON error still lets the next reload start.
            loading = false;
            // Clears the resume-reload request whatever the outcome.
            session.setString("reloadpending","");
            // A null reply, or one without "status", goes to the else branch with a "data not
            // found" toast.
            if(result != null && result.contains("status")) {
                try {
                    JSONObject jsonResponse = new JSONObject(result);
                    // Status "1" means success; "res" holds the rows as a JSON array string.
                    if (jsonResponse.getString("status").equalsIgnoreCase("1")) {
                        listdata.clear();
                        String res = jsonResponse.getString("res");
                        JSONArray jsonArray = new JSONArray(res);
                        // The stored favourite ids are rebuilt from this reply, and the check
                        // below drops repeats within it. Example: penerima_id values 5, 7, 5 give
                        // two rows, and 5 and 7 end up stored.
                        favorites.clearAll();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // An empty stored value means this id has not been seen since
                            // clearAll.
                            if(favorites.getString(jsonArray.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                favorites.setString(jsonArray.getJSONObject(i).getString("penerima_id"),jsonArray.getJSONObject(i).getString("penerima_id"));
                                listdata.add(new DataObject(ApiClient.formatText(jsonArray.getJSONObject(i).getString("nama")), "", jsonArray.getJSONObject(i).getString("foto1"), jsonArray.getJSONObject(i).getString("jeniskelamin"), jsonArray.getJSONObject(i).getString("tanggallahir"), jsonArray.getJSONObject(i).getString("umur"), "0", "", jsonArray.getJSONObject(i).getString("is_verified"), "", jsonArray.getJSONObject(i).getString("penerimaregid"), jsonArray.getJSONObject(i).getString("penerima_id"), "", "", jsonArray.getJSONObject(i).getString("kota"), jsonArray.getJSONObject(i).getString("pekerjaan"), jsonArray.getJSONObject(i).getString("fireid"), "", "", jsonArray.getJSONObject(i).getString("is_blur")));
                            }
                        }
                        // Scrolls back to the top because the list content is being replaced.
                        inboxList.scrollToPosition(0);
                        if (listdata.size() > 0) {
                            inboxList.removeAllViews();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            items.clear();
                            // The null sentinel at the end makes the adapter add a progress row
                            // after the data.
                            listdata.add(null);
                            items.addAll(listdata);
                            inboxList.setVisibility(View.VISIBLE);
                            emptyMessage.setVisibility(View.GONE);
                            // A new adapter over the same items list replaces the old one.
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        } else {
                            // With no rows, the list is hidden here, and the check after the try
                            // shows the empty message.
                            if(emptyMessage.getVisibility() == View.GONE) {
                                inboxList.setVisibility(View.GONE);
                            }
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }
                    }else{
                        if (listdata.size() > 0) {
                            inboxList.removeAllViews();
                            items.clear();
                            items.addAll(listdata);
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }else{
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }
                        // Any status other than "1" is treated as an expired session, and a toast
                        // asks the user to log in again.
                        if(getActivity() != null) {
                            Toast.makeText(getActivity(), "Maaf sesi anda telah habis, silahkan login kembali. code 103", Toast.LENGTH_SHORT).show();
                        }
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                        }
                    }
                } catch (JSONException e) {
                    // A parse error only hides loading; items and the adapter keep their previous
                    // content.
                    e.printStackTrace();
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                }
                // When no rows were built from a reply that had a status, this shows the empty
                // message and hides the list, unless the message is already showing.
                if(listdata.size() == 0) {
                    if(emptyMessage.getVisibility() == View.GONE) {
                        emptyMessage.setVisibility(View.VISIBLE);
                        inboxList.setVisibility(View.GONE);
                    }
                }
            }else{
                if (listdata.size() > 0) {
                    inboxList.removeAllViews();
                    items.clear();
                    items.addAll(listdata);
                    adapter = new PendingAdapter(getActivity(), items);
                    inboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                }else{
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                }
                // Shown for null or status-less replies; loading is hidden in both branches above
                // and again here.
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
                if(getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                }
            }
        }
        @Override
        protected void onPreExecute() {
            //cari key auth
            if(getActivity() != null && !getActivity().isFinishing()) {
                // Runs on the UI thread before doInBackground, so the views can be changed here.
                showLoading();
            }
            // Replaces the session helper with one for the current activity; the profile is
            // refilled from it only when missing.
            session = new SessionPreferences(getActivity());
            if (profile == null || profile.getIduser() == null) {
                profile = session.getProfile();
            }
            // Set before the background work so the triggers skip new reloads until onPostExecute.
            loading = true;
            // Adds one to a stored counter on every full reload.
            settings.setInt("previewchat",settings.getIntByKey("previewchat") + 1);
            params = new JSONObject();
            try {
                params.put("id", profile.getIduser());
                params.put("longitude", profile.getLongitude());
                params.put("latitude", profile.getLatitude());
                params.put("dist", settings.getSearchRadius());
                params.put("token", settings.getTokenPermission());
                params.put("auth", profile.getToken());
                params.put("last_login", ApiClient.getCurrentDate());
                // Full reloads always ask for the first page.
                params.put("page",0);
                params.put("email", profile.getEmail());
                params.put("keyword", session.getString("kwsearch"));
                params.put("id_user", profile.getIduser());
                // The encrypted payload is sent as the single "data" field of body.
                String keys = settings.getReligionStatus() + "id.app.taarufnikah";
                String data = ApiClient.encrypt(keys,params.toString());
                body.put("data", data);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders each DataObject as a profile row and a null entry as a progress row. It reads the
     * list it is given directly, so changes to items show after a notify.
     */
    private class PendingAdapter extends RecyclerView.Adapter {
        private final List items;
        public PendingAdapter( Context context, List items ) {
            this.items = items;
        }
        @Override
        public int getItemViewType( int position ) {
            // Returns view type 1 for the null sentinel and 0 for data rows; onCreateViewHolder
            // and onBindViewHolder switch on these values.
            return items.get(position) == null ? 1 : 0;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
            RecyclerView.ViewHolder viewHolder;
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_pending, parent, false);
                viewHolder = new ItemHolder(view);
            }else{
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_progress, parent, false);
                viewHolder = new ProgressHolder(view);
            }
            return viewHolder;
        }
        @Override
        public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position ) {
            // For the sentinel row, item is null, which the cast allows; only case 1 runs then, so
            // item is never dereferenced.
            final DataObject item = (DataObject) items.get(position);
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    ItemHolder itemHolder = (ItemHolder) holder;
                    // blur unless the matching request flag is "1"
                    String blur = "0";
                    // Compares the user's own id with the row's id to pick request1 or request2.
                    // If that flag is "1", the photo is never blurred; otherwise the row's is_blur
                    // value is used. Example: own id 12 and penerima_id 30 check request1; with
                    // request1 "0" and is_blur "1", blur becomes "1".
                    if(profile.getIduser() < Integer.parseInt(item.penerima_id)) {
                        if(!item.request1.equals("1")) {
                            blur = item.is_blur;
                        }
                    }else{
                        if(!item.request2.equals("1")) {
                            blur = item.is_blur;
                        }
                    }
                    // blur must be an integer string; its value is appended to the image URL
                    // below.
                    int isblur = Integer.parseInt(blur);

                    itemHolder.nameText.setText(item.pengirim);
                    // An empty value and the text "null" both show "-".
                    if (!item.kota.isEmpty() && !item.kota.equalsIgnoreCase("null")) {
                        itemHolder.cityText.setText(item.kota);
                    } else {
                        itemHolder.cityText.setText("-");
                    }
                    if (!item.pekerjaan.isEmpty() && !item.pekerjaan.equalsIgnoreCase("null")) {
                        itemHolder.jobText.setText(item.pekerjaan);
                    } else {
                        itemHolder.jobText.setText("-");
                    }
                    itemHolder.ageText.setText(item.umur + " Tahun");

                    // No image is loaded when the URL is empty.
                    if(!item.imgurl.equalsIgnoreCase("")) {
                        // Gender picks the placeholder. Both requests crop to a circle, cross-fade
                        // in, and load a half-size thumbnail first.
                        if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                            Glide.with(appContext).load(item.imgurl+"&isblur="+isblur)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(0.5f)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.placegirl).error(R.drawable.ic_user))
                                    .into(itemHolder.photo);
                        }else{
                            Glide.with(appContext).load(item.imgurl+"&isblur="+isblur)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(0.5f)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.palceboy).error(R.drawable.ic_user))
                                    .into(itemHolder.photo);
                        }
                    }

                    // For a non-"0" id, stores it as "pid" and sets "asalprofile" to "19" in the
                    // session, then starts ViewProfile.
                    itemHolder.photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!item.penerima_id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile", "19");
                                Intent start = new Intent(getActivity(), ViewProfile.class);
                                startActivity(start);
                            }
                        }
                    });
                    // Does the same as the photo click but also clears "isvip". An id of "0"
                    // instead shows a dialog with pengirim and pesan whose buttons only close it.
                    itemHolder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!item.penerima_id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile", "19");
                                session.setString("isvip","");
                                Intent start = new Intent(getActivity(), ViewProfile.class);
                                startActivity(start);
                            }else {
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
                                }else{
                                    Intent start = new Intent(getActivity(), HomeMainActivity.class);
                                    startActivity(start);
                                }
                            }
                        }
                    });
                    break;
                case 1:
                    ProgressHolder progressHolder = (ProgressHolder) holder;
                    bindProgressHolder( progressHolder, position );
                    break;
            }
        }
        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return items == null ? 0 : items.size();
        }
        /**
         * Progress rows need no binding; their layout is static.
         */
        private void bindProgressHolder( ProgressHolder progressHolder, int position ) {
        }

        /**
         * Holds the row views found in item_list_pending for reuse across binds.
         */
        protected class ItemHolder extends RecyclerView.ViewHolder {
            TextView nameText, jobText, cityText, ageText;
            public ImageView photo;public LinearLayout root,blockButton;
            public ItemHolder( View view ) {
                super(view);
                this.nameText = (TextView) itemView.findViewById(R.id.tvTaarufName);
                this.ageText = (TextView) itemView.findViewById(R.id.tvTaarufAge);
                this.jobText = (TextView) itemView.findViewById(R.id.tvTaarufJob);
                this.cityText = (TextView) itemView.findViewById(R.id.tvTaarufCity);
                this.photo = (ImageView) itemView.findViewById(R.id.img_profile);
                this.root = (LinearLayout)itemView.findViewById(R.id.lyt_parent);
                this.blockButton = (LinearLayout)itemView.findViewById(R.id.btnBlock);
            }
        }
        /**
         * Holds the item_progress view shown for the null sentinel.
         */
        private class ProgressHolder extends RecyclerView.ViewHolder {
            public ProgressHolder( View itemView ) {
                super(itemView);
            }
        }
    }
    /**
     * Next page: appends rows whose ids are not already stored in favorites, so rows shown by
     * earlier loads are skipped.
     */
    private class MoreLoadTask extends AsyncTask<URL, Integer, String> {
        JSONObject params;
        /**
         * page is computed in onPreExecute; a page of 0 makes onPostExecute clear items first.
         */
        String result;int page = 0;
        JSONObject body = new JSONObject();
        @Override
        protected String doInBackground( URL... urls ) {
            String json = body.toString();
            String keys = settings.getReligionStatus() + "id.app.taarufnikah";
            // Same endpoint and key as PendingLoadTask; only the page in the payload differs.
            String data = ApiClient.post(json, (session.getBaseUrl()+ApiClient.HISTORY_MY_FAVOURITES_PATH));
            result = ApiClient.decrypt(keys, data);
            return result;
        }
        @Override
        protected void onPostExecute( String result ) {
            super.onPostExecute(result);
            // Cleared first, so later failures still let new loads start.
            loading = false;
            List listdata = new ArrayList<>();
            if(result != null && result.contains("status")) {
                try {
                    JSONObject jsonResponse = new JSONObject(result);
                    if (jsonResponse.getString("status").equalsIgnoreCase("1")) {
                        listdata.clear();
                        String res = jsonResponse.getString("res");
                        JSONArray jsonArray = new JSONArray(res);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // favorites is not cleared here, so ids from the full reload and from
                            // earlier pages are skipped. Example: with 5 and 7 stored, a reply of
                            // 7 and 9 appends only 9.
                            if(favorites.getString(jsonArray.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                favorites.setString(jsonArray.getJSONObject(i).getString("penerima_id"),jsonArray.getJSONObject(i).getString("penerima_id"));

                                listdata.add(new DataObject(ApiClient.formatText(jsonArray.getJSONObject(i).getString("nama")), "", jsonArray.getJSONObject(i).getString("foto1"), jsonArray.getJSONObject(i).getString("jeniskelamin"), jsonArray.getJSONObject(i).getString("tanggallahir"), jsonArray.getJSONObject(i).getString("umur"), "0", "", jsonArray.getJSONObject(i).getString("is_verified"), "", jsonArray.getJSONObject(i).getString("penerimaregid"), jsonArray.getJSONObject(i).getString("penerima_id"), "", "", jsonArray.getJSONObject(i).getString("kota"), jsonArray.getJSONObject(i).getString("pekerjaan"), jsonArray.getJSONObject(i).getString("fireid"), "", "", jsonArray.getJSONObject(i).getString("is_blur")));
                            }
                        }
                            if (listdata.size() > 0) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    // Notifies the old adapter and scrolls to its last row, when
                                    // it has more than two, before the adapter is replaced below.
                                    if (adapter.getItemCount() > 2) {
                                        inboxList.scrollToPosition(adapter.getItemCount() - 1);
                                    }
                                }
                                // Page 0 means the list was short, so its rows are replaced rather
                                // than appended to.
                                if (page == 0) {
                                    items.clear();
                                }
                                // The new sentinel takes the place of the one removed in
                                // onPreExecute.
                                listdata.add(null);
                                items.addAll(listdata);
                                adapter = new PendingAdapter(getActivity(), items);
                                inboxList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                if(getActivity() != null && !getActivity().isFinishing()) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }else{
                                if(getActivity() != null && !getActivity().isFinishing()) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                    }else{
                        // A non-"1" status here gets the "data not found" toast, not the session
                        // message used by the full reload.
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            refreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }else{
                if(getActivity() != null && !getActivity().isFinishing()) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
            }
            // After each page load, a banner goes into adscontainer when setting "ikl" is "1", the
            // profile's verified flag is 0 and the "sudahdiklik" counter is below 2. Setting
            // "fbads" set to "1" picks the first of the two ApiClient banner helpers.
            if(settings.getString("ikl").equalsIgnoreCase("1")) {
                if(profile.getIsVerified() != null && profile.getIsVerified().equals(0) && settings.getIntByKey("sudahdiklik") < 2) {
                    LinearLayout fl_adplaceholder = (LinearLayout) view.findViewById(R.id.adscontainer);
                    if(settings.getString("fbads").equalsIgnoreCase("1")) {
                        ApiClient.showFacebookBanner(fl_adplaceholder, getActivity());
                    }else{
                        ApiClient.showAdMobBanner(fl_adplaceholder, getActivity());
                    }

                }
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(getActivity() != null && !getActivity().isFinishing()) {
                refreshLayout.setRefreshing(true);
            }
            // Removes the trailing sentinel before counting, but only when there are more than
            // four entries. Example: ten rows plus null make 11, which drops to 10, so page
            // becomes 1; three rows plus null make 4, so the null stays and page is 0.
            if (items.size() > 4 && items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                // items.size() after the removal is the sentinel's old index.
                if (adapter != null) adapter.notifyItemRemoved(items.size());
            }
            // The profile is refilled from the session only when it is missing.
            if (profile == null || profile.getIduser() == null) {
                profile = session.getProfile();
            }
            loading = true;
            params = new JSONObject();
            try {
                params.put("id", profile.getIduser());
                params.put("email", profile.getEmail());
                params.put("id_user", profile.getIduser());
                params.put("keyword", session.getString("kwsearch"));
                params.put("longitude", profile.getLongitude());
                params.put("latitude", profile.getLatitude());
                params.put("dist", settings.getSearchRadius());
                params.put("token", settings.getTokenPermission());
                params.put("auth", profile.getToken());
                params.put("last_login", ApiClient.getCurrentDate());
                // Integer division by ten turns the current count into a page index. Example: 10
                // entries give page 1, 25 give page 2, and 4 give page 0.
                page = (items.size() + favoriteItems.size()) / 10;
                if(page >= 0) {
                    params.put("page", page);
                }else{
                    params.put("page", 0);
                }
                String keys = settings.getReligionStatus() + "id.app.taarufnikah";
                String data = ApiClient.encrypt(keys,params.toString());
                body.put("data", data);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
