/*
 * Holds two public string constants, each built once at class load through StringCodec.decode.
 */
package connection;

import codec.StringCodec;

public class ErrorCodes {
    public static final String RELOGIN_DELAY = StringCodec.decode(new byte[]{}, "");
    public static final String CFC_MISMATCHED = StringCodec.decode(new byte[]{}, "");
}
