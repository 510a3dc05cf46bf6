package result;

/**
 * A message from the server: its type and its body (empty when the request failed).
 */
public class NetworkResult {
    public String body;
    public String type;
}
