/*
 * Robolectric tests of the coin store's bill flow. A seeded user logs in against a stub backend
 * and opens the VIP store, then orders a coin package with a chosen payment button. The tests
 * check the new bill's row and detail screen, and the balance before and after the backend marks
 * the bill paid. Helpers find fragments of the current activity and read bill rows, and the
 * backend is stopped after each test.
 */
package app.bill;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import misaza.id.AppController;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.vipMember.DetailTransaction;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.front.webview.ShowOvo;
import misaza.id.front.webview.ShowUrlActivity;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static misaza.id.front.vipMember.VipFragmentTest.loggedIn;
import static misaza.id.front.vipMember.VipFragmentTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillFragmentTest {

    /**
     * Backend built from the seed data file; stopBackend stops it after each test.
     */
    Backend backend = AppHost.backend(Paths.get("stubs/server/seed.json"));
    AppHost app = new AppHost();
    /**
     * Reads the coin balance stored on the device, which the tests compare before and after
     * payment.
     */
    UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void openStore() {
        loggedIn(app, "fajar@example.com", "fajar12345");
        step(app, "tap:btn_vip_menu");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    <T extends Fragment> T page(Class<T> type) {
        // Searches the fragments attached to the front activity; if none matches, the test fails
        // with the type's simple name.
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Buys the 100-coin package (the last row: the list is shown newest first) the way asked. */
    void billFor100Coins(String payButton) {
        RecyclerView prices = page(PremiumFragment.class).getView().findViewById(R.id.RecyclerView01);
        prices.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Lets the click's screen change finish so the top-up screen is in front before its pay
        // button is tapped.
        app.settle();
        step(app, "tap:" + payButton);
        // Confirms the dialog that follows the payment choice.
        step(app, "tap:Ok");
    }

    RecyclerView.ViewHolder firstBill() {
        RecyclerView list = page(BillFragment.class).getView().findViewById(R.id.RecyclerView01);
        // Position 0 is the row the tests expect to be the bill just created.
        return list.findViewHolderForAdapterPosition(0);
    }

    String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void reloadBills() {
        // Sends the broadcast that reloads the bill list, then settles so the reload and any coin
        // credit it brings are applied before assertions.
        AppController.getInstance().sendBroadcast(new Intent("unique_reload_tagihan"));
        app.settle();
    }

    @Test
    public void newBillWaitsUntilPaidThenItsCoinsAreCreditedOnce() {
        // Balance before ordering. It must stay the same while the bill is unpaid, rise by exactly
        // 100 once paid, and not rise again on a second reload.
        int before = prefs.getFloatBalance();
        // Google Play finds no store here: its button stays offered but disabled.
        RecyclerView prices = page(PremiumFragment.class).getView().findViewById(R.id.RecyclerView01);
        prices.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        // The Google Play button is fetched from the top-up screen opened by the first package.
        android.view.View google = page(TopUpFragment.class).getView().findViewById(R.id.send_google_b);
        assertEquals(android.view.View.VISIBLE, google.getVisibility());
        assertFalse(google.isEnabled());
        step(app, "back");

        billFor100Coins("send_gopay_b");
        // Tab 2 is where the store is expected to land after an order.
        assertEquals(2, ((TabLayout) app.current.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals("MENUNGGU PEMBAYARAN", text(firstBill().itemView, R.id.statusText));
        assertEquals("GOPAY", text(firstBill().itemView, R.id.pby));
        reloadBills();
        // Reloading an unpaid bill credits nothing.
        assertEquals(before, prefs.getFloatBalance());

        // The first (and only) bill id is marked paid directly on the backend, which returns true
        // when it succeeds.
        assertTrue(backend.markBillPaid(backend.billIds().get(0)));
        reloadBills();
        assertEquals("SUKSES", text(firstBill().itemView, R.id.statusText));
        assertEquals(before + 100, prefs.getFloatBalance());
        // A second reload must not credit the same paid bill again.
        reloadBills();
        assertEquals(before + 100, prefs.getFloatBalance());
    }

    @Test
    public void billDetailShowsHowToPayAndOvoAndHelpComeBack() {
        billFor100Coins("send_ovo_b");
        firstBill().itemView.performClick();
        app.settle();
        assertTrue(app.current instanceof DetailTransaction);
        assertEquals("MENUNGGU PEMBAYARAN", text(app.current.getWindow().getDecorView(), R.id.detail_status));
        // For an OVO bill, the how-to-pay text carries the OVO number.
        assertTrue(text(app.current.getWindow().getDecorView(), R.id.detail_cara_bayar).contains("OVO 081234567891"));

        step(app, "tap:btn_bayar_ovo");
        assertTrue(app.current instanceof ShowOvo);
        // ShowOvo receives the backend's pay URL with the bill id as a query parameter.
        assertEquals(backend.url() + "/bayarovo?id_tagihan=" + backend.billIds().get(0), app.current.getIntent().getStringExtra("url"));
        step(app, "back");
        assertTrue(app.current instanceof DetailTransaction);
        // The payment help page leads back to the store.
        step(app, "tap:btn_bantuan_bayar");
        assertTrue(app.current instanceof ShowUrlActivity);
        step(app, "back");
        // After back, VipFragment is checked as the current activity.
        assertTrue(app.current instanceof VipFragment);
    }
}
