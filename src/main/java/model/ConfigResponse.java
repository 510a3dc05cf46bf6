/*
 * Declares the data shapes of a configuration reply: ConfigData pairs a Config with a checksum
 * string, and Config gathers keyed maps of placements, slots, backup slots, texts and limits, plus
 * a Ratio, free-form params and a Group filter of include and exclude Param lists. Config,
 * Placement, Ratio, Slot and Limit are inner, non-static classes, so building one in code needs an
 * enclosing ConfigResponse instance, while Group, Param and ConfigData are static nested and need
 * none. Config is also embedded in InitResponse.Data, and Limit in TaskResponse.Task.
 */
package model;

import java.util.List;
import java.util.Map;

public class ConfigResponse extends api.BaseResponse<model.SettingsResponse.Data> {

    public static class Group {

        @annotations.SerializedName("")
        public List<Param> include;

        @annotations.SerializedName("")
        public List<Param> exclude;

    }

    public static class ConfigData {

        @annotations.SerializedName("")
        public Config config = null;

        @annotations.SerializedName("")
        public String checksum = null;

    }

    public static class Param {

        @annotations.SerializedName("")
        public String value;

        @annotations.SerializedName("")
        public String name;

    }

    public class Config {

        @annotations.SerializedName("")
        public String version;

        @annotations.SerializedName("")
        public Ratio ratio;

        @annotations.SerializedName("")
        public Map<String, Object> params;

        @annotations.SerializedName("")
        public Map<String, List<Placement>> placements;

        @annotations.SerializedName("")
        public Group filter;

        @annotations.SerializedName("")
        public Map<String, List<Slot>> slots;

        /**
         * Texts are nested by two string keys, outer map then inner map, and each pair of keys
         * ends in one string.
         */
        @annotations.SerializedName("")
        public Map<String, Map<String, String>> texts = null;

        /**
         * Backup slots use the same key-to-Slot-list shape as slots, so both maps can be read by
         * the same code.
         */
        @annotations.SerializedName("")
        public Map<String, List<Slot>> backupSlots;

        @annotations.SerializedName("")
        public Map<String, Limit> limits;
    }

    public class Placement {

        @annotations.SerializedName("")
        public int type;

        @annotations.SerializedName("")
        public String unitId;

        @annotations.SerializedName("")
        public int weight;

    }

    public class Ratio {

        @annotations.SerializedName("")
        public float ratio = 0f;

    }

    public class Slot {

        @annotations.SerializedName("")
        public int type;

        @annotations.SerializedName("")
        public int priority;

        @annotations.SerializedName("")
        public String unitId;

    }

    public class Limit {

        @annotations.SerializedName("")
        public int count;

        @annotations.SerializedName("")
        public long interval;

    }
}
