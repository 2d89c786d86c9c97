package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.NotificationActivity;

/**
 * Typed to NotificationActivity; the nested Builder uses the same type argument.
 */
public interface NotificationActivitySubcomponent extends dagger.android.AndroidInjector<NotificationActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<NotificationActivity> {}
}
