// Stand-in for the OneSignal push SDK (not served here): a received notification awaiting display.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    private OSNotification shown;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** Displays the given notification; null drops it. */
    public void complete(OSNotification notification) {
        shown = notification;
    }

    public OSNotification getShown() {
        return shown;
    }
}
