// Stand-in for Google Play Billing 3.x BillingClient: connects at once, knows every product it is asked for,
// and answers every purchase flow unpaid unless a test has set a purchase of that product.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> history = new ArrayList<>();

    /** A test's own call: the player has bought this. */
    public static synchronized void setPurchase(Purchase purchase) {
        owned.add(purchase);
        history.add(purchase);
    }

    /** A test's own call: Play lists none of the purchases as owned any more (its history keeps them). */
    public static synchronized void clearPurchases() {
        owned.clear();
    }

    /** A test's own call: Play has never sold anything. */
    public static synchronized void reset() {
        owned.clear();
        history.clear();
    }

    /** Whether Play made this purchase (what a server's check asks). */
    public static synchronized boolean isGenuine(String originalJson, String signature) {
        for (Purchase p : history) {
            if (p.getOriginalJson().equals(originalJson) && p.getSignature().equals(signature)) {
                return true;
            }
        }
        return false;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Always connects here, where real Play can report an error code.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Every feature is OK here, where real Play answers per feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * No purchase screen here: an owned product comes back paid, and anything else comes back as
     * USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase bought = find(owned, params.skuDetails.getSku());
        main.post(() -> {
            if (bought != null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(bought));
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return result(BillingResponseCode.OK);
    }

    /**
     * Succeeds here even for a token that nothing owns, which real Play answers with an error.
     */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        synchronized (BillingClient.class) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        main.post(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    /**
     * Ignores the type and returns every owned purchase.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(owned));
        }
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : history) {
                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
            }
        }
        main.post(() -> historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    private static synchronized Purchase find(List<Purchase> purchases, String sku) {
        for (Purchase p : purchases) {
            if (p.getSku().equals(sku)) {
                return p;
            }
        }
        return null;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here; the real builder's build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
