package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.AddLocationStatusActivity;

/**
 * Typed to AddLocationStatusActivity; the nested Factory uses the same type argument.
 */
public interface AddLocationStatusActivitySubcomponent extends dagger.android.AndroidInjector<AddLocationStatusActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<AddLocationStatusActivity> {}
}
