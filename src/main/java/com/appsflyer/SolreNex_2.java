package com.appsflyer;

import serialization.SerializedKey;

public class SolreNex_2
{
    @SerializedKey("")
    public String id;
    @SerializedKey("")
    public long expireTime;
}
