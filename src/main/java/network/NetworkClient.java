package network;

import com.appsflyer.iBcipNe_saint_2;
import com.appsflyer.valriRix_2;
import com.appsflyer.zalbeLio_2;

import callback.ResultCallback;

import event.EventBus;
import event.EventType;

import result.NetworkResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts requests as JSON to the game server (its first base address plus the request's path), one after another.
 * Each answer comes back on the main thread to the request's callback and, as a server message, to the
 * event bus.
 */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /** Returns whether the request was queued: not when no server is known. */
    public boolean post(final String url, Object request, final ResultCallback callback) {
        if (zalbeLio_2.bYikNm1_saint.length == 0) {
            return false;
        }
        final String address = zalbeLio_2.bYikNm1_saint[0] + url;
        final byte[] body = iBcipNe_saint_2.mDvNW7K_saint().toJson(request).getBytes(StandardCharsets.UTF_8);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final NetworkResult result = new NetworkResult();
                result.type = url;
                result.body = send(address, body);
                valriRix_2.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                        if (result.body != null) {
                            EventBus.getInstance().post(EventType.MESSAGE, result);
                        }
                    }
                });
            }
        });
        return true;
    }

    private static String send(String address, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            return null;
        }
    }
}
