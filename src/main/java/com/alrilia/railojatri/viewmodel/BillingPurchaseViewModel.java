/*
 * Exposes the billing repository's SKU details as LiveData and forwards purchase launches to it.
 * Unlike BillingViewModel, it never starts or ends the repository's data-source connections.
 */
package com.alrilia.railojatri.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetails;
import com.alrilia.railojatri.callbacks.CompletionListener;

import java.util.List;

public final class BillingPurchaseViewModel extends ViewModel {
    private final BillingRepository repository;

    public BillingPurchaseViewModel(BillingRepository billingRepository) {
        super();
        this.repository = billingRepository;
        // The LiveData is read once at construction, so every getPurchases call returns this same
        // instance.
        this.purchases = this.repository.getSkuDetailsLiveData();
    }

    public final LiveData<List<AugmentedSkuDetails>> getPurchases() {
        return this.purchases;
    }

    /**
     * Passes all three arguments unchanged to the repository and returns nothing itself.
     */
    public final void launchBillingFlow(Activity activity, AugmentedSkuDetails augmentedSkuDetails, CompletionListener completionListener) {
        this.repository.launchAugmentedBillingFlow(activity, augmentedSkuDetails, completionListener);
    }

    private final LiveData<List<AugmentedSkuDetails>> purchases;
}
