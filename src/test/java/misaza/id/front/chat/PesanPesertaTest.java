/*
 * Tests the conversation screen between two seeded accounts, with the inbox helpers taken from
 * ChatInboxFragmentTest. A message sent by one account shows in the conversation. After the other
 * account logs in, it shows as that inbox row's text and in their conversation. A message added
 * only on the backend stays out of an open conversation until a push arrives through the messaging
 * service, and then it shows at the list's end.
 */
package misaza.id.front.chat;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import api.ApiClient;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.service.MyFirebaseMessagingService;
import server.Backend;

import static app.chat.ChatInboxFragmentTest.openInbox;
import static app.chat.ChatInboxFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PesanPesertaTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void start() {
        backend = app.launch(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The activities of this test were never paused: no screen is in front for the next test.
        misaza.id.AppController.currentActivity = null;
    }

    /**
     * Joins the message text of each row the RecyclerView holds as a child, one per line, so only
     * laid-out rows are counted.
     */
    String shownMessages() {
        RecyclerView list = app.current.findViewById(R.id.list_pesan);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.pesan_text)).getText()).append('\n');
        }
        return out.toString();
    }

    /**
     * Taps the partner's inbox row, settles, and checks that PesanPeserta opened with that
     * partner's name in its header.
     */
    void openConversation(String partner) {
        row(app, partner).performClick();
        app.settle();
        assertEquals(PesanPeserta.class, app.current.getClass());
        assertEquals(partner, ((TextView) app.current.findViewById(R.id.peserta_nama)).getText().toString());
    }

    @Test
    public void sentMessageShowsOnTheOtherSide() {
        openInbox(app, "budi@example.com", "budi12345");
        openConversation("Dewi Lestari");
        // Sending while the input is still empty only shows the empty-message toast.
        app.play("tap:btn_kirim_pesan");
        assertEquals(app.current.getString(R.string.chat_empty_message), ShadowToast.getTextOfLatestToast());
        app.play("type:input_pesan=Apa kabar, Dewi?");
        app.play("tap:btn_kirim_pesan");
        app.settle();
        assertEquals("Assalamualaikum, salam kenal Dewi\nApa kabar, Dewi?\n", shownMessages());
        assertEquals("", ((TextView) app.current.findViewById(R.id.input_pesan)).getText().toString());

        openInbox(app, "dewi@example.com", "dewi12345");
        assertEquals("Apa kabar, Dewi?", ((TextView) row(app, "Budi Santoso").findViewById(R.id.content)).getText().toString());
        openConversation("Budi Santoso");
        assertEquals("Assalamualaikum, salam kenal Dewi\nApa kabar, Dewi?\n", shownMessages());
    }

    @Test
    public void pushedMessageShowsInTheOpenConversation() {
        openInbox(app, "dewi@example.com", "dewi12345");
        openConversation("Budi Santoso");
        backend.addMessage(backend.relation(2, 5, "2"), 2, ApiClient.encode("Sudah makan?"), "", "");
        app.settle();
        // Settling alone does not show the stored message in the open conversation.
        assertFalse(shownMessages().contains("Sudah makan?"));

        // A push whose judul is the sender's name and whose pesan is the text makes the open
        // conversation show the new message.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("server")
                .addData("judul", "Budi Santoso").addData("pesan", "Sudah makan?").build());
        app.settle();
        assertTrue(shownMessages().endsWith("Sudah makan?\n"));
    }
}
