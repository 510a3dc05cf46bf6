/*
 * Describes a response whose body is a list of scored items wrapped by BaseResponse. Each item
 * carries an id, score, status and description, links to a SectionPage section, and may carry a
 * badge icon.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;
import codec.StringDecoder;

import java.util.List;

public class Batch extends BaseResponse<List<Batch.Item>> {


    public class Item {

        @SerializedName("")
        public int id;

        @SerializedName("")
        public float score;

        @SerializedName("")
        public int status;

        @SerializedName("")
        public SectionPage.Section section;

        @SerializedName("")
        public String description;

        @SerializedName("")
        public Badge badge;
    }

    public class Badge {
        @SerializedName("")
        public String icon;
    }

    /**
     * Both constants are computed once, when the class loads, by StringDecoder, and are then
     * shared by every caller.
     */
    public static final String keyName = StringDecoder.decode(new byte[]{}, "");
    public static final String keyValue = StringDecoder.decode(new byte[]{}, "");

}
