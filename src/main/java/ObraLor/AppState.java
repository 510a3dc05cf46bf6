/*
 * Holds process-wide static state: the Application given to init, a map of extra parameters and a
 * set of keys. Nothing here is synchronized, and getApplication returns null until init has run.
 */
package ObraLor;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppState {

    private static Application application;
    private static Map<String, String> extraParams = new HashMap<>();
    private static Set<String> keys = new HashSet<>();

    /**
     * Removes every occurrence of the decoded marker text from id; a null id throws
     * NullPointerException.
     */
    public static String removeMarker(String id) {
        return id.replace(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static void init(Application application) {
        AppState.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * A null argument is ignored and the current map stays; otherwise the caller's map object
     * itself is kept, so later changes to it show up here.
     */
    public static void setExtraParams(Map<String, String> extraParams) {
        if (extraParams != null) {
            AppState.extraParams = extraParams;
        }
    }

    public static Map<String, String> getExtraParams() {
        return extraParams;
    }


    /**
     * Returns the live set, so callers add or remove keys on it directly.
     */
    public static Set<String> getKeys() {
        return keys;
    }
}
