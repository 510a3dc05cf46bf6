package model;

public class ApiResponse<T> {
    @meta.Doc("")
    public long timestamp;

    @meta.Doc("")
    public T data;

    @meta.Doc("")
    public String message;

}
