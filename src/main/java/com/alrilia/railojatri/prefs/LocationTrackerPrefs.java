package com.alrilia.railojatri.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocationTrackerPrefs  {
    public static final Companion companion = new Companion();

    public static final class Companion  {
        private Companion () {}

        public final boolean getBoolean2(final Context context, final String key, final boolean defaultValue) {
            return getPreferences2(context).getBoolean(key, defaultValue);
        }

        public final int getInt2(final Context context, final String key, final int defaultValue) {
            return getPreferences2(context).getInt(key, defaultValue);
        }

        public final String getString2(final Context context, final String key, final String defValue) {
            String value = getPreferences2(context).getString(key, defValue);
            // Falls back to defValue when no non-null value is stored; the result is null only if
            // defValue is.
            return value != null ? value : defValue;
        }

        public final void putBoolean2(final Context context, final String key, final boolean value) {
            // apply() updates memory at once and writes to disk in the background, so no success
            // result is returned.
            createEditor(context).putBoolean(key, value).apply();
        }

        public final void putInt2(final Context context, final String key, final int value) {
            createEditor(context).putInt(key, value).apply();
        }

        public final void putString2(final Context context, final String key, final String value) {
            createEditor(context).putString(key, value).apply();
        }

        private final SharedPreferences getPreferences2(Context context) {
            // Mode 0 is MODE_PRIVATE; every accessor shares this one file.
            SharedPreferences preferences = context.getSharedPreferences("LOCATION_TRACKER_PREFERENCE", 0);
            return preferences;
        }

        private final SharedPreferences.Editor createEditor(Context context) {
            SharedPreferences.Editor editor = getPreferences2(context).edit();
            return editor;
        }
    }
}
