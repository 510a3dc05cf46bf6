/*
 * The param's type depends on the event; for MESSAGE, NetworkClient passes a NetworkResult.
 */
package event;

/**
 * Receives the events it subscribed to on the {@link EventBus}.
 */
public interface AppEventListener {
    void onEvent(EventType type, Object param);
}
