package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.BKashPaymentActivity;

/**
 * Typed to BKashPaymentActivity; the nested Builder uses the same type argument.
 */
public interface BKashPaymentActivitySubcomponent extends dagger.android.AndroidInjector<BKashPaymentActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<BKashPaymentActivity> {}
}
