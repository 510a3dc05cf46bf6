/*
 * Describes an order's state in a reply: type and channel strings plus int status and quantity
 * fields.
 */
package model;

public class OrderStatusResponse extends api.BaseResponse<OrderStatusResponse.Data> {

    public static class Data {

        @annotations.SerializedName("")
        public String type;

        @annotations.SerializedName("")
        public String channel;

        @annotations.SerializedName("")
        public int status;

        @annotations.SerializedName("")
        public int quantity;

    }
}
