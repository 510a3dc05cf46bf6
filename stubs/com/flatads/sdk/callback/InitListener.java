// Stand-in for the FlatAds SDK's start listener (com.flatads.sdk.callback.InitListener).
package com.flatads.sdk.callback;

public interface InitListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
