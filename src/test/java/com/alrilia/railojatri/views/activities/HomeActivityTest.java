/*
 * Checks HomeActivity's menu, the optional payment button and the gem and credit buttons, building
 * a fresh activity after seeding the remote before each test. tap clicks a menu row found through
 * TestSupport.row and returns the next intent recorded on the application's shadow. Preference
 * flags are read when the activity is created, so a test must set them before calling home().
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.row;
import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static com.alrilia.railojatri.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        remote(remoteData(75), ACCOUNTS);
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent tap(HomeActivity home, int position) {
        row(home.findViewById(R.id.rvMenu), position).performClick();
        // Reading the next started activity also consumes it, so each tap sees only the intent it
        // caused.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuOpensEachEntrysScreen() {
        HomeActivity home = home();
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        // The menu has 12 entries; the last, position 11, is Live from Station.
        assertEquals(12, menu.getAdapter().getItemCount());
        assertEquals("Live from Station", ((TextView) row(menu, 11).findViewById(R.id.tvMenu)).getText().toString());

        assertEquals(TrainSearchActivity.class.getName(), tap(home, 0).getComponent().getClassName());
        assertEquals(CoachNameActivity.class.getName(), tap(home, 9).getComponent().getClassName());
        assertEquals(RefundCalculatorActivity.class.getName(), tap(home, 10).getComponent().getClassName());
        Intent web = tap(home, 7);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web entry reuses WebActivity and passes its title in the Web_Title extra.
        assertEquals("Verify Ticket", web.getStringExtra("Web_Title"));
    }

    @Test
    public void bKashPaymentIsOfferedOnlyWhenTheConfigEnablesIt() {
        // The preference is unset by default, so the button stays hidden.
        assertEquals(View.GONE, home().findViewById(R.id.btnBkashPayment).getVisibility());

        LocationTrackerPrefs.companion.putBoolean(app, "Property_Enable_bKash_payment", true);
        HomeActivity home = home();
        // A new activity created after the flag is set shows the button; the first one is left
        // unchanged.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnBkashPayment).getVisibility());
        home.findViewById(R.id.btnBkashPayment).performClick();
        assertEquals(BKashPaymentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAStoreThereAreNoGemsToBuyAndTheCreditsShow() {
        HomeActivity home = home();
        settle(1000);
        // No billing store is available under Robolectric, so even after settling there is nothing
        // to buy and the button stays disabled.
        assertFalse(home.findViewById(R.id.btnBuyGems).isEnabled());

        home.findViewById(R.id.btnCredits).performClick();
        settle(100);
        // The credits button opens an AppCompat AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
