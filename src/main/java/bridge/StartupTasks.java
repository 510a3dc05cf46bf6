/*
 * Eager singleton whose start has an empty body, so calling it any number of times has no effect.
 */
package bridge;

/**
 * The work the game's start leaves until the game is ready: NativeBridge.init runs it right after the SDK's
 * initialiser. No file of the code names a task of its own for it, so it runs none.
 */
public class StartupTasks {

    private static final StartupTasks INSTANCE = new StartupTasks();

    public static StartupTasks getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
