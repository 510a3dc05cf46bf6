package model;

import java.util.List;
import java.util.Map;

public class ConfigResponse extends api.BaseResponse<model.SettingsResponse.Data> {

    public static class Group {

        @annotation.JsonField("")
        public List<Param> include;

        @annotation.JsonField("")
        public List<Param> exclude;

    }

    public static class ConfigData {

        @annotation.JsonField("")
        public Config config = null;

        @annotation.JsonField("")
        public String checksum = null;

    }

    public static class Param {

        @annotation.JsonField("")
        public String value;

        @annotation.JsonField("")
        public String name;

    }

    public class Config {

        @annotation.JsonField("")
        public String version;

        @annotation.JsonField("")
        public Ratio ratio;

        @annotation.JsonField("")
        public Map<String, Object> params;

        @annotation.JsonField("")
        public Map<String, List<Placement>> placements;

        @annotation.JsonField("")
        public Group filter;

        @annotation.JsonField("")
        public Map<String, List<Slot>> slots;

        @annotation.JsonField("")
        public Map<String, Map<String, String>> texts = null;

        @annotation.JsonField("")
        public Map<String, List<Slot>> backupSlots;

        @annotation.JsonField("")
        public Map<String, Limit> limits;
    }

    public class Placement {

        @annotation.JsonField("")
        public int type;

        @annotation.JsonField("")
        public String unitId;

        @annotation.JsonField("")
        public int weight;

    }

    public class Ratio {

        @annotation.JsonField("")
        public float ratio = 0f;

    }

    public class Slot {

        @annotation.JsonField("")
        public int type;

        @annotation.JsonField("")
        public int priority;

        @annotation.JsonField("")
        public String unitId;

    }

    public class Limit {

        @annotation.JsonField("")
        public int count;

        @annotation.JsonField("")
        public long interval;

    }
}
