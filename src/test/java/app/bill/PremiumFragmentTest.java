/*
 * Tests the VIP upgrade bought with coins. A user with enough coins upgrades, after which the
 * store hides its upgrade offer. Another user is refused by a local balance check, and then by the
 * server once only the device balance is raised. Helpers read the VIP flag from the stored session
 * profile and the message of the latest alert dialog still showing.
 */
package app.bill;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static misaza.id.front.vipMember.VipFragmentTest.loggedIn;
import static misaza.id.front.vipMember.VipFragmentTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumFragmentTest {

    Backend backend = AppHost.backend(Paths.get("stubs/server/seed.json"));
    AppHost app = new AppHost();
    UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());

    @After
    public void stopBackend() {
        backend.stop();
    }

    int vip() {
        // 1 after a successful upgrade, 0 after a refused one, as the tests assert.
        return new SessionPreferences(RuntimeEnvironment.getApplication()).getProfile().getIsVerified();
    }

    CharSequence dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert was shown or the last one was dismissed, so a tap that only shows a
        // toast reads as null.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage();
    }

    @Test
    public void enoughCoinsUpgradeToVipAndTheVipGateOpens() {
        loggedIn(app, "fajar@example.com", "fajar12345");
        step(app, "tap:btn_vip_menu");
        step(app, "tap:lupgrade");
        // button1 is the confirming button of the purchase dialog.
        step(app, "tap:button1");
        assertEquals("Upgrade VIP Berhasil", dialogMessage());
        // 120 coins less the config price "x" of 50.
        assertEquals(70, prefs.getFloatBalance());
        assertEquals(1, vip());

        step(app, "tap:Ok");
        step(app, "back");
        // Back on the previous screen, its verified label now reads VIP.
        assertEquals("VIP", ((TextView) app.current.findViewById(R.id.verifiedid)).getText().toString());
        // The store's VIP gate: a VIP sees no upgrade offers.
        step(app, "tap:btn_vip_menu");
        assertEquals(View.GONE, app.current.findViewById(R.id.lupgrade).getVisibility());
    }

    @Test
    public void tooFewCoinsAreRefusedOnTheDeviceAndByTheServer() {
        loggedIn(app, "budi@example.com", "budi12345");
        step(app, "tap:btn_vip_menu");
        step(app, "tap:lupgrade");
        // The device-side check refuses before any dialog opens; only the toast appears.
        assertEquals("Saldo tidak mencukupi", ShadowToast.getTextOfLatestToast());
        assertNull(dialogMessage());

        // Coins the server doesn't hold (20 there) don't buy VIP either.
        prefs.setFloatBalance(100);
        step(app, "tap:lupgrade");
        step(app, "tap:button1");
        assertEquals("Upgrade VIP gagal", dialogMessage());
        // A refusal from the server leaves the device balance and the VIP flag unchanged.
        assertEquals(100, prefs.getFloatBalance());
        assertEquals(0, vip());
    }
}
