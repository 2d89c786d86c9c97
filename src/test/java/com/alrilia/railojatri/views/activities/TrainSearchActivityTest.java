/*
 * Opens TrainSearchActivity for a signed-in, synced user with a chosen gem count and checks both
 * ways of finding a train and the options dialog of a tapped train. The lists and the gem count
 * change asynchronously, so tests poll with until. pick taps the first row and then an option of
 * the latest dialog. Started intents are read off the application's shadow, once each.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.row;
import static com.alrilia.railojatri.TestSupport.settle;
import static com.alrilia.railojatri.TestSupport.signedInAndSynced;
import static com.alrilia.railojatri.TestSupport.until;
import static com.alrilia.railojatri.TestSupport.withGems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.views.customviews.MenuOptionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainSearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TrainSearchActivity search;

    @Before
    public void start() {
        signedInAndSynced();
    }

    /**
     * Tests call this before any helper, since list and pick read the field it sets; gems is the
     * starting balance, 10 to spend or 2 to fall short.
     */
    private void open(int gems) {
        search = withGems(TrainSearchActivity.class, new Intent(app, TrainSearchActivity.class), gems);
        settle(300);
    }

    private RecyclerView list(int id) {
        return search.findViewById(id);
    }

    /** Taps the first train listed and picks an option of its dialog. */
    private void pick(int listId, int option) {
        row(list(listId), 0).performClick();
        // Reads the newest dialog, so it must follow the row click that opened it.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        settle(100);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void nameOrNumberNarrowsTheListOfAllTrains() {
        open(0);
        // The synced data holds two trains; typing 742 leaves one.
        until(() -> list(R.id.searchList).getAdapter().getItemCount() == 2);
        ((EditText) search.findViewById(R.id.searchInput)).setText("742");
        until(() -> list(R.id.searchList).getAdapter().getItemCount() == 1);
    }

    @Test
    public void fromAndToStationsListTheDirectTrains() {
        open(10);
        ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle(300);
        ((EditText) search.findViewById(R.id.etFromStation)).setText("Dhaka");
        ((EditText) search.findViewById(R.id.etToStation)).setText("Chattogram");
        until(() -> list(R.id.rvTrainList).getAdapter().getItemCount() == 1);
        pick(R.id.rvTrainList, R.id.optnTrainSchedule);
        // With ads on, the schedule option asks for confirmation first; the ads-off test below
        // opens the schedule straight away.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(TrainScheduleActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void routeCostsTwoGemsAfterTheFirstWarning() {
        open(10);
        until(() -> list(R.id.searchList).getAdapter().getItemCount() == 2);
        // The first route pick shows a warning; confirming costs 2 gems, so 10 becomes 8, polled
        // because the change lands later.
        pick(R.id.searchList, R.id.optnTrainRoute);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle);
        assertEquals("Warning", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        Intent route = started();
        assertEquals(TrainRouteActivity.class.getName(), route.getComponent().getClassName());
        // The first row of the full list is train 701, passed as a parcelable extra.
        assertEquals(701, ((TrainInfo) route.getParcelableExtra("TRAIN_INFO_INTENT_EXTRA")).getTrainNo());
        until(() -> search.getGemsCount() == 8);
    }

    @Test
    public void withAdsDisabledTheScheduleIsFree() {
        LocationTrackerPrefs.companion.putBoolean(app, "Property_Enable_Ads", false);
        open(10);
        until(() -> list(R.id.searchList).getAdapter().getItemCount() == 2);
        pick(R.id.searchList, R.id.optnTrainSchedule);
        assertEquals(TrainScheduleActivity.class.getName(), started().getComponent().getClassName());
        settle(300);
        // With ads off the schedule is free: the balance stays 10 after the schedule screen starts
        // and a settle.
        assertEquals(10, search.getGemsCount());
    }

    @Test
    public void trackingBySmsTextsTheTrainNumber() {
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:16318"));
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "com.example.sms";
        smsApp.activityInfo.name = "Compose";
        // Registers an app for this exact SENDTO Intent, so the SMS choice can find a handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(sms, smsApp);
        open(0);
        until(() -> list(R.id.searchList).getAdapter().getItemCount() == 2);
        pick(R.id.searchList, R.id.optnTrackTrain);
        ((MenuOptionView) ShadowDialog.getLatestDialog().findViewById(R.id.menuFirst)).getView().performClick();

        Intent sent = started();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("TR 701", sent.getStringExtra("sms_body"));
    }

    @Test
    public void trackingByGemsNeedsFiveAndAWatchedAdEarnsThem() {
        // Turns on the gems dialog for tracking; with 2 gems the five it needs are not there.
        LocationTrackerPrefs.companion.putBoolean(app, "Required_Gems_Dialog_On_Track_Train", true);
        open(2);
        until(() -> list(R.id.searchList).getAdapter().getItemCount() == 2);
        pick(R.id.searchList, R.id.optnTrackTrain);
        ((MenuOptionView) ShadowDialog.getLatestDialog().findViewById(R.id.menuSecond)).getView().performClick();

        Dialog outOfGems = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.title_insufficient_gems), ((TextView) outOfGems.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertNull(started());
        outOfGems.findViewById(R.id.btnWatchVideoAds).performClick();
        // RewardedAd pays 5 as soon as it is shown here, so 2 becomes 7, enough for the second
        // try.
        until(() -> search.getGemsCount() == 7);

        pick(R.id.searchList, R.id.optnTrackTrain);
        ((MenuOptionView) ShadowDialog.getLatestDialog().findViewById(R.id.menuSecond)).getView().performClick();
        assertEquals(TrainLocationStatusGemsActivity.class.getName(), started().getComponent().getClassName());
    }
}
