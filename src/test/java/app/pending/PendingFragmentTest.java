/*
 * Drives the app through AppHost against the seeded backend. One account opens its history and
 * finds a single row on list tab 4, drawn with a mask filter. Tapping that row and then the
 * upgrade button starts the VIP screen, and the current activity finishes.
 */
package app.pending;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import misaza.id.AppHost;
import misaza.id.front.home.RiwayatTest;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp-tall screen lets the history lists lay out their rows as children, which
 * RiwayatTest.rows reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PendingFragmentTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void startAtLogin() {
        backend = app.launch(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void nonVipSeesWhoFavouritedThemBlurredAndIsOfferedTheUpgrade() {
        RiwayatTest.openHistory(app, "dewi@example.com", "dewi12345");
        assertEquals(List.of("Budi Santoso"), RiwayatTest.names(app, 4));
        TextView name = RiwayatTest.rows(app, 4).get(0);
        assertNotNull(name.getPaint().getMaskFilter());

        app.play("tap:Budi Santoso");
        AppHost.runFor(100);
        app.play("tap:Upgrade");
        // Only the looper runs here, not settle. settle would take the started intent off the
        // queue and follow it, and the check below reads that intent.
        AppHost.runFor(100);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("misaza.id.front.vipMember.VipFragment", next.getComponent().getClassName());
        assertTrue(app.current.isFinishing());
    }
}
