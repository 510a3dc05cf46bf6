/*
 * Exercises BillingManager and BillingHelper from app start against a local OrderServer offering
 * gold and gems, with Play purchases set through BillingClient's static state. Every value the
 * callback dispatcher sends to the game is collected, the server records the orders and request
 * bodies it receives, and await waits until a condition on these holds. The tests cover product
 * loading, unpaid and paid purchases, consumption, purchases Play never made, restore, order
 * history, order state, and a pending purchase kept across a recreated screen.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testutil.MainLooper.await;
import static testutil.MainLooper.idle;

import callbacks.BaseCallback;
import callbacks.CallbackDispatcher;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.game.MainActivity;
import com.appsflyer.GameServer;

import iap.BillingHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.OrderServer;

import util.Storage;

/**
 * Billing from the program's start: the game's screen registers the billing manager, which loads the products
 * from the order server (stand-in on 127.0.0.1) and queries them from Play (stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Iteration in told runs over a snapshot, so values added meanwhile from another thread cause
     * no ConcurrentModificationException.
     */
    private final List<String> toGame = new CopyOnWriteArrayList<>();
    private OrderServer server;
    private ActivityController<MainActivity> screen;

    @Before
    public void start() throws Exception {
        BillingClient.reset();
        server = new OrderServer("gold", "gems");
        // All order-server requests go to the one local server.
        GameServer.baseUrls = new String[]{server.url()};
        // The game's side of the callbacks: what it is told (every key is "" here).
        CallbackDispatcher.getInstance().setDelegate(new BaseCallback() {
            @Override
            protected boolean send(String key, String value) {
                toGame.add(value);
                return true;
            }
        });
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the gems product to reach the game, so every test starts after the products
        // are loaded.
        await(() -> told("\"id\":\"gems\""));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readyWithProductsTold() {
        assertTrue(BillingManager.getInstance().isBillingInitSuccess());
        // told matches substrings, so this fixes gold's field order and values exactly.
        assertTrue(told("\"id\":\"gold\",\"r9DdPVp_saint\":\"USD\",\"type\":\"\",\"zaltaZa\":\"$0.99\""));
        assertTrue(told("\"id\":\"gems\""));
    }

    @Test
    public void buyWithoutPurchaseStaysUnpaid() {
        BillingManager.getInstance().launchBillingFlow("gems");
        // With no purchase set, the flow ends in a toast; the server holds one unpaid gems order,
        // and the game hears no order id.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(1, server.orders().size());
        assertEquals("gems", server.orders().get(0).sku);
        assertFalse(server.orders().get(0).paid);
        assertFalse(told("orderId"));
    }

    @Test
    public void buyVerifiedDeliveredAndConsumed() throws Exception {
        BillingClient.setPurchase(purchase("gold", "t1"));
        BillingManager.getInstance().launchBillingFlow("gold");
        // The server numbers orders from 1, so the first paid order is told as orderId 1.
        await(() -> told("{\"id\":\"gold\",\"orderId\":\"1\"}"));
        assertTrue(server.orders().get(0).paid);

        BillingManager.getInstance().consumeBillingIapPurchase("1");
        await(() -> server.orders().get(0).consumed);
        int sent = server.received().size();
        // Repeating the consume of order 1, or consuming an unknown id, sends no further requests.
        BillingManager.getInstance().consumeBillingIapPurchase("1");
        BillingManager.getInstance().consumeBillingIapPurchase("x");
        idle();
        assertEquals(sent, server.received().size());
    }

    @Test
    public void purchaseNotMadeOnPlayIsNotPaid() throws Exception {
        // A purchase absent from Play's purchases is sent to the server, but it makes no order and
        // tells the game nothing.
        BillingManager.getInstance().onInAppPurchased(purchase("gold", "forged").getOriginalJson(), "sig");
        await(() -> sent("forged"));
        idle();
        assertTrue(server.orders().isEmpty());
        assertFalse(told("orderId"));
    }

    @Test
    public void restoreAndOrderHistoryDeliverPaidOrders() throws Exception {
        BillingClient.setPurchase(purchase("gold", "t2"));
        BillingHelper.restorePurchases();
        await(() -> told("{\"id\":\"gold\",\"orderId\":\"1\"}"));

        BillingClient.setPurchase(purchase("gems", "t3"));
        // Order history still delivers gems as order 2 after the current purchases are cleared.
        BillingClient.clearPurchases();
        BillingHelper.orderHistory("en");
        await(() -> told("{\"id\":\"gems\",\"orderId\":\"2\"}"));
    }

    @Test
    public void orderStateFromTheGame() throws Exception {
        BillingManager.getInstance().launchBillingFlow("gems");
        await(() -> ShadowToast.getLatestToast() != null);
        BillingManager.getInstance().updateOrderState("{\"id\":\"gems\",\"orderId\":\"1\"}");
        // The state of an unpaid order is sent to the server but tells the game nothing.
        await(() -> sent("\"orderId\":\"1\""));
        idle();
        assertFalse(told("orderId"));

        BillingClient.setPurchase(purchase("gems", "t4"));
        BillingHelper.restorePurchases();
        // Waits until the restore is told and two requests have carried t4, then clears what the
        // game heard so only the next update counts.
        await(() -> told("{\"id\":\"gems\",\"orderId\":\"1\"}") && count("t4") == 2);
        idle();
        toGame.clear();
        BillingManager.getInstance().updateOrderState("{\"id\":\"gems\",\"orderId\":\"1\"}");
        await(() -> told("{\"id\":\"gems\",\"orderId\":\"1\"}"));
    }

    @Test
    public void pendingPurchaseKeptAcrossPauseAndResent() throws Exception {
        server.setDown(true);
        BillingClient.setPurchase(purchase("gold", "t5"));
        BillingHelper.restorePurchases();
        // Two requests carrying t5 reach the server while it is down.
        await(() -> count("t5") == 2);
        BillingClient.clearPurchases();
        server.setDown(false);

        // Pause saves the pending purchase, the new screen's resume loads it and its config load resends it.
        screen.recreate();
        await(() -> told("{\"id\":\"gold\",\"orderId\":\"1\"}"));
        // The order is paid only after the server came back up.
        assertTrue(server.orders().get(0).paid);
        // kept where pause put it (under the hidden key, "" here)
        assertTrue(Storage.read(RuntimeEnvironment.getApplication(), "", true).contains("t5"));
    }

    // The code reads the order id under its hidden key, which is "" here, so the data carries it there too.
    private static Purchase purchase(String sku, String token) throws Exception {
        // For purchase("gold", "t1") the order id is GPA.t1, the token t1 and the signature
        // sig-t1.
        JSONObject data = new JSONObject().put("orderId", "GPA." + token).put("", "GPA." + token)
                .put("productId", sku).put("purchaseToken", token);
        return new Purchase(data.toString(), "sig-" + token);
    }

    private boolean told(String part) {
        for (String value : toGame) {
            // Null values are skipped, and a match anywhere in any told value counts.
            if (value != null && value.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private boolean sent(String part) {
        return server.received().stream().anyMatch(b -> b.contains(part));
    }

    private long count(String part) {
        // Counts the request bodies that contain the text, as count("t5") == 2 expects.
        return server.received().stream().filter(b -> b.contains(part)).count();
    }
}
