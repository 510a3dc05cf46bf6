package response;

/**
 * The server's answer: code 0 is success, otherwise the message says why not.
 */
public class ValidateResponse {
    public int code;
    public String message;
}
