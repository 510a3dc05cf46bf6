/*
 * Callers pass a path, any object Gson can serialise and an optional callback. The request body is
 * serialised on the caller's thread. A single worker makes the blocking POST, and the result is
 * passed back through the main Handler.
 */
package network;

import com.appsflyer.JsonMapper;
import com.appsflyer.AppGlobals;
import com.appsflyer.GameServer;

import callback.ResultCallback;

import event.EventBus;
import event.EventType;

import http.HttpRequests;

import result.NetworkResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts requests as JSON to the game server (its first base address plus the request's path), one after another.
 * Each answer comes back on the main thread to the request's callback and, as a server message, to the
 * event bus.
 */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    /**
     * One thread, so requests go out strictly in the order they were submitted. A slow one, up to
     * the HTTP timeouts, holds up every request behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /** Returns whether the request was queued: not when no server is known. */
    public boolean post(final String url, Object request, final ResultCallback callback) {
        // Refuses instead of queueing; EventReporter relies on this false to keep events waiting.
        if (GameServer.baseUrls.length == 0) {
            return false;
        }
        // Plain concatenation: no slash is added between the base address and the path.
        final String address = GameServer.baseUrls[0] + url;
        // Serialised here before queueing, so later changes to the request object do not change
        // the body that is sent.
        final String body = JsonMapper.gson().toJson(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final NetworkResult result = new NetworkResult();
                result.type = url;
                // body is null on any failure or non-200 status.
                result.body = HttpRequests.post(address, body);
                AppGlobals.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback also runs for failed requests, with a null body; the bus
                        // receives only results that have a body.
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
}
