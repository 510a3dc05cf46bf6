/*
 * Wraps a single int time value as the data of a reply.
 */
package model;

public class TimeResponse extends api.BaseResponse<TimeResponse.Data> {

    public static class Data {

        @annotations.SerializedName("")
        public int time;

    }
}
