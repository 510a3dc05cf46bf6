/*
 * Keeps one socket connection to the game server and relays its lifecycle to MessageDispatcher and
 * the EventBus. connect builds the server URL list once, drops any current socket and hands the
 * list to SocketConnector. The socket it returns becomes the current one and gets this object as
 * its listener. Each listener callback first checks that the reporting socket is the current one,
 * so reports from a replaced or cancelled socket are ignored. Close and failure clear the current
 * socket, notify MessageDispatcher and post an event, and sending returns false while no socket is
 * held.
 */
package connection;

import UQbIzur_saint.calteRio_2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import codec.StringCodec;

import com.appsflyer.SdkLog;
import com.appsflyer.JsonMapper;
import com.appsflyer.GameServer;
import com.appsflyer.AppGlobals;

import event.Event;
import event.EventBus;

import heartbeat.Heartbeat;

import kHID2R6_saint.DrariTec_2;
import kHID2R6_saint.bWk8T0B_saint_2;
import kHID2R6_saint.eLMhv9t_saint_2;

import message.MessageDispatcher;

import protocol.Message;

import request.HeartbeatRequest;
import request.LoginRequest;

import user.UserStore;

import util.BuildUtils;
import util.DeviceUtils;
import util.LogUtils;

import websocket.SocketConnector;
import websocket.SocketWrapper;

public class SocketClient extends eLMhv9t_saint_2 {
    private static final String TAG = StringCodec.decode(new byte[]{}, "");
    private static SocketClient instance;

    /**
     * Built on the first connect only and reused afterwards, one entry per GameServer base URL.
     */
    String[] urls;

    /**
     * Null before the first connect, during a connect attempt and after a close or failure; every
     * listener callback compares against it.
     */
    private SocketWrapper socket;

    private boolean reloginRequired = false;
    
	/**
	 * Set by requireRelogin and used by resolveId when no uid is stored; cleared by a successful
	 * connect.
	 */
	private String pendingId = null;

    public String getUrl() {
        return this.url;
    }

    /**
     * URL of the last socket that connected; it is not reset on close, so it can outlive the
     * connection.
     */
    private String url = "";

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void init() {
        MessageDispatcher.getInstance().init();
    }

