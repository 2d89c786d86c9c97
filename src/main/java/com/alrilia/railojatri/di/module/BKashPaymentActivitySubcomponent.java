package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.BKashPaymentActivity;

/**
 * Typed to BKashPaymentActivity; the nested Factory uses the same type argument.
 */
public interface BKashPaymentActivitySubcomponent extends dagger.android.AndroidInjector<BKashPaymentActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<BKashPaymentActivity> {}
}
