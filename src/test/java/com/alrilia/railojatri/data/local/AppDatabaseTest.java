/*
 * Runs TrainRepository queries against a small fixture that is inserted before each test: two
 * trains, three stations, five stoppages and three route stations. Every direct DAO call goes
 * through inBackground, and repository results are LiveData read with TestSupport.await, where the
 * predicate list -> true takes the first value emitted. The expected orders come from stoppage and
 * route weights, not from insertion order. The last test replaces the database file with a raw
 * version-1 schema and checks that opening it through DatabaseModule brings it to version 4 and
 * keeps the existing row.
 */
package com.alrilia.railojatri.data.local;

import static com.alrilia.railojatri.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alrilia.railojatri.data.local.entity.RouteStationEntity;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.data.local.entity.TrainEntity;
import com.alrilia.railojatri.data.local.entity.TrainStoppageEntity;
import com.alrilia.railojatri.data.local.model.StationInfo;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;
import com.alrilia.railojatri.di.module.DatabaseModule;
import com.alrilia.railojatri.repository.TrainRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase database;
    private TrainRepository repository;

    /**
     * Train 701, with id 1, runs Dhaka to Chattogram; train 742, with id 2, runs the reverse. The
     * stoppages below refer to them by these ids.
     */
    static final TrainEntity SUBARNA = new TrainEntity(1, 701, "Subarna Express", "Subarna", 5, "BG", "Dhaka", "Chattogram", 1, "Intercity", 1);
    static final TrainEntity TURNA = new TrainEntity(2, 742, "Turna", "Turna", 0, "MG", "Chattogram", "Dhaka", 1, "Intercity", 1);

    /** Room refuses the main thread, as on a device. */
    static void inBackground(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            // Joining makes the caller wait until the work is done, so inserts and reads are
            // complete and visible before any assertion. An interrupt becomes an AssertionError so
            // that the test fails instead of continuing half-filled.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void fill() {
        database = new DatabaseModule().provideAppDatabase(app);
        repository = new TrainRepository(database);
        inBackground(() -> {
            database.trainDao().insertAll(Arrays.asList(SUBARNA, TURNA));
            database.stationDao().insertAll(Arrays.asList(
                    new StationEntity(1, "Dhaka", "Dhaka BN", "23.7", "90.4", "", false),
                    new StationEntity(2, "Cumilla", "Cumilla BN", "23.4", "91.1", "", false),
                    new StationEntity(3, "Chattogram", "Chattogram BN", "22.3", "91.8", "", false)));
            // Each stoppage gives id, train id, station id, weight, arrival and departure. The
            // first stop has an empty arrival and the last an empty departure. Train 1 calls at
            // Dhaka 07:00, Cumilla 09:00/09:05 and Chattogram 12:00; train 2 leaves Chattogram at
            // 23:00 and reaches Dhaka at 06:00.
            database.trainStoppageDao().insertStoppages(Arrays.asList(
                    new TrainStoppageEntity(1, 1, 1, 1, "", "07:00"),
                    new TrainStoppageEntity(2, 1, 2, 2, "09:00", "09:05"),
                    new TrainStoppageEntity(3, 1, 3, 3, "12:00", ""),
                    new TrainStoppageEntity(4, 2, 3, 1, "", "23:00"),
                    new TrainStoppageEntity(5, 2, 1, 2, "06:00", "")));
            // Route rows are inserted with weights 3, 1, 2, so an ordered result proves sorting by
            // weight rather than by insertion.
            database.routeStationDao().insertAll(Arrays.asList(new RouteStationEntity(1, 1, 3, 3),
                    new RouteStationEntity(2, 1, 1, 1), new RouteStationEntity(3, 1, 2, 2)));
        });
    }

    private static List<Integer> trainNumbers(List<TrainInfo> trains) {
        List<Integer> numbers = new ArrayList<>();
        for (TrainInfo train : trains) numbers.add(train.getTrainNo());
        return numbers;
    }

    @Test
    public void trainsBetweenStationsFollowTheirStopOrder() {
        // Only 701 calls at Dhaka before Chattogram; 742 calls there in the opposite order. The
        // reported departure is the time at the from-station, 07:00.
        List<TrainInfo> direct = await(repository.findTrainsBetween("Dhaka", "Chattogram"), list -> true);
        assertEquals(Arrays.asList(701), trainNumbers(direct));
        assertEquals("07:00", direct.get(0).getDepartAt());

        // The partial, lower-case names still match only 742, so matching must be case-insensitive
        // and accept part of a name.
        List<TrainInfo> fromTo = await(repository.findTrainRoute("Chatto", "dhaka"), list -> true);
        assertEquals(Arrays.asList(742), trainNumbers(fromTo));
    }

    @Test
    public void routeStationsComeInWeightOrder() {
        // Weights 1, 2, 3 on route 1 map to stations 1, 2, 3.
        List<StationInfo> route = await(repository.getRouteStations(1), list -> true);
        assertEquals(Arrays.asList("Dhaka", "Cumilla", "Chattogram"),
                Arrays.asList(route.get(0).getStationName(), route.get(1).getStationName(), route.get(2).getStationName()));
    }

    @Test
    public void scheduleStopsCarryTheirTimesAndSummariesDoNot() {
        List<TrainStoppageInfo> stops = await(repository.getStops(1), list -> true);
        assertEquals(3, stops.size());
        assertEquals("09:00", stops.get(1).getArriveAt());
        assertEquals("09:05", stops.get(1).getDepartAt());

        // Summaries keep the station names but leave the arrival empty, even for Cumilla, which
        // has a stored 09:00.
        List<TrainStoppageInfo> summaries = await(repository.getStopSummaries(1), list -> true);
        assertEquals("Cumilla", summaries.get(1).getStationName());
        assertEquals("", summaries.get(1).getArriveAt());
    }

    @Test
    public void allStationsAreListedByName() {
        List<StationEntity> stations = await(repository.getAllStations(), list -> true);
        // The list is sorted by name ascending: Chattogram, then Cumilla, then Dhaka.
        assertEquals("Chattogram", stations.get(0).getStationName());
        assertEquals(3, stations.size());
    }

    @Test
    public void deleteRemovesATrainAndUpdateChangesIt() {
        inBackground(() -> {
            database.trainDao().deleteTrain(TURNA);
            database.trainDao().updateTrain(new TrainEntity(1, 701, "Sonar Bangla", "", 5, "BG", "Dhaka", "Chattogram", 1, "Intercity", 1));
        });
        List<TrainEntity> trains = new ArrayList<>();
        // The list is filled on the worker thread, and join makes those writes visible here.
        inBackground(() -> trains.addAll(database.trainDao().getAllTrains()));
        assertEquals(1, trains.size());
        assertEquals("Sonar Bangla", trains.get(0).getTrainName());
    }

    @Test
    public void aVersionOneDatabaseIsMigratedToFour() {
        // The open handle is closed first so that the file can be deleted and recreated under the
        // same name.
        database.close();
        app.deleteDatabase("rail_o_jatri.db");
        SQLiteDatabase old = app.openOrCreateDatabase("rail_o_jatri.db", 0, null);
        // These version-1 tables lack the later columns such as trainNameBN, which the migrations
        // must add.
        old.execSQL("CREATE TABLE `train_table` (`trainId` INTEGER NOT NULL, `trainNo` INTEGER NOT NULL, `trainName` TEXT NOT NULL, `offDay` INTEGER NOT NULL, `trainType` TEXT NOT NULL, `srcStation` TEXT NOT NULL, `destStation` TEXT NOT NULL, `routeId` INTEGER NOT NULL, PRIMARY KEY(`trainId`))");
        old.execSQL("CREATE TABLE `station_table` (`stationId` INTEGER NOT NULL, `stationName` TEXT NOT NULL, `lat` TEXT NOT NULL, `lon` TEXT NOT NULL, PRIMARY KEY(`stationId`))");
        old.execSQL("CREATE TABLE `train_stoppage_table` (`id` INTEGER NOT NULL, `trainId` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `departAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `route_station_table` (`id` INTEGER NOT NULL, `routeId` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `weight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO train_table VALUES (1, 701, 'Subarna Express', 5, 'BG', 'Dhaka', 'Chattogram', 1)");
        // Recording version 1 makes Room run each migration up to 4 when the database is next
        // opened through DatabaseModule.
        old.setVersion(1);
        old.close();

        AppDatabase migrated = new DatabaseModule().provideAppDatabase(app);
        List<TrainEntity> trains = new ArrayList<>();
        inBackground(() -> trains.addAll(migrated.trainDao().getAllTrains()));
        assertEquals("Subarna Express", trains.get(0).getTrainName());
        // The migrated row gets an empty string for the new name column, not null.
        assertEquals("", trains.get(0).getTrainNameBN());
        assertTrue(migrated.getOpenHelper().getReadableDatabase().getVersion() == 4);
    }
}
