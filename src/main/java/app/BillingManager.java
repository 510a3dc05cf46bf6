/*
 * Wraps a Play Billing client for a single activity, and the constructor starts connecting at
 * once. Product details fetched by querySkuDetails are cached in skuDetailsMap by SKU. The price
 * and title getters and launchPurchase read only that cache, so details must be queried before a
 * purchase can be launched. Purchases from the purchase flow, queryPurchases and
 * queryPurchaseHistory all pass through onPurchasesUpdated into handlePurchase. There each
 * purchased item is acknowledged or consumed, recorded in acknowledgedPurchases, and reported to
 * the PurchaseCallback and analytics. Queries wait in runWhenConnected, which opens a new
 * connection whenever the connected flag is false.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import android.util.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import decoder.StringDecoder;
import tracking.PurchaseEvent;

/**
 * The constructor registers this object as the client's PurchasesUpdatedListener, so the billing
 * library calls onPurchasesUpdated after every purchase flow it runs.
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Starting value of billingResponseCode before any setup result arrives; isReady is false
     * while it holds.
     */
    public static final int NOT_CONNECTED = -1;

    /**
     * Log tag for most messages in this class, decoded once when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String CONST_VALUE = StringDecoder.decode(new byte[]{}, "");

    /**
     * Product details keyed by SKU, filled only by querySkuDetails responses. Every reader locks
     * on this map. A later response for the same SKU replaces the earlier entry.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Purchases whose acknowledge or consume callback in handlePurchase succeeded.
     * handlePurchasesResult clears it before each successful query replay, so it holds the latest
     * query's purchases plus any flow purchases handled since.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    /**
     * Holds the code from the latest setup attempt, success or not. A disconnect does not reset
     * it, so isReady can still be true after onBillingServiceDisconnected.
     */
    private int billingResponseCode = NOT_CONNECTED;
    /**
     * SKUs passed to querySkuDetails, split into two sets by product type; isInAppPurchase and
     * isInAppSku fall back to subscriptionSkus when no details are cached.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    /**
     * Created on the first consume call. Tokens are never removed, so a repeated consume of the
     * same token is dropped even after the first attempt has finished or failed.
     */
    private Set<String> consumingTokens;
    /**
     * Set true by a successful setup and false by onBillingServiceDisconnected; runWhenConnected
     * decides on this flag alone.
     */
    private boolean connected;
    /**
     * destroy nulls this field, but only when the client reported ready.
     */
    private BillingClient billingClient;

    private final Activity activity;
    private final PurchaseCallback callback;

    /**
     * The activity is the context for the client and also the host for every billing flow this
     * object launches.
     */
    public BillingManager(final Activity activity, final PurchaseCallback callback) {
        AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        this.activity = activity;
        this.callback = callback;

        // The library requires enablePendingPurchases to build a client; setListener(this) routes
        // all purchase updates to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this.activity)
                .enablePendingPurchases().setListener(this)
                .build();

        AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // onConnected fires only when setup returns OK, on the setup callback; if setup fails the
        // callback is never told.
        startConnection(new Runnable() {

            @Override
            public void run() {
                callback.onConnected();
                AppLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }


    /**
     * Returns the latest setup code, or NOT_CONNECTED before any setup has finished.
     */
    public int getBillingResponseCode() {
        return billingResponseCode;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();
        callback.onPurchaseResult(responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, ""),Toast.LENGTH_SHORT).show();
        } else {
            // Handle any other error codes.
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "")+responseCode+billingResult.getDebugMessage());
        }
    }


    /**
     * Launches the billing flow for a cached SKU, with no account or profile id. It returns true
     * only when the flow launched with OK, not when the item was bought.
     */
    public boolean canPurchase(String skuId) {
        return launchPurchase(skuId, "", "");
    }
    /**
     * Returns false without launching when the SKU has no cached details. The map lock stays held
     * while the flow launches.
     */
    public boolean launchPurchase(String skuId, String accountId, String profileId) {
        boolean result = false;
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return result = startPurchase(skuDetailsMap.get(skuId), accountId, profileId);
            }
        }
        return result;
    }
    public boolean startPurchase( SkuDetails skuDetails) {
        return startPurchase( skuDetails, "", "");
    }
    /**
     * Returns false unless the latest setup reported OK. Account and profile ids are attached only
     * when both are non-empty; if either one is empty, neither is sent. The return value covers
     * the launch only, and the outcome arrives later in onPurchasesUpdated.
     */
    public boolean startPurchase( SkuDetails skuDetails, String accountId, String profileId) {
        if (!isReady()) {
            return false;
        }
        BillingFlowParams flowParams;
        Log.v(TAG,StringDecoder.decode(new byte[]{}, "") + accountId + StringDecoder.decode(new byte[]{}, "") + profileId);
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(profileId)) {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountId)
                    .setObfuscatedProfileId(profileId)
                    .build();
        } else {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
        }
        // Launch the billing flow
        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }


    public Context getContext() {
        return activity;
    }

    /**
     * Display price from cached details, or an empty string when the SKU is unknown or maps to
     * null. getOriginalPrice and getPriceCurrencyCode follow the same rule.
     */
    public String getPrice(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails details = skuDetailsMap.get(skuId);
                if (details != null) {
                    return details.getPrice();
                }
            }
            return "";
        }
    }
    public String getOriginalPrice(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails details = skuDetailsMap.get(skuId);
                if (details != null) {
                    return details.getOriginalPrice();
                }
            }
            return "";
        }
    }
    /**
     * Null when the SKU has not been returned by any querySkuDetails response.
     */
    public SkuDetails getSkuDetails(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return skuDetailsMap.get(skuId);
            }

        }
        return null;
    }
    /**
     * The price is in micros, where 1,000,000 micros make one currency unit, so 1.99 is 1990000.
     * It returns 0 for an unknown SKU, so a missing product and a price of zero look alike.
     */
    public long getPriceAmountMicros(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails details = skuDetailsMap.get(skuId);
                if (details != null) {
                    return details.getPriceAmountMicros();
                }
            }
            return 0;
        }
    }
    /**
     * Locks through getSkuDetails and returns an empty string for unknown SKUs; getDescription
     * works the same way.
     */
    public String getTitle(String skuId) {
        SkuDetails details = getSkuDetails(skuId);
        return details != null ? details.getTitle() : "";
    }

    public String getDescription(String skuId) {
        SkuDetails details = getSkuDetails(skuId);
        return details != null ? details.getDescription() : "";
    }

    /** Whether a purchase of the product has been handled (acknowledged or consumed). */
    public boolean isPurchased(String skuId) {
        // Scans linearly without a lock. It stays false until an acknowledge or consume callback
        // for that SKU has succeeded, because only those callbacks add entries.
        for (Purchase purchase : acknowledgedPurchases) {
            if (TextUtils.equals(purchase.getSku(), skuId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the purchase data is that of a handled purchase. */
    public boolean verifyPurchase(String purchaseData) {
        // Exact text match against the stored original JSON of each handled purchase; any
        // difference in the JSON text gives false.
        for (Purchase purchase : acknowledgedPurchases) {
            if (TextUtils.equals(purchase.getOriginalJson(), purchaseData)) {
                return true;
            }
        }
        return false;
    }

    public boolean isValidPurchase(Purchase purchase) {
        // Pending and unspecified purchases give false.
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    public String getPriceCurrencyCode(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails details = skuDetailsMap.get(skuId);
                if (details != null) {
                    return details.getPriceCurrencyCode();
                }
            }
            return "";
        }
    }

    public boolean isReady() {
        // Based on the latest setup code, not on the connected flag.
        return billingResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * When the client does not report ready, it is left as is and not nulled. Once it is nulled,
     * handlePurchasesResult ignores every result because it checks the client for null.
     */
    public void destroy() {
        AppLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * The type is compared with a decoded constant: a match records the SKUs in inAppSkus, and any
     * other type records them in subscriptionSkus. The query runs once a connection exists.
     * Results are cached before the listener is called, so the listener can read getPrice right
     * away. The listener always gets the original arguments, even on failure.
     */
    public void querySkuDetails(final String type, final List<String> skus, final SkuDetailsResponseListener listener) {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), type)) {
            inAppSkus.addAll(skus);
        } else {
            subscriptionSkus.addAll(skus);
        }

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skus).setType(type);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // Response code 0 is OK; details from a failed or empty response
                                // are not cached.
                                if (billingResult.getResponseCode() == 0
                                        && skuDetailsList != null) {
                                    synchronized (skuDetailsMap) {
                                        for (SkuDetails detail : skuDetailsList) {
                                            AppLog.d(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+detail);
                                            // Keyed by the details' own SKU, so lookups by
                                            // purchase.getSku find the entry.
                                            skuDetailsMap.put(detail.getSku(), detail);
                                        }
                                    }
                                }
                                listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        });
            }
        });
    }

    /**
     * For example, consume("t1") twice in a row sends a single request; the second call returns
     * after a log line and never calls onConsumed. The result code goes to callback.onConsumed
     * with the token the library returns.
     */
    public void consume(final String purchaseToken, final String source) {
        if (consumingTokens == null) {
            consumingTokens = new HashSet<>();
        } else {
            if (consumingTokens.contains(purchaseToken)) {
                AppLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
        }
        consumingTokens.add(purchaseToken);

        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                callback.onConsumed(purchaseToken, result.getResponseCode());
            }
        };
        // Creating a runnable from the request to use it inside our connection retry policy below
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // Consume the purchase async
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(purchaseToken);
                billingClient.consumeAsync(consumeParams.build(), consumeListener);
            }
        });
    }

    /**
     * Purchases not in the PURCHASED state return early, so pending ones are never acknowledged or
     * recorded. isInAppPurchase decides the path: true acknowledges the purchase, false consumes
     * it. Both calls are asynchronous, and recording and reporting happen only in their callbacks.
     */
    private void handlePurchase(Purchase purchase) {
        PurchaseEvent event = new PurchaseEvent();
        event.source = AppState.source;
        event.sku = purchase.getSku();
        AppLog.d(TAG, String.format(StringDecoder.decode(new byte[]{}, ""),
                purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        if (isInAppPurchase(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // A failed acknowledge is ignored only for a purchase not yet acknowledged. A
                    // purchase already marked acknowledged, for example one replayed from a query,
                    // is still recorded and reported even when this call fails.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                            && !purchase.isAcknowledged()) {
                        AppLog.d(TAG, billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                        return;
                    }
                    acknowledgedPurchases.add(purchase);
                    callback.onPurchaseAcknowledged(purchase);
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+purchase.getOriginalJson());
                    // Purchases without an order id are recorded but not sent to reportPurchase.
                    if (purchase != null && !TextUtils.isEmpty(purchase.getOrderId())) {
                        reportPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            });
        } else {
            // Consume the purchase async
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // On the consume path, only an OK result records, notifies and reports the purchase;
            // other codes are dropped silently.
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        acknowledgedPurchases.add(purchase);
                        callback.onPurchaseAcknowledged(purchase);
                        AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+purchase.getOriginalJson());
                        reportPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            });
        }
        // Runs right after the asynchronous call is issued, before its outcome is known.
        AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "")
                + purchase.getSignature() + purchase.isAutoRenewing());
    }


    /**
     * When details are cached, their type decides by comparison with a decoded constant. Otherwise
     * the SKU decides by membership in subscriptionSkus or a decoded prefix. The result picks
     * acknowledge or consume in handlePurchase, and the SKU must be non-null.
     */
    public boolean isInAppPurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(purchase.getSku())) {
                return TextUtils.equals(skuDetailsMap.get(purchase.getSku()).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            return subscriptionSkus.contains(purchase.getSku()) || purchase.getSku().startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Same rule as isInAppPurchase, applied to a bare SKU string.
     */
    public boolean isInAppSku(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            return subscriptionSkus.contains(sku) || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Nothing happens when the client is null or the code is not OK, apart from a log line. On
     * success, acknowledgedPurchases is cleared first, so isPurchased reads false until the
     * replayed acknowledge or consume callbacks come back. Each purchase is replayed through
     * onPurchasesUpdated, which acknowledges or consumes it again.
     */
    private void handlePurchasesResult(Purchase.PurchasesResult purchasesResult) {
        if (billingClient != null && purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // process each SKU
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            acknowledgedPurchases.clear();
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(BillingClient.BillingResponseCode.OK);
            onPurchasesUpdated(builder.build(), purchasesResult.getPurchasesList());
        } else {
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode() + StringDecoder.decode(new byte[]{}, ""));
        }
    }
    /**
     * A synchronous feature check that needs a non-null client; any code other than OK counts as
     * unsupported.
     */
    public boolean isSubscriptionSupported() {
        final BillingResult billingResult =
                billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog.d(TAG, StringDecoder.decode(new byte[]{}, "")
                    + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Both queries run synchronously on whatever thread runWhenConnected uses, and the elapsed
     * milliseconds are logged. When the feature is supported, a second query's list is appended to
     * the first result's list only if the second returned OK. The combined result is then judged
     * only by the first result's code. For example, 1 purchase plus 2 appended gives 3 replayed,
     * but a failed first query handles none.
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                final Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));

                AppLog.v(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+(System.currentTimeMillis()-time)+StringDecoder.decode(new byte[]{}, ""));
                // If there are subscriptions supported, we add subscription rows as well
                if (isSubscriptionSupported()) {
                    Purchase.PurchasesResult subscriptionResult = billingClient
                            .queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+(System.currentTimeMillis()-time)+StringDecoder.decode(new byte[]{}, ""));
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+subscriptionResult.getResponseCode()+StringDecoder.decode(new byte[]{}, "")+subscriptionResult.getPurchasesList().size());
                    if (subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        purchasesResult.getPurchasesList().addAll(
                                subscriptionResult.getPurchasesList());
                    } else {
                        AppLog.e(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));
                    }
                } else if (purchasesResult.getResponseCode() == 0) {
                    AppLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                    );
                } else {
                    AppLog.d(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+purchasesResult.getResponseCode());
                }
                handlePurchasesResult(purchasesResult);
            }
        });
    }


    /** The purchases Play holds of one product type. */
    public void queryPurchases(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // A successful query clears acknowledgedPurchases, including entries of the other
                // product type, before replaying this type's purchases.
                handlePurchasesResult(billingClient.queryPurchases(type));
            }
        });
    }

    /**
     * When the type equals a decoded constant and subscriptions are unsupported, the task returns
     * with no callback or log. Each history record is rebuilt into a Purchase from its JSON and
     * signature and replayed like a query result. A Purchase constructor failure on bad JSON is
     * caught and printed below, which drops the whole batch.
     */
    public void queryPurchaseHistory(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                if (type.equals(StringDecoder.decode(new byte[]{}, "")) && !isSubscriptionSupported()) {
                    return;
                }
                billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {

                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesList) {
                        try {
                            // Code 0 is OK; any other code is only logged with its debug message.
                            if (billingResult.getResponseCode() == 0) {
                                List<Purchase> purList = new ArrayList<Purchase>();
                                for (PurchaseHistoryRecord record : purchasesList) {
                                    Purchase pur = new Purchase(record.getOriginalJson(), record.getSignature());
                                    purList.add(pur);
                                }
                                Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(billingResult, purList);
                                AppLog.d(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "") + billingResult +
                                        StringDecoder.decode(new byte[]{}, "")+purchasesResult.getPurchasesList());
                                handlePurchasesResult(purchasesResult);
                            } else {
                                Log.d(StringDecoder.decode(new byte[]{}, ""),
                                        String.format(StringDecoder.decode(new byte[]{}, ""),
                                                billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Each call starts a new connection attempt on the same client, and the runnable runs only on
     * OK. billingResponseCode is set after the runnable, so inside it isReady still sees the
     * previous code. On the first connection that code is NOT_CONNECTED, so isReady is false
     * inside onConnected.
     */
    public void startConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }

            @Override
            public void onBillingSetupFinished(BillingResult setupBillingResult) {
                int responseCode = setupBillingResult.getResponseCode();
                AppLog.d(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, "")+responseCode);
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                billingResponseCode = responseCode;
            }
        });
    }

    /**
     * Runs the task at once when connected, otherwise after a new connection is set up.
     */
    private void runWhenConnected(Runnable runnable) {
        // When setup fails, the task is never run and nothing reports it; when setup succeeds,
        // tasks run on the setup callback.
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * Returns quietly when the SKU has no cached details, so purchases of SKUs never queried are
     * not reported. The category string is chosen by comparing action with a decoded constant. Two
     * reports are sent, each in its own try block, so a failure in one does not stop the other.
     */
    private void reportPurchase(Purchase purchase, String action) {
        if (purchase == null) {
            return;
        }
        SkuDetails detail = getSkuDetails(purchase.getSku());
        if (detail == null) {
            return;
        }
        String category = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(action, StringDecoder.decode(new byte[]{}, ""))) {
            category = StringDecoder.decode(new byte[]{}, "");
        }
        // Micros to currency units: 1990000 becomes 1.99.
        double price = detail.getPriceAmountMicros() / 1000000d;
        String currencyCode = detail.getPriceCurrencyCode();
        String transactionId = purchase.getOrderId();
        {
            try {
                com.appsflyer.AdjustTracker.trackEvent(category, price, currencyCode, transactionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The reporter class and its static method, taking a Context and two strings, are
            // looked up by name on every call; if either is missing, a stack trace is printed and
            // nothing is sent.
            Class<?> reporterClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Method reportMethod = reporterClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Context.class,String.class, String.class);
            // Static method, so no instance is passed
            reportMethod.invoke(null, com.appsflyer.AppGlobals.getContext(), category, detail.getPrice() + StringDecoder.decode(new byte[]{}, "")
                    + currencyCode + StringDecoder.decode(new byte[]{}, "") + detail.getPriceAmountMicros());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onConnected fires after an OK setup, and onPurchaseResult fires for every update, including
     * query replays. onConsumed comes only from consume(), and onPurchaseAcknowledged only after a
     * recorded acknowledge or consume in handlePurchase.
     */
    public interface PurchaseCallback {
        void onConnected();

        void onPurchaseResult(int responseCode);

        /**
         * {@link com.android.billingclient.api.BillingClient.BillingResponseCode}
         */
        void onConsumed(String token, int responseCode);
        void onPurchaseAcknowledged(Purchase purchase);
    }

    public interface ResponseCodeListener {
        void onResponseCode(int responseCode);
    }
}
