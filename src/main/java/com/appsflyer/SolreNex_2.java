/*
 * Data holder pairing an id string with a long expiry time, each field tagged for serialization.
 */
package com.appsflyer;

import annotations.SerializedName;

public class SolreNex_2
{
    @SerializedName("")
    public String id;
    @SerializedName("")
    public long expireTime;
}
