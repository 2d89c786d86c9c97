package com.alrilia.railojatri.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.r0;
import com.alrilia.railojatri.events.ChangeNotifier;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.utils.AppUtils;

import f.b.c.e_2;

import i.x.c.i_2;

import java.util.Map;

/**
 * Handles incoming remoteMessage data; the base-class call runs first, before this class stores
 * anything.
 */
public final class FCMService extends FirebaseMessagingService {
    @Override
    public void q(r0 remoteMessage) {
        i_2.e(remoteMessage, "remoteMessage");
        super.q(remoteMessage);
        Map<String, String> map = remoteMessage.V();
        i_2.d(map, "remoteMessage.data");
        // Messages whose data map is empty are ignored: nothing is logged, stored or broadcast.
        if (!map.isEmpty()) {
            String notificationPayload = new e_2().q(remoteMessage.V());
            AppUtils.INSTANCE.logDebug("FCMService", i_2.j("Nofication Payload : ", notificationPayload));

            LocationTrackerPrefs.PrefsAccessor prefsAccessor = LocationTrackerPrefs.companion;
            i_2.d(notificationPayload, "notificationPayload");
            // Both prefs are written before notifyChange, so a listener that reads them when
            // notified already sees this payload.
            prefsAccessor.putString2(this, "New_Notification_Payload", notificationPayload);
            prefsAccessor.putBoolean2(this, "New_Notification_Arrived", true);
            ChangeNotifier.instance.notifyChange(notificationPayload);
        }
    }
}
