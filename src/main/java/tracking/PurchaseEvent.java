/*
 * Plain data holder with two public mutable fields, both null until assigned.
 */
package tracking;

/**
 * A purchase event: where it was started from and the product.
 */
public class PurchaseEvent {
    public String source;
    public String sku;
}
