/*
 * Models a response whose payload holds a timestamp, a reason, an endpoint with url and token, an
 * info block, shared extra data and a badge. Info can also be refreshed from a raw JSONObject
 * through readFrom, apart from the annotation-driven field mapping.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;
import bean.Common;
import codec.StringDecoder;
import org.json.JSONObject;
import util.JsonUtils;

public class Envelope extends BaseResponse<Envelope.Payload> {

    public class Endpoint {
        @SerializedName("")
        public String url;

        @SerializedName("")
        public String token;

        /**
         * Every new Endpoint starts with mode 1 and level 2 before any values are assigned.
         */
        @SerializedName("")
        public int mode = 1;

        @SerializedName("")
        public int level = 2;
    }

    public class Badge {
        @SerializedName("")
        public String icon;
    }

    public class Info {

        @SerializedName("")
        public boolean enabled = false;

        @SerializedName("")
        public String summary;

        @SerializedName("")
        public String headline;


        /**
         * Updates the fields from the given JSON object.
         */
        public void readFrom(Info source, JSONObject json) {
            // A null json leaves every field unchanged. Fields are read in the order shown, so if
            // one getter throws, earlier fields keep their new values and later ones keep their
            // old ones; the exception is only printed.
            try {
                if (json != null) {
                    enabled = JsonUtils.getBoolean(json, StringDecoder.decode(new byte[]{}, ""), enabled);
                    summary = JsonUtils.getString(json, StringDecoder.decode(new byte[]{}, ""), summary);
                    headline = JsonUtils.getString(json, StringDecoder.decode(new byte[]{}, ""), headline);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Payload is static, so it can be created without an enclosing Envelope, unlike Endpoint,
     * Badge and Info.
     */
    public static class Payload {

        @SerializedName("")
        public long timestamp;

        @SerializedName("")
        public String reason;

        @SerializedName("")
        public Endpoint endpoint;

        @SerializedName("")
        public Info info;

        @SerializedName("")
        public Common.Extra extra = null;

        @SerializedName("")
        public Badge badge;
    }

}
