package model;

public class InitResponse extends api.BaseResponse<InitResponse.Data> {
    public static class Resource {

        @annotation.JsonField("")
        public int size;

        @annotation.JsonField("")
        public String zip;

        @annotation.JsonField("")
        public String checksum;

        @annotation.JsonField("")
        public int versionCode;

    }

    public static class UpdateInfo {

        @annotation.JsonField("")
        public boolean force;

        @annotation.JsonField("")
        public boolean enabled;

        @annotation.JsonField("")
        public String ver;

        @annotation.JsonField("")
        public boolean silent;

        @annotation.JsonField("")
        public String url;

        @annotation.JsonField("")
        public String title;

        @annotation.JsonField("")
        public String content;

        @annotation.JsonField("")
        public String md5;

    }

    public static class Data {

        @annotation.JsonField("")
        public String token;

        @annotation.JsonField("")
        public int level;

        @annotation.JsonField("")
        public Resource resource;

        @annotation.JsonField("")
        public int retryCount;

        @annotation.JsonField("")
        public Object extras;

        @annotation.JsonField("")
        public String region;

        @annotation.JsonField("")
        public int mode;

        @annotation.JsonField("")
        public int timeout;

        @annotation.JsonField("")
        public String country;

        @annotation.JsonField("")
        public Object params;

        @annotation.JsonField("")
        public String sessionId;

        @annotation.JsonField("")
        public float ratio;

        @annotation.JsonField("")
        public String language;

        @annotation.JsonField("")
        public int maxCount;

        @annotation.JsonField("")
        public String uid;

        @annotation.JsonField("")
        public String channel;

        @annotation.JsonField("")
        public model.ConfigResponse.Config config;

        @annotation.JsonField("")
        public UpdateInfo update;

        @annotation.JsonField("")
        public String serverUrl;

        @annotation.JsonField("")
        public Object options;

        @annotation.JsonField("")
        public String tag;

        @annotation.JsonField("")
        public int interval;

        @annotation.JsonField("")
        public int delay;

        @annotation.JsonField("")
        public boolean b;

        @annotation.JsonField("")
        public String deviceId;

        @annotation.JsonField("")
        public SettingsResponse.Settings settings = null;

        @annotation.JsonField("")
        public String note = null;

    }
}
