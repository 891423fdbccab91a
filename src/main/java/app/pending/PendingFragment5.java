/*
 * Shows the profiles the user has liked in a vertical RecyclerView. The data comes from a server
 * endpoint as encrypted JSON, and swipe-to-refresh works at both ends of the list. A pull from the
 * top, a "carikw7" broadcast, the fragment becoming visible, or a "reloadpending" session flag can
 * each start FetchPendingTask, which rebuilds the list from page 0. A pull from the bottom starts
 * LoadMoreTask, which appends the next page. Both tasks share the items list, the isLoading flag
 * and the seenStore of ids already shown, and each one ends by attaching a new PendingAdapter over
 * items.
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
import misaza.id.helper.FriendListPreferences;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.TaarufDatabase;
import misaza.id.helper.UserPreferences;

/**
 * Implements the refresh listener itself, so onRefresh receives both top and bottom pulls from the
 * layout configured in initViews.
 */
public class PendingFragment5 extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    //Variables
    private static final String TAG = "HomeMainActivity";
    /**
     * Assigned in onCreateView and read by initViews and by LoadMoreTask for the ad container; it
     * stays null until the layout is inflated.
     */
    public View rootView = null;

    private Context context;
    SwipyRefreshLayout refreshLayout;
    TextView noMatchText;
    TextView noMatchTextNew;

    private LinearLayoutManager layoutManager;

    private BroadcastReceiver receiver;
    UserPreferences prefs;
    RecyclerView inboxList;
    RecyclerView matchList;
    TextView infoHeader;
    LinearLayout contentContainer;
    LinearLayout loadingBar;
    LinearLayout loadingBottom;
    private AVLoadingIndicatorView loadingIndicator;
    LinearLayout emptyContainer;
    SessionPreferences session;
    ProfileJSON profile = new ProfileJSON();
    TaarufDatabase syncHelper;
    /**
     * Backing list for the adapter: DataObject rows followed by one null entry, which
     * PendingAdapter draws as a progress footer. Both tasks change this list in place and then
     * hand it to a fresh adapter.
     */
    private List items = new ArrayList();
    /**
     * Only its size is read, added to items.size() when LoadMoreTask works out the page number.
     */
    private List savedItems = new ArrayList();
    private PendingAdapter adapter;
    /**
     * Records each penerima_id put on screen, with the id as both key and value; an empty lookup
     * result means the id is new. FetchPendingTask clears it before refilling, while LoadMoreTask
     * only adds to it, so a later page cannot repeat a row from an earlier one.
     */
    FriendListPreferences seenStore;
    private ProgressDialog progressDialog;

    /**
     * True from a task's onPreExecute until its onPostExecute. The top-pull, broadcast, visibility
     * and resume paths check it so that a second FetchPendingTask is not started while one is
     * running.
     */
    private boolean isLoading = false;
    private boolean hasLoaded = false;

    /**
     * Create a BroadcastReceiver that reloads the list on the "carikw7" broadcast
     */
    private void createReceiver() {
        // The main-looper handler moves the work from the receiver callback onto the UI thread,
        // where isLoading is read and where AsyncTask.execute must be called. The receiver is only
        // built here; onResume registers it for "carikw7" and onPause unregisters it.
        receiver = new BroadcastReceiver() {
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onReceive(Context context, Intent intent) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Safety check - don't do anything if already loading
                        if (isLoading) return;

                        // Safety check - don't do anything if activity is finishing
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        new FetchPendingTask("").execute();
                    }
                });
            }
        };
    }

    /**
     * Initialize all view components
     */
    private void initViews() {
        // Looks up every view from rootView, so it must run after inflation. It also reads the
        // stored profile from SessionPreferences, which the tasks fall back on when their profile
        // has no user id.
        context = getActivity();
        inboxList = (RecyclerView) rootView.findViewById(R.id.inboxlist);
        infoHeader = (TextView) rootView.findViewById(R.id.info_header);
        matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
        inboxList.setNestedScrollingEnabled(false);
        // With one span and horizontal orientation, the match list lays its items out in a single
        // row that scrolls sideways.
        GridLayoutManager llm = new GridLayoutManager(context, 1);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        matchList.setLayoutManager(llm);
        noMatchText = (TextView) rootView.findViewById(R.id.no_match_txt);
        noMatchTextNew = (TextView) rootView.findViewById(R.id.no_match_txt_new);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.rc_conatainer);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.loadingbar);
        loadingBottom = (LinearLayout) rootView.findViewById(R.id.loadingbottom);
        emptyContainer = (LinearLayout) rootView.findViewById(R.id.kosongpesan);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);
        seenStore = new FriendListPreferences(getActivity());
        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());
        profile = session.getProfile();

        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // BOTH lets the layout report pulls at the top and at the bottom; onRefresh tells them
        // apart by direction.
        refreshLayout.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTH);

        // The database helper is created and opened once per fragment instance; a later call to
        // initViews on the same instance reuses the already open helper.
        if (syncHelper == null) {
            syncHelper = new TaarufDatabase(context);
            syncHelper.open();
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }
        // The empty view starts hidden; FetchPendingTask shows it only after a load that ends with
        // no rows.
        if(emptyContainer.getVisibility() == View.VISIBLE){
            emptyContainer.setVisibility(View.GONE);
        }
        // Set texts
        infoHeader.setText("Peserta yang anda suka (centang dari fitur swipe)");
        noMatchTextNew.setText("Belum ada yang peserta yang anda suka (dari fitur swipe)");

        // Setup RecyclerView
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        inboxList.setLayoutManager(layoutManager);
        inboxList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Load the next page when online, otherwise show a retry dialog
     */
    private void reloadOrShowDialog() {
        // Bottom pulls come through here. With a network, LoadMoreTask appends the next page.
        // Without one, a non-cancelable dialog offers either to start HomeMainActivity again or to
        // leave for the device home screen; if the activity is gone, HomeMainActivity is started
        // directly.
        if (ApiClient.isNetworkAvailable(getActivity(),true)) {
            new LoadMoreTask().execute();
        } else {
            // Check if activity is valid
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Error");
                alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_internet_description));
                alertDialogBuilder.setPositiveButton("Coba Lagi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An ACTION_MAIN intent with CATEGORY_HOME opens the launcher home screen,
                        // and FLAG_ACTIVITY_NEW_TASK lets it start as its own task.
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                    }
                });
                alertDialogBuilder.show();
            } else {
                startActivity(new Intent(getActivity(), HomeMainActivity.class));
            }
        }
    }

    /**
     * Show loading indicators
     */
    void showLoading() {
        // Hides the content and shows the loading bar, indicator and refresh spinner; hideLoading
        // reverses each of these four changes.
        loadingBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Hide loading indicators
     */
    void hideLoading() {
        // FetchPendingTask calls this on every result path, including the error paths, so the
        // loading views do not stay up after a failed load.
        loadingBar.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        LogUtils.logInfo(TAG, "Refresh triggered at "
                + (swipyRefreshLayoutDirection == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        // Only a TOP pull reloads from scratch; any other direction, which with BOTH set means the
        // bottom, loads the next page.
        if (swipyRefreshLayoutDirection == com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP) {
            // Only trigger refresh if not already loading
            if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                new FetchPendingTask("").execute();
            }
        } else {
            reloadOrShowDialog();
        }
    }

    @Override
    public void onAttach(Context arg0) {
        super.onAttach(arg0);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.pending_cv_fragment, container, false);
        // Setup all views
        initViews();

        // Create broadcast receiver
        createReceiver();

        // Load initial data
        Handler handler = new Handler();
        // The hint is true when the fragment is already the visible page at creation, so the first
        // load starts here; otherwise setUserVisibleHint starts it later. Posting with zero delay
        // runs the task after onCreateView has returned.
        if (getUserVisibleHint()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only trigger refresh if not already loading
                    if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                        new FetchPendingTask("").execute();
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
        // Safely unregister receiver
        if (receiver != null) {
            // Pairs with the registration in onResume, so the receiver only reacts while the
            // fragment is resumed.
            AppController.getInstance().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload data when a reload was requested
        if(session != null) {
            // FetchPendingTask clears "reloadpending" when it finishes, so an "ok" stored
            // elsewhere triggers a reload on resume only until one fetch completes.
            if (session.getString("reloadpending").equalsIgnoreCase("ok")) {
                if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                    new FetchPendingTask("").execute();
                }
            }
        }
        // Register receiver
        AppController.getInstance().registerReceiver(receiver,new IntentFilter("carikw7"));
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The isResumed check keeps this path from loading before the view exists; a fragment
        // created while already visible gets its first load from onCreateView instead.
        if (isVisibleToUser && isResumed()) {
            if (!isLoading && getActivity() != null && !getActivity().isFinishing()) {
                new FetchPendingTask("").execute();
            }
        }
    }
    /**
     * Pending Adapter for RecyclerView
     */
    private class PendingAdapter extends RecyclerView.Adapter {
        /**
         * Rows backed by a DataObject use the item layout; a null entry gets the progress layout
         * through getItemViewType.
         */
        private final int VIEW_ITEM = 0;
        private final int VIEW_PROG = 1;

        private final List items;

        public PendingAdapter(Context context, List items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == VIEW_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pending, parent, false);
                vh = new ItemViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                vh = new ProgressViewHolder(v);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast happens before the type switch; a null footer entry casts to null without
            // error and is only used in the item branch.
            final DataObject item = (DataObject) items.get(position);
            int isLockState =0;
            switch (getItemViewType(position)) {
                case VIEW_ITEM:
                    final ItemViewHolder userViewHolder = (ItemViewHolder) holder;
                    // The lock value is appended to the image URL as the isblur parameter. If the
                    // user id is below penerima_id, request1 decides; otherwise request2 does. A
                    // flag of "1" forces 0, and any other flag uses is_blur. Example: with user id
                    // 5 and penerima_id 9, a request1 of "1" gives isblur=0, while a request1 of
                    // "0" with is_blur "1" gives isblur=1. A non-numeric penerima_id or is_blur
                    // makes parseInt throw.
                    int iduser = profile.getIduser();
                    int pid = Integer.parseInt(item.penerima_id);
                    if(iduser < pid){
                        isLockState =Integer.parseInt(item.request1.equals("1")? "0" : item.is_blur);
                    }else{
                        isLockState = Integer.parseInt(item.request2.equals("1")? "0" : item.is_blur);
                    }

                    userViewHolder.nameText.setText(item.pengirim);
                    // An empty value or the literal text "null" from the server shows "-"; the job
                    // field below follows the same rule.
                    if(item.kota.isEmpty() || item.kota.equalsIgnoreCase("null")){
                        userViewHolder.cityText.setText("-");
                    }else{
                        userViewHolder.cityText.setText(item.kota);
                    }
                    if(item.pekerjaan.isEmpty() || item.pekerjaan.equalsIgnoreCase("null")){
                        userViewHolder.jobText.setText("-");
                    }else{
                        userViewHolder.jobText.setText(item.pekerjaan);
                    }
                    userViewHolder.ageText.setText(item.umur+ " Tahun");
                    
                    // No image request is made for an empty imgurl. Gender only selects the error
                    // drawable; both branches load a half-size thumbnail first, crop to a circle,
                    // fade in and show ic_user while loading.
                    if(!item.imgurl.equalsIgnoreCase("")) {
                        if(item.jeniskelamin.equalsIgnoreCase("perempuan")) {
                            com.bumptech.glide.Glide.with(context).load(item.imgurl+"&isblur="+isLockState).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.placegirl).placeholder(R.drawable.ic_user)).into(userViewHolder.photo);
                        }else{
                            com.bumptech.glide.Glide.with(context).load(item.imgurl+"&isblur="+isLockState).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.palceboy).placeholder(R.drawable.ic_user)).into(userViewHolder.photo);
                        }
                    }

                    // Writes the target id and origin markers into the session before starting
                    // ViewProfile; taps on the photo of a row whose penerima_id is "0" are
                    // ignored. This path also sets "isvip", which the row tap does not.
                    userViewHolder.photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!item.penerima_id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile","19");
                                session.setString("isvip","90");
                                Intent intent = new Intent(getActivity(), ViewProfile.class);
                                startActivity(intent);
                            }
                        }
                    });


                    // For a penerima_id of "0", a tap on the row shows a dialog with the sender
                    // name as title and item.pesan as text; both buttons only dismiss it.
                    userViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!item.penerima_id.equalsIgnoreCase("0")) {
                                session.setString("pid", item.penerima_id);
                                session.setString("asalprofile","19");
                                Intent intent = new Intent(getActivity(), ViewProfile.class);
                                startActivity(intent);
                            } else if (getActivity() != null && !getActivity().isFinishing()) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder.setTitle(item.pengirim);
                                alertDialogBuilder.setMessage(item.pesan);
                                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // No action needed
                                    }
                                }).setNegativeButton("batal", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // No action needed
                                    }
                                });
                                alertDialogBuilder.show();
                            } else {
                                Intent intent = new Intent(getActivity(), HomeMainActivity.class);
                                startActivity(intent);
                            }
                        }
                    });

                    break;
                case VIEW_PROG:
                    ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
                    bindProgress(loadingViewHolder,position);
                    break;
            }
        }

        private void bindProgress(ProgressViewHolder holder, int position) {
            // Nothing to bind
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The trailing null that both tasks add makes the last row a progress footer.
            return items.get(position) == null ? VIEW_PROG : VIEW_ITEM;
        }

        protected class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView ageText;
            TextView jobText;
            TextView cityText;
            public ImageView photo;
            public LinearLayout parentLayout;
            public LinearLayout blockButton;

            public ItemViewHolder(View v) {
                super(v);
                nameText = (TextView) itemView.findViewById(R.id.tvTaarufName);
                ageText = (TextView) itemView.findViewById(R.id.tvTaarufAge);
                jobText = (TextView) itemView.findViewById(R.id.tvTaarufJob);
                cityText = (TextView) itemView.findViewById(R.id.tvTaarufCity);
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

    /**
     * AsyncTask to fetch more data when scrolling or refreshing
     */
    private class LoadMoreTask extends AsyncTask {
        /**
         * Appends the next page of liked profiles. onPreExecute builds and encrypts the request on
         * the UI thread, doInBackground only posts it and decrypts the reply, and onPostExecute
         * parses the rows, merges them into items and rebinds the list.
         */
        JSONObject formData = new JSONObject();
        JSONObject requestParams;
        String response;
        int page = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Only show refreshing indicator if activity is valid
            if (getActivity() != null && !getActivity().isFinishing()) {
                refreshLayout.setRefreshing(true);
            }

            // Remove progress item if items exceed minimum
            if (items.size() > 4 && items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
            }

            if(profile==null || profile.getIduser()==null){
                profile = session.getProfile();
            }

            isLoading = true;

            // Build request
            requestParams = new JSONObject();
            try {
                requestParams.put("id", profile.getIduser());
                requestParams.put("email", profile.getEmail());
                requestParams.put("id_user", profile.getIduser());
                requestParams.put("keyword",session.getString("kwsearch"));
                requestParams.put("longitude", profile.getLongitude());
                requestParams.put("latitude", profile.getLatitude());
                requestParams.put("dist",prefs.getSearchRadius());
                requestParams.put("token", prefs.getTokenPermission());
                requestParams.put("auth", profile.getToken());
                requestParams.put("last_login", ApiClient.getCurrentDate());

                // Pages are sized at ten rows. Example: 10 rows plus the footer lose the footer
                // above, and 10/10 gives page 1. With 3 rows plus the footer, the size of 4 keeps
                // the footer, 4/10 gives page 0, and onPostExecute then replaces items instead of
                // appending to them.
                int pageVal = (items.size()+savedItems.size()) / 10;
                page = pageVal;
                if (pageVal >= 0) {
                    requestParams.put("page", pageVal);
                } else {
                    requestParams.put("page", 0);
                }
                // The encryption key is the religion status preference joined with a fixed suffix,
                // and doInBackground decrypts the reply with the same string. If a JSONException
                // occurs here, formData has no "data" field, but the post is still sent.
                String raw_data =  prefs.getReligionStatus() + "id.app.taarufnikah";
                String data = ApiClient.encrypt(raw_data,requestParams.toString());
                formData.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String url = prefs.getReligionStatus() + "id.app.taarufnikah";
            // The body is the single "data" field, encrypted with a key built from the profile id
            // plus ApiClient.HISTORY_I_LIKED_PATH.
            response =  ApiClient.decrypt(url,ApiClient.post(formData.toString(),session.getBaseUrl()+ApiClient.HISTORY_I_LIKED_PATH));
            return response;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            isLoading = false;

            String response = (String) obj;
            List itemsCP = new ArrayList();
            // A reply is parsed only when it is non-null and contains the text "status"; anything
            // else stops the spinner and shows an error toast.
            if(response!= null && response.contains("status")){
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("1")) {

                        itemsCP.clear();
                        // Read the result array
                        String res = jsonObject.getString("res");
                        jsonArray = new JSONArray(res);

                        for (int i = 0; i < jsonArray.length(); i++){
                            String pid = jsonArray.getJSONObject(i).getString("penerima_id");

                            // Rows whose penerima_id is already in seenStore are skipped, so an id
                            // shown on an earlier page or refresh is not added twice.
                            if(seenStore.getString(pid).equalsIgnoreCase("")){
                                seenStore.setString(pid,pid);
                                // DataObject takes its fields by position: the blank strings and
                                // "0" fill slots this response does not supply, and the order must
                                // match the constructor. A missing key makes getString throw,
                                // which abandons the whole page through the catch below.
                                DataObject obj1 = new DataObject(ApiClient.formatText(jsonArray.getJSONObject(i).getString("nama")),"",jsonArray.getJSONObject(i).getString("foto1"),jsonArray.getJSONObject(i).getString("jeniskelamin"),
                                        jsonArray.getJSONObject(i).getString("tanggallahir"),jsonArray.getJSONObject(i).getString("umur"),"0","",jsonArray.getJSONObject(i).getString("is_verified"),
                                        "",jsonArray.getJSONObject(i).getString("penerimaregid"),jsonArray.getJSONObject(i).getString("penerima_id"),"","",jsonArray.getJSONObject(i).getString("kota"),jsonArray.getJSONObject(i).getString("pekerjaan"),
                                        jsonArray.getJSONObject(i).getString("fireid"),
                                        "",
                                        "",
                                        jsonArray.getJSONObject(i).getString("is_blur"),
                                        ""
                                );
                                itemsCP.add(obj1);
                            }
                        }

                        // If every row of the page was already seen, items stays as it was and
                        // only the refresh spinner stops.
                        if (itemsCP.size() > 0) {
                            if (adapter != null) {
                              adapter.notifyDataSetChanged();
                                if(adapter.getItemCount() > 2) {
                                    inboxList.scrollToPosition(adapter.getItemCount()- 1);
                                }
                            }

                            // Page 0 replaces the list, while later pages append after the
                            // existing rows, and a new null footer always goes last.
                            if (page == 0) {
                                items.clear();
                            }
                            itemsCP.add(null);
                            items.addAll(itemsCP);
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // Only hide loading if activity is valid
                            if (getActivity() != null && !getActivity().isFinishing()) {
                              refreshLayout.setRefreshing(false);
                            }
                        } else {
                            // Only hide loading if activity is valid
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }else{
                        // Only hide loading if activity is valid
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                // Only hide loading if activity is valid
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();
                }
            }
            // After every result, a banner goes into adscontainer when the "ikl" preference is
            // "1", the profile's verified value is 0 and the "sudahdiklik" count is below 2. The
            // "fbads" preference picks which of the two ApiClient banner helpers fills it.
            if(prefs.getString("ikl").equalsIgnoreCase("1")){
                if(profile.getIsVerified() != null && profile.getIsVerified().equals(0)) {
                    if(prefs.getIntByKey("sudahdiklik") < 2) {
                        LinearLayout adsLayout = (LinearLayout) rootView.findViewById(R.id.adscontainer);
                        if(prefs.getString("fbads").equalsIgnoreCase("1")){
                          ApiClient.showFacebookBanner(adsLayout, getActivity());
                        }else{
                          ApiClient.showAdMobBanner(adsLayout, getActivity());
                        }
                    }

                }
            }
        }
    }

    /**
     * AsyncTask to fetch pending requests from server
     */
    public class FetchPendingTask extends AsyncTask {
        /**
         * Reloads the list from page 0. onPreExecute builds the request and shows the loading
         * views, doInBackground posts it and decrypts the reply, and onPostExecute clears
         * seenStore, rebuilds items with a null footer and attaches a new adapter, or shows the
         * empty view when nothing was found.
         */
        String query;
        String response;
        String pendingKey = null;
        JSONObject formData = new JSONObject();
        JSONObject requestParams;

        public FetchPendingTask(String q) {
            this.query = q;
        }

        @Override
        protected void onPreExecute() {
            // Only show loading if activity is valid
            if (getActivity() != null && !getActivity().isFinishing()) {
                showLoading();
            }
            // A new SessionPreferences is taken on each run; the profile is read from it again
            // only when it is missing or has no user id.
            session = new SessionPreferences(getActivity());
            if(profile==null || profile.getIduser()==null){
                profile = session.getProfile();
            }
            isLoading = true;
            // Build request
            prefs.setInt("previewchat",prefs.getIntByKey("previewchat") + 1);
            requestParams = new JSONObject();
            try {
                requestParams.put("id", profile.getIduser());
                requestParams.put("longitude", profile.getLongitude());
                requestParams.put("latitude", profile.getLatitude());
                requestParams.put("dist",prefs.getSearchRadius());
                requestParams.put("token", prefs.getTokenPermission());
                requestParams.put("auth", profile.getToken());
                requestParams.put("last_login", ApiClient.getCurrentDate());
                int page = 0;
                // This task always asks for page 0; later pages come from LoadMoreTask.
                requestParams.put("page", page);
                requestParams.put("email", profile.getEmail());
                requestParams.put("keyword",session.getString("kwsearch"));
                requestParams.put("id_user", profile.getIduser());
                String raw_data =  prefs.getReligionStatus() + "id.app.taarufnikah";
                String data = ApiClient.encrypt(raw_data,requestParams.toString());
                formData.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String url = prefs.getReligionStatus() + "id.app.taarufnikah";
            response = ApiClient.decrypt(url,ApiClient.post(formData.toString(),session.getBaseUrl()+ApiClient.HISTORY_I_LIKED_PATH));
            return response;
        }

        @Override
        protected void onPostExecute(Object obj) {
            List objects = new ArrayList();
            String response = (String) obj;
            isLoading = false;
            // The reload flag is cleared as soon as any result arrives, success or failure, so
            // onResume does not repeat the fetch.
            session.setString("reloadpending", "");

            if(response!= null && response.contains("status")){
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("1")) {
                        // Clear the list
                        objects.clear();

                        // Read the result array
                        String res = jsonObject.getString("res");
                        jsonArray = new JSONArray(res);
                        // Clearing seenStore before the loop makes this reply the new baseline for
                        // duplicate checks. An id that appears twice in one reply is shown once,
                        // and LoadMoreTask skips these ids on later pages.
                        seenStore.clearAll();
                        // Looping through the array elements
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String pid = jsonArray.getJSONObject(i).getString("penerima_id");
                            if(seenStore.getString(pid).equalsIgnoreCase("")){
                                seenStore.setString(pid,pid);
                                DataObject object = new DataObject(ApiClient.formatText(jsonArray.getJSONObject(i).getString("nama")),"",jsonArray.getJSONObject(i).getString("foto1"),jsonArray.getJSONObject(i).getString("jeniskelamin"),
                                        jsonArray.getJSONObject(i).getString("tanggallahir"),jsonArray.getJSONObject(i).getString("umur"),"0","",jsonArray.getJSONObject(i).getString("is_verified"),
                                        "",jsonArray.getJSONObject(i).getString("penerimaregid"),jsonArray.getJSONObject(i).getString("penerima_id"),"","",jsonArray.getJSONObject(i).getString("kota"),jsonArray.getJSONObject(i).getString("pekerjaan"),
                                        jsonArray.getJSONObject(i).getString("fireid"),
                                        "",
                                        "",
                                        jsonArray.getJSONObject(i).getString("is_blur"),
                                        ""
                                );
                                objects.add(object);
                            }
                        }

                        inboxList.scrollToPosition(0);

                        // If there are items, show them
                        if (objects.size() > 0) {
                            // Old rows are dropped and items is cleared before the new rows and
                            // footer are added, so nothing from an earlier load remains.
                            inboxList.removeAllViews();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            items.clear();

                            objects.add(null);
                            items.addAll(objects);
                            emptyContainer.setVisibility(View.GONE);
                            inboxList.setVisibility(View.VISIBLE);

                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // Only hide loading if activity is valid
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        } else {
                            // Hide the list while the empty view is hidden
                            if (emptyContainer.getVisibility() == View.GONE) {
                                inboxList.setVisibility(View.GONE);
                            }
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }}
                    }else{
                        if (objects.size() > 0) {
                            inboxList.removeAllViews();
                            items.clear();
                            items.addAll(objects);
                            adapter = new PendingAdapter(getActivity(), items);
                            inboxList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // Only hide loading if activity is valid
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                hideLoading();
                            }
                        }
                        // A status other than "1" shows a toast ending in code 103 and takes down
                        // the loading views.
                        if(getActivity() != null) {
                            Toast.makeText(getActivity(),"Maaf sesi anda telah habis, silahkan login kembali. code 103",Toast.LENGTH_SHORT).show();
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
                // Show the empty view when nothing was loaded
                if (objects.size() == 0 ) {
                    if (emptyContainer.getVisibility() == View.GONE) {
                        emptyContainer.setVisibility(View.VISIBLE);
                        inboxList.setVisibility(View.GONE);
                    }
                }
            }else {
                if (objects.size() > 0) {
                    inboxList.removeAllViews();
                    items.clear();
                    items.addAll(objects);
                    adapter = new PendingAdapter(getActivity(), items);
                    inboxList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Only hide loading if activity is valid
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                } else {
                    // Only hide loading if activity is valid
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                    }
                }
                // A null reply, or one without "status", shows the not-found toast; since objects
                // is empty here, items and the adapter are left unchanged.
                if(getActivity() != null) {
                    Toast.makeText(getActivity(),"Data tidak ditemukan, coba beberapa saat  lagi",Toast.LENGTH_SHORT).show();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                }
            }

        }
    }
}
