/*
 * Checks the packet layers by round trips: PacketCodec.serialize builds a message,
 * PacketUtils.buildHeader wraps it in a data frame, parseHeader unwraps it and PacketCodec.parse
 * reads the message back. It also checks the inputs each layer refuses.
 */
package torvelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PacketCodecTest {

    /**
     * The frame type is checked before parsing, so a header that changes the type fails here
     * rather than inside parse.
     */
    private static PacketCodec.Packet roundTrip(int id, int type, int flag, String route, byte[] body) throws Exception {
        byte[] frame = PacketUtils.buildHeader(PacketUtils.TYPE_DATA, PacketCodec.serialize(id, type, flag, route, body));
        PacketUtils.Message message = PacketUtils.parseHeader(frame);
        assertEquals(PacketUtils.TYPE_DATA, message.getType());
        return PacketCodec.parse(message.getBody());
    }

    @Test
    public void requestWithRouteAndBodyComesBack() throws Exception {
        byte[] body = new byte[300];
        // Only the last byte is set, so a body that is cut short or shifted fails the array
        // compare; an id of 300 needs more than one byte.
        body[299] = 7;
        PacketCodec.Packet packet = roundTrip(300, PacketCodec.ZERO, PacketCodec.ZERO, "area.enter", body);
        assertEquals(300, packet.getId());
        assertEquals(PacketCodec.ZERO, packet.getType());
        assertEquals("area.enter", packet.getString());
        assertArrayEquals(body, packet.getBody());

        PacketCodec.Packet push = roundTrip(0, PacketCodec.THREE, PacketCodec.ZERO, "onChat", null);
        assertEquals("onChat", push.getString());
        // A null body comes back as an empty array, not null.
        assertEquals(0, push.getBody().length);
    }

    @Test
    public void numericRouteKeepsTwoBytes() throws Exception {
        assertEquals("5", roundTrip(1, PacketCodec.ZERO, PacketCodec.ONE, "5", null).getString());
        assertEquals("200", roundTrip(1, PacketCodec.ZERO, PacketCodec.ONE, "200", null).getString());
        // 65535 is the largest number two unsigned bytes hold; 70000 is over it and "route" is not
        // a number, so with flag ONE both are refused.
        assertEquals("65535", roundTrip(1, PacketCodec.ZERO, PacketCodec.ONE, "65535", null).getString());
        assertThrows(HnnDhfE_saint.PacketEncodeException.class,
                () -> PacketCodec.serialize(1, PacketCodec.ZERO, PacketCodec.ONE, "70000", null));
        assertThrows(HnnDhfE_saint.PacketEncodeException.class,
                () -> PacketCodec.serialize(1, PacketCodec.ZERO, PacketCodec.ONE, "route", null));
    }

    @Test
    public void textOutsideTheBasicPlaneComesBack() throws Exception {
        // Mixes three-byte CJK characters with a surrogate pair, which UTF-8 writes as one
        // four-byte character rather than two.
        String text = "战斗 \uD83D\uDE00 ok";
        assertEquals(text, PacketUtils.decodeUtf8(PacketUtils.encodeUtf8(text)));
        // Bytes from the JDK's own encoder check decodeUtf8 on a two-byte character.
        assertEquals("é", PacketUtils.decodeUtf8("é".getBytes(StandardCharsets.UTF_8)));
        assertEquals(text, roundTrip(2, PacketCodec.ZERO, PacketCodec.ZERO, text, null).getString());
    }

    @Test
    public void badInputIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> PacketCodec.parse(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> PacketCodec.parse(new byte[]{0, (byte) 0x80}));
        assertThrows(IllegalArgumentException.class, () -> PacketCodec.parse(new byte[]{2, 9, 'a'}));
        assertThrows(IllegalArgumentException.class, () -> PacketUtils.parseHeader(new byte[]{4, 0, 0, 5, 1}));
        // 0xE6 starts a three-byte sequence, but only one continuation byte follows.
        assertThrows(IllegalArgumentException.class, () -> PacketUtils.decodeUtf8(new byte[]{(byte) 0xE6, (byte) 0x88}));
        assertThrows(HnnDhfE_saint.PacketEncodeException.class,
                () -> PacketCodec.serialize(1, 4, PacketCodec.ZERO, null, null));
        assertThrows(HnnDhfE_saint.PacketEncodeException.class,
                () -> PacketCodec.serialize(1, PacketCodec.ZERO, PacketCodec.ZERO, "x".repeat(256), null));
    }
}
