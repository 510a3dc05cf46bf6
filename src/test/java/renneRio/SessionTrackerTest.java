/*
 * Runs a real MainActivity under Robolectric and checks what the session tracker's listener hands
 * to MobclickAgent, read from its recorded calls: a 30-second interval beat, the page time and
 * their sum as the session time. The static isInit flag is cleared first, so the tracker starts
 * again in this test's Application. The order of setup, clearing the calls, idling the clock and
 * pausing decides which calls land in the list.
 */
package renneRio;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.game.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    /** Robolectric runs every test's Application in one process, and the tracker starts once a process. */
    @BeforeClass
    public static void freshProcess() throws Exception {
        // The field name must stay in step with SessionTracker's, or getDeclaredField throws
        // NoSuchFieldException before the test runs.
        Field isInit = SessionTracker.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
    }

    // The logger's session listener hands the interval beat, page and session times to Umeng.
    @Test
    public void activityLifecycleReachesTheLoggersSessionListener() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Calls made during setup are dropped, so only calls from the idling and the pause are
        // counted.
        MobclickAgent.calls.clear();
        ShadowLooper.idleMainLooper(30, SECONDS);
        ShadowLooper.idleMainLooper(5, SECONDS);
        screen.pause().stop();

        List<Object> names = new ArrayList<>();
        for (List<Object> call : MobclickAgent.calls) {
            names.add(call.get(0));
        }
        // on the pause the SDK manager's own tracking events come first (its monitor registered before the
        // tracker), and its forward of the pause to Umeng after
        assertEquals(Arrays.asList("onEventValue", "onEvent", "onEvent", "onEvent", "onEventValue", "onEvent", "onPause",
                "onEventValue"), names);
        int beat = (int) MobclickAgent.calls.get(0).get(3);
        int page = (int) MobclickAgent.calls.get(4).get(3);
        int session = (int) MobclickAgent.calls.get(7).get(3);
        assertEquals(30000, beat);
        assertTrue(page >= 5000);
        // Idling 30 s then 5 s gives, for example, a beat of 30000 and a page of 5000, so the
        // session reported on the pause is 35000 ms.
        assertEquals(beat + page, session);
    }
}
