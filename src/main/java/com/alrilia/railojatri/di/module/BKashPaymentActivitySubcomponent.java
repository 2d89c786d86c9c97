package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.BKashPaymentActivity;

/**
 * Typed to BKashPaymentActivity; the nested Builder uses the same type argument.
 */
public interface BKashPaymentActivitySubcomponent extends g.a.b<BKashPaymentActivity> {

    interface Builder extends g.a.b.a<BKashPaymentActivity> {}
}
