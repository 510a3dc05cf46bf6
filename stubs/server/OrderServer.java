// Stand-in for the game's order server: a small local HTTP server on 127.0.0.1 that hands out the product
// config, creates orders, verifies purchases (only a purchase Play made, as Play's stand-in tells), answers an
// order's state and consumes paid orders; it answers the SDK's data request (server time, IP country, settings,
// remote config) with what a test has put in `update`, and takes reported events. Requests are told apart by their
// JSON fields.
package server;

import com.android.billingclient.api.BillingClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OrderServer {

    public static class Order {
        public final long id;
        public final String sku;
        public boolean paid;
        public boolean consumed;
        String token;

        Order(long id, String sku) {
            this.id = id;
            this.sku = sku;
        }
    }

    private final HttpServer http;
    private final List<String> products = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private volatile boolean down;

    /** The data the SDK's data request is answered with. */
    public final JSONObject update = new JSONObject();

    /** Starts on a free port of 127.0.0.1, selling the given in-app products. */
    public OrderServer(String... inAppSkus) throws IOException {
        for (String sku : inAppSkus) {
            products.add(sku);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** While down, every request fails (HTTP 503). */
    public void setDown(boolean down) {
        this.down = down;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** The request bodies it was sent, in order (also those it failed while down). */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean refuse = down;
        byte[] answer = new byte[0];
        int status = 503;
        synchronized (this) {
            received.add(body);
            if (!refuse) {
                try {
                    answer = answer(new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8);
                    status = 200;
                } catch (JSONException e) {
                    status = 400;
                }
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JSONObject answer(JSONObject req) throws JSONException {
        if (req.has("skus")) {
            JSONArray inApp = new JSONArray();
            for (int i = 0; i < products.size(); i++) {
                inApp.put(new JSONObject().put("id", i + 1).put("product", new JSONObject().put("sku", products.get(i))));
            }
            return ok().put("data", new JSONObject().put("inApp", inApp).put("subs", new JSONArray()));
        } else if (req.has("itemId")) {
            int item = req.getInt("itemId");
            if (item < 1 || item > products.size()) {
                return refused("no such item");
            }
            Order order = new Order(orders.size() + 1, products.get(item - 1));
            orders.add(order);
            return ok().put("data", new JSONObject().put("orderId", order.id));
        } else if (req.has("pending")) {
            return verify(req.getJSONObject("pending"));
        } else if (req.has("receipt")) {
            return ok();
        } else if (req.has("orderId")) {
            Order order = find(Long.parseLong(req.getString("orderId")));
            return order == null ? refused("no such order") : state(order);
        } else if (req.has("id")) {
            Order order = find(req.getLong("id"));
            if (order == null || !order.paid) {
                return refused("not paid");
            }
            order.consumed = true;
            return ok();
        } else if (req.has("version")) {
            return ok().put("data", update);
        } else if (req.has("event")) {
            return ok();
        }
        return refused("unknown request");
    }

    // An order is paid only by a purchase Play made of its product.
    private JSONObject verify(JSONObject pending) throws JSONException {
        String data = pending.optString("purchaseData");
        String sku;
        try {
            sku = new JSONObject(data).getString("productId");
        } catch (JSONException e) {
            return refused("unreadable purchase");
        }
        if (!BillingClient.isGenuine(data, pending.optString("signature"))) {
            return refused("purchase not made");
        }
        String token = new JSONObject(data).optString("purchaseToken");
        Order order = null;
        for (Order o : orders) {
            if (token.equals(o.token)) {
                return state(o);
            }
            if (order == null && o.sku.equals(sku) && !o.paid) {
                order = o;
            }
        }
        if (order == null) {
            order = new Order(orders.size() + 1, sku);
            orders.add(order);
        }
        order.token = token;
        order.paid = true;
        return state(order);
    }

    private JSONObject state(Order order) throws JSONException {
        return ok().put("status", order.paid ? 1 : 0).put("id", order.id)
                .put("request", new JSONObject().put("sku", order.sku));
    }

    private Order find(long id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 0);
    }

    private static JSONObject refused(String message) throws JSONException {
        return new JSONObject().put("code", 1).put("message", message);
    }
}
