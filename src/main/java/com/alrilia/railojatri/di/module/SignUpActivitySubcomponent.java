package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.SignUpActivity;

/**
 * Typed to SignUpActivity; the nested Builder uses the same type argument.
 */
public interface SignUpActivitySubcomponent extends dagger.android.AndroidInjector<SignUpActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SignUpActivity> {}
}
