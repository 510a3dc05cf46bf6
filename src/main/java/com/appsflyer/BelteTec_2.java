package com.appsflyer;

import serialization.SerializedKey;

public class BelteTec_2
{
    @SerializedKey("")
    public String id;
    @SerializedKey("")
    public String r9DdPVp_saint;
    @SerializedKey("")
    public String type;
    @SerializedKey("")
    public String zaltaZa;
}
