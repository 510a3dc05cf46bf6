package event;

/**
 * Events of the program: a purchase's state, a server message, an action to take, a clean-up.
 */
public enum EventType {
    PURCHASE_STATE, MESSAGE, ACTION, CLEANUP
}
