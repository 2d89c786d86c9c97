/*
 * A text view that draws its text in a bundled font. It always starts with the Futura_LT_Book face
 * from the assets, then switches to fonts/<name>.ttf when its XML attributes give a font name.
 */
package com.alrilia.railojatri.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrilia.railojatri.StyleableIds;

public final class AppTextView extends AppCompatTextView {

    public AppTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Futura_LT_Book.ttf");
        setTypeface(tf);

        // Null attrs skip the attribute lookup, and the default face remains.
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.AppTextView);
            // Index 0 of the AppTextView styleable array is read as a plain string and copied
            // before the array is recycled.
            String fontName = styledAttributes.getString(0);
            styledAttributes.recycle();

            if (fontName != null) {
                try {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
                    setTypeface(tf);
                } catch (RuntimeException e) {
                    Log.e("AppTextView", "Runtime Exception : " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
