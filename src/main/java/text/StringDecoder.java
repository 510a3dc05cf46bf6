/*
 * Only the bytes decide the text, and any malformed UTF-8 sequence is replaced by U+FFFD.
 */
package text;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string decoder of the code's own strings: gives the bytes back as UTF-8 text, no key applied.
 */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
