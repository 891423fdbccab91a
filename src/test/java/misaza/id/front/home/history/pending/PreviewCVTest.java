/*
 * Covers the receiving side of pending CV review. Each test starts the backend, logs a seeded user
 * in and opens the history screen through RiwayatTest's helpers, then opens a sender's CV from the
 * Pending tab. answer() confirms accept or reject, checks the session flag asking the pending list
 * to reload, returns home, and restarts on the history screen so the tabs are read fresh. Results
 * are checked both on screen, by tab index, and on the backend, through direct calls made as the
 * other user.
 */
package misaza.id.front.home.history.pending;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import api.ApiClient;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.home.RiwayatTest;
import misaza.id.helper.SessionPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PreviewCVTest {

    Backend backend;
    AppHost app = new AppHost();
    SessionPreferences session;

    @Before
    public void startAtLogin() throws Exception {
        // PreviewCV reads the process-wide preference singletons: AppHost.start gives each test's app new ones.
        backend = app.launch(0);
        // Built on the application context, so it reads the same session store the screens write
        // to.
        session = new SessionPreferences(RuntimeEnvironment.getApplication());
        RiwayatTest.openHistory(app, "siti@example.com", "siti12345");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** Opens the sender's CV from the Pending tab. */
    void open(String sender) {
        app.play("tap:" + sender);
        app.settle();
        assertEquals(PreviewCV.class, app.current.getClass());
    }

    /** Answers the open CV through the confirm dialog, then starts the app again on the history tab. */
    void answer(String button, String confirm) {
        app.play("tap:" + button);
        app.play("tap:" + confirm);
        app.settle();
        // The screen sets "reloadpending" to "ok" once the answer is stored, before the closing
        // dialog's Ok is tapped.
        assertEquals("ok", session.getString("reloadpending"));
        app.play("tap:Ok");
        app.settle();
        assertEquals(HomeMainActivity.class, app.current.getClass());
        // A fresh start, rather than going back, rebuilds the history tabs from the backend.
        app.start();
        app.settle();
        RiwayatTest.showHistory(app);
    }

    /** The names on one of the user's lists, as the backend gives them. */
    String names(String email, String password, String path) throws Exception {
        JSONArray res = RiwayatTest.call(backend, email, password, path, new JSONObject()).getJSONArray("res");
        StringBuilder names = new StringBuilder();
        // Each name goes through ApiClient.formatText so it compares as shown on screen. Every
        // entry ends in ';', so an empty list gives "" and contains("name;") pins the end of a
        // name.
        for (int i = 0; i < res.length(); i++) names.append(ApiClient.formatText(res.getJSONObject(i).getString("nama"))).append(';');
        return names.toString();
    }

    @Test
    public void acceptedCvShowsItsAnswersThenMovesToDiterimaOnBothSides() throws Exception {
        open("Andi Pratama");
        assertEquals("Apa visi pernikahan anda?", text(R.id.pertanyaan_1_cv));
        assertEquals("Membangun keluarga sakinah bersama.", text(R.id.jawaban1));
        assertEquals("Terbuka dan dicatat bersama.", text(R.id.jawaban2));
        // This CV has two questions, so the third question's container is hidden.
        assertEquals(View.GONE, app.current.findViewById(R.id.pertanyan_3_container).getVisibility());
        answer("terima_cv", "Terima");
        // Tab 0 is the pending list the CV was opened from; tab 2 is where the accepted CV must
        // now appear.
        assertFalse(RiwayatTest.names(app, 0).contains("Andi Pratama"));
        assertTrue(RiwayatTest.names(app, 2).contains("Andi Pratama"));
        assertTrue(names("andi@example.com", "rahasia123", ApiClient.HISTORY_ACCEPTED_PATH).contains("Siti Aminah;"));
        // On the sender's side the accepted CV leaves the sent list, which comes back empty.
        assertEquals("", names("andi@example.com", "rahasia123", ApiClient.HISTORY_CV_SENT_PATH));

        // Sending the approval again for the same relation, this time as a rejection, is answered
        // with status "0": an answered CV cannot be answered twice.
        JSONObject again = new JSONObject().put("relid", "1_4").put("penerima", "1").put("approval", 0);
        assertEquals("0", RiwayatTest.call(backend, "siti@example.com", "siti12345", ApiClient.CV_APPROVAL_PATH, again).getString("status"));
    }

    @Test
    public void rejectedCvMovesToDitolakOnBothSides() throws Exception {
        open("Budi Santoso");
        answer("tolak_cv", "Tolak");
        // Only the other pending sender is left on tab 0, and the rejected sender is alone on tab
        // 5.
        assertEquals(List.of("Andi Pratama"), RiwayatTest.names(app, 0));
        assertEquals(List.of("Budi Santoso"), RiwayatTest.names(app, 5));
        assertTrue(names("budi@example.com", "budi12345", ApiClient.HISTORY_REJECTED_PATH).contains("Siti Aminah;"));
    }

    @Test
    public void openedReadOnlyOffersNoAnswer() {
        // With "previeworigin" set to "1" before the activity is built, the CV opens without
        // either answer button.
        session.setString("previeworigin", "1");
        PreviewCV preview = Robolectric.buildActivity(PreviewCV.class).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.terima_cv).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.tolak_cv).getVisibility());
    }
}
