package h8fPxmx_saint;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string decoder of the code's own strings: gives the bytes back as UTF-8 text, no key applied.
 */
public class h8fPxmx_saint_2 {

    public static String cBARt5x_saint(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
