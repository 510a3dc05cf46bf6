/*
 * Checks the two tracking wrappers. UmengTracker relies on UMConfigure already being set up by the
 * application's start and sends each distinct error text to MobclickAgent only once. AdjustTracker
 * builds the Adjust config and passes attribution changes on to a listener; trackEvent looks each
 * event name up in the custom data set by setCustomData and sends an AdjustEvent only when a token
 * is found, returning whether it did.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengAdjustTest {

    @Test
    public void umengIsSetUpFromTheStartAndEachErrorReportedOnce() {
        // No init call is made here: these values were set while the application started.
        assertEquals("", UMConfigure.appKey);
        assertEquals("en_US", UMConfigure.channel);
        assertTrue(UMConfigure.encryptEnabled);

        MobclickAgent.calls.clear();
        UmengTracker.reportError("crash A");
        // The repeated "crash A" is dropped, so two calls are made, not three.
        UmengTracker.reportError("crash A");
        UmengTracker.reportError("crash B");
        assertEquals(Arrays.asList(Arrays.asList("reportError", "crash A"), Arrays.asList("reportError", "crash B")),
                MobclickAgent.calls);
    }

    @Test
    public void adjustGetsItsConfigEventsAndAttribution() {
        // Adjust's init stops at the stored network: the logger's init has just put a long under the same
        // (hidden, so empty) prefs key, so the start cannot call it.
        assertThrows(ClassCastException.class, () -> AdjustTracker.init(RuntimeEnvironment.getApplication(), "app-token"));
        // The config is stored before init throws, so its token can still be read.
        assertEquals("app-token", Adjust.config.appToken);
        AdjustAttribution[] passedOn = new AdjustAttribution[1];
        AdjustTracker.setOnAttributionChangedListener(attribution -> passedOn[0] = attribution);
        AdjustAttribution attribution = new AdjustAttribution();
        // Firing the config's own listener must reach the one set through AdjustTracker with the
        // same object.
        Adjust.config.onAttributionChangedListener.onAttributionChanged(attribution);
        assertSame(attribution, passedOn[0]);

        Adjust.events.clear();
        // Maps the event name "purchase" to the Adjust token "tok1".
        AdjustTracker.setCustomData(Collections.singletonMap("purchase", "tok1"));
        assertTrue(AdjustTracker.trackEvent("purchase", 1.99, "USD", "order-1"));
        assertTrue(AdjustTracker.trackEvent("purchase"));
        // "level_up" has no token in the custom data, so it returns false and no event is added.
        assertFalse(AdjustTracker.trackEvent("level_up", 5, "USD"));

        // Only the two "purchase" calls produced events.
        assertEquals(2, Adjust.events.size());
        AdjustEvent paid = Adjust.events.get(0);
        assertEquals("tok1", paid.eventToken);
        assertEquals(1.99, paid.revenue, 0);
        assertEquals("USD", paid.currency);
        assertEquals("order-1", paid.orderId);
        // The short form sends no revenue and no order id, leaving both null.
        assertNull(Adjust.events.get(1).revenue);
        assertNull(Adjust.events.get(1).orderId);
    }
}
