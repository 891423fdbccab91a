/*
 * Checks the account tab's links. The VIP row and the top-up button open VipFragment. The help row
 * and the "Kritik dan saran" row open ShowUrlActivity with URLs built on the backend address. Back
 * returns home after each step. loggedIn and step are public and static so other tests can reuse
 * them with their own AppHost.
 */
package misaza.id.front.vipMember;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.webview.ShowUrlActivity;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {

    Backend backend;
    AppHost app = new AppHost();

    /** Starts the app on the account tab and logs in (fajar: not VIP, 120 coins on the server). */
    public static AppHost loggedIn(AppHost app, String email, String password) {
        // The preferences are written before start so the first launch reads them.
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        prefs.setString("openonboardingintro", "1");
        prefs.setInt("lasttabs", 4);
        app.start();
        app.settle();
        app.login(email, password);
        return app;
    }

    /** One user step, then the app runs until it is idle. */
    public static void step(AppHost app, String step) {
        app.play(step);
        app.settle();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void accountTabOpensStoreFromVipRowAndTopUpAndHelpAndReportReturnHome() {
        backend = AppHost.backend(Paths.get("stubs/server/seed.json"));
        loggedIn(app, "fajar@example.com", "fajar12345");

        step(app, "tap:btn_vip_menu");
        assertTrue(app.current instanceof VipFragment);
        // Config "live" 2: free coins, purchase and bills; the purchase tab is selected.
        TabLayout tabs = app.current.findViewById(R.id.tab_layout);
        // Three tabs are shown, with "Tagihan" at index 2 and index 1 selected on open.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tagihan", tabs.getTabAt(2).getText());
        assertEquals(1, tabs.getSelectedTabPosition());
        step(app, "back");
        assertTrue(app.current instanceof HomeMainActivity);

        step(app, "tap:btn_topup");
        assertTrue(app.current instanceof VipFragment);
        step(app, "back");

        step(app, "tap:btn_bantuan");
        assertTrue(app.current instanceof ShowUrlActivity);
        // The help URL is the backend address plus "/bantuan", so it follows whatever base the
        // backend runs on.
        assertEquals(backend.url() + "/bantuan", app.current.getIntent().getStringExtra("url"));
        step(app, "back");
        assertTrue(app.current instanceof HomeMainActivity);

        // The row PremiumFragment's notice calls "kritik dan saran".
        step(app, "tap:Kritik dan saran");
        assertEquals(backend.url() + "/kritik", app.current.getIntent().getStringExtra("url"));
        step(app, "back");
        assertTrue(app.current instanceof HomeMainActivity);
    }
}
