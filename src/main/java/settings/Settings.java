package settings;

/**
 * The SDK settings handed to the game again when it is ready: whether the SDK is enabled and the user id.
 */
public class Settings {
    private static final Settings INSTANCE = new Settings();

    public boolean enabled;
    public String userId;

    public static Settings getInstance() {
        return INSTANCE;
    }

    public void reload() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUserId() {
        return userId;
    }
}
