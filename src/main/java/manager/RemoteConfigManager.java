package manager;

import model.UpdateResponse;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.iBcipNe_saint_2;
import com.appsflyer.valriRix_2;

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

    private remote.RemoteConfig.Config config = null;

    private String pendingValue = "";

    public void update(UpdateResponse updateResponse) {

        if (updateResponse.data == null) {
            return;
        }

        if (((UpdateResponse.Data) updateResponse.data).remoteConfig != null) {
            config = ((UpdateResponse.Data) updateResponse.data).remoteConfig;
        }

        getConfig();

        if (config != null && config.version != null) {

            try {
                // Collect one value per attribute group and pass them on
                Map<String, String> value = new HashMap<>();
                Iterator<Map.Entry<String, Map<String, String>>> iterator = config.attributes.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> item = iterator.next();
                    value.put(item.getKey(), item.getValue().get(
                            crypto.StringDecoder.decode(new byte[]{}, "")));
                }

                if (!value.isEmpty()) {
                    com.appsflyer.LaTsQzq_saint_2.LaTsQzq_saint(value);
                }
            } catch (Exception e) {
            }

        }

        if (config != null && config.version != null) {

            if (config.primaryItems != null && !config.primaryItems.isEmpty()) {
                handler.ConfigHandler.getInstance().setItems(config.primaryItems);
            } else if (config.fallbackItems != null && !config.fallbackItems.isEmpty()) {
                handler.ConfigHandler.getInstance().setItems(config.fallbackItems);
            }

            if (config.extras != null && !config.extras.isEmpty()) {

                handler.ConfigHandler.getInstance()
                        .setExtras(iBcipNe_saint_2.mDvNW7K_saint().toJson(config.extras));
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
            JSONObject data = root.getJSONObject(crypto.StringDecoder.decode(new byte[]{}, ""));

            try {
                if (data.has(crypto.StringDecoder.decode(new byte[]{}, ""))) {

                    JSONObject fb_config = data.getJSONObject(crypto.StringDecoder.decode(new byte[]{}, ""));

                    if (!fb_config.has(crypto.StringDecoder.decode(new byte[]{}, ""))) {
                        return;
                    }

                    if (TextUtils.isEmpty(fb_config.getString(crypto.StringDecoder.decode(new byte[]{}, "")))) {
                        return;
                    }

                    String value = fb_config.toString();

                    if (!TextUtils.isEmpty(value)) {
                        storage.Prefs.putString(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), value, true);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public remote.RemoteConfig.Config getConfig() {
        if (config == null) {
            config = loadConfig();
        }
        return config;
    }


    public float getThreshold() {
        try {
            if (config != null && config.thresholdConfig != null) {
                return config.thresholdConfig.threshold;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private remote.RemoteConfig.Config loadConfig() {
        String value = storage.Prefs.getString(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(value)) {
            remote.RemoteConfig.Config topOn = iBcipNe_saint_2.mDvNW7K_saint()
                    .fromJson(value, remote.RemoteConfig.Config.class);

            if (topOn != null && topOn.version != null) {
                return topOn;
            }
        }

        return null;
    }


    public boolean getEnableFunc(String key) {
        return getBooleanValue(key, false);
    }


    public boolean getBooleanValue(String key, boolean defaultValue) {

        remote.RemoteConfig.Config config = getConfig();
        Map<String, Object> params = null;
        if (config != null && config.params != null) {
            params = config.params;
        }

        if (params != null && params.containsKey(key)) {
            String value = params.get(key).toString();

            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                double d = Double.parseDouble(value);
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
        remote.RemoteConfig.Config config = getConfig();
        Map<String, Object> params = null;
        if (config != null && config.params != null) {
            params = config.params;
        }

        if (params != null && params.containsKey(key)) {
            String value = params.get(key).toString();
            try {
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

        remote.RemoteConfig.Config config = getConfig();
        Map<String, Object> params = null;
        if (config != null && config.params != null) {
            params = config.params;
        }

        if (params != null && params.containsKey(key)) {
            try {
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
