package clock;

/**
 * The clock that model.SettingsResponse checks item expiry against. Nothing in the build gives the
 * server's time yet, so it reads the device clock.
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
