/*
 * Wraps a SettingsResponse.Item together with an int status as the data of an item reply.
 */
package model;

public class ItemResponse extends api.BaseResponse<ItemResponse.Data> {

    public static class Data {

        @annotations.SerializedName("")
        public SettingsResponse.Item item;

        @annotations.SerializedName("")
        public int status;

    }
}
