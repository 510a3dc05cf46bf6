// Stand-in for the LayaAir engine's game view (layaair.game.browser), which runs the game's JS: once on screen
// the game is ready and calls bridge.NativeBridge.init(sessionId) as its JS does; call() is the engine's call
// from JS to Java, a static method of a Java class named by the JS, picked by name and arguments.
package layaair.game.browser;

import android.content.Context;
import android.view.View;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class GameView extends View {

    /** the Java class the game's JS calls */
    public static final String BRIDGE = "bridge.NativeBridge";

    public GameView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // No JS runs here; the view itself makes the init call the game's JS would make, with a
        // random session id.
        post(() -> call(BRIDGE, "init", UUID.randomUUID().toString()));
    }

    public static Object call(String className, String method, Object... args) {
        try {
            for (Method m : Class.forName(className).getMethods()) {
                if (m.getName().equals(method) && takes(m.getParameterTypes(), args)) {
                    return m.invoke(null, args);
                }
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException("no " + className + "." + method + " for these arguments");
    }

    private static boolean takes(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> boxed = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] == null ? types[i].isPrimitive() : !boxed.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
