/*
 * Checks that a logged-in user on the VIP store sees the video reward offer with its coin amount.
 * Tapping it must add that amount to the stored balance and show a matching toast. The seeded stub
 * backend is stopped afterwards.
 */
package app.bill;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static misaza.id.front.vipMember.VipFragmentTest.loggedIn;
import static misaza.id.front.vipMember.VipFragmentTest.step;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FreeCoinsFragmentTest {

    Backend backend = AppHost.backend(Paths.get("stubs/server/seed.json"));
    AppHost app = new AppHost();

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void watchingTheVideoAddsTheConfiguredCoins() {
        loggedIn(app, "fajar@example.com", "fajar12345");
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        // Read before opening the store so the credit can be checked as a difference.
        int before = prefs.getFloatBalance();
        step(app, "tap:btn_vip_menu");
        // The +3 in the label matches the amount credited below.
        assertEquals("Lihat video +3 Koin. (ready...)", ((TextView) app.current.findViewById(R.id.txtvideo)).getText().toString());

        step(app, "tap:lvideo");
        // Config "w" is 3.
        assertEquals(before + 3, prefs.getFloatBalance());
        assertEquals("Koin + 3", ShadowToast.getTextOfLatestToast());
    }
}
