package sdk;

import android.app.Application;

import action.ActionEvent;
import event.AppEventListener;
import event.EventBus;
import event.EventType;

/**
 * Starts the SDK's server part: once the game is ready (NativeBridge.init) it posts the LOAD_CONFIG action, on
 * which the stored settings are applied again and the config is fetched from the game server.
 */
public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private static final AppEventListener LOAD_CONFIG = (type, param) -> {
        if (param == ActionEvent.Action.LOAD_CONFIG) {
            SdkManager.getInstance().refreshSettings();
            SdkManager.getInstance().fetchConfig();
        }
    };

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        EventBus.getInstance().post(EventType.ACTION, ActionEvent.Action.LOAD_CONFIG);
    }

    public static void init(Application application) {
        EventBus.getInstance().subscribe(LOAD_CONFIG, EventType.ACTION);
    }

    /** The fallback stack's form; its key (hidden, so "") has no use here. */
    public static void init(Application application, String key) {
        init(application);
    }
}
