package r9DdPVp_saint;

import java.util.Map;

/**
 * The event filter the logger asks before it sends a checked map or string event.
 * Nothing in the program gives it rules, so every event conforms.
 */
public class LaTsQzq_saint_2 {

    private static final LaTsQzq_saint_2 INSTANCE = new LaTsQzq_saint_2();

    public static LaTsQzq_saint_2 P9GPJpe_saint() {
        return INSTANCE;
    }

    public boolean zalleNor(String key, Map<String, Object> value) {
        return true;
    }

    public boolean iBcipNe_saint(String key, String value) {
        return true;
    }
}
