package model;

public class OrderStatusResponse extends api.BaseResponse<OrderStatusResponse.Data> {

    public static class Data {

        @annotation.JsonField("")
        public String type;

        @annotation.JsonField("")
        public String channel;

        @annotation.JsonField("")
        public int status;

        @annotation.JsonField("")
        public int quantity;

    }
}
