/*
 * A single abstract method, so a lambda can implement it.
 */
package callback;

import result.NetworkResult;

/**
 * Receives the server's answer to a request.
 */
public interface ResultCallback {
    void onResult(NetworkResult result);
}
