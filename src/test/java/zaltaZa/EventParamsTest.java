/*
 * Checks that each payload class gives, through toJSONObject, the value the code stores under its
 * key.
 */
package zaltaZa;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

/** The keys are hidden strings, so each payload's JSON keeps the last value it puts under "". */
public class EventParamsTest {

    @Test
    public void paramsGiveTheirJson() throws Exception {
        assertEquals(5, new StringIntPair("count", 5).toJSONObject().getInt(""));
        assertEquals("v", new NameValuePair("n", "v").toJSONObject().getString(""));
        assertEquals("v", new StringPair("n", "v").toJSONObject().getString(""));
        assertEquals("v", new TypeValuePair("t", "v").toJSONObject().getString(""));
        JsonParam map = new MapParam("n", Collections.singletonMap("level", (Object) 3));
        // MapParam nests its map as an object, so the level is read one step down.
        assertEquals(3, map.toJSONObject().getJSONObject("").getInt("level"));
        // With a null map, MapParam puts its name there instead.
        assertEquals("n", new MapParam("n", null).toJSONObject().getString(""));
        JSONObject inner = new JSONObject().put("a", 1);
        assertEquals(1, new ObjectParam("n", inner).toJSONObject().getJSONObject("").getInt("a"));
        // Of AdNetworkInfo's twelve values, the last one, x4, is what stays.
        assertEquals("x4", new AdNetworkInfo("p", "t", "i", "n", "l", 1.5, "x1", "x2", "net", "app", "x3", "x4")
                .toJSONObject().getString(""));
    }
}
