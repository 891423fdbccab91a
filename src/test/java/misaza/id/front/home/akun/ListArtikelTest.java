/*
 * Drives the article list screen end to end against a local backend. Each test starts the backend,
 * logs in, empties the shared article cache and taps the account tab's list button, then pages
 * through results and opens one article. Both helpers read the RecyclerView of whichever activity
 * is current, so they only give useful answers after settle() has let the screen load its page.
 */
package misaza.id.front.home.akun;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import misaza.id.AppController;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.helper.SessionPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListArtikelTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void openList() {
        backend = app.launch(4);
        app.login("andi@example.com", "rahasia123");
        // The list lives in a static on AppController and outlives a single test, so clearing it
        // before opening makes every count below come only from this test's own fetches.
        AppController.articleList.clear();
        app.play("tap:btn_list_artikel");
        app.settle();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Reads a row through its bound view holder, so the position must be one the list has already
     * laid out.
     */
    String title(int position) {
        RecyclerView list = app.current.findViewById(R.id.list_article_list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.judul_artikel)).getText().toString();
    }

    int count() {
        return ((RecyclerView) app.current.findViewById(R.id.list_article_list)).getAdapter().getItemCount();
    }

    @Test
    public void pagesBySixAndOpensTheTappedArticle() {
        assertEquals(ListArtikel.class, app.current.getClass());
        // Pages hold six rows. The second page has two rows and a third request finds nothing, so
        // those two are the last.
        assertEquals(6, count());
        assertEquals("Mengenal Taaruf", title(0));

        app.play("tap:btnNext");
        app.settle();
        assertEquals(2, count());
        assertEquals("Setelah Khitbah", title(1));

        // Past the last page nothing changes but the message.
        app.play("tap:btnNext");
        app.settle();
        assertEquals("Data tidak ditemukan, coba beberapa saat  lagi", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count());

        app.play("tap:btnback");
        app.settle();
        assertEquals(6, count());
        assertEquals("Kesiapan Finansial", title(5));

        // The tap targets the row by its shown title, which is row 5 of the first page as checked
        // just above.
        app.play("tap:Kesiapan Finansial");
        app.settle();
        assertEquals(PreviewArtikel.class, app.current.getClass());
        // Opening a row stores that article's id in session preferences for the preview screen to
        // read, here "6".
        assertEquals("6", new SessionPreferences(app.current).getString("id_artikel"));
    }
}
