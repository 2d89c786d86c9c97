/*
 * Gives RequestCountUploadWorker its dependencies from the application's dagger-android injector.
 */
package com.alrilia.railojatri.work;

import android.content.Context;

import dagger.android.HasAndroidInjector;

/**
 * Workers are created by WorkManager, not by the graph: this hands one to the application's
 * injector, which sets its fields through WorkerInjector.
 */
public final class WorkerEntryPoint {
    private WorkerEntryPoint() {
    }

    /**
     * The cast requires the Application to implement HasAndroidInjector; otherwise it throws
     * ClassCastException.
     */
    public static void inject(RequestCountUploadWorker worker, Context appContext) {
        ((HasAndroidInjector) appContext.getApplicationContext()).androidInjector().inject(worker);
    }
}
