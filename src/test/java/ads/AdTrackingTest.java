/*
 * Shows an interstitial and checks that every tracked ad event reaches both the event logger and
 * Adjust, with the Adjust token taken from the custom data map.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.appsflyer.AdjustTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import almeVo.EventLogger;
import report.Reporter;
import zaltaZa.JsonParam;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingTest {

    @Test
    public void eachAdImpressionReachesTheLoggerAndAdjust() throws Exception {
        Game game = new Game().launch();
        // the remote config's Adjust event tokens; the tracked key is built from hidden names, "" here
        AdjustTracker.setCustomData(Collections.singletonMap("", "token-ad"));
        // the logger has no backend from the start (README, hidden strings): the test hands it one that records
        List<String> logged = new ArrayList<>();
        // Reflection swaps EventLogger's private static impl for a proxy Reporter. The proxy
        // records the JSON of each call's second argument when that argument is a JsonParam, and
        // returns null.
        Field impl = EventLogger.class.getDeclaredField("impl");
        impl.setAccessible(true);
        impl.set(null, Proxy.newProxyInstance(Reporter.class.getClassLoader(), new Class<?>[]{Reporter.class},
                (p, m, a) -> {
                    if (a != null && a[1] instanceof JsonParam) {
                        logged.add(((JsonParam) a[1]).toJSONObject().toString());
                    }
                    return null;
                }));
        try {
            // Adjust's event list is static, so it is emptied before counting.
            Adjust.events.clear();
            assertTrue(AdManager.getInstance().hasInterstitialAd("level"));
            AdManager.getInstance().showInterstitialAd("level");
            game.idle(0);
            assertTrue(game.got("onInterstitialAdShown", "level"));
            // each tracked ad event goes to both
            assertTrue(!logged.isEmpty());
            // Equal counts mean each event was sent once to each.
            assertEquals(logged.size(), Adjust.events.size());
            assertEquals("token-ad", Adjust.events.get(0).eventToken);
        } finally {
            // Restoring null keeps the logger without a backend for later tests, even when an
            // assertion fails.
            impl.set(null, null);
        }
    }
}
