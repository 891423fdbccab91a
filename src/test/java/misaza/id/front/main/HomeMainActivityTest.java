/*
 * Checks the home screen after login: which ViewPager tab it opens on, how a push notification
 * received in the background changes that tab, and how the account tab shows the profile. It also
 * checks that the tab follows a balance change announced by the "updatesaldo" broadcast. Each test
 * starts the backend, builds user preferences on the application context and logs in before the
 * home screen is read.
 */
package misaza.id.front.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import misaza.id.AppController;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.helper.UserPreferences;
import misaza.id.service.MyFirebaseMessagingService;
import server.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

    Backend backend;
    AppHost app = new AppHost();
    UserPreferences prefs;

    @Before
    public void logIn() {
        backend = app.launch(4);
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        app.login("siti@example.com", "siti12345");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnStoredTab() {
        ViewPager pager = app.current.findViewById(R.id.view_pager);
        // After login the pager sits on its last page, titled "Akun".
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals("Akun", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void opensOnTheTabLastOpenedAfterAPushOpenedChat() {
        // Push notifications must be enabled in preferences for the service to act on the message.
        prefs.setInt("enable_push_notif", 1);
        AppController.currentActivity = null; // the push comes while the app is in the background
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("server").addData("judul", "Pesan Baru").addData("pesan", "Assalamualaikum").build());
        app.start();
        app.settle();
        // Starting after the push opens on tab 2, not on the tab that was stored.
        assertEquals(2, ((ViewPager) app.current.findViewById(R.id.view_pager)).getCurrentItem());

        // Tapping the "Akun" tab records it, so the next start opens on tab 4 again.
        app.play("tap:Akun");
        app.start();
        app.settle();
        assertEquals(4, ((ViewPager) app.current.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void accountTabShowsProfileAndChangedBalance() {
        assertEquals("siti@example.com", text(R.id.email_text));
        assertEquals(prefs.getString("app_news"), text(R.id.pengumuman));
        assertEquals(prefs.getFloatBalance() + " Koin", text(R.id.balance));

        // The balance changes only in preferences. The label follows only after the broadcast is
        // delivered and the looper has run for a while.
        prefs.setFloatBalance(prefs.getFloatBalance() + 25);
        AppController.getInstance().sendBroadcast(new Intent("updatesaldo"));
        AppHost.runFor(100);
        assertEquals(prefs.getFloatBalance() + " Koin", text(R.id.balance));
    }
}
