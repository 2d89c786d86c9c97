// Stand-in for Google Play services on the device (Maps renderer), which is not here: see README.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Where the camera is asked to go: a target and zoom, or bounds to fit. */
public final class CameraUpdate {
    /**
     * Public fields here; the Maps CameraUpdate exposes none.
     */
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
