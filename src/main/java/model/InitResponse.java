/*
 * Models the reply to an initialization request: Data is one flat record of identifier and locale
 * strings, int fields such as retryCount, timeout, interval and delay, a float ratio, a long
 * timestamp and several nested records. It reuses ConfigResponse.Config and
 * SettingsResponse.Settings, and nests its own Resource, UpdateInfo and Info types, all static
 * nested, so none of them needs an enclosing instance.
 */
package model;

public class InitResponse extends api.BaseResponse<InitResponse.Data> {
    public static class Resource {

        @annotations.SerializedName("")
        public int size;

        @annotations.SerializedName("")
        public String zip;

        @annotations.SerializedName("")
        public String checksum;

        @annotations.SerializedName("")
        public int versionCode;

    }

    /**
     * Holds three separate boolean flags (force, enabled, silent) beside the url, title, content
     * and md5 strings, and nothing here ties the flags to each other.
     */
    public static class UpdateInfo {

        @annotations.SerializedName("")
        public boolean force;

        @annotations.SerializedName("")
        public boolean enabled;

        @annotations.SerializedName("")
        public String ver;

        @annotations.SerializedName("")
        public boolean silent;

        @annotations.SerializedName("")
        public String url;

        @annotations.SerializedName("")
        public String title;

        @annotations.SerializedName("")
        public String content;

        @annotations.SerializedName("")
        public String md5;

    }

    public static class Info {

        @annotations.SerializedName("")
        public String key;

    }

    public static class Data {

        @annotations.SerializedName("")
        public String token;

        @annotations.SerializedName("")
        public int level;

        @annotations.SerializedName("")
        public Resource resource;

        @annotations.SerializedName("")
        public int retryCount;

        /**
         * Declared as Object, like params and options, so its runtime type depends on how the
         * deserializer maps free-form data, and readers must check and cast it.
         */
        @annotations.SerializedName("")
        public Object extras;

        @annotations.SerializedName("")
        public String region;

        @annotations.SerializedName("")
        public int mode;

        @annotations.SerializedName("")
        public int timeout;

        @annotations.SerializedName("")
        public String country;

        @annotations.SerializedName("")
        public Object params;

        @annotations.SerializedName("")
        public String sessionId;

        @annotations.SerializedName("")
        public float ratio;

        @annotations.SerializedName("")
        public String language;

        @annotations.SerializedName("")
        public int maxCount;

        @annotations.SerializedName("")
        public String uid;

        @annotations.SerializedName("")
        public String channel;

        /**
         * Reuses the inner ConfigResponse.Config type, so the init data can carry the same
         * configuration shape that ConfigResponse describes.
         */
        @annotations.SerializedName("")
        public model.ConfigResponse.Config config;

        @annotations.SerializedName("")
        public UpdateInfo update;

        @annotations.SerializedName("")
        public String serverUrl;

        @annotations.SerializedName("")
        public Object options;

        @annotations.SerializedName("")
        public String tag;

        @annotations.SerializedName("")
        public int interval;

        @annotations.SerializedName("")
        public int delay;

        @annotations.SerializedName("")
        public boolean b;

        @annotations.SerializedName("")
        public String deviceId;

        /**
         * Settings keeps its own defaults (level Integer.MIN_VALUE, threshold -1f, ratio 0f) for
         * fields a payload leaves out, and Settings.merge relies on them to tell unset values from
         * set ones.
         */
        @annotations.SerializedName("")
        public SettingsResponse.Settings settings = null;

        @annotations.SerializedName("")
        public String note = null;

        @annotations.SerializedName("")
        public long timestamp;

        @annotations.SerializedName("")
        public Info info;

    }
}
