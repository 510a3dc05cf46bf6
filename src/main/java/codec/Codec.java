/*
 * Pairs an encoder and a decoder behind one facade, with string forms of the byte data. configure
 * builds each half on first use and otherwise updates it in place, so one instance can be switched
 * to a new spec and schema; encode or decode before configure or the two-argument constructor hits
 * a null field and throws NullPointerException.
 */
package codec;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import errors.CodecException;

/**
 * Binary codec pairing an encoder and a decoder.
 * Can be reused by reconfiguring it.
 */
public class Codec {
    private BinaryEncoder encoder;
    private BinaryDecoder decoder;

    public Codec() {

    }

    public Codec(BinaryEncoder encoder, BinaryDecoder decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public void configure(JSONObject intfSpec, JSONObject schema) {
        if (this.encoder == null) {
            this.encoder = new BinaryEncoder(intfSpec);
        } else {
            this.encoder.setSpec(intfSpec);
        }
        if (this.decoder == null) {
            this.decoder = new BinaryDecoder(schema);
        } else {
            this.decoder.setSchema(schema);
        }
    }

    public byte[] encode(String key, String data)
            throws CodecException, JSONException {
        return encoder.encode(key, data);
    }

    public String encodeToString(String key, String data)
            throws CodecException, JSONException {
        byte[] bytes = encoder.encode(key, data);
        // ISO-8859-1 maps each byte value 0 to 255 to one char, so decodeString turns this string
        // back into the same bytes.
        String str = new String(bytes, StandardCharsets.ISO_8859_1);
        return str;
    }

    public String decode(String key, byte[] bytes)
            throws CodecException, JSONException {
        return this.decoder.decode(key, bytes);
    }

    public String decodeString(String key, String str)
            throws CodecException, JSONException {
        byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
        return this.decoder.decode(key, bytes);
    }
}
