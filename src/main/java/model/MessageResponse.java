/*
 * Carries a single message string as the data of a base response.
 */
package model;

public class MessageResponse extends api.BaseResponse<MessageResponse.Data> {

    public static class Data {

        @annotations.SerializedName("")
        public String message;

    }
}
