package iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.ObraLor_2;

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
        ObraLor_2.LaTsQzq_saint(false);
        ObraLor_2.d("sdk", "hidden");
        assertTrue(ShadowLog.getLogs().isEmpty());

        DebugLog.setDebug(true);
        DebugLog.e("iap", "shown");
        ObraLor_2.LaTsQzq_saint(true);
        ObraLor_2.i("sdk", "shown");
        assertEquals(2, ShadowLog.getLogs().size());
        assertEquals("shown", ShadowLog.getLogs().get(0).msg);
    }
}
