package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.SignUpActivity;

/**
 * Typed to SignUpActivity; the nested Factory uses the same type argument.
 */
public interface SignUpActivitySubcomponent extends dagger.android.AndroidInjector<SignUpActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<SignUpActivity> {}
}
