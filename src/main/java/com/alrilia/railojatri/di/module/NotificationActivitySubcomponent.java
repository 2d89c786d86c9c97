package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.NotificationActivity;

/**
 * Typed to NotificationActivity; the nested Factory uses the same type argument.
 */
public interface NotificationActivitySubcomponent extends dagger.android.AndroidInjector<NotificationActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<NotificationActivity> {}
}
