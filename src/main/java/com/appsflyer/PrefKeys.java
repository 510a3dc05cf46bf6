/*
 * Holds fourteen shared string constants, each produced once by StringDecoder.decode when the
 * class initializes. Because a method call produces them, they are not compile-time constants.
 * Other classes therefore read them at run time rather than having them inlined, and the first
 * such read triggers PrefKeys initialization.
 */
package com.appsflyer;

public class PrefKeys {
    /**
     * Every key below follows the same pattern: there are no literals, so changing a key means
     * changing its decode call.
     */
    public static final String URLS_WEIGHT = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String IDFA = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_CONF = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_IAP_CONSUMED_ORDER_SET = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_GAME_SETTINGS = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN_MM2 = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_STUFF_TURN = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String IP_COUNTRY = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String MM2_FILE_CONF = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String FIRST_LAUNCHER = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String APP_LAUNCH_TIME = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
    public static final String INSTALL_REFERRER = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
}
