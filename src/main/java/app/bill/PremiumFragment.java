/*
 * Shows a VIP upgrade screen with a price list loaded from the server, and lets the user upgrade
 * with coins. onCreateView calls initViews to bind views and load the two preference stores, wires
 * three click handlers, and, if the page is visible, starts PriceLoadTask after 400 ms;
 * setUserVisibleHint starts it again whenever the page becomes visible while resumed.
 * PriceLoadTask builds a JSON body in onPreExecute, posts it in the background, and showPrices
 * turns the reply into PriceItem rows for PriceAdapter. UpgradeTask posts an upgrade request and,
 * on success, deducts the premium price and marks the stored profile verified. Both tasks read the
 * session, userStore and profile fields, so initViews must run before either task starts.
 */
package app.bill;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.vipMember.VipMemberIntro;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

/**
 * Fragment page for buying coins or VIP from a server price list, or upgrading to VIP by spending
 * stored coins; the fields below are filled by initViews and shared with the inner tasks and
 * adapter.
 */
public class PremiumFragment extends Fragment {
    LinearLayout upgradeLayout,vipLayout,payLayout,loadingBar;
    TextView upgradeText,payText;
    /**
     * Supplies the server base URL and the stored profile; PriceLoadTask replaces it with a fresh
     * instance in onPreExecute.
     */
    SessionPreferences userStore;
    /**
     * Holds the coin balance, premium price, permission token and the "live" and "locale" strings
     * that choose how prices are requested and shown.
     */
    UserPreferences session;
    /**
     * Replaced by the stored profile in initViews, which may set it to null; UpgradeTask marks it
     * verified and saves it back after a successful upgrade.
     */
    ProfileJSON profile = new ProfileJSON();
    /**
     * Created only in initViews and only while the activity is alive; dismissProgressDialog
     * dereferences it without a null check.
     */
    private ProgressDialog progressDialog;
    boolean destroyed;
    RecyclerView priceRecycler;
    /**
     * Rebuilt as a new list on each parsed price reply and then handed to a new PriceAdapter,
     * which keeps this same list reference.
     */
    private  List priceList;
    private PriceAdapter priceAdapter;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Indonesian locale, so currencyFormat below produces rupiah strings for bindItem.
     */
    Locale locale = new Locale("in", "ID");


