/*
 * Robolectric test that drives the messaging service directly. A new token must end up as the
 * Firebase id in UserPreferences. A data message carrying judul and pesan, sent while
 * enable_push_notif is 1, must post a notification showing the pesan text, store 2 under lasttabs,
 * and carry a tap intent that opens HomeMainActivity.
 */
package misaza.id.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void storesTokenAndPostsMessageThatOpensTheChatTab() {
        Context app = RuntimeEnvironment.getApplication();
        UserPreferences prefs = new UserPreferences(app);
        prefs.setInt("enable_push_notif", 1);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onNewToken("token-baru");
        assertEquals("token-baru", prefs.getFireId());

        service.onMessageReceived(new RemoteMessage.Builder("server").addData("judul", "Pesan Baru")
                .addData("pesan", "Assalamualaikum").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) looks up the notification posted with id 0, so the test relies on the
        // service posting under that id.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Assalamualaikum", shadowOf(posted).getContentText());
        // The stored value is read back from the same preferences the test wrote the push flag
        // into.
        assertEquals(2, prefs.getIntValue("lasttabs"));
        // The tap target is read from the intent saved inside the notification's pending intent.
        assertEquals(HomeMainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
