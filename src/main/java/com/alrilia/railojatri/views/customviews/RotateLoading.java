/*
 * Draws a 270-degree accent-coloured arc and spins the whole view with a property animator to show
 * progress. startLoading makes the view visible and starts an endless rotation. It creates the
 * animator on first use and reuses it afterwards, and stopLoading cancels it.
 */
package com.alrilia.railojatri.views.customviews;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.alrilia.railojatri.R;

/**
 * A turning arc shown while something loads.
 */
public final class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator rotation;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Converts 4 dp to pixels for this display, e.g. 8 px at a density of 2.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public final void startLoading() {
        setVisibility(VISIBLE);
        if (rotation == null) {
            // Animates the view's own rotation property; 0 to 360 over 1000 ms, repeated with a
            // linear interpolator, gives one steady turn per second.
            rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotation.setDuration(1000);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }
        rotation.start();
    }

    public final void stopLoading() {
        // Does nothing if startLoading was never called, and leaves the visibility as it is.
        if (rotation != null) rotation.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the oval's edge, half inside and half outside, so insetting by the
        // stroke width keeps it within the view.
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 270, false, paint);
    }
}
