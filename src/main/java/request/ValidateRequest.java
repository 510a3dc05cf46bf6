package request;

/**
 * A subscription receipt for the server to validate.
 */
public class ValidateRequest {
    public String receipt;
}
