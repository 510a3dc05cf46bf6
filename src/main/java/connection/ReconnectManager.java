/*
 * Drives automatic reconnection of ConnectionManager from EventBus events. Once init registers it
 * for four events, onEvent sends network changes, connection state changes and retry requests to
 * handlers. Each handler either connects at once through tryConnect or schedules mRunnable with
 * exponential backoff. All delayed work goes through one Handler on the main Looper, so retries
 * and pause expiry run on the main thread. The handlers share the backoff counters, the pause
 * counter and the last network snapshot, and a pause blocks both scheduling and connecting until
 * its timer fires.
 */
package connection;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppGlobals;

import event.Event;
import event.EventBus;
import event.EventObserver;

import state.AppState;

import user.OnlineStatus;

import util.DeviceUtils;

public class ReconnectManager implements EventObserver {
    private static ReconnectManager instance;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-zero while a pause is in effect; only pauseRunnable and a connected state set it back to
     * zero.
     */
    private int pauseSeconds;

    public static ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }

    /**
     * Last network availability and type seen, taken in init and refreshed by each network event;
     * handleNetworkChange compares new values against them.
     */
    private boolean networkAvailable;
    private int networkType;

    /**
     * Registration is what makes onEvent receive anything; the network snapshot taken afterwards
     * is the baseline for the first network event.
     */
    public void init() {
        EventBus.getInstance().register(this, Event.SF_NETWORK_CHANGED);
        EventBus.getInstance().register(this, Event.SF_CONNECT_STATE_CHANGED);
        EventBus.getInstance().register(this, Event.RETRY_FIND_CONNECT);
        EventBus.getInstance().register(this, Event.NOOP);

        networkAvailable = DeviceUtils.isNetworkAvailable(AppGlobals.getAppContext());
        networkType = DeviceUtils.getNetworkType(AppGlobals.getAppContext());
        resetBackoff();
    }

    private boolean busy = false;
    private int failureCount = 0;
    private int backoffSeconds = 1;
    /**
     * Posted by scheduleReconnect after the backoff delay; a pending retry is cancelled by
     * removing this same instance.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };

    /**
     * Cancels any pending retry and starts the backoff over, so the next scheduleReconnect waits 1
     * second again.
     */
    public void resetBackoff() {
        mHandler.removeCallbacks(mRunnable);
        busy = false;
        failureCount = 0;
        backoffSeconds = 1;
    }

    @Override
    public void onEvent(Event event, Object data) {
        switch (event) {
            case SF_CONNECT_STATE_CHANGED:
                handleStateChange((ConnectionManager.State) data);
                break;
            case SF_NETWORK_CHANGED:
                handleNetworkChange((Boolean) data);
                break;
            case RETRY_FIND_CONNECT:
                reconnectIfIdle();
                break;
            case NOOP:
                onNoop();
                break;
            default:
                break;
        }
    }

    /**
     * Skips connecting while ConnectionManager reports a logged-in session; tryConnect still
     * applies its own pause, foreground and network checks.
     */
    private void reconnectIfIdle() {
        if (!ConnectionManager.getInstance().isLoggedIn()) {
            tryConnect();
        }
    }

    private void handleStateChange(ConnectionManager.State state) {
        switch (state) {
            case SF_CONNECTED:
                resetBackoff();
                // Clearing the pause here lets later disconnects schedule retries before
                // pauseRunnable fires.
                pauseSeconds = 0;
                break;
            case SF_DISCONNECTED:
                // Online status is set false only while the app state is active, but the retry is
                // scheduled either way.
                if (AppState.getInstance().isActive()) {
                    OnlineStatus.setOnline(false);
                }
                scheduleReconnect();
                break;
            default:
                break;
        }
    }

    private void scheduleReconnect() {
        if (isPaused()) {
            return;
        }

        // A connect already under way or finished needs no retry, and counting it would grow the
        // backoff without a real failure.
        ConnectionManager.State state = ConnectionManager.getInstance().getState();
        switch (state) {
            case SF_CONNECTED:
            case SF_CONNECTING:
            case SF_LOGGING_IN:
                return;
            default:
                break;
        }

        // Exponential backoff, capped at 60 seconds
        ++failureCount;
        // The first failure keeps the 1-second delay and each later one doubles it: 1, 2, 4, 8,
        // 16, 32, then 64 is clamped to 60 from the seventh failure on.
        if (failureCount > 1) {
            backoffSeconds *= 2;
            if (backoffSeconds > 60) {
                backoffSeconds = 60;
            }
        }

        // Removing first keeps at most one retry queued, so repeated disconnects do not stack
        // timers.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, backoffSeconds * 1000);
    }

    private void tryConnect() {
        if (isPaused()) {
            return;
        }

        // Without foreground or network nothing is rescheduled, so a later network change or
        // RETRY_FIND_CONNECT must start the next attempt.
        if (AppGlobals.gameInForeground && DeviceUtils.isNetworkAvailable(AppGlobals.getAppContext())) {
            mHandler.removeCallbacks(mRunnable);
            ConnectionManager.getInstance().connect();
        }
    }

    private void handleNetworkChange(boolean networkAvailable) {
        int networkType = DeviceUtils.getNetworkType(AppGlobals.getAppContext());
        // Reconnects only when the network is up and it just came up, changed type, or
        // ConnectionManager reports a reconnect is needed; a lost network only updates the
        // snapshot.
        if (networkAvailable
                && (networkAvailable != this.networkAvailable
                || networkType != this.networkType
                || ConnectionManager.getInstance().needsReconnect())) {
            resetBackoff();
            tryConnect();
        }
        this.networkAvailable = networkAvailable;
        this.networkType = DeviceUtils.getNetworkType(AppGlobals.getAppContext());
    }

    Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            pauseSeconds = 0;
            resetBackoff();
            tryConnect();
        }
    };

    /**
     * Each call replaces any earlier pause timer, so pause(30) followed by pause(5) resumes after
     * 5 seconds.
     */
    public void pause(int seconds) {
        pauseSeconds = seconds;
        mHandler.removeCallbacks(pauseRunnable);
        mHandler.postDelayed(pauseRunnable, pauseSeconds * 1000);
    }

    boolean isPaused() {
        return pauseSeconds != 0;
    }

    /**
     * Uses the cached availability from init or the last network event rather than asking the
     * device again.
     */
    public void retryIfNetworkUp() {
        if (networkAvailable) {
            resetBackoff();
            tryConnect();
        }
    }

    /**
     * NOOP events are accepted and ignored.
     */
    private void onNoop() {

    }
}
