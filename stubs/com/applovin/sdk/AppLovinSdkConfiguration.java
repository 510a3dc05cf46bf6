// Stand-in for AppLovin MAX's configuration handed to the start listener (com.applovin.sdk.AppLovinSdkConfiguration).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
