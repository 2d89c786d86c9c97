/*
 * Serves as a Kotlin no-argument callback for the update dialog's other button: invoking it hands
 * the fetched configuration's DB version to the splash activity's version check, so startup
 * continues as if no update had been offered.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.config.AppConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class RetryDbVersionAction implements Function0<Unit> {
    final SplashActivity splashActivity;
    final AppConfiguration appConfig;

    RetryDbVersionAction(SplashActivity splashActivity, AppConfiguration appConfig) {
        this.splashActivity = splashActivity;
        this.appConfig = appConfig;
    }

    @Override
    public Unit invoke() {
        checkDbVersion();
        return Unit.INSTANCE;
    }

    public final void checkDbVersion() {
        SplashActivity.onDbVersionReceived(splashActivity, appConfig.getDbVersion());
    }
}
