/*
 * Encodes and decodes a compact packet made of four parts: one header byte holding a 1-bit flag
 * and a 3-bit type, an optional base-128 varint id, an optional text field, and raw body bytes
 * that run to the end. The type alone decides which optional parts are present, through hasId and
 * hasTextField. parse and serialize check these in the same order, so their layouts match.
 * serialize first sums the exact output size, then fills the array through writeHeaderByte,
 * writeVarInt, writeField and writeBytes, each taking and returning the next write position. The
 * flag picks the text form: a two-byte unsigned number, or a UTF-8 string of at most 255 bytes
 * behind a one-byte length.
 */
package torvelio;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONObject;

public class PacketCodec {

    // 常量定义
    public static final int ZERO = 0;                    // 数字0
    public static final int ONE = 1;                     // 数字1
    public static final int TWO = 2;                     // 数字2
    public static final int THREE = 3;                   // 数字3
    public static final int FIVE = 5;                    // 数字5
    public static final int SEVEN = 7;                   // 数字7
    /**
     * Upper bound for the numeric text form, checked in writeField before the value is written as
     * two bytes.
     */
    public static final int MAX_UNSIGNED_SHORT = 0xFFFF; // 无符号16位整数最大值
    public static final String EMPTY = LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");

    /**
     * 解析二进制数据为Packet对象
     * @param data 二进制数据
     * @return 解析后的Packet对象
     */
    public static Packet parse(byte[] data) {

        // 拷贝数据
        byte[] buffer = Arrays.copyOf(data, data.length);
        int pos = ZERO;
        int dataLength = buffer.length;
        // Empty input fails here with IllegalArgumentException before the header byte is read.
        requireAvailable(dataLength, pos, ONE);

        // 解析头部字节
        int headerByte = buffer[pos] & 0xFF;

        // 解析flag（第1位）
        int flag = headerByte & ONE;

        // 解析类型（第2-4位）
        int type = (headerByte >> ONE) & SEVEN;
        // A header of 0x05, for example, gives flag 5 & 1 = 1 and type (5 >> 1) & 7 = 2. The three
        // bits allow types up to 7 here, but writeHeaderByte only ever writes 0 to 3.
        pos++;

        // 解析消息ID（如果有）
        int id = ZERO;
        if (hasId(type)) {
            int multiplier = ONE;
            int byteVal;
            do {
                // Each continuation byte is checked, so input that ends on a byte with its high
                // bit set throws instead of reading past the end.
                requireAvailable(dataLength, pos, ONE);
                byteVal = buffer[pos] & 0xFF;
                // Each byte adds its low 7 bits times 128^(n-1), least significant group first.
                // The bytes AC 02 give 44 + 2*128 = 300, and the loop stops at 02 because its high
                // bit is clear.
                id += (byteVal & (1 << SEVEN) - ONE) * Math.pow(1 << SEVEN, multiplier - ONE);
                pos++;
                multiplier++;
            } while (byteVal >= (1 << SEVEN));
        }

        // 解析文本字段（如果有）
        String text = null;
        if (hasTextField(type)) {
            if (flag != ZERO) {
                // flag为1：两字节无符号整数，转为字符串
                requireAvailable(dataLength, pos, TWO);
                // Big-endian and unsigned: the bytes 02 01 become 513, which is stored as the text
                // "513".
                text = "" + ((buffer[pos] & 0xFF) << 8 | (buffer[pos + ONE] & 0xFF));
                pos += TWO;
            } else {
                // flag为0：带长度前缀的UTF-8字符串
                requireAvailable(dataLength, pos, ONE);
                // The length prefix is read as unsigned, so it ranges from 0 to 255 bytes.
                int length = buffer[pos++] & 0xFF;
                requireAvailable(dataLength, pos, length);
                // A zero length leaves text null, so an empty string written by serialize reads
                // back as null.
                if (length > ZERO) {
                    byte[] stringData = new byte[length];
                    copyBytes(stringData, ZERO, buffer, pos, length);
                    text = PacketUtils.decodeUtf8(stringData);
                }
                pos += length;
            }
        } else {
            text = null;
        }

        // 剩余数据作为消息体
        byte[] extraData;
        // Whatever follows the header, id and text becomes the body; it may be an empty array but
        // is never null.
        int length = dataLength - pos;
        extraData = new byte[length];
        copyBytes(extraData, ZERO, buffer, pos, length);

        // The json field is not filled by parse and stays null until setJson is called.
        return new Packet(id, type, flag, text, extraData);
    }

