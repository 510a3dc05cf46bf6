/*
 * Coordinates in-app purchases between BillingHelper, the backend ApiClient and the game bridge,
 * through one shared instance that is both the billing listener and an event observer. initBilling
 * must run first: it hands this object to BillingHelper and subscribes to the three event types
 * that drive everything else. When config loads, applyConfig passes product ids to BillingHelper,
 * refreshes purchases and resends pending verifications. Purchases then arrive through onPurchased
 * and onVerifyPurchase and are reported or verified with the server. Server replies come back
 * through onEvent, where they are routed by type and can clear entries from pendingOrders, which
 * onPause and onResume persist to preferences.
 */
package billing;

import analytics.EventReporter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import api.OrderReportRequest;
import api.PurchaseVerifyRequest;

import com.appsflyer.ProductInfo;
import com.appsflyer.SdkLog;
import com.appsflyer.SolreNex_2;
import com.appsflyer.JsonMapper;
import com.appsflyer.AppGlobals;

import iap.BillingHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseManager implements iap.BillingListener, events.EventObserver {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static PurchaseManager instance;

    /**
     * Verification requests keyed by a field read from the purchase JSON in submitPurchaseData.
     * Entries leave when handleResponse sees code 200 or -1 for that key, when retryPending
     * resends them, or when savePending writes the map out.
     */
    private Map<String, PurchaseVerifyRequest> pendingOrders = new HashMap<>();
    /**
     * Unexpired subscription items gathered by keepItem and pruned by cleanExpired; held in memory
     * only, never persisted.
     */
    private final List<models.UserModel.OwnedItem> pendingList = new LinkedList<>();
    private static String TAG = "";
    /**
     * Set by applyConfig and read by onProductDetailsReady, so no product lists are sent before
     * config has loaded once.
     */
    public models.ConfigModel.BillingSettings cachedConfig;

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    public void init() {

    }

    static {
        TAG = text.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Each token is consumed at most once: a token already in the stored set returns with no
     * request. A token is recorded only when send reports success, so a failed send is tried again
     * on the next call.
     */
    public void consumeBillingIapPurchase(String iapSku) {
        HashSet<String> consumedSet = loadConsumed();
        if (consumedSet.contains(iapSku))
            return;
        api.ConsumeRequest request = new api.ConsumeRequest();
        ((api.ConsumeRequest.ConsumeParams) request.data).purchaseToken = iapSku;
        boolean success = net.ApiClient.getInstance().send(request);
        if (success) {
            consumedSet.add(iapSku);
            saveConsumedSet(consumedSet);

        }
    }

    /**
     * A missing preference, unparsable JSON or any exception yields an empty set, so callers never
     * receive null.
     */
    private HashSet<String> loadConsumed() {
        try {
            String json = utils.PrefsHelper.getString(AppGlobals.getAppContext(), text.StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> set = JsonMapper.gson().fromJson(json, new typeutil.TypeCapture<Set<String>>() {
            }.getType());
            // Gson returns null for null or empty input, which is replaced here by a new empty
            // set.
            return set != null ? set : new HashSet<>();
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Replaces the stored set with its JSON form; returns false on any exception, though the
     * callers shown ignore the result.
     */
    private boolean saveConsumedSet(HashSet<String> set) {
        try {
            String json = JsonMapper.gson().toJson(set);
            utils.PrefsHelper.putString(AppGlobals.getAppContext(), text.StringDecoder.decode(new byte[]{}, ""), json, true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isBillingInitSuccess() {
        return BillingHelper.isBillingInitSuccess();
    }

    /**
     * Registers for the three event types that onEvent dispatches; until this runs, config loads
     * and server replies are not seen here.
     */
    public void initBilling(Activity activity) {
        BillingHelper.init(activity, this);
        events.EventBus.getInstance().register(this, events.EventType.NETWORK_RESPONSE);
        events.EventBus.getInstance().register(this, events.EventType.NETWORK_STATE);
        events.EventBus.getInstance().register(this, events.EventType.USER_UPDATED);
    }

    public void onResume(Activity activity) {
        // Merges persisted verification requests back into memory so the next retryPending can
        // resend them.
        loadPending();
    }


    public void onPause(Activity activity) {
        // Writes pending requests to storage and empties the in-memory map.
        savePending();
    }

    /**
     * Keeps an unexpired item in pendingList; expired items are only logged and never added.
     */
    private void keepItem(models.UserModel.OwnedItem oldI) {
        // expireTime is in seconds
        long now = TimeProvider.getInstance().getCurrentTimeMillis();
        // expireTime is in seconds and the clock is in milliseconds; the L suffix keeps the
        // multiplication in long arithmetic. Example: expireTime 100 gives 100000 ms, so the item
        // is kept while now is 100000 or less.
        if (oldI.expireTime * 1000L >= now) {
            // Removing before adding keeps a single entry for an equal item and moves it to the
            // tail.
            pendingList.remove(oldI);
            pendingList.add(oldI);
            SdkLog.d(TAG, text.StringDecoder.decode(new byte[]{}, "") + oldI.id);
        } else {
            SdkLog.d(TAG, text.StringDecoder.decode(new byte[]{}, "") + oldI.id);
        }
    }

    @Override
    public void onBillingResult(int code) {
    }

    /**
     * Parses the order JSON and reads its sku. The order is reported to the server when the user
     * has no owned items, no item matches the sku, or the match has expired. An unexpired match is
     * only passed to keepItem and is not reported. getString throws when the key is absent, so
     * such orders end in the catch and are dropped.
     */
    @Override
    public void onPurchased(String orderInfo) {
        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject orderJson = new JSONObject(orderInfo);
            String sku = orderJson.getString(text.StringDecoder.decode(new byte[]{19, 22, 93, 86, 64, 91, 23, 45, 86}, ""));
            List<models.UserModel.OwnedItem> items = null;
            if (managers.UserManager.getInstance().userInfo != null && managers.UserManager.getInstance().userInfo.ownedItems != null) {
                items = managers.UserManager.getInstance().userInfo.ownedItems;
            }
            if (items == null || items.size() == 0) {
                Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
                handleOrderInfo(orderJson);
            } else {
                models.UserModel.OwnedItem oldI = findItem(sku);
                if (oldI == null) {
                    Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
                    handleOrderInfo(orderJson);
                } else {
                    long now = TimeProvider.getInstance().getCurrentTimeMillis();
                    // The boundary matches keepItem: expiry exactly equal to now still counts as
                    // active.
                    if (oldI.expireTime * 1000L < now) {
                        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
                        handleOrderInfo(orderJson);
                    } else {
                        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
                        keepItem(oldI);
                    }
                }

            }

            // Logs whether the user had no owned items when the purchase arrived.
            SdkLog.d(TAG, text.StringDecoder.decode(new byte[]{}, "") + (items == null || items.size() == 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear scan that returns the first owned item whose id equals the sku, using
     * TextUtils.equals, which treats two nulls as equal. Returns null when user info or its list
     * is missing, or when nothing matches.
     */
    models.UserModel.OwnedItem findItem(String sku) {
        List<models.UserModel.OwnedItem> items = null;
        if (managers.UserManager.getInstance().userInfo != null && managers.UserManager.getInstance().userInfo.ownedItems != null) {
            items = managers.UserManager.getInstance().userInfo.ownedItems;
        }

        if (items != null && items.size() > 0) {
            for (models.UserModel.OwnedItem item : items) {
                if (TextUtils.equals(item.id, sku)) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public void onVerifyPurchase(String purchase, String signature) {
        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
        // Forwards purchase data and signature, in that order, for server verification.
        submitPurchaseData(purchase, signature);
    }

    /**
     * Builds one ProductInfo per configured product that BillingHelper has a price for; products
     * with an empty price are skipped rather than sent blank. In-app and subscription lists go out
     * separately. A null list sends nothing, while an empty list sends an empty list.
     */
    public void onProductDetailsReady() {
        models.ConfigModel.BillingSettings config = this.cachedConfig;
        if (config != null) {
            if (config.inappProducts != null) {
                List<ProductInfo> products = new LinkedList<>();
                for (models.ConfigModel.ProductItem product : config.inappProducts) {
                    String price = BillingHelper.getPrice(product.productId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo info = new ProductInfo();
                    info.id = product.productId;
                    info.zaltaZa = price;
                    // Price text and amount are both looked up by the same product id.
                    info.r9DdPVp_saint = BillingHelper.getPriceAmount(product.productId);
                    info.type = text.StringDecoder.decode(new byte[]{}, "");
                    products.add(info);
                }
                bridge.GameBridge.getInstance().sendInappProducts(products);
            }
            if (config.subsProducts != null) {
                List<ProductInfo> products = new LinkedList<>();
                for (models.ConfigModel.ProductItem product : config.subsProducts) {
                    String price = BillingHelper.getPrice(product.productId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo info = new ProductInfo();
                    info.id = product.productId;
                    info.zaltaZa = price;
                    info.r9DdPVp_saint = BillingHelper.getPriceAmount(product.productId);
                    info.type = text.StringDecoder.decode(new byte[]{}, "");
                    products.add(info);
                }
                bridge.GameBridge.getInstance().sendSubsProducts(products);
            }
        }
    }

    @Override
    public void onEvent(events.EventType eventEntity, Object object) {
        // Each payload is cast to the class tied to its event type; a payload of any other class
        // throws ClassCastException here.
        switch (eventEntity) {
            case NETWORK_RESPONSE:
                dispatchType((responses.ApiResponse) object);
                break;
            case USER_UPDATED:
                syncItems();
                break;
            case NETWORK_STATE:
                handleAction((net.NetworkEvent.Kind) object);
                break;
        }
    }

    /**
     * Splits the user's owned items. Subscriptions become SolreNex_2 entries with expiry converted
     * to milliseconds and are also kept through keepItem. Other items go into the restore list,
     * using the purchase token as orderId, unless that token was already consumed. Example: stored
     * {A,B} and owned tokens {B,C} restore only C and leave {B} stored. A null item list sends
     * nothing and leaves the stored set unchanged.
     */
    private void syncItems() {
        List<models.UserModel.OwnedItem> items = null;
        if (managers.UserManager.getInstance().userInfo != null && managers.UserManager.getInstance().userInfo.ownedItems != null) {
            items = managers.UserManager.getInstance().userInfo.ownedItems;
        }
        if (items != null) {
            if (utils.DebugHelper.isDebug())
                Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + JsonMapper.gson().toJson(items));
            List<SolreNex_2> skuDetails = new LinkedList<>();
            List<com.appsflyer.mDvNW7K_saint_2> restores = new LinkedList<>();
            HashSet<String> consumedSet = loadConsumed();
            Set<String> validTokens = new HashSet<>();
            for (models.UserModel.OwnedItem item : items) {
                if (BillingHelper.isSubscription(item.id)) {
                    SolreNex_2 details = new SolreNex_2();
                    details.id = item.id;
                    details.expireTime = item.expireTime * 1000L;
                    skuDetails.add(details);
                    keepItem(item);
                } else {
                    // The token is collected before the consumed check, so tokens that are
                    // consumed and still owned survive the pruning below.
                    validTokens.add(item.purchaseToken);
                    if (consumedSet.contains(item.purchaseToken)) {
                        continue;
                    }
                    com.appsflyer.mDvNW7K_saint_2 restore = new com.appsflyer.mDvNW7K_saint_2();
                    restore.id = item.id;
                    restore.orderId = item.purchaseToken;
                    restores.add(restore);
                }
            }
            // Drops stored tokens the user no longer owns, so the persisted set tracks only
            // current purchases instead of growing forever.
            Iterator<String> iterator = consumedSet.iterator();
            while (iterator.hasNext()) {
                String consumed = iterator.next();
                if (!validTokens.contains(consumed)) {
                    iterator.remove();
                }
            }
            saveConsumedSet(consumedSet);
            Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
            bridge.GameBridge.getInstance().sendUnconsumedPurchases(restores);
            bridge.GameBridge.getInstance().sendSubscriptions(skuDetails);
        }

    }

    /**
     * Routes a server reply by comparing its type with four constants; the first match wins and
     * other types are ignored. A null type throws here because equals is called on it.
     */
    private void dispatchType(responses.ApiResponse entity) {
        String type = entity.type;
        if (type.equals(text.StringDecoder.decode(new byte[]{}, ""))) {
            checkHas(entity);
        } else if (type.equals(text.StringDecoder.decode(new byte[]{}, ""))) {
            handleSuccess(entity);
        } else if (type.equals(text.StringDecoder.decode(new byte[]{}, ""))) {
            cleanExpired(entity.body);
        } else if (type.equals(text.StringDecoder.decode(new byte[]{}, ""))) {
            handleResponse(entity);
        }
    }

    private void checkHas(responses.ApiResponse entity) {
        try {
            JSONObject jsonObject = new JSONObject(entity.body);
            jsonObject.has(text.StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException e) {
        }
    }

    /**
     * Reports the success event only when the nested object carries code 0; otherwise it logs an
     * alternate top-level field when present. Parse errors are swallowed.
     */
    private void handleSuccess(responses.ApiResponse entity) {
        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject jsonObject = new JSONObject(entity.body);
            if (jsonObject.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject rsp = jsonObject.getJSONObject(text.StringDecoder.decode(new byte[]{}, ""));
                if (rsp.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                    int code = rsp.getInt(text.StringDecoder.decode(new byte[]{}, ""));
                    Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + code);
                    if (code == 0) {
                        EventReporter.report(text.StringDecoder.decode(new byte[]{}, ""), 1, true);
                    }
                }
            } else if (jsonObject.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + jsonObject.getString(text.StringDecoder.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Code 200 reports success and drops the pending order named in the reply; code -1 drops it
     * without reporting. Any other code is only logged, which leaves the order for retryPending to
     * resend. An empty key leaves the map unchanged.
     */
    private void handleResponse(responses.ApiResponse entity) {
        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject jsonObject = new JSONObject(entity.body);
            if (jsonObject.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject rsp = jsonObject.getJSONObject(text.StringDecoder.decode(new byte[]{}, ""));
                if (rsp.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                    int code = rsp.getInt(text.StringDecoder.decode(new byte[]{}, ""));
                    if (code == 200) {
                        EventReporter.report(text.StringDecoder.decode(new byte[]{}, ""), 1, true);
                        String packageName = rsp.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(packageName)) {
                            Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + code);
                            pendingOrders.remove(packageName);
                        }
                    } else if (code == -1) {
                        String packageName = rsp.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(packageName)) {
                            Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + code);
                            pendingOrders.remove(packageName);
                        }
                    } else {
                        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + code);
                    }
                }
            } else if (jsonObject.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + jsonObject.getString(text.StringDecoder.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Caches billing settings when the config carries them. An absent product list becomes a null
     * sku array rather than an empty one.
     */
    private void applyConfig() {
        models.ConfigModel.BillingSettings config = null;
        models.ConfigModel.ConfigResponse topInfo = managers.ConfigManager.getInstance().getConfig();
        if (topInfo != null && topInfo.settings != null && topInfo.settings.billing != null) {
            config = topInfo.settings.billing;
            cachedConfig = topInfo.settings.billing;
        }
        if (config != null) {
            String[] subSkus = null;
            String[] inappSkus = null;
            if (config.subsProducts != null) {
                subSkus = new String[config.subsProducts.size()];
                for (int i = 0; i < config.subsProducts.size(); i++) {
                    subSkus[i] = config.subsProducts.get(i).productId;
                }
            }
            if (config.inappProducts != null) {
                inappSkus = new String[config.inappProducts.size()];
                for (int i = 0; i < config.inappProducts.size(); i++) {
                    inappSkus[i] = config.inappProducts.get(i).productId;
                }
            }
            // getAppInfo() is dereferenced directly, so app info must already exist when config
            // arrives.
            BillingHelper.setBillingKey(managers.AppInfoManager.getInstance().getAppInfo().billingKey);
            BillingHelper.setProductIds(inappSkus, subSkus);

        }
        // Refreshing purchases and resending pending orders happen even when no billing config was
        // found.
        BillingHelper.refreshPurchases();
        retryPending();
    }

    /**
     * The first argument is the purchase JSON and the second its signature, as onVerifyPurchase
     * and retryPending pass them. The request is stored before sending, so it survives a failed
     * send. If the data is not JSON, or the key field is empty, the request is sent but never
     * tracked.
     */
    private void submitPurchaseData(String packageName, String packageInfo) {
        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
        EventReporter.report(text.StringDecoder.decode(new byte[]{}, ""), 1, true);
        PurchaseVerifyRequest request = new PurchaseVerifyRequest();
        ((PurchaseVerifyRequest.VerifyParams) request.data).purchaseData = packageName;
        ((PurchaseVerifyRequest.VerifyParams) request.data).signature = packageInfo;
        ((PurchaseVerifyRequest.VerifyParams) request.data).packageName = AppGlobals.getAppContext().getPackageName();

        try {
            JSONObject jsonObject = new JSONObject(((PurchaseVerifyRequest.VerifyParams) request.data).purchaseData);

            String packageNameValue = jsonObject.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(packageNameValue)) {
                pendingOrders.put(packageNameValue, request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the send result gates this second report; the pending entry stays until a server
        // reply clears it.
        boolean suc = net.ApiClient.getInstance().send(request);
        if (suc)
            EventReporter.report(text.StringDecoder.decode(new byte[]{}, ""), 1, true);
    }

    /**
     * Reports a purchase order. optString with an empty default turns missing keys into empty
     * fields instead of failing. These requests are not tracked for retry.
     */
    private void handleOrderInfo(JSONObject orderObj) {
        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
        EventReporter.report(text.StringDecoder.decode(new byte[]{}, ""), 1, true);
        OrderReportRequest request = new OrderReportRequest();
        ((OrderReportRequest.OrderParams) request.data).orderId = orderObj.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
        ((OrderReportRequest.OrderParams) request.data).packageName = orderObj.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
        ((OrderReportRequest.OrderParams) request.data).productId = orderObj.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
        ((OrderReportRequest.OrderParams) request.data).purchaseToken = orderObj.optString(text.StringDecoder.decode(new byte[]{}, ""), "");
        boolean success = net.ApiClient.getInstance().send(request);
        if (success)
            EventReporter.report(text.StringDecoder.decode(new byte[]{}, ""), 1, true);
    }


    /**
     * Iterates a copy because submitPurchaseData writes into pendingOrders during the loop. Each
     * entry is removed from the live map and then re-added by the resubmit, so it is sent once per
     * call and stays pending.
     */
    private void retryPending() {
        if (pendingOrders != null && !pendingOrders.isEmpty()) {
            Map<String, PurchaseVerifyRequest> hashMap = new HashMap<>(pendingOrders);
            Iterator<Map.Entry<String, PurchaseVerifyRequest>> iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PurchaseVerifyRequest> item = iterator.next();
                pendingOrders.remove(item.getKey());
                PurchaseVerifyRequest itemValue = item.getValue();
                Log.v(TAG, text.StringDecoder.decode(new byte[]{}, ""));
                submitPurchaseData(((PurchaseVerifyRequest.VerifyParams) itemValue.data).purchaseData,
                        ((PurchaseVerifyRequest.VerifyParams) itemValue.data).signature);
                // Removes the entry from the copy only; the live map already holds the resubmitted
                // request.
                iterator.remove();
            }
        }
    }

    /**
     * Stored entries overwrite in-memory ones with the same key; read or parse failures are
     * silently ignored.
     */
    private void loadPending() {
        try {
            String json = utils.PrefsHelper.getString(AppGlobals.getAppContext(), text.StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(json)) {
                HashMap<String, PurchaseVerifyRequest> orderMaps = JsonMapper.gson().fromJson(json, new typeutil.TypeCapture<HashMap<String, PurchaseVerifyRequest>>() {
                }.getType());
                if (orderMaps != null && !orderMaps.isEmpty()) {
                    pendingOrders.putAll(orderMaps);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gson writes an empty map as "{}", which is not empty text, so an empty map still overwrites
     * earlier stored orders. Clearing afterwards means replies that arrive between pause and
     * resume cannot remove the stored copies.
     */
    private void savePending() {
        try {
            if (pendingOrders != null) {
                String json = JsonMapper.gson().toJson(pendingOrders);
                if (!TextUtils.isEmpty(json)) {
                    utils.PrefsHelper.putString(AppGlobals.getAppContext(), text.StringDecoder.decode(new byte[]{}, ""), json, true);
                    pendingOrders.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A reply body containing a certain key stops the method at once; a body that is not JSON
     * falls through to the cleanup. Expired kept items are removed, and purchases are refreshed
     * only if at least one was removed.
     */
    private void cleanExpired(String silent) {
        try {
            JSONObject obj = new JSONObject(silent);
            if (obj.has(text.StringDecoder.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        // drop kept items whose expiry has passed
        boolean deleted = false;
        Iterator<models.UserModel.OwnedItem> iterator = pendingList.iterator();
        while (iterator.hasNext()) {
            models.UserModel.OwnedItem item = iterator.next();
            // The time is read per item, so a long list is judged against a moving clock.
            long now = TimeProvider.getInstance().getCurrentTimeMillis();
            if (item.expireTime * 1000L < now) {
                iterator.remove();
                deleted = true;
            }
        }
        if (deleted) {
            BillingHelper.refreshPurchases();
        }
    }

    /**
     * Only CONFIG_LOADED triggers work; every other network state is ignored.
     */
    private void handleAction(net.NetworkEvent.Kind actionType) {
        switch (actionType) {
            case CONFIG_LOADED:
                applyConfig();
                break;
            default:
                break;
        }

    }
}
