/*
 * Checks that the pinned StyleableIds arrays point at the expected attributes and that the
 * manifest's theme resolves colorPrimary. The plain Application named in @Config replaces the
 * app's own Application class, so only the resources are exercised.
 */
package com.alrilia.railojatri;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void pinnedAttrIdsAndTheThemeLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.alrilia.railojatri:attr/fontName",
                app.getResources().getResourceName(StyleableIds.AppTextView[0]));
        assertEquals("com.alrilia.railojatri:attr/menuText",
                app.getResources().getResourceName(StyleableIds.MenuOptionView[1]));

        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
        app.setTheme(app.getApplicationInfo().theme);
        TypedArray colors = app.obtainStyledAttributes(new int[] {R.attr.colorPrimary});
        // The default of 0 applies only if the theme lacks the attribute.
        assertEquals(app.getColor(R.color.colorPrimary), colors.getColor(0, 0));
        // The TypedArray goes back to the pool and must not be read afterwards.
        colors.recycle();
    }
}
