/*
 * Robolectric tests of the relation sheet opened from a chat conversation, each run against a
 * backend that AppHost launches before and stops after every test. A test signs in through the
 * chat inbox helpers, opens a conversation, and taps btn_relasi. It then plays taps on the sheet
 * to grant private-info approval, cancel it, meet the incomplete-CV alert, or block the partner.
 * Outcomes are read from toasts, SessionPreferences values, dialogs, started intents, and the
 * inbox rows the other account sees.
 */
package relation;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import api.ApiClient;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.home.RiwayatTest;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.SessionPreferences;
import server.Backend;

import static app.chat.ChatInboxFragmentTest.openInbox;
import static app.chat.ChatInboxFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelationFragmentTest {

    Backend backend;
    AppHost app = new AppHost();
    /**
     * Built on the Robolectric application, so the values the app saves during a test can be read
     * back here.
     */
    SessionPreferences session = new SessionPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void start() {
        backend = app.launch(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The activities of this test were never paused: no screen is in front for the next test.
        misaza.id.AppController.currentActivity = null;
        // The preference singletons the sheet uses outlive a test's application.
        AppHost.newProcess();
    }

    /**
     * Signs in, opens the conversation with partner from the inbox, and taps btn_relasi. The
     * settle calls let each step's work finish before the next tap or lookup.
     */
    void openSheet(String email, String password, String partner) {
        openInbox(app, email, password);
        row(app, partner).performClick();
        app.settle();
        app.play("tap:btn_relasi");
        app.settle();
    }

    @Test
    public void grantLetsThePartnerSeePrivateInfo() {
        openInbox(app, "budi@example.com", "budi12345");
        // Before any grant, Budi's row for Dewi keeps the private-info block hidden, which gives
        // the later VISIBLE check its meaning.
        assertEquals(View.GONE, row(app, "Dewi Lestari").findViewById(R.id.ll_approved_pribadi).getVisibility());

        openSheet("dewi@example.com", "dewi12345", "Budi Santoso");
        // The switch is toggled and the choice sent with Kirim; settle lets the request answer
        // before the toast and the stored youapproved value are checked.
        app.play("tap:switch_approval");
        app.play("tap:Kirim");
        app.settle();
        assertTrue(ShadowToast.showedToast("Anda telah mengijinkan Budi Santoso untuk melihat informasi pribadi anda"));
        assertEquals("1", session.getString("youapproved"));

        // Signing back in as Budi shows whether the grant reached the server and changed his inbox
        // row.
        openInbox(app, "budi@example.com", "budi12345");
        assertEquals(View.VISIBLE, row(app, "Dewi Lestari").findViewById(R.id.ll_approved_pribadi).getVisibility());
        row(app, "Dewi Lestari").performClick();
        assertEquals("1", session.getString("approved"));
    }

    @Test
    public void cancelledGrantPutsTheSwitchBack() {
        openSheet("dewi@example.com", "dewi12345", "Budi Santoso");
        // The switch is fetched while the sheet is open so its state can still be read after Batal
        // closes the dialog.
        CompoundButton approval = ShadowDialog.getLatestDialog().findViewById(R.id.switch_approval);
        app.play("tap:switch_approval");
        app.play("tap:Batal");
        app.settle();
        assertFalse(approval.isChecked());
    }

    @Test
    public void grantWithoutCompleteCvOpensTheCvEditor() {
        // With Budi as the one opening the sheet, the switch tap is expected to raise the
        // complete-CV alert rather than send a grant.
        openSheet("budi@example.com", "budi12345", "Dewi Lestari");
        app.play("tap:switch_approval");
        assertEquals("Lengkapi CV Taaruf Anda", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        app.play("tap:Ok");
        AppHost.runFor(10);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The editor is matched by class name, so the test needs no reference to its class.
        assertEquals("misaza.id.front.profile.EditCVTaaruf", started.getComponent().getClassName());
    }

    @Test
    public void blockFromTheSheetEndsTheConversation() {
        openSheet("dewi@example.com", "dewi12345", "Budi Santoso");
        app.play("tap:Blokir peserta");
        app.play("tap:Blokir");
        app.settle();
        assertTrue(ShadowToast.showedToast("Blokir berhasil"));
        // A successful block leaves the app on HomeMainActivity.
        assertEquals(HomeMainActivity.class, app.current.getClass());

        openInbox(app, "budi@example.com", "budi12345");
        // row gives null when no inbox row shows that name, so the block must also remove the
        // conversation on Budi's side.
        assertNull(row(app, "Dewi Lestari"));
    }

    @Test
    public void aBlockTheServerRefusesIsNotShownAsDone() throws Exception {
        openSheet("dewi@example.com", "dewi12345", "Budi Santoso");
        // Budi blocks her from her profile on his device first: the conversation is gone.
        RiwayatTest.call(backend, "budi@example.com", "budi12345", ApiClient.BLOCK_USER_PATH, new JSONObject().put("pid", "5"));
        app.play("tap:Blokir peserta");
        app.play("tap:Blokir");
        app.settle();
        // The refused block must not be reported as done; the not-found message is shown in its
        // place.
        assertFalse(ShadowToast.showedToast("Blokir berhasil"));
        assertTrue(ShadowToast.showedToast("Data tidak ditemukan, coba beberapa saat lagi"));
    }
}
