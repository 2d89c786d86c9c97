/*
 * Boots the app in Robolectric and prints what the first screen shows, driven by system
 * properties. It forces the manifest's content providers to start, then builds the intent for the
 * launcher activity or a named one and adds string extras. It runs the activity through setup and
 * lets the main looper run. Finally it walks the visible views of the window and of any showing
 * dialog, and reports the next activity the screen started.
 */
package com.alrilia.railojatri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part of starting the app (not a test; run with -Dtest=AppLauncher): the manifest's
 * Application and providers, then the launcher activity, or the one named by -Dlaunch.activity with the string
 * extras of -Dlaunch.extras=key=value,...; the main looper runs for -Dlaunch.millis, then what the
 * screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device installs the manifest's providers at start; Robolectric only when first used.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring each authority makes Robolectric create the provider; the client is closed
            // at once because only that creation matters.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("launch.activity", "");
        if (!name.isEmpty()) {
            // A leading dot is short for the app's views.activities package, so
            // ".TrackTrainActivity" becomes the package name plus
            // ".views.activities.TrackTrainActivity"; any other name is used as a full class name.
            intent = new Intent().setComponent(new ComponentName(app, name.startsWith(".")
                    ? app.getPackageName() + ".views.activities" + name : name));
        }
        // An unset property splits into one empty string, which has no "=" and adds nothing.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            // Splits at the first "=", so "a=b=c" gives key "a" the value "b=c"; pairs without "="
            // are skipped, and every value is a String.
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs 3000 ms of main-looper time unless launch.millis says otherwise.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("launch.millis", 3000)));

        System.out.println("== activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView(), "   ");
        }
        // Robolectric records the intents the app starts; this reads the next one, or null if
        // there is none.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) System.out.println("== started: " + next + " " + next.getExtras());
    }

    private static void printTexts(View view, String indent) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The same indent is passed down, so the output is a flat list in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
