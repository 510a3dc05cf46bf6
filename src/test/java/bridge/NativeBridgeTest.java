/*
 * Drives NativeBridge by method name, as the game's JS does, through GameView.call, and checks
 * either the value returned directly or the value handed back through a recorded
 * ExportJavaFunction.CallBackToJS call. Before each test, start gives a fresh BillingClient, a
 * local OrderServer selling "gold" as the only base URL, and empty recorded call lists; launch
 * then builds MainActivity and runs the main looper for 10 ms so the game's start has run. Ad,
 * billing and server effects are observed by advancing the Robolectric main looper with idle or by
 * polling with await. ActivityHolder, EventBus and EventLogger are shared singletons, so tests
 * reset what they change.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.MainLooper.await;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.game.MainActivity;
import com.appsflyer.GameServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import action.ActionEvent;
import almeVo.EventLogger;
import core.ActivityHolder;
import event.EventBus;
import event.EventType;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.GameView;
import report.Reporter;
import server.OrderServer;
import zaltaZa.JsonParam;

/**
 * NativeBridge from the game's side: the game's screen hosts the LayaAir stand-in, whose JS calls reach
 * NativeBridge by name; answers come back through ExportJavaFunction.CallBackToJS. Game server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    /** the handle the game's JS passes for an answer */
    private static final Object CB = "cb";
    /**
     * The Robolectric application, used to read the activities the bridge starts and the system
     * services it asks for.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in start and stopped in stop, so orders and received bodies never carry over
     * between tests.
     */
    private OrderServer server;

    @Before
    public void start() throws Exception {
        // Static billing state is cleared so a purchase set by one test is not reported in the
        // next.
        BillingClient.reset();
        server = new OrderServer("gold");
        // A one-entry array, so every server request in the test goes to the local server.
        GameServer.baseUrls = new String[]{server.url()};
        // Both lists are static and record across tests; clearing them lets the assertions see
        // only this test's calls.
        ExportJavaFunction.calls.clear();
        MobclickAgent.calls.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void launch() {
        // setup takes the activity through create, start and resume, during which the game's init
        // call is made.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The SDK start is posted with a delay after init; 10 ms of looper time lets it run (see
        // the first test's idle(10)).
        idle(10);
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs every task due within the window;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Object js(String method, Object... args) {
        // Dispatches by name to the GameView.BRIDGE object and returns whatever that method
        // returned, or null for void methods.
        return GameView.call(GameView.BRIDGE, method, args);
    }

    /** Calls a …Callback method with the game's handle and gives back the value it answered. */
    private static Object answer(String method, Object... args) {
        // Cleared first so that get(0) below is the callback made by this call alone.
        ExportJavaFunction.calls.clear();
        // The game's handle goes first; for example answer("hasInterstitialAdCallback", "level")
        // calls with ("cb", "level").
        Object[] all = new Object[args.length + 1];
        all[0] = CB;
        System.arraycopy(args, 0, all, 1, args.length);
        js(method, all);
        // Only a callback made synchronously is seen; if none was recorded, get(0) throws and the
        // test fails.
        List<Object> call = ExportJavaFunction.calls.get(0);
        // Each recorded callback is (handle, "", value): the first two are checked and the third
        // is what the method answered.
        assertEquals(Arrays.asList(CB, ""), call.subList(0, 2));
        return call.get(2);
    }

    private static boolean told(String name, String id) {
        // Matches a MessageBridge call whose payload is exactly {"id":"<id>"};
        // told("onBannerAdShown", "") matches {"id":""}.
        return ExportJavaFunction.calls.contains(Arrays.asList(MessageBridge.class, name, "{\"id\":\"" + id + "\"}"));
    }

    @Test
    public void initOnTheGameReadyMarksItAndStartsTheSdk() {
        // The flag lives in a shared singleton, so it is cleared to prove that this launch is what
        // sets it.
        ActivityHolder.getInstance().started = false;
        List<Object> actions = new ArrayList<>();
        // Records the param of every ACTION event published from here on.
        EventBus.getInstance().subscribe((type, param) -> actions.add(param), EventType.ACTION);
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ActivityHolder.getInstance().started);
        assertSame(game, ActivityHolder.getInstance().activity);
        // Right after setup no action has been published yet, because the start is posted with a
        // delay.
        assertTrue(actions.isEmpty());
        idle(10);
        // After 10 ms exactly one action, LOAD_CONFIG, has gone out.
        assertEquals(Collections.singletonList(ActionEvent.Action.LOAD_CONFIG), actions);
    }

    @Test
    public void adsFromTheGame() {
        launch();
        // The direct form and the Callback form must agree for the same placement.
        assertEquals(true, js("hasInterstitialAd", "level"));
        assertEquals(true, answer("hasInterstitialAdCallback", "level"));
        // no rewarded video is configured: the interstitial stands in (the icon ads' calls: ads/IconAdsTest)
        assertEquals(true, js("hasRewardedVideoAd", "coins"));
        assertEquals(true, answer("hasRewardedVideoAdCallback", "coins"));
        // idle(0) runs the posted show; the following 5 s of looper time let the rewarded flow
        // reach its reward event.
        js("showRewardedVideoAd", "coins");
        idle(0);
        // Ad events are checked only after the looper has run, because they are delivered from
        // posted tasks.
        idle(5000);
        assertTrue(told("onRewardedVideoAdRewarded", "coins"));
        js("showInterstitialAd", "level");
        // The interstitial reports onInterstitialAdShown at once; the extra 5 s run whatever it
        // scheduled before the banner calls start.
        idle(0);
        assertTrue(told("onInterstitialAdShown", "level"));
        idle(5000);

        // one banner for the process: one that an earlier launch put up comes down first
        js("dismissBannerAd");
        idle(0);
        // The banner's events carry an empty id, as told("onBannerAdShown", "") below shows.
        js("showBannerAd", 0);
        idle(0);
        assertTrue(told("onBannerAdShown", ""));
        js("dismissBannerAd");
        idle(0);
        assertTrue(told("onBannerAdClosed", ""));
        // Only the class name of the next started activity is checked, so this passes whatever
        // extras the intent carries.
        js("showMediationDebugger");
        assertEquals("com.applovin.mediation.MaxDebuggerActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventsFromTheGame() throws Exception {
        launch();
        // Cleared after launch so the calls that launch itself makes are not counted.
        MobclickAgent.calls.clear();
        js("reportError", "trace");
        js("onEvent", "open");
        js("onEvent", "open", "menu");
        js("onEventMap", "shop", "{\"tab\":\"gems\"}");
        // A map that is not JSON produces no call at all: the expected list has a single "shop"
        // entry.
        js("onEventMap", "shop", "not json");
        // Map values reach the agent as strings: the number 2 becomes "2", while the count 30
        // stays an int.
        js("onEventValue", "time", "{\"level\":2}", 30);
        // An empty map string gives an empty map rather than being dropped.
        js("onEventValue", "time", "", 5);
        idle(0);
        // onEventMap reaches the agent as onEvent, and reportError is passed through with its
        // text.
        assertEquals(Arrays.asList(Arrays.asList("reportError", "trace"), Arrays.asList("onEvent", "open"),
                Arrays.asList("onEvent", "open", "menu"),
                Arrays.asList("onEvent", "shop", Collections.singletonMap("tab", "gems")),
                Arrays.asList("onEventValue", "time", Collections.singletonMap("level", "2"), 30),
                Arrays.asList("onEventValue", "time", Collections.emptyMap(), 5)), MobclickAgent.calls);

        // The logger has no backend from the start (README, hidden strings): the test hands it one that records.
        List<String> got = new ArrayList<>();
        // Records the method name and, for calls with arguments, argument 1 as JSON and argument
        // 2; resetRetry has none, so only its name is recorded.
        Reporter recorder = (Reporter) Proxy.newProxyInstance(Reporter.class.getClassLoader(),
                new Class<?>[]{Reporter.class}, (p, m, a) -> {
                    got.add(m.getName() + (a == null ? "" : " " + ((JsonParam) a[1]).toJSONObject() + " " + a[2]));
                    return null;
                });
        // set(null, …) writes a static field, so the recorder serves every EventLogger call until
        // the finally block.
        Field impl = EventLogger.class.getDeclaredField("impl");
        impl.setAccessible(true);
        impl.set(null, recorder);
        try {
            js("logEvent", "level_up");
            // The status value stays the string "3", and the boolean true reaches the recorder as
            // its third argument.
            js("logEventStatus", "stage", "3", true);
            js("logEventNormal", "buy", "{\"gold\":5,\"item\":\"sword\"}");
            // refused: the empty JSON, and the name that equals the hidden (so empty) one
            js("logEventNormal", "buy", "");
            js("logEvent", "");
            // Login success is what triggers the recorder's resetRetry, the last entry expected.
            js("onLoginSuccess", "u1", server.url() + "/");
            idle(0);
            // every hidden key is "", so each event's name is overwritten by its value
            assertEquals(Arrays.asList("addEvent {\"\":1} false", "addEvent {\"\":\"3\"} true",
                    "addEvent {\"\":{\"gold\":5,\"item\":\"sword\"}} false", "resetRetry"), got);
        } finally {
            // Put back to null so later tests meet the logger without a backend, as it starts.
            impl.set(null, null);
        }
    }

    @Test
    public void billingFromTheGame() throws Exception {
        launch();
        // Polls until the billing client has finished connecting after launch.
        await(() -> (boolean) js("isBillingInitSuccess"));
        assertEquals(true, answer("isBillingInitSuccessCallback"));
        JSONObject data = new JSONObject().put("orderId", "GPA.t1").put("", "GPA.t1").put("productId", "gold")
                .put("purchaseToken", "t1");
        // The billing client returns this signed purchase to the next flow launched for "gold".
        BillingClient.setPurchase(new Purchase(data.toString(), "sig-t1"));
        js("launchBillingFlow", "gold");
        // The server must first hold an order, then see it marked paid, before consumption is
        // tried.
        await(() -> !server.orders().isEmpty() && server.orders().get(0).paid);
        js("consumeBillingIapPurchase", "1");
        await(() -> server.orders().get(0).consumed);
        // The body count before restore is taken so that the next check sees only a new body,
        // which must carry token t1.
        int sent = server.received().size();
        js("restorePurchases");
        await(() -> server.received().size() > sent && server.received().get(sent).contains("t1"));
        js("orderHistory", "en");
        // orderHistory adds at least one more body beyond the restore request.
        await(() -> server.received().size() > sent + 1);
        js("updateOrderState", "{\"id\":\"gold\",\"orderId\":\"7\"}");
        // The orderId from the game's JSON, "7", must appear in some body sent to the server.
        await(() -> server.received().stream().anyMatch(b -> b.contains("\"orderId\":\"7\"")));
    }

    @Test
    public void configAndServerDataFromTheGame() throws Exception {
        // A fixed server time in milliseconds, well beyond the int range, so the long path is
        // exercised.
        long time = 1_600_000_000_000L;
        JSONObject params = new JSONObject().put("sound", true).put("music", false).put("speed", 1.5)
                .put("title", "xyz");
        // The server's update response carries the time, the country and the remote params read by
        // the getters below.
        server.update.put("timestamp", time).put("country", "FR").put("config", new JSONObject().put("params", params));
        launch();
        // Polls until launch has fetched the server's time.
        await(() -> (long) js("serverTimeMillisLong") == time);
        assertEquals(time, answer("serverTimeMillisLongCallback"));
        // The float form cannot hold 1.6e12 exactly, so both sides are cast to float before
        // comparing.
        assertEquals((float) time, (float) js("serverTimeMillis"), 0f);
        assertEquals("FR", js("ipCountryCode"));
        assertEquals("FR", answer("ipCountryCodeCallback"));
        assertEquals(true, js("getEnableFunc", "sound"));
        // The stored value wins over the default: music is false even though true is passed as the
        // fallback.
        assertEquals(false, js("getBooleanValue", "music", true));
        assertEquals(1.5f, js("getNumberValue", "speed", 0f));
        assertEquals("xyz", js("getStringValue", "title", "x"));

        // the listed ids sit under the config's own key (hidden bytes, given back as they are)
        String key = new String(new byte[]{5, 12, 12, 82, 109, 89, 2, 16}, "UTF-8");
        // Only ids 6 and 8 are listed; id 7 is not.
        js("pMaxGetConfig", new JSONObject().put(key, new JSONArray("[6,8]")).toString());
        js("pMaxCreate", 6, "ad-6", "max");
        js("pMaxCreate", 7, "ad-7", "");
        // Three placements are created, but only listed ids report an event to the server.
        js("stuffCreate", 8, "ad-8");
        // Waits for two event bodies, then runs 50 ms more so that a third, unexpected one would
        // also be caught below.
        await(() -> server.received().stream().filter(b -> b.contains("\"event\":")).count() == 2);
        idle(50);
        List<Integer> events = new ArrayList<>();
        for (String body : server.received()) {
            if (body.contains("\"event\":")) {
                events.add(new JSONObject(body).getInt("event"));
            }
        }
        // The events arrive in creation order, 6 then 8, and 7 never appears.
        assertEquals(Arrays.asList(6, 8), events);
    }

    @Test
    public void deviceFromTheGame() {
        launch();
        // the connectivity service is asked for under its hidden name, "" here: the test puts it there
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(app).setSystemService("", connectivity);
        // With Robolectric's default active network the device counts as online.
        assertEquals(true, js("isNetworkAvailable"));
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network info the answer becomes false.
        assertEquals(false, answer("isNetworkAvailableCallback"));

        // en_US split on the hidden separator ("", so each letter): the first two parts
        assertEquals("en", js("countryLanguageCode"));
        assertEquals("en", answer("countryLanguageCodeCallback"));
        assertEquals("US", js("countryCode"));
        assertEquals("US", answer("countryCodeCallback"));

        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // A 200 ms one-shot at amplitude 128; only the duration is checked.
        js("vibrateOneShot", 200, 128);
        idle(0);
        assertEquals(200, vibrator.getMilliseconds());
        // The pattern text is split on commas and spaces around items are trimmed: "0, 100,50
        // ,300" gives {0, 100, 50, 300}, repeating from index 1.
        js("vibrateWaveform", "0, 100,50 ,300", 1);
        idle(0);
        assertTrue(Arrays.equals(new long[]{0, 100, 50, 300}, vibrator.getPattern()));
        assertEquals(1, vibrator.getRepeat());
        js("vibrateCancel");
        idle(0);
        assertTrue(vibrator.isCancelled());

        // the store page: this app's own when the game names none, else the named one
        shadowOf(connectivity).setActiveNetworkInfo(online);
        js("openAppInPlay", "");
        idle(0);
        // With an empty name the intent data is this app's own package.
        assertEquals("com.android.game", shadowOf(app).getNextStartedActivity().getDataString());
        js("openAppInPlay", "com.other.game");
        idle(0);
        // A named package is followed by "android_game" in the intent data.
        assertEquals("com.other.gameandroid_game", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
