package com.appsflyer;

public class ConfigEntry {
    @aF2Gzqd_saint.hWoamTV_saint_2("")
    public String extra;
    @aF2Gzqd_saint.hWoamTV_saint_2("")
    public String label;
    @aF2Gzqd_saint.hWoamTV_saint_2("")
    public String id;
    @aF2Gzqd_saint.hWoamTV_saint_2("")
    public String type;
}
