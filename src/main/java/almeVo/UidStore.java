package almeVo;

public class UidStore {

    public static String getUid() {
        return Jaldetia_2.zalleNor(Vc5OLpr_saint_2.getContext(), LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "");
    }

    public static long getLongValue() {
        return Jaldetia_2.zalleNor(Vc5OLpr_saint_2.getContext(), LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), -1L);
    }

    public static String getStringValue() {
        return Jaldetia_2.zalleNor(Vc5OLpr_saint_2.getContext(), LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "");
    }
}
