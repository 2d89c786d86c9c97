/*
 * Immutable value holding one product's purchase flag and store details, matching a row of the
 * AugmentedSkuDetails table. Equality, hashing and toString all cover the same seven fields in
 * constructor order, so two instances with identical field values are interchangeable as keys.
 */
package com.alrilia.railojatri.billingrepo.localdb;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AugmentedSkuDetails {
    private final boolean canPurchase;
    private final String sku;
    private final String type;
    private final String price;
    private final String title;
    private final String description;
    private final String originalJson;

    /**
     * Each string argument is checked before any field is set; a null throws, so every built
     * instance holds six non-null strings.
     */
    public AugmentedSkuDetails(boolean canPurchase, String sku, String type, String price, String title, String description, String originalJson) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(originalJson, "originalJson");
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
    }

    public final boolean getCanPurchase() {
        return this.canPurchase;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getOriginalJson() {
        return this.originalJson;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSku() {
        return this.sku;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AugmentedSkuDetails)) {
            return false;
        }
        AugmentedSkuDetails augmentedSkuDetails = (AugmentedSkuDetails) other;
        // Returns false on the first field that differs; strings compare by content through
        // Objects.equals and the flag by value.
        if (this.canPurchase != augmentedSkuDetails.canPurchase || !Objects.equals(this.sku, augmentedSkuDetails.sku) || !Objects.equals(this.type, augmentedSkuDetails.type) || !Objects.equals(this.price, augmentedSkuDetails.price) || !Objects.equals(this.title, augmentedSkuDetails.title) || !Objects.equals(this.description, augmentedSkuDetails.description) || !Objects.equals(this.originalJson, augmentedSkuDetails.originalJson)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Seeds 1 for a purchasable item and 0 otherwise, then folds in each string hash as result
        // times 31 plus hash, in field order; with canPurchase false and a sku hash of 5 the first
        // step gives 0*31+5 = 5. The strings' hashCode is called directly, which relies on the
        // constructor's non-null checks.
        int result = this.canPurchase ? 1 : 0;
        return (((((((((((result * 31) + this.sku.hashCode()) * 31) + this.type.hashCode()) * 31) + this.price.hashCode()) * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "AugmentedSkuDetails(canPurchase=" + this.canPurchase + ", sku=" + this.sku + ", type=" + this.type + ", price=" + this.price + ", title=" + this.title + ", description=" + this.description + ", originalJson=" + this.originalJson + ')';
    }
}
