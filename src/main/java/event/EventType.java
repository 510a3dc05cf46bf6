/*
 * Keys EventBus's listener map; a listener hears only the constants it subscribed to.
 */
package event;

/**
 * Events of the program: a purchase's state, a server message, an action to take, a clean-up; the game's screen
 * resumed or paused, the network changed.
 */
public enum EventType {
    PURCHASE_STATE, MESSAGE, ACTION, CLEANUP, APP_RESUMED, APP_PAUSED, NETWORK_CHANGED
}
