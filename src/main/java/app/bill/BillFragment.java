/*
 * Shows the signed-in user's bills in a swipe-to-refresh RecyclerView. Each load is one
 * LoadBillsTask. Its onPreExecute builds a JSON request from the stored profile and session token
 * and wraps it with ApiClient.encrypt. Its doInBackground posts that request and decrypts the
 * reply. Its onPostExecute parses the "res" array into BillItem rows in reverse order and attaches
 * a new BillAdapter, or shows the empty view. Loads start on creation while visible, on becoming
 * visible after resume, on pull-to-refresh, on a "unique_reload_tagihan" broadcast, and on resume
 * when a stored "reloadtagihan" flag is "4". Binding a paid row credits its coins once per bill
 * id, and tapping a row stores its fields before opening DetailTransaction.
 */
package app.bill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.vipMember.DetailTransaction;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public class BillFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView; initViews looks up every view through it, so initViews must not run
     * before inflation.
     */
    public View rootView = null;
    /**
     * Holds BillItem objects; each long enough reply replaces it with a new list that the new
     * adapter then shares.
     */
    private List bills;
    private BillAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyView;
    UserPreferences session;
    SessionPreferences profileStore;
    Context context;
    /**
     * Starts as an empty object; loadBills and onPreExecute reload it from the store only when it
     * has no user id, while initViews always reloads it.
     */
    ProfileJSON profile = new ProfileJSON();
    /**
     * Recreated by each initViews call, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver reloadReceiver;
    boolean destroyed;

    /**
     * When attached, refreshes the profile if needed and starts a task; otherwise reposts itself
     * every 200 ms on a Handler until getActivity is non-null and isAdded holds.
     */
    void loadBills() {
        if (getActivity() != null && isAdded()) {
            profileStore=new SessionPreferences(getActivity());
            if(profile==null||profile.getIduser()==null){
                profile=profileStore.getProfile();
            }
            new LoadBillsTask("").execute();
        } else {
            // Not attached yet, try again shortly
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBills();
                }
            }, 200);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts a task directly, without the attachment check loadBills makes.
        new LoadBillsTask("").execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_tagihan, container, false);
        initViews();
        // Loads here only if the tab is already visible at creation; otherwise setUserVisibleHint
        // starts the load once the fragment is resumed.
        if (getUserVisibleHint()) {
            loadBills();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Null check because the receiver only exists after initViews has run.
        if (reloadReceiver != null) {
            getActivity().unregisterReceiver(reloadReceiver);
        }
        // Clears the spinner so it is not still showing when the fragment returns.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with the unregister in onPause. The "4" flag is reset to an empty string before
        // loading, so each time it is set causes exactly one reload.
        getActivity().registerReceiver(reloadReceiver, new IntentFilter("unique_reload_tagihan"));
        if(profileStore.getString("reloadtagihan").equalsIgnoreCase("4")){
            profileStore.setString("reloadtagihan","");
            new LoadBillsTask("").execute();
        }
        destroyed=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A hint that arrives before resume is handled by the check in onCreateView instead;
            // here views are looked up again and the receiver replaced each time the tab is shown.
            if (this.isResumed()) {
                initViews();
                loadBills();
            }
        }
    }

    void initViews() {
        // Caches the context, both preference stores and a freshly read profile, then binds the
        // views and the refresh listener.
        context = getActivity();
        session = new UserPreferences(getActivity());
        profileStore=new SessionPreferences(getActivity());
        profile=profileStore.getProfile();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView01);
        emptyView = (LinearLayout) rootView.findViewById(R.id.kosongpesan);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Starts with the empty view hidden; onPostExecute shows it again when no rows arrive.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }


        // The old receiver is unregistered here only while resumed, because onPause has already
        // removed it otherwise. For the same reason the new one is registered only while resumed,
        // leaving onResume to do it later.
        if (reloadReceiver != null && isResumed()) {
            getActivity().unregisterReceiver(reloadReceiver);
        }
        reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new LoadBillsTask("").execute();
            }
        };
        if (isResumed()) {
            getActivity().registerReceiver(reloadReceiver, new IntentFilter("unique_reload_tagihan"));
        }

    }

    private void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Each trigger creates a new instance, and each completed run replaces the list and the
     * adapter.
     */
    public class LoadBillsTask extends AsyncTask<URL, Void, String> {

        String response;
        JSONObject requestJson = null;
        JSONObject formData = new JSONObject();
        String tag;

        public LoadBillsTask(String tag) {
            this.tag = tag;
        }

        @Override
        protected void onPreExecute() {

            // The spinner is touched only while the activity exists and is not finishing; the same
            // guard wraps every stopRefreshing call below.
            if (getActivity() != null && !getActivity().isFinishing()) {
                startRefreshing();
            }
            profileStore=new SessionPreferences(getActivity());
            if(profile==null||profile.getIduser()==null){
                profile=profileStore.getProfile();
            }
            // Both id and id_user carry the user id, token comes from UserPreferences, auth comes
            // from the profile, and last_login is the current date from ApiClient. The whole JSON
            // text is passed to ApiClient.encrypt with the base URL plus a fixed suffix, and the
            // result becomes the form's "data" field. On JSONException the form may lack "data",
            // and it is still posted.
            requestJson = new JSONObject();
            try {
                requestJson.put("id", profile.getIduser());
                requestJson.put("longitude", profile.getLongitude());
                requestJson.put("latitude", profile.getLatitude());
                requestJson.put("token", session.getTokenPermission());
                requestJson.put("auth", profile.getToken());
                requestJson.put("last_login", ApiClient.getCurrentDate());
                requestJson.put("email", profile.getEmail());
                requestJson.put("id_user", profile.getIduser());
                String signed = ApiClient.encrypt(profileStore.getBaseUrl() + "id.app.taarufnikah", requestJson.toString());
                formData.put("data", signed);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(URL... params) {
            // Runs off the main thread: posts the form to the base URL plus BILL_LIST_PATH and
            // decrypts the reply with the same base URL and suffix used in onPreExecute.
            return response = ApiClient.decrypt(profileStore.getBaseUrl() + "id.app.taarufnikah", ApiClient.post(formData.toString(), profileStore.getBaseUrl() + ApiClient.BILL_LIST_PATH));
        }

        protected void onPostExecute(String response) {
            // A null reply, or one without the substring "status", counts as a failed request: the
            // spinner stops and a toast is shown.
            if (response != null && response.contains("status")) {
                List dataBills = new ArrayList();

                // Short responses carry no bill list
                if (response.length() > 50) {
                    // A reply of 50 characters or fewer skips parsing and goes to the else branch,
                    // which shows the empty view.
                    bills = new ArrayList();
                    try {
                        JSONObject jObj = new JSONObject(response);
                        String status = jObj.getString("status");
                        // Only status "1" parses rows. Any other status leaves dataBills empty, so
                        // the size check after the try shows the empty view; for example, status
                        // "0" gives an empty list.
                        if (status.equalsIgnoreCase("1")) {
                            dataBills.clear();
                            // "res" is read as a string and parsed again; org.json turns a nested
                            // array into its JSON text here, so this works whether the server
                            // sends an array or an array encoded as a string.
                            String data = jObj.getString("res");
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                // The constructor takes transferType before createdAt, and email
                                // before regId. A missing key throws JSONException part way
                                // through. Rows added before the error keep dataBills non-empty,
                                // so the later size check does not show the empty view and the
                                // previous list stays on screen.
                                dataBills.add(new BillItem(array.getJSONObject(i).getString("id"),
                                        array.getJSONObject(i).getString("id_tagihan"),
                                        array.getJSONObject(i).getString("harga"),
                                        array.getJSONObject(i).getString("koin"),
                                        array.getJSONObject(i).getString("tipe_transaksi"),
                                        array.getJSONObject(i).getString("tipe_transfer"),
                                        array.getJSONObject(i).getString("created_at"),
                                        array.getJSONObject(i).getString("expired_at"),
                                        array.getJSONObject(i).getString("status"),
                                        array.getJSONObject(i).getString("email"),
                                        array.getJSONObject(i).getString("regid")));
                            }

                            if (dataBills.size() > 0) {
                                Log.e("Status", "SIZE > 0" + dataBills.size());
                                // Old views are cleared and the old adapter notified before the
                                // new list and the new adapter are attached.
                                recyclerView.removeAllViews();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                bills.clear();
                                // Reversed so the last element of the server array is listed
                                // first; a response of [A, B, C] is shown as C, B, A.
                                Collections.reverse(dataBills);
                                bills.addAll(dataBills);
                                adapter = new BillAdapter(getActivity(), bills);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    stopRefreshing();
                                }
                                if (emptyView.getVisibility() == View.VISIBLE) {
                                    emptyView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }

                                Log.e("Status", "SIZE > 0" + bills.size());
                            } else {
                                Log.e("Status", "SIZE >" + dataBills.size());
                                if (emptyView.getVisibility() == View.GONE) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    stopRefreshing();
                                }
                            }

                        }
                    } catch (JSONException e) {
                        Log.e("ERROR", e.getMessage().toString());
                        e.printStackTrace();
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            stopRefreshing();
                        }
                    }

                    if (dataBills.size() == 0) {
                        if (emptyView.getVisibility() == View.GONE) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // On success this is a second setRefreshing(false), which has no further
                    // effect.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        stopRefreshing();
                    }

                } else {
                    // Reached for short replies; the view swap happens only if the empty view is
                    // not already showing.
                    if (emptyView.getVisibility() == View.GONE) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Log.e("LOG", "null");
                    }
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        stopRefreshing();
                    }
                }

            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    stopRefreshing();
                    Toast.makeText(getActivity(), "Tagihan gagal dimuat, coba lagi beberapa saat", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * Plain holder of the strings as received; price and coins are turned into numbers only when a
     * row is bound.
     */
    class BillItem {
        public String id, billId, price, coins, type, createdAt, expiredAt, status, regId, email, transferType;
        public BillItem(String id, String billId, String price, String coins, String type,String transferType, String createdAt, String expiredAt, String status, String email, String regId){
            this.id = id;
            this.transferType = transferType;
            this.billId = billId;
            this.price = price;
            this.coins=coins;
            this.type=type;
            this.createdAt=createdAt;
            this.expiredAt=expiredAt;
            this.status=status;
            this.email=email;
            this.regId=regId;
        }
    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so its item count always
     * follows bills.
     */
    private class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

        private final List items;

        public BillAdapter(Context ctx, List items) {
            this.items = items;
        }

        public class BillViewHolder extends RecyclerView.ViewHolder {

            public TextView billIdText;
            public TextView priceText;
            public TextView typeText;
            public TextView paymentText;
            public TextView dateText;
            public TextView statusText;
            public LinearLayout parentLayout;

            public BillViewHolder(View itemView) {
                super(itemView);
                billIdText = (TextView) itemView.findViewById(R.id.id_tagihan);
                paymentText = (TextView) itemView.findViewById(R.id.pby);
                priceText = (TextView) itemView.findViewById(R.id.hargaText);
                typeText = (TextView) itemView.findViewById(R.id.tipeText);
                dateText = (TextView) itemView.findViewById(R.id.tanggalText);
                statusText = (TextView) itemView.findViewById(R.id.statusText);
                parentLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            }
        }

        @Override
        public BillAdapter.BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_tagihan, parent, false);
            return new BillAdapter.BillViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BillAdapter.BillViewHolder holder, final int position) {
            bindBill(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindBill(BillViewHolder holder, final int position) {
            // Uses Indonesian rupiah formatting, then strips the ",00" decimal part, so a whole
            // price such as 50000 loses its trailing ",00".
            NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
            final BillItem item = (BillItem) items.get(position);

            // A non-numeric price makes parseDouble throw NumberFormatException during binding.
            String money = nf.format(Double.parseDouble(item.price));
            money = money.replace(",00", "");
            holder.priceText.setText(money);

            // Only a type equal to "koin", in any case, is labelled a coin purchase; every other
            // type is labelled as a VIP upgrade with bonus coins.
            if (item.type.equalsIgnoreCase("koin")) {
                holder.typeText.setText("Pembelian " + item.coins + " koin");
            } else {
                holder.typeText.setText("Upgrade VIP + Bonus " + item.coins + " koin");
            }

            // Converts createdAt from yyyy-MM-dd HH:mm:ss to a day, full month name, year and
            // 12-hour time with AM/PM.
            String dateBills = ApiClient.formatDate(item.createdAt,
                    "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy hh:mm a");
            holder.dateText.setText(dateBills);
            // The expiry must include milliseconds to parse; on failure expireDate stays null, and
            // the status check below then never shows the row as pending.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date expireDate = null;

            try {
                expireDate = sdf.parse(item.expiredAt);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            // Credit a paid bill only once, remembered by its bill id
            if(item.status.equalsIgnoreCase("1")&&session.getString(item.billId).equalsIgnoreCase("")){
                // The bill id is stored as its own key before crediting, which blocks a second
                // credit on later binds. Crediting runs at bind time, so a paid row is credited
                // the first time it is displayed, not when the list loads.
                session.setString(item.billId,item.billId);
                if(item.type.equalsIgnoreCase("koin")){
                    // Integer.parseInt means a coins value with a decimal point, such as "10.5",
                    // throws here.
                    session.setFloatBalance(session.getFloatBalance()+Integer.parseInt(item.coins));
                    Intent i = new Intent("updatesaldo");
                    AppController.getInstance().sendBroadcast(i);
                }else{
                    session.setFloatBalance(session.getFloatBalance()+Integer.parseInt(item.coins));
                    // A paid non-coin bill also marks the profile verified, saves it and sets the
                    // swipe limit to 100000, besides adding the coins.
                    profile.setIsVerified(1);
                    profileStore.saveProfile(profile);
                    session.setSwipeLimitValue(100000);

                    Intent i = new Intent("updatesaldo");
                    AppController.getInstance().sendBroadcast(i);
                }
            }

            holder.billIdText.setText(item.billId);
            // The checks are case-sensitive. A value containing "transfer" but not "bank" shows
            // "Transfer", any value containing "bank" shows "Transfer Bank", an empty value or
            // "null" shows "none", and anything else is uppercased, e.g. "ovo" becomes "OVO".
            if (item.transferType.contains("transfer")&&!item.transferType.contains("bank")) {
                holder.paymentText.setText("Transfer");
            } else{
                if (item.transferType.contains("bank")) {
                    holder.paymentText.setText("Transfer Bank");
                } else {
                    holder.paymentText.setText(item.transferType.equalsIgnoreCase("") ||
                            item.transferType.equalsIgnoreCase("null") ? "none" : item.transferType.toUpperCase());
                }
            }

            // Only "ovo" gets its own background; "gopay" and every other type use the gopay
            // drawable.
            if(item.transferType.equalsIgnoreCase("ovo")){
                holder.paymentText.setBackgroundResource(R.drawable.bg_btn_ovo);
            }else if(item.transferType.equalsIgnoreCase("gopay")){
                holder.paymentText.setBackgroundResource(R.drawable.bg_btn_gopay);
            }else {
                holder.paymentText.setBackgroundResource(R.drawable.bg_btn_gopay);
            }
            // A row is pending only when status is "0", the expiry parsed and it is still in the
            // future. Otherwise status "1" shows SUKSES and anything else shows KADALUARSA; for
            // example, status "0" with an expiry an hour ago is KADALUARSA.
            if (!item.status.equalsIgnoreCase("0")||expireDate == null||System.currentTimeMillis() >= expireDate.getTime()) {
                if (item.status.equalsIgnoreCase("1")) {
                    holder.statusText.setText("SUKSES");
                    holder.statusText.setBackgroundResource(R.drawable.bg_pembayaran_sukses);
                } else {
                    holder.statusText.setText("KADALUARSA");
                    holder.statusText.setBackgroundResource(R.drawable.bg_pembayaran_batal);
                }

            } else {
                holder.statusText.setText("MENUNGGU PEMBAYARAN");
                holder.statusText.setBackgroundResource(R.drawable.bg_pembayaran_menunggu);
            }
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The intent carries no extras; the selected bill is passed only through these
                    // stored strings.
                    profileStore.setString("pid_tagihan", item.billId);
                    profileStore.setString("pid_data_tagihan", item.id);
                    profileStore.setString("ppaket", item.type);
                    profileStore.setString("pkoin", item.coins);
                    profileStore.setString("pbatas", item.expiredAt);
                    profileStore.setString("ptanggal", item.createdAt);
                    profileStore.setString("pstatus", item.status);
                    profileStore.setString("pharga", item.price);
                    profileStore.setString("ptipe_transfer", item.transferType);

                    Intent intent = new Intent(getActivity(), DetailTransaction.class);
                    startActivity(intent);
                }
            });
        }

    }
}
