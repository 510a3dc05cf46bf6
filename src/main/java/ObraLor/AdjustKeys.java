/*
 * Three public constants, each filled once by the static initializer from a decoder call when the
 * class first loads.
 */
package ObraLor;

public class AdjustKeys {
    // Adjust 归因信息的缓存 key
    public static final String noOrganicNetworkKey;
    public static final String networkKey;
    public static final String attributionTimeKey;
    static {
        // Being assigned in a static block, these are not compile-time constants, so other classes
        // read them at run time rather than inlining them.
        noOrganicNetworkKey = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
        networkKey = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
        attributionTimeKey = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    }
}
