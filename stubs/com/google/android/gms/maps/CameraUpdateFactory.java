// Stand-in for Google Play services on the device (Maps renderer), which is not here: see README.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Ignores padding and sets zoom 0; Maps zooms to fit the bounds.
        return new CameraUpdate(bounds.getCenter(), 0, bounds);
    }
}
