/*
 * Drives the FireRepository injected into SplashActivity against the seeded remote data. Each
 * getX(force) returns LiveData of a Resource that goes through LOADING to SUCCESS or ERROR. A
 * forced read fetches the remote dataset and saves it into Room, which the test then inspects
 * through a separately opened AppDatabase. The firebase.database.denied property names remote
 * paths whose reads are refused; it shows that an unforced read is answered from Room and that a
 * forced read of a refused path fails.
 */
package com.alrilia.railojatri.repository;

import static com.alrilia.railojatri.TestSupport.ACCOUNTS;
import static com.alrilia.railojatri.TestSupport.await;
import static com.alrilia.railojatri.TestSupport.remote;
import static com.alrilia.railojatri.TestSupport.remoteData;
import static com.alrilia.railojatri.TestSupport.remoteValue;
import static org.junit.Assert.assertEquals;

import com.alrilia.railojatri.config.LocationStatus;
import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.di.module.DatabaseModule;
import com.alrilia.railojatri.data.local.entity.TrainEntity;
import com.alrilia.railojatri.data.remote.Resource;
import com.alrilia.railojatri.data.remote.Status;
import com.alrilia.railojatri.views.activities.SplashActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FireRepositoryTest {
    private FireRepository repository;

    @Before
    public void startApp() {
        remote(remoteData(75), ACCOUNTS);
        repository = Robolectric.buildActivity(SplashActivity.class).create().get().getFireRepository();
    }

    @Test
    public void syncSavesEachDatasetIntoRoom() {
        // Waiting for anything other than LOADING catches both outcomes, so a failure shows up as
        // a wrong status instead of a timeout.
        Resource<List<TrainEntity>> trains = await(repository.getTrains(true), r -> r.getStatus() != Status.LOADING);
        assertEquals(Status.SUCCESS, trains.getStatus());
        await(repository.getStations(true), r -> r.getStatus() == Status.SUCCESS);
        await(repository.getTrainStoppages(true), r -> r.getStatus() == Status.SUCCESS);
        await(repository.getRouteStations(true), r -> r.getStatus() == Status.SUCCESS);

        // A second handle onto the same database file sees the rows the repository saved.
        AppDatabase room = new DatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication());
        List<TrainEntity> trainRows = await(room.trainDao().observeAllTrains(), list -> true);
        assertEquals("Subarna Express", trainRows.get(0).getTrainName());
        // The counts match the seeded remote data: two trains, three stations, five stoppages, and
        // Cumilla as route 1's second station.
        assertEquals(2, trainRows.size());
        assertEquals(3, await(room.stationDao().getAllStations(), list -> true).size());
        assertEquals(5, await(room.trainStoppageDao().getAllStoppagesLive(), list -> true).size());
        assertEquals("Cumilla", await(room.routeStationDao().getStationInfo(1), list -> true).get(1).getStationName());

        // Room now has them, so an unforced read is served from Room without fetching.
        System.setProperty("firebase.database.denied", "trains");
        // With the trains path refused, a SUCCESS here can only come from the rows already in
        // Room.
        assertEquals(Status.SUCCESS, await(repository.getTrains(false), r -> r.getStatus() != Status.LOADING).getStatus());
    }

    @Test
    public void aRefusedReadEndsInError() {
        System.setProperty("firebase.database.denied", "trains");
        // Nothing was synced earlier in this test, so the forced read reaches the refused path and
        // must end in ERROR.
        Resource<List<TrainEntity>> trains = await(repository.getTrains(true), r -> r.getStatus() != Status.LOADING);
        assertEquals(Status.ERROR, trains.getStatus());
    }

    @Test
    public void liveLocationFollowsWritesAndReportCountIsStored() {
        LocationStatus status = new LocationStatus();
        status.setTrainNo(701);
        status.setLastLocation("Cumilla");
        status.setReportCount(2);
        // The test writes straight to the remote node, bypassing the repository, to check that its
        // listener picks up outside changes.
        FirebaseDatabase.getInstance().getReference("locationStatus").child("701").setValue(status);

        LocationStatus seen = await(repository.fetchLocationInfo(701), s -> true);
        assertEquals("Cumilla", seen.getLastLocation());

        repository.updateReportCount(701, 3);
        // The same live query is observed again until it reflects the new count, 3.
        assertEquals(3, await(repository.fetchLocationInfo(701), s -> s.getReportCount() == 3).getReportCount());
        // The count is read back as Long, the type the remote stores whole numbers in.
        assertEquals(Long.valueOf(3), remoteValue("locationStatus/701/reportCount", Long.class));
    }
}
