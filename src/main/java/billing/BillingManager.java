/*
 * Keeps one shared instance that connects the device billing helper to the game server for in-app
 * products and subscriptions. Item lists from the server (requestConfig, then applyConfig) decide
 * which SKUs are registered with BillingHelper and which server item id each purchase asks for.
 * Store callbacks send the purchase data to the server for registration or validation, and server
 * messages arriving through onEvent report order states and entitlements back to
 * CallbackDispatcher. Purchases not yet confirmed sit in pendingPurchases: onPause saves them to
 * storage and empties the map, onResume loads them back, and the next config response resends
 * them.
 */
package billing;

import request.ConfigRequest;
import request.ConsumeRequest;
import request.PurchaseRequest;
import request.RegisterRequest;
import request.ValidateRequest;

import text.StringDecoder;

import response.ConfigResponse;
import response.ConsumeResponse;
import response.PurchaseResponse;
import response.RegisterResponse;
import response.ValidateResponse;

import callback.ResultCallback;

import session.Session;

import network.NetworkClient;

import event.AppEventListener;
import event.EventBus;
import event.EventType;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ProductInfo;
import com.appsflyer.SdkLog;
import com.appsflyer.SolreNex_2;
import com.appsflyer.JsonMapper;
import com.appsflyer.mDvNW7K_saint_2;
import com.appsflyer.AppGlobals;

import state.StateStore;

import order.Entitlements;
import order.OrderStatus;

import com.google.gson.reflect.TypeToken;

import action.ActionEvent;

import callbacks.CallbackDispatcher;

import result.NetworkResult;

import iap.BillingHelper;

import manager.DataManager;
import iap.BillingListener;

import util.Storage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 订阅购买管理
 */
public class BillingManager implements AppEventListener, BillingListener {

    /**
     * Created by the first getInstance call and then shared by every caller.
     */
    private static BillingManager instance;

    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private final boolean initialized = false;

    /**
     * Purchases sent to the server but not yet confirmed, keyed by the order id read from the
     * purchase JSON; an entry is removed on a successful register response, on an order status of
     * 3, or just before retryPendingPurchases resends it.
     */
    private final Map<String, RegisterRequest.PendingPurchase> pendingPurchases;

    /**
     * Entitlements that were not yet expired when tracked; trackItem adds to it under its own
     * lock, and cleanExpiredItems removes expired entries.
     */
    private final List<Entitlements.Entitlement> activeItems;

    /**
     * Entitlements from the last items update, keyed by SKU; a later entry with the same SKU
     * replaces the earlier one.
     */
    private final Map<String, Entitlements.Entitlement> itemsById;

    /**
     * Stays null until applyConfig accepts a response, so until then findItemId returns -1 and
     * onSkuDetailsReady pushes nothing.
     */
    private ConfigResponse.Data config;

    /**
     * 初始化
     */
    public void init() {
    }

    public BillingManager() {
        pendingPurchases = new HashMap<>();
        activeItems = new LinkedList<>();
        itemsById = new HashMap<>();
    }


    /**
     * Lazy creation, so the maps and list exist from the first call on.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }

        return instance;
    }

    /**
     * Makes this object the helper's listener and subscribes it to the bus, which is how onEvent
     * receives server messages and LOAD_CONFIG actions.
     */
    public void register(Activity act){
        BillingHelper.register(act, this);

        EventBus.getInstance().subscribe(this, EventType.PURCHASE_STATE);
        EventBus.getInstance().subscribe(this, EventType.MESSAGE);
        EventBus.getInstance().subscribe(this, EventType.ACTION);
    }

    public boolean isBillingInitSuccess(){
        return BillingHelper.isBillingInitSuccess();
    }


    public void onResume(Activity act){
        loadPendingPurchases();
    }

    public void onPause(Activity act){
        savePendingPurchases();
    }

