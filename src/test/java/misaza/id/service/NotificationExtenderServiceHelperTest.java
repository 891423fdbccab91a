/*
 * Checks that the helper completes a received OneSignal event with a mutable notification. The
 * test applies that notification's extender to a fresh builder. The result must have an opaque
 * green colour and a title that keeps its text but is wrapped in a red ForegroundColorSpan.
 */
package misaza.id.service;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.NotificationCompat;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderServiceHelperTest {

    @Test
    public void restylesAndShowsTheNotification() {
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(
                new OSNotification("Pesan Baru", "Assalamualaikum", new JSONObject()));
        new NotificationExtenderServiceHelper().remoteNotificationReceived(RuntimeEnvironment.getApplication(), event);

        // The channel id only satisfies the builder; the colour and the title both come from the
        // extender applied on the next line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "misaza_default");
        ((OSMutableNotification) event.getShown()).getExtender().extend(builder);
        assertEquals(0xFF00FF00, builder.build().color);
        // The title is read back from the built extras, where a styled CharSequence keeps its
        // spans.
        Spanned title = (Spanned) builder.build().extras.getCharSequence(NotificationCompat.EXTRA_TITLE);
        assertEquals("Pesan Baru", title.toString());
        // Only the first ForegroundColorSpan is checked, so further spans would not fail this
        // assertion.
        assertEquals(0xFFFF0000, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }
}
