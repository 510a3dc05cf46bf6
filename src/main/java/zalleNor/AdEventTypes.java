/*
 * Holds seven public string constants, each computed once when the class is initialized by calling
 * LaTsQzq_saint.StringDecoder.decode, so their values stay fixed for the life of the process.
 */
package zalleNor;

public class AdEventTypes {
    public static final String BANNER = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String REQUEST = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String IMPRESSION = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String REVENUE = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
}
