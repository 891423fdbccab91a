// Stand-in for the OneSignal push SDK (not served here): a notification's content.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    final String title;
    final String body;
    final JSONObject additionalData;

    public OSNotification(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    /**
     * Copies only title, body and additional data. The SDK's notification carries more fields.
     */
    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(title, body, additionalData);
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