    /**
     * The server must accept the purchase request before the store flow opens; a nonzero code or
     * missing data stops it with nothing shown to the user.
     */
    public void launchBillingFlow(final String sku) {
        boolean isSub = BillingHelper.isSubscription(sku);
        String url = StringDecoder.decode(new byte[]{}, "");
        if(isSub){
            url = StringDecoder.decode(new byte[]{}, "");
        }

        // A negative id means no config has loaded yet or the SKU is not in the list matching its
        // type, so no request is sent.
        long itemId = findItemId(sku, isSub);
        if (itemId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        PurchaseRequest req = new PurchaseRequest();
        req.itemId = itemId;

        // The callback only acts on a non-empty body; a failed or empty response leaves the flow
        // unopened.
        NetworkClient.getInstance().post(url, req, new ResultCallback() {
            @Override
            public void onResult(NetworkResult result) {
                if( !TextUtils.isEmpty(result.body) ) {
                    String body =result.body;

                    PurchaseResponse resp = JsonMapper.gson().fromJson(body, PurchaseResponse.class);
                    if (resp.code != 0) {
                        Log.e(StringDecoder.decode(new byte[]{}, ""), resp.message);
                        return;
                    }
                    if (resp.data == null) {
                        return;
                    }

                    BillingHelper.launchBillingFlow(sku);
                }
            }
        });
    }


    /**
     * Passes true, so an order id already in the stored consumed set is skipped without a request.
     */
    public void consumeBillingIapPurchase(String orderId) {
        consumePurchase(orderId, true);
    }

    /**
     * Asks the server for the state of the order the game names ({@code id}, {@code orderId}); the answer
     * comes as a server message (an order status, like the answers to the other requests here) and updates it.
     */
    public void updateOrderState(String orderInfo) {
        // The parsed order is posted with no callback, so nothing here reads a reply; any answer
        // can only arrive later through onEvent.
        mDvNW7K_saint_2 order = JsonMapper.gson().fromJson(orderInfo, mDvNW7K_saint_2.class);
        NetworkClient.getInstance().post("", order, null);
    }

    /**
     * Branches on CLEANUP, MESSAGE and ACTION; any other type, PURCHASE_STATE included, passes
     * through with no effect. Failures while handling a message are caught and printed, so one bad
     * message does not stop later ones.
     */
    @Override
    public void onEvent(EventType type, Object param) {
        if (type == EventType.CLEANUP) {
            cleanExpiredItems();
        } else if (type == EventType.MESSAGE) {
            NetworkResult result = (NetworkResult) param;
            try {
                String typeName = result.type;

                if (typeName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    handlePurchaseStatus(result.body);
                } else if (typeName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    handleItemsUpdate(result.body);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == EventType.ACTION) {
            handleAction((ActionEvent.Action) param);
        }
    }

    /**
     * Returns the server id of the first item in the matching list whose product SKU equals sku.
     * For example, with subs holding an item of id 7 and SKU "a", findItemId("a", true) gives 7,
     * while findItemId("a", false) searches inApp instead and gives -1 unless that list also has
     * it.
     */
    private long findItemId(final String sku,boolean isSubs) {
        if (config == null) {
            return -1;
        }
        List<ConfigResponse.Item> itemList = config.inApp;
        if(isSubs){
            itemList = config.subs;
        }
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                ConfigResponse.Item item = itemList.get(i);
                if (item.product != null) {
                    if (TextUtils.equals(item.product.sku, sku)) {
                        return item.id;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Builds one ProductInfo per configured item that has a non-empty store price; an item with no
     * product gets a null price and is skipped, which is why item.product.sku can be read after
     * the check.
     */
    @Override
    public void onSkuDetailsReady() {
        if (config != null && config.inApp != null) {
            // 推送商品
            List<ProductInfo> items = new LinkedList<>();

            List<ConfigResponse.Item> prods = config.inApp;
            for (ConfigResponse.Item item : prods) {
                String priceDesc = null;
                if (item.product != null) {
                    priceDesc = BillingHelper.getPrice(item.product.sku);
                }
                if (TextUtils.isEmpty(priceDesc)) {
                    continue;
                }

                ProductInfo info = new ProductInfo();
                info.id = item.product.sku;
                info.zaltaZa = priceDesc;
                info.r9DdPVp_saint = BillingHelper.getCurrency(item.product.sku);
                info.type = StringDecoder.decode(new byte[]{}, "");
                items.add(info);
            }

            // In-app products go to setEvents and subscriptions to setPendingEvents, so the two
            // lists reach the dispatcher separately; a present but unpriced list still sends an
            // empty list.
            CallbackDispatcher.getInstance().setEvents(items);
        }

        if (config != null && config.subs != null) {
            // 推送商品
            List<ProductInfo> items = new LinkedList<>();

            List<ConfigResponse.Item> prods = config.subs ;
            for (ConfigResponse.Item item : prods) {
                String priceDesc = null;
                if (item.product != null) {
                    priceDesc = BillingHelper.getPrice(item.product.sku);
                }
                if (TextUtils.isEmpty(priceDesc)) {
                    continue;
                }

                ProductInfo info = new ProductInfo();
                info.id = item.product.sku;
                info.zaltaZa = priceDesc;
                info.r9DdPVp_saint = BillingHelper.getCurrency(item.product.sku);
                info.type = StringDecoder.decode(new byte[]{}, "");
                items.add(info);
            }

            CallbackDispatcher.getInstance().setPendingEvents(items);
        }
    }

    @Override
    public void onBillingError(int state) {
    }

    /**
     * Subscription purchases are validated through handleRawMessage, unlike in-app purchases,
     * which are registered through sendPendingPurchase.
     */
    @Override
    public void onSubscriptionPurchased(String msg) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            handleRawMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInAppPurchased(String originJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        sendPendingPurchase(originJson, signature);
    }

    /**
     * The order id is marked consumed and saved before the request goes out, so a later call with
     * isLocal true skips it even if this request fails.
     */
    private void consumePurchase(final String orderId, boolean isLocal) {
        HashSet<String> consumed = loadConsumedSet();

        if (isLocal) {
            if (consumed.contains(orderId)) {
                return;
            }
        }

        // Ids that don't parse or are negative end here: "123" gives 123 and proceeds, while "abc"
        // leaves -1 and "-5" gives -5, both of which log and return.
        long realId = -1;
        try {
            realId = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (realId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        consumed.add(orderId);
        saveConsumedSet(consumed);

        ConsumeRequest req = new ConsumeRequest();
        req.id = realId;

        NetworkClient.getInstance().post(StringDecoder.decode(new byte[]{}, ""), req, new ResultCallback() {
            @Override
            public void onResult(NetworkResult result) {
                if( !TextUtils.isEmpty(result.body) ){
                    String body = result.body;

                    ConsumeResponse resp = JsonMapper.gson().fromJson(body, ConsumeResponse.class);
                    if (resp.code != 0) {
                        Log.e(StringDecoder.decode(new byte[]{}, ""), resp.message);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Any read or parse failure yields an empty set, as does nothing stored, so callers always get
     * a set they can add to.
     */
    private HashSet<String> loadConsumedSet() {
        try {
            String body = Storage.read(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> consumed = JsonMapper.gson().fromJson(body, new TypeToken<Set<String>>() {
            }.getType());

            if (consumed == null) {
                consumed = new HashSet<>();
            }

            return consumed;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Write failures are swallowed, so the stored set can lag behind the one in memory.
     */
    private void saveConsumedSet(HashSet<String> consumed) {
        try {
            String body = JsonMapper.gson().toJson(consumed);

            Storage.write(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), body, true);

        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Only LOAD_CONFIG is handled; other actions are ignored.
     */
    private void handleAction(ActionEvent.Action action) {
        if (action == ActionEvent.Action.LOAD_CONFIG) {
            requestConfig();
        }
    }

    /**
     * Asks for the item lists with a fixed two-entry SKU list; only a non-empty body is applied.
     */
    private void requestConfig() {
        // 请求配置
        ConfigRequest req = new ConfigRequest();
        List<String> skus = new LinkedList<>();
        skus.add(StringDecoder.decode(new byte[]{}, ""));
        skus.add(StringDecoder.decode(new byte[]{}, ""));
        req.skus = skus;
        NetworkClient.getInstance().post(StringDecoder.decode(new byte[]{}, ""), req, new ResultCallback() {
            @Override
            public void onResult(NetworkResult result) {
                if( !TextUtils.isEmpty(result.body) ){
                    applyConfig(result.body);
                }
            }
        });
    }

    /**
     * A nonzero code or missing data leaves the previous config in place and skips restoring and
     * retrying.
     */
    private void applyConfig(String body){
        ConfigResponse resp = JsonMapper.gson().fromJson(body, ConfigResponse.class);
        if (resp.code != 0) {
            Log.e(TAG, resp.message);
            return;
        }
        if (resp.data == null) {
            return;
        }

        // Assigned before the SKUs are registered, so later findItemId and onSkuDetailsReady calls
        // read the new lists.
        config = resp.data;

        // 更新商品列表
        List<ConfigResponse.Item> prods = resp.data.inApp;
        List<ConfigResponse.Item> subProds = resp.data.subs;
        String[] skus = null;
        String[] subSkus = null;
        // The SKU arrays have the same length as the item lists; an item without a product leaves
        // a null slot at its index.
        if (prods != null && prods.size() > 0) {
            skus = new String[prods.size()];
            for (int i = 0; i < prods.size(); i++) {
                if (prods.get(i).product != null) {
                    skus[i] = prods.get(i).product.sku;
                }
            }
        }

        if (subProds != null && subProds.size() > 0) {
            subSkus = new String[subProds.size()];
            for (int i = 0; i < subProds.size(); i++) {
                if (subProds.get(i).product != null) {
                    subSkus[i] = subProds.get(i).product.sku;
                }
            }
        }

        // The cache key comes from the session start time, so each session registers under its own
        // key.
        if (skus != null || subSkus != null) {
            BillingHelper.setCacheKey(""+Session.getInstance().getStartTime());
            BillingHelper.registerSkus(skus, subSkus);
        }

        // Runs whenever data was present, even with both lists empty, and the retry comes last so
        // the resent purchases meet the config just stored.
        BillingHelper.restorePurchases();

        retryPendingPurchases();
    }

    /**
     * A message whose order id maps to an unexpired entitlement in itemsById is only tracked and
     * is not validated again; a missing key, an expired or unknown entitlement, or unparsable JSON
     * falls through to validation.
     */
    private void handleRawMessage(String msg) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + msg);

        try {
            JSONObject jsMsg = new JSONObject(msg);
            String orderId = jsMsg.getString(StringDecoder.decode(new byte[]{}, ""));
            if (itemsById != null && !itemsById.isEmpty()) {
                Entitlements.Entitlement entitlement = itemsById.get(orderId);
                if (entitlement != null && entitlement.expireTime >= DataManager.getInstance().currentTimeMillis()) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    trackItem(entitlement);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Three state flags are set here in turn: before validating, when the post is queued, and
        // when the server accepts the receipt with code 0.
        StateStore.set(StringDecoder.decode(new byte[]{}, ""), 1, true);

        // 校验
        ValidateRequest req = new ValidateRequest();
        req.receipt = msg;
        boolean queued = NetworkClient.getInstance().post(StringDecoder.decode(new byte[]{}, ""), req, new ResultCallback() {
            @Override
            public void onResult(NetworkResult result) {
                if( !TextUtils.isEmpty(result.body) ){
                    String body = result.body;
                    ValidateResponse resp = JsonMapper.gson().fromJson(body, ValidateResponse.class);
                    if (resp.code != 0) {
                        Log.e(StringDecoder.decode(new byte[]{}, ""), resp.message);
                        return;
                    }

                    StateStore.set(StringDecoder.decode(new byte[]{}, ""), 1, true);
                }
            }
        });

        if (queued) {
            StateStore.set(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Registers a one-time purchase with the server. It is called both for a new store purchase
     * and by retryPendingPurchases for saved ones.
     */
    private void sendPendingPurchase(String originJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        StateStore.set(StringDecoder.decode(new byte[]{}, ""), 1, true);

        try {
            RegisterRequest.PendingPurchase pending = new RegisterRequest.PendingPurchase();
            pending.purchaseData = originJson;
            pending.signature = signature;
            pending.packageName = AppGlobals.getAppContext().getPackageName();

            String orderId = null;
            String goodsId = null;

            // optString with a default of "" means missing fields don't throw; if the JSON itself
            // fails to parse, orderId and goodsId stay null, the purchase is not tracked as
            // pending, and the request still goes out.
            try {
                JSONObject js = new JSONObject(originJson);
                orderId = js.optString(StringDecoder.decode(new byte[]{}, ""), "");
                goodsId = js.optString(StringDecoder.decode(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(orderId)) {
                    pendingPurchases.put(orderId, pending);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RegisterRequest req = new RegisterRequest();
            req.pending = pending;
            req.sku = goodsId;

            // Copied into a final local so the callback can remove the entry once the server
            // confirms with code 0.
            final String finalOrderId = orderId;
            boolean queued = NetworkClient.getInstance().post(StringDecoder.decode(new byte[]{}, ""), req, new ResultCallback() {
                @Override
                public void onResult(NetworkResult result) {
                    if( !TextUtils.isEmpty(result.body) ){
                        String body = result.body;
                        RegisterResponse resp = JsonMapper.gson().fromJson(body, RegisterResponse.class);
                        if (resp.code != 0) {
                            Log.e(StringDecoder.decode(new byte[]{}, ""), resp.message);
                            return;
                        }

                        StateStore.set(StringDecoder.decode(new byte[]{}, ""), 1, true);

                        if (!TextUtils.isEmpty(finalOrderId)) {
                            pendingPurchases.remove(finalOrderId);
                        }
                    }
                }
            });

            if (queued) {
                StateStore.set(StringDecoder.decode(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 passes one item with the order's SKU and id to the dispatcher unless that id is
     * already in the consumed set; for example id 42 is checked as "42". Status 3 drops the
     * matching pending purchase, and other values are only logged.
     */
    private void handlePurchaseStatus(String body) {
        OrderStatus status = JsonMapper.gson().fromJson(body, OrderStatus.class);
        if (status.status == 1) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            List<mDvNW7K_saint_2> items = new LinkedList<>();

            HashSet<String> consumed = loadConsumedSet();
            if (consumed.contains("" + status.id)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            mDvNW7K_saint_2 info = new mDvNW7K_saint_2();
            info.id = status.request.sku;
            info.orderId = "" + status.id;
            items.add(info);

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            CallbackDispatcher.getInstance().setItems(items);
        } else if (status.status == 3) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                // The purchase data is serialized back to JSON to read the order id; a parse
                // failure is caught and leaves the pending entry in place.
                JSONObject js = new JSONObject(JsonMapper.gson().toJson(status.request.pending.purchaseData));
                String orderId = js.optString(StringDecoder.decode(new byte[]{}, ""));

                // 删除
                if (pendingPurchases != null) {
                    pendingPurchases.remove(orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + status.status);
        }
    }

    /**
     * Each entitlement is passed to the dispatcher with its SKU and expiry, stored by SKU in
     * itemsById, and tracked; repeated updates can add the same entitlement to activeItems more
     * than once.
     */
    private void handleItemsUpdate(String body) {
        Entitlements ids = JsonMapper.gson().fromJson(body, Entitlements.class);
        if (ids != null && ids.items != null) {
            List<SolreNex_2> items = new LinkedList<>();

            for (Entitlements.Entitlement entitlement : ids.items) {
                SolreNex_2 info = new SolreNex_2();
                info.id = entitlement.sku;
                info.expireTime = entitlement.expireTime;
                items.add(info);

                itemsById.put(entitlement.sku, entitlement);

                trackItem(entitlement);
            }
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            CallbackDispatcher.getInstance().setRecords(items);
        }
    }

    /**
     * An expiry equal to the current DataManager time still counts as active; later times are
     * added, and earlier ones are only logged.
     */
    private void trackItem(Entitlements.Entitlement entitlement) {
        if (entitlement != null) {
            synchronized (activeItems) {
                if (entitlement.expireTime >= DataManager.getInstance().currentTimeMillis()) {
                    activeItems.add(entitlement);
                    SdkLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + entitlement.sku);
                } else {
                    SdkLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + entitlement.sku);
                }
            }
        }
    }

    /**
     * With now at 1000 and entries expiring at 900 and 1500, only the 900 entry is removed,
     * changed becomes true, and purchases are restored from the store again.
     */
    private void cleanExpiredItems() {
        try {
            if (activeItems.size() <= 0) {
                return;
            }

            boolean changed = false;
            Iterator<Entitlements.Entitlement> iterator = activeItems.iterator();
            while (iterator.hasNext()) {
                Entitlements.Entitlement item = iterator.next();
                if (item.expireTime < DataManager.getInstance().currentTimeMillis()) {
                    changed = true;

                    iterator.remove();
                }
            }


            if (changed) {
                BillingHelper.restorePurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterates over a copy because sendPendingPurchase puts each purchase back into
     * pendingPurchases under the order id parsed from its data, so an entry stays pending until
     * the server confirms it.
     */
    private void retryPendingPurchases() {
        if (pendingPurchases == null || pendingPurchases.isEmpty()) {
            return;
        }

        Map<String, RegisterRequest.PendingPurchase> pendings = new HashMap<>(pendingPurchases);

        Iterator<Map.Entry<String, RegisterRequest.PendingPurchase>> iterator = pendings.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RegisterRequest.PendingPurchase> entry = iterator.next();
            pendingPurchases.remove(entry.getKey());

            RegisterRequest.PendingPurchase pending = entry.getValue();

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            sendPendingPurchase(pending.purchaseData, pending.signature);

            iterator.remove();
        }
    }

    /**
     * putAll merges the stored entries over the ones in memory, with stored values winning on
     * equal order ids; read or parse failures are ignored and leave the map unchanged.
     */
    private void loadPendingPurchases() {
        try {
            String body = Storage.read(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(body)) {
                HashMap<String, RegisterRequest.PendingPurchase> purchases = JsonMapper.gson().fromJson(body, new TypeToken<HashMap<String, RegisterRequest.PendingPurchase>>() {
                }.getType());
                if (purchases != null && !purchases.isEmpty()) {
                    pendingPurchases.putAll(purchases);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The map is cleared only after the write returns, so a failure in serializing or writing
     * keeps the entries in memory; an empty map is still written, which replaces the stored
     * entries.
     */
    private void savePendingPurchases() {
        try {
            if (pendingPurchases != null) {
                String body = JsonMapper.gson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(body)) {
                    Storage.write(AppGlobals.getAppContext(), StringDecoder.decode(new byte[]{}, ""), body, true);

                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

}
