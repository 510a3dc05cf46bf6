/*
 * Holds the latest init data in a process-wide singleton and answers queries from it, falling back
 * to defaults or stored preferences when no data has arrived. saveData records the data together
 * with an elapsed-realtime reading, which currentTimeMillis uses to advance the data's timestamp.
 * It also persists the key once, so getKey can answer before any data is saved in a later process.
 */
package manager;

import model.InitResponse;
import model.SettingsResponse;

import android.os.SystemClock;
import android.text.TextUtils;

import com.appsflyer.AppGlobals;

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
    /**
     * Elapsed-realtime reading taken at save; this clock counts from boot and does not move when
     * the user changes the wall clock.
     */
    private long savedAt;


    public void saveData(InitResponse.Data data) {
        try {
            this.data = data;
            this.savedAt = SystemClock.elapsedRealtime();

            // Store the key only if none has been stored yet
            String value = SharedPrefsUtil.get(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), "");
            // An already stored key is kept and the method returns early, but the in-memory data
            // above has already been replaced.
            if (!TextUtils.isEmpty(value)) {
                return;
            }
            // A null data or data.info throws here; the catch absorbs it, yet data and savedAt
            // stay set.
            SharedPrefsUtil.put(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), data.info.key);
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

    /** now on the server's clock: its time when the data came, plus the time since; the device's before that */
    public long currentTimeMillis() {
        if (data != null) {
            // Example: timestamp 1,000,000, saved at elapsed 5,000, now elapsed 8,000, giving
            // 1,003,000.
            return getData().timestamp + SystemClock.elapsedRealtime() - savedAt;
        } else {
            return System.currentTimeMillis();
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
            return SharedPrefsUtil.get(AppGlobals.getAppContext(), crypto.StringDecoder.decode(new byte[]{}, ""), "");
        }
    }

    public SettingsResponse.Settings getConfig() {
        if (data != null && data.settings != null) {
            return data.settings;
        }
        return null;
    }

}
