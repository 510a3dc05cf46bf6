/*
 * Data holder pairing an id with an order id, each bound by its SerializedName annotation.
 */
package com.appsflyer;

import annotations.SerializedName;

public class mDvNW7K_saint_2 {
    @SerializedName("")
    public String id;
    @SerializedName("")
    public String orderId;

}
