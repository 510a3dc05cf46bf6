package request;

/**
 * Asks the server to open an order for a configured item.
 */
public class PurchaseRequest {
    public long itemId;
}
