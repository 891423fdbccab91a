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
        OSNotification notification = notificationReceivedEvent.c();
        OSMutableNotification mutableNotification = notification.p();
        mutableNotification.setExtender(builder -> styleNotification(notification, builder));
        Log.i("OneSignalExample", "Received Notification Data: " + notification.d());
        // Completing with the mutable notification displays it with the extender applied.
        notificationReceivedEvent.complete(mutableNotification);
    }

    /**
     * The accent is parsed with BigInteger because "FF00FF00" is out of range for
     * Integer.parseInt. intValue keeps the low 32 bits as a negative int.
     */
    private static NotificationCompat.Builder styleNotification(OSNotification notification, NotificationCompat.Builder builder) {
        // Green accent color
        builder.i(new BigInteger("FF00FF00", 16).intValue());

        Spannable spannable = new SpannableString(notification.l());
        // Each span runs from 0 to the full text length, so the whole text is coloured.
        spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, notification.l().length(), 0);
        builder.m(spannable);

        Spannable spannable2 = new SpannableString(notification.f());
        spannable2.setSpan(new ForegroundColorSpan(0xFF0000FF), 0, notification.f().length(), 0);
        builder.l(spannable2);

        return builder;
    }
}
