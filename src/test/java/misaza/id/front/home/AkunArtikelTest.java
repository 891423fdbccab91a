/*
 * Logs in with the app set to open on tab 4, then checks the article row on the home screen. The
 * row holds six articles and shows the second one's title. Tapping that article starts
 * PreviewArtikel and stores its id in the session preferences, and the list button starts
 * ListArtikel.
 */
package misaza.id.front.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.home.akun.ListArtikel;
import misaza.id.front.home.akun.PreviewArtikel;
import misaza.id.helper.SessionPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AkunArtikelTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void logIn() {
        // Tab 4 is stored in lasttabs before the app starts, so after login the home screen opens
        // on it.
        backend = app.launch(4);
        app.login("andi@example.com", "rahasia123");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void articleRowShowsFirstPageAndOpensReaderAndList() {
        RecyclerView row = app.current.findViewById(R.id.recycler_view_article);
        assertEquals(6, row.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = row.findViewHolderForAdapterPosition(1);
        assertEquals("Menyiapkan CV Taaruf", ((TextView) second.itemView.findViewById(R.id.judul_artikel)).getText().toString());

        second.itemView.performClick();
        // The started activity is only read off the queue, not followed, so the next steps still
        // act on the same screen.
        assertEquals(PreviewArtikel.class.getName(), shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", new SessionPreferences(app.current).getString("id_artikel"));

        app.current.findViewById(R.id.btn_list_artikel).performClick();
        assertEquals(ListArtikel.class.getName(), shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
    }
}
