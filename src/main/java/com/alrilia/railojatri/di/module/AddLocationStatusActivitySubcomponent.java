package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.AddLocationStatusActivity;

/**
 * Typed to AddLocationStatusActivity; the nested Builder uses the same type argument.
 */
public interface AddLocationStatusActivitySubcomponent extends g.a.b<AddLocationStatusActivity> {

    interface Builder extends g.a.b.a<AddLocationStatusActivity> {}
}
