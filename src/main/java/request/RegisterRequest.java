package request;

/**
 * A Play purchase for the server to verify and register against its order.
 */
public class RegisterRequest {
    public PendingPurchase pending;
    public String sku;

    public static class PendingPurchase {
        public String purchaseData;
        public String signature;
        public String packageName;
    }
}
