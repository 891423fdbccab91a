/*
 * Shows an order passed in as fragment arguments (title, price as a rupiah amount, description)
 * and creates a bill on the server for whichever payment channel the user taps. showTopUp packs
 * the arguments and shows the fragment, and onViewCreated loads the session, profile and
 * preferences, starts Play Billing and wires the buttons. The bank/transfer, ovo and gopay buttons
 * run BillTask at once. The Google button is enabled only after billing connects and returns a
 * product whose id matches the price, and a finished purchase comes back through
 * onPurchasesUpdated, which runs BillTask with "google". BillTask builds and encrypts the request
 * on the main thread, posts it on a worker thread, and shows the outcome in a dialog.
 */
package app.bill

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import api.ApiClient
import base.BaseFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import app.binding.OrderVipMemberBinding
import java.net.URL
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.helper.LogUtils
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

/**
 * Registered as the billing client's purchase listener in initBillingClient, so every purchase
 * result from a launched billing flow arrives in onPurchasesUpdated.
 */
class TopUpFragment : BaseFragment(),  PurchasesUpdatedListener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, including from billing callbacks that arrive after the view is gone.
     */
    private var _binding: OrderVipMemberBinding? = null
    private val locale = Locale("in", "ID")
    /**
     * Uses the Indonesian locale above and only formats the price shown in tvOrderPrice.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(locale)
    /**
     * This and the next two are set in onViewCreated only when a context exists; BillTask,
     * showProgress and hideProgress read them, so they must not run before that.
     */
    private lateinit var storage: UserPreferences
    private lateinit var session: SessionPreferences
    private lateinit var progressDialog: ProgressDialog
    /**
     * Stays a blank ProfileJSON unless the session holds a stored profile; its email, id, regid
     * and token go into every bill request.
     */
    private var profile: ProfileJSON = ProfileJSON()

    /**
     * Kept as the raw argument text and compared as exact strings: queryProducts matches "30000",
     * "50000", "100000" or "200000", and handlePurchase skips "0"; so "30000.0" would match no
     * product.
     */
    private var price = "0"
    /**
     * tipe, prodId and koin are copies used only by the Google purchase path; the other buttons
     * pass the argument values captured in onViewCreated.
     */
    private var tipe = ""
    private var prodId = ""
    private var koin = ""
    private var pby = ""
    private lateinit var billingClient: BillingClient
    /**
     * Each id is paired with exactly one price string in queryProducts; an id the store does not
     * return simply never enables the button.
     */
    private val skuList = listOf("upgrade_vip30","upgrade_vip50", "upgrade_vip100", "upgrade_vip200")


    private val binding: OrderVipMemberBinding
        get() = _binding!!

    /**
     * One instance per execute call: onPreExecute runs on the main thread and fills the request,
     * doInBackground posts it on a worker thread, and onPostExecute hands the reply back to
     * handleResult on the main thread.
     */
    inner class BillTask(
        var tipeTransaksi: String?,
        var produkId: String?,
        var harga: String?,
        var koin: String?,
        var pby: String?
    ) : AsyncTask<URL, Void, String>() {
        var result: String = ""
        /**
         * Filled in onPreExecute; payload then carries only its encrypted text under the key
         * "data".
         */
        val requestJson = JSONObject()
        val payload = JSONObject()
        override fun doInBackground(vararg urls: URL): String {
            // Serialised here because onPreExecute has already run; if a put there threw, the
            // payload may lack "data" and is still sent.
            val payload = payload.toString()
            val base = session.baseUrl
            val url = base + ApiClient.billEndpoint
            // The encrypted payload is posted and the response is decrypted with the same key
            result = ApiClient.decrypt(storage.fireId+"id.app.taarufnikah", ApiClient.post(payload, url)) ?: ""
            // A null from decrypt becomes an empty string, which handleResult treats as the "try
            // again later" failure because it has no "status" text.
            return result
        }

        override fun onPreExecute() {
            // The dialog is touched only while attached, but the request below is still built
            // either way.
            if (context != null) {
                progressDialog.setMessage("Sedang membuat tagihan anda... ")
                showProgress()
            }
            try {
                requestJson.put("email", profile.email)
                requestJson.put("id_user", profile.iduser)
                requestJson.put("produk_id", produkId)
                requestJson.put("regid", profile.regid)
                requestJson.put("harga", harga)
                requestJson.put("koin", koin)
                requestJson.put("tipe_transaksi", tipeTransaksi)
                requestJson.put("pby", pby)
                requestJson.put("token", storage.tokenPermission)
                requestJson.put("auth", profile.token)
                requestJson.put("last_login", ApiClient.getCurrentDate())
                requestJson.put("created_at", ApiClient.getCurrentDate())
                // The key is fireId joined to a fixed suffix, and doInBackground decrypts the
                // reply with the same key, so both sides depend on fireId being unchanged during
                // the task.
                payload.put("data", ApiClient.encrypt(storage.fireId+"id.app.taarufnikah", requestJson.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * A plain substring test on "status" picks the branch first; then the JSON is parsed and a
         * status of "1" (case ignored) means success. Example: {"status":"1"} shows "Berhasil",
         * {"status":"0"} shows "Gagal", and an empty reply shows the retry message. A reply that
         * contains "status" but is not valid JSON is swallowed, leaving no dialog after the
         * progress closes.
         */
        fun handleResult(result: String) {
            LogUtils.logDebug("OKE", "" + result)
            // When detached, nothing is shown and the progress dialog is not hidden here.
            if (context != null) {
                hideProgress()
                if (result.contains("status")) {
                    try {
                        val obj = JSONObject(result)
                        val error = obj.getString("status")
                        if (error.equals("1", ignoreCase = true)) {
                            // Stores the "reloadtagihan" flag in the session before the dialog
                            // opens, so it is set even if the user never taps Ok.
                            session.setString("reloadtagihan", "4")
                            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                            builder.setCancelable(true)
                            builder.setTitle("Berhasil")
                            builder.setMessage("Tagihan berhasil dibuat, silahkan reload dan bayar di tab tagihan")
                            builder.setPositiveButton("Ok") { dialog, which: Int ->
                                val intent = Intent("unique_reload")
                                AppController.getInstance().sendBroadcast(intent)
                                dismiss()
                            }
                            builder.show()

                        } else {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                            builder.setCancelable(true)
                            builder.setTitle("Gagal")
                            builder.setMessage("Tagihan gagal dibuat")
                            builder.setPositiveButton("Ok") { dialog, which: Int ->
                                dismiss()
                            }
                            builder.show()
                        }
                    } catch (e: JSONException) {
                    }
                } else {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    builder.setCancelable(true)
                    builder.setTitle("Gagal")
                    builder.setMessage("Tagihan gagal dibuat, coba lagi beberapa saat")
                    builder.setPositiveButton("Ok") { dialog, which: Int ->
                        dismiss()
                    }
                    builder.show()
                }
            }
        }

        override fun onPostExecute(s: String) {
            handleResult(s)
        }


    }

    /**
     * Guarded so a second call, or a call when the dialog was never shown, does nothing.
     */
    private fun hideProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun getProfile(): ProfileJSON {
        return profile
    }

    /**
     * The parameter is a package name; getPackageInfo succeeding means it is installed, and
     * NameNotFoundException means it is not.
     */
    private fun isAppInstalled(uri: String, packageManager: PackageManager): Boolean {
        var installed = false
        installed = try {
            packageManager.getPackageInfo(uri, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }

    /**
     * enablePendingPurchases is set on the builder. startConnection is asynchronous, and products
     * are queried only when setup reports OK, so any other result leaves the Google button
     * disabled.
     */
    private fun initBillingClient(activity: Activity) {
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    queryProducts(activity)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }


    /**
     * When the client is not ready, this only prints and returns, so the Google button keeps its
     * placeholder listener and stays disabled.
     */
    private fun queryProducts(activity: Activity) {
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()



            // For each returned product, the matching id replaces the button's placeholder
            // listener with one that launches that product's flow and enables the button. Example:
            // price "50000" matches only upgrade_vip50. If no id matches the price, nothing
            // changes.
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {


                    // Only the product matching the order price enables the Google Play button
                    for (skuDetails in skuDetailsList) {
                        // The product id and the price must both match; a product alone does not
                        // enable the button.
                        if (skuDetails.sku.equals("upgrade_vip30") && price == "30000") {

                            binding.googleSendButton.setOnClickListener {
                                val billingParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build()
                                billingClient.launchBillingFlow(activity, billingParams)
                            }
                            binding.googleSendButton.isEnabled = true
                        }

                        else if (skuDetails.sku.equals("upgrade_vip50") && price == "50000") {

                            binding.googleSendButton.setOnClickListener {
                                val billingParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build()
                                billingClient.launchBillingFlow(activity, billingParams)
                            }
                            binding.googleSendButton.isEnabled = true
                        }

                        else if (skuDetails.sku.equals("upgrade_vip100") && price == "100000") {

                           binding.googleSendButton.setOnClickListener {
                                val billingParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build()
                                billingClient.launchBillingFlow(activity, billingParams)
                            }
                            binding.googleSendButton.isEnabled = true
                        }

                        else if (skuDetails.sku.equals("upgrade_vip200") && price == "200000") {

                           binding.googleSendButton.setOnClickListener {
                                val billingParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build()
                                billingClient.launchBillingFlow(activity, billingParams)
                            }
                            binding.googleSendButton.isEnabled = true
                        }

                    }
                }
            }
        } else {
            println("Billing Client not ready")
        }
    }

    /**
     * Guarded so repeated tasks do not call show on a dialog that is already visible.
     */
    private fun showProgress() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the caller of onCreateView attaches the
        // returned root.
        _binding = OrderVipMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view can be released; later binding reads throw until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cx = context
        // With no context, none of the lateinit fields are set, and any later button tap that
        // starts BillTask would hit an uninitialised property.
        if (cx != null) {
            session = SessionPreferences.getInstance(cx)
            session.profile?.let {
                profile = it
            }
            progressDialog = ProgressDialog(cx)
            storage = UserPreferences.getInstance(cx)
            progressDialog.setCancelable(true)
            // The cast assumes the host context is an Activity and throws ClassCastException
            // otherwise.
            val activity = cx as Activity
            initBillingClient(activity)
        }
        val seed = arguments
        seed?.let {
            val title = it.getString(EXTRA_SEED_TITLE)
            val konten = it.getString(EXTRA_SEED_KONTEN)
            price = it.getString(EXTRA_SEED_HARGA) ?: "0"
            val seedTipe = it.getString(EXTRA_SEED_TIPE)
            val seedProdId = it.getString(EXTRA_SEED_PRODID)
            val seedKoin = it.getString(EXTRA_SEED_KOIN)
            // Defaults to "gopay". The checks below are substring tests, so one string can enable
            // several channels; for example "bank,ovo" keeps the banner and the ovo button and
            // hides gopay and Google.
            val seedPby = it.getString(EXTRA_SEED_PBY) ?: "gopay"
            tipe = seedTipe ?: ""
            prodId = seedProdId ?: ""
            koin = seedKoin ?: ""
            binding.tvOrderLabel.text = title ?: ""
            binding.tvOrderPrice.text = currencyFormat.format(price.toDouble())
            binding.tvOrderDescription.text = konten ?: ""
            if (!seedPby.contains("transfer") && !seedPby.contains("bank")) {
                binding.payBanner.visibility = View.GONE
            }
            if (!seedPby.contains("ovo")) {
                // INVISIBLE keeps the ovo button's space in the layout, while the other channels
                // use GONE and free it.
                binding.ovoSendButton.visibility = View.INVISIBLE
            }
            if (!seedPby.contains("gopay")) {
                binding.gopaySendButton.visibility = View.GONE
            }

            if (!seedPby.contains("google")) {
                binding.googleSendButton.visibility = View.GONE
            }

            // A placeholder that only shows a wait message; queryProducts replaces it when a
            // product matches the price.
            binding.googleSendButton.setOnClickListener {
                Toast.makeText(activity, "Mohon tunggu, sedang di proses", Toast.LENGTH_LONG).show()
            }

            binding.googleSendButton.isEnabled = false

            binding.gopaySendButton.setOnClickListener {
                val uri = "com.gojek.app"
                val packageManager = requireActivity().packageManager
                val isInstalled = isAppInstalled(uri, packageManager)
                if (isInstalled) {
                    // The bill is created whether or not the app is installed; a missing app only
                    // adds the toast first.
                    BillTask(seedTipe, seedProdId, price, seedKoin, "gopay").execute()
                } else {
                    Toast.makeText(activity, "Sepertinya anda tidak memiliki aplikasi GOPAY,  anda bisa topup langsung ke nomor ditagihan", Toast.LENGTH_LONG).show()
                    BillTask(seedTipe, seedProdId, price, seedKoin, "gopay").execute()
                }
            }
            binding.payBanner.setOnClickListener {
                // The channel sent is "bank" when pby mentions bank, otherwise "transfer", since
                // the banner is visible only when pby contains one of them.
                if (seedPby.contains("bank")) {
                    BillTask(seedTipe, seedProdId, price, seedKoin, "bank").execute()
                } else {
                    BillTask(seedTipe, seedProdId, price, seedKoin, "transfer").execute()
                }
            }
            binding.ovoSendButton.setOnClickListener {
                val uri = "ovo.id"
                val packageManager = requireActivity().packageManager
                val isInstalled = isAppInstalled(uri, packageManager)
                if (isInstalled) {
                    BillTask(seedTipe, seedProdId, price, seedKoin, "ovo").execute()
                } else {
                    Toast.makeText(activity, "Sepertinya anda tidak memiliki aplikasi OVO, anda bisa topup langsung ke nomor ditagihan", Toast.LENGTH_LONG).show()
                    BillTask(seedTipe, seedProdId, price, seedKoin, "ovo").execute()
                }
            }
        }
    }

    /**
     * The keys pair showTopUp's Bundle writes with the reads in onViewCreated, so a renamed key
     * must change in both.
     */
    companion object {
        private const val EXTRA_SEED_TITLE = "EXTRA_SEED_TITLE"
        private const val EXTRA_SEED_KONTEN = "EXTRA_SEED_KONTEN"
        private const val EXTRA_SEED_HARGA = "EXTRA_SEED_HARGA"
        private const val EXTRA_SEED_TIPE = "EXTRA_SEED_TIPE"
        private const val EXTRA_SEED_PRODID = "EXTRA_SEED_PRODID"
        private const val EXTRA_SEED_KOIN = "EXTRA_SEED_KOIN"
        private const val EXTRA_SEED_PBY = "EXTRA_SEED_PBY"

        @JvmStatic
        fun showTopUp(
            fm: FragmentActivity?,
            title: String?,
            konten: String?,
            harga: String?,
            tipe: String?,
            prodId: String?,
            koin: String?,
            pby: String?
        ) {
            // If any argument is null, nothing is shown and no error is reported.
            if (fm != null && title != null && konten != null && harga != null && tipe != null && prodId != null && koin != null && pby != null) {
                val frag = TopUpFragment()
                val args = Bundle()
                args.putString(EXTRA_SEED_TITLE, title)
                args.putString(EXTRA_SEED_KONTEN, konten)
                args.putString(EXTRA_SEED_HARGA, harga)
                args.putString(EXTRA_SEED_TIPE, tipe)
                args.putString(EXTRA_SEED_PRODID, prodId)
                args.putString(EXTRA_SEED_KOIN, koin)
                args.putString(EXTRA_SEED_PBY, pby)
                frag.setArguments(args)

                val manager = fm.supportFragmentManager
                if (manager != null) {
                    // frag.tag is still null here because the fragment has not been added yet.
                    frag.show(manager, frag.tag)
                }
            }
        }
    }

    /**
     * Only an OK result with a non-null list reaches handlePurchase; cancellations and errors are
     * dropped without feedback.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Only PURCHASED creates a bill; a pending purchase is ignored here. The "0" guard stops a
     * bill when no price argument was read, and the stored fields are used because the
     * onViewCreated locals are out of scope.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // The user has purchased the product.
            if(!price.equals("0")) {
                BillTask(tipe, prodId, price, koin, "google").execute()
            }
        }
    }
}