    /**
     * Context cached in initViews and used to construct the progress dialog.
     */
    Context activity;
    public View rootView = null;
    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);


    /**
     * Dismisses only when the dialog is showing, so repeated calls are harmless; showPrices calls
     * it when a reply holds an empty price list.
     */
    private void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.tab_premium, container, false);

            // Must run before the listeners below, since they are set on layouts that initViews
            // looks up.
            initViews();

        upgradeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coins are spent only when the balance covers the premium price; e.g. balance 250
                // with price 300 shows the toast and no dialog.
                if (session.getFloatBalance()>=session.getPremiumPrice()) {
                    if (getActivity()!=null && !getActivity().isFinishing()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(true);
                        builder.setTitle("Upgrade");
                        builder.setMessage("Upgrade VIP Member? \n\n pastikan anda sudah baca tentang keuntungan VIP Member");
                        builder.setPositiveButton("Upgrade",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Passes an empty mode, so UpgradeTask.onPreExecute skips
                                        // its +500 balance step.
                                        new UpgradeTask("").execute();
                                    }
                                }).setNegativeButton("Batal",
                                new DialogInterface.OnClickListener() {
                                    // No action needed; AlertDialog buttons dismiss the dialog on
                                    // their own.
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.show();
                    }

                } else {
                    Toast.makeText(getActivity(), "Saldo tidak mencukupi", Toast.LENGTH_SHORT).show();
                }
            }
        });

        payLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local formatter shadows the field; the price shown comes from the integer stored
                // under "avm", widened to double for formatting.
                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    // The dialog is informational only: its single button does nothing beyond
                    // closing it.
                    builder.setMessage("Upgrade VIP Member dengan metode pembayaran masih dalam pengembangan, silahkan hubungi kami melalui menu kritik dan saran jika ingin upgrade dengan fitur ini." +
                            "\n\nHarga : " + currencyFormat.format((double) session.getIntByKey("avm")));
                    builder.setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.show();
                }
            }
        });

        vipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VipMemberIntro.launch(getActivity());
            }
        });

        if (getUserVisibleHint()) {
            // The Handler is created on the main thread, so run executes there; the activity check
            // repeats because the activity may finish during the 400 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!=null && !getActivity().isFinishing()) {
                        new PriceLoadTask("").execute();
                    }
                }
            },400);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed=false;
    }

    /**
     * RecyclerView adapter over PriceItem rows; it stores the given list without copying it and
     * ignores the context argument.
     */
    private class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {
        private final List items;

        public PriceAdapter(Context context, List items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(PriceViewHolder holder, int position) {
            bindItem(holder, position);
        }


        @Override
        public PriceViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_harga, parent, false);
            return new PriceViewHolder(view);
        }

        public void bindItem(PriceViewHolder holder, int position){
            // Captured as final so the click listener below can read this row's values later.
            final PriceItem item = ((PriceItem) items.get(position));

            // The price string is formatted as rupiah and a trailing ",00" is removed, e.g. a
            // formatted "Rp50.000,00" becomes "Rp50.000"; a non-numeric price throws here.
            String formattedString = currencyFormat.format(Double.parseDouble(((PriceItem) items.get(position)).price));
            String price = formattedString.replace(",00", "");
            // The price is also parsed as an int: zero or below shows the "Gratis" label instead
            // of the formatted amount, and a decimal price string throws NumberFormatException.
            holder.priceText.setText(Integer.parseInt(((PriceItem) items.get(position)).price)<=0 ? "Gratis" : price);
            holder.coinsText.setText(((PriceItem) items.get(position)).coins+" koin");
            holder.typeText.setText(((PriceItem) items.get(position)).description);
            holder.paymentText.setText(((PriceItem) items.get(position)).paymentMethod);
            holder.stockText.setText("sisa "+((PriceItem) items.get(position)).stock+" Unit");


            holder.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stock arrives as a string; only a positive value opens the top-up sheet,
                    // otherwise a stock-empty toast is shown.
                    if (Integer.parseInt(item.stock)>0) {
                        // A type of "koin", in any case, gets coin-purchase text; every other type
                        // gets VIP-upgrade text, and both calls pass the same item values to
                        // TopUpFragment.showTopUp.
                        if (item.type.equalsIgnoreCase("koin")){
                            TopUpFragment.showTopUp(getActivity(), "Beli Koin", "Anda akan membeli sejumlah\n"+item.coins + " Koin", item.price, item.type, item.itemId, item.coins, item.paymentMethod);
                        } else {
                            TopUpFragment.showTopUp(getActivity(), "Upgrade VIP", "Anda akan upgrade VIP member\nBonus Koin : "+item.coins + " Koin \n\npastikan anda sudah baca tentang keuntungan VIP Member", item.price, item.type, item.itemId, item.coins, item.paymentMethod);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Stok habis", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        }

        /**
         * Caches the row's view lookups once per inflated row so bindItem only sets text and
         * listeners.
         */
        public class PriceViewHolder extends RecyclerView.ViewHolder{
            public TextView priceText,coinsText,typeText,stockText,paymentText;
            public LinearLayout itemLayout;

            public PriceViewHolder(View itemView) {
                super(itemView);
                paymentText= (TextView) itemView.findViewById(R.id.pembayaran);
                priceText=(TextView)itemView.findViewById(R.id.hargaText);
                coinsText=(TextView)itemView.findViewById(R.id.koinText);
                typeText= (TextView) itemView.findViewById(R.id.tipeText);
                stockText= (TextView) itemView.findViewById(R.id.stokText);
                itemLayout=(LinearLayout)itemView.findViewById(R.id.lyt_parent);
            }

        }
    }

    /**
     * Called from onCreateView and again from setUserVisibleHint, so each call re-reads the
     * preferences and profile and rebinds every view field.
     */
    public void initViews(){
        activity = getActivity();
        session = new UserPreferences(getActivity());
        userStore = new SessionPreferences(getActivity());
        // May yield null; the verified check below and PriceLoadTask.onPreExecute both handle a
        // null profile.
        profile = userStore.getProfile();
        upgradeText=(TextView)rootView.findViewById(R.id.upgrade);
        payText=(TextView)rootView.findViewById(R.id.txtUpgradebayar);
        loadingBar = (LinearLayout)rootView.findViewById(R.id.loadingbar);
        upgradeLayout=(LinearLayout)rootView.findViewById(R.id.lupgrade);
        vipLayout=(LinearLayout)rootView.findViewById(R.id.lvipmember);
        payLayout=(LinearLayout)rootView.findViewById(R.id.lupgradebayar);
        getActivity().getIntent().getStringExtra("indicator");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);

        // The coin cost comes from the stored premium price, the same value the upgrade click
        // compares against the balance.
        upgradeText.setText("Upgrade VIP Member dengan "+session.getPremiumPrice()+" Koin");
        payText.setText("Upgrade VIP Member dengan Bayar");

        // Verified users get no upgrade rows; equals(1) matches only when the stored flag equals
        // the boxed integer 1.
        if (profile!=null && profile.getIsVerified()!=null && profile.getIsVerified().equals(1)){
            upgradeLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        }

        priceRecycler = (RecyclerView)rootView.findViewById(R.id.RecyclerView01);
        // Disabling nested scrolling lets the list scroll along with its scrolling parent instead
        // of on its own.
        priceRecycler.setNestedScrollingEnabled(false);

        // A ProgressDialog needs a live activity context, so it is created only while the activity
        // is not finishing.
        if (getActivity()!=null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(true);
        }
    }

    /**
     * Sends the VIP upgrade request: onPreExecute builds the body on the main thread,
     * requestUpgrade posts it in the background, and handleUpgradeResult updates local state and
     * shows a dialog.
     */
    public class UpgradeTask extends AsyncTask<URL, Integer, String> {
        JSONObject requestBody = null;
        /**
         * Holds the constructor argument until onPreExecute checks it, then requestUpgrade
         * overwrites it with the server reply.
         */
        String mode;

        public UpgradeTask(String mode

        ) {
            this.mode = mode;
        }

        protected String requestUpgrade(URL... urls) {

            // The reply string becomes the result passed to onPostExecute.
            mode = ApiClient.post(requestBody.toString(), userStore.getBaseUrl() + ApiClient.UPGRADE_VIP_ENDPOINT);
            return mode;
        }

        protected void handleUpgradeResult(String data) {
            // A null reply, or one without the text "status", is treated as a failed request and
            // gets the retry dialog.
            if (data!=null && data.contains("status")) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString returns the status as text, so both "1" and a numeric 1 count as
                    // success.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        //PROSES SUKSES
                        int balance = session.getFloatBalance();
                        balance-=session.getPremiumPrice();
                        session.setFloatBalance(balance);
                        userStore.setUserVerified("1");
                        userStore.setPremium(true);
                        profile.setIsVerified(1);
                        userStore.saveProfile(profile);
                        // After the upgrade the stored swipe limit is raised to 100000.
                        session.setSwipeLimitValue(100000);
                        Intent intent = new Intent("updatesaldo");
                        // Broadcasts the "updatesaldo" action through the application context so
                        // any receiver registered for it can refresh the displayed balance.
                        AppController.getInstance().sendBroadcast(intent);
                        if (getActivity()!=null && !getActivity().isFinishing()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCancelable(true);
                            builder.setTitle("Berhasil");
                            builder.setMessage("Upgrade VIP Berhasil");
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            builder.show();
                        }
                    } else {

                        if (getActivity()!=null && !getActivity().isFinishing()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCancelable(true);
                            builder.setTitle("Gagal");
                            builder.setMessage("Upgrade VIP gagal");
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            builder.show();
                        }
                    }
                } catch (JSONException e) {
                }
            } else {
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    builder.setTitle("Gagal");
                    builder.setMessage("Tagihan gagal dibuat, coba lagi beberapa saat");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.show();
                }
            }

        }

        @Override
        protected String doInBackground(URL... params) {
            // Runs on a background thread; the body it posts was already built in onPreExecute.
            return requestUpgrade(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleUpgradeResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Mode "1" adds 500 to the stored balance before sending; the click handler in this
            // fragment passes "", which skips this step.
            if (mode.equalsIgnoreCase("1")){
                int saldo=session.getFloatBalance();
                saldo+=500;
                session.setFloatBalance(saldo);
            }

            // Body carries the user's email, id, permission token, profile auth token and the
            // current date from ApiClient.
            requestBody = new JSONObject();
            try {
                requestBody.put("email", profile.getEmail());
                requestBody.put("id_user", profile.getIduser());
                requestBody.put("token", session.getTokenPermission());
                requestBody.put("auth", profile.getToken());
                requestBody.put("last_login", ApiClient.getCurrentDate());
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads prices only once the fragment is resumed and attached; the first visible page is
        // already handled by the delayed load in onCreateView.
        if(isVisibleToUser && isResumed() && getActivity()!=null && !getActivity().isFinishing()) {
            initViews();
            new PriceLoadTask("").execute();
        }
    }

    /**
     * One price-list row; every field is kept as the server's string and is parsed to numbers only
     * when bound or clicked.
     */
    class PriceItem {
        public String price, coins, type, stock, itemId, paymentMethod, description;

        public PriceItem(String itemId, String price, String coins, String type, String stock, String paymentMethod, String description) {
            this.paymentMethod = paymentMethod;
            this.description = description;
            this.itemId = itemId;
            this.price = price;
            this.coins = coins;
            this.type = type;
            this.stock = stock;
        }
    }

    /**
     * Loads the price list: onPreExecute shows the loading views and builds the body,
     * requestPrices posts it, and showPrices fills the RecyclerView.
     */
    public class PriceLoadTask extends AsyncTask<URL, Integer, String> {
        String query;
        String result;
        org.json.JSONObject requestBody = null;
        public PriceLoadTask(
                String query
        ) {
            this.query=query;
        }

        /**
         * Only live "1" with a locale other than "id" sends google=2; every other combination
         * sends google=1.
         */
        protected String requestPrices(URL... urls) {

            if (session.getString("live").equalsIgnoreCase("1") && !session.getString("locale").equalsIgnoreCase("id")){
                result = ApiClient.post(requestBody.toString(), userStore.getBaseUrl() + ApiClient.PRICE_LIST_ENDPOINT+"?google=2");
            } else {
                result = ApiClient.post(requestBody.toString(), userStore.getBaseUrl() + ApiClient.PRICE_LIST_ENDPOINT+"?google=1");
            }

            return result;
        }

        /**
         * The three live branches parse the reply identically: status "1", then the "res" string
         * as a JSON array, then the rows in reversed order.
         */
        protected void showPrices(String data) {
            List<PriceItem> items = new ArrayList<PriceItem>();
            // Live "0" ignores the reply and only hides the loading views.
            if (session.getString("live").equalsIgnoreCase("0")){
                loadingBar.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);

            } else if (data!=null){
                if (session.getString("live").equalsIgnoreCase("1") && session.getString("locale").equalsIgnoreCase("id")){
                    priceList = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            items.clear();
                            // "res" is read as a string and parsed a second time as a JSON array.
                            String result = jsonObject.getString("res");
                            JSONArray dataArray = new JSONArray(result);
                            for(int i=0; i < dataArray.length(); i++) {

                                // Each row reads id, harga, koin, tipe, stok, pembayaran and
                                // keterangan, passed in the constructor's order; a missing key
                                // throws and aborts the whole list.
                                items.add(new PriceItem(dataArray.getJSONObject(i).getString("id"), dataArray.getJSONObject(i).getString("harga"), dataArray.getJSONObject(i).getString("koin"), dataArray.getJSONObject(i).getString("tipe"), dataArray.getJSONObject(i).getString("stok"), dataArray.getJSONObject(i).getString("pembayaran"), dataArray.getJSONObject(i).getString("keterangan")));
                            }
                            if (items.size()>0) {
                                // Old row views are cleared and the old adapter notified before a
                                // new adapter replaces it.
                                priceRecycler.removeAllViews();
                                if (priceAdapter != null) {
                                    priceAdapter.notifyDataSetChanged();
                                }
                                priceList.clear();
                                // Server order is reversed for display, e.g. rows A, B, C show as
                                // C, B, A.
                                Collections.reverse(items);
                                priceList.addAll(items);

                                priceAdapter = new PriceAdapter(getActivity(),priceList );
                                priceRecycler.setAdapter(priceAdapter);
                                priceAdapter.notifyDataSetChanged();

                                if (getActivity()!=null && !getActivity().isFinishing()) {
                                    loadingBar.setVisibility(View.GONE);
                                    loadingIndicator.setVisibility(View.GONE);
                                }

                            } else {
                                // With an empty array only the progress dialog is dismissed; the
                                // loading bar and indicator remain visible.
                                if (getActivity()!=null && !getActivity().isFinishing()) {
                                    dismissProgressDialog();
                                }
                            }


                        }
                    } catch (JSONException e) {
                        // On a parse error the trace is printed and the list and loading views are
                        // left as they were.
                        e.printStackTrace();
                    }
                } else if (session.getString("live").equalsIgnoreCase("1") && !session.getString("locale").equalsIgnoreCase("id")) {
                    priceList = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            items.clear();
                            String result = jsonObject.getString("res");
                            JSONArray dataArray = new JSONArray(result);
                            for(int i=0; i < dataArray.length(); i++) {

                                items.add(new PriceItem(dataArray.getJSONObject(i).getString("id"), dataArray.getJSONObject(i).getString("harga"), dataArray.getJSONObject(i).getString("koin"), dataArray.getJSONObject(i).getString("tipe"), dataArray.getJSONObject(i).getString("stok"), dataArray.getJSONObject(i).getString("pembayaran"), dataArray.getJSONObject(i).getString("keterangan")));
                            }
                            if (items.size()>0) {
                                priceRecycler.removeAllViews();
                                if (priceAdapter != null) {
                                    priceAdapter.notifyDataSetChanged();
                                }
                                priceList.clear();
                                Collections.reverse(items);
                                priceList.addAll(items);

                                priceAdapter = new PriceAdapter(getActivity(),priceList );
                                priceRecycler.setAdapter(priceAdapter);
                                priceAdapter.notifyDataSetChanged();

                                if (getActivity()!=null && !getActivity().isFinishing()) {
                                    loadingBar.setVisibility(View.GONE);
                                    loadingIndicator.setVisibility(View.GONE);
                                }

                            } else {
                                if (getActivity()!=null && !getActivity().isFinishing()) {
                                    dismissProgressDialog();
                                }
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (session.getString("live").equalsIgnoreCase("2")) {
                    priceList = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            items.clear();
                            String result = jsonObject.getString("res");
                            JSONArray dataArray = new JSONArray(result);
                            for(int i=0; i < dataArray.length(); i++) {

                                items.add(new PriceItem(dataArray.getJSONObject(i).getString("id"), dataArray.getJSONObject(i).getString("harga"), dataArray.getJSONObject(i).getString("koin"), dataArray.getJSONObject(i).getString("tipe"), dataArray.getJSONObject(i).getString("stok"), dataArray.getJSONObject(i).getString("pembayaran"), dataArray.getJSONObject(i).getString("keterangan")));
                            }
                            if (items.size()>0) {
                                priceRecycler.removeAllViews();
                                if (priceAdapter != null) {
                                    priceAdapter.notifyDataSetChanged();
                                }
                                priceList.clear();
                                Collections.reverse(items);
                                priceList.addAll(items);

                                priceAdapter = new PriceAdapter(getActivity(),priceList );
                                priceRecycler.setAdapter(priceAdapter);
                                priceAdapter.notifyDataSetChanged();

                                if (getActivity()!=null && !getActivity().isFinishing()) {
                                    loadingBar.setVisibility(View.GONE);
                                    loadingIndicator.setVisibility(View.GONE);
                                }

                            } else {
                                if (getActivity()!=null && !getActivity().isFinishing()) {
                                    dismissProgressDialog();
                                }
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other live value skips parsing and just hides the loading views.
                    loadingBar.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);

                }
            } else {
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    // A null reply under a non-"0" live value shows a retry toast and hides the
                    // loading views.
                    Toast.makeText(getActivity(), "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    loadingBar.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);

                }
            }


        }


        @Override
        protected String doInBackground(URL... params) {
            return requestPrices(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so showPrices can touch views directly.
            showPrices(result);
        }

        @Override
        protected void onPreExecute() {
            if (getActivity()!=null && !getActivity().isFinishing()) {
                // Shows the loading views first; the branches below hide them again for live "0"
                // and for live values other than "1" with locale "id" and "2".
                loadingBar.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.VISIBLE);
            }

            if (session.getString("live").equalsIgnoreCase("0")){
                loadingBar.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);

            } else if (session.getString("live").equalsIgnoreCase("1") && session.getString("locale").equalsIgnoreCase("id")) {

            } else if(session.getString("live").equalsIgnoreCase("2")){

            } else {
                loadingBar.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);
            }


            // Rebuilds the store and reloads the profile only when it is missing or has no user
            // id, so the request body has the ids it needs.
            userStore = new SessionPreferences(getActivity());
            if (profile == null || profile.getIduser() == null){
                profile=userStore.getProfile();
            }
            requestBody = new org.json.JSONObject();
            try {

                // The user id is sent twice, under both "id" and "id_user", along with the stored
                // location, tokens, current date and email.
                requestBody.put("id", profile.getIduser());
                requestBody.put("longitude",profile.getLongitude());
                requestBody.put("latitude", profile.getLatitude());
                requestBody.put("token", session.getTokenPermission());
                requestBody.put("auth", profile.getToken());
                requestBody.put("last_login", ApiClient.getCurrentDate());
                requestBody.put("email", profile.getEmail());
                requestBody.put("id_user", profile.getIduser());
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
