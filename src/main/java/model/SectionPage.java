/*
 * Models a paged result split into top and bottom entry lists plus a list of sections. Each
 * section carries its kind, weight, title, id and type, a list of weighted options and a list of
 * Listing items. Batch items point back to one of these sections. Label, Member and Stats are
 * declared here as well.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;
import bean.Common;
import bean.Listing;

import java.util.List;

public class SectionPage extends BaseResponse<SectionPage.Result> {


    public class Label {

        @SerializedName("")
        public String text;
    }

    public class Entry {

        @SerializedName("")
        public long id;

        @SerializedName("")
        public Label label;
    }

    public class Option {

        @SerializedName("")
        public String type;

        @SerializedName("")
        public float weight;
    }

    public class Member {

        @SerializedName("")
        public String code;

        @SerializedName("")
        public String name;

        @SerializedName("")
        public String role;
    }

    public class Stats {

        @SerializedName("")
        public long total;

        @SerializedName("")
        public int count;
    }

    /**
     * Section is an inner, non-static class, so each instance belongs to an enclosing SectionPage;
     * Batch refers to it as SectionPage.Section.
     */
    public class Section {

        @SerializedName("")
        public Common.Kind kind;

        @SerializedName("")
        public float weight;

        @SerializedName("")
        public String title;

        @SerializedName("")
        public List<Listing.Item> entries;

        @SerializedName("")
        public int id;

        @SerializedName("")
        public int type;

        @SerializedName("")
        public List<Option> options;
    }

    public class Result {

        @SerializedName("")
        public List<Entry> top;

        @SerializedName("")
        public List<Entry> bottom;

        @SerializedName("")
        public List<Section> sections;
    }
}
