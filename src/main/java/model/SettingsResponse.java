package model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsResponse extends api.BaseResponse<SettingsResponse.Data> {

    public class Data {

        @annotation.JsonField("")
        public Settings settings;

    }

    public class Item {

        @annotation.JsonField("")
        public String name;

        @annotation.JsonField("")
        public int count;

        @annotation.JsonField("")
        public String id;

        @annotation.JsonField("")
        public String label;

        @annotation.JsonField("")
        public int expireTime;

        // expireTime is in seconds; 0 means the item never expires
        public boolean isValid() {
            return expireTime == 0 || expireTime * 1000L > clock.ServerClock.getInstance()
                    .currentTimeMillis();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            return TextUtils.equals(((Item) o).id, id);
        }

        @Override
        public int hashCode() {
            if (id != null) {
                return id.hashCode();
            }
            return 0;
        }
    }

    public class Settings {

        @annotation.JsonField("")
        public boolean enabled;

        @annotation.JsonField("")
        public int level = Integer.MIN_VALUE;

        @annotation.JsonField("")
        public float ratio = 0f;

        @annotation.JsonField("")
        public float threshold = -1f;

        @annotation.JsonField("")
        public String label;

        @annotation.JsonField("")
        public List<Item> items;

        // Copies the values that are set in other; the flag is read from data when data is given
        public void merge(Settings other, JSONObject data) {
            if (other.items != null) {
                items = other.items;
            }
            if (other.level != Integer.MIN_VALUE) {
                level = other.level;
            }
            if (other.ratio != 0f) {
                ratio = other.ratio;
            }
            if (data != null) {
                try {
                    boolean value = data.getBoolean(codec.StringCodec.decode(new byte[]{}, ""));
                    if (value != enabled) {
                        enabled = value;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!enabled) {
                boolean value = other.enabled;
                if (value != enabled) {
                    enabled = value;
                }
            }
            if (other.threshold >= 0f) {
                threshold = other.threshold;
            }
        }

    }
}
