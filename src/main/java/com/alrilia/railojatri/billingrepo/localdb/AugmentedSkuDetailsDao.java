/*
 * Declares the data-access operations on stored product details and supplies, in a nested class,
 * default logic for two compound operations built from the simpler ones. Each default takes the
 * DAO instance as its first argument and calls back into its getBySku, insert or
 * updateCanPurchase, so what it does depends on that implementation.
 */
package com.alrilia.railojatri.billingrepo.localdb;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * SkuDaoDefaults holds the logic behind insertSkuDetails and upsertCanPurchase;
 * AugmentedSkuDetailsDaoImpl calls it between database.beginTransaction() and endTransaction().
 */
public interface AugmentedSkuDetailsDao {
    void insert(AugmentedSkuDetails augmentedSkuDetails);

    /**
     * Returns the row for sku, or null when no row has it.
     */
    AugmentedSkuDetails getBySku(String sku);

    SkuDetails insertSkuDetails(SkuDetails skuDetails);

    void upsertCanPurchase(String sku, boolean canPurchase);

    void updateCanPurchase(String sku, boolean canPurchase);

    LiveData<List<AugmentedSkuDetails>> getInAppSkuDetails();

    final class SkuDaoDefaults {
        public static SkuDetails insertSkuDetails_Defaults(AugmentedSkuDetailsDao dao, SkuDetails skuDetails) {
            Intrinsics.checkNotNullParameter(dao, "this");
            Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
            String skuKey = skuDetails.getSku();
            Intrinsics.checkNotNullExpressionValue(skuKey, "sku");
            AugmentedSkuDetails existing = dao.getBySku(skuKey);
            // A sku with no stored row starts purchasable; a stored row keeps its own flag, so
            // reinserting fresh store data never resets canPurchase.
            boolean canPurchase = existing == null ? true : existing.getCanPurchase();
            String text = skuDetails.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString()");
            // Skips the fixed 12-character prefix of toString(); the rest is kept as the original JSON
            String originalJson = text.substring(12);
            Intrinsics.checkNotNullExpressionValue(originalJson, "this as java.lang.String).substring(startIndex)");
            String sku = skuDetails.getSku();
            Intrinsics.checkNotNullExpressionValue(sku, "sku");
            String type = skuDetails.getType();
            Intrinsics.checkNotNullExpressionValue(type, "type");
            String price = skuDetails.getPrice();
            Intrinsics.checkNotNullExpressionValue(price, "price");
            String title = skuDetails.getTitle();
            Intrinsics.checkNotNullExpressionValue(title, "title");
            String description = skuDetails.getDescription();
            Intrinsics.checkNotNullExpressionValue(description, "description");
            dao.insert(new AugmentedSkuDetails(canPurchase, sku, type, price, title, description, originalJson));
            // Returns the argument unchanged.
            return skuDetails;
        }

        public static void upsertCanPurchase_Defaults(AugmentedSkuDetailsDao dao, String sku, boolean canPurchase) {
            Intrinsics.checkNotNullParameter(dao, "this");
            Intrinsics.checkNotNullParameter(sku, "sku");
            if (dao.getBySku(sku) != null) {
                dao.updateCanPurchase(sku, canPurchase);
            } else {
                // With no row for sku, a row is inserted with empty strings for the other five
                // fields, so the flag is stored for a sku that has no product data; a later
                // insertSkuDetails for that sku reads and keeps it.
                dao.insert(new AugmentedSkuDetails(canPurchase, sku, "", "", "", "", ""));
            }
        }
    }
}
