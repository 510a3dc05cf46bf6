package com.appsflyer;

import annotations.SerializedName;

public class Gdc1z5k_saint_2 {
    @SerializedName("")
    public String id;
    @SerializedName("")
    public String orderId;

}
