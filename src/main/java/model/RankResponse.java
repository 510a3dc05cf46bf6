package model;

import java.util.List;

public class RankResponse extends api.BaseResponse<RankResponse.Data> {

    public static class Entry {

        @annotation.JsonField("")
        public int id;

        @annotation.JsonField("")
        public int rank;

    }

    public static class Data {

        @annotation.JsonField("")
        public List<Entry> entries;

    }
}
