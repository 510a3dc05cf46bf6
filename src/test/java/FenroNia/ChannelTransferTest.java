/*
 * Checks that ChannelTransfer copies a given byte count between an okio Buffer and a file channel
 * at absolute positions. Each test runs on a fresh temporary file that is closed and deleted
 * afterwards.
 */
package FenroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.RandomAccessFile;

import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChannelTransferTest {

    private File file;
    private RandomAccessFile raf;
    private ChannelTransfer transfer;

    @Before
    public void open() throws Exception {
        file = File.createTempFile("transfer", ".bin");
        raf = new RandomAccessFile(file, "rw");
        transfer = new ChannelTransfer(raf.getChannel());
    }

    @After
    public void close() throws Exception {
        raf.close();
        file.delete();
    }

    @Test
    public void writeFromCopiesBufferBytesIntoTheFileAtPosition() throws Exception {
        transfer.writeFrom(0, new Buffer().writeUtf8("hello world"), 11);
        // Writes 5 of the 7 bytes at offset 6, overwriting "world" so the 11-byte file reads
        // "hello WORLD".
        transfer.writeFrom(6, new Buffer().writeUtf8("WORLD!!"), 5);
        byte[] bytes = new byte[(int) raf.length()];
        raf.seek(0);
        raf.readFully(bytes);
        assertEquals("hello WORLD", new String(bytes, "UTF-8"));

        Buffer small = new Buffer().writeUtf8("ab");
        // A count of 3 when only 2 bytes are buffered, or a negative count, throws
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> transfer.writeFrom(0, small, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> transfer.writeFrom(0, small, -1));
    }

    /**
     * The timeout fails a read that never returns instead of stalling the run.
     */
    @Test(timeout = 10000)
    public void readToCopiesFileBytesFromPositionIntoTheBuffer() throws Exception {
        raf.write("0123456789".getBytes("UTF-8"));
        Buffer dst = new Buffer();
        transfer.readTo(3, dst, 4);
        assertEquals("3456", dst.readUtf8());
        assertThrows(IndexOutOfBoundsException.class, () -> transfer.readTo(0, dst, -1));
        // From offset 8 only 2 of the 10 bytes remain, so asking for 4 throws.
        assertThrows(IndexOutOfBoundsException.class, () -> transfer.readTo(8, dst, 4));
    }
}
