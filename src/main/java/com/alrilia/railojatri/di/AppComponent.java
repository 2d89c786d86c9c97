package com.alrilia.railojatri.di;

import android.app.Application;

import com.alrilia.railojatri.AppController;

public interface AppComponent {

    void inject(AppController app);

    /**
     * Takes the Application that DatabaseModule and BillingRepositoryFactory consume.
     */
    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
