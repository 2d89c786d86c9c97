/*
 * Draws a train's route on a map as station markers plus one blue line built from encoded polyline
 * steps. Two inputs arrive asynchronously and are kept in fields. The first is the route steps
 * from the info view model; their arrival asks the schedule view model for the train's stoppages.
 * The second is those stoppages, keyed by station id. The map can be drawn on only after
 * onMapLoaded sets mapReady, so drawRoute runs from whichever of that callback or the stoppage
 * observer comes last. Missing or empty data clears the map instead of drawing.
 */
package com.alrilia.railojatri.map

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.alrilia.railojatri.R
import com.alrilia.railojatri.config.MapRoute
import com.alrilia.railojatri.config.MapStep
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo
import com.alrilia.railojatri.polyline.EncodedPolyline
import com.alrilia.railojatri.utils.AppUtils
import com.alrilia.railojatri.viewmodel.TrainInfoViewModel
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel
import javax.inject.Inject

class RouteMapFragment : Fragment(), OnMapReadyCallback {

    companion object Factory {
        /**
         * Carries the train and route ids in the fragment arguments, which onViewCreated reads
         * back. A missing key falls back to 0.
         */
        fun newInstance(trainId: Int, routeId: Int) : RouteMapFragment {
            val fragment = RouteMapFragment()
            val args = Bundle()
            args.putInt("Bundle_Extra_Train_ID", trainId)
            args.putInt("Bundle_Route_ID_Extra", routeId)
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var stationViewModel : TrainScheduleViewModel
    private lateinit var fireViewModel : TrainInfoViewModel

    /**
     * Assigned only in onMapReady. Every use sits behind mapReady, which turns true later, once
     * the map has loaded.
     */
    private lateinit var googleMap : GoogleMap
    private var trainId = 0
    private var routeId = 0
    private var mapReady = false
    /**
     * Holds the stoppages by station id and is refilled on each emission. A duplicate station id
     * keeps the later item.
     */
    private var stoppages : HashMap<Int, TrainStoppageInfo> = HashMap()
    private val mapRouteSteps = ArrayList<MapStep>()
    /**
     * Holds the name of the last item in the stoppage list, which becomes the title of the end
     * marker.
     */
    private var lastStationName = ""

    private fun clearMap() {
        if (mapReady) googleMap.clear()
    }

    /**
     * Rebuilds the whole overlay. A step whose station has a stoppage gets a marker at its first
     * point, and that point is added to the camera bounds. Every step's points join the single
     * line, whether or not it has a stoppage. For example, with steps A, B and C and stoppages
     * only for A and C, markers go on A and C, the line runs through all three, and the end marker
     * is added after the loop.
     */
    private fun drawRoute() {
        if (!mapReady) return

        googleMap.clear()
        if (mapRouteSteps.isEmpty() || stoppages.isEmpty()) return

        val boundBuilder = LatLngBounds.Builder()
        googleMap.clear()

        val polylineOptions = PolylineOptions()
        polylineOptions.width(5.0f)
        polylineOptions.color(Color.BLUE)

        for (mapStep in mapRouteSteps) {
            val stoppage = stoppages[mapStep.stationId]

            if (stoppage != null) {
                val pointlist = EncodedPolyline(mapStep.polyline).decode()
                if (pointlist.isEmpty()) continue

                val markerOptions = MarkerOptions()
                // The marker sits at the first decoded point of the step; a step that decodes to
                // no point gets no marker.
                markerOptions.position(pointlist[0])
                markerOptions.title(stoppage.stationName)
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_blue))
                googleMap.addMarker(markerOptions)

                boundBuilder.include(pointlist[0])
            }

            polylineOptions.addAll(EncodedPolyline(mapStep.polyline).decode())
        }

        // The last station's marker sits at the end of the final step's polyline, or else of the
        // whole line; a route without points draws nothing.
        val mapStep: MapStep = mapRouteSteps[mapRouteSteps.size -1]
        var pointlist = EncodedPolyline(mapStep.polyline).decode()
        if (pointlist.isEmpty()) {
            pointlist = polylineOptions.points
            if (pointlist.isEmpty()) return
        }

        val markerOptions = MarkerOptions()
        markerOptions.position(pointlist[pointlist.size - 1])
        markerOptions.title(lastStationName)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_blue))
        googleMap.addMarker(markerOptions)
        boundBuilder.include(pointlist[pointlist.size - 1])
        googleMap.addPolyline(polylineOptions)
        // By this point the bounds always hold at least the end point, so build has something to
        // frame. The camera fits them with 100 pixels of padding.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 100))
    }

    private fun observeViewModels(routeId: Int) {
        // The observers are tied to the view lifecycle, so they stop with the view. The route id
        // is set only after both are attached.
        fireViewModel.routeInfo.observe(viewLifecycleOwner) {
            handleRouteResult(it)
        }

        stationViewModel.stopSummaries.observe(viewLifecycleOwner) {
            handleStoppages(it)
        }

        fireViewModel.setRouteId(routeId)
    }

    /**
     * Replaces the stored steps. Only a non-empty route triggers the stoppage lookup, whose result
     * reaches handleStoppages and draws. A null or empty route clears the map and leaves no steps,
     * so a later map load draws nothing.
     */
    private fun handleRouteResult(mapRoute: MapRoute?) {
        mapRouteSteps.clear()
        if (mapRoute == null) {
            clearMap()
            AppUtils.logMessage("RouteMapFragment", "Route list is NULL.", Log.VERBOSE)
            Log.d("RouteMap", "Route list is NULL.")
        } else {
            if (!mapRoute.steps.isEmpty()) {
                AppUtils.logDebug("RouteMapFragment", "Route list size ${mapRoute.steps.size}")
                mapRouteSteps.addAll(mapRoute.steps)
                stationViewModel.setTrainId(trainId)
            } else {
                clearMap()
                AppUtils.logMessage("RouteMapFragment", "Route list is Empty.", Log.VERBOSE)
                Log.d("RouteMap", "Route list is Empty.")
            }
        }
    }

    private fun handleStoppages(list: List<TrainStoppageInfo>?) {
        stoppages.clear()
        if (list != null && !list.isEmpty()) {
            AppUtils.logMessage("RouteMapFragment", "Stoppage Info size : ${list.size}", Log.VERBOSE)
            
            for (item in list) {
                stoppages[item.stationId] = item
            }

            // The list order decides the end marker's title, because the last item is taken as the
            // final station.
            lastStationName = list[list.size - 1].stationName
            if (mapReady) drawRoute()
        } else {
            clearMap()
            AppUtils.logMessage("RouteMapFragment", "Stoppage list is NULL or Empty.", Log.VERBOSE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map arrives later through onMapReady. The arguments are read before observing so
        // that the route id passed on is the real one.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        val args = arguments
        if (args != null) {
            trainId = args.getInt("Bundle_Extra_Train_ID", 0)
            routeId = args.getInt("Bundle_Route_ID_Extra", 0)
        }

        observeViewModels(routeId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before the view
        // models are fetched below.
        dagger.android.support.AndroidSupportInjection.inject(this)

        super.onCreate(savedInstanceState)

        stationViewModel = ViewModelProvider(this, viewModelFactory).get(TrainScheduleViewModel::class.java)
        fireViewModel = ViewModelProvider(this, viewModelFactory).get(TrainInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_map_fragment, container, false)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Starts the camera from a fixed centre and zoom, which stays until a route is framed.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(23.732665, 90.326763), 6.7f))

        googleMap.setOnMapLoadedCallback {
            onMapLoaded()
        }
    }

    /**
     * This is the only place mapReady turns true. Stoppage results that arrived earlier skipped
     * drawing, so the route is drawn here if steps are already held.
     */
    private fun onMapLoaded() {
        mapReady= true
        if (!mapRouteSteps.isEmpty()) drawRoute()
    }
    
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViews() {
        viewCache.clear()
    }

}
