/*
 * Posts the app's version to the server. On the main thread it parses the reply into InitResponse,
 * then saves the data, updates the remote config and passes the settings to SessionManager, in
 * that order.
 */
package primaryfetch;

import android.text.TextUtils;

import com.android.game.BuildConfig;
import com.appsflyer.JsonMapper;

import manager.DataManager;
import manager.RemoteConfigManager;
import manager.SessionManager;
import model.InitResponse;
import network.NetworkClient;

/**
 * Fetches the game server's data (server time, IP country, settings, remote config) and hands it to the managers
 * that keep it.
 */
public class ConfigFetcher {

    private static final ConfigFetcher INSTANCE = new ConfigFetcher();

    public static ConfigFetcher getInstance() {
        return INSTANCE;
    }

    /** What the request names: the app's version. */
    static class Request {
        final String version = BuildConfig.VERSION_NAME;
    }

    public void fetchConfig() {
        // The return value of post is ignored: with no server known nothing is sent and this class
        // does not retry.
        NetworkClient.getInstance().post("", new Request(), result -> {
            // A null body from a failed request or an empty body ends here, before parsing.
            if (TextUtils.isEmpty(result.body)) {
                return;
            }
            InitResponse response = JsonMapper.gson().fromJson(result.body, InitResponse.class);
            // A reply without data changes none of the managers.
            if (response == null || response.data == null) {
                return;
            }
            DataManager.getInstance().saveData(response.data);
            RemoteConfigManager.getInstance().update(response);
            // Settings are optional; the second argument to parseConfig is always null here.
            if (response.data.settings != null) {
                SessionManager.getInstance().parseConfig(response.data.settings, null);
            }
        });
    }
}
