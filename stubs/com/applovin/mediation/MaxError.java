// Stand-in for AppLovin MAX's load and display error (com.applovin.mediation.MaxError).
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getAdLoadFailureInfo() {
        return message;
    }
}
