/*
 * Calls go from send to a queue to flush. An allowed event is captured with the user id and
 * channel current at that moment and added to a first-in, first-out list. flush then posts from
 * the head until the list is empty or NetworkClient refuses.
 */
package primary;

import network.NetworkClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports the game's numbered events (pMax and stuff events) to the game server: only those whose id the game's
 * config lists, each with the user id and channel set here. An event that cannot go yet (no server known) waits
 * for the next flush.
 */
public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    /**
     * Empty until setIds, so events sent before the config arrives are dropped, not queued.
     */
    private final List<Integer> ids = new ArrayList<>();
    private final List<Event> waiting = new ArrayList<>();
    private String userId;
    private String channel;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** One event as the server gets it. */
    static class Event {
        final int event;
        final Object params;
        final String userId;
        final String channel;

        Event(int event, Object params, String userId, String channel) {
            this.event = event;
            this.params = params;
            this.userId = userId;
            this.channel = channel;
        }
    }

    public synchronized void setIds(List<Integer> ids) {
        this.ids.clear();
        // Copies the caller's list, so later changes to that list do not affect filtering.
        this.ids.addAll(ids);
    }

    public void sendEvent(int id, Map<String, String> params) {
        send(id, params);
    }

    public void sendEvent(int id, String params) {
        send(id, params);
    }

    private synchronized void send(int id, Object params) {
        if (ids.contains(id)) {
            // The user id and channel are captured now; setting them later does not change events
            // already waiting.
            waiting.add(new Event(id, params, userId, channel));
            flush();
        }
    }

    public synchronized void flush() {
        // Stops at the first refusal and keeps the order. Only a missing server makes post refuse,
        // so an HTTP failure after queueing is never retried here.
        while (!waiting.isEmpty() && NetworkClient.getInstance().post("", waiting.get(0), null)) {
            waiting.remove(0);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