    // Id taken from the uid first, then from the pending relogin id, then from the device
    private String resolveId() {
        String uid = UserStore.getUid();
        String _id;
        // A non-empty uid wins even when extractId finds nothing in it; an empty string is then
        // returned and the other sources are not tried.
        if (!TextUtils.isEmpty(uid)) {
            _id = extractId(uid);
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + _id);
        } else if (pendingId != null) {
            _id = pendingId;
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + _id);
        } else {
            _id = DeviceUtils.getDeviceId();
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + _id);
        }
        return _id;
    }

    /**
     * Returns the last piece when splitting yields at least two and DeviceUtils.isValidId accepts
     * it; any other input gives an empty string, never null.
     */
    private String extractId(String cache) {
        if (TextUtils.isEmpty(cache)) {
            return "";
        }
        if (!TextUtils.isEmpty(cache) && cache.contains(StringCodec.decode(new byte[]{}, ""))) {
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces, so a value ending in the separator can leave one piece and fall through to
            // the empty result.
            String[] split = cache.split(StringCodec.decode(new byte[]{}, ""));
            if (split.length > 1) {
                String s = split[split.length - 1];
                if (DeviceUtils.isValidId(s)) {
                    return s;
                }
            }
        }
        return "";
    }

    public void connect() {
        if (urls == null) {
            urls = new String[GameServer.baseUrls.length];
            String path = BuildUtils.isDebug(AppGlobals.getAppContext()) ? StringCodec.decode(new byte[]{}, "") : StringCodec.decode(new byte[]{}, "");
            for (int i = 0; i < urls.length; i++) {
                urls[i] = GameServer.baseUrls[i] + path + StringCodec.decode(new byte[]{}, "");
                LogUtils.d(TAG, urls[i]);
            }
        }
        // The field is cleared before cancelling, so any callback the old socket raises, even
        // during cancel, fails the socket != ws check.
        bWk8T0B_saint_2 tmp = socket;
        socket = null;
        if (tmp != null) {
            tmp.cancel();
        }
        Heartbeat.getInstance().onConnecting();
        SocketConnector.getInstance().connect(this.urls, new SocketConnector.Callback() {
            @Override
            public void onConnected(SocketWrapper ws, DrariTec_2 response) {
                Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
                Heartbeat.getInstance().onConnected();
                // A successful connect clears the relogin request, so pendingId matters only until
                // the next connection succeeds.
                reloginRequired = false;
                pendingId = null;
                url = ws.getUrl();
                socket = ws;
                // The socket becomes current before the open callback runs, so that callback
                // passes its socket != ws check.
                ws.setListener(SocketClient.this);
                SocketClient.this.LaTsQzq_saint(ws, response);
            }

            @Override
            public void onFailure() {
                // socket is still null from the start of connect, so passing null gets past the
                // close handler's check: it reports code 0 and an empty reason to
                // MessageDispatcher and posts SF_SOCKET_CLOSED.
                SocketClient.this.zalleNor(null, 0, "");
            }
        });
    }

    boolean send(String text) {
        // Reads the field once so the null check and the send use the same reference.
        bWk8T0B_saint_2 current = socket;
        if (current == null)
            return false;
        return current.send(text);
    }

    // Before login only heartbeat and login requests go out
    public boolean sendMessage(Message fMessage) {
        // Before login anything other than heartbeat and login requests returns false without
        // being serialized.
        if (!(fMessage instanceof HeartbeatRequest)
                && !(fMessage instanceof LoginRequest) && !ConnectionManager.getInstance().isLoggedIn()) {
            return false;
        }
        String text = JsonMapper.gson().toJson(fMessage);
        return send(text);
    }

    public boolean sendBytes(byte[] bytes) {
        // Any exception while wrapping or sending is swallowed and reported as false, like a
        // missing socket or a rejected send.
        try {
            if (socket == null) {
                return false;
            }
            if (socket.zalleNor(calteRio_2.r9DdPVp_saint(bytes))) {
                return true;
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    // Connection opened
    @Override
    public void LaTsQzq_saint(bWk8T0B_saint_2 ws, DrariTec_2 response) {
        if (socket != ws) {
            return;
        }
        SdkLog.d(TAG, StringCodec.decode(new byte[]{}, ""));
        MessageDispatcher.getInstance().onOpen();
    }

    // Binary message received
    @Override
    public void LaTsQzq_saint(bWk8T0B_saint_2 ws, calteRio_2 bytes) {
        if (socket != ws) {
            return;
        }
        MessageDispatcher.getInstance().onMessage(bytes);
    }

    // Remote side is closing
    @Override
    public void LaTsQzq_saint(bWk8T0B_saint_2 ws, int code, String reason) {
        if (socket != ws) {
            return;
        }
        SdkLog.d(TAG, StringCodec.decode(new byte[]{}, ""));
    }

    // Connection closed
    @Override
    public void zalleNor(bWk8T0B_saint_2 ws, int code, String reason) {
        if (socket != ws) {
            return;
        }
        // Clearing first means any later close or failure report from the same socket fails the
        // check above.
        clearSocket();

        SdkLog.d(TAG, StringCodec.decode(new byte[]{}, ""));
        MessageDispatcher.getInstance().onClosed(code, reason);
        EventBus.getInstance().post(Event.SF_SOCKET_CLOSED, null);
    }

    private void clearSocket() {
        socket = null;
    }

    // Connection failed
    @Override
    public void LaTsQzq_saint(bWk8T0B_saint_2 ws, Throwable t, @Nullable DrariTec_2 response) {
        if (socket != ws) {
            return;
        }
        // Same order as on close, so only the first terminal report from a socket is handled.
        clearSocket();

        SdkLog.d(TAG, StringCodec.decode(new byte[]{}, ""));
        MessageDispatcher.getInstance().onFailure(StringCodec.decode(new byte[]{}, ""));
        EventBus.getInstance().post(Event.SF_SOCKET_FAILURE, null);
    }

    /**
     * Only records state; it neither closes nor reconnects the socket.
     */
    public void requireRelogin(String id) {
        this.reloginRequired = true;
        this.pendingId = id;
    }
}
