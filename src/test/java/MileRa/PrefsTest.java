/*
 * Round-trips each value type through SharedPrefsUtil and PrefsUtils under Robolectric's
 * application context. It also checks that a missing key or a null context gives back the caller's
 * default.
 */
package MileRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ObraLor.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void putThenGetEachType() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.put(context, "count", 7);
        SharedPrefsUtil.put(context, "name", "game");
        SharedPrefsUtil.put(context, "seen", true);
        SharedPrefsUtil.put(context, "time", 12L);
        // The default's type picks what is read: int 0, String "", Boolean.FALSE or long 0L, each
        // matching the type that was stored.
        assertEquals(7, SharedPrefsUtil.get(context, "count", 0));
        assertEquals("game", SharedPrefsUtil.get(context, "name", ""));
        assertTrue(SharedPrefsUtil.get(context, "seen", Boolean.FALSE));
        assertEquals(12L, SharedPrefsUtil.get(context, "time", 0L));
        // With a null context the default 3 comes back, although count holds 7.
        assertEquals(3, SharedPrefsUtil.get(null, "count", 3));
        // a string never stored is the caller's default, not a failed decryption of it
        assertEquals("game", util.AppUtils.getString(context, "never-stored", "game"));
    }

    @Test
    public void prefsUtilsKeepsValuesAndFillsJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.put(context, "level", 4.5f);
        // A delta of 0 demands an exact match, which 4.5 allows because it is exact in binary
        // floating point.
        assertEquals(4.5f, PrefsUtils.get(context, "level", 0f), 0f);
        org.json.JSONObject json = new org.json.JSONObject();
        PrefsUtils.put(json, "id", 9L);
        assertEquals(9L, json.getLong("id"));
    }
}
