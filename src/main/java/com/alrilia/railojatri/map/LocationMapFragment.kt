/*
 * Shows a train's route on a Google map, split into a travelled part and a remaining part, with
 * markers for the start, the end, the current position and the next stop. Train info and an
 * optional location status arrive as fragment arguments built by newInstance and are read in
 * onCreate. onViewCreated requests the map and, when train info exists, starts observing route
 * steps from the view model. Drawing needs both a loaded map and a non-empty step list. Whichever
 * arrives last, the map-loaded callback or the route observer, calls splitAndDrawRoute, which
 * clears the map and passes the two lists to drawPolylines.
 */
package com.alrilia.railojatri.map

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.alrilia.railojatri.data.local.model.TrainInfo
import com.alrilia.railojatri.polyline.EncodedPolyline
import com.alrilia.railojatri.config.LocationStatus
import com.alrilia.railojatri.config.MapStep
import com.alrilia.railojatri.utils.AppUtils
import com.alrilia.railojatri.utils.BitmapProvider
import com.alrilia.railojatri.viewmodel.TrainInfoViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LocationMapFragment : Fragment(), OnMapReadyCallback {
    private lateinit var fireViewModel: TrainInfoViewModel
    private lateinit var googleMap: GoogleMap
    private var trainInfo: TrainInfo? = null
    private var locationStatus: LocationStatus? = null
    /**
     * Set by splitAndDrawRoute to the first decoded point of the next-stop step and compared with
     * the current position in drawPolylines; it is never reset between redraws.
     */
    private var nextStopLatLng: LatLng? = null
    /**
     * Becomes true only in the map-loaded callback; splitAndDrawRoute returns early until then.
     */
    private var mapLoaded = false

    /**
     * Route steps in route order, refilled on each emission from the view model.
     */
    private val routeSteps = ArrayList<MapStep>()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map

        // Fixed initial camera target and zoom, shown until a route is drawn and the camera fits
        // its bounds.
        val initLatLng = LatLng(23.732665, 90.326763)
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initLatLng, 6.7f))

        // Route steps can arrive before the map finishes loading; in that case they are already
        // buffered and get drawn here.
        this.googleMap.setOnMapLoadedCallback {
            mapLoaded = true
            if (routeSteps.isNotEmpty()) {
                splitAndDrawRoute()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val supportMapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
        // Without train info no route is requested and the map keeps its initial camera.
        trainInfo?.let { loadRoute(it.routeId) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the view model lookup below needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        fireViewModel = ViewModelProvider(this, viewModelFactory)[TrainInfoViewModel::class.java]

        val bundle = arguments
        if (bundle != null) {
            // These keys must match the ones written in newInstance, or both fields stay null.
            trainInfo = bundle.getParcelable("Bundle_Train_Info_Extra")
            locationStatus = bundle.getParcelable("Bundle_Location_Status_Extra")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_map_fragment, container, false)
    }

    /**
     * Each list's encoded polylines are decoded and joined into one polyline, blue for travelled
     * and magenta for remaining. The start is the first point of the first travelled step and the
     * end is the last point of the last remaining step. The current position is the last travelled
     * point unless a remaining list exists, in which case its first point wins. The camera then
     * fits the next-stop marker and the current position, or the end point when no next-stop
     * marker was added.
     */
    private fun drawPolylines(travelledList: List<String>, remainingList: List<String>) {
        val travelledPolylineOptions = PolylineOptions()
        travelledPolylineOptions.width(5f)
        travelledPolylineOptions.color(Color.BLUE)
        for (polyline in travelledList) {
            val latLngs = EncodedPolyline(polyline).decode()
            travelledPolylineOptions.addAll(latLngs)
        }

        val remainingPolylineOptions = PolylineOptions()
        remainingPolylineOptions.width(5f)
        remainingPolylineOptions.color(Color.MAGENTA)
        for (polyline in remainingList) {
            val latLngs = EncodedPolyline(polyline).decode()
            remainingPolylineOptions.addAll(latLngs)
        }
        googleMap.addPolyline(travelledPolylineOptions)
        googleMap.addPolyline(remainingPolylineOptions)

        // Position markers
        var startLatLng: LatLng? = null
        var currentLatLng: LatLng? = null
        var endLatLng: LatLng? = null
        if (travelledList.isNotEmpty()) {
            startLatLng = EncodedPolyline(travelledList[0]).decode()[0]
            val travelledLast = EncodedPolyline(travelledList[travelledList.size - 1]).decode()
            currentLatLng = travelledLast[travelledLast.size - 1]
        }
        if (remainingList.isNotEmpty()) {
            // When both lists are non-empty this overwrites the travelled end, so the train marker
            // sits at the start of the remaining route.
            currentLatLng = EncodedPolyline(remainingList[0]).decode()[0]
            val remainingLast = EncodedPolyline(remainingList[remainingList.size - 1]).decode()
            endLatLng = remainingLast[remainingLast.size - 1]
        }

        // The default icon is used unless trainType is exactly "BG".
        var trainMarkerIcon = R.mipmap.ic_marker_mgauge
        if (trainInfo?.trainType == "BG") {
            trainMarkerIcon = R.mipmap.ic_marker_bgauge
        }

        // A status type in the 2xx range carries the train's own coordinates
        if (locationStatus != null) {
            // The position is replaced only when it coincides with the next stop. For example,
            // with status type 250 the marker moves to the reported lat/lon, while with type 300
            // it stays at the next stop's point.
            if (currentLatLng == nextStopLatLng) {
                val statusType = locationStatus!!.locationStatusType
                if (statusType in 200..299) {
                    currentLatLng = LatLng(locationStatus!!.lat, locationStatus!!.lon)
                }
            }
        }

        val boundBuilder = LatLngBounds.Builder()
        var boundFound = false

        // The next-stop marker is skipped when the current position equals it; boundFound records
        // that the bounds already hold a point other than the train.
        if (currentLatLng != nextStopLatLng && nextStopLatLng != null) {
            val nextStopMarker = MarkerOptions()
            nextStopMarker.position(nextStopLatLng!!)
            nextStopMarker.title(locationStatus?.nextStoppage)
            nextStopMarker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_next_stop))
            googleMap.addMarker(nextStopMarker)
            boundBuilder.include(nextStopLatLng!!)
            boundFound = true
        }

        val currentPosition = currentLatLng
        if (currentPosition != null) {
            // The bitmap helper needs a context, so a detached fragment gets no train marker and
            // the current position is left out of the bounds.
            context?.let {
                val markerOptions = MarkerOptions()
                markerOptions.position(currentPosition)
                markerOptions.title(locationStatus?.lastLocation)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapProvider.getIconBitmap(it, trainMarkerIcon)))
                googleMap.addMarker(markerOptions)
                boundBuilder.include(currentPosition)
            }
        }

        if (startLatLng != null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(startLatLng)
            markerOptions.title(trainInfo?.fromStation)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
            googleMap.addMarker(markerOptions)
        }
        if (endLatLng != null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(endLatLng)
            markerOptions.title(trainInfo?.destStation)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
            googleMap.addMarker(markerOptions)
            // The end point sizes the camera only when no next-stop marker did; the start marker
            // never adds to the bounds.
            if (!boundFound) {
                boundBuilder.include(endLatLng)
            }
        }

        // build() throws when no point was included, and a bounds update can throw on a map
        // without a size, so camera failures are only logged and the drawn lines and markers stay.
        try {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 100))
        } catch (exception: Exception) {
            Log.e("LocationMap", "Exception found while animate into a bound.")
        }
    }

    /**
     * Walks routeSteps once and sends each polyline to the travelled or the remaining list. A step
     * switches the walk to remaining when it matches the last reported station, when
     * lastLocationStationId is 0, or when it is the next stop; every later step then stays
     * remaining. For example, steps A,B,C,D with last station B and next stop C give travelled [A]
     * and remaining [B,C,D], and nextStopLatLng becomes C's first point. With a null location
     * status every step counts as travelled.
     */
    private fun splitAndDrawRoute() {
        if (!mapLoaded) return
        // Old markers and polylines are removed before each redraw, even when the step list turns
        // out empty.
        googleMap.clear()
        if (routeSteps.isEmpty()) return

        var lastCrossedPointFound = false
        var nextStopPointFound = false

        val travelledList = ArrayList<String>()
        val remainingList = ArrayList<String>()

        // Steps before the last reported station go to the first list, the rest to the second
        for (step in routeSteps) {
            if (nextStopPointFound) {
                remainingList.add(step.polyline)
                continue
            }

            val lastStation = locationStatus != null &&
                    (step.stationId == locationStatus!!.lastLocationStationId ||
                            locationStatus!!.lastLocationStationId == 0)

            if (!lastCrossedPointFound && !lastStation &&
                locationStatus?.nextStopStationId != step.stationId) {
                travelledList.add(step.polyline)
            } else {
                lastCrossedPointFound = true
                remainingList.add(step.polyline)
                if (locationStatus != null && step.stationId == locationStatus!!.nextStopStationId) {
                    nextStopLatLng = EncodedPolyline(step.polyline).decode()[0]
                    nextStopPointFound = true
                }
            }
        }

        drawPolylines(travelledList, remainingList)
    }

    /**
     * The observer is bound to the view lifecycle and is registered before setRouteId. A null or
     * empty emission clears routeSteps but does not redraw, so the previous drawing stays on the
     * map.
     */
    private fun loadRoute(routeId: Int) {
        fireViewModel.getRouteInfo().observe(viewLifecycleOwner, Observer { routeList ->
            routeSteps.clear()
            if (routeList == null || routeList.steps.isEmpty()) {
                AppUtils.logDebug("LocationMap", "Route list is NULL or Empty.")
                return@Observer
            }
            AppUtils.logDebug("LocationMap", "Route list size : " + routeList.steps.size)
            routeSteps.addAll(routeList.steps)

            if (mapLoaded) {
                splitAndDrawRoute()
            }
        })
        fireViewModel.setRouteId(routeId)
    }

    companion object Factory {
        /**
         * locationStatus may be null; the map then treats the whole route as travelled and adds no
         * next-stop marker.
         */
        fun newInstance(trainInfo: TrainInfo, locationStatus: LocationStatus?): LocationMapFragment {
            val fragment = LocationMapFragment()
            val bundle = Bundle()
            bundle.putParcelable("Bundle_Train_Info_Extra", trainInfo)
            bundle.putParcelable("Bundle_Location_Status_Extra", locationStatus)
            fragment.arguments = bundle

            return fragment
        }
    }
}
