/*
 * Turns an AppCompatButton into a three-state control (idle, in progress, completed) that the
 * caller drives. A click reaches the listener only when idle; the caller then calls startProgress,
 * and later stopProgress or completeProgress. Each state change sets the enabled flag, the text
 * and a target background colour together, and paint fades the one GradientDrawable towards that
 * colour. onDraw adds a fixed three-quarter ring over the blank label only while in progress, and
 * buttonText keeps the idle label so it can come back after being replaced.
 */
package com.alrilia.progressbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/**
 * A button that shows progress: while its work runs it is disabled, takes the completed colour
 * and draws a progress ring in place of its label; it then goes back to normal or shows that the
 * work completed.
 */
public class ProgressButton extends AppCompatButton {

    public interface ProgressButtonClickListener {
        void onProgressButtonClick(ProgressButton progressButton);
    }

    private static final int IDLE = 0;
    private static final int IN_PROGRESS = 1;
    private static final int COMPLETED = 2;

    private final GradientDrawable background = new GradientDrawable();
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = IDLE;
    /**
     * Holds the idle label; startProgress and completeProgress overwrite the shown text, so
     * stopProgress restores it from here.
     */
    private CharSequence buttonText = "";
    private int normalColorRes = android.R.color.darker_gray;
    private int completedColorRes = android.R.color.holo_green_dark;
    /**
     * The colour last passed to paint, used as the start of the next fade.
     */
    private int currentColor;
    private long animationDuration = 300;
    private boolean animationEnabled = true;
    private ProgressButtonClickListener listener;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captures text set from XML attributes before any state change blanks it.
        buttonText = getText();
        progressPaint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels, so on a display density of 2 the stroke is 6 px wide.
        progressPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        progressPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        currentColor = ContextCompat.getColor(context, normalColorRes);
        background.setColor(currentColor);
        setBackground(background);
        setOnClickListener(view -> {
            // The state check drops any click that still arrives outside IDLE, so the listener is
            // never called for a button that is in progress or completed.
            if (state == IDLE && listener != null) listener.onProgressButtonClick(this);
        });
    }

    public final void setProgressButtonClickListener(ProgressButtonClickListener listener) {
        this.listener = listener;
    }

    public final void startProgress() {
        state = IN_PROGRESS;
        setEnabled(false);
        setText("");
        paint(completedColorRes);
    }

    public final void stopProgress() {
        state = IDLE;
        setEnabled(true);
        setText(buttonText);
        paint(normalColorRes);
    }

    public final void completeProgress() {
        state = COMPLETED;
        setEnabled(false);
        setText("\u2713");
        paint(completedColorRes);
    }

    public final void setButtonText(CharSequence text) {
        buttonText = text;
        // While in progress or completed, the new label is only stored and appears at the next
        // stopProgress.
        if (state == IDLE) setText(text);
    }

    /** In pixels. */
    public final void setButtonTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public final void setTextAllCaps(boolean allCaps) {
        setAllCaps(allCaps);
    }

    public final void setButtonTextColor(int color) {
        setTextColor(color);
    }

    public final void setButtonHeight(int height) {
        setMinHeight(height);
    }

    /**
     * Takes a colour resource ID, which paint resolves, unlike setButtonTextColor, which takes a
     * colour value.
     */
    public final void setButtonBackgroundColorNormal(int colorRes) {
        normalColorRes = colorRes;
        if (state == IDLE) paint(colorRes);
    }

    public final void setButtonBackgroundColorCompleted(int colorRes) {
        completedColorRes = colorRes;
        // IN_PROGRESS and COMPLETED both show the completed colour, so either state repaints at
        // once.
        if (state != IDLE) paint(colorRes);
    }

    public final void setProgressColor(int colorRes) {
        progressPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public final void setCornerRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public final void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public final void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /** Moves the background to the colour, animated when animations are on. */
    private void paint(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        // Equal colours, a zero duration or animations turned off skip the animator and set the
        // colour directly.
        if (animationEnabled && animationDuration > 0 && color != currentColor) {
            ValueAnimator animator = ValueAnimator.ofArgb(currentColor, color);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(a -> background.setColor((int) a.getAnimatedValue()));
            animator.start();
        } else {
            background.setColor(color);
        }
        // Updated before the fade ends, so the next call fades from this target colour rather than
        // from the shade on screen.
        currentColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == IN_PROGRESS) {
            // A quarter of the shorter side: a 300 x 120 px button gets radius 30, centred at
            // (150, 60).
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Starts at the top (-90 degrees) and sweeps 270 degrees clockwise, leaving a quarter
            // gap; the arc is not animated and is drawn again at each redraw.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 270, false, progressPaint);
        }
    }
}
