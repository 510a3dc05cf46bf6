package handler;

import java.util.List;
import java.util.Map;

import model.ConfigResponse;

/**
 * Where the remote config hands its ad slots and extras. The ad part that takes them is not joined yet (the ads
 * issue), so for now they go no further.
 */
public class ConfigHandler {

    private static final ConfigHandler INSTANCE = new ConfigHandler();

    public static ConfigHandler getInstance() {
        return INSTANCE;
    }

    public void setItems(Map<String, List<ConfigResponse.Slot>> items) {
    }

    public void setExtras(String extras) {
    }
}
