/*
 * Gzips a string into a string and back, and both methods return null or empty input unchanged.
 * compress encodes the input with the platform default charset, then turns the compressed bytes
 * into text using a decoded charset name; decompress converts back with the same name, so a round
 * trip depends on that charset mapping bytes to characters and back one to one.
 */
package ValvaNor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * 压缩字符串
     *
     * @param str
     *            要压缩的字符串
     * @return 压缩后的数据
     * @throws IOException
     */
    public static String compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        // close writes the gzip trailer, so it must run before out is read.
        gzip.close();

        return out.toString(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 解压缩字符串
     *
     * @param str
     *            要解压缩的数据
     * @return 解压缩后的数据
     * @throws IOException
     */
    public static String decompress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }

        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")));
        GZIPInputStream gzip = new GZIPInputStream(in);
        BufferedReader reader = new BufferedReader(new InputStreamReader(gzip, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")));
        String outStr = "";
        char[] chars = new char[1024];
        int read;
        while ((read = reader.read(chars)) != -1) {
            outStr += new String(chars, 0, read);
        }

        return outStr;
    }
}
