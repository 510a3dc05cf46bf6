package response;

/**
 * The server's answer: code 0 is success, otherwise the message says why not.
 */
public class ConsumeResponse {
    public int code;
    public String message;
}
