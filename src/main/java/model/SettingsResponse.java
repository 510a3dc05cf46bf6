/*
 * Models a settings reply whose Data wraps one Settings object; Settings holds a flag, a level, a
 * ratio, a threshold, a label and a list of Item entries, and merge folds another Settings into an
 * existing one. Its defaults act as not-set markers: Integer.MIN_VALUE for level, 0f for ratio,
 * any negative for threshold and null for items. Item compares equal by id alone and checks expiry
 * against DataManager's clock.
 */
package model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsResponse extends api.BaseResponse<SettingsResponse.Data> {

    public class Data {

        @annotations.SerializedName("")
        public Settings settings;

    }

    public class Item {

        @annotations.SerializedName("")
        public String name;

        @annotations.SerializedName("")
        public int count;

        @annotations.SerializedName("")
        public String id;

        @annotations.SerializedName("")
        public String label;

        @annotations.SerializedName("")
        public int expireTime;

        // expireTime is in seconds; 0 means the item never expires
        public boolean isValid() {
            // Multiplying by 1000L widens to long first, so a value of 3,000,000 seconds gives
            // 3,000,000,000 ms instead of overflowing int; an expireTime of 5000 stays valid only
            // while the clock reads below 5,000,000.
            return expireTime == 0 || expireTime * 1000L > manager.DataManager.getInstance()
                    .currentTimeMillis();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Using getClass rather than instanceof means an instance of a subclass never equals a
            // plain Item.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            // Only id counts, and TextUtils.equals treats two null ids as equal, so all items
            // without an id match each other.
            return TextUtils.equals(((Item) o).id, id);
        }

        @Override
        public int hashCode() {
            // A null id hashes to 0, which keeps hashCode consistent with equals for items that
            // have no id.
            if (id != null) {
                return id.hashCode();
            }
            return 0;
        }
    }

    public class Settings {

        @annotations.SerializedName("")
        public boolean enabled;

        @annotations.SerializedName("")
        public int level = Integer.MIN_VALUE;

        @annotations.SerializedName("")
        public float ratio = 0f;

        @annotations.SerializedName("")
        public float threshold = -1f;

        @annotations.SerializedName("")
        public String label;

        @annotations.SerializedName("")
        public List<Item> items;

        // Copies the values that are set in other; the flag is read from data when data is given
        public void merge(Settings other, JSONObject data) {
            if (other.items != null) {
                items = other.items;
            }
            if (other.level != Integer.MIN_VALUE) {
                level = other.level;
            }
            // A zero ratio in other counts as unset, so merge can never set ratio back to 0.
            if (other.ratio != 0f) {
                ratio = other.ratio;
            }
            // With data present, the flag comes from data under a key produced by
            // StringCodec.decode and other.enabled is ignored; on JSONException, such as a missing
            // or non-boolean entry, the stack trace is printed and enabled keeps its value.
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
            // Unlike ratio, a threshold of 0f is taken as a real value; only negatives such as the
            // default -1f are skipped.
            if (other.threshold >= 0f) {
                threshold = other.threshold;
            }
        }

    }
}
