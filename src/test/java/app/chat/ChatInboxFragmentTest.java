/*
 * Tests the chat inbox tab against a launched stub backend. It covers the conversation list with
 * last messages, search by partner name, blocking, deleting for VIP members only, and the time
 * conversion for last active. Static helpers, usable from other tests, log a user in afresh,
 * switch the home pager to the Chat tab, and find the inbox fragment or a partner's row. The
 * current-activity handle is cleared after each test.
 */
package app.chat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.TimeZone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import api.ApiClient;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.home.RiwayatTest;
import misaza.id.helper.SessionPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatInboxFragmentTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void start() {
        // The returned backend is the one stopBackend stops.
        backend = app.launch(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The activities of this test were never paused: no screen is in front for the next test.
        misaza.id.AppController.currentActivity = null;
    }

    /** Logs in (after signing out whoever was in) and opens the chat tab. */
    public static void openInbox(AppHost app, String email, String password) {
        // An earlier login is undone by clearing the session flag and restarting, so app.login
        // starts from the login screen.
        if (new SessionPreferences(RuntimeEnvironment.getApplication()).isLoggedIn()) {
            new SessionPreferences(RuntimeEnvironment.getApplication()).setLoggedIn(false);
            app.start();
            app.settle();
        }
        app.login(email, password);
        ViewPager pager = app.current.findViewById(R.id.view_pager);
        // Selects the page titled Chat; contentEquals compares the CharSequence title directly. If
        // no title matches, the pager stays where it is.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("Chat".contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        app.settle();
    }

    public static ChatInboxFragment inbox(AppHost app) {
        // Null when no ChatInboxFragment is attached to the front activity.
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatInboxFragment) return (ChatInboxFragment) f;
        }
        return null;
    }

    /** The inbox row of the partner with this name, or null. */
    public static View row(AppHost app, String name) {
        RecyclerView list = inbox(app).getView().findViewById(R.id.inboxlist);
        // Only laid-out children are scanned, so a partner whose row isn't on screen also yields
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sender = list.getChildAt(i).findViewById(R.id.pengirim);
            if (sender != null && name.contentEquals(sender.getText())) return list.getChildAt(i);
        }
        return null;
    }

    void search(String keyword) {
        View root = inbox(app).getView();
        ((TextView) root.findViewById(R.id.inputtextsearch_chat)).setText(keyword);
        // The search runs on the button click, not as the text changes.
        root.findViewById(R.id.btn_search_chat_pesan).performClick();
        app.settle();
    }

    @Test
    public void listsConversationsWithTheLastMessageAndSearchesThem() {
        openInbox(app, "dewi@example.com", "dewi12345");
        View budi = row(app, "Budi Santoso");
        assertEquals("Assalamualaikum, salam kenal Dewi", ((TextView) budi.findViewById(R.id.content)).getText().toString());

        inbox(app).getView().findViewById(R.id.search_btn_container).performClick();
        search("zz");
        assertNull(row(app, "Budi Santoso"));
        search("bud");
        assertNotNull(row(app, "Budi Santoso"));
        // A one-letter keyword is refused with the keyword hint toast, while three letters ("bud")
        // search normally.
        search("b");
        assertEquals(app.current.getString(R.string.tv_keyword), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockRemovesTheConversationForBoth() {
        openInbox(app, "budi@example.com", "budi12345");
        row(app, "Dewi Lestari").findViewById(R.id.btnBlokir).performClick();
        // Confirms the block. The success toast asks for a pull-down refresh, so onRefresh from
        // the top is called to reload the list.
        app.play("tap:Ok");
        app.settle();
        assertEquals("Blokir berhasil, Silahkan tarik layar kebawah untuk memperbarui data", ShadowToast.getTextOfLatestToast());
        inbox(app).onRefresh(SwipyRefreshLayoutDirection.TOP);
        app.settle();
        assertNull(row(app, "Dewi Lestari"));

        // Dewi's own inbox no longer lists Budi, so the block holds on both sides.
        openInbox(app, "dewi@example.com", "dewi12345");
        assertNull(row(app, "Budi Santoso"));
    }

    @Test
    public void aBlockTheServerRefusesIsNotShownAsDone() throws Exception {
        openInbox(app, "budi@example.com", "budi12345");
        // Dewi blocks him from his profile on her device first: the conversation is gone.
        RiwayatTest.call(backend, "dewi@example.com", "dewi12345", ApiClient.BLOCK_USER_PATH, new JSONObject().put("pid", "2"));
        row(app, "Dewi Lestari").findViewById(R.id.btnBlokir).performClick();
        app.play("tap:Ok");
        app.settle();
        // The refused block shows the not-found message instead of the success toast.
        assertEquals("Data tidak ditemukan, coba beberapa saat lagi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastActiveIsReadAsUtcAndShownInTheDevicesZone() {
        TimeZone own = TimeZone.getDefault();
        // Jakarta is UTC+7, so 08:00 UTC shows as 03:00 PM. The default zone is restored in
        // finally so that later tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        try {
            assertEquals("01 Dec 2026 03:00 PM", ChatInboxFragment.convertDate("2026-12-01T08:00:00.000Z",
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy hh:mm a"));
        } finally {
            TimeZone.setDefault(own);
        }
    }

    @Test
    public void deletingIsForVipMembersOnly() {
        openInbox(app, "budi@example.com", "budi12345");
        row(app, "Dewi Lestari").findViewById(R.id.btnBlock).performClick();
        // Item 2 of the row's options dialog is the delete choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // A non-VIP gets the premium notice instead, and after a refresh the row is still listed.
        assertEquals(app.current.getString(R.string.premiumtitle), shadowOf(notice).getTitle().toString());
        notice.dismiss();
        inbox(app).onRefresh(SwipyRefreshLayoutDirection.TOP);
        app.settle();
        assertNotNull(row(app, "Dewi Lestari"));

        // Andi, the VIP user in these tests, confirms with Hapus, and after a refresh the row is
        // gone.
        openInbox(app, "andi@example.com", "rahasia123");
        row(app, "Siti Aminah").findViewById(R.id.btnBlock).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        app.play("tap:Hapus");
        app.settle();
        inbox(app).onRefresh(SwipyRefreshLayoutDirection.TOP);
        app.settle();
        assertNull(row(app, "Siti Aminah"));
    }
}
