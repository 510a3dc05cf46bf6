/*
 * Keeps a remote config object in a singleton, filled from init responses or loaded lazily from
 * storage, and offers typed lookups on its params map. update replaces the held config when a
 * response carries one, passes per-group text values to custom-data tracking, and hands ad slot
 * maps and limits to the ad manager. saveFromJson writes the raw remote config JSON to storage,
 * which loadConfig reads back whenever getConfig finds no config in memory. A config counts as
 * usable only when its version is non-null.
 */
package manager;

import model.InitResponse;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.JsonMapper;
import com.appsflyer.AppGlobals;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigManager {

    private static String TAG = crypto.StringDecoder.decode(new byte[]{}, "");

    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    private model.ConfigResponse.Config config = null;

    private String pendingValue = "";

    public void update(InitResponse updateResponse) {

        // A response without data leaves the held config untouched.
        if (updateResponse.data == null) {
            return;
        }

        // A response that has data but no config keeps the previous config.
        if (updateResponse.data.config != null) {
            config = updateResponse.data.config;
        }

        // Called for its side effect: if nothing is held yet, the stored config is loaded so the
        // checks below can use it.
        getConfig();

        if (config != null && config.version != null) {

            try {
                // Collect one value per attribute group and pass them on
                Map<String, String> value = new HashMap<>();
                // A null texts map throws inside this try and is swallowed, which skips the
                // tracking step; the ad handling below is a separate block and still runs.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = config.texts.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> item = iterator.next();
                    // Groups lacking the looked-up entry contribute a null value under their key.
                    value.put(item.getKey(), item.getValue().get(
                            crypto.StringDecoder.decode(new byte[]{}, "")));
                }

                if (!value.isEmpty()) {
                    com.appsflyer.AdjustTracker.setCustomData(value);
                }
            } catch (Exception e) {
            }

        }

        if (config != null && config.version != null) {

            // Primary slots win; backup slots are used only when slots is null or empty, and if
            // both are empty the ad manager is not called.
            if (config.slots != null && !config.slots.isEmpty()) {
                ads.AdManager.getInstance().onRemoteAdsMap(config.slots);
            } else if (config.backupSlots != null && !config.backupSlots.isEmpty()) {
                ads.AdManager.getInstance().onRemoteAdsMap(config.backupSlots);
            }

            if (config.limits != null && !config.limits.isEmpty()) {

                // Limits are serialized back to a JSON string with the shared Gson before handing
                // off.
                ads.AdManager.getInstance()
                        .onIconConfig(JsonMapper.gson().toJson(config.limits));
            } else {
                Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, ""));
            }

        } else {
            Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, ""));
        }

    }

    public void saveFromJson(String content) {
        try {
            JSONObject root = new JSONObject(content);
            // A parse failure or a missing data object lands in the outer catch; failures inside
            // the remote config object land in the inner one. Both only print the trace.
            JSONObject data = root.getJSONObject(crypto.StringDecoder.decode(new byte[]{}, ""));

            try {
                if (data.has(crypto.StringDecoder.decode(new byte[]{}, ""))) {

                    JSONObject remoteConfig = data.getJSONObject(crypto.StringDecoder.decode(new byte[]{}, ""));

                    // Nothing is written unless the remote config has this field with a non-empty
                    // value.
                    if (!remoteConfig.has(crypto.StringDecoder.decode(new byte[]{}, ""))) {
                        return;
                    }

                    if (TextUtils.isEmpty(remoteConfig.getString(crypto.StringDecoder.decode(new byte[]{}, "")))) {
                        return;
                    }

                    // The whole remote config object is stored, not just the checked field.
                    String value = remoteConfig.toString();

                    if (!TextUtils.isEmpty(value)) {
                        // Only storage changes here; an already held config stays in use until the
                        // process restarts, since getConfig loads only when config is null.
                        util.Storage.write(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), value, true);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public model.ConfigResponse.Config getConfig() {
        // When storage is empty or its config has no version, loadConfig returns null, so every
        // later call reads storage again.
        if (config == null) {
            config = loadConfig();
        }
        return config;
    }


    public float getThreshold() {
        try {
            // getConfig() loads the field first, so the direct field reads after it see the loaded
            // value; with no config or ratio the result is 0.
            if (getConfig() != null && config.ratio != null) {
                return config.ratio.ratio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private model.ConfigResponse.Config loadConfig() {
        String value = util.Storage.read(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(value)) {
            model.ConfigResponse.Config saved = JsonMapper.gson()
                    .fromJson(value, model.ConfigResponse.Config.class);

            // The same version check as in update decides whether stored JSON counts as a config.
            if (saved != null && saved.version != null) {
                return saved;
            }
        }

        return null;
    }


    public boolean getEnableFunc(String key) {
        return getBooleanValue(key, false);
    }


    /**
     * A key missing from params returns the default with a log line; a present key is read through
     * its toString text.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {

        model.ConfigResponse.Config config = getConfig();
        Map<String, Object> params = null;
        if (config != null && config.params != null) {
            params = config.params;
        }

        if (params != null && params.containsKey(key)) {
            String value = params.get(key).toString();

            try {
                // only a true/false text is a boolean; any other text goes on to the numeric fallback
                if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                    return Boolean.parseBoolean(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                double d = Double.parseDouble(value);
                // Only values equal to 1 give true, so "1.0" returns true, while "0" or "2" fall
                // through to defaultValue rather than false.
                if (d == 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, "") + key);
        }

        return defaultValue;
    }


    public float getNumberValue(String key, float defaultValue) {
        model.ConfigResponse.Config config = getConfig();
        Map<String, Object> params = null;
        if (config != null && config.params != null) {
            params = config.params;
        }

        if (params != null && params.containsKey(key)) {
            String value = params.get(key).toString();
            try {
                // Example: "2.5" gives 2.5f; text that does not parse logs the trace and returns
                // defaultValue.
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, "") + key);
        }

        return defaultValue;
    }


    public String getStringValue(String key, String defaultValue) {

        model.ConfigResponse.Config config = getConfig();
        Map<String, Object> params = null;
        if (config != null && config.params != null) {
            params = config.params;
        }

        if (params != null && params.containsKey(key)) {
            try {
                // The value is returned as its toString text, whatever its stored type.
                return params.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, crypto.StringDecoder.decode(new byte[]{}, "") + key);
        }

        return defaultValue;
    }


}
