package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.NotificationActivity;

/**
 * Typed to NotificationActivity; the nested Builder uses the same type argument.
 */
public interface NotificationActivitySubcomponent extends g.a.b<NotificationActivity> {

    interface Builder extends g.a.b.a<NotificationActivity> {}
}
