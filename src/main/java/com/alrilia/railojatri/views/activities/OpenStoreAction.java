/*
 * Adapts an update-dialog button to a Kotlin no-argument function: invoking it opens the app store
 * listing for the splash activity's own package name and returns Unit.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class OpenStoreAction implements Function0<Unit> {
    final SplashActivity splashActivity;

    OpenStoreAction(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public Unit invoke() {
        openStore();
        return Unit.INSTANCE;
    }

    public final void openStore() {
        AppUtils.INSTANCE.openPlayStore(splashActivity, splashActivity.getPackageName());
    }
}
