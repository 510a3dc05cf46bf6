package model;

public class MessageResponse extends api.BaseResponse<MessageResponse.Data> {

    public static class Data {

        @annotation.JsonField("")
        public String message;

    }
}
