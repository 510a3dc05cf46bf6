// interim: replaced by the analytics issue's join
package com.appsflyer;

/** The Adjust tracker, only as far as the ad code calls it. */
public class LaTsQzq_saint_2 {

    public static void zalleNor(String eventName) {
    }
}
