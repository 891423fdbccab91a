/*
 * Reads one bill's fields from the session, formats the price and date, and works out whether the
 * bill is still waiting for payment. It counts as waiting when the status is "0" and the deadline
 * "pbatas" is still ahead. That flag drives the status label, whether payment instructions appear
 * at all, and whether the button for the "ovo" transfer type is shown. The instructions take
 * account details from UserPreferences according to the transfer type.
 */
package misaza.id.front.vipMember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import api.ApiClient;
import base.BaseActivity;
import misaza.id.R;
import misaza.id.front.webview.ShowOvo;
import misaza.id.front.webview.ShowUrlActivity;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

/**
 * One bill, from the session keys BillFragment sets when a row is tapped, with how to pay it to
 * the accounts the config gives. OVO bills open the OVO payment page (ShowOvo, whose exit comes
 * back here). Back returns to the bills.
 */
public class DetailTransaction extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_transaction);
        SessionPreferences session = new SessionPreferences(this);
        UserPreferences prefs = new UserPreferences(this);

        String billId = session.getString("pid_tagihan");
        String status = session.getString("pstatus");
        String transfer = session.getString("ptipe_transfer");
        // Uses the Indonesian currency format with the ",00" fraction stripped, so a price of
        // 50000 shows as a whole amount with dot grouping.
        String price = NumberFormat.getCurrencyInstance(new Locale("in", "ID"))
                .format(Double.parseDouble(session.getString("pharga"))).replace(",00", "");
        boolean waiting = false;
        try {
            // The deadline text must match this pattern, including milliseconds. If it does not
            // parse, waiting stays false and an unpaid bill reads as expired.
            Date expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).parse(session.getString("pbatas"));
            // Status "1" means paid; only status "0" before the deadline counts as waiting.
            waiting = status.equals("0") && System.currentTimeMillis() < expiry.getTime();
        } catch (Exception ignored) {
        }

        ((TextView) findViewById(R.id.detail_id_tagihan)).setText(billId);
        ((TextView) findViewById(R.id.detail_paket)).setText(session.getString("ppaket").equalsIgnoreCase("koin")
                ? "Pembelian " + session.getString("pkoin") + " koin"
                : "Upgrade VIP + Bonus " + session.getString("pkoin") + " koin");
        ((TextView) findViewById(R.id.detail_harga)).setText(price);
        ((TextView) findViewById(R.id.detail_tanggal)).setText(ApiClient.formatDate(session.getString("ptanggal"),
                "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy hh:mm a"));
        ((TextView) findViewById(R.id.detail_status)).setText(status.equals("1") ? "SUKSES"
                : waiting ? "MENUNGGU PEMBAYARAN" : "KADALUARSA");

        // The types "ovo" and "gopay" match ignoring case. Bank transfers are recognised by a
        // lowercase "bank" or "transfer" anywhere in the type. Any other type is simply named in
        // capitals.
        String how;
        if (transfer.equalsIgnoreCase("ovo")) {
            how = "Bayar " + price + " ke OVO " + prefs.getString("ovnomor") + " a.n. " + prefs.getString("ovatasnama");
        } else if (transfer.equalsIgnoreCase("gopay")) {
            how = "Bayar " + price + " ke GOPAY " + prefs.getString("gpnomor") + " a.n. " + prefs.getString("gpatasnama");
        } else if (transfer.contains("bank") || transfer.contains("transfer")) {
            how = "Transfer " + price + " ke " + prefs.getString("bankname") + " " + prefs.getString("cimbnomor")
                    + " a.n. " + prefs.getString("cimbatasnama");
        } else {
            how = "Pembayaran melalui " + transfer.toUpperCase();
        }
        TextView howText = findViewById(R.id.detail_cara_bayar);
        // Instructions appear only while waiting; paid or expired bills show none.
        howText.setText(waiting ? how + "\nsebelum " + session.getString("pbatas") + ", dengan nominal persis sesuai tagihan." : "");

        View ovoButton = findViewById(R.id.btn_bayar_ovo);
        ovoButton.setVisibility(waiting && transfer.equalsIgnoreCase("ovo") ? View.VISIBLE : View.GONE);
        ovoButton.setOnClickListener(v -> {
            Intent ovo = new Intent(this, ShowOvo.class);
            // The payment page identifies the bill by its id in the query string.
            ovo.putExtra("url", session.getBaseUrl() + ApiClient.OVO_PAY_PATH + "?id_tagihan=" + billId);
            ovo.putExtra("KEY_HEADER", "Bayar dengan OVO");
            startActivity(ovo);
            // ShowOvo's exit opens this screen again.
            finish();
        });
        // Payment help; its back leads to the store (originpremium "1").
        findViewById(R.id.btn_bantuan_bayar).setOnClickListener(v -> {
            session.setString("originpremium", "1");
            startActivity(new Intent(this, ShowUrlActivity.class)
                    .putExtra("url", session.getBaseUrl() + "/bantuan").putExtra("KEY_HEADER", "Bantuan pembayaran"));
        });
        // Back here just finishes, returning to whatever opened this screen.
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }
}
