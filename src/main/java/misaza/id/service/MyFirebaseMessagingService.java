/*
 * Receives Firebase Cloud Messaging events: it stores each refreshed registration token in
 * UserPreferences and routes incoming data messages. Routing depends on whether AppController
 * currently has a foreground activity. If it does not, a system notification is posted, but only
 * when the "enable_push_notif" preference equals 1 and the message text is non-empty. If it does,
 * the title and text are broadcast as an in-app Intent instead. showNotification also writes the
 * title, text and a tab index into UserPreferences, and HomeMainActivity is the target that the
 * notification tap opens.
 */
package misaza.id.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.UserPreferences;

/**
 * FCM service; the platform calls onNewToken and onMessageReceived, and showNotification is
 * reached only from onMessageReceived.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when the FCM registration token is refreshed; the new token is stored locally.
     */
    @Override
    public void onNewToken(String token) {
        Log.d("FCM", "Refreshed token: " + token);

        // The token is kept so later code can read it back through UserPreferences.
        UserPreferences userPreferences = new UserPreferences(this);
        userPreferences.setFireId(token);

    }

    private void showNotification(String judul, String message){

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), getString(R.string.default_notification_channel_id));

            Intent intent = new Intent(getApplicationContext(), HomeMainActivity.class);
            UserPreferences userPreferences = new UserPreferences(this);

            // The notification content and a "lasttabs" value of 2 are saved before the
            // notification is shown, so the opened activity can read them from preferences rather
            // than from Intent extras.
            userPreferences.setNotificationSettings(judul,message, "message");
            userPreferences.setInt("lasttabs",2);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces the flag added on the line above, so the final flags are
            // SINGLE_TOP | CLEAR_TOP, which reuses an existing HomeMainActivity on top of the
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent resultPendingIntent =null;

            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there; request code 0 means every call targets the same PendingIntent, which is then
            // updated or recreated.
            if (Build.VERSION.SDK_INT >= 31) {
                resultPendingIntent =
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else {
                resultPendingIntent =
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            bigText.setBigContentTitle(judul);

            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setSmallIcon(R.drawable.ic_new_message);
            mBuilder.setContentTitle(judul);
            mBuilder.setContentText(message);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setAutoCancel(true);
            mBuilder.setStyle(bigText);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // From Android O on, a notification channel is required or the notification will not be shown
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = getString(R.string.default_notification_channel_id); // The id of the channel.
                CharSequence name = getString(R.string.default_notification_channel_name); // The user-visible name of the channel.

                // Creating a channel that already exists has no effect, so repeating this on every
                // message is harmless.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking.
            mNotificationManager.notify(0, mBuilder.build());
        }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FIREBASE SERVICE", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        String judul="";
        String message="";
        if (remoteMessage.getData().size() > 0) {
            Log.d("FIREBASE SERVICE", "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();

            if(data.get("judul")!=null) {
                judul = data.get("judul");
            }
            if(data.get("pesan")!=null)
                message = data.get("pesan");

            UserPreferences userPreferences = new UserPreferences(this);

           // Both conditions must hold: a value other than 1, including an unset preference,
           // suppresses the system notification, as does any foreground activity.
           if(userPreferences.getIntValue("enable_push_notif")==1 && !isAppInForeground() ) {
                if(!message.isEmpty()){
                    showNotification(judul, message);
                }

            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("FIREBASE SERVICE", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
        if(isAppInForeground()) {
            // A trailing space is appended before splitting so single-word titles still split;
            // split drops trailing empty strings. For example, "Order shipped " gives two parts
            // and only "Order" is sent, while "Hello " gives one part, so "Hello " is sent whole.
            // An empty title becomes " ", which splits to zero parts and also takes the else
            // branch.
            judul+=" ";
            String[] parts = judul.split(" ");
            Intent mIntent ;
            mIntent = new Intent("unique_name");
            if(parts.length > 1){
                mIntent.putExtra("judul", parts[0]);
                mIntent.putExtra("message", message);
            }
            else {
                mIntent.putExtra("judul", judul);
                mIntent.putExtra("message", message == null ? "" : message);
            }
            // The broadcast action "unique_name" is what in-app receivers must register for to get
            // foreground messages.
            AppController.getInstance().sendBroadcast(mIntent);
        }


    }
    /**
     * Foreground is inferred solely from AppController.currentActivity being non-null.
     */
    public boolean isAppInForeground() {
        return AppController.currentActivity != null;
    }

}
