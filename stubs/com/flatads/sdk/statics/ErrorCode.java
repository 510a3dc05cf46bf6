// Stand-in for the FlatAds SDK's error (com.flatads.sdk.statics.ErrorCode).
package com.flatads.sdk.statics;

public class ErrorCode {
    private final String msg;

    public ErrorCode(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
