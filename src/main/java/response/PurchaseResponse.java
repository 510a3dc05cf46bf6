package response;

/**
 * The server's answer to an order: code 0 and the order's data when it is open.
 */
public class PurchaseResponse {
    public int code;
    public String message;
    public Object data;
}
