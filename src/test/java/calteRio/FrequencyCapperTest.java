/*
 * Checks FrequencyCapper for one placement name: a show-count cap whose count is kept in
 * preferences, so a new capper with the same name sees earlier shows, and an interval cap that
 * blocks showing right after a show.
 */
package calteRio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrequencyCapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countCapIsKeptInPrefs() {
        FrequencyCapper capper = new FrequencyCapper(context, "banner");
        capper.setMaxCount(2);
        assertTrue(capper.canShow());
        capper.recordShown();
        assertTrue(capper.canShow());
        // With a maximum of 2, the second recorded show reaches the cap.
        capper.recordShown();
        assertFalse(capper.canShow());

        // A new capper for "banner" reads the stored count of 2; raising its maximum to 3 lets it
        // show again.
        FrequencyCapper again = new FrequencyCapper(context, "banner");
        again.setMaxCount(2);
        assertFalse(again.canShow());
        again.setMaxCount(3);
        assertTrue(again.canShow());
        again.setMaxCount(2);
        // reset clears the stored count, so a fresh capper with the same name may show again.
        again.reset();
        assertTrue(new FrequencyCapper(context, "banner").canShow());
    }

    @Test
    public void intervalCapHoldsAfterAShow() {
        FrequencyCapper capper = new FrequencyCapper(context, "interstitial");
        capper.setIntervalSeconds(60);
        assertTrue(capper.canShow());
        capper.recordShown();
        // The clock is not advanced, so a 60 s interval blocks right after the show, while an
        // interval of 0 lets it show again.
        assertFalse(capper.canShow());
        capper.setIntervalSeconds(0);
        assertTrue(capper.canShow());
    }
}
