/*
 * Checks the route, schedule and station screens against the data loaded by signedInAndSynced. The
 * train is passed through TRAIN_INFO_INTENT_EXTRA. Timetable rows are read from the
 * StoppageItemView children of dotTileWidget. Map contents are read from the GoogleMap inside the
 * relevant SupportMapFragment. The route test also rewrites route polylines in the remote database
 * and opens a fresh screen, so the drawing there must follow the changed steps.
 */
package com.alrilia.railojatri.views.activities;

import static com.alrilia.railojatri.TestSupport.row;
import static com.alrilia.railojatri.TestSupport.SUBARNA;
import static com.alrilia.railojatri.TestSupport.settle;
import static com.alrilia.railojatri.TestSupport.signedInAndSynced;
import static com.alrilia.railojatri.TestSupport.until;
import static com.alrilia.railojatri.TestSupport.withGems;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.map.RouteMapFragment;
import com.alrilia.railojatri.views.customviews.StoppageItemView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteScheduleStationsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        signedInAndSynced();
    }

    private Intent forSubarna(Class<?> screen) {
        return new Intent(app, screen).putExtra("TRAIN_INFO_INTENT_EXTRA", SUBARNA);
    }

    /** Station name, arrival and departure of each timetable row. */
    private static List<String> rows(ViewGroup dots) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Other children of the widget are skipped so only timetable rows are counted. Each
            // entry joins name, arrival and departure with spaces, e.g. "Cumilla 09:00 09:05".
            if (!(dots.getChildAt(i) instanceof StoppageItemView)) continue;
            StoppageItemView row = (StoppageItemView) dots.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.STATION_NAME)).getText() + " " + ((TextView) row.findViewById(R.id.ARRIVAL_TIME)).getText()
                    + " " + ((TextView) row.findViewById(R.id.DEPARTURE_TIME)).getText());
        }
        return rows;
    }

    /**
     * Finds the fragment with id map among host's children. A null host or a missing fragment
     * makes this throw.
     */
    private static GoogleMap mapOf(Fragment host) {
        return ((SupportMapFragment) host.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void routeListsTheStopsAndDrawsTheRoute() {
        TrainRouteActivity route = Robolectric.buildActivity(TrainRouteActivity.class, forSubarna(TrainRouteActivity.class)).setup().get();
        settle(1000);

        // The SUBARNA timetable has three stops, starting at Dhaka. Taking the first
        // space-separated word as the name works only because Dhaka is one word.
        assertEquals("Off Day: Thursday", ((TextView) route.findViewById(R.id.tvOffDay)).getText().toString());
        assertEquals(3, rows(route.findViewById(R.id.dotTileWidget)).size());
        assertEquals("Dhaka", rows(route.findViewById(R.id.dotTileWidget)).get(0).split(" ")[0]);

        GoogleMap map = routeMap(route);
        // With all steps present, the route line has 5 points and there are four markers: the
        // three stations plus a second Chattogram marker.
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
        assertEquals(List.of("Dhaka", "Cumilla", "Chattogram", "Chattogram"), titles(map));
        assertEquals(23.7331, map.getMarkers().get(0).getPosition().latitude, 1e-4);

        // Blanking the polylines of steps 1 and 2 leaves only the start and end points. The
        // reopened screen must then draw a 2-point line, mark only Dhaka and Chattogram, and put
        // the Chattogram marker on the line's last point.
        for (String step : new String[] {"1", "2"}) FirebaseDatabase.getInstance().getReference("routeMaps/1/steps/" + step + "/polyline").setValue("");
        route = Robolectric.buildActivity(TrainRouteActivity.class, forSubarna(TrainRouteActivity.class)).setup().get();
        settle(1000);
        map = routeMap(route);
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        assertEquals(List.of("Dhaka", "Chattogram"), titles(map));
        assertEquals(map.getPolylines().get(0).getPoints().get(1), map.getMarkers().get(1).getPosition());
    }

    /**
     * Keeps the last RouteMapFragment among the activity's fragments. If there is none, mapOf
     * receives null and throws.
     */
    private static GoogleMap routeMap(TrainRouteActivity route) {
        RouteMapFragment mapTab = null;
        for (Fragment f : route.getSupportFragmentManager().getFragments()) if (f instanceof RouteMapFragment) mapTab = (RouteMapFragment) f;
        return mapOf(mapTab);
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : map.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    @Test
    public void scheduleShowsTheTimetable() {
        TrainScheduleActivity schedule = Robolectric.buildActivity(TrainScheduleActivity.class, forSubarna(TrainScheduleActivity.class)).setup().get();
        settle(500);
        // Three dashes stand for a missing time: the first stop has no arrival and the last stop
        // has no departure.
        assertEquals(List.of("Dhaka --- 07:00", "Cumilla 09:00 09:05", "Chattogram 12:00 ---"), rows(schedule.findViewById(R.id.dotTileWidget)));
    }

    /**
     * Waits for at least one row before tapping the first one, because the list fills after the
     * screen opens.
     */
    private static void tapFirst(FragmentActivity screen, int listId) {
        settle(300);
        RecyclerView list = screen.findViewById(listId);
        until(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
    }

    @Test
    public void routeAndScheduleSearchesOpenTheirScreenForTwoGems() {
        // Each search that opens its screen costs two gems: a balance of 2 drops to 0, and 3 drops
        // to 1.
        TrainScheduleSearchActivity scheduleSearch = withGems(TrainScheduleSearchActivity.class, new Intent(app, TrainScheduleSearchActivity.class), 2);
        tapFirst(scheduleSearch, R.id.searchList);
        assertEquals(TrainScheduleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        until(() -> scheduleSearch.getGemsCount() == 0);

        TrainRouteSearchActivity routeSearch = withGems(TrainRouteSearchActivity.class, new Intent(app, TrainRouteSearchActivity.class), 3);
        tapFirst(routeSearch, R.id.searchList);
        assertEquals(TrainRouteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        until(() -> routeSearch.getGemsCount() == 1);
    }

    @Test
    public void stationListFiltersAndOpensTheStationOnTheMap() {
        StationListActivity stations = Robolectric.buildActivity(StationListActivity.class).setup().get();
        RecyclerView list = stations.findViewById(R.id.rvStations);
        until(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) stations.findViewById(R.id.searchInput)).setText("cum");
        until(() -> list.getAdapter().getItemCount() == 1);
        tapFirst(stations, R.id.rvStations);

        // The tapped station travels as a parcelable under Bundle_Station_Entity. Opening that
        // same intent on the map screen must show one marker at the station's coordinates.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("Cumilla", ((StationEntity) opened.getParcelableExtra("Bundle_Station_Entity")).getStationName());
        StationItemOnMapActivity onMap = Robolectric.buildActivity(StationItemOnMapActivity.class, opened).setup().get();
        settle(100);
        GoogleMap map = ((SupportMapFragment) onMap.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals(23.4607, map.getMarkers().get(0).getPosition().latitude, 1e-4);
        assertEquals(91.1809, map.getMarkers().get(0).getPosition().longitude, 1e-4);
    }
}
