/*
 * Converts strings to and from UTF-8 one Java char at a time for PacketCodec's text field, and
 * handles a second framing layer: one type byte, a three-byte big-endian length, then the body.
 * buildHeader and parseHeader mirror that layout, and Message carries the parsed type and body.
 */
package torvelio;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PacketUtils {
    public static  final int TYPE_FOUR =4;
    public static  final int TYPE_3=3;
    public static  final int TYPE_1=1;
    /**
     * TYPE_DATA and TYPE_FOUR share the value 4, so they cannot be told apart by value.
     */
    public static  final int TYPE_DATA=4;
    public static  final int TYPE_2=2;
    public static  final int TYPE_5=5;
    // UTF-8编码
    public static byte[] encodeUtf8(String s) {
        // A char never exceeds 0xFFFF, which needs at most three bytes, so three bytes per char is
        // an upper bound; the array is trimmed to k at the end.
        byte[] out = new byte[s.length() * 3];
        int k = 0;
        for (int i = 0; i < s.length(); i++) {
            int c = s.charAt(i);
            int[] buf;
            if (c <= 0x7F) {
                buf = new int[]{c};
            } else if (c <= 0x7FF) {
                // 0xE9 ('é'), for example, becomes 0xC3 0xA9: (0xE9 >> 6) | 0xC0 and (0xE9 & 0x3F)
                // | 0x80.
                buf = new int[]{(c >> 6) | 0xC0, (c & 0x3F) | 0x80};
            } else {
                buf = new int[]{(c >> 12) | 0xE0, ((c & 0xFC0) >> 6) | 0x80, (c & 0x3F) | 0x80};
            }
            for (int b : buf) {
                out[k++] = (byte) b;
            }
        }
        return Arrays.copyOfRange(out, 0, k);
    }

    // UTF-8解码
    public static String decodeUtf8(byte[] buf) {
        int end = buf.length;
        List<Integer> codes = new LinkedList<Integer>();
        for (int i = 0; i < end; ) {
            int c = buf[i] & 0xFF;
            if (c < 0x80) {
                i++;
            } else if (c < 0xE0) {
                if (i + 1 >= end) {
                    throw new IllegalArgumentException("Truncated UTF-8 data");
                }
                // C3 A9 decodes as (0x03 << 6) + 0x29 = 233, which is 0xE9.
                c = ((c & 0x3F) << 6) + ((buf[i + 1] & 0xFF) & 0x3F);
                i += 2;
            } else {
                if (i + 2 >= end) {
                    throw new IllegalArgumentException("Truncated UTF-8 data");
                }
                c = ((c & 0x0F) << 12) + (((buf[i + 1] & 0xFF) & 0x3F) << 6) + ((buf[i + 2] & 0xFF) & 0x3F);
                i += 3;
            }
            codes.add(c);
        }
        int[] codePoints = new int[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            codePoints[i] = codes.get(i);
        }
        // Builds the string from the collected code points; empty input gives an empty string.
        return new String(codePoints, 0, codes.size());
    }

    // 构建消息包：1字节类型 + 3字节长度 + 数据
    public static byte[] buildHeader(int type, byte[] data) {
        int len = 0;
        if (data != null) {
            len = data.length;
        }
        // Four header bytes plus the body. A length of 300 is written as 00 01 2C, and null data
        // gives a four-byte frame with length zero.
        byte[] buffer = new byte[len + 4];
        buffer[0] = (byte) type;
        buffer[1] = (byte) (len >> 16);
        buffer[2] = (byte) (len >> 8);
        buffer[3] = (byte) len;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                buffer[i + 4] = data[i];
            }
        }
        return buffer;
    }

    // 解析消息包：1字节类型 + 3字节长度 + 数据
    public static Message parseHeader(byte[] data) {
        data = Arrays.copyOf(data, data.length);
        if (data.length < 4) {
            throw new IllegalArgumentException("Message header truncated");
        }
        // The type is read as a signed byte, so values of 0x80 and above reach Message as negative
        // ints.
        byte type = data[0];
        int len = ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
        // Bytes beyond the declared length are ignored, but a frame shorter than that length
        // throws.
        if (len > data.length - 4) {
            throw new IllegalArgumentException("Message body truncated");
        }
        byte[] body = null;
        if (len > 0) {
            body = new byte[len];
        } else {
            body = new byte[0];
        }
        for (int i = 0; i < body.length; i++) {
            body[i] = data[i + 4];
        }
            return new Message(type, body);
    }
    public static class Message {
        int type;
        byte[] body;


        public int getType() {
            return type;
        }

        public byte[] getBody() {
            return body;
        }

        public void setType(int type) {
            this.type = type;

        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public Message(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }

    }
}
