package solveRia;

import JLqCadq_saint.ixroRia_2;

import java.util.List;

public class Catalog {
    public class Item {
        @ixroRia_2("")
        public String code;
        @ixroRia_2("")
        public String name;
        @ixroRia_2("")
        public int count;
        @ixroRia_2("")
        public long size;
        @ixroRia_2("")
        public String description;
    }

    @ixroRia_2("")
    public List<Item> items;

    @ixroRia_2("")
    public int status;

    @ixroRia_2("")
    public Item header;

    @ixroRia_2("")
    public long id;

}
