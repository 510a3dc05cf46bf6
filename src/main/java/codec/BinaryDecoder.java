/*
 * Turns a byte array back into a JSON string by walking a JSON schema that maps numeric field tags
 * to names, rules and types. decode resets the buffer and offset, then decodeObject reads a key
 * byte per field, resolves it through the schema and hands the value to readValue or decodeArray,
 * which recurse into decodeObject for nested objects. Readers advance the ByteBuffer position and
 * offset together, and loops stop on offset, so both must stay in step.
 */
package codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.CodecException;
import obfuscation.StringDecryptor;
import util.StringUtil;

/**
 * Decodes bytes using a Schema.
 */
public class BinaryDecoder {
    /**
     * Top-level schema that decode looks the message up in; when null, decode returns null.
     */
    private JSONObject schema;
    private ByteBuffer buffer;
    /**
     * Bytes consumed so far; mirrors the buffer position and bounds the decodeObject loops.
     */
    private int offset;

    public BinaryDecoder() {
    }

    public BinaryDecoder(JSONObject schema) {
        this.schema = schema;
    }

    public JSONObject getSchema() {
        return schema;
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * An empty key or null array throws CodecException with the key appended; a key absent from
     * the schema makes getJSONObject throw JSONException.
     */
    public String decode(String key, byte[] bytes) throws CodecException, JSONException {
        if (StringUtil.isEmpty(key) || bytes == null) {
            throw new CodecException(
                    StringDecryptor
                            .decrypt(new byte[]{}, "") + key);
        } else {
            // Each call starts a fresh buffer at offset 0, so concurrent decode calls on one
            // instance would interfere.
            this.buffer = ByteBuffer.wrap(bytes);
            offset = 0;

            String str = null;
            if (this.schema != null) {
                int msgLen = bytes.length;
                JSONObject item = this.schema.getJSONObject(key);
                JSONObject ob =
                        decodeObject(new JSONObject(), item, msgLen);
                str = ob.toString();
            }
            return str;
        }
    }

    /**
     * Reads fields until offset reaches end, an absolute index: the full length at top level, or
     * start plus length byte for nested objects. Fields may come in any order, since each key
     * byte's tag is resolved to a name and then to rule and type strings through item.
     */
    private JSONObject decodeObject(JSONObject ob, JSONObject item, int end)
            throws
            JSONException {
        while (offset < end) {
            JSONObject key = readKey();
            JSONObject fmap = item.getJSONObject(
                    StringDecryptor.decrypt(new byte[]{},
                            ""));
            int tag = key.getInt(
                    StringDecryptor.decrypt(new byte[]{},
                            ""));
            int type = key.getInt(
                    StringDecryptor.decrypt(new byte[]{},
                            ""));
            // The tag is used as a string key; a tag with no entry makes getString throw
            // JSONException.
            String fname = fmap.getString(tag + "");
            JSONObject fmap2 = item.getJSONObject(fname);
            String fmap3 = fmap2.getString(
                    StringDecryptor.decrypt(new byte[]{},
                            ""));
            String fname2 = fmap2.getString(
                    StringDecryptor.decrypt(new byte[]{},
                            ""));
            // valueOf throws IllegalArgumentException when the rule string names no constant.
            FieldRule wireType =
                    FieldRule.valueOf(fmap3);
            switch (wireType) {
                case LYyP5kt_saint:
                case voM8F2x_saint:
                    // put replaces any earlier value, so a repeated single-valued field keeps its
                    // last occurrence.
                    Object value = readValue(fname2, item);
                    ob.put(fname, value);
                    break;
                case Y29Pf1l_saint:
                    // isNull also holds when the name is absent, so the first occurrence creates
                    // the array and later ones append.
                    if (ob.isNull(fname)) {
                        ob.put(fname, new JSONArray());
                    }
                    decodeArray(ob.getJSONArray(fname), fname2, item);
                    break;
                default:
                    break;
            }
        }
        return ob;
    }

    private boolean hasField() throws JSONException {
        JSONObject fmap = schema.getJSONObject(
                StringDecryptor.decrypt(new byte[]{},
                        ""));
        int fkey = readKeyFromBytes().getInt(
                StringDecryptor.decrypt(new byte[]{},
                        ""));
        return fmap.isNull(fkey + "");
    }


    /**
     * Splits one key byte into its low three bits and the remaining high bits; for 0x0A (10) these
     * are 2 and 1.
     */
    private JSONObject readKey() throws JSONException {
        int b = readByte() & 0xff;
        JSONObject ob = new JSONObject();
        ob.put(StringDecryptor.decrypt(new byte[]{}, ""),
                b & 7);
        ob.put(StringDecryptor.decrypt(new byte[]{}, ""),
                b >> 3);
        return ob;
    }

    private JSONObject readTagInt() throws JSONException {
        int b = ByteUtil.toInt(readIntBytes(false));
        JSONObject ob = new JSONObject();
        ob.put(StringDecryptor.decrypt(new byte[]{}, ""),
                b & 7);
        ob.put(StringDecryptor.decrypt(new byte[]{}, ""),
                b >> 3);
        return ob;
    }

    /**
     * Same split as readKey, over a four-byte int read at offset without moving offset or
     * position.
     */
    private JSONObject readKeyFromBytes() throws JSONException {
        int b = ByteUtil.toInt(peekIntBytes());
        JSONObject ob = new JSONObject();
        ob.put(StringDecryptor.decrypt(new byte[]{}, ""),
                b & 7);
        ob.put(StringDecryptor.decrypt(new byte[]{}, ""),
                b >> 3);
        return ob;
    }

    /**
     * Integer kinds take one unsigned byte, so only 0 to 255 arrive; strings take a length byte
     * then that many bytes; floats and doubles take 4 and 8 bytes, with offset bumped by hand to
     * match the relative get.
     */
    private Object readValue(String type, JSONObject item)
            throws JSONException {
        FieldType et =
                FieldType.fromString(
                        StringDecryptor
                                .decrypt(new byte[]{}, "") + type);
        switch (et) {
            case INT32:
            case UINT32:
            case SINT32:
                return (int) (readByte() & 0xff);
            case STRING:
                JSONObject fmap;
                int msgLen = readByte() & 0xff;
                byte[] buff = new byte[msgLen];
                this.buffer.get(buff, 0, msgLen);
                offset += msgLen;
                return new String(buff, TextEncoding.CHARSET);
            case FLOAT:
                Float fval = this.buffer.getFloat();
                offset += 4;
                return fval;
            case DOUBLE:
                Double dval = this.buffer.getDouble();
                offset += 8;
                return dval;
            default:
                if (item.isNull(
                        StringDecryptor
                                .decrypt(new byte[]{}, ""))) {
                    fmap = new JSONObject();
                } else {
                    fmap = item.getJSONObject(StringDecryptor
                            .decrypt(new byte[]{}, ""));
                }
                // A type missing from the nested-type map yields null without consuming any bytes.
                if (fmap.isNull(type)) {
                    return null;
                }
                JSONObject item2 = fmap.getJSONObject(type);
                // The length byte bounds the nested object: at offset 20 with length 5,
                // decodeObject stops at 25.
                int objLen = readByte() & 0xff;
                JSONObject ob = new JSONObject();
                decodeObject(ob, item2, offset + objLen);
                return ob;
        }
    }

    /**
     * String and bytes fields add one value per occurrence; other types carry a count byte, so 3
     * followed by three values adds three entries.
     */
    private void decodeArray(JSONArray arr, String type, JSONObject item)
            throws JSONException {
        FieldType et =
                FieldType.fromString(type);
        if (et == FieldType.STRING || et ==
                FieldType.BYTES) {
            Object value = readValue(type, item);
            arr.put(value);
        } else {
            int size = readByte() & 0xff;
            for (int i = 0; i < size; i++) {
                Object value = readValue(type, item);
                arr.put(value);
            }
        }
    }

    private byte readByte() {
        byte b = this.buffer.get();
        offset++;
        return b;
    }

    /**
     * Absolute getInt leaves the buffer position alone, so when peek is false both offset and
     * position must be moved by hand.
     */
    private byte[] readIntBytes(boolean peek) {
        ByteBuffer buff = ByteBuffer.allocate(4);
        int pos = offset;
        buff.putInt(this.buffer.getInt(pos));
        pos += 4;
        if (!peek) {
            offset = pos;
            ((Buffer) this.buffer).position(pos);
        }
        ((Buffer) buff).flip();
        return buff.array();
    }

    private byte[] peekIntBytes() {
        return readIntBytes(true);
    }

}
