package manager;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.valriRix_2;
import com.umeng.analytics.MobclickAgent;

import sdk.SdkController;
import sdk.SdkState;

import org.json.JSONException;
import org.json.JSONObject;

import model.ConfigData;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();
    public String sessionId;
    private static String TAG = "";
    private boolean reported = false;
    private ConfigData.RootConfig rootConfig = null;
    public ConfigData.Config config = null;

    public boolean lastValue = false;

    static {
        TAG = codec.StringCodec.decode(new byte[]{}, "");
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void parseRoot(ConfigData.RootConfig rootConfig, JSONObject json) {
        if (this.rootConfig ==null){
            this.rootConfig = rootConfig;
        }

        if (this.rootConfig.config != null && rootConfig.config != null) {
            JSONObject json1 = null;
            try {
                 json1 = json.getJSONObject(codec.StringCodec.decode(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.rootConfig.config.merge(rootConfig.config, json1);
        }

    }

    public ConfigData.RootConfig getRootConfig() {
        return rootConfig;
    }

    public void parseConfig(ConfigData.Config config, JSONObject json) {
        if (this.config == null) {
            this.config = config;
        } else {
            this.config.merge(config, json);
            if (rootConfig != null && rootConfig.config != null && this.config != null) {
                this.rootConfig.config.merge(this.config, json);
            }

        }

        if (this.config.enabled != lastValue) {
            SdkController.getInstance().setEnabled(this.config.enabled);
            prefs.PrefsUtil.putBoolean(valriRix_2.BelteTec(),
                    codec.StringCodec.decode(new byte[]{}, ""),  this.config.enabled);
        }
        lastValue = this.config.enabled;
        // Persist the value once per session even if it did not change
        if (!reported) {
            prefs.PrefsUtil.putBoolean(valriRix_2.BelteTec(),
                    codec.StringCodec.decode(new byte[]{}, ""),  this.config.enabled);
            reported = true;
        }

        if (isEnabled()) {
            MobclickAgent.onEvent(valriRix_2.BelteTec(),  codec.StringCodec.decode(new byte[]{}, ""),  codec.StringCodec.decode(new byte[]{}, ""));
        }

    }

    public void setSessionId(String sessionId) {

        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        this.sessionId = sessionId;
        Log.v(TAG,  codec.StringCodec.decode(new byte[]{}, "") + sessionId);
        SdkController.getInstance().setSessionId(sessionId);

    }


    public float getRate() {
        if (config != null && config.rate >= 0) {
            return config.rate;
        } else {
            return 100f;
        }
    }


    public void refresh() {
        if (config == null)
            if (SdkState.getInstance().ready) {
                SdkController.getInstance().setEnabled(isEnabled());
            }
    }


    private boolean hasAppsFlyerId() {
        String value = com.appsflyer.LaTsQzq_saint_2.LaTsQzq_saint();
        Log.v(TAG,  codec.StringCodec.decode(new byte[]{}, "") + value);
        return !TextUtils.isEmpty(value);
    }



    public boolean isEnabled() {
        if (config != null) {
            return lastValue;
        } else {
            if (app.AppState.getInstance().isAvailable()){
                boolean hasIt = hasAppsFlyerId();
                // Read the saved value, defaulting to whether an id is present
                return  prefs.PrefsUtil.getBoolean(valriRix_2.BelteTec(),
                        codec.StringCodec.decode(new byte[]{}, ""),  Boolean.valueOf(hasIt));
            }
            return lastValue;

        }




    }


    public String getSessionId() {
        return sessionId;
    }
}
