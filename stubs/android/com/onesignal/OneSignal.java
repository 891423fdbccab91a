// Stand-in for the OneSignal push SDK (not served here). No push service is reachable, so the
// device has no OneSignal id until one is set with setUserId.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static String userId;

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(userId);
    }
}