    /**
     * 序列化Packet为二进制数据
     * @param id 消息ID
     * @param type 消息类型
     * @param flag 标志位
     * @param text 文本内容
     * @param extraData 附加数据
     * @return 序列化后的二进制数据
     * @throws HnnDhfE_saint.PacketEncodeException 当参数无效时抛出异常
     */
    public static byte[] serialize(int id, int type, int flag, String text, byte[] extraData) throws HnnDhfE_saint.PacketEncodeException {
        int pos = ZERO;
        // length collects the exact output size so the result is allocated once; each size added
        // here must match a write step below.
        int length = ONE;  // 头部字节

        // 计算ID长度
        if (hasId(type)) {
            length += varIntSize(id);
        }

        byte[] textBytes = null;
        // 处理文本部分
        if (hasTextField(type)) {
            if (flag != ZERO) {
                // flag为1：文本为数字，按两字节写入
                try {
                    // The number is parsed into a four-byte buffer, but only two bytes are
                    // counted, because writeField range-checks it and writes just its low 16 bits.
                    // Null or non-numeric text ends in the wrapped NumberFormatException.
                    textBytes = ByteBuffer.allocate(Integer.BYTES).putInt(Integer.parseInt(text)).array();
                    length += TWO;
                } catch (NumberFormatException e) {
                    throw new HnnDhfE_saint.PacketEncodeException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), e);
                }
            } else {
                // The length byte is counted even when text is null, because writeField then
                // writes a zero length.
                length += ONE;  // 存储字符串长度字节
                if (text != null) {
                    // 编码为UTF-8
                    textBytes = PacketUtils.encodeUtf8(text);
                    // The prefix is a single byte, so the limit applies to encoded bytes: for
                    // example, 85 three-byte chars fit but 86 do not.
                    if (textBytes.length > 0xFF) {
                        throw new HnnDhfE_saint.PacketEncodeException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
                    }
                    length += textBytes.length;
                }
            }
        }
        // 添加附加数据长度
        if (extraData!=null) {
            // A null extraData adds nothing, and parse will then return an empty body.
            length += extraData.length;
        }

        // 创建结果数组
        byte[] result = new byte[length];

        // 编码头部字节
        pos = writeHeaderByte(type, flag, result, pos);

        // 编码ID（如果有）
        if (hasId(type)) {
            pos = writeVarInt(id, result, pos);
        }

        // 编码文本部分
        if (hasTextField(type)) {
           pos = writeField(flag, textBytes, result, pos);
        }

        // 复制附加数据
        if (extraData != null) {
            // The body is last, so the returned position is not needed.
            writeBytes(extraData, result, pos);
        }

        return result;
    }

    // 辅助函数：编码头部字节
    /**
     * 编码头部字节：最低位 flag(1bit) + 其上 type(3bit)
     */
    public static int writeHeaderByte(int type, int flag, byte[] result, int pos) throws HnnDhfE_saint.PacketEncodeException {
        // Only types 0 to 3 are written; any other type throws with the type appended to the
        // message. Any nonzero flag is stored as 1, so type 2 with flag 1 gives (2 << 1) | 1 =
        // 0x05.
        if (type == ZERO || type == ONE || type == TWO || type == THREE) {
            result[pos++] = (byte) ((type << ONE) | (flag != ZERO ? ONE : ZERO));
        } else {
            throw new HnnDhfE_saint.PacketEncodeException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + type);
        }
        return pos;
    }

    // 辅助函数：编码整数为变长字节
    public static int writeVarInt(int value, byte[] result, int pos) {
        do {
            // Low 7-bit groups come first, and every byte except the last gets the high bit. For
            // example, 300 gives 44 + 128 = 0xAC, then 2 gives 0x02. Because this is a do-while
            // loop, zero still writes a single 00 byte.
            int remainder = value % (1 << SEVEN);
            value = value / (1 << SEVEN);
            if (value != ZERO) {
                remainder += 1 << SEVEN;
            }
            result[pos++] = (byte) remainder;
        } while (value != ZERO);
        return pos;
    }

    // 辅助函数：编码文本字段
    public static int writeField(int flag, byte[] textBytes, byte[] result, int pos) throws HnnDhfE_saint.PacketEncodeException {
        if (flag != ZERO) {
            // Expects the four-byte buffer that serialize builds from the parsed number.
            if (textBytes.length != Integer.BYTES) {
                throw new HnnDhfE_saint.PacketEncodeException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            }
            int val16 = ByteBuffer.wrap(textBytes).getInt();
            if (val16 > MAX_UNSIGNED_SHORT) {
                throw new HnnDhfE_saint.PacketEncodeException(LaTsQzq_saint.StringDecoder.decode(new byte[]{},
                        ""));
            }
            // High byte first, so 513 is written as 02 01, the order parse reads it back in.
            result[pos++] = (byte) (val16 >> 8);
            result[pos++] = (byte) val16;
        } else {
            if (textBytes != null) {
                // serialize has already rejected more than 255 bytes, so this cast keeps the full
                // length.
                result[pos++] = (byte) textBytes.length;
                copyBytes(result, pos, textBytes, ZERO, textBytes.length);
                pos += textBytes.length;
            } else {
                // Null text is written as a zero length with no bytes after it.
                result[pos++] = ZERO;
            }
        }
        return pos;
    }

    /**
     * Copies the whole of extra starting at pos and returns the position just after it.
     */
    public static int writeBytes(byte[] extra, byte[] result, int pos) {
        copyBytes(result, pos, extra, ZERO, extra.length);
        pos += extra.length;
        return pos;
    }

    // 辅助函数：数组拷贝
    public static void copyInts(int[] dest, int destPos, int[] src, int srcPos, int length) {
        for (int i = 0; i < length; i++) {
            dest[destPos] = src[srcPos];
            destPos++;
            srcPos++;
        }
    }

    /**
     * Indexes are not checked here; an out-of-range position ends in
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public static void copyBytes(byte[] dest, int destPos, byte[] src, int srcPos, int length) {
        for (int i = 0; i < length; i++) {
            dest[destPos] = src[srcPos];
            destPos++;
            srcPos++;
        }
    }

    private static void requireAvailable(int dataLength, int pos, int count) {
        // The check is written as count > dataLength - pos rather than pos + count > dataLength,
        // so a large count cannot overflow the sum and slip past.
        if (pos < ZERO || count < ZERO || count > dataLength - pos) {
            throw new IllegalArgumentException("Packet data truncated");
        }
    }

    // 辅助函数：检查是否有ID
    public static boolean hasId(int type) {
        // Types 0 and 2 carry an id.
        return type == ZERO || type == TWO;
    }

    // 辅助函数：检查是否有文本字段
    public static boolean hasTextField(int type) {
        // Types 0, 1 and 3 carry text. So type 0 has both parts, type 2 has only an id, and types
        // 1 and 3 have only text.
        return type == ZERO || type == ONE || type == THREE;
    }


    // 辅助函数：计算变长整数大小
    public static int varIntSize(int value) {
        // Counts 7-bit groups the same way writeVarInt writes them: 300 gives 2, and 0 gives 1
        // because of the do-while.
        int count = ZERO;
        do {
            count++;
            value >>= SEVEN;
        } while (value > ZERO);
        return count;
    }

    /**
     * Holds one decoded packet. json is extra state that only setJson fills; the codec neither
     * reads nor writes it.
     */
    public static class Packet {
        int id;
        int type;
        int flag;
        String text;
        byte[] body;
        JSONObject json;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getFlag() { return flag; }
        public void setFlag(int flag) { this.flag = flag; }
        public String getString() { return text; }
        public void setString(String string) { this.text = string; }
        public byte[] getBody() { return body; }
        public void setBody(byte[] body) { this.body = body; }
        public JSONObject getJson() { return json; }
        public void setJson(JSONObject json) { this.json = json; }

        public Packet(int id, int type, int flag, String text, byte[] body) {
            this.id = id;
            this.type = type;
            this.flag = flag;
            this.text = text;
            this.body = body;
        }

        @Override
        public String toString() {
            // Joins the fields with separator strings from StringDecoder; json is shown as empty
            // when it is null.
            return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + id
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + type
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + flag
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + text
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + Arrays.toString(body)
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + (json != null ? json.toString() : "")
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
        }

        public String flagAndText() {
            return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + flag
                + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + text;
        }

        public String flagTextJson() {
            return LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + flag + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + text + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")
                + (json != null ? json.toString() : "");
        }
    }
}
