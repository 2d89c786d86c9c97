/*
 * Shows one station, passed in the launching intent, as a marker on a Google map and zooms onto
 * it. onCreate reads the station and requests the map asynchronously. onMapReady stores the map,
 * sets a fixed wide starting camera and waits for the map to finish loading. The marker is drawn
 * only after both onResume and the map-loaded callback have run, so whichever of the two comes
 * last draws it.
 */
package com.alrilia.railojatri.views.activities

import android.os.Bundle
import android.os.Handler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alrilia.railojatri.R
import com.alrilia.railojatri.data.local.entity.StationEntity

class StationItemOnMapActivity : BaseNetworkActivity(), OnMapReadyCallback {
    private var station: StationEntity? = null
    /**
     * Assigned only in onMapReady; it is read only once mapLoaded is true, and that flag is set
     * after this assignment.
     */
    private lateinit var mGoogleMap: GoogleMap
    private var resumed = false
    private var mapLoaded = false
    override fun onNetworkStateChanged(connected: Boolean) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_map_fragment)
        if (intent.hasExtra("Bundle_Station_Entity")) {
            station = intent.getParcelableExtra("Bundle_Station_Entity")
        }
        if (station == null) {
            finish()
        }

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        showStationMarker()
    }

    private fun showStationMarker() {
        // Leaves the map untouched until it has loaded and the activity has been resumed.
        if (resumed && mapLoaded) {
            // Clearing first stops the marker from being added again on every resume.
            mGoogleMap.clear()
            if (station != null) {
                try {
                    // A non-numeric latitude or longitude throws NumberFormatException, which is
                    // caught and leaves the map with no marker.
                    val latLng = LatLng(
                        station!!.lat.toDouble(),
                        station!!.lon.toDouble()
                    )
                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    markerOptions.title(station!!.stationName)
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.ic_station_marker)
                    )
                    mGoogleMap.addMarker(markerOptions)
                    // Zooms to level 17 on the marker, replacing the wide starting view set in
                    // onMapReady.
                    val runnable = Runnable {
                        mGoogleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                17f
                            )
                        )
                    }
                    // animate camera after 1 second
                    Handler().postDelayed(runnable, 1000)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Called once the map is available: moves the camera to the initial position and
     * shows the station marker after the map has finished loading.
     */
    override fun onMapReady(map: GoogleMap) {
        mGoogleMap = map
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(23.732665, 90.326763), 6.7f
            )
        )
        // The load callback both sets the flag and retries the marker, which covers the case where
        // onResume already ran.
        mGoogleMap.setOnMapLoadedCallback { mapLoaded = true; showStationMarker() }
    }
}
