/*
 * Decodes the encoded polyline format into LatLng points. Each point is a pair of variable-length
 * numbers read from consecutive characters. These numbers are deltas from the previous point and
 * are scaled by 1e-5.
 */
package com.alrilia.railojatri.polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineDecoder {
    public static final PolylineDecoder instance = new PolylineDecoder();


    private PolylineDecoder() {
    }


    /** Decode the encoded polyline into a list of decoded positions. */
    public final List<LatLng> decode(final String encodedPath) {
        int len = encodedPath.length();
        List<LatLng> decodedPositionList = new ArrayList<>(len / 2);
        int index = 0;
        int lat = 0;
        int lng = 0;

        // Each pass reads one latitude delta and one longitude delta. An empty string yields an
        // empty list, and input that ends mid-pair makes charAt throw
        // StringIndexOutOfBoundsException.
        while (index < len) {
            int result = 1;
            int shift = 0;
            int b;
            do {
                // Subtracting 64 rather than 63 leaves continuation characters at 31 or more. The
                // extra minus one per character cancels against the starting result of 1, so
                // result ends as the plain value.
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 31);
            // The low bit is the sign, and an odd value is negated by complement. Example: '@'
            // gives result 1, so dlat is -1; 'A' gives result 2, so dlat is 1.
            int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lat = lat + dlat;
            result = 1;
            shift = 0;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 31);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng = lng + dlng;
            // Running totals are in units of 1e-5 degrees, so a total of 1 becomes 0.00001
            // degrees.
            double latDouble = (double)lat * 1.0E-5D;
            double lngDouble = (double)lng * 1.0E-5D;
            decodedPositionList.add(new LatLng(latDouble, lngDouble));
        }

        return decodedPositionList;
    }
}
