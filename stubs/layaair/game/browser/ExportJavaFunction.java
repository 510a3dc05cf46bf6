// Stand-in for LayaAir's ExportJavaFunction (layaair.game.browser), the engine's path from Java back to the
// game's JS: CallBackToJS records each answer it is given, in order.
package layaair.game.browser;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExportJavaFunction {

    /** Each answer as {callback, method, value}, in order. */
    public static final List<List<Object>> calls = new CopyOnWriteArrayList<>();

    public static void CallBackToJS(Object callback, String method, Object value) {
        // Only records; LayaAir's passes the value to the game's JS.
        calls.add(Arrays.asList(callback, method, value));
    }
}
