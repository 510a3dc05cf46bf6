/*
 * Defines string keys, each produced by passing a byte array and a string to
 * StringCipher.Decoder.decode.
 */
package sdk;

/**
 * These fields get their values from a method call, so they are not compile-time constants. Each
 * one is computed once during class initialization and read at run time rather than inlined into
 * callers.
 */
public class Constants {

    /**
     * URLプレフィックスキー
     */
    public final static String URL_PREFIX_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");

    /**
     * UIDキー
     */
    public final static String UID_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");

    /**
     * Message IDキー
     */
    public final static String MSG_ID_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");

    /**
     * WebSocket URLキー
     */
    public final static String WSS_URL_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");

    /**
     * アプリ ポーズ時間キー
     */
    public final static String APP_PAUSE_TIME_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");

    // MM2用キー
    public final static String MM2_UID_LONG_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");
    public final static String MM2_UID_TOKEN_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");
    public final static String MM2_WSS_URL_PREFIX_KEY = StringCipher.Decoder.decode(new byte[]{},
            "");
}
