package order;

import java.util.List;

/**
 * The subscriptions the server grants, each until its expiry time (milliseconds).
 */
public class Entitlements {
    public List<Entitlement> items;

    public static class Entitlement {
        public String sku;
        public long expireTime;
    }
}
