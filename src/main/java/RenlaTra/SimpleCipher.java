package RenlaTra;

import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Simple wrapper of javax.crypto.Cipher that requires only a string pass as key.
 *
 * The String variant encryptString() will call String.getBytes() on the input String without
 * specifying a Charset. It is highly recommended that you use the byte[] variants, encrypt() and decrypt().
 */
public class SimpleCipher {

    private Cipher      encryptor = null, decryptor = null;

    private static String DEFAULT_KEY = Crypt.Strings.decode(new byte[]{}, "");

    public SimpleCipher() throws Exception {
        this(DEFAULT_KEY);
    }

    public SimpleCipher(String pass) throws Exception {
        // Create the key
        Key key = buildKey(pass.getBytes());

        // Build the cipher for encrypting
        encryptor = Cipher.getInstance(Crypt.Strings.decode(new byte[]{}, ""));
        encryptor.init(Cipher.ENCRYPT_MODE, key);

        // Build the cipher for decrypting
        decryptor = Cipher.getInstance(Crypt.Strings.decode(new byte[]{}, ""));
        decryptor.init(Cipher.DECRYPT_MODE, key);
    }

    /** The static form util.AppUtils calls (below Android 6): value sealed under key, as hex; "" when it fails. */
    public static String encrypt(String value, String key) {
        try {
            return new SimpleCipher(key).encryptString(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String value, String key) {
        try {
            return new SimpleCipher(key).decryptString(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public byte[] encrypt(byte[] bytes) throws Exception {
        // Return the cipher text
        return encryptor.doFinal(bytes);
    }

    public String encryptString(String s) throws Exception {
        return toHex(encrypt(s.getBytes()));
    }

    public byte[] decrypt(byte[] bytes) throws Exception {
        // The decrypting cipher is used by one thread at a time
        synchronized (decryptor) {
            return decryptor.doFinal(bytes);
        }
    }

    public String decryptString(String s) throws Exception {
        try {
            // The String representation is the hexadecimal representation of the bytes.
            return new String(decrypt(fromHex(s)));
        } catch (Exception e)
        {
            e.printStackTrace();
            Log.d(Crypt.Strings.decode(new byte[]{}, ""), e.getMessage());
            return "";
        }
    }

    // Build a key
    private Key buildKey(byte[] keyData) throws Exception {
        // Copy at most 8 bytes of raw key data; shorter keys are zero-padded
        final byte[] keyBytes = new byte[8];
        for (int iIn = 0, iOut = 0; iIn < keyData.length; iIn++, iOut++) {
            if (iOut == keyBytes.length) {
                break;
            }
            keyBytes[iOut] = keyData[iIn];
        }

        return new SecretKeySpec(keyBytes, Crypt.Strings.decode(new byte[]{}, ""));
    }

    /**
     * Converts an array of bytes into a String of characters representing the hexadecimal values of each byte in order.
     * The returned String will be double the length of the passed array, as it takes two characters to represent any
     * given byte.
     *
     * @param data
     *            a byte[] to convert to Hex characters
     * @return A String containing hexadecimal characters, two for each raw byte.
     */
    public static String toHex(final byte[] data) throws Exception {
        int len = data.length;

        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            int val = data[i];
            while (val < 0) {
                val += 256;
            }
            if (val < 16) {
                sb.append(Crypt.Strings.decode(new byte[]{}, ""));
            }
            sb.append(Integer.toString(val, 16));
        }
        return sb.toString();
    }

    /**
     * Converts a String of characters representing hexadecimal values into an array of bytes of those same values. The
     * returned array will be half the length of the passed String, as it takes two characters to represent any given
     * byte. An exception is thrown if the passed String has an odd number of characters.
     *
     * @param hex
     *            A String containing hexadecimal digits
     * @return A byte array containing binary data decoded from the supplied String.
     */
    public static byte[] fromHex(String hex) throws Exception {
        final byte[] data = hex.getBytes();
        final int len = data.length;
        final byte[] out = new byte[len / 2];

        // two characters form the hex value.
        for (int i = 0; i < len; i += 2) {
            final String temp = new String(data, i, 2);
            out[i / 2] = (byte) Integer.parseInt(temp, 16);
        }
        return out;
    }
}
