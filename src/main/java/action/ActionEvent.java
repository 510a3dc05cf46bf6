/*
 * Holds a nested enum, Action, whose only constant is LOAD_CONFIG.
 */
package action;

/**
 * Actions posted on the event bus.
 */
public class ActionEvent {
    public enum Action {
        LOAD_CONFIG
    }
}
