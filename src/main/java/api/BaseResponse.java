/*
 * Generic envelope of a timestamp, a payload of type T and a message, each mapped through
 * annotations.SerializedName.
 */
package api;

public class BaseResponse<T> {
    @annotations.SerializedName("")
    public long timestamp;

    @annotations.SerializedName("")
    public T data;

    @annotations.SerializedName("")
    public String message;

}
