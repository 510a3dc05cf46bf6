/*
 * Plain data holder whose fields are mapped by SerializedName annotations: a status and an id,
 * plus one header Item and a list of Items.
 */
package solveRia;

import annotations.SerializedName;

import java.util.List;

public class Catalog {
    /**
     * A non-static inner class, so each Item instance needs an enclosing Catalog.
     */
    public class Item {
        @SerializedName("")
        public String code;
        @SerializedName("")
        public String name;
        @SerializedName("")
        public int count;
        @SerializedName("")
        public long size;
        @SerializedName("")
        public String description;
    }

    @SerializedName("")
    public List<Item> items;

    @SerializedName("")
    public int status;

    @SerializedName("")
    public Item header;

    @SerializedName("")
    public long id;

}
