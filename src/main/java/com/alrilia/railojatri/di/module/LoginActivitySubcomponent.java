package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.LoginActivity;

/**
 * Typed to LoginActivity; the nested Factory uses the same type argument.
 */
public interface LoginActivitySubcomponent extends dagger.android.AndroidInjector<LoginActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<LoginActivity>{}

}
