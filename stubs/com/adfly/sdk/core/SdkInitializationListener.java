// Stand-in for the AdFly SDK's start listener (com.adfly.sdk.core.SdkInitializationListener).
package com.adfly.sdk.core;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
