/*
 * Plain data holder whose fields are mapped by SerializedName annotations: a status, an id and one
 * nested Info record.
 */
package solveRia;

import annotations.SerializedName;

import LCGhSDr_saint.Vc5OLpr_saint_2;

public class Entry {
    /**
     * A non-static inner class; its kind field uses a nested type of the imported class.
     */
    public class Info {
        @SerializedName("")
        public String name;
        @SerializedName("")
        public int count;
        @SerializedName("")
        public Vc5OLpr_saint_2.LaTsQzq_saint_2 kind;
        @SerializedName("")
        public String description;
    }

    @SerializedName("")
    public int status;

    @SerializedName("")
    public long id;

    @SerializedName("")
    public Info info;

}
