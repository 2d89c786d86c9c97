package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.LoginActivity;

/**
 * Typed to LoginActivity; the nested Builder uses the same type argument.
 */
public interface LoginActivitySubcomponent extends g.a.b<LoginActivity> {

    interface Builder extends g.a.b.a<LoginActivity>{}

}
