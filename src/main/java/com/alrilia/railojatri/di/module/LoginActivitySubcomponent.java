package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.LoginActivity;

/**
 * Typed to LoginActivity; the nested Builder uses the same type argument.
 */
public interface LoginActivitySubcomponent extends dagger.android.AndroidInjector<LoginActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<LoginActivity>{}

}
