package solveRia;

import JLqCadq_saint.ixroRia_2;

import LCGhSDr_saint.Vc5OLpr_saint_2;

public class Entry {
    public class Info {
        @ixroRia_2("")
        public String name;
        @ixroRia_2("")
        public int count;
        @ixroRia_2("")
        public Vc5OLpr_saint_2.LaTsQzq_saint_2 kind;
        @ixroRia_2("")
        public String description;
    }

    @ixroRia_2("")
    public int status;

    @ixroRia_2("")
    public long id;

    @ixroRia_2("")
    public Info info;

}
