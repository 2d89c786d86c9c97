package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.SignUpActivity;

/**
 * Typed to SignUpActivity; the nested Builder uses the same type argument.
 */
public interface SignUpActivitySubcomponent extends g.a.b<SignUpActivity> {

    interface Builder extends g.a.b.a<SignUpActivity> {}
}
