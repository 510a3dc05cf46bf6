package model;

public class ItemResponse extends api.BaseResponse<ItemResponse.Data> {

    public static class Data {

        @annotation.JsonField("")
        public SettingsResponse.Item item;

        @annotation.JsonField("")
        public int status;

    }
}
