/*
 * Makes sure the default channel exists on Android O and later. It then builds notifications on
 * that channel that open HomeMainActivity when tapped and clear themselves. Posting is left to the
 * caller through getManager.
 */
package misaza.id.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import misaza.id.R;
import misaza.id.front.main.HomeMainActivity;

/** Local notices on the app's default channel; a tap opens the home screen. */
public class NotificationHelper {

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one that already exists keeps the user's
        // settings, so each new helper can repeat this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationCompat.Builder createNotification(String title, String body) {
        // Request code 0 and the same intent are used each time, so every notice shares one
        // PendingIntent. FLAG_IMMUTABLE stops anyone it is sent through from changing its intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, HomeMainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_new_message)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(open)
                .setAutoCancel(true);
    }

    public NotificationManager getManager() {
        return manager;
    }
}
