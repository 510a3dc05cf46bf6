package HnnDhfE_saint;

/**
 * Thrown by torvelio.PacketCodec when a message can't be encoded (bad type, route or text).
 */
public class LaTsQzq_saint_2 extends Exception {

    public LaTsQzq_saint_2(String message) {
        super(message);
    }

    public LaTsQzq_saint_2(String message, Throwable cause) {
        super(message, cause);
    }
}
