/*
 * Holds an encoded path string and turns it into map coordinates on demand through the shared
 * PolylineDecoder.
 */
package com.alrilia.railojatri.polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * An encoded polyline with string encoded path.
 */
 

public final class EncodedPolyline {
    private final String encodedPoints;

    public EncodedPolyline(final String encodedPoints) {
        this.encodedPoints = encodedPoints;
    }

    public final List<LatLng> decode() {
        // Decodes again on every call and returns a fresh list each time.
        return PolylineDecoder.instance.decode(encodedPoints);
    }

    @Override
    public String toString() {
        return String.format("[EncodedPolyline: %s]", encodedPoints);
    }
}
