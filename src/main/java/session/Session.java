package session;

/**
 * The running session: when it started.
 */
public class Session {
    private static final Session INSTANCE = new Session();

    private final long startTime = System.currentTimeMillis();

    public static Session getInstance() {
        return INSTANCE;
    }

    public long getStartTime() {
        return startTime;
    }
}
