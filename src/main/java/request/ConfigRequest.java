package request;

import java.util.List;

/**
 * Asks the server for the products on sale.
 */
public class ConfigRequest {
    public List<String> skus;
}
