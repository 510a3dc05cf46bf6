package order;

import request.RegisterRequest;

/**
 * An order's state as the server tells it: 1 paid, 3 refused; with the order id and the purchase it was for.
 */
public class OrderStatus {
    public int status;
    public long id;
    public RegisterRequest request;
}
