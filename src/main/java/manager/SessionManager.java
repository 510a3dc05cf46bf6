/*
 * Holds process-wide session state: the merged root and per-settings configuration, the session id
 * and an enabled flag. parseRoot and parseConfig keep the first object they get and merge later
 * ones into it, and parseConfig also pushes changes of the enabled flag to CallbackDispatcher and
 * stores it in shared preferences. isEnabled answers from the cached lastValue once a config
 * exists. Before that, it answers from a stored preference whose default depends on whether a
 * stored network value is present, and refresh re-pushes that answer while no config has arrived.
 */
package manager;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppGlobals;
import com.umeng.analytics.MobclickAgent;

import MileRa.SharedPrefsUtil;
import callbacks.CallbackDispatcher;
import callbacks.SdkState;

import org.json.JSONException;
import org.json.JSONObject;

import model.SettingsResponse;

public class SessionManager {

    /**
     * Eager singleton; getInstance returns this one instance, so all state below is shared
     * process-wide.
     */
    private static final SessionManager INSTANCE = new SessionManager();
    public String sessionId;
    private static String TAG = "";
    /**
     * Guards a single preference write per instance, so per process.
     */
    private boolean reported = false;
    private SettingsResponse.Data rootConfig = null;
    public SettingsResponse.Settings config = null;

    /**
     * The enabled value from the last parsed config; it starts false, is used to detect changes,
     * and is what isEnabled returns once config is set.
     */
    public boolean lastValue = false;

    static {
        TAG = codec.StringCodec.decode(new byte[]{}, "");
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first root passed is kept, and later ones have their settings merged into it together
     * with a nested object read from json; if that lookup throws, merge receives null for the
     * json.
     */
    public void parseRoot(SettingsResponse.Data rootConfig, JSONObject json) {
        if (this.rootConfig ==null){
            this.rootConfig = rootConfig;
        }

        // Merging happens only when both the kept and the incoming settings are non-null.
        if (this.rootConfig.settings != null && rootConfig.settings != null) {
            JSONObject settingsJson = null;
            try {
                 settingsJson = json.getJSONObject(codec.StringCodec.decode(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.rootConfig.settings.merge(rootConfig.settings, settingsJson);
        }

    }

    public SettingsResponse.Data getRootConfig() {
        return rootConfig;
    }

    /**
     * The first config is stored as-is; later ones are merged into it and then into the root
     * settings when a root exists.
     */
    public void parseConfig(SettingsResponse.Settings config, JSONObject json) {
        if (this.config == null) {
            this.config = config;
        } else {
            this.config.merge(config, json);
            if (rootConfig != null && rootConfig.settings != null && this.config != null) {
                this.rootConfig.settings.merge(this.config, json);
            }

        }

        // Comparing before updating lastValue notifies only on change; the first config with
        // enabled true notifies because lastValue starts false, while one with false does not.
        if (this.config.enabled != lastValue) {
            CallbackDispatcher.getInstance().setEnabled(this.config.enabled);
            SharedPrefsUtil.put(AppGlobals.getAppContext(),
                    codec.StringCodec.decode(new byte[]{}, ""),  this.config.enabled);
        }
        lastValue = this.config.enabled;
        // Persist the value once per session even if it did not change
        if (!reported) {
            SharedPrefsUtil.put(AppGlobals.getAppContext(),
                    codec.StringCodec.decode(new byte[]{}, ""),  this.config.enabled);
            reported = true;
        }

        // With config set, isEnabled returns lastValue, so the event is logged only when the
        // current config is enabled.
        if (isEnabled()) {
            MobclickAgent.onEvent(AppGlobals.getAppContext(),  codec.StringCodec.decode(new byte[]{}, ""),  codec.StringCodec.decode(new byte[]{}, ""));
        }

    }

    /**
     * Null or empty ids are ignored, keeping the previous id and skipping the dispatcher.
     */
    public void setSessionId(String sessionId) {

        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        this.sessionId = sessionId;
        Log.v(TAG,  codec.StringCodec.decode(new byte[]{}, "") + sessionId);
        CallbackDispatcher.getInstance().setUserId(sessionId);

    }


    /**
     * A missing config or negative ratio falls back to 100; for example ratio -1 gives 100f, while
     * ratio 0 gives 0f.
     */
    public float getRate() {
        if (config != null && config.ratio >= 0) {
            return config.ratio;
        } else {
            return 100f;
        }
    }


    /**
     * Acts only before any config has been parsed and once SdkState reports ready.
     */
    public void refresh() {
        if (config == null)
            if (SdkState.getInstance().ready) {
                CallbackDispatcher.getInstance().setEnabled(isEnabled());
            }
    }


    private boolean hasStoredNetwork() {
        String value = com.appsflyer.AdjustTracker.getStoredNetwork();
        Log.v(TAG,  codec.StringCodec.decode(new byte[]{}, "") + value);
        return !TextUtils.isEmpty(value);
    }



    /**
     * Without a config, the foreground path reads a stored boolean that defaults to whether a
     * network value is stored; in the background it returns lastValue, which is false until a
     * config is parsed.
     */
    public boolean isEnabled() {
        if (config != null) {
            return lastValue;
        } else {
            if (AppGlobals.gameInForeground){
                boolean hasNetwork = hasStoredNetwork();
                // Read the saved value, defaulting to whether an id is present
                return  SharedPrefsUtil.get(AppGlobals.getAppContext(),
                        codec.StringCodec.decode(new byte[]{}, ""),  Boolean.valueOf(hasNetwork));
            }
            return lastValue;

        }




    }


    public String getSessionId() {
        return sessionId;
    }
}
