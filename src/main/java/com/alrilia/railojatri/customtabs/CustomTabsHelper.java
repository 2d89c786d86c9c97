/*
 * Asks PackageManager for every activity that can VIEW the URL and keeps those that also resolve
 * the Custom Tabs connection service. The user's default handler is preferred among those that
 * qualify.
 */
package com.alrilia.railojatri.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds a browser that can show Custom Tabs.
 */
public final class CustomTabsHelper {

    private CustomTabsHelper() {
    }

    /**
     * The default browser for the URL if it supports Custom Tabs, else the first one that does, or
     * null when none does.
     */
    public static String getCustomTabsPackage(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo defaultBrowser = pm.resolveActivity(viewIntent, 0);
        String found = null;
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            service.setPackage(info.activityInfo.packageName);
            // An app without the service is skipped even when it is the default.
            if (pm.resolveService(service, 0) == null) continue;
            if (defaultBrowser != null && defaultBrowser.activityInfo != null
                    && info.activityInfo.packageName.equals(defaultBrowser.activityInfo.packageName)) {
                // Example: with browsers A (no service), B and C in that order and C the default,
                // C is returned; if A were the default, B would be returned as the first with the
                // service.
                return info.activityInfo.packageName;
            }
            if (found == null) found = info.activityInfo.packageName;
        }
        return found;
    }
}
