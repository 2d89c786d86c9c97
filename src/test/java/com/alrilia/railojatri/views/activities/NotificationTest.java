/*
 * Checks the notification path from an incoming cloud message to the screen that shows it.
 * FCMService stores the message data as a JSON string and raises the New_Notification_Arrived flag
 * in LocationTrackerPrefs. SplashActivity, when launched with the notification extras, forwards
 * them to NotificationActivity. NotificationActivity shows the title and message and lowers the
 * flag.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.fcm.FCMService;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aReceivedMessageIsStored() {
        // A single data entry gives a one-key JSON payload, so the stored string can be compared
        // exactly.
        Bundle data = new Bundle();
        data.putString("title_rail_o_jatri", "Delay");
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        assertTrue(LocationTrackerPrefs.companion.getBoolean(app, "New_Notification_Arrived", false));
        assertEquals("{\"title_rail_o_jatri\":\"Delay\"}", LocationTrackerPrefs.companion.getString(app, "New_Notification_Payload", ""));
    }

    @Test
    public void theLauncherForwardsANotificationThatIsShown() {
        // Loads remote data for 75 before the launcher starts.
        remote(remoteData(75), ACCOUNTS);
        Intent launch = new Intent(app, SplashActivity.class)
                .putExtra("title_rail_o_jatri", "Turna is late")
                .putExtra("msg_rail_o_jatri", "Turna left Cumilla")
                .putExtra("ext_rail_o_jatri", "40 minutes late");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent forwarded = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), forwarded.getComponent().getClassName());

        // The flag is raised by hand before the screen opens and read back with a default of true.
        // The final false can therefore only come from the screen clearing it.
        LocationTrackerPrefs.companion.putBoolean(app, "New_Notification_Arrived", true);
        NotificationActivity shown = Robolectric.buildActivity(NotificationActivity.class, forwarded).setup().get();
        assertEquals("Turna is late", ((TextView) shown.findViewById(R.id.tvTitle)).getText().toString());
        // The message line joins the msg and ext extras with a single space.
        assertEquals("Turna left Cumilla 40 minutes late", ((TextView) shown.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(LocationTrackerPrefs.companion.getBoolean(app, "New_Notification_Arrived", true));
    }
}
