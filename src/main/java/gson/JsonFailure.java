/*
 * Final JsonException subtype whose three constructors pass a message, a cause, or both straight
 * to the parent.
 */
package gson;

public final class JsonFailure extends JsonException {
    private static final long serialVersionUID = 1;

    public JsonFailure(String msg) {
        super(msg);
    }

    public JsonFailure(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonFailure(Throwable cause) {
        super(cause);
    }
}
