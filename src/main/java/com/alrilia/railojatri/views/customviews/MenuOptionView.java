/*
 * A menu row built from the menu_list_item layout. The constructor inflates the layout as a single
 * child, looks up its text and icon views, forces black text, and applies text and icon from the
 * XML attributes. Click handling sits on the inflated row, not on this container, so listeners set
 * through setOnMenuClickListener fire when the row is tapped.
 */
package com.alrilia.railojatri.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.StyleableIds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuOptionView extends ConstraintLayout {

    private final View rootView;
    private final AppTextView textView;
    private final ImageView iconView;

    public MenuOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false returns the row itself rather than this layout, so it
        // can be kept as rootView and added explicitly.
        rootView = inflater.inflate(R.layout.menu_list_item, this, false);

        this.addView(rootView);

        // These lookups search the row just added, so they must come after addView.
        textView = findViewById(R.id.tvMenu);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        iconView = findViewById(R.id.ivMenu);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.MenuOptionView);

            try {
                CharSequence text = array.getText(1);

                // With no icon attribute, the id falls back to 0.
                int res_id = array.getResourceId(0, 0);

                setText(text);
                setImageResource(res_id);
            } finally {
                array.recycle();
            }
        }

        setFocusable(true);
        setClickable(true);
    }

    public final void setText(@Nullable CharSequence text) {
        if (text != null)
            textView.setText(text);
    }

    public final void setImageResource(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public final void setOnMenuClickListener(@Nullable final Function0<Unit> listener) {
        rootView.setOnClickListener(view -> {
            // A null listener still installs a click handler, which then does nothing.
            if (listener != null) listener.invoke();
        });
    }

    @NotNull
    public final View getView() {
        return this.rootView;
    }

}
