/*
 * Checks that DebugLog and SdkLog each write to the Android log only while their own debug switch
 * is on, using Robolectric's ShadowLog to see what was written.
 */
package iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.SdkLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void switchTurnsLoggingOnAndOff() {
        ShadowLog.clear();
        DebugLog.setDebug(false);
        DebugLog.d("iap", "hidden");
        SdkLog.setDebug(false);
        SdkLog.d("sdk", "hidden");
        // With both switches off, neither logger writes anything.
        assertTrue(ShadowLog.getLogs().isEmpty());

        DebugLog.setDebug(true);
        DebugLog.e("iap", "shown");
        SdkLog.setDebug(true);
        SdkLog.i("sdk", "shown");
        assertEquals(2, ShadowLog.getLogs().size());
        // The first entry is DebugLog's error line, written before SdkLog's.
        assertEquals("shown", ShadowLog.getLogs().get(0).msg);
    }
}
