package com.appsflyer;

import serialization.SerializedKey;

public class mDvNW7K_saint_2 {
    @SerializedKey("")
    public String id;
    @SerializedKey("")
    public String orderId;

}
