/*
 * Static-style helpers that read and write single values in one private SharedPreferences file,
 * which is looked up again from the given Context on every call. Reads fall back to the caller's
 * default when a key is absent. Each write opens its own editor and saves with apply.
 */
package com.alrilia.railojatri.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocationTrackerPrefs  {
    public static final Companion companion = new Companion();

    public static final class Companion  {
        private Companion () {}

        public final boolean getBoolean(final Context context, final String key, final boolean defaultValue) {
            return getPreferences(context).getBoolean(key, defaultValue);
        }

        public final int getInt(final Context context, final String key, final int defaultValue) {
            // Reading a key that was stored with a different type throws ClassCastException from
            // SharedPreferences.
            return getPreferences(context).getInt(key, defaultValue);
        }

        public final String getString(final Context context, final String key, final String defValue) {
            String value = getPreferences(context).getString(key, defValue);
            return value != null ? value : defValue;
        }

        public final void putBoolean(final Context context, final String key, final boolean value) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read straight after sees the new value.
            createEditor(context).putBoolean(key, value).apply();
        }

        public final void putInt(final Context context, final String key, final int value) {
            createEditor(context).putInt(key, value).apply();
        }

        public final void putString(final Context context, final String key, final String value) {
            createEditor(context).putString(key, value).apply();
        }

        private final SharedPreferences getPreferences(Context context) {
            // Every accessor shares this one file.
            return context.getSharedPreferences("LOCATION_TRACKER_PREFERENCE", Context.MODE_PRIVATE);
        }

        private final SharedPreferences.Editor createEditor(Context context) {
            return getPreferences(context).edit();
        }
    }
}
