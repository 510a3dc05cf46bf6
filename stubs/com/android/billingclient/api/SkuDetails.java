// Stand-in for Google Play Billing 3.x SkuDetails: every product Play knows costs 0.99 USD here.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        // Returns the product id; Play Billing returns the title from the product's listing.
        return sku;
    }

    public String getDescription() {
        return sku;
    }

    public String getPrice() {
        return "$0.99";
    }

    public String getOriginalPrice() {
        return getPrice();
    }

    public long getPriceAmountMicros() {
        return 990000L;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }

    @Override
    public String toString() {
        return "SkuDetails " + sku;
    }
}
