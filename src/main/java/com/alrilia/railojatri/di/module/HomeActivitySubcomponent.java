package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.HomeActivity;

/**
 * Typed to HomeActivity; the nested Builder uses the same type argument.
 */
public interface HomeActivitySubcomponent extends g.a.b<HomeActivity> {

    interface Builder extends g.a.b.a<HomeActivity> {}
}
