/*
 * Intercepts OneSignal remote notifications before display. Each notification is copied into a
 * mutable form and given an extender, and the copy is handed back through complete(). When
 * OneSignal builds the notification, the extender sets an accent color and colors the title and
 * body text with ForegroundColorSpans.
 */
package misaza.id.service;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.math.BigInteger;

// Restyles incoming OneSignal notifications before they are shown.
public class NotificationExtenderServiceHelper implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();
        // The received notification is not edited directly; the extender is attached to a mutable
        // copy.
        OSMutableNotification mutableNotification = notification.mutableCopy();
        mutableNotification.setExtender(builder -> styleNotification(notification, builder));
        Log.i("OneSignalExample", "Received Notification Data: " + notification.getAdditionalData());
        // Completing with the modified copy is what makes OneSignal display the restyled version.
        notificationReceivedEvent.complete(mutableNotification);
    }

    private static NotificationCompat.Builder styleNotification(OSNotification notification, NotificationCompat.Builder builder) {
        // Green accent color
        builder.setColor(new BigInteger("FF00FF00", 16).intValue());

        if (notification.getTitle() != null) {
            Spannable spannable = new SpannableString(notification.getTitle());
            // Each span covers the whole string, from 0 to its length, with no extra span flags.
            spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, notification.getTitle().length(), 0);
            builder.setContentTitle(spannable);
        }

        Spannable spannable2 = new SpannableString(notification.getBody());
        spannable2.setSpan(new ForegroundColorSpan(0xFF0000FF), 0, notification.getBody().length(), 0);
        builder.setContentText(spannable2);

        return builder;
    }
}
