package response;

import java.util.List;

/**
 * The products on sale: in-app products and subscriptions, each under the server's item id.
 */
public class ConfigResponse {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public List<Item> inApp;
        public List<Item> subs;
    }

    public static class Item {
        public long id;
        public Product product;
    }

    public static class Product {
        public String sku;
    }
}
