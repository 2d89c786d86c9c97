// Stand-in for Google Play services on the device (Maps renderer), which is not here: see README.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An icon: a resource id or a bitmap. */
public final class BitmapDescriptor {
    /**
     * Maps' BitmapDescriptor exposes no fields.
     */
    public final int resourceId;
    public final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
