package manager;

import model.InitResponse;
import model.SettingsResponse;

import android.text.TextUtils;

import com.appsflyer.valriRix_2;

import MileRa.SharedPrefsUtil;

public class DataManager {
    private static DataManager instance;

    static {
        instance = new DataManager();
    }

    public static DataManager getInstance() {
        return instance;
    }

    private InitResponse.Data data;


    public void saveData(InitResponse.Data data) {
        try {
            this.data = data;

            // Store the key only if none has been stored yet
            String value = SharedPrefsUtil.get(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(value)) {
                return;
            }
            SharedPrefsUtil.put(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), data.info.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InitResponse.Data getData() {
        return data;
    }

    public long getTimestamp() {
        if (data != null) {
            return getData().timestamp;
        } else {
            return 0;
        }
    }

    public String getToken() {
        if (data != null) {
            return getData().token;
        } else {
            return "";
        }
    }

    public String getKey() {
        if (data != null) {
            return data.info.key;
        } else {
            return SharedPrefsUtil.get(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), "");
        }
    }

    public SettingsResponse.Settings getConfig() {
        if (data != null && data.settings != null) {
            return data.settings;
        }
        return null;
    }

}
