/*
 * Checks that CallbackDispatcher keeps the values its delegate refuses and delivers each exactly
 * once when sendPending runs after the bridge opens and SdkState is ready. The Bridge double
 * accepts values only while open and records what it accepted, so the test can switch it from
 * refusing to accepting.
 */
package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.appsflyer.ProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {

    /** A game bridge that takes values only once it is open, and records what it took. */
    static class Bridge extends BaseCallback {
        boolean open;
        final List<String> taken = new ArrayList<>();

        /**
         * The returned boolean is the delegate's answer: false while closed, and the dispatcher
         * then holds the value back.
         */
        @Override
        protected boolean send(String key, String value) {
            if (open) {
                taken.add(value);
            }
            return open;
        }
    }

    @Test
    public void keepsWhatTheBridgeRefusedAndHandsItOverOnce() {
        Bridge bridge = new Bridge();
        // A process-wide singleton, so the ready flag it depends on is reset at the end of the
        // test.
        CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
        dispatcher.setDelegate(bridge);
        List<ProductInfo> events = Collections.singletonList(new ProductInfo());

        // With the bridge closed both setters report false and nothing reaches the bridge.
        assertFalse(dispatcher.setEvents(events));
        assertFalse(dispatcher.setKey("key-1"));
        assertEquals(0, bridge.taken.size());

        bridge.open = true;
        // The bridge is open and SdkState ready before the pending values are sent again.
        SdkState.getInstance().ready = true;
        dispatcher.sendPending();
        // The events list arrives as one value starting with "[", alongside the key.
        assertEquals(1, bridge.taken.stream().filter(v -> v.startsWith("[")).count());
        assertEquals(1, bridge.taken.stream().filter("key-1"::equals).count());

        bridge.taken.clear();
        // A second sendPending delivers nothing, so pending values are dropped once delivered.
        dispatcher.sendPending();
        assertFalse(bridge.taken.contains("key-1"));
        assertEquals(0, bridge.taken.stream().filter(v -> v.startsWith("[")).count());
        SdkState.getInstance().ready = false;
    }
}
