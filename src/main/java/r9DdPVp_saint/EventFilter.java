package r9DdPVp_saint;

import java.util.Map;

/**
 * The event filter the logger asks before it sends a checked map or string event.
 * Nothing in the program gives it rules, so every event conforms.
 */
public class EventFilter {

    private static final EventFilter INSTANCE = new EventFilter();

    public static EventFilter getInstance() {
        return INSTANCE;
    }

    public boolean conforms(String key, Map<String, Object> value) {
        return true;
    }

    public boolean conforms(String key, String value) {
        return true;
    }
}
