/*
 * A checked exception, so callers must catch or declare it; one constructor keeps only a message,
 * the other also the underlying cause.
 */
package HnnDhfE_saint;

/**
 * Thrown by torvelio.PacketCodec when a message can't be encoded (bad type, route or text).
 */
public class PacketEncodeException extends Exception {

    public PacketEncodeException(String message) {
        super(message);
    }

    public PacketEncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
