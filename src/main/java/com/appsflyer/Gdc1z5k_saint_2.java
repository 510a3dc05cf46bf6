package com.appsflyer;

import serialization.SerializedKey;

public class Gdc1z5k_saint_2 {
    @SerializedKey("")
    public String id;
    @SerializedKey("")
    public String orderId;

}
