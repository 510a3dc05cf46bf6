/*
 * Plain data holder whose four public string fields are bound to serialized names by annotation.
 */
package com.appsflyer;

public class ConfigEntry {
    @annotations.SerializedName("")
    public String extra;
    @annotations.SerializedName("")
    public String label;
    @annotations.SerializedName("")
    public String id;
    @annotations.SerializedName("")
    public String type;
}
