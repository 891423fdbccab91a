/*
 * Shows, in a RecyclerView, the participants who have added the current user to their favorites,
 * fetched from the server's favourited-me history endpoint. FetchPendingTask reloads page 0 and
 * replaces the list, and LoadMorePendingTask appends the next page when the user pulls up from the
 * bottom. Both tasks build an encrypted JSON request from the stored profile and preferences,
 * decrypt the reply, skip ids already recorded in favoriteStore, and hand the shared items list to
 * a new PendingAdapter. The isLoading flag is set in each task's onPreExecute and cleared in its
 * onPostExecute. The top-refresh, create, resume, visibility and broadcast triggers check it
 * before starting a full reload.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
 * Fragment with the favorited-me list that also receives SwipyRefreshLayout pulls from both ends.
 */
public class PendingFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Shared list behind PendingAdapter: DataObject rows plus one trailing null, which the adapter
     * draws as the progress row. Both tasks change it in place and then wrap it in a fresh
     * adapter.
     */
    private List items = new ArrayList();
    /**
     * Its size is added to items.size() when LoadMorePendingTask works out the page number.
     */
    private List favorites = new ArrayList();
    /**
     * Database helper that initViews opens only while it is still null, so repeated initViews
     * calls reuse the open instance.
     */
    TaarufDatabase syncHelper;
    public View rootView = null;

    /**
     * Logged-in user's profile, taken from the session in initViews and reloaded by each task when
     * it or its id is null. Its id, token and verified flag feed the request fields and the blur
     * choice in the adapter.
     */
    ProfileJSON profile = new ProfileJSON();
    RecyclerView matchList;
    TextView noMatchText;
    TextView noMatchTextNew;
    RecyclerView pendingList;
    UserPreferences prefs;
    FriendListPreferences favoriteStore;
    SessionPreferences session;
    LinearLayout rcContainer;
    LinearLayout loadingBar;
    LinearLayout loadingBottom;
    private PendingAdapter adapter;
    /**
     * True from a task's onPreExecute until its onPostExecute. Each full-reload trigger checks it,
     * so no FetchPendingTask starts while either task is running.
     */
    private boolean isLoading = false;
    private boolean hasLoaded = false;
    SwipyRefreshLayout swipeRefresh;
    TextView infoHeader;
    LinearLayout emptyLayout;
    private ProgressDialog progressDialog;
    private Context context;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Built by initReceiver, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver connectivityReceiver;
    private LinearLayoutManager layoutManager;

    /**
     * Builds the receiver that reloads page 0 when the broadcast registered in onResume arrives.
     * The work is posted to a main-looper Handler, which is the thread that AsyncTask.execute and
     * the view updates require.
     */
    private void initReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onReceive(Context context, Intent intent) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as the other full-reload triggers: skip when a task is
                        // running or the host activity is missing or finishing.
                        if (!PendingFragment.this.isLoading && getActivity() != null && !getActivity().isFinishing()) {
                            new FetchPendingTask("").execute();
                        }
                    }
                });
            }
        };
    }

    /**
     * Binds views, preference helpers and layout managers from rootView, so it must run after
     * inflation. setUserVisibleHint calls it again, which replaces the helpers and layout managers
     * but keeps the already-open syncHelper.
     */
    private void initViews() {
        context = getActivity();
        pendingList = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        infoHeader = (TextView) rootView.findViewById(R.id.info_header);
        matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
        pendingList.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        // Orientation 0 is horizontal, so with a span count of 1 the match list scrolls as a
        // single horizontal row.
        gridLayoutManager.setOrientation(0);
        matchList.setLayoutManager(gridLayoutManager);

        noMatchText = (TextView) rootView.findViewById(R.id.no_match_txt);
        noMatchTextNew = (TextView) rootView.findViewById(R.id.no_match_txt_new);
        rcContainer = (LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.kosongpesan);

        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);

        favoriteStore = new FriendListPreferences(getActivity());
        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        profile = session.getProfile();

        swipeRefresh = rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // BOTH lets the user pull from the top for a full reload and from the bottom to load more,
        // and onRefresh tells the two apart.
        swipeRefresh.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTH);

        if (syncHelper == null) {
            syncHelper = new TaarufDatabase(context);
            syncHelper.open();
        }

        // The dialog is built only while the host activity is alive and is cancelable, so back
        // dismisses it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }

        // The empty-state layout starts hidden, and FetchPendingTask shows it again when a reply
        // yields no rows.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }

        infoHeader.setText("Peserta yang menambahkan anda ke favorite");
        noMatchTextNew.setText("Belum ada yang peserta yang menambakan anda ke favorite.");

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        pendingList.setLayoutManager(layoutManager);
        pendingList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Replaces the list container with the loading bar and indicator and starts the refresh
     * spinner. hideLoading reverses each of these four changes.
     */
    void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        rcContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * A pull from the top reloads page 0, with the same guard as the other triggers. Any other
     * direction goes through the network check and appends the next page. The log line reports
     * "bottom" for every direction other than top.
     */
    @Override
    public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        LogUtils.logInfo("HomeMainActivity", "Refresh triggered at " + (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        if (direction == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP) {
            if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                new FetchPendingTask("").execute();
            }
        } else {
            checkConnectionAndLoad();
        }
    }

    /**
     * Starts LoadMorePendingTask only when ApiClient reports a network; this path does not check
     * isLoading. Without a network, a non-cancelable dialog offers to restart HomeMainActivity or
     * to leave for the home screen. When no live activity exists, it starts HomeMainActivity
     * directly.
     */
    private void checkConnectionAndLoad() {
        if (ApiClient.isNetworkAvailable(getActivity(), true)) {
            new LoadMorePendingTask().execute();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.dialog_internet_description));
                builder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                        startActivity(intent);
                    }
                })
                        .setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // ACTION_MAIN with CATEGORY_HOME opens the launcher's home screen,
                                // and NEW_TASK starts it in its own task.
                                Intent startMain = new Intent(Intent.ACTION_MAIN);
                                startMain.addCategory(Intent.CATEGORY_HOME);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(startMain);
                            }
                        });
                builder.show();
            } else {
                startActivity(new Intent(getActivity(), HomeMainActivity.class));
            }
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this fragment as contributing to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs the inflated view. The receiver is built here and registered later in
        // onResume.
        rootView = inflater.inflate(R.layout.pending_cv_fragment, container, false);
        initViews();
        initReceiver();

        // This Handler uses the UI thread's looper. The zero-delay post runs the first reload
        // after onCreateView returns, and only when the fragment is visible to the user at
        // creation.
        Handler handler = new Handler();
        if (getUserVisibleHint()) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                        new FetchPendingTask("").execute();
                    }
                }
            }, 0);
        }
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume; both calls go through the AppController instance,
        // so unregistering uses the same object that registered.
        if (connectivityReceiver != null) {
            AppController.getInstance().unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When reloadpending reads "ok", page 0 is reloaded. FetchPendingTask clears the key in
        // onPostExecute, so one flag causes one reload rather than one per resume.
        if (session != null) {
            if (session.getString("reloadpending").equalsIgnoreCase("ok")) {
                if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                    new FetchPendingTask("").execute();
                }
            }
        }
        // Registered for the custom action on every resume. onPause unregisters it, so
        // registrations stay balanced.
        AppController.getInstance().registerReceiver(connectivityReceiver, new IntentFilter("carikw4"));
    }

    /**
     * When the fragment becomes visible while resumed, the views are re-bound and page 0 is
     * reloaded. Before resume, isResumed() is false, and the visibility check in onCreateView
     * covers the first load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            if (!isLoading) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    initViews();
                    new FetchPendingTask("").execute();
                }
            }
        }
    }

    void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        rcContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Appends the next page of favorited-me rows. onPreExecute removes the trailing progress row
     * and builds the encrypted request. doInBackground posts it and decrypts the reply.
     * onPostExecute adds rows whose ids are not yet recorded in favoriteStore to items.
     */
    private class LoadMorePendingTask extends AsyncTask<java.net.URL, Integer, java.lang.String> {
        /**
         * Holds a single "data" field with the encrypted params JSON. It is filled in onPreExecute
         * before doInBackground reads it.
         */
        JSONObject requestBody = new JSONObject();
        String response;
        /**
         * Page sent to the server. It is kept as a field so onPostExecute can tell page 0, which
         * clears items, from later pages, which append.
         */
        int page = 0;
        JSONObject params;

        @Override
        protected String doInBackground(java.net.URL... urls) {
            // Runs off the UI thread. Decryption uses the same key expression as encryption in
            // onPreExecute: the stored religion status plus a fixed suffix. The two must stay
            // identical or the reply will not decode.
            response = ApiClient.decrypt(prefs.getReligionStatus() + "id.app.taarufnikah", ApiClient.post(requestBody.toString(), session.getBaseUrl() + ApiClient.HISTORY_FAVOURITED_ME_PATH));
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getActivity() != null && !getActivity().isFinishing()) {
                swipeRefresh.setRefreshing(true);
            }
            // Drops the trailing null progress row before the page is computed, so it does not
            // count toward the size; lists of four or fewer entries keep it. After removal,
            // items.size() equals the old last index, which is the position reported as removed.
            if (items.size() > 4 && items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                if (adapter != null) {
                    adapter.notifyItemRemoved(items.size());
                }
            }

            // The session is rebuilt from the current activity, and the profile is reloaded only
            // when missing or without an id.
            session = new SessionPreferences(getActivity());
            if (profile == null || profile.getIduser() == null) {
                profile = session.getProfile();
            }

            isLoading = true;

            params = new JSONObject();

            try {
                // id and id_user both carry the user id. keyword comes from the session's kwsearch
                // value and dist from the saved search radius.
                params.put("id", profile.getIduser());
                params.put("email", profile.getEmail());
                params.put("id_user", profile.getIduser());
                params.put("keyword", session.getString("kwsearch"));
                params.put("longitude", profile.getLongitude());
                params.put("latitude", profile.getLatitude());
                params.put("dist", prefs.getSearchRadius());
                params.put("token", prefs.getTokenPermission());
                params.put("auth", profile.getToken());
                params.put("last_login", ApiClient.getCurrentDate());
                // Ten rows per page: with 23 items and empty favorites, 23 / 10 gives page 2.
                // Integer division rounds down, so a partly filled last page is requested again,
                // and the favoriteStore check then drops rows already shown.
                page = (int) (items.size() + favorites.size()) / 10;
                if (page >= 0) {
                    params.put("page", page);
                } else {
                    params.put("page", 0);
                }

                // The params JSON is encrypted and sent as the only field of requestBody.
                String userData = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", params.toString());
                requestBody.put("data", userData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String xmlStr) {
            super.onPostExecute(xmlStr);

            // Cleared first, so every exit path below, including parse failures, re-enables the
            // reload triggers.
            isLoading = false;

            List newsData = new ArrayList();

            // A null reply, or one without the text "status", counts as no data: it only stops the
            // spinner and shows a retry-later toast.
            if (xmlStr != null && xmlStr.contains("status")) {
                try {
                    JSONObject jsonObject = new JSONObject(xmlStr);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        newsData.clear();

                        String data = jsonObject.getString("res");
                        JSONArray jArrayNews = new JSONArray(data);

                        // favoriteStore acts as a seen-set keyed by penerima_id. The first row
                        // with an id stores it and is kept; later rows with that id, in this reply
                        // or an earlier page, are skipped. This path does not clear the store
                        // first. A missing field makes getString throw, which sends the whole page
                        // to the catch.
                        for (int i = 0; i < jArrayNews.length(); i++) {
                            if (favoriteStore.getString(jArrayNews.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                favoriteStore.setString(jArrayNews.getJSONObject(i).getString("penerima_id"), jArrayNews.getJSONObject(i).getString("penerima_id"));

                                // Arguments follow the DataObject constructor's order. The blank
                                // and "0" literals fill slots the reply does not supply.
                                newsData.add(new DataObject(
                                        ApiClient.formatText(jArrayNews.getJSONObject(i).getString("nama")),
                                        "",
                                        jArrayNews.getJSONObject(i).getString("foto1"),
                                        jArrayNews.getJSONObject(i).getString("jeniskelamin"),
                                        jArrayNews.getJSONObject(i).getString("tanggallahir"),
                                        jArrayNews.getJSONObject(i).getString("umur"),
                                        "0",
                                        "",
                                        jArrayNews.getJSONObject(i).getString("is_verified"),
                                        "",
                                        jArrayNews.getJSONObject(i).getString("penerimaregid"),
                                        jArrayNews.getJSONObject(i).getString("penerima_id"),
                                        "",
                                        "",
                                        jArrayNews.getJSONObject(i).getString("kota"),
                                        jArrayNews.getJSONObject(i).getString("pekerjaan"),
                                        jArrayNews.getJSONObject(i).getString("fireid"),
                                        "",
                                        "",
                                        jArrayNews.getJSONObject(i).getString("is_blur")));
                            }
                        }

                        // Rows change only when something passed the seen-set check. A page made
                        // entirely of repeated ids just stops the spinner.
                        if (newsData.size() > 0) {
                            // Before items changes, the old adapter is notified and the list
                            // scrolled to its last position. For example, 12 rows scroll to
                            // position 11.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                if (adapter.getItemCount() > 2) {
                                    int pos = adapter.getItemCount() - 1;
                                    pendingList.scrollToPosition(pos);
                                }
                            }

                            // Page 0 means the list held fewer than ten entries, so the reply
                            // replaces them rather than being appended.
                            if (page == 0) {
                                items.clear();
                            }

                            // trailing null is shown as the progress row
                            newsData.add(null);

                            // Earlier pages stay in place. A fresh adapter over the same list is
                            // then attached and notified.
                            items.addAll(newsData);
                            adapter = new PendingAdapter(getActivity(), items);
                            pendingList.setAdapter(adapter);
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

            // Runs after every reply, whatever its outcome. A banner is shown only when the "ikl"
            // pref is "1", the profile's verified flag is 0 and the "sudahdiklik" count is below
            // 2. The "fbads" flag picks which ApiClient banner helper fills the adscontainer
            // layout.
            if (prefs.getString("ikl").equalsIgnoreCase("1")) {
                if (profile.getIsVerified() != null && profile.getIsVerified().equals(0)) {
                    if (prefs.getIntByKey("sudahdiklik") < 2) {
                        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.adscontainer);
                        if (prefs.getString("fbads").equalsIgnoreCase("1")) {
                            ApiClient.showFacebookBanner(ll, getActivity());
                        } else {
                            ApiClient.showAdMobBanner(ll, getActivity());
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws items by position: null entries become progress rows, and the rest become DataObject
     * cards whose look depends on whether the current user is verified. It keeps the list it was
     * given, so the tasks' in-place changes appear after a notify call.
     */
    private class PendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List items;

        public PendingAdapter(Context ctx, List items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks the null progress row and type 0 a DataObject card. onCreateViewHolder
            // and onBindViewHolder switch on these same values.
            return items.get(position) == null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Casting a null entry gives null without error. The item is used only in case 0,
            // which only non-null entries reach.
            final DataObject item = (DataObject) items.get(position);

            switch (getItemViewType(position)) {
                case 0:
                    final ContentViewHolder contentHolder = (ContentViewHolder) holder;
                    int isblur;
                    // Which request flag is read depends on which id is smaller: with own id 5 and
                    // penerima_id 12, request1 is read. A flag of "1" forces isblur to 0;
                    // otherwise the row's is_blur string is parsed, so a non-numeric value throws
                    // NumberFormatException.
                    if (profile.getIduser() < Integer.parseInt(item.penerima_id)) {
                        isblur = Integer.parseInt(item.request1.equals("1") ? "0" : item.is_blur);
                    } else {
                        isblur = Integer.parseInt(item.request2.equals("1") ? "0" : item.is_blur);
                    }

                    contentHolder.name.setText(item.pengirim);
                    // Empty or literal "null" city and job values show as "-".
                    contentHolder.city.setText(!item.kota.isEmpty() && !item.kota.equalsIgnoreCase("null") ? item.kota : "-");
                    contentHolder.job.setText(!item.pekerjaan.isEmpty() && !item.pekerjaan.equalsIgnoreCase("null") ? item.pekerjaan : "-");
                    contentHolder.age.setText(item.umur + " Tahun");

                    // A verified user (flag 1) gets the photo with the computed isblur and
                    // clickable rows. Anyone else gets blurred text, a photo requested with
                    // isblur=1 and an upgrade prompt.
                    if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(1)) {
                        if (!item.imgurl.equalsIgnoreCase("")) {
                            // Gender chooses the error fallback image. Both branches crop to a
                            // circle and share the same placeholder.
                            if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=" + isblur)
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.placegirl).placeholder(R.drawable.ic_user))
                                        .into(contentHolder.photo);
                            } else {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=" + isblur)
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.palceboy).placeholder(R.drawable.ic_user))
                                        .into(contentHolder.photo);
                            }
                        }

                        contentHolder.photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Id "0" does not open a profile. Otherwise the chosen id and the
                                // origin code "19" go into the session before ViewProfile starts.
                                if (!item.penerima_id.equalsIgnoreCase("0")) {
                                    session.setString("pid", item.penerima_id);
                                    session.setString("asalprofile", "19");
                                    Intent intent = new Intent(getActivity(), ViewProfile.class);
                                    startActivity(intent);
                                }
                            }
                        });

                        contentHolder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!item.penerima_id.equalsIgnoreCase("0")) {
                                    session.setString("pid", item.penerima_id);
                                    session.setString("asalprofile", "19");
                                    Intent intent = new Intent(getActivity(), ViewProfile.class);
                                    startActivity(intent);
                                } else {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setCancelable(true);
                                        builder.setTitle(item.pengirim);
                                        builder.setMessage(item.pesan);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                })
                                                .setNegativeButton("batal", new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog, int id) {
                                                    }
                                                });
                                        builder.show();
                                    } else {
                                        Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        //Blur
                        contentHolder.name.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        contentHolder.city.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        contentHolder.job.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        contentHolder.age.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                        // The blur radius is a third of the city text size, so 42px text gives 14.
                        // BlurMaskFilter is not drawn under hardware acceleration, which is why
                        // the four TextViews were switched to software layers just above.
                        float radius = contentHolder.city.getTextSize() / 3;
                        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                        contentHolder.name.getPaint().setMaskFilter(filter);
                        contentHolder.city.getPaint().setMaskFilter(filter);
                        contentHolder.job.getPaint().setMaskFilter(filter);
                        contentHolder.age.getPaint().setMaskFilter(filter);

                        if (!item.imgurl.equalsIgnoreCase("")) {
                            if (item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=1")
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.placegirl).placeholder(R.drawable.ic_user))
                                        .into(contentHolder.photo);
                            } else {
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.imgurl + "&isblur=1")
                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                        .thumbnail(0.5f)
                                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.palceboy).placeholder(R.drawable.ic_user))
                                        .into(contentHolder.photo);
                            }
                        }

                        // Tapping a blurred row offers an upgrade. "Upgrade" starts VipFragment
                        // with a bottom-to-top transition and finishes the host activity; "Batal"
                        // only closes the dialog.
                        contentHolder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setCancelable(true);
                                builder.setMessage("Tampilkan orang yang menambahkan favorit anda, dan bisa bisa kirim pesan \n\n" + getResources().getString(R.string.premiumdes));
                                builder.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(getActivity(), VipFragment.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                        getActivity().finish();
                                    }
                                })
                                        .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                            }
                                        });
                                builder.show();
                            }
                        });
                    }

                    break;

                case 1:
                    ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
                    bindProgress(loadingViewHolder, position);
                    break;
            }
        }

        /**
         * Progress rows carry no data, so there is nothing to bind.
         */
        private void bindProgress(ProgressViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 0 inflates the card layout. Any other value, which getItemViewType gives
            // only as 1, inflates the progress layout.
            if (viewType == 0) {
                View cardView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_pending, parent, false);

                return new ContentViewHolder(cardView);
            } else {
                View progressView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_progress, parent, false);

                return new ProgressViewHolder(progressView);
            }
        }

        /**
         * Field initializers run after super(v) has set itemView, so these lookups find views in
         * the inflated card.
         */
        protected class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView name = (TextView) itemView.findViewById(R.id.tvTaarufName);
            TextView age = (TextView) itemView.findViewById(R.id.tvTaarufAge);
            TextView job = (TextView) itemView.findViewById(R.id.tvTaarufJob);
            TextView city = (TextView) itemView.findViewById(R.id.tvTaarufCity);
            public ImageView photo = (ImageView) itemView.findViewById(R.id.img_profile);
            public LinearLayout container = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            public LinearLayout blockButton = (LinearLayout) itemView.findViewById(R.id.btnBlock);

            public ContentViewHolder(View v) {
                super(v);
            }
        }

        private class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Reloads page 0 and replaces the whole list. Unlike LoadMorePendingTask, it shows the full
     * loading bar, clears the favoriteStore seen-set and resets the reloadpending flag. The
     * request takes its keyword from the session's kwsearch value.
     */
    public class FetchPendingTask extends AsyncTask<java.net.URL, Integer, java.lang.String> {
        JSONObject requestBody = new JSONObject();
        String extra = null;
        JSONObject postData;
        String keyword;
        String response;

        public FetchPendingTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected String doInBackground(java.net.URL... urls) {
            // Same endpoint and key expression as LoadMorePendingTask; only the request body
            // differs.
            String apiUrl = session.getBaseUrl() + ApiClient.HISTORY_FAVOURITED_ME_PATH;
            response = ApiClient.decrypt(prefs.getReligionStatus() + "id.app.taarufnikah", ApiClient.post(requestBody.toString(), apiUrl));
            return response;
        }

        @Override
        protected void onPreExecute() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
            }

            session = new SessionPreferences(getActivity());

            if (profile == null || profile.getIduser() == null) {
                profile = session.getProfile();
            }

            isLoading = true;

            // Each full reload adds one to the previewchat counter in UserPreferences.
            int preview = prefs.getIntByKey("previewchat");
            preview += 1;
            prefs.setInt("previewchat", preview);

            postData = new JSONObject();
            try {
                postData.put("id", profile.getIduser());
                postData.put("longitude", profile.getLongitude());
                postData.put("latitude", profile.getLatitude());
                postData.put("dist", prefs.getSearchRadius());
                postData.put("token", prefs.getTokenPermission());
                postData.put("auth", profile.getToken());
                postData.put("last_login", ApiClient.getCurrentDate());
                // Always page 0; later pages come only from LoadMorePendingTask.
                postData.put("page", 0);
                postData.put("email", profile.getEmail());
                postData.put("keyword", session.getString("kwsearch"));
                postData.put("id_user", profile.getIduser());
                String cipherData = ApiClient.encrypt(prefs.getReligionStatus() + "id.app.taarufnikah", postData.toString());
                requestBody.put("data", cipherData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPostExecute(String xmlStr) {
            List newsData = new ArrayList();

            isLoading = false;
            // Cleared on every reply, so onResume does not reload again until the key is set to
            // "ok" once more.
            session.setString("reloadpending", "");

            if (xmlStr != null && xmlStr.contains("status")) {
                try {
                    JSONObject jsonObject = new JSONObject(xmlStr);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        newsData.clear();

                        String data = jsonObject.getString("res");
                        JSONArray jArrayNews = new JSONArray(data);

                        // Emptying the seen-set makes every id in this page-0 reply eligible
                        // again. Later load-more pages then skip the ids recorded here.
                        favoriteStore.clearAll();

                        for (int i = 0; i < jArrayNews.length(); i++) {
                            if (favoriteStore.getString(jArrayNews.getJSONObject(i).getString("penerima_id")).equalsIgnoreCase("")) {
                                favoriteStore.setString(jArrayNews.getJSONObject(i).getString("penerima_id"), jArrayNews.getJSONObject(i).getString("penerima_id"));

                                newsData.add(new DataObject(
                                        ApiClient.formatText(jArrayNews.getJSONObject(i).getString("nama")),
                                        "",
                                        jArrayNews.getJSONObject(i).getString("foto1"),
                                        jArrayNews.getJSONObject(i).getString("jeniskelamin"),
                                        jArrayNews.getJSONObject(i).getString("tanggallahir"),
                                        jArrayNews.getJSONObject(i).getString("umur"),
                                        "0",
                                        "",
                                        jArrayNews.getJSONObject(i).getString("is_verified"),
                                        "",
                                        jArrayNews.getJSONObject(i).getString("penerimaregid"),
                                        jArrayNews.getJSONObject(i).getString("penerima_id"),
                                        "",
                                        "",
                                        jArrayNews.getJSONObject(i).getString("kota"),
                                        jArrayNews.getJSONObject(i).getString("pekerjaan"),
                                        jArrayNews.getJSONObject(i).getString("fireid"),
                                        "",
                                        "",
                                        jArrayNews.getJSONObject(i).getString("is_blur")));
                            }
                        }

                        // Scrolls to the top before the list is swapped, since a full reload
                        // starts from the first row.
                        pendingList.scrollToPosition(0);

                        if (newsData.size() > 0) {
                            // Old row views are removed and the old adapter notified before items
                            // is cleared and refilled.
                            pendingList.removeAllViews();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            items.clear();
                            emptyLayout.setVisibility(View.GONE);
                            pendingList.setVisibility(View.VISIBLE);

                            // trailing null is shown as the progress row
                            newsData.add(null);

                            items.addAll(newsData);

                            adapter = new PendingAdapter(getActivity(), items);
                            pendingList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        } else {
                            // With no rows the list is hidden. The empty-state layout is shown
                            // after the try block.
                            if (emptyLayout.getVisibility() == View.GONE) {
                                pendingList.setVisibility(View.GONE);
                            }

                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }
                    } else {
                        // newsData is still empty on this path, so only hideLoading runs before
                        // the session-expired toast with code 103.
                        if (newsData.size() > 0) {
                            pendingList.removeAllViews();
                            items.clear();
                            items.addAll(newsData);

                            adapter = new PendingAdapter(getActivity(), items);
                            pendingList.setAdapter(adapter);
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
                        Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    }
                }
                // When a reply has status text but no rows are kept, including parse errors and
                // statuses other than 1, the empty-state layout replaces the list.
                if (newsData.size() == 0) {
                    if (emptyLayout.getVisibility() == View.GONE) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pendingList.setVisibility(View.GONE);
                    }
                }
            } else {
                // newsData is empty on the no-reply path too, so the list is left as it was:
                // loading is hidden and a retry-later toast appears, but the empty-state layout is
                // not shown.
                if (newsData.size() > 0) {
                    pendingList.removeAllViews();
                    items.clear();
                    items.addAll(newsData);

                    adapter = new PendingAdapter(getActivity(), items);
                    pendingList.setAdapter(adapter);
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
}
