// interim: replaced by the analytics issue's join
package almeVo;

import android.app.Application;

import java.util.Map;

/** The event logger, only as far as the ad code calls it. */
public class nYqAwiH_saint_2 {

    public static void init(Application application) {
    }

    public static void logValue(String category, String action, String label, String account, String OSN, double value, String subKey1, String subValue1, String subKey2, String subValue2) {
    }

    public static void logMap(String key, Map<String, Object> value) {
    }
}
