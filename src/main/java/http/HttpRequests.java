/*
 * Makes blocking HttpURLConnection calls, so callers must stay off the main thread, as
 * NetworkClient does with its worker. A non-null body turns the request into a POST through
 * setDoOutput(true); otherwise it is a GET.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** HTTP calls to the game's servers: the answer's body on status 200, else null. */
public class HttpRequests {

    public static String post(String url, String body) {
        return request(url, body);
    }

    public static String get(String url) {
        return request(url, null);
    }

    private static String request(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 5 s, so one call can block for about 10 s (connect, then read) before
            // returning null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200, including other 2xx codes, returns null, the same as a
            // network failure, so callers cannot tell the two apart.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the stream in 4 KB chunks until read returns -1, so the whole body is
                // held in memory.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
