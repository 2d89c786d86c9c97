package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Update action of the update dialog: opens the store listing for this app's own package name.
 */
final class OpenStoreAction extends Lambda implements Function0 {
    final SplashActivity splashActivity;

    OpenStoreAction(SplashActivity splashActivity) {
        super(0);
        this.splashActivity = splashActivity;
    }

    @Override
    public Object invoke() {
        openStore();
        return Unit.INSTANCE;
    }

    public final void openStore() {
        AppUtils appUtils = AppUtils.INSTANCE;
        SplashActivity splashActivity = this.splashActivity;
        String packageName = splashActivity.getPackageName();
        appUtils.openPlayStore(splashActivity, packageName);
    }
}
