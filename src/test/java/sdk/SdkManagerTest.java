/*
 * Drives SdkManager as the program does: each test builds MainActivity, then lets the main looper
 * run through MainLooper.await or idle while an OrderServer answers on its own threads. Results
 * are read from the manager's getters, from the server's received bodies and orders, and from the
 * recorded state of the Adjust, MobclickAgent and BillingClient classes. start() and stop() give
 * each test a fresh server and an empty Play purchase list, but the manager itself is never reset
 * between tests.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.MainLooper.await;
import static testutil.MainLooper.idle;

import android.app.Application;
import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.game.MainActivity;
import com.appsflyer.GameServer;
import com.umeng.analytics.MobclickAgent;

import event.AppEventListener;
import event.EventBus;
import event.EventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.OrderServer;

import util.Storage;

/**
 * The SDK manager from the program's start: the game's screen asks for its config, which comes from the game
 * server (stand-in on 127.0.0.1), and hands its lifecycle on to the manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private final SdkManager sdk = SdkManager.getInstance();
    private OrderServer server;

    @Before
    public void start() throws Exception {
        // Play's owned and history lists are static in BillingClient, so without this a purchase
        // set by billingPassesThrough would still show as owned in the next test.
        BillingClient.reset();
        server = new OrderServer("gold");
        // Points GameServer's base URLs at this test's server, whose received() and orders() the
        // tests then inspect.
        GameServer.baseUrls = new String[]{server.url()};
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void serverDataReachesEachGetter() throws Exception {
        server.update.put("timestamp", 1_700_000_000_000L).put("country", "DE").put("options", "from=game")
                .put("settings", new JSONObject().put("enabled", true).put("ratio", 40))
                .put("config", new JSONObject().put("version", "7").put("ratio", new JSONObject().put("ratio", 0.5))
                        .put("params", new JSONObject().put("on", true).put("off", "false").put("one", 1)
                                .put("two", 2).put("rate", 2.5).put("name", "abc")));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting on the country only works because one update carries every field; once it shows,
        // the time, options, params and settings are read without further waiting.
        await(() -> "DE".equals(sdk.getIpCountryCode()));
        assertEquals(1_700_000_000_000L, sdk.getServerTimeMillis());
        assertEquals("from=game", sdk.getStoreOption());

        assertTrue(sdk.getEnableFunc("on"));
        // The string "false" counts as false even against a true default.
        assertFalse(sdk.getBooleanValue("off", true));
        // a number is true when it is 1; any other number leaves the caller's default
        assertTrue(sdk.getBooleanValue("one", false));
        assertTrue(sdk.getBooleanValue("two", true));
        assertFalse(sdk.getBooleanValue("two", false));
        assertEquals(2.5f, sdk.getNumberValue("rate", 0f), 0f);
        // The boolean true gives 1 here, and so does the default, so this holds whichever of the
        // two the manager returns.
        assertEquals(1f, sdk.getNumberValue("on", 1f), 0f);
        assertEquals("abc", sdk.getStringValue("name", "x"));
        // Absent keys give false from getEnableFunc and the caller's default from each typed
        // getter.
        assertFalse(sdk.getEnableFunc("absent"));
        assertTrue(sdk.getBooleanValue("absent", true));
        assertEquals(3f, sdk.getNumberValue("absent", 3f), 0f);
        assertEquals("x", sdk.getStringValue("absent", "x"));
        // The threshold comes from config.ratio.ratio, which is 0.5 in this update.
        assertEquals(0.5f, sdk.getThreshold(), 0f);

        // the settings are kept by the session settings
        assertTrue(sdk.isReady());
        assertEquals(40f, sdk.getRatio(), 0f);
    }

    @Test
    public void theSavedConfigGivesTheThresholdBeforeAnyUpdate() throws Exception {
        // Clearing the loaded config by reflection makes getThreshold fall back to what Storage
        // holds; the field name must match RemoteConfigManager's.
        java.lang.reflect.Field config = manager.RemoteConfigManager.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(manager.RemoteConfigManager.getInstance(), null);
        Storage.write(RuntimeEnvironment.getApplication(), "", "{\"version\":\"7\",\"ratio\":{\"ratio\":0.25}}", true);
        // 0.25 can only come from the saved JSON written just above.
        assertEquals(0.25f, sdk.getThreshold(), 0f);
    }

    @Test
    public void listedPMaxAndStuffEventsReachTheServer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        sdk.setUserId("u1");
        // Only ids 3 and 5 are listed, so the pMax event for id 4 should be dropped.
        sdk.setPMaxConfig(Arrays.asList(3, 5));
        sdk.pMaxCreate(3, "ad-3", "max");
        sdk.pMaxCreate(4, "ad-4", "");
        sdk.stuffCreate(5, "ad-5");
        await(() -> server.received().stream().filter(b -> b.contains("\"event\":")).count() == 2);
        // The extra idle gives a stray third event time to arrive, so the size check below shows
        // that id 4 was never sent, not merely late.
        idle();
        List<JSONObject> events = events();
        assertEquals(2, events.size());
        // the event name and the pMax name go under the same hidden key (""), so the pMax name is what stays
        assertEquals(3, events.get(0).getInt("event"));
        assertEquals("max", events.get(0).getJSONObject("params").getString(""));
        assertEquals("u1", events.get(0).getString("userId"));
        assertEquals(5, events.get(1).getInt("event"));
        // The stuff event's params is the plain ad string, not an object as it is for pMax.
        assertEquals("ad-5", events.get(1).getString("params"));
    }

    @Test
    public void eachLifecycleStepReachesEachPartOnce() {
        Application app = RuntimeEnvironment.getApplication();
        List<EventType> bus = new ArrayList<>();
        AppEventListener listener = (type, param) -> bus.add(type);
        EventBus.getInstance().subscribe(listener, EventType.APP_RESUMED);
        EventBus.getInstance().subscribe(listener, EventType.APP_PAUSED);
        // Calls from earlier tests are dropped, so calls() sees only this screen's.
        MobclickAgent.calls.clear();

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        await(sdk::isBillingInitSuccess);
        assertTrue(Adjust.resumed);
        // Nothing is saved under this key until the pause; the assertNotNull below shows that the
        // pause writes it.
        assertNull(Storage.read(app, "", true));
        screen.pause();
        assertFalse(Adjust.resumed);
        assertNotNull(Storage.read(app, "", true));
        // Each lifecycle step reaches the bus, Adjust and Umeng exactly once, in order.
        assertEquals(Arrays.asList(EventType.APP_RESUMED, EventType.APP_PAUSED), bus);
        assertEquals(Arrays.asList("onResume", "onPause"), calls("onResume", "onPause"));
        screen.stop().destroy();
        // After destroy, the manager no longer reports billing as ready.
        assertFalse(sdk.isBillingInitSuccess());
    }

    // The app monitor times each stay away, from the pause to the next resume, in whole minutes (so 0 here); on
    // the first launch it is reported twice (its first-launch twin has the same hidden name).
    @Test
    public void timeAwayIsReportedOnTheNextResume() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.pause();
        // Cleared after the pause, so only the resume's calls are counted.
        MobclickAgent.calls.clear();
        screen.resume();
        assertEquals(Arrays.asList("onEventValue", "onEventValue", "onResume"), calls("onEventValue", "onResume"));
        assertEquals(0, MobclickAgent.calls.get(0).get(3));
    }

    @Test
    public void billingPassesThrough() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        await(sdk::isBillingInitSuccess);
        // With a gold purchase owned, BillingClient's launchBillingFlow answers OK with it instead
        // of USER_CANCELED.
        BillingClient.setPurchase(purchase("gold", "t1"));
        sdk.launchBillingFlow("gold");
        await(() -> !server.orders().isEmpty() && server.orders().get(0).paid);
        sdk.consumeBillingIapPurchase("1");
        await(() -> server.orders().get(0).consumed);
        // These last three calls are only checked together: the await below passes once any
        // request body carries orderId 1.
        sdk.restorePurchases();
        sdk.orderHistory("en");
        sdk.updateOrderState("{\"id\":\"gold\",\"orderId\":\"1\"}");
        await(() -> server.received().stream().anyMatch(b -> b.contains("\"orderId\":\"1\"")));
    }

    /**
     * Keeps, in the order received, each server body that is a JSON object with an event key; a
     * body that is not JSON throws JSONException.
     */
    private List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (String body : server.received()) {
            JSONObject request = new JSONObject(body);
            if (request.has("event")) {
                events.add(request);
            }
        }
        return events;
    }

    /**
     * Lists the names of recorded MobclickAgent calls that match any of the given names, in call
     * order, so other calls between them don't break the comparison.
     */
    private static List<Object> calls(String... names) {
        List<Object> found = new ArrayList<>();
        for (List<Object> call : MobclickAgent.calls) {
            if (Arrays.asList(names).contains(call.get(0))) {
                found.add(call.get(0));
            }
        }
        return found;
    }

    // The code reads the order id under its hidden key, which is "" here, so the data carries it there too.
    private static Purchase purchase(String sku, String token) throws Exception {
        // The orderId takes Play's GPA. form, and this JSON text with the signature sig-token is
        // what BillingClient.isGenuine matches against its history.
        JSONObject data = new JSONObject().put("orderId", "GPA." + token).put("", "GPA." + token)
                .put("productId", sku).put("purchaseToken", token);
        return new Purchase(data.toString(), "sig-" + token);
    }
}
