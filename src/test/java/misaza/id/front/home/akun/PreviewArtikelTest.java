/*
 * Checks the article preview screen. A test stores an article id in session preferences, starts
 * the screen and waits, then reads its title, web body, view counter, comment list and reaction
 * counters. The view counter is kept by the backend, so opening the same article twice in one test
 * moves it from 1 to 2. A user preference written between the two openings decides whether the
 * comment area shows.
 */
package misaza.id.front.home.akun;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewArtikelTest {

    Backend backend;
    AppHost app = new AppHost();
    UserPreferences prefs;

    @Before
    public void logIn() {
        backend = app.launch(0);
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        app.login("andi@example.com", "rahasia123");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Hands over the article the way the list screen does: the id is written to session
     * preferences before the activity starts.
     */
    void open(String id) {
        new SessionPreferences(app.current).setString("id_artikel", id);
        PreviewArtikel.start(app.current);
        app.settle();
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithBodyCountsEachViewAndFollowsConfigForTheCommentField() {
        open("3");
        assertEquals("Peran Wali dalam Taaruf", text(R.id.judul_artikel));
        // The body is loaded through loadDataWithBaseURL, so the shadow's last call holds the
        // HTML. Only one phrase is checked, not the whole markup.
        assertTrue(shadowOf((WebView) app.current.findViewById(R.id.webview_article)).getLastLoadDataWithBaseURL().data
                .contains("Wali mendampingi setiap pertemuan"));
        assertEquals("1 kali dilihat", text(R.id.dilihat));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.komentar_container).getVisibility());

        // With "hidekomentar" set to "1" in user preferences, the next opening hides the comment
        // container.
        prefs.setString("hidekomentar", "1");
        open("3");
        // This is the second view of the same article in this test, and the backend counts it.
        assertEquals("2 kali dilihat", text(R.id.dilihat));
        assertEquals(View.GONE, app.current.findViewById(R.id.komentar_container).getVisibility());
    }

    @Test
    public void commentIsRefusedWhenEmptyAndShownWhenPostedAndReactionRaisesItsCounter() {
        open("1");
        RecyclerView comments = app.current.findViewById(R.id.recycler_view_komentar);
        // Sending with an empty box is refused on the device: a toast shows and the adapter stays
        // at zero items.
        app.play("tap:send_message_artikel");
        app.settle();
        assertEquals("Komentar tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments.getAdapter().getItemCount());

        // The ampersand must come back unchanged in the posted comment shown below.
        app.play("type:edit_text_message_artikel=Semoga dimudahkan & berkah");
        app.play("tap:send_message_artikel");
        app.settle();
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("Semoga dimudahkan & berkah", text(R.id.komentar_isi));
        assertEquals("Andi Pratama", text(R.id.komentar_nama));
        // After a successful post the input box is cleared.
        assertEquals("", text(R.id.edit_text_message_artikel));

        // Tapping one reaction raises only its own counter; the other counter stays at zero.
        app.play("tap:ct_inspirasi");
        app.settle();
        assertEquals("1", text(R.id.counter_inspirasi));
        assertEquals("0", text(R.id.counter_suka));
    }
}
