/*
 * Models a ranking reply as a list of entries, each pairing an int id with its int rank.
 */
package model;

import java.util.List;

public class RankResponse extends api.BaseResponse<RankResponse.Data> {

    public static class Entry {

        @annotations.SerializedName("")
        public int id;

        @annotations.SerializedName("")
        public int rank;

    }

    public static class Data {

        @annotations.SerializedName("")
        public List<Entry> entries;

    }
}
