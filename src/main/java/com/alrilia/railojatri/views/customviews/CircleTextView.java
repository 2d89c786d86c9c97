/*
 * A circular badge. It is a RelativeLayout whose background is a circle drawable, tinted with a
 * colour from the attributes, with an AppTextView centred inside it that carries the text. The
 * constructor builds the child from the same attributes, sets and tints the background, then adds
 * the child. setText, getTextSize and setTextSize forward to that child, and setBackgroundColorInt
 * re-tints the background later.
 */
package com.alrilia.railojatri.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.StyleableIds;

import org.jetbrains.annotations.NotNull;

/**
 * Simple circle text view class based on shape drawable and app text view.
 *
 */
public final class CircleTextView extends RelativeLayout {

    private final AppTextView textView;

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The child gets the same attrs and defStyle, so an AppTextView font attribute in the same
        // XML also applies to the text.
        textView = new AppTextView(context, attrs, defStyle);
        // The background must be set before tinting, because the tint changes whatever drawable
        // getBackground() returns; mutate() keeps each circle's colour its own.
        setBackgroundResource(R.drawable.bg_list_item_train_no);

        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.CircleTextView);

            try {
                CharSequence text = styledAttributes.getText(1);

                // Without a colour in the XML, the list_item_train_no_background colour is used.
                @ColorInt int bgColor = styledAttributes.getColor(0,
                        ContextCompat.getColor(context, R.color.list_item_train_no_background));

                if (text != null) setText(text);

                tintBackground(getBackground().mutate(), bgColor);
            } finally {
                styledAttributes.recycle();
            }
        }

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the text inside the circle.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(params);

        addView(textView);
    }

    /**
     * Only the three drawable kinds handled here are recoloured. Any other background type is left
     * unchanged.
     */
    private void tintBackground(@NotNull Drawable background, @ColorInt int colorInt) {
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(colorInt);
        } else if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(colorInt);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(colorInt);
        }
    }

    /**
     * getBackground() has to be non-null here, which holds while the background set in the
     * constructor is kept.
     */
    public final void setBackgroundColorInt(@ColorInt int colorInt) {
        tintBackground(getBackground().mutate(), colorInt);
    }

    public final void setText(@NotNull CharSequence text) {
        textView.setText(text);
    }

    public final float getTextSize() {
        return textView.getTextSize();
    }

    /**
     * TextView.setTextSize(float) takes sp, so the pixel value is divided by scaledDensity. For
     * example, 42 px at scaledDensity 3 becomes 14 sp, which renders as 42 px again, matching what
     * getTextSize returns.
     */
    public final void setTextSize(float pixel) {
        textView.setTextSize(pixel / getResources().getDisplayMetrics().scaledDensity);
    }

}
