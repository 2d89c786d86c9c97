/*
 * Ties the billing repository's data-source connections to this ViewModel's lifetime. The
 * constructor opens them, onCleared closes them, and in between it exposes SKU details as LiveData
 * and forwards purchase launches to the repository.
 */
package com.alrilia.railojatri.viewmodel;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrilia.railojatri.billing.BillingRepository;
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetails;
import com.alrilia.railojatri.callbacks.CompletionListener;
import com.alrilia.railojatri.utils.AppUtils;

import java.util.List;

public final class BillingViewModel extends ViewModel {

    private final BillingRepository repository;
    private final String tag = "BillingViewModel";

    public final LiveData<List<AugmentedSkuDetails>> getPurchases() {
        return this.purchases;
    }

    private final LiveData<List<AugmentedSkuDetails>> purchases;

    public final void launchBillingFlow(Activity activity, AugmentedSkuDetails augmentedSkuDetails, CompletionListener completionListener) {
        this.repository.launchAugmentedBillingFlow(activity, augmentedSkuDetails, completionListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        AppUtils.INSTANCE.logMessage(tag, "onCleared", Log.DEBUG);
        // This pairs with the start call in the constructor. onCleared runs when the owner is
        // finally destroyed, not on configuration changes, so connections survive screen rotation.
        this.repository.endDataSourceConnections();
    }

    public BillingViewModel(BillingRepository billingRepository) {
        super();
        this.repository = billingRepository;
        // Connections are started before the LiveData is read, so the repository is already
        // connecting when the first observer attaches.
        this.repository.startDataSourceConnections();
        this.purchases = billingRepository.getSkuDetailsLiveData();
    }
}
