package manager;

import model.UpdateResponse;

import android.text.TextUtils;

import com.appsflyer.valriRix_2;

public class DataManager {
    private static DataManager instance;

    static {
        instance = new DataManager();
    }

    public static DataManager getInstance() {
        return instance;
    }

    private UpdateResponse.Data data;


    public void saveData(UpdateResponse.Data data) {
        try {
            this.data = data;

            // Store the key only if none has been stored yet
            String value = storage.Prefs.getString(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(value)) {
                return;
            }
            storage.Prefs.putString(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), data.info.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UpdateResponse.Data getData() {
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
            return storage.Prefs.getString(valriRix_2.BelteTec(), crypto.StringDecoder.decode(new byte[]{}, ""), "");
        }
    }

    public UpdateResponse.Settings getConfig() {
        if (data != null && data.settings != null) {
            return data.settings;
        }
        return null;
    }

}
