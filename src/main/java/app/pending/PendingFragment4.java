/*
 * Shows the members who liked the signed-in user through swipe, fetched from the server's liked-me
 * history endpoint, and lets the user reload the list or pull for further pages. onCreateView
 * wires the views and starts RefreshPendingTask, which rebuilds the list from page 0. LoadMoreTask
 * appends the next page, which it derives from the current list size; both tasks encrypt their
 * request, decrypt the reply and turn each entry into a DataObject row for PendingAdapter. The
 * tasks share pendingItems, whose last element is a null footer row, the loading flag that refresh
 * triggers check before starting, and pendingStore, which records every penerima_id already listed
 * so repeats are skipped. A refresh can also come from a broadcast that is registered in onResume
 * and removed in onPause, from a pull at the top, from the fragment becoming visible, or from a
 * session flag.
 */
package app.pending;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BlurMaskFilter;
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
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.DataObject;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.ViewProfile;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.helper.FriendListPreferences;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/**
 * Fragment untuk menampilkan daftar dan proses pending.
 */
public class PendingFragment4 extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Inflated in onCreateView before initViews runs; initViews and the ad code at the end of
     * LoadMoreTask find their child views through it, so it must be set first.
     */
    public View rootView = null;

    /**
     * inboxList is the vertical list that PendingAdapter fills; matchList only receives a
     * horizontal layout manager in initViews.
     */
    RecyclerView inboxList, matchList;
    /**
     * Replaced by the session profile in initViews and reloaded by either task whenever it or its
     * user id is null; it supplies the id, location, token, email and verification state sent to
     * the server and used by the adapter.
     */
    ProfileJSON profile = new ProfileJSON();
    UserPreferences preferences;
    TaarufDatabase syncHelper;
    LinearLayout emptyMessage;
    /**
     * Used as a set of shown ids: each penerima_id is stored under itself, and reading back an
     * empty string means that id is not listed yet; a refresh clears it, while load more keeps it
     * so rows already on screen are skipped.
     */
    FriendListPreferences pendingStore;
    LinearLayout listContainer;
    LinearLayout loadingBar, loadingBottom;
    TextView noMatchText, noMatchTextNew;
    SwipyRefreshLayout swipeRefresh;
    TextView infoHeader;
    /**
     * Built by createReceiver, registered in onResume and unregistered in onPause, so broadcasts
     * only trigger refreshes while the fragment is resumed.
     */
    private BroadcastReceiver refreshReceiver;

    private LinearLayoutManager linearLayoutManager;
    SessionPreferences session;
    private AVLoadingIndicatorView loadingIndicator;
    private ProgressDialog progressDialog;
    private Context context;
    private PendingAdapter adapter;
    /**
     * Backs the current PendingAdapter; both tasks rewrite it, and after a non-empty load it ends
     * with a null element that the adapter draws as a progress footer.
     */
    private List pendingItems = new ArrayList<>();
    /**
     * Only read when LoadMoreTask computes the page number, where its size is added to the size of
     * pendingItems.
     */
    private List loadedItems = new ArrayList<>();
    /**
     * Set to true in each task's onPreExecute and back to false when its result is handled; every
     * refresh trigger checks it, so a second refresh does not start while a request is still
     * running.
     */
    private boolean loading = false, hasLoaded = false;

    public PendingFragment4() {
    }

    // Buat BroadcastReceiver untuk reload data
    private void createReceiver() {
        // Any broadcast that reaches this receiver starts a full refresh, unless a request is
        // already loading or the activity is gone.
        refreshReceiver = new BroadcastReceiver() {
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onReceive(Context context, Intent intent) {
                // AsyncTask.execute must be called on the main thread, so the refresh is posted to
                // a main-looper handler, and the guard is evaluated when the posted runnable runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!loading && getActivity() != null && !getActivity().isFinishing()) {
                            new RefreshPendingTask("").execute(new URL[0]);
                        }
                    }
                });
            }
        };
    }

    // Inisialisasi semua view dan variabel
    private void initViews() {
        // Kept for the dialogs, the layout managers and the Glide calls inside the adapter, all of
        // which need a Context after this point.
        context = getActivity();

        inboxList = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        infoHeader = (TextView) rootView.findViewById(R.id.info_header);
        matchList = (RecyclerView) rootView.findViewById(R.id.match_list);

        // Turns off nested scrolling for the inbox list, so it does not take part in nested scroll
        // events with an enclosing scrolling parent.
        inboxList.setNestedScrollingEnabled(false);
        // A GridLayoutManager with one span behaves like a single-row list; orientation 0 is
        // LinearLayoutManager.HORIZONTAL, so matchList scrolls sideways.
        LinearLayoutManager layoutManager1 = new GridLayoutManager(context, 1);
        layoutManager1.setOrientation(0);
        matchList.setLayoutManager(layoutManager1);

        noMatchText = (TextView) rootView.findViewById(R.id.no_match_txt);
        noMatchTextNew = (TextView) rootView.findViewById(R.id.no_match_txt_new);

        listContainer = (LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyMessage = (LinearLayout) rootView.findViewById(R.id.kosongpesan);

        getActivity().getIntent().getStringExtra("indicator");

        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);

        pendingStore = new FriendListPreferences(getActivity());
        preferences = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        // The session copy of the profile replaces the empty ProfileJSON created with the field,
        // so the tasks start with a filled-in user id.
        profile = session.getProfile();

        swipeRefresh = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // BOTH lets onRefresh receive pulls from either end: a pull at the top reloads the list
        // and a pull at the bottom loads the next page.
        swipeRefresh.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTH);

        syncHelper = new TaarufDatabase(context);
        syncHelper.open();

        // The progress dialog is only created while the host activity is alive, so it is never
        // bound to a finishing activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }

        // Starts with the empty-state message hidden; parseResponse shows it again only when a
        // load produces no rows.
        if (emptyMessage.getVisibility() == View.VISIBLE) emptyMessage.setVisibility(View.GONE);

        infoHeader.setText("Peserta yang menyukai anda (dari fitur swipe)");
        noMatchTextNew.setText("Belum ada yang peserta yang yang menyukai anda (dari fitur swipe)");

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        inboxList.setLayoutManager(linearLayoutManager);
        inboxList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    }

    // Cek koneksi dan load data
    private void checkConnectionAndLoad() {
        // Load more only runs when the network check passes; otherwise, if the activity is still
        // alive, a dialog the user cannot dismiss offers a retry that restarts HomeMainActivity or
        // an exit that sends the user to the home screen.
        boolean isConnected = ApiClient.isNetworkAvailable(getActivity(), true);
        if (isConnected) new LoadMoreTask().execute(new URL[0]);
        else {
            // If the activity is gone or finishing, no dialog can be shown, so HomeMainActivity is
            // started instead.
            if (getActivity() == null || getActivity().isFinishing()) startActivity(new Intent(getActivity(), HomeMainActivity.class));
            else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder
                        .setTitle("Error")
                        .setMessage(getResources().getString(R.string.dialog_internet_description))
                        .setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent reini = new Intent(getActivity(), HomeMainActivity.class);
                                        startActivity(reini);
                                    }
                                }
                        )
                        .setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent a = new Intent(Intent.ACTION_MAIN);
                                a.addCategory(Intent.CATEGORY_HOME);
                                // FLAG_ACTIVITY_NEW_TASK with the HOME category and ACTION_MAIN
                                // opens the launcher, which moves the app to the background
                                // without closing it.
                                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    // Tampilkan loading bar dan indikator
    void showLoading() {
        // Swaps the list container for the loading bar and spins the refresh indicator;
        // hideLoading undoes each of the four changes in the same order.
        loadingBar.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
    }

    // Proses refresh dari swipe
    @Override
    public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at " + (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        // A pull at the top replaces the whole list unless a request is already loading; a pull at
        // the bottom goes through the connectivity check and then appends a page.
        if (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP) {
            if (!loading && getActivity() != null && !getActivity().isFinishing()) new RefreshPendingTask("").execute(new URL[0]);
        } else {
            checkConnectionAndLoad();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pending_cv_fragment, container, false);
        initViews();
        createReceiver();
        // Mulai load data jika fragment ini terlihat
        Handler handler = new Handler();
        // The first refresh starts here only if the fragment is already marked visible to the
        // user; setUserVisibleHint covers a fragment that becomes visible later. The zero delay
        // queues the refresh on the handler, so it runs after onCreateView has returned the view.
        if (getUserVisibleHint()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        if (!loading && getActivity() != null && !getActivity().isFinishing()) {
                            new RefreshPendingTask("").execute(new URL[0]);
                        }
                }
            }, 0);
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
        // Paired with the registration in onResume; the null check covers a pause before
        // createReceiver has run.
        if (refreshReceiver != null) {
            AppController.getInstance().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();       //reload from pending preference)
        if (session != null) {
            // A value of "ok" under this session key asks for a reload when the fragment resumes;
            // parseResponse resets the key to an empty string, so each request to reload triggers
            // only one refresh.
            String reload = session.getString("reloadpending");
            if (reload.equalsIgnoreCase("ok")) {
                if (!loading && getActivity() != null && !getActivity().isFinishing()) {
                    new RefreshPendingTask("").execute(new URL[0]);
                }
            }
        }

        // Registers on the application object for the "carikw6" action each time the fragment
        // resumes; onPause removes it again, so registrations do not pile up.
        AppController.getInstance().registerReceiver(refreshReceiver, new IntentFilter("carikw6"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check leaves the first load to onCreateView and onResume; the hint only
        // triggers a refresh for a fragment that is already running.
        if (isVisibleToUser && isResumed()) {
            if (!loading && getActivity() != null && !getActivity().isFinishing()) {
                new RefreshPendingTask("").execute(new URL[0]);
            }
        }
    }

    void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    // Task untuk refresh data pending dari server
    public class RefreshPendingTask extends AsyncTask {
        String response;
        /**
         * Holds the request body, which is only the encrypted "data" field that onPreExecute fills
         * in.
         */
        JSONObject postData = new JSONObject();
        JSONObject params;
        String query, pendingKey = null;

        public RefreshPendingTask(String query) {
            this.query = query;
        }

        @Override
        protected Object doInBackground(Object[] urls) {
            // Runs on the background thread: it makes a blocking POST and returns the decrypted
            // reply, which AsyncTask passes to onPostExecute on the main thread.
            response = fetchPending((URL[]) urls);
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            parseResponse((String) result);
        }

        @Override
        protected void onPreExecute() {
            if (getActivity() != null && !getActivity().isFinishing()) showLoading();
            // A fresh SessionPreferences is made for each refresh, and the profile is reloaded
            // from it when the cached profile or its user id is missing.
            session = new SessionPreferences(getActivity());
            if (profile == null || profile.getIduser() == null) profile = session.getProfile();
            loading = true;
            // Adds one to the stored "previewchat" counter each time a refresh starts.
            preferences.setInt("previewchat", preferences.getIntByKey("previewchat") + 1);
            params = new JSONObject();
            try {
                params.put("id", profile.getIduser());
                params.put("longitude", profile.getLongitude());
                params.put("latitude", profile.getLatitude());
                params.put("dist", preferences.getSearchRadius());
                params.put("token", preferences.getTokenPermission());
                params.put("auth", profile.getToken());
                params.put("last_login", ApiClient.getCurrentDate());
                // A refresh always asks for page 0; later pages are requested by LoadMoreTask.
                params.put("page", 0);
                params.put("email", profile.getEmail());
                params.put("keyword", session.getString("kwsearch"));
                params.put("id_user", profile.getIduser());
                // The parameters are serialized to JSON and encrypted with a key made from the
                // stored religion status plus a fixed suffix; fetchPending decrypts the reply with
                // the same key, so the two must stay identical.
                String data = ApiClient.encrypt(preferences.getReligionStatus() + "id.app.taarufnikah", params.toString());
                postData.put("data", data);
            } catch (JSONException e) {
                // If building the parameters fails, postData may lack the "data" field and the
                // request is still sent.
                e.printStackTrace();
            }
        }

        // Request data pending ke server
        protected String fetchPending(URL... urls) {
            // Posts to the session's base URL plus the liked-me history path; the reply is
            // decrypted before parseResponse sees it.
            String message_URL = session.getBaseUrl() + ApiClient.HISTORY_LIKED_ME_PATH;
            response = ApiClient.decrypt(preferences.getReligionStatus() + "id.app.taarufnikah", ApiClient.post(postData.toString(), message_URL));
            return response;
        }

        // Proses response data pending dari server
        protected void parseResponse(String result) {
            // Collects the rows for this refresh; it stays empty on every branch except a
            // successful status with at least one id that has not been shown yet.
            List pending = new ArrayList<>();
            loading = false;
            // Clears the loading flag and the reload request first, so both are reset whatever the
            // reply turns out to be.
            session.setString("reloadpending", "");

            // A reply that is null or lacks the text "status" goes to the final else branch, which
            // shows a "data not found" toast.
            if (result != null && result.contains("status")) {
                try {
                    JSONObject thisObject = new JSONObject(result);
                    // Status "1" means success; "res" holds the entries as a JSON array string,
                    // which is parsed a second time.
                    if (thisObject.getString("status").equalsIgnoreCase("1")) {
                        pending.clear();
                        String message = thisObject.getString("res");
                        JSONArray jArray = new JSONArray(message);
                        // The seen-id store is emptied before the loop, so a refresh can list
                        // every id again while still dropping repeats in the same reply: ids 7, 9,
                        // 7 give rows for 7 and 9 only.
                        pendingStore.clearAll();
                        for (int i = 0; i < jArray.length(); i++) {
                            String get = pendingStore.getString(jArray.getJSONObject(i).getString("penerima_id"));
                            if (get.equalsIgnoreCase("")) {
                                pendingStore.setString(jArray.getJSONObject(i).getString("penerima_id"), jArray.getJSONObject(i).getString("penerima_id"));
                                // Arguments are positional and must follow the DataObject
                                // constructor order; fields that this endpoint does not return are
                                // passed as empty strings, and the sixth and seventh arguments are
                                // "0" and "".
                                pending.add(new DataObject(ApiClient.formatText(jArray.getJSONObject(i).getString("nama")),
                                        "",
                                        jArray.getJSONObject(i).getString("foto1"),
                                        jArray.getJSONObject(i).getString("jeniskelamin"),
                                        jArray.getJSONObject(i).getString("tanggallahir"),
                                        jArray.getJSONObject(i).getString("umur"),
                                        "0",
                                        "",
                                        jArray.getJSONObject(i).getString("is_verified"),
                                        "",
                                        jArray.getJSONObject(i).getString("penerimaregid"),
                                        jArray.getJSONObject(i).getString("penerima_id"),
                                        "",
                                        "",
                                        jArray.getJSONObject(i).getString("kota"),
                                        jArray.getJSONObject(i).getString("pekerjaan"),
                                        jArray.getJSONObject(i).getString("fireid"),
                                        "",
                                        "",
                                        jArray.getJSONObject(i).getString("is_blur"),
                                        ""));
                            }
                        }
                        // Jumps back to the top before the list content is replaced.
                        inboxList.scrollToPosition(0);
                        if (pending.size() > 0) {
                            emptyMessage.setVisibility(View.GONE);
                            inboxList.setVisibility(View.VISIBLE);
                            inboxList.removeAllViews();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            pendingItems.clear();
                            // The trailing null becomes the progress footer row (view type 1);
                            // LoadMoreTask removes it before a page request and adds it back
                            // afterwards.
                            pending.add(null);
                            pendingItems.addAll(pending);
                            // A new adapter is built around the shared pendingItems list each
                            // time, so the adapter and the field always point at the same list.
                            adapter = new PendingAdapter(getActivity(), pendingItems);
                            inboxList.setAdapter(adapter);

                            adapter.notifyDataSetChanged();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        } else {
                            // With nothing to show, the list is hidden; the check after the try
                            // block then reveals the empty-state message.
                            if (emptyMessage.getVisibility() == View.GONE) {
                                inboxList.setVisibility(View.GONE);
                            }
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }
                    } else {
                        // Any other status is treated as an expired session: the toast asks the
                        // user to log in again and carries code 103.
                        if (pending.size() > 0) {
                            inboxList.removeAllViews();
                            pendingItems.clear();
                            pendingItems.addAll(pending);
                            adapter = new PendingAdapter(getActivity(), pendingItems);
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
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Maaf sesi anda telah habis, silahkan login kembali. code 103", Toast.LENGTH_SHORT).show();
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                }
                // Runs for every reply that contained "status": if no rows were collected, the
                // empty-state message replaces the list.
                if (pending.size() == 0) {
                    if (emptyMessage.getVisibility() == View.GONE) {
                        emptyMessage.setVisibility(View.VISIBLE);
                        inboxList.setVisibility(View.GONE);
                    }
                }
            } else {
                if (pending.size() > 0) {
                    inboxList.removeAllViews();
                    pendingItems.clear();
                    pendingItems.addAll(pending);
                    adapter = new PendingAdapter(getActivity(), pendingItems);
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
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                }
            }

        }

    }


    /**
     * Draws one row per DataObject and a progress row for each null entry, reading profile,
     * session and context from the enclosing fragment.
     */
    private class PendingAdapter extends RecyclerView.Adapter {
        private final List items;

        public PendingAdapter(Context ctx, List items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than throwing.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries map to type 1 (progress footer) and all other entries to type 0
            // (profile row); onCreateViewHolder and onBindViewHolder switch on these values.
            return this.items.get(position) == null ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // For the footer the cast yields null, which is harmless because case 1 never reads
            // the item.
            final DataObject item = (DataObject) this.items.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    PendingViewHolder vItem = (PendingViewHolder) holder;
                    // Jika penerima belum memberikan persetujuan (request),gambar (foto cover) dan info profil private tampilkan blur
                    int blur = 0;
                    // Both ids are unboxed and parsed as ints, so a non-numeric penerima_id makes
                    // Integer.parseInt throw NumberFormatException.
                    int id = profile.getIduser();
                    int piduser = Integer.parseInt(item.penerima_id);
                    // Jika pengirim lebih kecil dari penerima gunakan request1, selain itu gunakan request2
                    if (id < piduser) {
                        blur = Integer.parseInt(item.request1.equals("1") ? "0" : item.is_blur);
                    } else {
                        blur = Integer.parseInt(item.request2.equals("1") ? "0" : item.is_blur);
                    }

                    vItem.nameText.setText(item.pengirim);
                    // Empty values and the literal text "null" from the server are both shown as
                    // "-".
                    vItem.cityText.setText(item.kota.isEmpty() || item.kota.equalsIgnoreCase("null") ? "-" : item.kota);
                    vItem.jobText.setText(item.pekerjaan.isEmpty() || item.pekerjaan.equalsIgnoreCase("null") ? "-" : item.pekerjaan);
                    vItem.ageText.setText(item.umur + " Tahun");
                    // Only a viewer whose verification value equals 1 sees real names and photos,
                    // blurred only as computed above, and can open profiles; anyone else gets
                    // blurred text and the upgrade prompt.
                    if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(1)) {
                        // With an empty image URL no Glide request is made for this row.
                        if (!item.imgurl.equalsIgnoreCase("")) {
                            // The error drawable depends on gender: "perempuan" uses placegirl and
                            // every other value uses palceboy; both loads crop to a circle and
                            // request a half-size thumbnail first.
                            if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=" + blur)
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f)
                                        .apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                                .error(R.drawable.placegirl)).placeholder(R.drawable.ic_user))
                                        .into(vItem.photo);
                            } else {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=" + blur)
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f)
                                        .apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                                .error(R.drawable.palceboy)).placeholder(R.drawable.ic_user))
                                        .into(vItem.photo);
                            }
                        }
                        // Tapping the photo also stores "90" under "isvip" before opening
                        // ViewProfile; tapping the row does not set that key.
                        vItem.photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!item.penerima_id.equalsIgnoreCase("0")) {
                                    // ViewProfile is not passed the id through the Intent; it is
                                    // handed over through the "pid" and "asalprofile" session
                                    // keys.
                                    session.setString("pid", item.penerima_id);
                                    session.setString("asalprofile", "19");
                                    session.setString("isvip", "90");
                                    Intent mIntent = new Intent(getActivity(), ViewProfile.class);
                                    startActivity(mIntent);
                                }
                            }
                        });
                        vItem.parentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An id of "0" does not open a profile; instead, while the
                                // activity is alive, the row's pesan text is shown in a dialog
                                // whose buttons just close it.
                                if (!item.penerima_id.equalsIgnoreCase("0")) {
                                    session.setString("pid", item.penerima_id);
                                    session.setString("asalprofile", "19");
                                    Intent mIntent = new Intent(getActivity(), ViewProfile.class);
                                    startActivity(mIntent);
                                } else {
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        Intent mIntent = new Intent(getActivity(), HomeMainActivity.class);
                                        startActivity(mIntent);
                                    } else {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                        alertDialogBuilder.setCancelable(true);
                                        alertDialogBuilder
                                                .setTitle(item.pengirim)
                                                .setMessage(item.pesan)
                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                            }
                                                        }
                                                )
                                                .setNegativeButton("batal", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {

                                                    }
                                                });
                                        AlertDialog alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();
                                    }
                                }

                            }
                        });

                    } else {   // Selain itu, info dan foto ditampilkan blur
                        // A BlurMaskFilter is only drawn in software rendering, so each text view
                        // is switched to a software layer before its paint gets the filter.
                        vItem.nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        vItem.cityText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        vItem.jobText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        vItem.ageText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                        // The blur radius scales with the text: a 42 px city text gives a radius
                        // of 14 px, and all four labels share that filter.
                        float radius = vItem.cityText.getTextSize() / 3;
                        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);

                        vItem.nameText.getPaint().setMaskFilter(filter);
                        vItem.cityText.getPaint().setMaskFilter(filter);
                        vItem.jobText.getPaint().setMaskFilter(filter);
                        vItem.ageText.getPaint().setMaskFilter(filter);


                        // Unverified viewers always get the server-blurred image (isblur=1),
                        // whatever the request or is_blur values are.
                        if (!item.imgurl.equalsIgnoreCase("")) {
                            if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=1")
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f)
                                        .apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                                .error(R.drawable.placegirl)).placeholder(R.drawable.ic_user))
                                        .into(vItem.photo);
                            } else {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=1")
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f)
                                        .apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                                .error(R.drawable.palceboy)).placeholder(R.drawable.ic_user))
                                        .into(vItem.photo);
                            }
                        }
                        // For unverified viewers, tapping a row shows an upgrade offer instead of
                        // opening the profile.
                        vItem.parentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder
                                        .setMessage("Tampilkan orang yang menyukai anda, dan bisa bisa kirim pesan \n\n" + getResources().getString(R.string.premiumdes))
                                        .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // The Upgrade button starts VipFragment as an
                                                        // activity with a slide-up transition and finishes
                                                        // the host activity.
                                                        Intent reini = new Intent(getActivity(), VipFragment.class);
                                                        startActivity(reini);
                                                        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                                        getActivity().finish();
                                                    }
                                                }
                                        )
                                        .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {


                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        });
                    }
                    break;
                case 1:
                    ProgressViewHolder vLoading = (ProgressViewHolder) holder;
                    bindProgressHolder(vLoading, position);
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View view;
            // Type 0 inflates the profile row layout; any other type inflates the progress footer
            // layout.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pending, parent, false);
                    viewHolder = new PendingViewHolder(view);
                    break;
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                    viewHolder = new ProgressViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        private void bindProgressHolder(ProgressViewHolder holder, int pos) {


        }
        /**
         * The four text views are looked up in field initializers, which run after super(v) has
         * set itemView.
         */
        protected class PendingViewHolder extends RecyclerView.ViewHolder {

            TextView nameText = (TextView) itemView
                    .findViewById(R.id.tvTaarufName);
            TextView ageText = (TextView) itemView
                    .findViewById(R.id.tvTaarufAge);
            TextView jobText = (TextView) itemView
                    .findViewById(R.id.tvTaarufJob);
            TextView cityText = (TextView) itemView
                    .findViewById(R.id.tvTaarufCity);
            public ImageView photo;
            public LinearLayout parentLayout, blockButton;

            public PendingViewHolder(View v) {
                super(v);
                photo = (ImageView) itemView.findViewById(R.id.img_profile);
                parentLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
                blockButton = (LinearLayout) itemView.findViewById(R.id.btnBlock);
            }
        }

        private class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }

    // Task untuk load more data pending
    private class LoadMoreTask extends AsyncTask {
        JSONObject params;
        JSONObject postData = new JSONObject();
        String response;

        /**
         * The page number is computed in onPreExecute and reused in handleResult to decide whether
         * the list should be replaced instead of extended.
         */
        int page = 0;
        /**
         * Records whether the footer was taken off, so handleResult knows whether to put it back.
         */
        boolean footerRemoved = false;

        @Override
        protected Object doInBackground(Object[] urls) {
            response = fetchPage((URL[]) urls);
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getActivity() != null && !getActivity().isFinishing()) {
                swipeRefresh.setRefreshing(true);
            }
            // The footer is removed only when the list holds more than four entries, and this
            // happens before the page is computed, so the footer is not counted.
            if (pendingItems.size() > 4) {
                pendingItems.remove(pendingItems.size() - 1);
                footerRemoved = true;
                if (adapter != null) adapter.notifyItemRemoved(pendingItems.size());
            }
            if (profile == null || profile.getIduser() == null) profile = session.getProfile();
            loading = true;
            params = new JSONObject();

            try {
                params.put("id", profile.getIduser());
                params.put("email", profile.getEmail());
                params.put("id_user", profile.getIduser());
                params.put("keyword", session.getString("kwsearch"));
                params.put("longitude", profile.getLongitude());
                params.put("latitude", profile.getLatitude());
                params.put("dist", preferences.getSearchRadius());
                params.put("token", preferences.getTokenPermission());
                params.put("auth", profile.getToken());
                params.put("last_login", ApiClient.getCurrentDate());

                // Ten entries per page: a list of 10 rows plus the footer has 11 entries, drops to
                // 10 after removing the footer, and gives page (10 + 0) / 10 = 1.
                page = (pendingItems.size() + loadedItems.size()) / 10;
                if (page >= 0) {
                    params.put("page", page);
                } else {
                    params.put("page", 0);
                }
                String data = ApiClient.encrypt(preferences.getReligionStatus() + "id.app.taarufnikah", params.toString());
                postData.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Request data pending berikutnya dari server
        protected String fetchPage(URL... urls) {
            // Uses the same endpoint and the same key scheme as RefreshPendingTask; only the page
            // parameter differs.
            String message_URL = session.getBaseUrl() + ApiClient.HISTORY_LIKED_ME_PATH;
            response = ApiClient.decrypt(preferences.getReligionStatus() + "id.app.taarufnikah", ApiClient.post(postData.toString(), message_URL));
            return response;
        }

        // Proses response data pending berikutnya dari server
        protected void handleResult(String result) {
            super.onPostExecute(result);
            // Clears the loading flag whatever the reply is, so refresh triggers can start again.
            loading = false;
            List pending = new ArrayList<>();
            if (result != null && result.contains("status")) {
                try {
                    JSONObject thisObject = new JSONObject(result);
                    if (thisObject.getString("status").equalsIgnoreCase("1")) {
                        pending.clear();
                        String message = thisObject.getString("res");
                        JSONArray jArray = new JSONArray(message);
                        // The seen-id store is not cleared here, so ids already listed are dropped
                        // and only new members are appended.
                        for (int i = 0; i < jArray.length(); i++) {
                            String get = pendingStore.getString(jArray.getJSONObject(i).getString("penerima_id"));
                            if (get.equalsIgnoreCase("")) {
                                pendingStore.setString(jArray.getJSONObject(i).getString("penerima_id"), jArray.getJSONObject(i).getString("penerima_id"));
                                pending.add(new DataObject(ApiClient.formatText(jArray.getJSONObject(i).getString("nama")),
                                        "",
                                        jArray.getJSONObject(i).getString("foto1"),
                                        jArray.getJSONObject(i).getString("jeniskelamin"),
                                        jArray.getJSONObject(i).getString("tanggallahir"),
                                        jArray.getJSONObject(i).getString("umur"),
                                        "0",
                                        "",
                                        jArray.getJSONObject(i).getString("is_verified"),
                                        "",
                                        jArray.getJSONObject(i).getString("penerimaregid"),
                                        jArray.getJSONObject(i).getString("penerima_id"),
                                        "",
                                        "",
                                        jArray.getJSONObject(i).getString("kota"),
                                        jArray.getJSONObject(i).getString("pekerjaan"),
                                        jArray.getJSONObject(i).getString("fireid"),
                                        "",
                                        "",
                                        jArray.getJSONObject(i).getString("is_blur"),
                                        ""));
                            }
                        }
                        if (pending.size() > 0) {
                            // The old adapter is notified and scrolled to its last item when it
                            // has more than two items, and is then replaced by a new adapter
                            // below.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                if (adapter.getItemCount() > 2) {
                                    inboxList.scrollToPosition(adapter.getItemCount() - 1);
                                }
                            }
                            // Page 0 means the list held fewer than ten entries, so it is rebuilt
                            // from scratch instead of extended.
                            if (page == 0) pendingItems.clear();
                            // A non-empty page ends with a new null footer, so the check below
                            // does not add a second one.
                            pending.add(null);
                            pendingItems.addAll(pending);

                            adapter = new PendingAdapter(getActivity(), pendingItems);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            if (getActivity() != null && !getActivity().isFinishing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                }
            }

            // If the footer was removed but this load added none, for example on an empty page or
            // a failed request, one null footer is put back at the end.
            if (footerRemoved && !pendingItems.isEmpty() && pendingItems.get(pendingItems.size() - 1) != null) {
                pendingItems.add(null);
                if (adapter != null) adapter.notifyItemInserted(pendingItems.size() - 1);
            }

            // A banner is shown only when the "ikl" setting is "1", the viewer's verification
            // value is 0 and the "sudahdiklik" count is below 2; the "fbads" setting chooses which
            // of the two banner helpers fills the ads container.
            if (preferences.getString("ikl").equalsIgnoreCase("1") && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && preferences.getIntByKey("sudahdiklik") < 2) {
                LinearLayout iklanlay = rootView.findViewById(R.id.adscontainer);
                if (preferences.getString("fbads").equalsIgnoreCase("1")) {
                    ApiClient.showFacebookBanner(iklanlay, getActivity());
                } else {
                    ApiClient.showAdMobBanner(iklanlay, getActivity());
                }
            }
        }
    }
}
