/*
 * Static relay with one receiver slot, so sending needs no instance and no setup beyond
 * setReceiver.
 */
package bridge;

import org.json.JSONObject;

/**
 * Sends a named message with its JSON data to the game's JS. The game's engine bridge hands over its receiver
 * with setReceiver (LayaAir's, set by the game's screen); a message sent while there is none is dropped.
 */
public class MessageBridge {

    public interface Receiver {
        void onMessage(String name, String json);
    }

    /**
     * One receiver serves the whole process; a later setReceiver replaces the earlier one, and
     * null stops delivery.
     */
    private static Receiver receiver;

    public static void setReceiver(Receiver r) {
        receiver = r;
    }

    /**
     * data is only serialized when a receiver exists, so a null data throws only in that case.
     */
    public static void send(String name, JSONObject data) {
        if (receiver != null) {
            receiver.onMessage(name, data.toString());
        }
    }
}
