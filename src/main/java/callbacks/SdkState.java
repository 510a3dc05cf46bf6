package callbacks;

/**
 * Whether the SDK is ready to hand the game what was kept for it.
 */
public class SdkState {
    private static final SdkState INSTANCE = new SdkState();

    public boolean ready;

    public static SdkState getInstance() {
        return INSTANCE;
    }
}
