/*
 * Drives the live-status screens under Robolectric against the remote test database and
 * WorkManager. Each test first runs signedInAndSynced. Most tests then either write a
 * locationStatus record for train 701 through report and open the status screen, or fill in the
 * add-status screen by hand and read back what it wrote. The record must be written before
 * openStatus builds the activity so that the first load sees it. Later writes made while the
 * screen is open check that the screen follows changes. The gem check goes through
 * TrackTrainActivity, which must open the status screen only once the balance is high enough.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.row;
import static com.alrilia.railojatri.TestSupport.SUBARNA;
import static com.alrilia.railojatri.TestSupport.remoteValue;
import static com.alrilia.railojatri.TestSupport.settle;
import static com.alrilia.railojatri.TestSupport.signedInAndSynced;
import static com.alrilia.railojatri.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.TestSupport;
import com.alrilia.railojatri.config.LocationStatus;
import com.alrilia.searchablespinner.SearchableDialog;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LiveStatusTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        signedInAndSynced();
    }

    /**
     * Writes a report with a fixed five-minute delay text, so only the timestamp and type vary
     * between callers.
     */
    private static void report(long updatedAt, int type) {
        report(updatedAt, type, "0h 5m");
    }

    /**
     * Builds a full LocationStatus for train 701, last seen at Cumilla and heading to Chattogram,
     * with wasAt equal to updatedAt. setValue overwrites the whole record at locationStatus/701,
     * so each call replaces the previous report instead of adding another.
     */
    private static void report(long updatedAt, int type, String delay) {
        LocationStatus status = new LocationStatus();
        status.setDelay(delay);
        status.setTrainNo(701);
        status.setLastLocation("Cumilla");
        status.setLastLocationStationId(2);
        status.setNextStoppage("Chattogram");
        status.setNextStopStationId(3);
        status.setLat(23.4607);
        status.setLon(91.1809);
        status.setLocationStatusType(type);
        // Starts at 4 so the reporting test can see the count become 5.
        status.setReportCount(4);
        status.setWasAt(updatedAt);
        status.setUpdatedAt(updatedAt);
        FirebaseDatabase.getInstance().getReference("locationStatus").child("701").setValue(status);
    }

    /**
     * Opens the status screen for SUBARNA, passed under the TRAIN_INFO_INTENT_EXTRA key, and runs
     * settle(3000) before handing the activity back so callers read views only after that.
     */
    private TrainLocationStatusGemsActivity openStatus() {
        Intent intent = new Intent(app, TrainLocationStatusGemsActivity.class).putExtra("TRAIN_INFO_INTENT_EXTRA", SUBARNA);
        TrainLocationStatusGemsActivity activity = Robolectric.buildActivity(TrainLocationStatusGemsActivity.class, intent).setup().get();
        settle(3000);
        return activity;
    }

    /**
     * A report of type 202 stamped now must give one list row, a map marker titled with the last
     * location at the reported coordinates, and a hidden empty text.
     */
    @Test
    public void aFreshReportIsListedAndPutsTheTrainOnTheMap() throws Exception {
        report(System.currentTimeMillis(), 202);
        TrainLocationStatusGemsActivity activity = openStatus();

        RecyclerView statuses = activity.findViewById(R.id.statusRecycler);
        assertEquals(1, statuses.getAdapter().getItemCount());
        Fragment location = activity.getSupportFragmentManager().findFragmentById(R.id.containerMap);
        SupportMapFragment map = (SupportMapFragment) location.getChildFragmentManager().findFragmentById(R.id.map);
        MarkerOptions train = null;
        // The marker is picked by title because the map also holds other markers. If none is
        // titled Cumilla, train stays null and the next line fails with a NullPointerException
        // rather than an assertion error.
        for (MarkerOptions marker : map.getMap().getMarkers()) if ("Cumilla".equals(marker.getTitle())) train = marker;
        assertEquals(23.4607, train.getPosition().latitude, 1e-4);
        assertEquals(91.1809, train.getPosition().longitude, 1e-4);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyText).getVisibility());

        // Two later reports by another user, while the screen stays open: each is listed and mapped.
        for (int minutes : new int[] {20, 35}) {
            long at = System.currentTimeMillis() + minutes * 60_000L;
            report(at, 202, "0h " + minutes + "m");
            settle(500);
            View status = row(statuses, 0);
            assertEquals("0h " + minutes + "m delay", ((TextView) status.findViewById(R.id.tvStatusDelay)).getText().toString());
            // Formats the report time with the 12-hour US pattern hh:mm aa, e.g. 02:05 PM, which
            // must end the row's "Was at" text.
            String wasAt = new java.text.SimpleDateFormat("hh:mm aa", java.util.Locale.US).format(at);
            assertEquals("Was at Cumilla at " + wasAt, ((TextView) status.findViewById(R.id.tvStatus)).getText().toString());
            // The fragment in containerMap is looked up again on each round instead of reusing the
            // earlier reference. After every write it must hold two polylines and at least one
            // marker.
            location = activity.getSupportFragmentManager().findFragmentById(R.id.containerMap);
            map = (SupportMapFragment) location.getChildFragmentManager().findFragmentById(R.id.map);
            assertEquals(2, map.getMap().getPolylines().size());
            assertFalse(map.getMap().getMarkers().isEmpty());
        }

        // The query covers every work state, so finished or cancelled work also counts. Exactly
        // one entry after three reports means the later reports did not each add new work.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfos(androidx.work.WorkQuery.Builder
                .fromStates(java.util.Arrays.asList(WorkInfo.State.values())).build()).get();
        assertEquals(1, work.size());
    }

    /**
     * A report eleven hours old must not be listed: the adapter stays empty and the empty text is
     * shown instead.
     */
    @Test
    public void anOldReportLeavesTheListEmpty() {
        report(System.currentTimeMillis() - 11 * 3_600_000L, 202);
        TrainLocationStatusGemsActivity activity = openStatus();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.statusRecycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyText).getVisibility());
    }

    /**
     * Confirming the report dialog opened from the menu must raise the stored reportCount from 4
     * to 5 and finish the screen. This test writes type 203 instead of 202.
     */
    @Test
    public void reportingAStatusRaisesItsReportCount() {
        report(System.currentTimeMillis(), 203);
        TrainLocationStatusGemsActivity activity = openStatus();
        activity.onMenuItemClick(new RoboMenuItem(R.id.menu_report_status));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        settle(100);
        assertEquals(Long.valueOf(5), remoteValue("locationStatus/701/reportCount", Long.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trackATrainOpensItsLiveStatusWhenTheGemsCoverIt() {
        // Starts TrackTrainActivity with 4 gems and waits for the list to show two trains before
        // any tap.
        TrackTrainActivity track = TestSupport.withGems(TrackTrainActivity.class, new Intent(app, TrackTrainActivity.class), 4);
        settle(300);
        RecyclerView trains = track.findViewById(R.id.searchList);
        until(() -> trains.getAdapter().getItemCount() == 2);
        // With 4 gems, a tap on the first train shows the insufficient-gems dialog instead of
        // opening anything.
        row(trains, 0).performClick();
        assertEquals(app.getString(R.string.title_insufficient_gems),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle)).getText().toString());

        // After saveGems adds one gem the balance reads 5. The second row then starts the status
        // screen with train 742's TrainInfo as its extra.
        track.saveGems(1, true);
        until(() -> track.getGemsCount() == 5);
        row(trains, 1).performClick();
        Intent status = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TrainLocationStatusGemsActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(742, ((com.alrilia.railojatri.data.local.model.TrainInfo) status.getParcelableExtra("TRAIN_INFO_INTENT_EXTRA")).getTrainNo());
    }

    /**
     * Returns the controller rather than the activity so tests can drive the screen through
     * lifecycle steps.
     */
    private ActivityController<AddLocationStatusActivity> openAdd() {
        ActivityController<AddLocationStatusActivity> screen = Robolectric.buildActivity(AddLocationStatusActivity.class).setup();
        settle(300);
        return screen;
    }

    @Test
    public void aValidReportIsWrittenWithItsDelayAndCounted() throws Exception {
        ActivityController<AddLocationStatusActivity> screen = openAdd();
        AddLocationStatusActivity add = screen.get();
        // Opens the train spinner, finds its searchable dialog by the JRSpinner tag, picks the
        // first train and confirms it.
        add.findViewById(R.id.spinnerTrain).performClick();
        settle(300);
        SearchableDialog trains = (SearchableDialog) add.getSupportFragmentManager().findFragmentByTag("JRSpinner");
        RecyclerView list = trains.getView().findViewById(R.id.recycler_view);
        row(list, 0).performClick();
        trains.getView().findViewById(R.id.confirm_button).performClick();
        settle(500);

        Spinner stations = add.findViewById(R.id.spinnerStation);
        // A Spinner reports a selection to its listener only during layout, so after setSelection
        // it is measured and laid out by hand.
        stations.setSelection(1);
        stations.measure(0, 0);
        stations.layout(0, 0, 480, 100);
        settle(100);
        add.findViewById(R.id.tvTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picks an hour twelve hours away from now, with minute 30. For example, when the clock
        // reads 09:xx the picker gets 21:30.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
        picker.updateTime(hour, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Stopping and restarting the screen checks that the picked time and the derived delay
        // survive leaving and coming back.
        screen.pause().stop().restart().start().resume();
        String picked = String.format(Locale.US, "%02d:30", hour);
        assertEquals(picked, ((TextView) add.findViewById(R.id.tvTime)).getText().toString());
        String delay = ((TextView) add.findViewById(R.id.tvDelay)).getText().toString();
        // The delay the screen derived from the picked time must have the form Nh Mm. The actual
        // text is used as the failure message.
        assertTrue(delay, delay.matches("\\d+h \\d+m"));

        add.findViewById(R.id.btnSubmit).performClick();
        settle(500);
        assertEquals("Location status updated successfully", AccountActivitiesTest.snackbar(add));
        // No log line under the AddLocationStatus tag may mention Invalid. The written record must
        // then carry the picked time as HH:mm, Cumilla and Chattogram as its stations, and the
        // delay that was shown.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AddLocationStatus")) assertFalse(log.msg, log.msg.contains("Invalid"));
        LocationStatus written = remoteValue("locationStatus/701", LocationStatus.class);
        assertEquals(picked, new SimpleDateFormat("HH:mm", Locale.US).format(new Date(written.getWasAt())));
        assertEquals("Cumilla", written.getLastLocation());
        assertEquals("Chattogram", written.getNextStoppage());
        assertEquals(delay, written.getDelay());
        // The submit must also have enqueued unique work named uploadStatus.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("uploadStatus").get().isEmpty());
    }

    /**
     * Submitting before any train is chosen must be refused with the invalid-data snackbar.
     */
    @Test
    public void aReportWithoutATrainIsRefused() {
        AddLocationStatusActivity add = openAdd().get();
        add.findViewById(R.id.btnSubmit).performClick();
        settle(300);
        assertEquals("Invalid Data / Try different train", AccountActivitiesTest.snackbar(add));
    }
}
