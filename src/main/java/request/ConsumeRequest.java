package request;

/**
 * Tells the server that the game has delivered an order.
 */
public class ConsumeRequest {
    public long id;
}
