/*
 * Singleton publish-subscribe hub keyed by EventType. subscribe ignores a listener already on that
 * type's list. post copies the list under the lock and then calls the listeners outside it. So a
 * listener may subscribe during delivery without a ConcurrentModificationException, but it only
 * receives later events.
 */
package event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each posted event to the listeners subscribed to its type, on the poster's thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<EventType, List<AppEventListener>> listeners = new HashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribe(AppEventListener listener, EventType type) {
        List<AppEventListener> list = listeners.computeIfAbsent(type, t -> new ArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void post(EventType type, Object param) {
        List<AppEventListener> list;
        synchronized (this) {
            list = new ArrayList<>(listeners.getOrDefault(type, new ArrayList<>()));
        }
        for (AppEventListener listener : list) {
            listener.onEvent(type, param);
        }
    }
}
