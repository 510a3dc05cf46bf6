/*
 * Data holder with four public string fields, each bound to a name by its SerializedName
 * annotation.
 */
package com.appsflyer;

import annotations.SerializedName;

public class ProductInfo
{
    @SerializedName("")
    public String id;
    @SerializedName("")
    public String r9DdPVp_saint;
    @SerializedName("")
    public String type;
    @SerializedName("")
    public String zaltaZa;
}
