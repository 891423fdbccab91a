// Stand-in for the OneSignal push SDK (not served here): a notification whose display the app
// may restyle before it is shown.
package com.onesignal;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

public class OSMutableNotification extends OSNotification {
    private NotificationCompat.Extender extender;

    OSMutableNotification(String title, String body, JSONObject additionalData) {
        super(title, body, additionalData);
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.extender = extender;
    }

    public NotificationCompat.Extender getExtender() {
        return extender;
    }
}
