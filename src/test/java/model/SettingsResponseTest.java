/*
 * Checks SettingsResponse's nested types. Item.isValid compares the item's expire time in seconds
 * with the server's time, taken from the timestamp stored in DataManager and moved on by the
 * device clock. Settings.merge copies the values set on another Settings, and its enabled flag
 * depends on whether JSON data is given.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import manager.DataManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsResponseTest {

    private final SettingsResponse response = new SettingsResponse();

    @Test
    public void itemExpiresAgainstTheServerTime() {
        // Item and Settings are inner classes, so each needs the outer response instance.
        SettingsResponse.Item item = response.new Item();
        // A fresh item with no expire time set counts as valid.
        assertTrue(item.isValid());
        InitResponse.Data data = new InitResponse.Data();
        // The server time is stored in milliseconds while expireTime is in seconds, hence now =
        // 1_700_000_000.
        data.timestamp = 1_700_000_000_000L;
        DataManager.getInstance().saveData(data);
        int now = 1_700_000_000;
        // An hour ahead is valid; one second in the past is not.
        item.expireTime = now + 3600;
        assertTrue(item.isValid());
        item.expireTime = now - 1;
        assertFalse(item.isValid());
        // the server's clock goes on from the time it gave
        item.expireTime = now + 60;
        assertTrue(item.isValid());
        // Two minutes of clock make the server time now + 120 s, past the expire time of now + 60.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertFalse(item.isValid());
        // Clears the stored data, a shared singleton, so later tests start without a server time.
        DataManager.getInstance().saveData(null);
    }

    @Test
    public void mergeTakesWhatIsSet() throws Exception {
        SettingsResponse.Settings settings = response.new Settings();
        settings.level = 3;
        settings.ratio = 0.5f;
        settings.threshold = 2f;
        SettingsResponse.Settings unset = response.new Settings();
        // A fresh Settings changes nothing: every value stays as it was.
        settings.merge(unset, null);
        assertEquals(3, settings.level);
        assertEquals(0.5f, settings.ratio, 0f);
        assertEquals(2f, settings.threshold, 0f);
        assertFalse(settings.enabled);

        SettingsResponse.Settings other = response.new Settings();
        // Zeros set explicitly are taken (level 0, threshold 0), unlike the fields of a fresh
        // Settings.
        other.level = 0;
        other.ratio = 0.25f;
        other.threshold = 0f;
        other.enabled = true;
        List<SettingsResponse.Item> items = Collections.singletonList(response.new Item());
        other.items = items;
        settings.merge(other, null);
        assertEquals(0, settings.level);
        assertEquals(0.25f, settings.ratio, 0f);
        assertEquals(0f, settings.threshold, 0f);
        // The items list is taken as the same object.
        assertSame(items, settings.items);
        assertTrue(settings.enabled);

        // without data the flag only turns on; with data it is read from the data (under its hidden key)
        other.enabled = false;
        settings.merge(other, null);
        assertTrue(settings.enabled);
        // Data holding false turns the flag off even though it was on.
        settings.merge(other, new JSONObject().put("", false));
        assertFalse(settings.enabled);
        settings.merge(other, new JSONObject());
        // Data without the flag leaves it off.
        assertFalse(settings.enabled);
    }
}
