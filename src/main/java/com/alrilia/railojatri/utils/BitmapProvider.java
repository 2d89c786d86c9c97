/*
 * Rasterises a drawable resource at its intrinsic size onto a new ARGB_8888 bitmap, so vector and
 * other drawables can be used where a Bitmap is needed.
 */
package com.alrilia.railojatri.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Draws icon resources into bitmaps, for map markers.
 */
public final class BitmapProvider {
    private BitmapProvider() {
    }

    public static Bitmap getIconBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables without an intrinsic size report -1; the floor of 1 keeps createBitmap from
        // rejecting the size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
