/*
 * Handles incoming Firebase Cloud Messaging messages that carry a data payload. The data map is
 * serialized to JSON with Gson and logged. It is then saved with an arrival flag in
 * LocationTrackerPrefs, and after those writes it is passed to ChangeNotifier.
 */
package com.alrilia.railojatri.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alrilia.railojatri.events.ChangeNotifier;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.utils.AppUtils;

import com.google.gson.Gson;

import java.util.Map;

public final class FCMService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> map = remoteMessage.getData();
        // Messages with an empty data map, such as notification-only ones, skip storage and
        // notification.
        if (!map.isEmpty()) {
            String notificationPayload = new Gson().toJson(remoteMessage.getData());
            AppUtils.INSTANCE.logDebug("FCMService", "Nofication Payload : " + notificationPayload);

            LocationTrackerPrefs.companion.putString(this, "New_Notification_Payload", notificationPayload);
            LocationTrackerPrefs.companion.putBoolean(this, "New_Notification_Arrived", true);
            ChangeNotifier.instance.notifyChange(notificationPayload);
        }
    }
}
